package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ChapterListActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.LoginActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MemberCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import questionbank.server.QuestionBankServer;

/** Job 10's member check: a non-member is stopped at the 10th question of a practice; a paid order, learnt on the next start, lifts it. */
@RunWith(RobolectricTestRunner.class)
public class MemberGateTest {
    private QuestionBankServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.beginBehindSignatureCheck();
    }

    @Test
    public void stoppedAtTheTenthQuestionUntilPaid() {
        // 第一章 → 第一节 (12 questions) → the 10th by the answer card
        PreferenceUtils.getInstance().setTypeId("1");
        Intent chapter = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class)
                .putExtra("topicCode", "jkgl301").putExtra("topicTitle", "第一章 健康管理概论").putExtra("parentIdAll", "jkgl3");
        ChapterListActivity chapters = Robolectric.buildActivity(ChapterListActivity.class, chapter).setup().get();
        RecyclerView leaves = chapters.findViewById(R.id.rvTopicList);
        waitUntil("the leaves", () -> leaves.getChildCount() == 2);
        leaves.getChildAt(0).performClick();
        waitUntil("the practice", () -> shadowOf(chapters).peekNextStartedActivity() != null);
        AnswerQuestionActivity practice = startNext(chapters, AnswerQuestionActivity.class);
        ViewGroup options = practice.findViewById(R.id.llQuestionOptions);
        waitUntil("the first question", () -> options.getChildCount() > 0);
        practice.findViewById(R.id.tvAnswerCard).performClick();
        RecyclerView card = ShadowDialog.getLatestDialog().findViewById(R.id.rvCouseNameList);
        waitUntil("the answer card", () -> card.getChildCount() == 12);
        card.getChildAt(9).performClick();
        assertEquals("10", ((TextView) practice.findViewById(R.id.tvQuestionCurrentIndex)).getText().toString());

        // a guest is led to log in
        AlertDialog dialog = choose(options);
        assertEquals("您未登录，前往【登录】页面进行登录", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the login page", () -> shadowOf(practice).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(practice).getNextStartedActivity().getComponent().getClassName());

        // a person logged in but not a member is led to the member centre
        AppTestSupport.logIn("13800000101", false);
        dialog = choose(options);
        assertEquals("您尚未开通题库，加入VIP进行授权", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the member centre", () -> shadowOf(practice).peekNextStartedActivity() != null);
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(practice).getNextStartedActivity().getComponent().getClassName());

        // the test marks a 12-month order paid; the app learns it on its next start and shows the due date
        server.markPaid(AppTestSupport.newOrder("yjkgls_vip_12"));
        PreferenceUtils.getInstance().setDefaultFirstTypeCode("jkgl");
        PreferenceUtils.getInstance().setDefaultTypeCode("jkgl3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the member refresh", () -> PreferenceUtils.getInstance().isVip());
        ((TabLayout) main.findViewById(R.id.tlMainTab)).getTabAt(1).view.performClick();
        waitUntil("the My tab", () -> main.findViewById(R.id.tvTabMyRemindText).isShown());
        assertEquals("会员到期时间：" + LocalDate.now().plusMonths(12),
                ((TextView) main.findViewById(R.id.tvTabMyRemindText)).getText().toString());

        // the member is not stopped at the 10th question: the option is ticked
        assertSame(dialog, choose(options));
        assertEquals("1", options.getChildAt(0).findViewById(R.id.tvItemOptionTitle).getTag());
    }

    /** Touches the first option of the question shown; returns the dialog shown last. */
    private static AlertDialog choose(ViewGroup options) {
        options.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }
}
