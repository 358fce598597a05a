/*
 * Wraps one call to FloatViewManager.saveFloatPackage with its key, response body and save path,
 * so the save can be handed over as a Runnable and run later wherever the task is submitted.
 */
package com.galneza.module.point;

import okhttp3.ResponseBody;

class FileWriteTask implements Runnable {
    final ResponseBody body;
    final String savePath;
    final FloatViewManager pointManager;
    final String fileKey;

    FileWriteTask(FloatViewManager pointManager, String fileKey, ResponseBody body, String savePath) {
        this.pointManager = pointManager;
        this.fileKey = fileKey;
        this.body = body;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        this.pointManager.saveFloatPackage(this.fileKey, this.body, this.savePath);
    }
}
