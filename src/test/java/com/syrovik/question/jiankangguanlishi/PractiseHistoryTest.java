/*
 * Builds three practice records through the answering screens and then checks that 练题历史 lists and
 * reopens each one. The records come from three places: a chapter leaf that is answered and
 * submitted, a second leaf with one answer and no submit, and a 每日一练 set with one answer. The
 * order matters. Every record must exist before PractiseHistoryActivity is set up, and the daily
 * row is looked up by the item name stored for the question id that the daily page showed.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AnswerQuestionTest.*;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ChapterListActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ExamResultActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.PractiseHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: 练题历史 lists the finished and the unfinished practices (of a chapter and 每日一练) and opens each. */
@RunWith(RobolectricTestRunner.class)
public class PractiseHistoryTest {
    @Before
    public void setUp() {
        beginBehindSignatureCheck();
    }

    @Test
    public void bothTabsListAndOpenThePractices() {
        logIn("13800000050", true);
        ChapterListActivity sections = openChapter();
        // Leaf index 1 gets one tap and is submitted, which should put it under 已完成. answered is
        // given its code jkgl30102 and the count 1.
        AnswerQuestionActivity done = openLeaf(sections, 1);
        tap(done, 1);
        answered("jkgl30102", 1);
        ExamResultTest.submit(done);
        // Leaf index 0 gets one answer but is never submitted, so it should stay unfinished.
        AnswerQuestionActivity open = openLeaf(sections, 0);
        tap(open, 0);
        answered("jkgl30101", 1);
        // 每日一练 as the home grid opens it, its first question answered
        AnswerQuestionActivity.Companion.skipToAnswerQuestionPage(sections, "jkgl3", 10, 6, "每日一练", -1, "jkgl3", 0L, "everyDay", "", "jkgl3", "");
        AnswerQuestionActivity daily = shown(startNext(sections, AnswerQuestionActivity.class));
        // A question with no option views is answered through the view-answer button instead, so
        // either kind of question still leaves an answer behind.
        if (((ViewGroup) daily.findViewById(R.id.llQuestionOptions)).getChildCount() > 0) {
            tap(daily, 0);
        } else {
            daily.findViewById(R.id.viewAnswerBtn).performClick();
        }
        answered("jkgl3", 3);

        // Set up only now, so both tabs are read with all three practices already stored.
        PractiseHistoryActivity h = Robolectric.buildActivity(PractiseHistoryActivity.class).setup().get();
        TabLayout tabs = h.findViewById(R.id.tlPractiseHistory);
        assertEquals("已完成 未完成", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        clickRowWithText(h, "第二节 健康风险评估");
        ExamResultActivity r = startNext(h, ExamResultActivity.class);
        // The submitted leaf had one tapped answer, and its result page must show a right count of
        // exactly 1.
        waitUntil("the right count", () -> text(r, R.id.tvExamResultRightCount).equals("1"));

        tabs.getTabAt(1).select();
        clickRowWithText(h, "第一节 健康管理的基本概念");
        // The unfinished chapter row must reopen the same question set the first leaf page had.
        assertEquals(open.getMkQuestionId(), shown(startNext(h, AnswerQuestionActivity.class)).getMkQuestionId());
        // The daily row's label is not fixed. It is read from the database as the itemName of the
        // daily page's question id.
        clickRowWithText(h, db().getMkQuestionDao().getMkQuestion(daily.getMkQuestionId()).blockingFirst().itemName);
        AnswerQuestionActivity dailyAgain = shown(startNext(h, AnswerQuestionActivity.class));
        assertEquals("everyDay", dailyAgain.getIntent().getStringExtra("questionSingle"));
        assertEquals(daily.getMkQuestionId(), dailyAgain.getMkQuestionId());
    }
}
