/*
 * Collects feedback about a question's answer or explanation. It builds a column of tappable rows
 * from a fixed list of labels, and tapping a row toggles its label in a shared selection list. On
 * submit, the selected labels and the required typed text are joined into one content string and
 * sent with the stored user id. The screen closes only when the server reports success.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.databinding.ActivityAnswerResolveFeedbackBinding
import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.AndroidUtils
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity

class AnswerResolveFeedBackActivity : BaseActivity<ActivityAnswerResolveFeedbackBinding>() {

    private val options = arrayListOf("答案有问题", "答案与解析不相符", "有错别字", "选项有问题", "其他")
    /**
     * Labels are kept in the order they were tapped, so the submitted string lists them in tap
     * order rather than display order.
     */
    private val listSelectedOptions = ArrayList<String>()

    override fun setLayoutViewBinding(): ActivityAnswerResolveFeedbackBinding {
        return ActivityAnswerResolveFeedbackBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleBar("反馈", true, false)
        initOptions()
        binding.btnAnswerFeedbackSubmit.setOnClickListener(this)
    }

    private fun initOptions() {
        // Clearing the container first means calling this again rebuilds the rows instead of
        // appending duplicates.
        binding.llAnswerFeedbackOptionsContent.removeAllViews()
        for (s in options) {
            val view = TextView(this)
            view.text = s
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0)
            view.setPadding(0, AndroidUtils.dp2px(10.0f), 0, AndroidUtils.dp2px(10.0f))
            view.compoundDrawablePadding = AndroidUtils.dp2px(5.0f)
            // Each listener captures its own label and row. Membership in listSelectedOptions is
            // the real selection state, and the icon is only switched to mirror it.
            view.setOnClickListener {
                if (listSelectedOptions.contains(s)) {
                    listSelectedOptions.remove(s)
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.select_default,
                        0,
                        0,
                        0
                    )
                } else {
                    listSelectedOptions.add(s)
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select, 0, 0, 0)
                }
            }
            binding.llAnswerFeedbackOptionsContent.addView(view)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnAnswerFeedbackSubmit -> submitFeedback()
        }
    }

    private fun submitFeedback() {
        // Typed text is required even when options are ticked; whitespace-only input counts as
        // empty after trim.
        val newContent = binding.etAnswerFeedback.text.toString().trim()
        if (TextUtils.isEmpty(newContent)) {
            toast("请输入反馈内容")
            return
        }
        // The typed text always comes last, after the selected labels. Example: tapping "有错别字"
        // then "其他" and typing "abc" gives "有错别字；其他；abc", joined with a full-width semicolon.
        val map =
            mutableMapOf("content" to (listSelectedOptions + newContent).joinToString("；"), "userId" to PreferenceUtils.getInstance().userId)
        CommonNetworkRequestUtils.getInstance()
            .getService(APIService::class.java)
            .feedback(map)
            .compose(NetworkRequestUtils.getInstance()
                .schedulersTransform(object : BaseObserver<BaseBean<UserBean>>() {
                    override fun onSuccess(data: BaseBean<UserBean>) {
                        // A reply with success false produces no toast and keeps the screen open;
                        // only transport or response errors reach onFail.
                        if (data.success) {
                            toast("提交成功")
                            finish()
                        }
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {
                        toast(e.msg)
                    }
                }))
    }

    override fun onBack() {
        super.onBack()
        finish()
    }
}
