// Part of the XDroidMvp network stand-in: a failed request as a code and a message.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A request failure as a code and a message for the user. HTTP errors keep their status code;
 * the others use the negative codes below.
 */
final class NetError extends Exception {

    /** No connection, timeout or another I/O failure. */
    static final int NETWORK = -1;
    /** The body could not be read as the expected model. */
    static final int PARSE = -2;
    /** Anything else. */
    static final int OTHER = -3;

    final int code;

    private NetError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    static NetError of(Throwable e) {
        if (e instanceof NetError) {
            return (NetError) e;
        }
        if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            return new NetError(status, "服务器异常(" + status + ")", e);
        }
        if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return new NetError(PARSE, "数据解析错误", e);
        }
        if (e instanceof IOException) {
            return new NetError(NETWORK, "网络连接异常", e);
        }
        return new NetError(OTHER, "未知错误", e);
    }
}
