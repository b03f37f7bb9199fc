/*
 * Robolectric tests for answering one leaf chapter (item code jkgl30101, 12 questions) in 学习模式,
 * plus static helpers that AnswerCardTest also imports. The helpers read the position text, tap
 * options by index and swipe until a number is shown. They also read the current user's answer
 * records from the database, waiting until a given count is stored. One test walks through
 * single-choice, multiple-choice and 问答 questions, then 收藏, rest, night and day colours, and
 * resuming. The other shows that question 10 needs login and membership while question 9 stays
 * free.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ChapterListActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.LoginActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MemberCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 10 (and the page colours of 34): answering the questions of a leaf chapter. */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionTest {
    @Before
    public void setUp() {
        beginBehindSignatureCheck();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Joins the two position TextViews, which together read like "1/12".
     */
    static String index(AnswerQuestionActivity a) {
        return text(a, R.id.tvQuestionCurrentIndex) + text(a, R.id.tvQuestionTotalCount);
    }

    /**
     * Option indexes count from 0, so 0 is A and 1 is B; each index is touched in turn, which on a
     * multiple-choice question selects several options before the confirm button.
     */
    static void tap(AnswerQuestionActivity a, int... options) {
        for (int option : options) {
            touch(((ViewGroup) a.findViewById(R.id.llQuestionOptions)).getChildAt(option));
        }
    }

    /**
     * Swipes forward until the position starts with number + "/", so "1" cannot match "10/12".
     */
    static void swipeTo(AnswerQuestionActivity a, String number) {
        while (!index(a).startsWith(number + "/")) {
            swipe(a.findViewById(R.id.questionScroll), true);
        }
    }

    /**
     * Reads synchronously with blockingFirst, for whatever user id getUserId returns at that
     * moment, so a login between calls changes which rows are read.
     */
    static List<Records> records(String code) {
        return db().getRecordsDao().getQuestionListByItemCode(PreferenceUtils.getInstance().getUserId(), code).blockingFirst();
    }

    /**
     * Waits for exactly count rows, then returns the one at index count - 1, which the tests treat
     * as the newest answer.
     */
    static Records answered(String code, int count) {
        waitUntil(count + " answers", () -> records(code).size() == count);
        return records(code).get(count - 1);
    }

    @Test
    public void answerSwipeCollectRestColoursAndResume() {
        logIn("13800000010", true);
        ChapterListActivity sections = openChapter();
        AnswerQuestionActivity a = openLeaf(sections, 0);
        assertEquals("单选题/判断题 1/12", text(a, R.id.tvQuestionType) + " " + index(a));
        // A wrong answer is stored with isRight 0 and is also written to the error-record table
        // for the same user and item code.
        tap(a, 1); // B; the answer is A
        Records wrong = answered("jkgl30101", 1);
        assertEquals("B 0", wrong.userAnswer + " " + wrong.isRight);
        assertEquals(1, db().getErrorRecordDao().getQuestionListByItemCode(wrong.userId + "", "jkgl30101").blockingFirst().size());
        // 学习模式: the answer given and the explanation right after answering
        assertEquals(View.VISIBLE, a.findViewById(R.id.clQuestionResolveLayout).getVisibility());
        assertTrue(text(a, R.id.tvQuestionUserAnswerText).contains("B"));
        assertTrue(text(a, R.id.tvQuestionAnswerResolveContent).contains("控制健康危险因素"));

        // Question 2 is answered right with the same option index, giving isRight 1; swiping back
        // then returns to 1/12.
        swipe(a.findViewById(R.id.questionScroll), true);
        tap(a, 1);
        assertEquals("2/12 1", index(a) + " " + answered("jkgl30101", 2).isRight);
        swipe(a.findViewById(R.id.questionScroll), false);
        assertEquals("1/12", index(a));

        swipeTo(a, "8");
        assertEquals("多选题/不定项选择题", text(a, R.id.tvQuestionType));
        // Selecting A, B and C and confirming stores one comma-joined answer, "A,B,C,", counted as
        // right.
        tap(a, 0, 1, 2);
        a.findViewById(R.id.btnMultipleChooseSure).performClick();
        Records multiple = answered("jkgl30101", 3);
        assertEquals("A,B,C, 1", multiple.userAnswer + " " + multiple.isRight);
        swipeTo(a, "11");
        assertEquals("问答题", text(a, R.id.tvQuestionType));
        // A 问答 question has no options; viewing the answer counts as the fourth record and shows
        // the explanation.
        a.findViewById(R.id.viewAnswerBtn).performClick();
        answered("jkgl30101", 4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.clQuestionResolveLayout).getVisibility());

        // 收藏, and again to take it back
        a.findViewById(R.id.tvAnswerCollection).performClick();
        waitUntil("已收藏", () -> text(a, R.id.tvAnswerCollection).equals("已收藏"));
        assertEquals(1, db().getCollectionDao().getCollectionList(wrong.userId + "", "jkgl30101").blockingFirst().size());
        a.findViewById(R.id.tvAnswerCollection).performClick();
        waitUntil("收藏", () -> text(a, R.id.tvAnswerCollection).equals("收藏"));
        assertEquals(0, db().getCollectionDao().getCollectionList(wrong.userId + "", "jkgl30101").blockingFirst().size());

        // The rest dialog opens from the timer, and 继续 closes it.
        a.findViewById(R.id.tvAnswerTime).performClick();
        assertTrue(dialogTexts().contains("休息一下"));
        press("继续");

        // 设置: night colours, then day colours
        a.findViewById(R.id.tvAnswerSetting).performClick();
        // btnLight switches the page to night colours: a #242424 background and white stem text.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLight).performClick();
        assertEquals(Color.parseColor("#242424"), ((ColorDrawable) a.findViewById(R.id.questionBody).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.tvQuestionStem)).getCurrentTextColor());
        a.findViewById(R.id.tvAnswerSetting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDaytime).performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) a.findViewById(R.id.questionBody).getBackground()).getColor());
        assertEquals(Color.BLACK, ((TextView) a.findViewById(R.id.tvQuestionStem)).getCurrentTextColor());

        // leave and come back: the practice goes on after the last answer
        a.findViewById(R.id.ivTitleBarBack).performClick();
        // Four answers were stored, the last at question 11, so reopening lands on 12/12 with the
        // same practice id.
        AnswerQuestionActivity again = openLeaf(sections, 0);
        assertEquals(a.getMkQuestionId(), again.getMkQuestionId());
        assertEquals("12/12", index(again));
    }

    @Test
    public void freeQuestionsEndAtTheTenth() {
        // There is no logIn call, so question 10 is answered while not logged in.
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        swipeTo(a, "10");
        tap(a, 0);
        assertTrue(dialogTexts().contains("您未登录，前往【登录】页面进行登录"));
        // Pressing 登录/注册 opens LoginActivity and stores questionLogin as the login flow.
        press("登录/注册");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("questionLogin", PreferenceUtils.getInstance().getLoginFlow());

        // A logged-in non-member is also stopped at question 10, this time by the membership
        // prompt, and nothing is stored.
        logIn("13800000011", false);
        tap(a, 0);
        assertTrue(dialogTexts().contains("您尚未开通题库，加入VIP进行授权"));
        press("立即购买");
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, records("jkgl30101").size());
        // Question 9 uses the confirm button, so it is multiple-choice, and its answer is saved.
        swipe(a.findViewById(R.id.questionScroll), false);
        tap(a, 0); // the 9th is free
        a.findViewById(R.id.btnMultipleChooseSure).performClick();
        answered("jkgl30101", 1);
    }
}
