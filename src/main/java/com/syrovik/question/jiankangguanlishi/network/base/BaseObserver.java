/*
 * Adapts an RxJava observer into two callbacks: values go to onSuccess and errors go to onFail as
 * a ResponseException. Errors that are not one already are converted by HandleHttpException, so
 * subclasses handle one error type. Completion is ignored.
 */
package com.syrovik.question.jiankangguanlishi.network.base;

import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * 统一的请求结果回调
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HandleHttpException.ResponseException) {
            onFail((HandleHttpException.ResponseException) e);
        } else {
            onFail(HandleHttpException.handleException(e));
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(HandleHttpException.ResponseException e);
}
