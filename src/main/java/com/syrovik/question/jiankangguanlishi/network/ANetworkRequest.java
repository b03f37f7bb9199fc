/*
 * Base for Retrofit clients that run RxJava calls off the main thread and tie their subscriptions
 * to page lifecycles. Subclasses supply getService and a server-error mapper; getRetrofit builds a
 * new Retrofit on each call over an OkHttpClient with 30 second timeouts, a RequestInterceptor
 * given the static info from init, an optional subclass interceptor and a logging interceptor.
 * relationActivity must come before schedulersTransform for a request to be tied to a page, and
 * onDestroy then clears only that page's disposables.
 */
package com.syrovik.question.jiankangguanlishi.network;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.syrovik.question.jiankangguanlishi.QuestionApplication;
import com.syrovik.question.jiankangguanlishi.network.exception.HttpExceptionHandler;
import com.syrovik.question.jiankangguanlishi.network.interceptor.RequestInterceptor;
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 用于网络请求的抽象类
 */
public abstract class ANetworkRequest implements LifecycleObserver {

    private String baseUrl;

    /**
     * Static, so the value given to init is shared by every instance and read whenever an
     * OkHttpClient is built.
     */
    private static INetworkRequestInfo networkRequestInfo;

    private CompositeDisposable compositeDisposable;

    /**
     * 关联了页面的请求，页面销毁时只取消它自己的
     */
    private final Map<LifecycleOwner, CompositeDisposable> pageDisposables = new HashMap<>();

    /**
     * One-shot page marker: set by relationActivity and reset to null right after the next
     * schedulersTransform subscription uses it, so it applies to a single request.
     */
    private LifecycleOwner relatedPage;

    public ANetworkRequest(String baseUrl) {
        this.baseUrl = baseUrl;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * 服务器地址，可用系统属性 questionbank.server 指定
     */
    public static String serverUrl(String defaultUrl) {
        return System.getProperty("questionbank.server", defaultUrl);
    }

    public static void init(INetworkRequestInfo networkRequestInfo) {
        ANetworkRequest.networkRequestInfo = networkRequestInfo;
    }

    public INetworkRequestInfo getNetworkRequestInfo() {
        return networkRequestInfo;
    }

    public ANetworkRequest relationActivity(BaseActivity<?> activity) {
        if (activity != null) {
            // Registers this object so onDestroy runs when the activity reaches ON_DESTROY; a null
            // activity leaves any earlier relation in place.
            activity.getLifecycle().addObserver(this);
            relatedPage = activity;
        }
        return this;
    }

    protected abstract <T> Function<T, T> getServerErrorHandler();

    public abstract <T> T getService(Class<T> tClass);

    public Retrofit getRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder.build();
    }

    public Interceptor getCustomInterceptor() {
        return null;
    }


    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(new RequestInterceptor(networkRequestInfo));
        if (getCustomInterceptor() != null) {
            builder.addInterceptor(getCustomInterceptor());
        }
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        //只在可调试的包里记录请求和响应内容
        boolean debuggable = (QuestionApplication.globalContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }


    public <T> ObservableTransformer<T, T> schedulersTransform(DisposableObserver<? super T> disposableObserver) {
        return upstream -> {
            // Subscribes on the IO scheduler, delivers on the main thread, passes each item
            // through the subclass error mapper, which may throw, and routes errors to
            // HttpExceptionHandler.
            Observable ob = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(getServerErrorHandler())
                    .onErrorResumeNext(new HttpExceptionHandler());
            ob.subscribe(disposableObserver);
            (relatedPage == null ? compositeDisposable : pageDisposables.computeIfAbsent(relatedPage, page -> new CompositeDisposable())).add(disposableObserver);
            relatedPage = null;
            return ob;

        };
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner page) {
        Log.v("onDestroy", "dispose--------------------------------");
        // Removing the entry both disposes that page's requests and drops the map's reference to
        // the page; a page with no requests yields null and nothing happens.
        CompositeDisposable disposables = pageDisposables.remove(page);
        if (disposables != null) {
            disposables.clear();
        }
    }

}
