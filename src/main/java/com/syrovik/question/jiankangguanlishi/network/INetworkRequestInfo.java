/*
 * App-level values that ANetworkRequest.init stores for building each request interceptor.
 */
package com.syrovik.question.jiankangguanlishi.network;

import android.app.Application;

/**
 * 获取在application中设定的一些信息
 */
public interface INetworkRequestInfo {
    Application getAppContext();
    String getVersion();
    String getAppCode();
}
