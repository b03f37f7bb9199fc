/*
 * Sends feedback two ways and checks what reaches the QuestionBankServer returned by the setup:
 * the 意见反馈 page from the My tab, and the 纠错 page from an answer page. Each test submits through
 * the UI, waits until the page is finishing and checks the 提交成功 toast. assertLastFeedback then
 * reads the server's feedback list and compares the content and userId of the last entry.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerResolveFeedBackActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.FeedbackActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import questionbank.server.QuestionBankServer;

/** Jobs 19, 20: 纠错 on an answer page and 意见反馈 on the 我的 tab reach the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Kept from setUp so that assertLastFeedback can read what the server received.
     */
    private QuestionBankServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.beginBehindSignatureCheck();
    }

    @Test
    public void feedbackFromTheMyTab() {
        MainActivity main = AppTestSupport.openMyTab();
        // No one logs in here, so the test waits until a visitor id has been stored before
        // submitting.
        waitUntil("the visitor id", () -> !PreferenceUtils.getInstance().getVisitorUserId().isEmpty());
        main.findViewById(R.id.itemViewMyFeedback).performClick();
        FeedbackActivity feedback = startNext(main, FeedbackActivity.class);
        // Submitting with an empty field only shows a toast, and the page stays open.
        feedback.findViewById(R.id.btnFeedbackSubmit).performClick();
        assertEquals("请输入评论问题详情", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btnFeedbackSubmit).performClick();
        // A finishing page marks a completed submission, and only then are the toast and server
        // checked.
        waitUntil("the submission", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertLastFeedback("希望增加夜间模式");
    }

    @Test
    public void errorReportOfAQuestion() {
        AnswerQuestionActivity page = AppTestSupport.openLeaf(AppTestSupport.openChapter(), 0);
        page.findViewById(R.id.tvQuestionAnswerFeedback).performClick();
        AnswerResolveFeedBackActivity report = startNext(page, AnswerResolveFeedBackActivity.class);
        ViewGroup reasons = report.findViewById(R.id.llAnswerFeedbackOptionsContent);
        // Child 2 is the third reason, 有错别字, as the next line confirms.
        reasons.getChildAt(2).performClick();
        assertEquals("有错别字", ((TextView) reasons.getChildAt(2)).getText().toString());
        ((EditText) report.findViewById(R.id.etAnswerFeedback)).setText("解析第二句有错字");
        report.findViewById(R.id.btnAnswerFeedbackSubmit).performClick();
        waitUntil("the submission", report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The chosen reason and the typed text reach the server joined by a full-width semicolon.
        assertLastFeedback("有错别字；解析第二句有错字");
    }

    private void assertLastFeedback(String content) {
        List<Map<String, String>> all = server.feedbacks();
        // all.size() - 1 picks the last entry; an empty list would throw IndexOutOfBoundsException
        // here.
        assertEquals(content, all.get(all.size() - 1).get("content"));
        assertEquals(PreferenceUtils.getInstance().getUserId(), all.get(all.size() - 1).get("userId"));
    }
}
