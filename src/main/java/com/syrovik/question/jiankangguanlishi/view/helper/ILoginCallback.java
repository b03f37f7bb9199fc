/*
 * Callback that receives the user data once a login succeeds.
 */
package com.syrovik.question.jiankangguanlishi.view.helper;

import com.syrovik.question.jiankangguanlishi.network.entity.UserBean;

/**
 * 登录成功回调
 */
public interface ILoginCallback {

    void onLoginSuccess(UserBean userBean);
}
