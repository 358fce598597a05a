package com.galneza.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Small values kept in the app's SharedPreferences; "file" is the preferences name.
 */
public class PrefsHelper {
    private final Context context;

    public PrefsHelper(Context context) {
        // Holding the application context keeps a passed-in Activity from being retained by this
        // helper.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences prefs(String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** The stored text, "" when none. */
    public String getString(String file, String key) {
        return prefs(file).getString(key, "");
    }

    public void putString(String file, String key, String value) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        prefs(file).edit().putString(key, value).apply();
    }

    public int getInt(String file, String key, int def) {
        return prefs(file).getInt(key, def);
    }

    public void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }

    /**
     * get and put are int aliases of getInt and putInt.
     */
    public int get(String file, String key, int def) {
        return getInt(file, key, def);
    }

    public void put(String file, String key, int value) {
        putInt(file, key, value);
    }

    /** A mutable copy of the stored set (empty when none): callers change it and put it back. */
    public Set<String> getStringSet(String file, String key) {
        return new HashSet<String>(prefs(file).getStringSet(key, new HashSet<String>()));
    }

    public void putStringSet(String file, String key, Set<String> values) {
        // Storing a copy means later changes to the caller's set do not alter what is stored.
        prefs(file).edit().putStringSet(key, new HashSet<String>(values)).apply();
    }
}
