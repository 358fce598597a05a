package com.galneza.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

/**
 * The SDK's shared helpers: agent/channel and versions, dates, URLs, apps, files and the welcome
 * screen.
 */
public class CommonUtils {
    /** The SDK platform version sent as "version". */
    private static final String PLATFORM_VERSION = "8.3";
    /** The visitor hint is skipped for a day after the first login of an account. */
    private static final long FIRST_LOGIN_PERIOD = 24L * 60 * 60 * 1000;
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern URL = Pattern.compile("^(https?|file)://\\S+$", Pattern.CASE_INSENSITIVE);
    /**
     * 5 to 12 digits with no leading zero.
     */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,11}$");
    /**
     * Four dot-separated groups of 1 to 3 digits (values not range-checked), or name:port with no
     * '/'; a bare host name does not match.
     */
    private static final Pattern IP_OR_PORT = Pattern.compile("^(\\d{1,3}(\\.\\d{1,3}){3}|[^:/]+:\\d+)$");
    private static final String CHANNEL_ENTRY = "META-INF/sjchannel_";
    private static long lastRequestTime;

    /**
     * The channel the APK was packed for: the name of its META-INF/sjchannel_&lt;channel&gt; entry,
     * else the meta-data "agent", else "".
     */
    public static String getChannel(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info != null && info.sourceDir != null && new File(info.sourceDir).isFile()) {
            ZipFile zip = null;
            // The zip is closed on every path, including the early return from inside the loop.
            try {
                zip = new ZipFile(info.sourceDir);
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // The first matching entry wins; an entry named exactly the prefix gives "".
                    if (name.startsWith(CHANNEL_ENTRY)) {
                        return name.substring(CHANNEL_ENTRY.length());
                    }
                }
            } catch (IOException e) {
                Logger.logThrowable(e);
            } finally {
                if (zip != null) {
                    try {
                        zip.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        // Also reached when the APK cannot be read or has no channel entry.
        return MetaDataUtils.getMetaString(context, "agent");
    }

    /** The agent (promotion channel) reported with logins and payments: the APK's channel. */
    public static String getAgent(Context context) {
        return getChannel(context);
    }

    /** Agents from the game box (appbox_*) or the yxhz box carry the real agent after the prefix. */
    public static String parseAgent(Context context, String agent) {
        // context is not used; a null agent gives "".
        return ChannelUtils.normalize(agent);
    }

    /** The game's own version (the host app's versionName). */
    public static String getGameVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null; it is reported as "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPlatformVersion(Context context) {
        return PLATFORM_VERSION;
    }

    public static String currentDateTime() {
        // SimpleDateFormat must not be shared between threads, so one is made per call; Locale.US
        // keeps Western digits whatever the device language.
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
    }

    /** Both yyyy-MM-dd HH:mm:ss times fall on the same day. */
    public static boolean isSameDate(String time1, String time2) {
        // Compares the first ten characters (yyyy-MM-dd) as text; null or shorter input is never
        // the same day.
        return time1 != null && time2 != null && time1.length() >= 10 && time2.length() >= 10
                && time1.substring(0, 10).equals(time2.substring(0, 10));
    }

    /** The yyyy-MM-dd HH:mm:ss time is less than a day ago. */
    public static boolean isWithinPeriod(String time) {
        try {
            // Null or unparseable times give false; a time in the future counts as within the
            // period.
            Date first = new SimpleDateFormat(DATE_TIME, Locale.US).parse(time);
            return System.currentTimeMillis() - first.getTime() < FIRST_LOGIN_PERIOD;
        } catch (ParseException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /** A time in seconds (milliseconds when that large) as yyyy.MM.dd. */
    public static String formatDate(long time) {
        // Values under 100000000000 are taken as seconds: 1700000000 becomes 1700000000000 ms,
        // while a value already in milliseconds passes through.
        long millis = time < 100000000000L ? time * 1000 : time;
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(millis));
    }

    public static String formatDate(String time) {
        try {
            // Null, blank or non-numeric text falls back to the text itself, or "" for null.
            return formatDate(Long.parseLong(time.trim()));
        } catch (RuntimeException e) {
            return time == null ? "" : time;
        }
    }

    /** Plain text as an HTML page for WebDialog: escaped, line breaks kept. */
    public static String formatTip(String tip) {
        if (tip == null) {
            return "";
        }
        // '&' must go first, or the &lt; and &gt; just made would turn into &amp;lt; and &amp;gt;.
        // CRLF is folded to LF first so each line break gives one <br/>.
        String html = tip.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\r\n", "\n").replace("\n", "<br/>");
        return "<html><body style=\"font-size:14px;color:#333333\">" + html + "</body></html>";
    }

    public static boolean isUrl(String url) {
        // Only http, https or file, with no whitespace after trimming; case is ignored.
        return url != null && URL.matcher(url.trim()).matches();
    }

    /** A host that is already complete (an IP address or host:port) takes no module prefix. */
    public static boolean isFullHost(String host) {
        return host != null && IP_OR_PORT.matcher(host).matches();
    }

    /** The QQ number, or null when the text is not one. */
    public static String validateQQ(String qq) {
        if (qq == null) {
            return null;
        }
        String number = qq.trim();
        // The trimmed number is returned, not the original text.
        return QQ.matcher(number).matches() ? number : null;
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Malformed JSON is logged and gives null instead of an exception.
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 10dp gives 15 at density 1.5 and 28 at 2.75 (27.5 + 0.5).
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sizes a text field's icon: the compound drawable at position which (0 left, 1 top, 2 right,
     * 3 bottom) gets the bounds (left, top, right, bottom) in pixels. Other views are left alone.
     */
    public static void setViewPadding(View view, int which, int left, int top, int right, int bottom) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView text = (TextView) view;
        Drawable[] drawables = text.getCompoundDrawables();
        // The array has four slots; a which outside 0..3 or an empty slot changes nothing.
        if (which < 0 || which >= drawables.length || drawables[which] == null) {
            return;
        }
        drawables[which].setBounds(left, top, right, bottom);
        // setCompoundDrawables, not the ...WithIntrinsicBounds variant, keeps the bounds just set.
        text.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app is installed and enabled. */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            // A disabled app gives false just like a missing one.
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets this start from a non-Activity context; failures are only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    /** Downloads the file at url into the public Downloads folder through DownloadManager. */
    public static void downloadApk(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            String name = uri.getLastPathSegment();
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    TextUtils.isEmpty(name) ? "download.apk" : name);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Any failure here, including no DownloadManager, falls back to openUrl with the same
            // URL.
            long id = dm.enqueue(request);
            Logger.log("download id: " + id + " " + url);
        } catch (Exception e) {
            Logger.logThrowable(e);
            openUrl(context, url);
        }
    }

    /** Opens the system installer for the APK file. */
    public static void installApk(Context context, String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            // NEW_TASK allows a non-Activity context; failures are only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    /** Logs that an apk was handed to the system installer (PayInstaller then waits for it). */
    public static void onInstallStarted() {
        Logger.info("apk install started");
    }

    /** Logs that a pay app reported back (request 555); the caller then re-reads the vouchers. */
    public static void handlePayFinish() {
        Logger.info("pay app finished");
    }

    /** Marks the time of a user-triggered request (SMS code); logged with the gap to the last one. */
    public static void beforeRequest() {
        long now = System.currentTimeMillis();
        // The first call logs a gap of 0.
        Logger.debug("request, " + (lastRequestTime == 0 ? 0 : now - lastRequestTime) + " ms after the last one");
        lastRequestTime = now;
    }

    /** /sdcard/49app, created when missing. */
    public static File getDownloadDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "49app");
        // The result of mkdirs is ignored; the folder is returned even when it could not be made.
        dir.mkdirs();
        return dir;
    }

    public static boolean copyAsset(Context context, String assetName, String destPath) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            // The folder of destPath is created and an existing file is overwritten.
            write(in, new File(destPath));
            return true;
        } catch (IOException e) {
            Logger.logThrowable(e);
            return false;
        } finally {
            close(in);
        }
    }

    /** Writes the body into the download dir under name; the file's path, or null on failure. */
    public static String saveResponse(String name, ResponseBody body) {
        try {
            File file = new File(getDownloadDir(), name);
            write(body.byteStream(), file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.logThrowable(e);
            return null;
        } finally {
            // The body is closed whether or not the write succeeded.
            body.close();
        }
    }

    /** Deletes the file, or the directory with all it holds. */
    public static boolean deleteDir(File dir) {
        // listFiles is null for a plain file, which is then simply deleted; children go first
        // because delete removes only empty directories.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /** Extracts the zip file into dir (entries leaving dir are refused). */
    public static void unzip(String zipPath, String dir) throws IOException {
        File root = new File(dir);
        // The trailing separator keeps a sibling like dir + "-x" from counting as inside dir.
        String rootPath = root.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                // Canonical paths resolve ".." and links; one entry landing outside dir aborts the
                // extraction, and files already written stay.
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // write closes only its output, so the zip stream stays open for the next
                    // entry.
                    write(in, out);
                }
            }
        } finally {
            close(in);
        }
    }

    /** Shows the layout full screen for the given time, then closes it. */
    public static void showWelcome(Activity activity, String layoutName, int millis) {
        int layout = ResourceUtils.getLayout(activity, layoutName);
        // An unknown layout name or a finishing activity shows nothing.
        if (layout == 0 || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may be gone by now; dismiss errors are logged instead of thrown.
                if (dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (RuntimeException e) {
                        Logger.logThrowable(e);
                    }
                }
            }
        }, millis);
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readBytes(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            Logger.logThrowable(e);
            return null;
        } finally {
            close(in);
        }
    }

    /** Replaces the file's content with the text (UTF-8), creating its directory; false on failure. */
    public static boolean writeText(File file, String text) {
        try {
            // A null text writes an empty file.
            write(new ByteArrayInputStream((text == null ? "" : text).getBytes("UTF-8")), file);
            return true;
        } catch (IOException e) {
            Logger.logThrowable(e);
            return false;
        }
    }

    private static void write(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // FileOutputStream truncates, so the file is replaced, not appended to.
        OutputStream out = new FileOutputStream(file);
        try {
            copy(in, out);
        } finally {
            out.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // read into a non-empty buffer returns -1 at the end and never 0, so the loop stops only
        // at end of stream.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
