/*
 * Validates an old password, a new password and its confirmation, then sends both passwords to the
 * server to change the account password. initData wires the update button to onClick, which calls
 * updatePassword. That method hides the keyboard, checks each field's length and that the two new
 * entries match, and stops at the first failure with a toast. doUpdatePassword rereads the old and
 * new fields and submits them through NetworkRequestUtils. It closes the screen on a successful
 * response and toasts the error message on failure.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.databinding.ActivityUpdatepasswordBinding
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity

class UpdatePasswordActivity : BaseActivity<ActivityUpdatepasswordBinding>() {

    private var isAgreeUserAgreement = false

    override fun setLayoutViewBinding(): ActivityUpdatepasswordBinding {
        return ActivityUpdatepasswordBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        initTitleBar("密码修改", true, false)
        binding.btnUpdate.setOnClickListener(this)
    }

    override fun onBack() {
        super.onBack()
        finish()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnUpdate -> updatePassword()
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(context: Activity) {
        val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(context.window.decorView.windowToken, 0)
    }

    /**
     * Checks run in order (old, new, confirmation, then the match), so the first failing one
     * decides the toast; every length failure shows the same message.
     */
    private fun updatePassword() {
        hideKeyboard(this)
        val oldPassword = binding.etOldPassword.text.toString()
        // The bounds are inclusive: "12345" (5 characters) fails and an 18-character entry passes.
        if (TextUtils.isEmpty(oldPassword) || oldPassword.length < 6 || oldPassword.length > 18) {
            "请输入6-18位的密码".toast()
            return
        }
        val password = binding.etNewPassword.text.toString()
        if (TextUtils.isEmpty(password) || password.length < 6 || password.length > 18) {
            "请输入6-18位的密码".toast()
            return
        }
        val surePassword = binding.etNewPasswordConfirm.text.toString()
        if (TextUtils.isEmpty(surePassword) || surePassword.length < 6 || surePassword.length > 18) {
            "请输入6-18位的密码".toast()
            return
        }
        // TextUtils.equals compares the text content, so two separately typed identical strings
        // match.
        if (!TextUtils.equals(password, surePassword)) {
            "两次输入的密码不一致".toast()
            return
        }
        doUpdatePassword()
    }

    /**
     * Rereads the fields, so call it only after updatePassword has validated them; the
     * confirmation value is not sent.
     */
    private fun doUpdatePassword() {
        val oldPassword = binding.etOldPassword.text.toString()
        val password = binding.etNewPassword.text.toString()
        NetworkRequestUtils.getInstance().getService(APIService::class.java)
            .updatePasswordById(mapOf("oldPassword" to oldPassword, "password" to password))
            .compose(
                NetworkRequestUtils.getInstance().schedulersTransform(
                    object : BaseObserver<BaseBean<UserBean?>?>() {
                        override fun onSuccess(data: BaseBean<UserBean?>?) {
                            // The elvis operator treats null data or a null success flag as false,
                            // so the screen stays open with no message.
                            if (data?.success ?: false) {
                                "修改成功".toast()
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
