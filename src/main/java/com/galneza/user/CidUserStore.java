package com.galneza.user;

import android.os.Environment;

import com.galneza.utils.CommonUtils;
import com.galneza.utils.Logger;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The accounts that the blend layer logged in (written by
 * com.dordavex.rh.utils.cidlogin.CidLoginHelper through save), read by the login screens.
 * Format: one file per account, /sdcard/49app/cid/&lt;appId&gt;/&lt;cid or uid&gt;.json, holding the
 * CidLoginUser as JSON; the file's modification time is the account's last login time. A path
 * is the file's absolute path.
 */
public class CidUserStore {
    private final File dir;
    private final Gson gson = new Gson();

    public CidUserStore(String appId) {
        // A null appId becomes a directory named "null".
        dir = new File(Environment.getExternalStorageDirectory(),
                "49app" + File.separator + "cid" + File.separator + appId);
    }

    /** Stores (or refreshes) the account; it becomes the most recent one. */
    public void save(CidLoginUser user) {
        // cid is preferred; with neither cid nor uid the file is "null.json". Characters outside
        // [A-Za-z0-9_.-] become "_", so "a/b:c" gives "a_b_c.json".
        String id = user.cid != null && user.cid.length() > 0 ? user.cid : user.uid;
        File file = new File(dir, String.valueOf(id).replaceAll("[^A-Za-z0-9_.-]", "_") + ".json");
        // Rewriting the file updates its modification time, which is what makes this account the
        // most recent.
        CommonUtils.writeText(file, gson.toJson(user));
    }

    /** The stored accounts' paths, most recent first; null when there are none. */
    public String[] listPaths() {
        File[] files = dir.listFiles();
        // listFiles returns null when the directory is missing or cannot be listed.
        if (files == null) {
            return null;
        }
        List<File> list = new ArrayList<File>();
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(".json")) {
                list.add(f);
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        File[] sorted = list.toArray(new File[list.size()]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Sorts by modification time, newest first. Arrays.sort is stable, so equal times
                // keep listFiles order, which is unspecified.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        String[] paths = new String[sorted.length];
        for (int i = 0; i < sorted.length; i++) {
            paths[i] = sorted[i].getAbsolutePath();
        }
        return paths;
    }

    /** The stored accounts' user names, most recent first; null when there are none. */
    public String[] getUserNames() {
        String[] paths = listPaths();
        if (paths == null) {
            return null;
        }
        List<String> names = new ArrayList<String>();
        for (String path : paths) {
            CidLoginUser user = loadUser(path);
            // Unreadable files are skipped, so indexes here need not match those from listPaths.
            if (user != null) {
                names.add(user.userName == null ? "" : user.userName);
            }
        }
        return names.isEmpty() ? null : names.toArray(new String[names.size()]);
    }

    /** The account in that file, or null when it cannot be read. */
    public CidLoginUser loadUser(String path) {
        byte[] data = CommonUtils.readBytes(new File(path));
        if (data == null) {
            return null;
        }
        try {
            return gson.fromJson(new String(data, Charset.forName("UTF-8")), CidLoginUser.class);
        } catch (RuntimeException e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    /** The account's last login time (ms), 0 when unknown. */
    public long getTime(String path) {
        return new File(path).lastModified();
    }

    public void remove(String path) {
        // delete also returns false when the file is already gone; that case is logged, not
        // thrown.
        if (!new File(path).delete()) {
            Logger.warn("cid user not removed: " + path);
        }
    }
}
