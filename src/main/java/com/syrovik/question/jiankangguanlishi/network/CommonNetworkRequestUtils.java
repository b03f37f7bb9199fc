/*
 * Singleton client for the default URL set in its private constructor, built on the base class's
 * Retrofit setup. getInstance lazily creates one instance with double-checked locking on a
 * volatile field, while the public constructor makes separate clients for other base URLs. Each
 * item that is a BaseBean reporting failure becomes a ServerException carrying its code and
 * message, which the base chain then passes to its error handler.
 */
package com.syrovik.question.jiankangguanlishi.network;

import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean;
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException;
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity;

import io.reactivex.rxjava3.functions.Function;

import okhttp3.Interceptor;

public class CommonNetworkRequestUtils extends ANetworkRequest {

    //单例模式锁 volatile可以确保变更后的值对所有线程可见
    private static volatile CommonNetworkRequestUtils commonNetworkRequest;

    /**
     * 单例模式 获得通用地址的apI请求工具类
     */
    public static CommonNetworkRequestUtils getInstance() {
        if (commonNetworkRequest == null) {
            synchronized (CommonNetworkRequestUtils.class) {
                if (commonNetworkRequest == null) {
                    commonNetworkRequest = new CommonNetworkRequestUtils();
                }
            }
        }
        return commonNetworkRequest;
    }

    private CommonNetworkRequestUtils() {
        super(serverUrl("https://appconf.questionbank.example/"));
    }

    public CommonNetworkRequestUtils(String baseUrl) {
        super(baseUrl);
    }

    @Override
    public CommonNetworkRequestUtils relationActivity(BaseActivity<?> activity) {
        // Overridden only to narrow the return type so calls can keep chaining on this class.
        return (CommonNetworkRequestUtils) super.relationActivity(activity);
    }


    public <T> T getService(Class<T> tClass) {
        // Builds a new Retrofit and OkHttpClient on every call, so each service gets its own
        // client.
        return getRetrofit().create(tClass);
    }

    @Override
    protected <T> Function<T, T> getServerErrorHandler() {
        return object -> {
                    if (object instanceof BaseBean) {
                        BaseBean baseBean = (BaseBean) object;
                        // Items that are not BaseBean, and successful beans, pass through
                        // unchanged.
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
        return super.getCustomInterceptor();
    }

}
