/*
 * Checks the 我的笔记 list and its practice page. Notes written on the first two questions make both
 * the chapter row and the section row count 2. Practising them with the answering mode set to 2
 * moves on after each answer and submits after the last one. The test sets that static mode
 * partway through, so the @After method puts it back to 1 for later tests. A second test opens the
 * notes practice directly with an empty id list and checks that its loading dialog closes.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AnswerQuestionTest.*;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static com.syrovik.question.jiankangguanlishi.MyCollectionTest.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovik.question.jiankangguanlishi.database.business.room.entity.NoteRecord;
import com.syrovik.question.jiankangguanlishi.utils.ConstantUtils;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ExamResultActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ListNumActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.NoteAnswerQuestionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** Job 17: 我的笔记 lists the chapters holding notes and practises the noted questions, here without 学习模式 (each answer moves on). */
@RunWith(RobolectricTestRunner.class)
public class MyNotesTest {
    @Before
    public void setUp() {
        beginBehindSignatureCheck();
    }

    @After
    public void studyModeAgain() {
        // ConstantUtils holds the mode in a static shared across the test run; without this reset
        // a later test would start in mode 2.
        ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE = 1;
    }

    @Test
    public void notedQuestionsListedPractisedAndSubmittedAfterTheLast() {
        logIn("13800000052", true);
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        // The notes go through NotesTest.note, so the page receives the saved result as it would
        // from NotesActivity.
        NotesTest.note(a, "第一题的笔记");
        swipe(a.findViewById(R.id.questionScroll), true);
        NotesTest.note(a, "第二题的笔记");

        ListNumActivity list = openList("我的笔记");
        rows(list, "第一章 健康管理概论", "共2题");
        clickRowWithText(list, "第一章 健康管理概论");
        ListNumActivity sections = startNext(list, ListNumActivity.class);
        rows(sections, "第一节 健康管理的基本概念", "共2题");
        // Set just before the practice page is started, so that page runs in mode 2.
        ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE = 2;
        NoteAnswerQuestionActivity p = practise(sections, "第一节 健康管理的基本概念", NoteAnswerQuestionActivity.class);
        // The note loads in the background; its text appearing shows that the page holds the first
        // question's data.
        waitUntil("its note", () -> text(p, R.id.tvQuestionAnswerNoteContent).equals("第一题的笔记"));
        assertEquals("我的笔记 1/2", text(p, R.id.tvTitleBarTitle) + " " + at(p));
        beforeTheAnswerIsStored(() -> choose(p, 0)); // A, right; the page moves on before its answer is stored
        // "2/2" without a swipe confirms that answering moved the page on by itself.
        assertEquals("2/2", at(p));
        choose(p, 0); // A, the answer is B: the last one submits
        // No submit call: in this mode, answering the last question starts the result page.
        ExamResultActivity r = startNext(p, ExamResultActivity.class);
        waitUntil("the right count", () -> text(r, R.id.tvExamResultRightCount).equals("1"));
        assertEquals(2, ((RecyclerView) r.findViewById(R.id.rvExamResult)).getAdapter().getItemCount());
        String userId = PreferenceUtils.getInstance().getUserId();
        // Stores may land after the result page shows, so the note records are polled until both
        // answers exist.
        waitUntil("the answers", () -> db().getNoteRecordDao().getQuestionListByItemCode(userId, "jkgl30101").blockingFirst().size() == 2);
        List<NoteRecord> answers = db().getNoteRecordDao().getQuestionListByItemCode(userId, "jkgl30101").blockingFirst();
        assertEquals("[1 1, 2 0]", answers.stream().map(n -> n.questionId + " " + n.isRight).sorted().collect(Collectors.toList()).toString()); // stored in the background, in any order
    }

    @Test
    public void aChapterWithoutNotesLeavesNoLoadingDialog() {
        chooseSubject();
        // An empty recordQuestionIds leaves the page no questions to load, and the test checks
        // that the loading dialog still closes in that case.
        Intent noNotes = new Intent(RuntimeEnvironment.getApplication(), NoteAnswerQuestionActivity.class) // as ListNumActivity opens it
                .putExtra("questionSingle", "single").putExtra("recordQuestionIds", "").putExtra("topicTitle", "我的笔记")
                .putExtra("parentIdAll", "jkgl3").putExtra("topicCode", "jkgl30101").putExtra("parentChapterCode", "jkgl301");
        Robolectric.buildActivity(NoteAnswerQuestionActivity.class, noNotes).setup();
        waitUntil("the loading dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
