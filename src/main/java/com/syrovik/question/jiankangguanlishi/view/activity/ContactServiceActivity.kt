/*
 * Shows the contact-us text. On startup it asks the common-data endpoint for the fixed key
 * "yjkgls" and the version from the shared request info. The returned contactUs HTML is rendered
 * into the content TextView. The request goes through the shared scheduler transform, and the
 * observer writes to the view only when the response is non-null and marked success. Back closes
 * the screen.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import com.syrovik.question.jiankangguanlishi.databinding.ActivityContactServiceBinding
import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.CommonBean
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.HtmlUtils
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity

/**
 * @description：联系客服
 */
class ContactServiceActivity : BaseActivity<ActivityContactServiceBinding>() {
    override fun setLayoutViewBinding() = ActivityContactServiceBinding.inflate(layoutInflater)

    override fun initData() {
        initTitleBar("联系客服", true, false)
        // The service instance, the version and the scheduler transform all come from the same
        // CommonNetworkRequestUtils singleton.
        CommonNetworkRequestUtils.getInstance().getService(APIService::class.java)
            .getCommonData("yjkgls", CommonNetworkRequestUtils.getInstance().networkRequestInfo.version).compose(
                CommonNetworkRequestUtils.getInstance()
                    .schedulersTransform(object : BaseObserver<BaseBean<CommonBean>>() {
                        override fun onSuccess(data: BaseBean<CommonBean>?) {
                            data?.let {
                                if (it.success) {
                                    // HtmlUtils.convertHtml receives the TextView as well as the
                                    // HTML, and its result replaces the whole text.
                                    binding.tvContactServiceContent.text = HtmlUtils.convertHtml(it.data.contactUs, this@ContactServiceActivity, binding.tvContactServiceContent)
                                }
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {

                        }
                    })
            )
    }

    /**
     * Back runs the base handling first, then finishes this activity.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }
}
