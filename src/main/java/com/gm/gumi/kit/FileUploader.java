/*
 * Uploads one file with a POST to the URL from AliOSSAccess and reports progress and outcome
 * through an ExtendedResultCallback tagged with requestId. The body is an
 * UploadFileToAliOSSRequest that feeds progress to the observer built here; the observer forwards
 * it to onExtendedResult, and the HTTP outcome goes to onResult. Each upload builds its own
 * OkHttpClient with 600-second connect, read and write timeouts.
 */
package com.gm.gumi.kit;

import com.gm.gumi.callback.ExtendedResultCallback;
import com.gm.gumi.model.entity.AliOSSAccess;
import com.gm.gumi.model.entity.FileUploadObserver;
import com.gm.gumi.model.reqest.UploadFileToAliOSSRequest;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 上传文件
 */
public class FileUploader {

    public void upload(final int requestId, AliOSSAccess access, String filePath, final String fileName, final ExtendedResultCallback callback) {
        access.getParams();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(600, TimeUnit.SECONDS);
        builder.readTimeout(600, TimeUnit.SECONDS);
        builder.writeTimeout(600, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();

        new File(filePath);
        FileUploadObserver fileUploadObserver = new FileUploadObserver() {
            int lastProgress = 0;

            @Override
            public void onProgress(int progress) {
                // Reports only when progress rises by at least one point or reaches 100. The
                // sequence 5, 5, 6 reports 5 then 6, and an initial 0 is not reported because
                // lastProgress also starts at 0.
                if (progress - lastProgress >= 1 || progress == 100) {
                    lastProgress = progress;
                    if (callback != null) {
                        callback.onExtendedResult(requestId, progress);
                    }
                }
            }
        };

        UploadFileToAliOSSRequest uploadFileToAliOSSRequest = new UploadFileToAliOSSRequest(access, filePath, fileName, fileUploadObserver);

        Request request = new Request.Builder()
                .url(access.getUrl())
                .post(uploadFileToAliOSSRequest)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and OkHttp runs these callbacks on a background thread, so
        // callers must switch threads before touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onResult(requestId, false, 101, e.getMessage(), null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String message = response.message();
                // Only 200 and 204 count as success; any other status, including other 2xx codes,
                // is passed on as a failure with the real code and the response.
                if (code != 200 && code != 204) {
                    if (callback != null) {
                        callback.onResult(requestId, false, code, message, response);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(requestId, true, code, message, response);
                    }
                }
            }
        });
    }
}
