/*
 * Runs as a started service that takes a download URL and a file name from its start intent and
 * queues an APK download to the public Downloads folder through the system DownloadManager. It
 * drops the request if the name resolves outside the external download directory, and it deletes
 * any existing file with that name before queueing. onStartCommand stores the app label and file
 * name in fields, and startDownload reads them, so startDownload must run after they are set. The
 * download id is then broadcast so that other components can follow the download.
 */
package com.gm.gumi.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.gm.gumi.R;

import java.io.File;
import java.io.IOException;

public class DownloadService extends Service {

    private String appName;
    private String fileName;

    @Override
    public IBinder onBind(Intent intent) {
        return  null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // Because START_STICKY is returned below, the system may restart the service with a
            // null intent, and this early return keeps the code from reading extras from it.
            return START_NOT_STICKY;
        }
        appName = getApplicationContext().getResources().getString(R.string.app_name);
        String uri = intent.getStringExtra("url");
        fileName = intent.getStringExtra("name");

        File downloadDir = new File(Environment.getExternalStorageDirectory()+"/download/");
        // String.valueOf turns a missing name into the text "null". A name such as "../x.apk"
        // resolves to the parent of downloadDir and is rejected here.
        if (!isInDirectory(downloadDir, new File(downloadDir, String.valueOf(fileName)))) {
            return START_NOT_STICKY;
        }

        try{
            File file = new File(Environment.getExternalStorageDirectory()+"/download/"+ fileName);
            // The result of delete is ignored. Any exception only prints its trace, and the
            // download still starts.
            if (file.exists()) {
                file.delete();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        startDownload(uri);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private static boolean isInDirectory(File dir, File file) {
        try {
            // The trailing separator stops a sibling directory such as "/download2" from passing
            // the prefix test against "/download".
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If canonical resolution fails, the file is treated as outside the directory.
            return false;
        }
    }


    /** 开始下载 */
    private void startDownload(String uri) {
        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
        //设置文件的mime类型
        request.setMimeType("application/vnd.android.package-archive");
        //设置文件的destination
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        //设置显示在导航栏中的标题
        request.setTitle(String.format("发现%s新版本",appName));
        //设置显示在导航栏中的描述
        request.setDescription("正在为您下载中...");

        // If the DownloadManager is unavailable, the broadcast still goes out, with id 0.
        long downloadId = 0;
        if (dm != null) {
            //通过request来添加一个下载请求..并返回下载id
            downloadId = dm.enqueue(request);
        }
        Intent intent = new Intent("com.xf.xinfu.APK_DOWNLOAD_START");
        intent.putExtra("EXTRA_DOWNLOAD_ID", downloadId);
        sendBroadcast(intent);
    }

}
