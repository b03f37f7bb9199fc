/*
 * Sends user feedback. The submit button reads the trimmed text and stops with a toast if it is
 * empty. Otherwise it posts the content and the stored userId to the feedback endpoint. A success
 * response shows a toast and closes the screen, and a failure toasts the exception message. The
 * service comes from CommonNetworkRequestUtils while the scheduler transform comes from
 * NetworkRequestUtils.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.text.TextUtils
import com.syrovik.question.jiankangguanlishi.databinding.ActivityFeedbackBinding
import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity

/**
 * @description：意见反馈
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {
    override fun setLayoutViewBinding() = ActivityFeedbackBinding.inflate(layoutInflater)

    override fun initData() {
        initTitleBar("意见反馈", true, false)

        binding.btnFeedbackSubmit.setOnClickListener {
            submitFeedback()
        }
    }

    /**
     * 提交
     */
    private fun submitFeedback() {
        // Trimming means whitespace-only input counts as empty and is rejected below.
        val content = binding.etFeedback.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            "请输入评论问题详情".toast()
            return
        }
        // The keys are the request field names the feedback call sends.
        val map: MutableMap<String, Any> = mutableMapOf(
            "content" to content,
            "userId" to PreferenceUtils.getInstance().userId
        )
        CommonNetworkRequestUtils.getInstance().getService(APIService::class.java)
            .feedback(map)
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(
                object : BaseObserver<BaseBean<UserBean>>() {
                    override fun onSuccess(data: BaseBean<UserBean>) {
                        // A response with success false shows nothing and keeps the screen open,
                        // so the user can retry.
                        if (data.success) {
                            "提交成功".toast()
                            finish()
                        }
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {
                        // The message comes from the handled response exception.
                        e.msg.toast()
                    }
                }))
    }

    /**
     * Back runs the base handling, then finishes the activity without submitting.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }
}
