/*
 * Adds headers to every outgoing OkHttp request before passing it down the chain. It always sends
 * the saved login token, and sends the app code and version only when request info was supplied.
 */
package com.syrovik.question.jiankangguanlishi.network.interceptor;

import com.syrovik.question.jiankangguanlishi.network.INetworkRequestInfo;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上登录token和应用信息
 */
public class RequestInterceptor implements Interceptor {

    private final INetworkRequestInfo networkRequestInfo;

    public RequestInterceptor(INetworkRequestInfo networkRequestInfo) {
        this.networkRequestInfo = networkRequestInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = PreferenceUtils.getInstance().getLoginToken();
        // OkHttp refuses a null header value, so a missing token is sent as an empty header.
        // addHeader appends and does not replace a header of the same name.
        builder.addHeader("token", token == null ? "" : token);
        // Without request info, only the token header is added.
        if (networkRequestInfo != null) {
            builder.addHeader("appCode", networkRequestInfo.getAppCode());
            builder.addHeader("versionNo", networkRequestInfo.getVersion());
        }
        return chain.proceed(builder.build());
    }
}
