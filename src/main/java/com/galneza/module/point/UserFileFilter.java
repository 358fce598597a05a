package com.galneza.module.point;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Counts the unzipped user-center pages: any non-hidden file or folder in the work dir.
 */
class UserFileFilter implements FilenameFilter {
    final FloatViewManager manager;

    UserFileFilter(FloatViewManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Names starting with a dot are hidden entries and are not counted; manager is not read
        // here.
        return !name.startsWith(".");
    }
}
