/*
 * Shows an unpaid order passed in through the launching intent and lets the user pay it by WeChat
 * Pay or Alipay. initData reads the order type and the serialized OrderBean from the intent, fills
 * the views and registers the listeners. The radio group sets defaultPaymentType, and performPay
 * reads it to choose a branch. Each branch first asks the backend, through APIService, for payment
 * parameters for the order number, then hands them to the matching SDK. Alipay's blocking payV2
 * runs on a worker thread and its result returns through handler, where success refreshes VIP
 * data, sets RESULT_OK and closes the screen.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup

import androidx.activity.result.ActivityResultLauncher

import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.alipay.PayResult
import com.syrovik.question.jiankangguanlishi.databinding.ActivityWaitToPaymentOrderBinding
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.OrderBean
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException.ResponseException
import com.syrovik.question.jiankangguanlishi.utils.LogUtils
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity

import java.util.HashMap

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * ==========================================================================================
 * = 待付款订单详情
 * =========================================================================================
 */
class WaitToPaymentOrderActivity : BaseActivity<ActivityWaitToPaymentOrderBinding>(),
    RadioGroup.OnCheckedChangeListener {

    /**
     * 订单类型 >>> 课程(1) or VIP(2)
     */
    private var defaultOrderType = 2

    /**
     * 支付方式 >>> 微信(1) or 支付宝(2)
     */
    private var defaultPaymentType = 2
    /**
     * Null until initData reads the intent extra; while it is null the pay methods do nothing,
     * because their work runs inside order?.let.
     */
    private var order: OrderBean? = null
    /**
     * Order number kept for the clipboard action; it is set only when an order was passed in.
     */
    private var orderNo = ""

    override fun setLayoutViewBinding(): ActivityWaitToPaymentOrderBinding {
        return ActivityWaitToPaymentOrderBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleBar("待支付订单", true, false)
        initListener()
        // A missing extra falls back to 1, the course layout, not to the field's initial value of
        // 2.
        defaultOrderType = intent.getIntExtra(KEY_ORDER_TYPE, 1)
        // The cast to a nullable type means a missing extra leaves order null, and all of the view
        // filling below is skipped.
        order = intent.getSerializableExtra(KEY_ORDER_BEAN_DATA) as OrderBean?
        order?.let {
            orderNo = it.orderNo
            // Type 2 shows a bundled picture; any other value loads orderIcon with Glide.
            if (defaultOrderType == 2) {
                //VIP
                binding.ivWaitToPaymentOrderCourseImg.setImageResource(R.mipmap.order_picture)
            } else {
                //课程
                Glide.with(this)
                    .load(it.orderIcon)
                    .into(binding.ivWaitToPaymentOrderCourseImg)
            }
            //订单部分
            binding.tvWaitToPaymentOrderCourseName.text = it.orderTitle
            // Amounts are shown as given: an amount of 99 gives ￥99 here and 确定支付￥99 on the pay
            // button.
            binding.tvWaitToPaymentOrderCoursePrice.text = "￥${it.amount}"
            binding.tvWaitToPaymentOrderNumber.text = it.orderNo
            binding.tvWaitToPaymentOrderTime.text = "订单时间：${it.orderDate}"
            binding.tvWaitToPaymentOrderName.text = "订单名称：${it.orderTitle}"
            binding.tvWaitToPaymentOrderPrice.text = "订单金额：￥${it.amount}"
            //VIP订单有效期
            binding.tvWaitToPaymentOrderValidTime.visibility =
                (if ((!TextUtils.isEmpty(it.vipMonth)) && !TextUtils.equals("0", it.vipMonth)) View.VISIBLE else View.GONE)
            // The validity row is visible only when vipMonth is non-empty and not "0". For "12" it
            // reads 订单有效期：12月, and for "0" the row is hidden.
            binding.tvWaitToPaymentOrderValidTime.text = "订单有效期：${it.vipMonth}月"

            //底部立即购买部分
            binding.tvWaitToPaymentPaySure.text = "确定支付￥${it.amount}"
        }
    }

    /**
     * Single listener for the three clickable views registered in initListener; each branch
     * compares the view id, so a click runs at most one action.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tvWaitToPaymentPaySure) {
            //确定支付
            performPay()
        }
        if (v.id == R.id.tvWaitToPaymentPayContactService) {
            //联系客服
            startActivity(Intent(this@WaitToPaymentOrderActivity, ContactServiceActivity::class.java))
        }
        if (v.id == R.id.tvWaitToPaymentOrderCopyOrderNumber) {
            //订单号 复制
            val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The order number goes to the system clipboard as plain text under the label Label.
            val clip: ClipData = ClipData.newPlainText("Label", orderNo)
            clipboard.setPrimaryClip(clip)
            toast("复制成功")
        }
    }

    /**
     * 选择支付类型
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        // Ids other than the two payment buttons leave defaultPaymentType unchanged.
        when(checkedId){
            R.id.rbWaitToPaymentPayTypeWeiXin->{
                //微信
                defaultPaymentType = 1
                // Relative drawables are given as start, top, end, bottom, with 0 meaning no
                // drawable; the select mark is put at the end of the chosen option and removed
                // from the other.
                binding.rbWaitToPaymentPayTypeWeiXin.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.wei_xin,0,R.mipmap.select,0
                )
                binding.rbWaitToPaymentPayTypeZhiFuBao.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.zhi_fu_bao,0,0,0
                )
            }
            R.id.rbWaitToPaymentPayTypeZhiFuBao->{
                defaultPaymentType = 2
                binding.rbWaitToPaymentPayTypeWeiXin.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.wei_xin,0,0,0
                )
                binding.rbWaitToPaymentPayTypeZhiFuBao.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.zhi_fu_bao,0,R.mipmap.select,0
                )
            }
        }

    }

    /**
     * 执行支付
     */
    private fun performPay() {
        // Any value other than 1 takes the Alipay branch, so if the radio group never changes, the
        // initial value 2 pays by Alipay.
        if (defaultPaymentType == 1) {
            //微信支付
            doWeiXinPay()
        } else {
            //支付宝支付
            doZhiFuBaoPay()
        }
    }

    /**
     *  1、weixin
     */
    private fun doWeiXinPay() {
        order?.let {
            // Sends the order number, a fixed app code and the app version from
            // NetworkRequestUtils; the response is read as a raw body and not as a typed bean.
            NetworkRequestUtils.getInstance().getService(APIService::class.java)
                .performWXPayment(
                    it.orderNo,
                    "yjkgls",
                    NetworkRequestUtils.getInstance()
                        .getNetworkRequestInfo().version
                )
                .compose(
                    NetworkRequestUtils.getInstance().schedulersTransform(
                        object : BaseObserver<ResponseBody>() {
                            override fun onSuccess(data: ResponseBody) {
                                // The body is read into a string once and parsed as JSON. A
                                // missing success field counts as false, so the server message is
                                // shown instead.
                                val responseStr = data.string()
                                val response = JSONObject(responseStr)
                                val success = response.optBoolean("success")
                                if (success) {
                                    //微信支付
                                    performWeiXinPayment(response)
                                } else {
                                    val responseMsg = response.optString("message")
                                    toast(responseMsg)
                                }
                            }

                            // A null exception shows nothing.
                            override fun onFail(e: ResponseException?) {
                                e?.let {
                                    toast(e.msg)
                                }
                            }
                        }
                    )
                )
        }
    }

    /**
     * 微信支付调用功能
     */
    private fun performWeiXinPayment(response: JSONObject?) {
        // Without a data object nothing is sent to WeChat and no message is shown.
        val data = response?.optJSONObject("data")
        data?.let {
            //微信支付的APP_ID
            val APP_ID = "YOUR_WECHAT_APP_ID"
            // The same app id both creates the API object and is set on the request.
            val api: IWXAPI = WXAPIFactory.createWXAPI(
                this@WaitToPaymentOrderActivity,
                APP_ID
            )
            val request = PayReq()
            request.appId = APP_ID
            // Each PayReq field is copied from a lowercase key in data; optString returns a
            // default for a missing key rather than throwing.
            request.partnerId = it.optString("partnerid")
            request.prepayId = it.optString("prepayid")
            request.packageValue = it.optString("package")
            request.nonceStr = it.optString("noncestr")
            request.timeStamp = it.optString("timestamp")
            request.sign = it.optString("sign")
            LogUtils.logInfo("data:$data")
            // sendReq only reports whether the request was handed to WeChat, so the logged boolean
            // is not the payment outcome.
            val result = api.sendReq(request)
            LogUtils.logInfo("sendReq:$result")
        }
    }

    /**
     *  2、zhi fu bao
     */
    private fun doZhiFuBaoPay() {
        order?.let {
            // Unlike the WeChat call, the Alipay request takes the same three parameters as one
            // map.
            val maps: MutableMap<String, String> = HashMap()
            maps["orderNo"] = it.orderNo
            maps["appCode"] = "yjkgls"
            maps["versionNo"] =
                NetworkRequestUtils.getInstance().networkRequestInfo.version
            NetworkRequestUtils.getInstance().getService(APIService::class.java)
                .performAliPayment(maps)
                .compose(
                    NetworkRequestUtils.getInstance().schedulersTransform(
                        object : BaseObserver<ResponseBody>() {
                            override fun onSuccess(data: ResponseBody) {
                                val responseStr = data.string()
                                val response = JSONObject(responseStr)
                                // Same handling as the WeChat response: a true success flag
                                // continues to the SDK, and anything else toasts the server
                                // message.
                                val success = response.optBoolean("success")
                                if (success) {
                                    //支付宝支付
                                    performAliPayment(response)
                                } else {
                                    val responseMsg = response.optString("message")
                                    toast(responseMsg)
                                }
                            }

                            override fun onFail(e: ResponseException?) {
                                e?.let {
                                    toast(e.msg)
                                }
                            }
                        }
                    )
                )
        }
    }

    /**
     * Extracts the alipayInfo string, which becomes the order string passed to payV2; a missing
     * data object ends the flow silently.
     */
    private fun performAliPayment(response: JSONObject?) {
        val data = response?.optJSONObject("data")
        data?.let {
            val alipayInfo = it.optString("alipayInfo")
            payByAlipay(alipayInfo)
        }
    }

    /**
     * 补充用户信息
     */
    private fun loadUserInfo() {
        val maps: MutableMap<String, String> = HashMap()
        maps["appCode"] = "yjkgls"
        maps["versionNo"] =
            NetworkRequestUtils.getInstance().networkRequestInfo.version
        NetworkRequestUtils.getInstance()
            .getService(APIService::class.java)
            .findById()
            .compose(NetworkRequestUtils.getInstance()
                .schedulersTransform(object : BaseObserver<BaseBean<UserBean>>() {
                    // Only a non-null, successful response updates the stored VIP flag and due
                    // date; any other response leaves them as they were.
                    override fun onSuccess(data: BaseBean<UserBean>?) {
                        //刷新用户数据
                        if (data != null && data.success) {
                            val user = data.data
                            //VIP相关信息
                            PreferenceUtils.getInstance().setVip(user.isVip)
                            PreferenceUtils.getInstance().setVipDueDateStr(user.vipDueDateStr)
                        }
                    }

                    override fun onFail(e: ResponseException) {
                        toast(e.msg)
                    }
                })
            )
    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper, and
     * messages from the payment thread are handled there, where toasts and finish can run.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Only what == 1, the value payByAlipay sends, is handled; other messages are ignored.
            if (msg.what == 1) {
                LogUtils.logInfo("cd==result===: ${msg.obj}")
                // 支付宝支付结果及错误处理
                val payResult =
                    PayResult(msg.obj as Map<String?, String?>)
                // 支付结果信息
                val resultInfo: String? = payResult.getResult()
                // 支付结果状态码
                val resultStatus: String? = payResult.getResultStatus()

                // 判断resultStatus 为 "9000"则代表 支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // The user refresh runs asynchronously and is not waited on before setResult
                    // and finish, so a caller using the result launcher gets RESULT_OK at once.
                    loadUserInfo()
                    toast("支付成功")
                    setResult(RESULT_OK)
                    finish()
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    //支付取消
                    toast("取消支付")
                } else {
                    // 其余状态均视为支付失败
                    toast("支付失败")
                }
            }
        }
    }

    /**
     *  支付宝支付
     */
    private fun payByAlipay(orderInfo: String?) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its second
        // argument, true, asks the SDK to show its loading UI.
        val mRunnable = Runnable {
            val alipay = PayTask(this@WaitToPaymentOrderActivity)
            // 调用支付接口，获取支付结果
            val result: Map<String, String> = alipay.payV2(orderInfo, true)
            LogUtils.logInfo(" cd=result==$result")
            // The result map travels back as msg.obj, with what set to 1 to match the handler's
            // check.
            val msg = Message()
            msg.what = 1
            msg.obj = result
            handler.sendMessage(msg)
        }
        // 在子线程中执行支付
        val pThread = Thread(mRunnable)
        pThread.start()
    }

    /**
     * The activity itself is the click and checked-change listener, so events are routed to
     * onClick and onCheckedChanged.
     */
    private fun initListener() {
        binding.tvWaitToPaymentPaySure.setOnClickListener(this)
        binding.tvWaitToPaymentPayContactService.setOnClickListener(this)
        binding.tvWaitToPaymentOrderCopyOrderNumber.setOnClickListener(this)
        binding.rgWaitToPaymentPayType.setOnCheckedChangeListener(this)
    }


    /**
     * Closes the screen after the base handling without setting a result.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }

    companion object {
        const val KEY_ORDER_TYPE = "orderType"
        const val KEY_ORDER_BEAN_DATA = "orderData"
        const val KEY_ORDER_PAYMENT_RESULT_FLAG = "orderPaymentResultFlag"
        /**
         * 跳转到待支付页面
         */
        fun skipToWaitToPaymentOrderPage(
            activityResultLauncher: ActivityResultLauncher<Intent>?,
            c: Context?,
            orderType: Int,
            orderBean: OrderBean?
        ) {
            // A null context does nothing.
            c?.let {
                val intent = Intent(c, WaitToPaymentOrderActivity::class.java)
                intent.putExtra(KEY_ORDER_TYPE, orderType)
                intent.putExtra(KEY_ORDER_BEAN_DATA, orderBean)
                // launch returns Unit, so startActivity runs only when no launcher is given, and
                // only the launcher path lets the caller receive RESULT_OK.
                activityResultLauncher?.launch(intent) ?: c.startActivity(intent)
            }
        }
    }

}
