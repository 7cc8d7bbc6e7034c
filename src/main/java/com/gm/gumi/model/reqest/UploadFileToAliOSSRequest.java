/*
 * Wraps a multipart form upload to object storage and reports byte progress while the body is
 * written. The constructor builds the form from the access parameters and the file, and records a
 * total length. writeTo sends the body through CountingSink, whose write adds each chunk to a
 * running count and passes both numbers to the observer. Progress calls happen only when an
 * observer exists and the total is positive.
 */
package com.gm.gumi.model.reqest;

import com.gm.gumi.model.entity.AliOSSAccess;
import com.gm.gumi.model.entity.FileUploadObserver;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 *
 * 上传文件到阿里OSS请求实体类.
 *
 */

public class UploadFileToAliOSSRequest extends RequestBody {
    /**
     * This total is the progress denominator. A value of 0 means unknown and suppresses all
     * progress callbacks.
     */
    private long contentLength;
    private RequestBody requestBody;
    private FileUploadObserver fileUploadObserver;

    public UploadFileToAliOSSRequest(AliOSSAccess aliOSSAccess, String fileParam, String mediaType, FileUploadObserver fileUploadObserver) {
        AliOSSAccess.ParamsBean paramsBean = aliOSSAccess.getParams();
        File file = new File(fileParam);
        // A missing file leaves contentLength at 0, so no progress is reported for it.
        if (file.exists()) contentLength = file.length();
        this.requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", paramsBean.getOSSAccessKeyId())
                .addFormDataPart("policy", paramsBean.getPolicy())
                .addFormDataPart("signature", paramsBean.getSignature())
                .addFormDataPart("bucket", paramsBean.getBucket())
                .addFormDataPart("key", paramsBean.getKey())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mediaType), file))
                .build();
        // For an existing, non-empty file, the file size is replaced by the length of the whole
        // multipart body, because the counted bytes include the form fields and boundaries. For
        // example, a 1000-byte file with 300 bytes of form overhead gives 1300. An IOException
        // resets the total to 0, which turns progress off.
        if (contentLength > 0) {
            try {
                contentLength = requestBody.contentLength();
            } catch (IOException e) {
                contentLength = 0;
            }
        }
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Wrapping the given sink makes every byte of the multipart body pass through
        // CountingSink. The flush pushes the buffered tail through, so the last progress call
        // reaches the full count.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        /**
         * Running count of bytes written. writeTo creates a new CountingSink on each call, so a
         * repeated write starts counting again from 0.
         */
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // Delegates first, so progress is reported only after the underlying sink has accepted
            // the bytes.
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if(fileUploadObserver != null && contentLength > 0) {
                fileUploadObserver.onProgressChange(bytesWritten, contentLength);
            }
        }
    }
}
