package com.galneza.remote.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.galneza.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Image loader: loads on a fixed pool of threads, keeps bitmaps in a memory cache and downloaded
 * files in the app's cache directory, and sets the bitmap on the main thread if the view still
 * shows the same URL.
 */
public class TaskExecutor {

    private static TaskExecutor instance;
    /**
     * Static, so every instance, including those from create, shares it. The limit and sizeOf are
     * both in bytes: a 256 MB heap gives a 16 MB cache.
     */
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private final ThreadPoolExecutor pool;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskExecutor(int threads, final QueueOrder order) {
        // ThreadPoolExecutor queues through offer, so LIFO puts the newest task at the head. The
        // deque is unbounded, so the pool never grows past threads and never rejects a task.
        BlockingQueue<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
            @Override
            public boolean offer(Runnable runnable) {
                return order == QueueOrder.LIFO ? offerFirst(runnable) : offerLast(runnable);
            }
        };
        pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, queue);
        // Idle threads exit after 30 seconds and are recreated on demand.
        pool.allowCoreThreadTimeOut(true);
    }

    public static TaskExecutor getInstance() {
        return getInstance(3, QueueOrder.LIFO);
    }

    /**
     * threads and order apply only to the first call. Later calls return that instance unchanged.
     */
    public static synchronized TaskExecutor getInstance(int threads, QueueOrder order) {
        if (instance == null) {
            instance = new TaskExecutor(threads, order);
        }
        return instance;
    }

    public static TaskExecutor create(int threads, QueueOrder order) {
        return new TaskExecutor(threads, order);
    }

    public void display(String url, ImageView imageView, boolean fromNet) {
        loadImage(url, imageView, fromNet);
    }

    /**
     * fromNet: url is an http address (cached on disk); otherwise it is a local file path.
     */
    public void loadImage(final String url, final ImageView imageView, final boolean fromNet) {
        if (url == null || url.length() == 0 || imageView == null) {
            return;
        }
        // The tag is set before the cache check so that an older load still in flight for this
        // view sees the newer URL and does not overwrite it. Call this on the main thread.
        imageView.setTag(url);
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Read here, on the caller's thread, so the worker does not touch the view.
        final File cacheDir = imageView.getContext().getCacheDir();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fromNet ? fetch(cacheDir, url) : BitmapFactory.decodeFile(url);
                // On failure the view keeps whatever it showed before.
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(url, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Downloads the image ahead of its first display.
     */
    public void loadImage(Context context, final String url) {
        // Checks only the memory cache: a file already on disk is decoded again but not
        // downloaded.
        if (url == null || url.length() == 0 || memoryCache.get(url) != null) {
            return;
        }
        final File cacheDir = context.getCacheDir();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = fetch(cacheDir, url);
                if (bitmap != null) {
                    memoryCache.put(url, bitmap);
                }
            }
        });
    }

    private static Bitmap fetch(File cacheDir, String url) {
        // The file name is the URL's hashCode in hex; for example, hashCode -1 gives "ffffffff".
        // An existing file is used without any age check.
        File file = new File(new File(cacheDir, "images"), Integer.toHexString(url.hashCode()));
        if (!file.exists()) {
            HttpURLConnection connection = null;
            try {
                file.getParentFile().mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(20000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // Downloading to a .part file and then renaming it means a cut-off download is
                // never taken for the cached image. A leftover .part is truncated by the next
                // attempt.
                File part = new File(file.getPath() + ".part");
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // If the rename fails, decodeFile below finds no file and returns null.
                part.renameTo(file);
            } catch (IOException e) {
                Logger.exception(e);
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return BitmapFactory.decodeFile(file.getPath());
    }
}
