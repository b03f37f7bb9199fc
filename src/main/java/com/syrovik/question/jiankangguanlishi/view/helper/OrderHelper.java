/*
 * Creates an order on the server. generateOrder packs the order fields into a request map and
 * sends it through the shared API service. It then passes the resulting order to the listener, or
 * shows the error as a toast.
 */
package com.syrovik.question.jiankangguanlishi.view.helper;

import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.network.api.APIService;
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver;
import com.syrovik.question.jiankangguanlishi.network.entity.OrderBean;
import com.syrovik.question.jiankangguanlishi.network.entity.base.BaseBean;
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException;
import com.syrovik.question.jiankangguanlishi.utils.ToastUtilsKt;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单帮助类：生成订单
 */
public class OrderHelper {

    /**
     * 生成订单
     *
     * @param orderTitle 订单名称
     * @param parentId   课程id，会员订单为空
     * @param typeCode   会员选项id
     * @param amount     价格
     * @param orderType  订单类型 2：会员
     * @param vipMonth   会员月数
     */
    public void generateOrder(String orderTitle, String parentId, String typeCode, String amount, int orderType,
                              String vipMonth, IOrderListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderTitle", orderTitle);
        // HashMap accepts null values, so a membership order can pass a null parentId.
        map.put("parentId", parentId);
        map.put("typeCode", typeCode);
        map.put("amount", amount);
        map.put("orderType", orderType);
        map.put("vipMonth", vipMonth);
        // appCode is fixed here, while versionNo comes from the same request info that
        // RequestInterceptor also sends as headers.
        map.put("appCode", "yjkgls");
        map.put("versionNo", NetworkRequestUtils.getInstance().getNetworkRequestInfo().getVersion());

        NetworkRequestUtils.getInstance().getService(APIService.class)
            .generateOrder(map)
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<BaseBean<OrderBean>>() {
                @Override
                public void onSuccess(BaseBean<OrderBean> data) {
                    // With no listener, a successful order has no effect here.
                    if (listener != null) {
                        listener.onGenerateOrderSuccess(data.getData());
                    }
                }

                @Override
                public void onFail(HandleHttpException.ResponseException e) {
                    // Failures never reach the listener, so the user sees only the toast.
                    // ResponseException fills msg with a fallback when it is empty.
                    ToastUtilsKt.toast(e.msg);
                }
            }));
    }

    public interface IOrderListener {
        void onGenerateOrderSuccess(OrderBean order);
    }
}
