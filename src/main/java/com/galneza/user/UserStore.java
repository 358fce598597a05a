package com.galneza.user;

import android.os.Environment;

import com.galneza.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The legacy account store, shared by the SDK's games on the device: the file
 * /sdcard/49app/sjuser.dat holds "uid:key:cid" records separated by '#', oldest first.
 */
public class UserStore {
    private final File file = new File(Environment.getExternalStorageDirectory(),
            "49app" + File.separator + "sjuser.dat");

    /** The stored records, "" when there are none. */
    public String getUserData() {
        if (!file.isFile()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            Logger.logThrowable(e);
            return "";
        } finally {
            close(in);
        }
    }

    /** Replaces the records with the users in the given order. */
    public void saveUsers(List<UserInfo> users) {
        StringBuilder sb = new StringBuilder();
        for (UserInfo u : users) {
            if (sb.length() > 0) {
                sb.append('#');
            }
            sb.append(u.uid).append(':').append(u.key).append(':').append(u.cid);
        }
        FileOutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(sb.toString().getBytes("UTF-8"));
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

    private static void close(FileInputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
