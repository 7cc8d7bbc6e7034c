package com.gm.gumi.model.entity;

/**
 * 文件上传观察者
 */

public abstract class FileUploadObserver {

    /* 上传进度回调
     * @param now 当前上传进度
     * @param max 最大进度
     */
    public void onProgressChange(long now, long max) {
        int percent = (int) (100 * now / max);
        onProgress(percent);
    }

    /* 上传进度回调
     * @param percent 百分比
     */
    public abstract void onProgress(int percent);
}
