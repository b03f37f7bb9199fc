/*
 * Walks the member centre from the server's VIP options to an order on the payment page. The
 * confirm button is checked in three states: with the agreement unticked it shows a toast; ticked
 * but not logged in, it shows a dialog leading to login; logged in with the 3-month option chosen,
 * it starts the payment page. The order is then fetched from the server through the app's
 * APIService, and its number, date and amount are compared with the payment page's texts. The
 * local text helper reads a TextView's text.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.texts;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.network.api.APIService;
import com.syrovik.question.jiankangguanlishi.view.activity.LoginActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MemberCenterActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.WaitToPaymentOrderActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 29: 会员中心 lists the server's VIP options, wants the agreement ticked and a login, then creates an order shown on the payment page. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {
    @Before
    public void setUp() {
        AppTestSupport.beginBehindSignatureCheck();
    }

    @Test
    public void agreementLoginThenOrderOfTheChosenOption() throws Exception {
        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        ViewGroup options = centre.findViewById(R.id.llMemberCenterContainer);
        // Each option row adds two texts, its length and its price, giving the six below.
        waitUntil("the VIP options", () -> options.getChildCount() == 3);
        assertEquals(Arrays.asList("1个月", "￥38.00", "3个月", "￥88.00", "12个月", "￥168.00"), texts(options));

        // 未勾选会员协议
        centre.findViewById(R.id.btnSureMemberCenter).performClick();
        assertEquals("请先勾会员服务协议", ShadowToast.getTextOfLatestToast());

        // 勾选后, 未登录 → 登录对话框
        centre.findViewById(R.id.hyAgreement).performClick();
        centre.findViewById(R.id.btnSureMemberCenter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您未登录，前往【登录】页面进行登录",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button of the login dialog starts the login page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the login page", () -> shadowOf(centre).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the started intent, so the later peek only sees the
        // payment page started afterwards.
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        // 登录后选 3个月 → 订单 → 待支付订单页
        AppTestSupport.logIn("13800000291", false);
        // Child 1 is the 3个月 option at ￥88.00.
        options.getChildAt(1).performClick();
        centre.findViewById(R.id.btnSureMemberCenter).performClick();
        waitUntil("the payment page", () -> shadowOf(centre).peekNextStartedActivity() != null);
        WaitToPaymentOrderActivity pay = startNext(centre, WaitToPaymentOrderActivity.class);

        // blockingFirst waits for the response; the orders sit in the JSON body under
        // data.content.
        JSONArray orders = new JSONObject(NetworkRequestUtils.getInstance().getService(APIService.class)
                .getOrderList("0").blockingFirst().string()).getJSONObject("data").getJSONArray("content");
        // The user is new, so the one order is the one just created.
        assertEquals(1, orders.length());
        JSONObject order = orders.getJSONObject(0);
        assertEquals("88.00", order.getString("amount"));
        assertEquals("健康管理师题库会员3个月", text(pay, R.id.tvWaitToPaymentOrderCourseName));
        assertEquals("￥88.00", text(pay, R.id.tvWaitToPaymentOrderCoursePrice));
        assertEquals(order.getString("orderNo"), text(pay, R.id.tvWaitToPaymentOrderNumber));
        assertEquals("订单时间：" + order.getString("orderDate"), text(pay, R.id.tvWaitToPaymentOrderTime));
        assertEquals("订单有效期：3月", text(pay, R.id.tvWaitToPaymentOrderValidTime));
        assertEquals("确定支付￥88.00", text(pay, R.id.tvWaitToPaymentPaySure));
        assertTrue(texts(pay.getWindow().getDecorView()).contains("订单名称：健康管理师题库会员3个月"));
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
