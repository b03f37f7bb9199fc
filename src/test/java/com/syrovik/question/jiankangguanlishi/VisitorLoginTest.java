/*
 * Robolectric tests that start MainActivity and check the login state it leaves in
 * PreferenceUtils, for a visitor and for a logged-in member. Each step builds a fresh activity,
 * then polls with waitUntil until a stored value changes. Both tests share the PreferenceUtils
 * singleton, so each step's outcome depends on the values the step before it left there. The
 * second test swaps the static networkRequest field of NetworkRequestUtils by reflection to send
 * requests to a dead address, and restores it in a finally block.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.network.api.APIService;
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** Job 4: the main screen logs a visitor in, or refreshes the logged-in user from the server. */
@RunWith(RobolectricTestRunner.class)
public class VisitorLoginTest {
    private PreferenceUtils prefs;

    @Before
    public void setUp() {
        AppTestSupport.beginBehindSignatureCheck();
        prefs = PreferenceUtils.getInstance();
    }

    @Test
    public void visitorGetsTheSameIdForTheSameDevice() {
        List<String> logged = new ArrayList<>();
        // Keeps only records whose logger name starts with okhttp3. Attached to the root logger,
        // it still sees records from the okhttp3 loggers, because java.util.logging passes records
        // up to parent handlers by default.
        Handler okHttpLog = new Handler() {
            @Override public void publish(LogRecord r) { if (r.getLoggerName().startsWith("okhttp3")) logged.add(r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger("").addHandler(okHttpLog);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("a visitor id", () -> !prefs.getVisitorUserId().isEmpty());
        String id = prefs.getVisitorUserId(), token = prefs.getLoginToken();
        assertTrue(prefs.isVisitorLogin());
        assertFalse(token.isEmpty());
        // The handler is removed before the assertion on the collected messages, so a failure
        // there does not leave it on the root logger.
        Logger.getLogger("").removeHandler(okHttpLog);
        assertTrue(logged.toString(), logged.isEmpty()); // a build that is not debuggable logs no request or token

        prefs.setVisitorUserId("");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the visitor id again", () -> !prefs.getVisitorUserId().isEmpty());
        assertEquals(id, prefs.getVisitorUserId());
        assertFalse(token.equals(prefs.getLoginToken()));
    }

    @Test
    public void loggedInUserIsRefreshedAndLoggedOutOnlyWhenTheServerRefusesTheToken() throws Exception {
        UserBean member = AppTestSupport.logIn("13900000401", true);
        // Local member data is cleared so that the due date and VIP flag checked next can only
        // come from the server's answer.
        prefs.setVip(false);
        prefs.setVipDueDateStr("");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the member's due date", () -> !prefs.getVipDueDateStr().isEmpty());
        assertTrue(prefs.isVip());
        assertEquals(member.getVipDueDateStr(), prefs.getVipDueDateStr());
        assertEquals(String.valueOf(member.getUserId()), prefs.getLoginUserId());

        // the server cannot be reached: the person stays logged in
        Field instance = NetworkRequestUtils.class.getDeclaredField("networkRequest");
        instance.setAccessible(true);
        // Port 1 on the loopback address, where the test expects nothing to listen, so every
        // request from this instance fails.
        instance.set(null, new NetworkRequestUtils("http://127.0.0.1:1/"));
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // A failed request stores nothing the test could poll for. The wait is therefore a
            // fixed two seconds on the clock, which gives the failure time to arrive.
            long end = System.currentTimeMillis() + 2000;
            waitUntil("the failed request", () -> System.currentTimeMillis() > end);
        } finally {
            // Null is put back so the failing instance does not reach the later steps.
            instance.set(null, null);
        }
        assertTrue(prefs.isLogin());
        assertEquals("13900000401", prefs.getUserName());

        // the server does not know the token: logged out
        prefs.setLoginToken("unknown");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the log-out", () -> !prefs.isLogin());
        assertEquals("", prefs.getUserName());
        assertEquals("", prefs.getLoginToken());
        assertFalse(prefs.isVip());
    }

    @Test
    public void aRequestToolMadeForAnotherAddressSendsThere() {
        // nothing listens there: the requests fail instead of reaching the app's server
        assertThrows(RuntimeException.class, () -> new NetworkRequestUtils("http://127.0.0.1:1/").getService(APIService.class).findById().blockingFirst());
        // blockingFirst rethrows the connection failure wrapped as a RuntimeException when it is
        // checked, so assertThrows sees the failure here.
        assertThrows(RuntimeException.class, () -> new CommonNetworkRequestUtils("http://127.0.0.1:1/").getService(APIService.class)
                .getCommonData("yjkgls", "yjkgls_v1.0.0").blockingFirst());
    }
}
