/*
 * Shows a phone-and-password login screen, checks the input locally, then posts the credentials to
 * the login API. On success it saves the session to preferences and to LoginSingleton. initData
 * reads the first-login flag from preferences, which decides whether the agreement checkbox is
 * shown. The checkbox listener keeps isAgreeUserAgreement in step, and login() only requires it
 * when isFirstLogin is true. onClick sends the login button to login(), which validates and then
 * calls doLogin(); the two agreement links open WebViewActivity. After a successful response,
 * gotoPage may open the member center before this page finishes.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.databinding.ActivityLoginBinding
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import com.syrovik.question.jiankangguanlishi.view.helper.LoginSingleton

// 登录页面
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    companion object {
        /**
         * Entry point for other screens that only have a Context; no extras are passed, so the
         * page always starts from preferences alone.
         */
        fun skipToLoginActivityPage(c: Context) {
            c.startActivity(Intent(c, LoginActivity::class.java))
        }
    }

    /**
     * Read once in initData; when true, the agreement checkbox is shown and must be ticked before
     * login.
     */
    private var isFirstLogin: Boolean = false // 是否是第一次登录
    /**
     * Changed only by the checkbox listener and starts false, so a first-time user must tick the
     * box before login goes on.
     */
    private var isAgreeUserAgreement: Boolean = false // 是否同意用户协议

    override fun setLayoutViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        // The end title passed here is what doClickTitleBarEndTitle reacts to, by opening
        // registration.
        initTitleBar("登录", true, false, "注册")
        // The activity itself is the listener, so this click goes through the id switch in
        // onClick.
        binding.btnLogin.setOnClickListener(this)

        isFirstLogin = PreferenceUtils.getInstance().isFirstLogin()
        // For returning users the checkbox is hidden, and login() skips the agreement check to
        // match.
        binding.includeUserAgreementLogin.cbUserAgreement.visibility =
            if (isFirstLogin) View.VISIBLE else View.GONE
        binding.includeUserAgreementLogin.cbUserAgreement.setOnCheckedChangeListener { _, agree ->
            isAgreeUserAgreement = agree
        }
        // Both links reuse onClick, which picks the page to open by view id.
        binding.includeUserAgreementLogin.tvUserAgreement.setOnClickListener(this)
        binding.includeUserAgreementLogin.tvUserPrivacy.setOnClickListener(this)
    }

    override fun doClickTitleBarEndTitle() {
        super.doClickTitleBarEndTitle()
        // Registration opens on top, and this login page stays in the back stack under it.
        startActivity(Intent(this, RegisterActivity::class.java))
    }


    // 隐藏输入法键盘
    private fun hideKeyboard(context: Activity) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Using the decor view's window token hides the keyboard whichever field currently has
        // focus.
        imm.hideSoftInputFromWindow(context.window.decorView.windowToken, 0)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnLogin -> {
                login()
            }
            R.id.tvUserAgreement -> {
                val intent =
                    Intent(this@LoginActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "webViewUrl",
                    "http://www.provider.example/register_yjkgls.html"
                )
                startActivity(intent)
            }
            R.id.tvUserPrivacy -> {
                val intent =
                    Intent(this@LoginActivity, WebViewActivity::class.java)
                intent.putExtra("webViewUrl", "http://www.provider.example/yszc_yjkgls.html")
                startActivity(intent)
            }
        }
    }

    // 登录
    private fun login() {
        // Runs before any check, so the keyboard closes even when validation fails and a toast is
        // shown.
        hideKeyboard(this)

        val phoneNumber: String = binding.etLoginPhone.text.toString()
        // Only the length is checked: exactly 11 characters of any kind pass, and a 10-character
        // entry is rejected.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length != 11) {
            toast("请输入正确的手机号")
            return
        }

        val password: String = binding.etLoginPassword.text.toString()
        // The length range is inclusive, so a 5-character password is rejected and an 18-character
        // one is accepted.
        if (TextUtils.isEmpty(password) || (password.length < 6 || password.length > 18)) {
            toast("请输入6-18位的密码")
            return
        }
        // The agreement is enforced only on first login; returning users go straight to doLogin.
        if (isFirstLogin) {
            if (!isAgreeUserAgreement) {
                toast("请先勾用户协议和隐私政策")
                return
            }
        }
        // doLogin reads both fields again instead of taking the values that were just validated.
        doLogin()
    }

    // 登录
    private fun doLogin() {
        val tel = binding.etLoginPhone.text.toString()
        val pwd = binding.etLoginPassword.text.toString()
        // The phone number is sent as userName, with a fixed appCode added below.
        val paramsMap = mutableMapOf<String, Any>("userName" to tel, "password" to pwd)
        paramsMap["appCode"] = "yjkgls"
        NetworkRequestUtils.getInstance()
            .getService(APIService::class.java)
            .login(paramsMap)
            .compose(
                NetworkRequestUtils.getInstance()
                    .schedulersTransform(object :
                        BaseObserver<BaseBean<UserBean>>() {
                        override fun onSuccess(loginBaseBean: BaseBean<UserBean>?) {
                            // A null body or success == false does nothing: there is no toast and
                            // the page stays open.
                            if (loginBaseBean != null) {
                                if (loginBaseBean.success) {
                                    toast("登录成功")

                                    val userBean: UserBean = loginBaseBean.data
                                    // The entered number is written into the bean before the bean
                                    // goes to LoginSingleton.
                                    userBean.phone = tel // 保存手机号

                                    PreferenceUtils.getInstance().setLogin(true)
                                    PreferenceUtils.getInstance().setLoginUserId(userBean.id)
                                    PreferenceUtils.getInstance().setUserName(tel)
                                    LoginSingleton.getInstance().loginSuccess(userBean)
                                    PreferenceUtils.getInstance().setLoginToken(userBean.token)
                                    PreferenceUtils.getInstance().setFirstLogin(false)
                                    // gotoPage reads the VIP flag from preferences, so it has to
                                    // be stored before gotoPage runs.
                                    PreferenceUtils.getInstance().setVip(userBean.isVip)
                                    PreferenceUtils.getInstance().setVipId(userBean.typeCode)
                                    PreferenceUtils.getInstance().setVipDueDateStr(userBean.vipDueDateStr)

                                    gotoPage()

                                    // Finishing after gotoPage means a started member center takes
                                    // the place of this page in the stack.
                                    finish()
                                }
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {
                            // Shows the error text and leaves the page open, so the user can
                            // retry.
                            toast(e.msg)
                        }

                    })
            )
    }

    // 跳转到指定页面
    fun gotoPage() {
        // A redirect happens only when the stored login flow is "questionLogin" and the user is
        // not VIP. Otherwise finish() just returns to the previous screen.
        if (PreferenceUtils.getInstance().getLoginFlow() == "questionLogin") { // 答题但是没有登录的状态
            // 不是vip账号则进入会员中心页
            if (!PreferenceUtils.getInstance().isVip()) {
                startActivity(Intent(this, MemberCenterActivity::class.java))
            }
        }
    }

    override fun onBack() {
        super.onBack()
        // Back closes the page without logging in.
        finish()
    }
}
