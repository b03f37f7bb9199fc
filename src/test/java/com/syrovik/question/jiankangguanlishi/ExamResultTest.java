/*
 * Covers submitting a chapter practice and the result page. submit opens the answer card, presses
 * 提交, confirms the unfinished-questions dialog and returns the started result page; pause waits a
 * little over one second. One test has a member submit one wrong and one right answer and then
 * open the full and wrong-only explanations. One has a guest sent to login with the practice left
 * unsubmitted. One uses question mode 2, where reopening a section offers only its unanswered
 * questions and a finished section can be reset.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AnswerQuestionTest.*;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovik.question.jiankangguanlishi.utils.ConstantUtils;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ChapterListActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ExamResultActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;

/** Job 12: submitting (a member; a guest is asked to log in) and the result page with 全部解析 / 错题解析. */
@RunWith(RobolectricTestRunner.class)
public class ExamResultTest {
    @Before
    public void setUp() {
        beginBehindSignatureCheck();
    }

    @After
    public void studyModeAgain() {
        // DEFAULT_QUESTION_TYPE_CURRENT_MODE is static and keeps its value from one test to the
        // next; the third test sets it to 2, so restoring 1 keeps later tests in the mode they
        // expect.
        ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE = 1;
    }

    static ExamResultActivity submit(AnswerQuestionActivity a) {
        a.findViewById(R.id.tvAnswerCard).performClick();
        press("提交");
        // submit is used only while questions remain unanswered, so the unfinished-questions
        // dialog must appear before 确定.
        assertTrue(dialogTexts().contains("您还有题目未做完，确定交卷吗"));
        press("确定");
        return startNext(a, ExamResultActivity.class);
    }

    static void pause() {
        long start = System.currentTimeMillis();
        // The polled condition ends the wait once more than 1000 ms of wall-clock time have
        // passed.
        waitUntil("a moment", () -> System.currentTimeMillis() - start > 1000);
    }

    @Test
    public void memberSubmitsAndReadsTheExplanations() {
        logIn("13800000030", true);
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        tap(a, 1); // wrong
        answered("jkgl30101", 1);
        swipe(a.findViewById(R.id.questionScroll), true);
        tap(a, 1); // right
        answered("jkgl30101", 2);
        ExamResultActivity r = submit(a);
        // The right count is 1 because the first answer was wrong and the second right.
        waitUntil("the right count", () -> text(r, R.id.tvExamResultRightCount).equals("1"));
        // The result list has one row per question of the section, 12 here, whether answered or
        // not; this matches the 1/12 below.
        assertEquals(12, ((RecyclerView) r.findViewById(R.id.rvExamResult)).getAdapter().getItemCount());
        // isSubmit turns to 1 for the practice whose id the answer page holds.
        waitUntil("the practice finished", () -> db().getMkQuestionDao().getMkQuestion(a.getMkQuestionId()).blockingFirst().isSubmit == 1);

        r.findViewById(R.id.tvExamResultAllResolve).performClick();
        AnswerQuestionActivity all = shown(startNext(r, AnswerQuestionActivity.class));
        assertEquals("1/12", index(all));
        assertEquals(View.VISIBLE, all.findViewById(R.id.clQuestionResolveLayout).getVisibility());
        // Option index 1 was tapped for the first question, which shows as B.
        assertTrue(text(all, R.id.tvQuestionUserAnswerText).contains("B"));
        r.findViewById(R.id.tvExamResultErrorResolve).performClick();
        AnswerQuestionActivity wrong = shown(startNext(r, AnswerQuestionActivity.class));
        // "1/1": only one answer was wrong, so the wrong-only view holds one question.
        assertEquals("1/1", index(wrong));
        assertTrue(text(wrong, R.id.tvQuestionAnswerResolveContent).contains("控制健康危险因素"));
    }

    @Test
    public void guestIsAskedToLogInBeforeSubmitting() {
        // No login happens here, so the person is a guest.
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        tap(a, 0);
        answered("jkgl30101", 1);
        a.findViewById(R.id.tvAnswerCard).performClick();
        press("提交");
        assertTrue(dialogTexts().contains("您当前为游客登录"));
        press("登录/注册");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Because the guest was stopped, the practice keeps isSubmit 0.
        assertEquals(0, db().getMkQuestionDao().getMkQuestion(a.getMkQuestionId()).blockingFirst().isSubmit);
    }

    @Test
    public void withoutStudyModeTheNextFollowsTheLastSubmitsAndTheListRedoes() {
        logIn("13800000031", true);
        ChapterListActivity sections = openChapter();
        AnswerQuestionActivity a = openLeaf(sections, 1); // 13 B, 14 B, 15 A,B,C
        // The third question is the multiple-choice one, so its three options are ticked and then
        // confirmed with the button.
        swipeTo(a, "3");
        tap(a, 0, 1, 2);
        a.findViewById(R.id.btnMultipleChooseSure).performClick();
        answered("jkgl30102", 1);
        // Submitting here leaves the other two questions of the section unanswered.
        submit(a);

        ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE = 2; // what QuestionModeDialog's 保存 stores without 学习模式
        // In mode 2 only the unanswered questions come back, so the index starts at 1/2.
        AnswerQuestionActivity rest = openLeaf(sections, 1); // the two not answered yet
        assertEquals("1/2", index(rest));
        tap(rest, 1);
        // Tapping a single-choice option moves on by itself, from 1/2 to 2/2.
        assertEquals("2/2", index(rest));
        tap(rest, 1);
        // Answering the last question opens the result page directly, with no submit dialog.
        ExamResultActivity r = startNext(rest, ExamResultActivity.class);
        // Three right answers across both rounds: 13 B, 14 B and 15 A,B,C.
        waitUntil("the right count", () -> text(r, R.id.tvExamResultRightCount).equals("3"));
        answered("jkgl30102", 3);
        assertEquals("[13, 14, 15]", records("jkgl30102").stream().map(answer -> answer.questionId).sorted().collect(Collectors.toList()).toString()); // each answer kept with its own question
        // no wrong answer: 错题解析 finds no question and closes its loading dialog
        r.findViewById(R.id.tvExamResultErrorResolve).performClick();
        startNext(r, AnswerQuestionActivity.class);
        // The latest dialog is the loading dialog started by 错题解析; it must close even though no
        // question was found.
        waitUntil("the loading dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());

        // the finished section offers to start again; what is answered afterwards stays
        ((RecyclerView) sections.findViewById(R.id.rvTopicList)).getChildAt(1).performClick();
        waitUntil("the question", () -> dialogTexts().contains("您已做完本章节，是否需要重新答题？"));
        press("确定");
        String userId = PreferenceUtils.getInstance().getUserId();
        // Both the answer records and the practices of the section must be gone before going on.
        waitUntil("the section cleared", () -> records("jkgl30102").isEmpty()
                && db().getMkQuestionDao().getMkQuestionListByItemCode(userId, "jkgl30102").blockingFirst().isEmpty());
        pause();
        // After the confirm, the section list may already have started the answer page; if nothing
        // has started by the end of the pause, the test opens the section itself.
        AnswerQuestionActivity again = shadowOf(sections).peekNextStartedActivity() != null
                ? shown(startNext(sections, AnswerQuestionActivity.class)) : openLeaf(sections, 1);
        // "1/3": after the reset all three questions are offered again.
        assertEquals("1/3", index(again));
        tap(again, 1);
        answered("jkgl30102", 1);
        pause();
        // The pause gives any delayed clearing time to run, and the one new record must still be
        // there afterwards.
        assertEquals(1, records("jkgl30102").size());
    }
}
