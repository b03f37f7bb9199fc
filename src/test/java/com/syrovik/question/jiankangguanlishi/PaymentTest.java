package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.MyOrderActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.WaitToPaymentOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Job 30: an unpaid order from 我的订单 is paid by 微信 and by 支付宝; neither can pay here, so both end unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private static final ProxySelector SYSTEM = ProxySelector.getDefault();

    @Before
    public void setUp() {
        AppTestSupport.beginBehindSignatureCheck();
        // no payment service can be had: every host but the server stand-in (loopback) leads to a closed port
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(uri.getScheme().equals("socket") ? Proxy.Type.SOCKS : Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(SYSTEM);
    }

    @Test
    public void weChatAndAlipayEndUnpaid() {
        AppTestSupport.logIn("13800000301", false);
        String orderNo = AppTestSupport.newOrder("yjkgls_vip_1");

        MyOrderActivity myOrders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = myOrders.findViewById(R.id.rvMyOrder);
        TabLayout tabs = myOrders.findViewById(R.id.tlMyOrder);
        tabs.getTabAt(1).view.performClick(); // 待支付
        waitUntil("the unpaid order", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.btnItemOrderListPayment).performClick();
        WaitToPaymentOrderActivity pay = startNext(myOrders, WaitToPaymentOrderActivity.class);
        assertEquals(orderNo, ((TextView) pay.findViewById(R.id.tvWaitToPaymentOrderNumber)).getText().toString());

        // 微信: no WeChat app here, the SDK refuses the request and the page stays
        pay.findViewById(R.id.rbWaitToPaymentPayTypeWeiXin).performClick();
        pay.findViewById(R.id.tvWaitToPaymentPaySure).performClick();
        waitUntil("WeChat to refuse", () -> ShadowLog.getLogsForTag("yjkgls").stream().anyMatch(l -> l.msg.equals("sendReq:false")));
        assertNull(shadowOf(pay).getNextStartedActivity());

        // 支付宝: no Alipay app and no Alipay server; the SDK answers and the page says 支付失败
        // (the SDK takes a call within 3 s of the previous one - of boot on Robolectric's clock - for a repeat)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pay.findViewById(R.id.rbWaitToPaymentPayTypeZhiFuBao).performClick();
        pay.findViewById(R.id.tvWaitToPaymentPaySure).performClick();
        waitUntil("the Alipay result", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertFalse(PreferenceUtils.getInstance().isVip());

        // the order stays unpaid in 我的订单
        pay.findViewById(R.id.ivTitleBarBack).performClick();
        tabs.getTabAt(2).view.performClick(); // 已支付
        waitUntil("no paid order", () -> list.getChildCount() == 0);
        tabs.getTabAt(1).view.performClick();
        waitUntil("the order still unpaid", () -> list.getChildCount() == 1);
        assertEquals(orderNo, ((TextView) list.getChildAt(0).findViewById(R.id.tvItemOrderListOrderNumber)).getText().toString());
    }
}
