package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AnswerQuestionTest.*;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static com.syrovik.question.jiankangguanlishi.MyCollectionTest.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records;
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ExamResultActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ListNumActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MistakeAnswerQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: 我的错题 counts only the wrong answers of each chapter and practises exactly those questions, showing the answers given. */
@RunWith(RobolectricTestRunner.class)
public class MyMistakesTest {
    @Before
    public void setUp() {
        beginBehindSignatureCheck();
    }

    @Test
    public void wrongAnswersListedByChapterPractisedAndSubmitted() {
        logIn("13800000051", true);
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        // Three answers with two wrong (questions 1 and 3) give the 共2题 below; the right one must
        // not count.
        tap(a, 1); // B, the answer is A
        swipe(a.findViewById(R.id.questionScroll), true);
        tap(a, 1); // B, right
        swipe(a.findViewById(R.id.questionScroll), true);
        tap(a, 0); // A, the answer is B
        // All three answers are waited for before the list opens, or its count could be short.
        answered("jkgl30101", 3);

        ListNumActivity list = openList("我的错题");
        rows(list, "第一章 健康管理概论", "共2题");
        clickRowWithText(list, "第一章 健康管理概论");
        ListNumActivity sections = startNext(list, ListNumActivity.class);
        rows(sections, "第一节 健康管理的基本概念", "共2题");
        MistakeAnswerQuestionActivity p = practise(sections, "第一节 健康管理的基本概念", MistakeAnswerQuestionActivity.class);
        // Only the two wrong questions are practised, so the total is 2.
        assertEquals("我的错题 1/2", text(p, R.id.tvTitleBarTitle) + " " + at(p));
        assertTrue(text(p, R.id.tvQuestionStem).startsWith("健康管理的核心是"));
        assertTrue(text(p, R.id.tvQuestionUserAnswerText).contains("B"));
        swipe(p.findViewById(R.id.questionScroll), true);
        // The second mistake is question 3; question 2, answered right, is skipped.
        assertTrue(text(p, R.id.tvQuestionStem).startsWith("健康管理的基本步骤依次是"));

        ExamResultActivity r = submit(p);
        // Nothing is answered in this practice, so 0 right out of 2 listed results.
        waitUntil("the right count", () -> text(r, R.id.tvExamResultRightCount).equals("0"));
        assertEquals(2, ((RecyclerView) r.findViewById(R.id.rvExamResult)).getAdapter().getItemCount());
    }

    /** A tab whose special has no chapters lists none: the rows of the tab shown before do not stay. */
    @Test
    public void tabWithoutChaptersListsNone() {
        // A copy of the jkgl3 special row with typeId '3' and no questions gives the subject a
        // type without chapters, the one the tab at index 2 shows.
        DatabaseUtils.getInstance().getDatabase(RuntimeEnvironment.getApplication()).execSQL("INSERT INTO special (typeId, typeCode, typeName, subjectNum) "
            + "SELECT '3', typeCode, typeName, 0 FROM special WHERE typeCode = 'jkgl3' AND typeId = '2'");
        wrong(1L);
        ListNumActivity list = mistakes();
        rows(list, "第一章 健康管理概论", "共1题");
        ((TabLayout) list.findViewById(R.id.tlListNumRecord)).getTabAt(2).select();
        // No texts: the list must be empty, not still showing the first tab's row.
        rows(list);
    }

    /** A wrong answer stored while the list is shown counts in the chapter's one row. */
    @Test
    public void anotherMistakeCountsInTheSameRow() {
        wrong(1L);
        ListNumActivity list = mistakes();
        rows(list, "第一章 健康管理概论", "共1题");
        // Stored while the list is shown: the one row's count goes from 1 to 2, and no second row
        // appears.
        wrong(2L);
        rows(list, "第一章 健康管理概论", "共2题");
    }

    /** A wrong answer to the question of 第一节 stored (no one logged in: user 0). */
    private static void wrong(long questionId) {
        Records r = new Records();
        r.code = "jkgl30101";
        // User 0 matches the no-one-logged-in state these tests start in.
        r.userId = 0L;
        r.questionId = questionId;
        db().getRecordsDao().generateQuestionRecord(r).blockingAwait();
    }

    /** 我的错题 of the subject. */
    private static ListNumActivity mistakes() {
        chooseSubject();
        // These are the extras 我的错题 is opened with for subject jkgl3.
        return Robolectric.buildActivity(ListNumActivity.class, new Intent(RuntimeEnvironment.getApplication(), ListNumActivity.class)
            .putExtra("pageTitle", "我的错题").putExtra("typeListNum", 3).putExtra("chapterCode", "jkgl3")).setup().get();
    }
}
