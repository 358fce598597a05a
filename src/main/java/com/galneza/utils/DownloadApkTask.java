package com.galneza.utils;

import android.os.Environment;

import java.io.File;

/**
 * Background copy of the bundled game-box apk to /sdcard/49app/49gamebox.apk, the file that
 * GameBoxLauncher.installLocalApk installs. Skipped when the game box is installed or the copy
 * already exists.
 */
class DownloadApkTask implements Runnable {

    final GameBoxLauncher launcher;

    DownloadApkTask(GameBoxLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        if (launcher.isGameBoxInstalled()) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "49app");
        File file = new File(dir, "49gamebox.apk");
        // Copied only when the file is missing and the folder exists or could be made; an existing
        // file, complete or not, is never replaced.
        if (!file.exists() && (dir.exists() || dir.mkdirs())) {
            launcher.copyAssetToFile(launcher.context, "49gamebox.apk", file.getAbsolutePath());
        }
    }
}
