/*
 * Loads the VIP plans from the common-data endpoint, shows them as selectable rows and creates an
 * order for the chosen plan. The chosen plan lives in three fields, defaultOptionId, defaultPrice
 * and defaultVipMonth. setVipOptions first sets them to the list's third entry, and a tap on a row
 * replaces them. generateOrder then reads these fields. The purchase button first needs the member
 * agreement ticked and then a logged-in LoginSingleton. Without a login, a dialog offers to open
 * LoginActivity. A created order opens WaitToPaymentOrderActivity with type 2.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.databinding.ActivityMemberCenterBinding
import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.CommonBean
import com.syrovik.question.jiankangguanlishi.network.entity.OrderBean
import com.syrovik.question.jiankangguanlishi.network.entity.VipBean
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.ConstantUtils
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.ResourceUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import com.syrovik.question.jiankangguanlishi.view.helper.LoginSingleton
import com.syrovik.question.jiankangguanlishi.view.helper.OrderHelper
import top.androidman.SuperConstraintLayout

// 会员中心
class MemberCenterActivity : BaseActivity<ActivityMemberCenterBinding>() {

    /**
     * Kept as the string from VipBean and passed unchanged to OrderHelper.
     */
    private var defaultPrice = ""
    /**
     * Used both in the order title and, as a string, as the month argument of the order.
     */
    private var defaultVipMonth = 0
    /**
     * Set only in setVipOptions or by a row tap, both of which run after the plan request returns.
     */
    private lateinit var defaultOptionId: String
    /**
     * Starts false, so the purchase button refuses to act until the checkbox is ticked.
     */
    private var isAgreeHyAgreement: Boolean = false // 会员协议是否选中

    override fun setLayoutViewBinding(): ActivityMemberCenterBinding {
        return ActivityMemberCenterBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        initTitleBar("会员中心", true, false)
        // The request is asynchronous, so the rows appear only when the response arrives.
        getVipItemOptions()
        if (PreferenceUtils.getInstance().isVip()) {
            // VIP users get a renewal label, but the button goes through the same order flow.
            binding.btnSureMemberCenter.text = "立即续费"
        }

        binding.hyAgreement.setOnCheckedChangeListener { _, checked ->
            isAgreeHyAgreement = checked
        }

        binding.memberAgreement.setOnClickListener(View.OnClickListener {
            // 跳转到协议页面
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("webViewTitle", "会员服务协议")
            intent.putExtra("webViewUrl", "http://www.members.example/member_agreement.html")
            startActivity(intent)
        })

        // 去开通会员
        binding.btnSureMemberCenter.setOnClickListener(View.OnClickListener {

            // 判断是勾选会员协议
            if (!isAgreeHyAgreement) {
                toast("请先勾会员服务协议")
                return@OnClickListener
            }

            // 生成订单之前，判断是否登录了
            if (LoginSingleton.getInstance().isLogin()) {
                generateOrder()
            } else {
                showNoLoginDialog()
            }

        })
    }

    /**
     * 生成订单数据
     */
    private fun generateOrder() {
        val orderHelper = OrderHelper()
        // With defaultVipMonth = 12 the title is the prefix followed by "12个月".
        val title = ConstantUtils.TITLE_ORDER_PREFIX + defaultVipMonth + "个月"
        orderHelper.generateOrder(
            title,
            "",
            defaultOptionId,
            defaultPrice,
            2,
            defaultVipMonth.toString(),
            object : OrderHelper.IOrderListener {
                override fun onGenerateOrderSuccess(order: OrderBean?) {
                    // A null order leaves the user on this page with no message.
                    if (order != null) {
                        WaitToPaymentOrderActivity.skipToWaitToPaymentOrderPage(
                            null, this@MemberCenterActivity, 2,
                            order
                        )
                    }
                }
            })
    }

    private fun skipToWaitToPaymentOrderPage(orderJsonString: String?) {
        val intent = Intent(this, WaitToPaymentOrderActivity::class.java)
        intent.putExtra("orderType", 1)
        intent.putExtra("orderData", Gson().fromJson(orderJsonString, OrderBean::class.java))
        startActivity(intent)
    }

    // 获取会员商品信息
    private fun getVipItemOptions() {
        CommonNetworkRequestUtils.getInstance()
            .getService(APIService::class.java)
            .getCommonData(
                "yjkgls",
                CommonNetworkRequestUtils.getInstance().getNetworkRequestInfo().version
            )
            .compose(
                CommonNetworkRequestUtils.getInstance()
                    .schedulersTransform(object :
                        BaseObserver<BaseBean<CommonBean>>() {
                        override fun onSuccess(baseDataBean: BaseBean<CommonBean>?) {
                            if (baseDataBean != null) {
                                if (baseDataBean.success) {
                                    // Only the vips list of the common data is used here.
                                    val list: List<VipBean> = baseDataBean.data.vips
                                    setVipOptions(list)
                                }
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {
                            toast(e.msg)
                        }

                    })
            )
    }

    /**
     * 设置vip选项
     */
    private fun setVipOptions(data: List<VipBean>) {
        // Clearing first means a repeated call rebuilds the rows instead of adding more.
        binding.llMemberCenterContainer.removeAllViews()
        // Index 2 preselects the third plan, so the list must hold at least three entries.
        defaultOptionId = data[2].vipId
        defaultPrice = data[2].vipPrice
        defaultVipMonth = data[2].vipMonth
        for (bean in data) {
            val itemView =
                layoutInflater.inflate(R.layout.item_member_center, binding.llMemberCenterContainer, false)
            val layout = itemView as SuperConstraintLayout
            val vipTimeTV = layout.findViewById<TextView>(R.id.tvItemMemberCenterVipTime)
            val vipPriceTV = layout.findViewById<TextView>(R.id.tvItemMemberCenterVipPrice)
            vipTimeTV.text = bean.vipMonth.toString() + "个月"
            vipPriceTV.text = "￥" + bean.vipPrice
            // The row's tag holds its vipId; the click handler compares tags to find the rows to
            // un-highlight.
            layout.tag = bean.vipId
            binding.llMemberCenterContainer.addView(layout)

            // At build time only the row matching the preselected vipId is drawn as selected.
            if (TextUtils.equals(defaultOptionId, bean.vipId)) {
                layout.setNormalColor(ResourceUtils.getColor(R.color.color_FE3E4F))
                vipTimeTV.setTextColor(ResourceUtils.getColor(R.color.white))
                vipPriceTV.setTextColor(ResourceUtils.getColor(R.color.white))
            }
            // A tap highlights this row, copies its plan into the three fields, then resets every
            // row whose tag differs. Rows with the same vipId would stay highlighted together.
            layout.setOnClickListener(View.OnClickListener {
                layout.setNormalColor(ResourceUtils.getColor(R.color.color_FE3E4F))
                vipTimeTV.setTextColor(ResourceUtils.getColor(R.color.white))
                vipPriceTV.setTextColor(ResourceUtils.getColor(R.color.white))

                defaultOptionId = bean.vipId
                defaultPrice = bean.vipPrice
                defaultVipMonth = bean.vipMonth
                val llMemberCenterContainerChildCount: Int =
                    binding.llMemberCenterContainer.childCount
                for (index in 0 until llMemberCenterContainerChildCount) {
                    // The cast holds because every child is added above as an inflated
                    // item_member_center layout.
                    val childLayout = binding.llMemberCenterContainer.getChildAt(index) as SuperConstraintLayout
                    if (!TextUtils.equals(
                            childLayout.tag as CharSequence?,
                            bean.vipId
                        )
                    ) {
                        childLayout.setNormalColor(ResourceUtils.getColor(R.color.white))
                        childLayout.findViewById<TextView>(R.id.tvItemMemberCenterVipTime)
                            .setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        childLayout.findViewById<TextView>(R.id.tvItemMemberCenterVipPrice)
                            .setTextColor(ResourceUtils.getColor(R.color.color_333333))
                    }
                }
            })
        }
    }

    /**
     * 显示未登录的提示对话框
     */
    private fun showNoLoginDialog() {
        // The empty message leaves only the title as the prompt.
        AlertDialog.Builder(this)
            .setTitle("您未登录，前往【登录】页面进行登录")
            .setMessage("")
            .setNegativeButton(
                "取消"
            ) { dialog, which -> // 点击“取消”后关闭对话框
                dialog.dismiss()
            }
            .setPositiveButton(
                "登录/注册"
            ) { dialog, which ->
                // 点击“登录/注册”后跳转到登录页面
                startActivity(Intent(this, LoginActivity::class.java))
            }.create().show()
    }

    override fun onBack() {
        super.onBack()
        // Back simply closes the member center.
        finish()
    }
}
