/*
 * Maps any failure from a network call to a ResponseException holding a numeric code and a
 * user-facing message. The local codes start at 1000, above the HTTP status range, so callers can
 * tell them apart from the status codes that HttpException failures keep. ServerException values
 * pass their own code and message through.
 */
package com.syrovik.question.jiankangguanlishi.network.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 网络异常处理
 */
public class HandleHttpException {
    // 未知错误
    public static final int UNKNOWN = 1000;
    // 解析错误
    public static final int PARSE_ERROR = 1001;
    // 连接失败
    public static final int NETWORK_ERROR = 1002;
    // 证书错误
    public static final int SSL_ERROR = 1005;
    // 连接超时
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * Checks run in order and the first match wins. For example, an HttpException with status 404
     * becomes code 404 with the network-error text. Anything unmatched, including a
     * ResponseException passed in again, becomes UNKNOWN.
     */
    public static ResponseException handleException(Throwable e) {
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            // If the server exception's message is null or empty, ResponseException substitutes
            // the unknown-error text.
            return new ResponseException(e, serverException.code, serverException.message);
        } else if (e instanceof HttpException) {
            return new ResponseException(e, ((HttpException) e).code(), "网络错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponseException(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // A host name that cannot be resolved and a refused connection share NETWORK_ERROR.
            return new ResponseException(e, NETWORK_ERROR, "连接失败");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseException(e, TIMEOUT_ERROR, "网络超时");
        } else if (e instanceof SSLException) {
            return new ResponseException(e, SSL_ERROR, "证书验证失败");
        }
        return new ResponseException(e, UNKNOWN, "未知错误");
    }

    /**
     * 回调给页面的异常，msg 不为空
     */
    public static class ResponseException extends Exception {
        public int code;
        public String msg;

        public ResponseException(Throwable throwable, int code, String msg) {
            super(msg, throwable);
            this.code = code;
            // Keeps msg non-empty so pages can show it without checks, while the superclass still
            // gets the text as passed.
            this.msg = msg == null || msg.isEmpty() ? "未知错误" : msg;
        }
    }

    /**
     * 服务器返回 success=false
     */
    public static class ServerException extends RuntimeException {
        /**
         * Public and assigned after construction; getMessage of this exception does not read this
         * field.
         */
        public int code;
        public String message;
    }
}
