/*
 * Shows the user's orders in a tabbed list filtered to all, unpaid or paid orders. Selecting a tab
 * sets defaultOrderType. getOrderList then sends that type to the server and fills the adapter
 * through setListData, dropping any reply whose type is no longer selected. Each row's pay button
 * opens the payment page, and an OK result from that page reloads the list. Each row's cancel
 * button asks for confirmation, removes the row at once and reloads the list after the server
 * answers.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.databinding.ActivityMyOrderBinding
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.api.APIService
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.entity.OrderBean
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.LogUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.adapter.MyOrderListAdapter
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import okhttp3.ResponseBody
import org.json.JSONObject

class MyOrderActivity : BaseActivity<ActivityMyOrderBinding>() {
    companion object {
        /**
         * These values are sent to the server as strings, e.g. TYPE_ORDER_ALL goes out as "-1".
         */
        private const val TYPE_ORDER_ALL: Int = -1 //全部
        private const val TYPE_ORDER_NO_PAYMENT: Int = 0 //待支付
        private const val TYPE_ORDER_PAYMENT: Int = 1 //已支付
    }

    /**
     * Assigned in initRecyclerView, which initData runs before the first getOrderList, so replies
     * and row clicks find it set.
     */
    private lateinit var adapter: MyOrderListAdapter

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the result API requires; only RESULT_OK reloads, so a payment page closed any other way
     * leaves the list untouched.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                getOrderList()
            }
        }

    /**
     * The order must match the positions 0, 1, 2 that onTabSelected maps to the order types.
     */
    private val titles = arrayListOf("全部", "待支付", "已支付")

    //已支付类型 0待支付、1已支付 -1默认全部
    private var defaultOrderType = TYPE_ORDER_ALL

    override fun setLayoutViewBinding(): ActivityMyOrderBinding {
        return ActivityMyOrderBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Tabs and adapter are set up before the first load because setListData writes into the
     * adapter.
     */
    override fun initData() {
        initTitleBar("我的订单", true, false)
        initTab()
        initRecyclerView()
        getOrderList()
    }

    private fun initTab() {
        // Clearing first keeps a repeated call from duplicating the tabs.
        binding.tlMyOrder.removeAllTabs()
        titles.forEach {
            binding.tlMyOrder.newTab().apply {
                text = it
                binding.tlMyOrder.addTab(this)
            }
        }

        //设置TabLayout的切换监听
        binding.tlMyOrder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //切换选中后执行
                tab?.let {
                    // There is no else branch, so any other position keeps the previous type.
                    when (tab.position) {
                        0 -> {
                            defaultOrderType = TYPE_ORDER_ALL
                        }

                        1 -> {
                            defaultOrderType = TYPE_ORDER_NO_PAYMENT
                        }

                        2 -> {
                            defaultOrderType = TYPE_ORDER_PAYMENT
                        }
                    }
                }
                // This runs even when tab is null, reloading with the current type.
                getOrderList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun initRecyclerView() {
        val rvMyOrder = binding.rvMyOrder
        rvMyOrder.layoutManager = LinearLayoutManager(this@MyOrderActivity)
        adapter = MyOrderListAdapter(R.layout.item_my_order_list)
        adapter.addChildClickViewIds(
            R.id.btnItemOrderListPayment,
            R.id.btnItemOrderListCancel
        )
        // position indexes adapter.data, the list last passed to setList or left after remove.
        adapter.setOnItemChildClickListener { _, view, position ->
            val itemData = adapter.data[position]
            when (view.id) {
                R.id.btnItemOrderListPayment -> {
                    paymentOrder(itemData)
                }

                R.id.btnItemOrderListCancel -> {
                    cancelOrder(itemData)
                }
            }
        }
        rvMyOrder.adapter = adapter
    }

    private fun paymentOrder(order: OrderBean) {
        // orderType is converted with toInt, and the launcher is passed so the page's result
        // reaches the callback above.
        WaitToPaymentOrderActivity.skipToWaitToPaymentOrderPage(
            activityResultLauncher,
            this@MyOrderActivity,
            order.orderType.toInt(),
            order
        )
    }

    private fun cancelOrder(order: OrderBean) {
        AlertDialog.Builder(this@MyOrderActivity)
            .setTitle("提示")
            .setMessage("是否取消该订单？")
            .setPositiveButton("确定") { di, i ->
                adapter.remove(order)
                NetworkRequestUtils.getInstance()
                    .getService(APIService::class.java)
                    .cancelOrder(order.orderNo)
                    .compose(NetworkRequestUtils.getInstance().schedulersTransform(object :
                        BaseObserver<ResponseBody>() {
                        override fun onSuccess(data: ResponseBody) {
                            data.string()
                            getOrderList()
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {
                            toast(e.msg)
                            getOrderList() // 取消失败，重新加载订单列表
                        }

                    }))
                di.dismiss()
            }
            .setNegativeButton("取消") { di, i ->
                di.dismiss()
            }
            .create()
            .show()

    }

    internal fun getOrderList() {
        // The type is captured at request time so the reply can be matched against the tab
        // selected when it arrives.
        val orderType = defaultOrderType
        NetworkRequestUtils.getInstance()
            .getService(APIService::class.java)
            .getOrderList(defaultOrderType.toString())
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(object :
                BaseObserver<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    val result = data.string()
                    LogUtils.logInfo("订单列表： $result")
                    // Example: the "-1" list is requested, then the paid tab sets the type to 1;
                    // the reply carries orderType -1, which differs from 1, so it is discarded.
                    if (orderType == defaultOrderType) setListData(result) // 已切换tab的旧结果不显示
                }

                override fun onFail(e: HandleHttpException.ResponseException) {
                    toast(e.msg)
                }
            }))
    }

    private fun setListData(result: String) {
        // Expects {"data":{"content":[...]}}; a missing data or content leaves the current list
        // shown, and unparsable text makes JSONObject throw.
        val data = JSONObject(result).optJSONObject("data")
        data?.let {
            val array = it.optJSONArray("content")
            array?.let {
                // The anonymous subclass keeps the generic element type available for Gson.
                val listType = object : TypeToken<List<OrderBean>>() {
                }.type
                val list = Gson().fromJson<List<OrderBean>>(
                    array.toString(),
                    listType
                )
                adapter.setList(list)
            }
        }
    }

    override fun onBack() {
        super.onBack()
        finish()
    }


}
