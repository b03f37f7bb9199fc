/*
 * Lazily created singleton over one private SharedPreferences file that stores, as strings and
 * booleans, the login state, user and visitor ids, token, membership and the current subject and
 * mode choices. Every setter writes through commit, so the value is on disk when the setter
 * returns. getString returns "" for a missing key, and each boolean getter has its own default.
 * The first getInstance call needs QuestionApplication.globalContext to be set already.
 */
package com.syrovik.question.jiankangguanlishi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syrovik.question.jiankangguanlishi.QuestionApplication;

/**
 * 本地配置（SharedPreferences）
 */
public class PreferenceUtils {
    private static final String PREFERENCE_NAME = "yjkgls_preferences";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile PreferenceUtils instance;

    private final SharedPreferences preferences;

    private PreferenceUtils() {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = QuestionApplication.globalContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both saw null from building two instances.
     */
    public static PreferenceUtils getInstance() {
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    instance = new PreferenceUtils();
                }
            }
        }
        return instance;
    }

    /**
     * A missing key reads as "", so callers test with TextUtils.isEmpty rather than for null.
     */
    private String getString(String key) {
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // commit blocks the caller until the write finishes; each setter opens its own editor, so
        // two setters make two separate writes.
        preferences.edit().putString(key, value).commit();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * 当前用户id：已登录为登录用户id，否则为游客id，都没有时为"0"
     */
    public String getUserId() {
        // Example: login true with loginUserId "42" gives "42"; login true with an empty
        // loginUserId falls back to the visitor id, and with no visitor id either the result is
        // "0".
        String loginUserId = getLoginUserId();
        if (isLogin() && !TextUtils.isEmpty(loginUserId)) {
            return loginUserId;
        }
        String visitorUserId = getVisitorUserId();
        return TextUtils.isEmpty(visitorUserId) ? "0" : visitorUserId;
    }

    /**
     * 是否已登录
     */
    public boolean isLogin() {
        return preferences.getBoolean("login", false);
    }

    public void setLogin(boolean login) {
        putBoolean("login", login);
    }

    /**
     * 是否游客登录
     */
    public boolean isVisitorLogin() {
        return preferences.getBoolean("visitorLogin", false);
    }

    public void setVisitorLogin(boolean visitorLogin) {
        putBoolean("visitorLogin", visitorLogin);
    }

    /**
     * 是否会员
     */
    public boolean isVip() {
        return preferences.getBoolean("vip", false);
    }

    public void setVip(boolean vip) {
        putBoolean("vip", vip);
    }

    /**
     * 是否首次启动
     */
    public boolean isFirstStartApp() {
        // Defaults to true, so a fresh install reads as a first start until
        // setFirstStartApp(false) is written.
        return preferences.getBoolean("firstStartApp", true);
    }

    public void setFirstStartApp(boolean firstStartApp) {
        putBoolean("firstStartApp", firstStartApp);
    }

    /**
     * 是否首次登录
     */
    public boolean isFirstLogin() {
        // Also defaults to true when it has never been written.
        return preferences.getBoolean("firstLogin", true);
    }

    public void setFirstLogin(boolean firstLogin) {
        putBoolean("firstLogin", firstLogin);
    }

    /**
     * 登录的用户名（手机号），为空时使用游客登录
     */
    public String getUserName() {
        return getString("userName");
    }

    public void setUserName(String userName) {
        putString("userName", userName);
    }

    /**
     * 登录用户id
     */
    public String getLoginUserId() {
        // Read by getUserId, which uses it only while isLogin is true.
        return getString("loginUserId");
    }

    public void setLoginUserId(String loginUserId) {
        putString("loginUserId", loginUserId);
    }

    /**
     * 游客用户id
     */
    public String getVisitorUserId() {
        // getUserId uses this whenever the user is not logged in or has no stored login id.
        return getString("visitorUserId");
    }

    public void setVisitorUserId(String visitorUserId) {
        putString("visitorUserId", visitorUserId);
    }

    /**
     * 登录token
     */
    public String getLoginToken() {
        return getString("loginToken");
    }

    public void setLoginToken(String loginToken) {
        putString("loginToken", loginToken);
    }

    /**
     * 会员到期时间
     */
    public String getVipDueDateStr() {
        // Stored as a preformatted string; nothing in this class parses or compares it.
        return getString("vipDueDateStr");
    }

    public void setVipDueDateStr(String vipDueDateStr) {
        putString("vipDueDateStr", vipDueDateStr);
    }

    /**
     * 会员类型
     */
    public String getVipId() {
        return getString("vipId");
    }

    public void setVipId(String vipId) {
        putString("vipId", vipId);
    }

    /**
     * 登录来源（questionLogin：答题时登录）
     */
    public String getLoginFlow() {
        return getString("loginFlow");
    }

    public void setLoginFlow(String loginFlow) {
        putString("loginFlow", loginFlow);
    }

    /**
     * 默认一级科目code
     */
    public String getDefaultFirstTypeCode() {
        String value = getString("defaultFirstTypeCode");
        // 空值返回""
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public void setDefaultFirstTypeCode(String defaultFirstTypeCode) {
        putString("defaultFirstTypeCode", defaultFirstTypeCode);
    }

    /**
     * 默认二级科目code
     */
    public String getDefaultTypeCode() {
        String value = getString("defaultTypeCode");
        // 空值返回""
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public void setDefaultTypeCode(String defaultTypeCode) {
        putString("defaultTypeCode", defaultTypeCode);
    }

    /**
     * 默认二级科目名称
     */
    public String getDefaultTypeName() {
        return getString("defaultTypeName");
    }

    public void setDefaultTypeName(String defaultTypeName) {
        putString("defaultTypeName", defaultTypeName);
    }

    /**
     * 默认专项类型id
     */
    public String getDefaultTypeId() {
        return getString("defaultTypeId");
    }

    public void setDefaultTypeId(String defaultTypeId) {
        putString("defaultTypeId", defaultTypeId);
    }

    /**
     * 当前专项类型id
     */
    public String getTypeId() {
        return getString("typeId");
    }

    public void setTypeId(String typeId) {
        putString("typeId", typeId);
    }

    /**
     * 首页当前科目code
     */
    public String getCacheKeMuCode() {
        return getString("cacheKeMuCode");
    }

    public void setCacheKeMuCode(String cacheKeMuCode) {
        putString("cacheKeMuCode", cacheKeMuCode);
    }

    /**
     * 章节进入标记
     */
    public String getChapterTime() {
        return getString("chapterTime");
    }

    public void setChapterTime(String chapterTime) {
        putString("chapterTime", chapterTime);
    }

    /**
     * 做题计时标记
     */
    public String getExecTime() {
        return getString("execTime");
    }

    public void setExecTime(String execTime) {
        putString("execTime", execTime);
    }

    /**
     * 列表删除状态：0禁止删除 1可删除
     */
    public String getIsDelete() {
        return getString("isDelete");
    }

    public void setIsDelete(String isDelete) {
        putString("isDelete", isDelete);
    }

    /**
     * 设备标识（游客登录）
     */
    public String getUdid() {
        // Read and written as an opaque string; this class never generates it.
        return getString("udid");
    }

    public void setUdid(String udid) {
        putString("udid", udid);
    }
}
