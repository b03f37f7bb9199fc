/*
 * Lazily created singleton client for the default URL in its private constructor, using the same
 * error mapping as CommonNetworkRequestUtils: a BaseBean whose getSuccess is false becomes a
 * ServerException with its code and message. getInstance uses double-checked locking, and the
 * volatile field keeps another thread from seeing a half-built instance.
 */
package com.syrovik.question.jiankangguanlishi.network;

import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean;
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException;

import io.reactivex.rxjava3.functions.Function;

import okhttp3.Interceptor;

public class NetworkRequestUtils extends ANetworkRequest {

    //单例模式锁 volatile可以确保变更后的值对所有线程可见
    private static volatile NetworkRequestUtils networkRequest;

    /**
     * 单例模式
     */
    public static NetworkRequestUtils getInstance() {
        if (networkRequest == null) {
            synchronized (NetworkRequestUtils.class) {
                if (networkRequest == null) {
                    networkRequest = new NetworkRequestUtils();
                }
            }
        }
        return networkRequest;
    }

    private NetworkRequestUtils() {
        // serverUrl lets the system property replace this default, but only when the singleton is
        // first created; later property changes do not reach the cached instance.
        super(serverUrl("https://app.questionbank.example/"));
    }

    public NetworkRequestUtils(String baseUrl) {
        super(baseUrl);
    }

    public <T> T getService(Class<T> tClass) {
        return getRetrofit().create(tClass);
    }

    @Override
    protected <T> Function<T, T> getServerErrorHandler() {
        return object -> {
            if (object instanceof BaseBean) {
                BaseBean baseBean = (BaseBean) object;
                if (!baseBean.getSuccess()) {
                    HandleHttpException.ServerException ex = new HandleHttpException.ServerException();
                    ex.code = baseBean.getCode();
                    ex.message = baseBean.getMessage();
                    throw ex;
                }
            }
            return object;
        };
    }

    @Override
    public Interceptor getCustomInterceptor() {
        // Returns the base value null, so no extra interceptor is added.
        return super.getCustomInterceptor();
    }

}
