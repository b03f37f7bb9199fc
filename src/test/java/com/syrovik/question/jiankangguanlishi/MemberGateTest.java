package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.openChapter;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.openLeaf;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import questionbank.server.QuestionBankServer;

/**
 * Job 10's member check once paid (the stop of guests and non-members is in AnswerQuestionTest): a paid order, learnt from
 * the server on the next start, shows the due date and lets the person past the 10th question.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberGateTest {
    private QuestionBankServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.beginBehindSignatureCheck();
    }

    @Test
    public void paidOrderLiftsTheStopAtTheTenthQuestion() {
        AppTestSupport.logIn("13800000101", false);
        // the test marks a 12-month order paid; the app learns it on its next start and shows the due date
        server.markPaid(AppTestSupport.newOrder("yjkgls_vip_12"));
        // The practice page is opened before MainActivity starts, so it exists while the person is
        // still a non-member; the 10th question below checks that this already open page follows
        // the new member state.
        AnswerQuestionActivity practice = openLeaf(openChapter(), 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The paid order reaches the preferences only through the refresh MainActivity runs on
        // start; the My tab assertions would race it without this wait.
        waitUntil("the member refresh", () -> PreferenceUtils.getInstance().isVip());
        ((TabLayout) main.findViewById(R.id.tlMainTab)).getTabAt(1).view.performClick();
        waitUntil("the My tab", () -> main.findViewById(R.id.tvTabMyRemindText).isShown());
        // LocalDate prints as yyyy-MM-dd, so the app must show the due date in that form, 12
        // months on from today.
        assertEquals("会员到期时间：" + LocalDate.now().plusMonths(12),
                ((TextView) main.findViewById(R.id.tvTabMyRemindText)).getText().toString());

        // the 10th question by the answer card: the member's touch ticks the option, no dialog stops it
        practice.findViewById(R.id.tvAnswerCard).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        RecyclerView numbers = card.findViewById(R.id.rvCouseNameList);
        // The card holds 12 numbers; child 9 is the 10th question, the first one past the stop.
        waitUntil("the answer card", () -> numbers.getChildCount() == 12);
        numbers.getChildAt(9).performClick();
        assertEquals("10", ((TextView) practice.findViewById(R.id.tvQuestionCurrentIndex)).getText().toString());
        ViewGroup options = practice.findViewById(R.id.llQuestionOptions);
        // The option is driven by a raw down event at (1,1), the person's touch, rather than a
        // click; idling the main looper then runs whatever the touch posted.
        options.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The answer card is still the latest dialog, so no stopping dialog was opened by the
        // touch.
        assertSame(card, ShadowDialog.getLatestDialog());
        // A tag of "1" on the option's title is what this test takes as ticked.
        assertEquals("1", options.getChildAt(0).findViewById(R.id.tvItemOptionTitle).getTag());
    }
}
