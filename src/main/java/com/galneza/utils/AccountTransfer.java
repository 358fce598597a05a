package com.galneza.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An account handed over to this game by another app (e.g. the game box): the file
 * /sdcard/49app/transfer/&lt;package&gt;.txt holds Base64("user|password"). LoginFragment reads it
 * once on first launch and then clears it.
 */
public class AccountTransfer {

    private static File file(Context context) {
        return new File(Environment.getExternalStorageDirectory(), "49app" + File.separator
                + "transfer" + File.separator + context.getPackageName() + ".txt");
    }

    /** The stored Base64 text, "" when there is none. */
    public static String read(Context context) {
        File f = file(context);
        if (!f.isFile()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, "UTF-8").trim();
        } catch (IOException e) {
            Logger.logThrowable(e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void write(Context context, String value) {
        File f = file(context);
        FileOutputStream out = null;
        try {
            f.getParentFile().mkdirs();
            out = new FileOutputStream(f);
            out.write(value == null ? new byte[0] : value.getBytes("UTF-8"));
        } catch (IOException e) {
            Logger.logThrowable(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
