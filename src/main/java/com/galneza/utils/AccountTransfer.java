package com.galneza.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.charset.Charset;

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
        byte[] data = f.isFile() ? CommonUtils.readBytes(f) : null;
        // Trimmed so surrounding whitespace or a trailing newline is not part of the Base64 text;
        // a missing or unreadable file reads as "".
        return data == null ? "" : new String(data, Charset.forName("UTF-8")).trim();
    }

    public static void write(Context context, String value) {
        // Replaces the whole file, creating the transfer folder when missing.
        CommonUtils.writeText(file(context), value);
    }
}
