/*
 * Runs once at app start: it stores the application context globally, makes night mode follow the
 * system, and checks the APK signature with an MD5-based checker. The database, both network
 * helpers and the WeChat API are set up only when that check passes. On failure the user sees a
 * message and none of them are initialized.
 */
package com.syrovik.question.jiankangguanlishi

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseHelper
import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.QuestionBankRequestInfo
import com.syrovik.question.jiankangguanlishi.utils.SignCheckUtil
import com.syrovik.question.jiankangguanlishi.utils.toast

class QuestionApplication : Application(){

    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var globalContext : Context
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned before the signature check because the checker is built from this context.
        globalContext = this
        // 夜间模式跟随系统
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        //检测应用签名信息
        val checkUtil = SignCheckUtil(globalContext, "MD5")
        val result = checkUtil.check()
        if(!result) {
            toast("签名错误,APK被非法修改，请从应用商店下载！")
        } else {
            // 初始化数据库
            DatabaseHelper.initDataBase(this)

            CommonNetworkRequestUtils.init(QuestionBankRequestInfo())

            NetworkRequestUtils.init(QuestionBankRequestInfo())

            // 注册微信APPID
            val wxApi = WXAPIFactory.createWXAPI(this, null, false)
            // 将该app注册到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

}
