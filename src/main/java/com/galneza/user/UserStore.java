package com.galneza.user;

import android.os.Environment;

import com.galneza.utils.CommonUtils;

import java.io.File;
import java.nio.charset.Charset;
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
        byte[] data = file.isFile() ? CommonUtils.readBytes(file) : null;
        return data == null ? "" : new String(data, Charset.forName("UTF-8"));
    }

    /** Replaces the records with the users in the given order. */
    public void saveUsers(List<UserInfo> users) {
        StringBuilder sb = new StringBuilder();
        for (UserInfo u : users) {
            // '#' goes only between records, so one user gives "uid:key:cid" and an empty list
            // writes an empty file.
            if (sb.length() > 0) {
                sb.append('#');
            }
            // A null field is written as the text "null"; values go in without escaping.
            sb.append(u.uid).append(':').append(u.key).append(':').append(u.cid);
        }
        CommonUtils.writeText(file, sb.toString());
    }
}
