/*
 * Walks from the My tab of MainActivity to the order list with one unpaid and one paid order
 * created on the test server. It checks the 全部, 待支付 and 已支付 tabs with their buttons, then cancels
 * the unpaid order through its confirmation dialog. The server handle from setUp marks one order
 * paid before the screen opens. After the cancel, orders queries the app's API service directly,
 * so the change is confirmed on the server as well as in the list. orderNo reads the order number
 * shown in a row.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.network.api.APIService;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MyOrderActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import questionbank.server.QuestionBankServer;

/** Job 31: 我的订单 from the My tab lists all / unpaid / paid orders, and an unpaid one can be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
    /**
     * The handle returned by the shared setup, kept so the test can mark an order paid directly on
     * the server.
     */
    private QuestionBankServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.beginBehindSignatureCheck();
    }

    @Test
    public void tabsThenCancelAnUnpaidOrder() throws Exception {
        AppTestSupport.logIn("13800000311", false);
        // Two orders for different products; only the second is marked paid, so each status tab
        // holds exactly one.
        String unpaid = AppTestSupport.newOrder("yjkgls_vip_1");
        String paid = AppTestSupport.newOrder("yjkgls_vip_3");
        server.markPaid(paid);
        // a returning person: the subject is chosen
        PreferenceUtils.getInstance().setDefaultFirstTypeCode("jkgl");
        PreferenceUtils.getInstance().setDefaultTypeCode("jkgl3");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tlMainTab)).getTabAt(1).view.performClick();
        // The My tab's content is shown only after the tab switch, so the wait polls isShown on
        // the order entry before tapping it.
        waitUntil("the My tab", () -> main.findViewById(R.id.itemViewMyOrder).isShown());
        main.findViewById(R.id.itemViewMyOrder).performClick();
        MyOrderActivity myOrders = startNext(main, MyOrderActivity.class);
        RecyclerView list = myOrders.findViewById(R.id.rvMyOrder);
        TabLayout tabs = myOrders.findViewById(R.id.tlMyOrder);

        waitUntil("all orders", () -> list.getChildCount() == 2); // 全部, newest first
        // The paid order was created second, so newest-first puts it on top.
        assertEquals(paid, orderNo(list.getChildAt(0)));
        assertEquals(unpaid, orderNo(list.getChildAt(1)));
        tabs.getTabAt(2).view.performClick(); // 已支付: no buttons
        waitUntil("the paid order", () -> list.getChildCount() == 1 && paid.equals(orderNo(list.getChildAt(0))));
        // Paid rows hide both the cancel and the pay buttons.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btnItemOrderListCancel).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btnItemOrderListPayment).getVisibility());
        // The total uses a full-width colon and yen sign, with two decimals.
        assertEquals("合计：￥88.00", ((TextView) list.getChildAt(0).findViewById(R.id.tvItemOrderListPrice)).getText().toString());
        tabs.getTabAt(1).view.performClick(); // 待支付
        waitUntil("the unpaid order", () -> list.getChildCount() == 1 && unpaid.equals(orderNo(list.getChildAt(0))));
        // An unpaid row shows the pay button.
        assertTrue(list.getChildAt(0).findViewById(R.id.btnItemOrderListPayment).isShown());

        // 取消订单 → 确认 → gone from the unpaid tab and from the server
        list.getChildAt(0).findViewById(R.id.btnItemOrderListCancel).performClick();
        // The cancel tap shows an AlertDialog; getLatestDialog finds it without a reference from
        // the activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否取消该订单？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming with the positive button starts the cancel; the row leaves the unpaid tab.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the unpaid tab emptied", () -> list.getChildCount() == 0);
        // The app's own API service, called from the test to read the server's state.
        APIService api = NetworkRequestUtils.getInstance().getService(APIService.class);
        waitUntil("the order cancelled on the server", () -> orders(api, "0").isEmpty()); // the row goes before the server answers
        // After the cancel, the query with type -1 returns only the paid order.
        assertEquals(Arrays.asList(paid), orders(api, "-1"));
    }

    private static List<String> orders(APIService api, String type) {
        try {
            // Reads data.content from the response body and collects each entry's orderNo in the
            // order the server sends them.
            JSONArray content = new JSONObject(api.getOrderList(type).blockingFirst().string()).getJSONObject("data").getJSONArray("content");
            List<String> out = new ArrayList<>();
            for (int i = 0; i < content.length(); i++) {
                out.add(content.getJSONObject(i).getString("orderNo"));
            }
            return out;
        } catch (Exception e) {
            // A network or JSON failure becomes an AssertionError, so the test fails with the
            // cause attached.
            throw new AssertionError(e);
        }
    }

    /**
     * The order number as the row shows it, compared with the numbers newOrder returned.
     */
    private static String orderNo(View row) {
        return ((TextView) row.findViewById(R.id.tvItemOrderListOrderNumber)).getText().toString();
    }
}
