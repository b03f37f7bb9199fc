/*
 * Turns an upstream error into a new error Observable carrying the ResponseException from
 * HandleHttpException, so downstream sees one error type.
 */
package com.syrovik.question.jiankangguanlishi.network.exception;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * 把所有异常转换成 ResponseException
 */
public class HttpExceptionHandler<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) {
        return Observable.error(HandleHttpException.handleException(throwable));
    }
}
