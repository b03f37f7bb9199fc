/*
 * Keeps a single, lazily created instance for the whole process that holds a list of login
 * callbacks. loginSuccess passes the user to each callback in the order they were registered, and
 * isLogin reads the flag from PreferenceUtils. Callers register with setLoginCallback and remove
 * themselves with destroy.
 */
package com.syrovik.question.jiankangguanlishi.view.helper;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syrovik.question.jiankangguanlishi.network.entity.UserBean;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录单例类
 */
public class LoginSingleton {

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LoginSingleton instance;

    private final List<ILoginCallback> callbacks = new ArrayList<>();

    private LoginSingleton() {
    }

    public static LoginSingleton getInstance() {
        if (instance == null) {
            synchronized (LoginSingleton.class) {
                // This second check, made inside the lock, stops two threads that both saw null
                // from each creating an instance.
                if (instance == null) {
                    instance = new LoginSingleton();
                }
            }
        }

        return instance;
    }

    public void setLoginCallback(ILoginCallback callback) {
        // Null and duplicate callbacks are skipped, so each callback is notified at most once per
        // login.
        if (callback != null && !callbacks.contains(callback)) {

            callbacks.add(callback);
        }
    }

    public void loginSuccess(UserBean userBean) {
        if (callbacks.size() != 0) {
            for (ILoginCallback callback : callbacks) {
                callback.onLoginSuccess(userBean);
            }
        }
    }

    public boolean isLogin() {
        return PreferenceUtils.getInstance().isLogin();
    }

    public void destroy(ILoginCallback callback) {
        callbacks.remove(callback);
    }

    public void skipToLoginPage(ILoginCallback callback) {
        Context context = null;
        // An Activity is its own context; a Fragment supplies its host's context through
        // requireContext, which throws if the fragment is detached.
        if (callback instanceof Activity) {
            context = (Activity) callback;
        } else if (callback instanceof Fragment) {
            context = ((Fragment) callback).requireContext();
        }

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
    }
}
