/*
 * Supplies constant version and app code strings for the request interceptor, and returns null for
 * the application context.
 */
package com.syrovik.question.jiankangguanlishi.network;

import android.app.Application;

public class QuestionBankRequestInfo implements INetworkRequestInfo {
    @Override
    public Application getAppContext() {
        return null;
    }

    @Override
    public String getVersion() {
        return "yjkgls_v1.0.0";
    }

    @Override
    public String getAppCode() {
        return "yjkgls";
    }
}
