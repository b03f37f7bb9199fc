/*
 * Collects a phone number, password and confirmation, checks them locally, and sends a
 * registration request only after every check passes and the agreement checkbox is ticked.
 * initData wires the button and the two agreement links to onClick and copies the checkbox state
 * into a flag. onClick sends the button to register, which checks the fields in order and stops at
 * the first failure with a toast. doRegister rereads the inputs, adds fixed app fields and the
 * channel, and submits them through NetworkRequestUtils. The observer closes the screen on a
 * successful response and toasts the error message on failure.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.databinding.ActivityRegisterBinding
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.ChannelUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity

class RegisterActivity : BaseActivity<ActivityRegisterBinding>() {

    /**
     * Holds the agreement checkbox state; only the listener in initData writes it, and it starts
     * false, so register refuses until the box is ticked.
     */
    private var isAgreeUserAgreement = false

    override fun setLayoutViewBinding(): ActivityRegisterBinding {
        return ActivityRegisterBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        initTitleBar("注册", true, false)
        binding.btnRegister.setOnClickListener(this)
        binding.includeUserAgreementRegister.tvUserAgreement.setOnClickListener(this)
        binding.includeUserAgreementRegister.tvUserPrivacy.setOnClickListener(this)
        binding.includeUserAgreementRegister.cbUserAgreement.setOnCheckedChangeListener { _, isChecked ->
            isAgreeUserAgreement = isChecked
        }
    }

    override fun onBack() {
        super.onBack()
        finish()
    }

    /**
     * Dispatches by view id; ids not listed here get only what super.onClick does.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnRegister -> register()
            R.id.tvUserAgreement -> {
                val intent = Intent(this@RegisterActivity, WebViewActivity::class.java)
                intent.putExtra("webViewUrl", "http://www.question-app.example/register_yjkgls.html")
                startActivity(intent)
            }
            R.id.tvUserPrivacy -> {
                val intent = Intent(this@RegisterActivity, WebViewActivity::class.java)
                intent.putExtra("webViewUrl", "http://www.question-app.example/yszc_yjkgls.html")
                startActivity(intent)
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(context: Activity) {
        // Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
        val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(context.window.decorView.windowToken, 0)
    }

    private fun register() {
        hideKeyboard(this)
        val mobile = binding.etRegisterPhone.text.toString()
        // The number must be exactly 11 characters, and digits are not checked: "1380013800" (10
        // characters) fails, but any 11 characters pass.
        if (TextUtils.isEmpty(mobile) || mobile.length != 11) {
            "请输入正确的手机号".toast()
            return
        }
        val password = binding.etRegisterPassword.text.toString()
        // The bounds are inclusive: 6 and 18 characters pass, 5 and 19 fail.
        if (TextUtils.isEmpty(password) || password.length < 6 || password.length > 18) {
            "请输入6-18位的密码".toast()
            return
        }
        val surePassword = binding.etRegisterSurePassword.text.toString()
        if (TextUtils.isEmpty(surePassword) || surePassword.length < 6 || surePassword.length > 18) {
            "请输入6-18位的密码".toast()
            return
        }
        if (!TextUtils.equals(password, surePassword)) {
            "两次输入的密码不一致".toast()
            return
        }

        // This check runs last, so field errors are reported before the agreement reminder.
        if (!isAgreeUserAgreement) {
            "请先勾用户协议和隐私政策".toast()
            return
        }

        doRegister()
    }

    /**
     * Rereads the fields instead of taking parameters, so it must run only after register has
     * validated them.
     */
    private fun doRegister() {
        val mobile = binding.etRegisterPhone.text.toString()
        val password = binding.etRegisterPassword.text.toString()
        val params = mutableMapOf("userName" to mobile)
        params["password"] = password
        params["appCode"] = "yjkgls"
        params["versionNo"] = "yjkgls_v1.0.0"
        params["channelNo"] = ChannelUtils.getChannel(this)
        NetworkRequestUtils.getInstance().getService(APIService::class.java)
            .register(params)
            .compose(
                NetworkRequestUtils.getInstance().schedulersTransform(
                    object : BaseObserver<BaseBean<UserBean?>?>() {
                        override fun onSuccess(data: BaseBean<UserBean?>?) {
                            // If success is false or null, the screen stays open and no message is
                            // shown.
                            if (data?.success == true) {
                                "注册成功".toast()
                                finish()
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {
                            e.msg.toast()
                        }
                    })
            )
    }
}
