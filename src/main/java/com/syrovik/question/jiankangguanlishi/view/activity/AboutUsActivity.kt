/*
 * Shows the about-us screen: it sets the title bar, then requests common data from the API service
 * and puts the converted aboutUs HTML into the content TextView. The request goes through the
 * shared network request utility, with the version taken from that utility's request info. The
 * observer is handed to the utility's schedulersTransform, and the result is applied with compose.
 * Only a non-null response whose success flag is true changes the view, so an unsuccessful or
 * failed request leaves the content as laid out.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import com.syrovik.question.jiankangguanlishi.databinding.ActivityAboutUsBinding
import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.CommonBean
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.HtmlUtils
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity

class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {
    override fun setLayoutViewBinding(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(
            layoutInflater
        )
    }

    override fun initData() {
        initTitleBar("关于我们", true, false)
        CommonNetworkRequestUtils.getInstance().getService(APIService::class.java)
            .getCommonData(
                "yjkgls",
                CommonNetworkRequestUtils.getInstance().getNetworkRequestInfo().version
            ).compose(
            CommonNetworkRequestUtils.getInstance()
                .schedulersTransform(object : BaseObserver<BaseBean<CommonBean>>() {
                    override fun onSuccess(data: BaseBean<CommonBean>?) {
                        if (data != null) {
                            if (data.success) {
                                // The converter receives this activity and the same TextView as
                                // well as the HTML, and its result replaces the TextView's text.
                                binding.tvAboutUsContent.text = HtmlUtils.convertHtml(
                                    data.data.aboutUs,
                                    this@AboutUsActivity, binding.tvAboutUsContent
                                )
                            }
                        }
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {
                    }

                })
        )


    }

    /**
     * The activity is finished after the base class has handled back, so pressing back closes this
     * screen.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }
}
