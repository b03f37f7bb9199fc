/*
 * Opens server-backed pages and checks what they show. 联系客服 and 关于我们 are reached from the 我的 tab,
 * and each page's text is awaited until it is non-empty, then compared trimmed. MyCoursesActivity
 * is checked twice: once against the server's empty answer, and once with the shared request
 * client swapped for one that cannot connect. The swap changes a static field that every later
 * test reads, so it is always restored in a finally block.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AboutUsActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ContactServiceActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MyCoursesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 21, 22: 联系客服 and 关于我们 on the 我的 tab show the server's HTML; MyCoursesActivity (job 36) shows the server's empty list. */
@RunWith(RobolectricTestRunner.class)
public class ServerPagesTest {
    @Before
    public void setUp() {
        AppTestSupport.beginBehindSignatureCheck();
    }

    @Test
    public void contactServiceAndAboutUs() {
        // openMyTab returns the main screen on 我的, and both items are tapped on that same
        // instance.
        MainActivity main = AppTestSupport.openMyTab();
        main.findViewById(R.id.itemViewMyContactService).performClick();
        // The text must match in full, line breaks included, after trimming.
        assertEquals("客服时间：周一至周五 9:00-18:00\n\n客服邮箱：service@questionbank.example\n\n支付或会员问题请附上订单号。",
                shown(startNext(main, ContactServiceActivity.class), R.id.tvContactServiceContent));

        main.findViewById(R.id.itemViewMyAboutUs).performClick();
        assertEquals("健康管理师题库\n\n为健康管理师职业资格考试备考提供章节练习、专项练习、模拟考试、错题本、收藏与笔记，题库随考试大纲更新。",
                shown(startNext(main, AboutUsActivity.class), R.id.tvAboutUsContent));
    }

    @Test
    public void noCoursesShowsNoData() {
        AppTestSupport.logIn("13900000701", false);
        MyCoursesActivity courses = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
        // waitUntil serves here as a fixed wall-clock wait of about 1.5 s. Its condition reads
        // only the clock, which gives the empty answer time to arrive before the empty state is
        // checked.
        long end = System.currentTimeMillis() + 1500;
        waitUntil("the server's answer", () -> System.currentTimeMillis() > end);
        assertEquals(View.VISIBLE, courses.findViewById(R.id.includeNoData).getVisibility());
        // The adapter must exist and hold no items. A missing adapter would throw rather than
        // pass.
        assertEquals(0, ((RecyclerView) courses.findViewById(R.id.rvMyCourses)).getAdapter().getItemCount());
    }

    /** The request of the courses failing (no connection to the server) is shown as a message; the page stays. */
    @Test
    public void coursesRequestFailingIsShown() {
        // Keeps the shared static client so the finally block can put it back. Otherwise later
        // tests in the same JVM would keep the unreachable address.
        Object server = ReflectionHelpers.getStaticField(NetworkRequestUtils.class, "networkRequest");
        ReflectionHelpers.setStaticField(NetworkRequestUtils.class, "networkRequest", new NetworkRequestUtils("http://127.0.0.1:9/"));
        try {
            // Toasts are counted first, so any new toast, whatever its text, marks the failure as
            // shown.
            int toasts = ShadowToast.shownToastCount();
            MyCoursesActivity courses = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
            waitUntil("the failure shown", () -> ShadowToast.shownToastCount() > toasts);
            // The no-data view must be visible after a failure too, not only after an empty
            // answer.
            assertEquals(View.VISIBLE, courses.findViewById(R.id.includeNoData).getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(NetworkRequestUtils.class, "networkRequest", server);
        }
    }

    /**
     * Waits until the view has any text, then returns it trimmed. An empty text from the server
     * would make this wait run until waitUntil gives up.
     */
    private static String shown(Activity page, int id) {
        TextView view = page.findViewById(id);
        waitUntil("the server's text", () -> view.getText().length() > 0);
        return view.getText().toString().trim();
    }
}
