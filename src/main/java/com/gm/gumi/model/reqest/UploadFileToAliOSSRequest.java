package com.gm.gumi.model.reqest;

import com.gm.gumi.model.entity.AliOSSAccess;
import com.gm.gumi.model.entity.FileUploadObserver;

import java.io.File;
import java.io.IOException;

import okhttp3.u;
import okhttp3.v;
import okhttp3.z;

import okio.c;
import okio.d;
import okio.f;
import okio.k;
import okio.q;

/**
 *
 * 上传文件到阿里OSS请求实体类.
 *
 */

public class UploadFileToAliOSSRequest extends z {
    private long contentLength;
    private z requestBody;
    private FileUploadObserver fileUploadObserver;

    public UploadFileToAliOSSRequest(AliOSSAccess aliOSSAccess, String fileParam, String mediaType, FileUploadObserver fileUploadObserver) {
        AliOSSAccess.ParamsBean paramsBean = aliOSSAccess.getParams();
        File file = new File(fileParam);
        // contentLength stays 0 when the path does not exist, which switches off the progress
        // callbacks in CountingSink.
        if (file.exists()) contentLength = file.length();
        this.requestBody = new v.a().a(v.e)
                .a("OSSAccessKeyId", paramsBean.getOSSAccessKeyId())
                .a("policy", paramsBean.getPolicy())
                .a("signature", paramsBean.getSignature())
                .a("bucket", paramsBean.getBucket())
                .a("key", paramsBean.getKey())
                .a("file", file.getName(), z.create(u.a(mediaType), file))
                .a();
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public u contentType() {
        // Delegates to requestBody so that the declared type matches the body that is actually
        // written.
        return requestBody.contentType();
    }

    @Override
    public void writeTo(d sink) throws IOException {
        // Every write passes through CountingSink. The final flush makes every byte reach sink
        // before writeTo returns.
        d bufferedSink = k.a(new CountingSink(sink));
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    /**
     * Declared non-static so that it can read the outer contentLength and fileUploadObserver.
     */
    protected final class CountingSink extends f {
        private long bytesWritten = 0;

        public CountingSink(q delegate) {
            super(delegate);
        }

        @Override
        public void write(c source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Counts only after super.write returns, so a write that throws is not added to
            // bytesWritten.
            bytesWritten += byteCount;
            // A null observer is allowed. A missing or empty file sends no progress callbacks.
            if(fileUploadObserver != null && contentLength > 0) {
                fileUploadObserver.onProgressChange(bytesWritten, contentLength);
            }
        }
    }
}
