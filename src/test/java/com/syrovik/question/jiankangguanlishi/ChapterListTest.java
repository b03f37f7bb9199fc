/*
 * Tests the path from the home grid's 章节练习 through chapters and sections to a practice. The test
 * checks the extras a section passes to AnswerQuestionActivity and the 自学模式 dialog's effect on the
 * question query. It also covers the restart prompt for a fully answered section, and confirms
 * that an earlier tap does not react to later answers. Each test begins the app afresh in setUp,
 * and tearDown restores the static practice settings in ConstantUtils. Answers are written
 * straight into the Room records so that progress counts appear without answering through the UI.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.clickRow;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.texts;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records;
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils;
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.ListBeanDatabaseDao;
import com.syrovik.question.jiankangguanlishi.utils.ConstantUtils;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ChapterListActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 9: a special opens its chapter list, a chapter its sections, a section starts practice; 自学模式 sets how many questions a practice takes. */
@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {
    @Before
    public void setUp() {
        // This drops the previous test's singletons and reinitialises the database and network
        // clients, while the server started once is reused.
        AppTestSupport.beginBehindSignatureCheck();
    }

    @After
    public void tearDown() {
        // the practice settings live for the process
        ConstantUtils.DEFAULT_QUESTION_COUNT_TYPE_CURRENT_COUNT = "15";
        // These are the preselected values the dialog test asserts: 15 questions and mode 1.
        ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE = 1;
    }

    @Test
    public void specialToSectionAndModeDialog() {
        MainActivity main = AppTestSupport.firstRunChoosing("健康管理师（三级）");
        clickRow(AppTestSupport.homeGrid(main), "章节练习");
        ChapterListActivity special = startNext(main, ChapterListActivity.class);
        assertEquals("1", PreferenceUtils.getInstance().getTypeId());
        // Six texts mean two rows of three (title, answered count, "/total"); waiting for that
        // count avoids comparing a half-bound list.
        waitUntil("the chapters", () -> texts(special.findViewById(R.id.rvTopicList)).size() == 6);
        // texts collects only visible views, in tree order, so the title bar yields exactly these
        // three texts.
        assertEquals(Arrays.asList("返回", "章节练习", "自学模式"), texts(special.findViewById(R.id.rlTitleBarLayout)));
        assertEquals(Arrays.asList("第一章 健康管理概论", "0", "/15", "第二章 流行病学与医学统计学基础", "0", "/3"),
            texts(special.findViewById(R.id.rvTopicList)));

        clickRow(special.getWindow().getDecorView(), "第一章 健康管理概论");
        ChapterListActivity chapter = startNext(special, ChapterListActivity.class);
        waitUntil("the sections", () -> texts(chapter.findViewById(R.id.rvTopicList)).size() == 6);
        assertEquals(Arrays.asList("第一节 健康管理的基本概念", "0", "/12", "第二节 健康风险评估", "0", "/3"),
            texts(chapter.findViewById(R.id.rvTopicList)));

        clickRow(chapter.getWindow().getDecorView(), "第一节 健康管理的基本概念");
        waitUntil("the practice", () -> shadowOf(chapter).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so the practice is inspected without being
        // started.
        Intent practice = shadowOf(chapter).getNextStartedActivity();
        assertEquals(AnswerQuestionActivity.class.getName(), practice.getComponent().getClassName());
        // Ten extras are joined into one string so a single assertion shows them all. A missing
        // string extra becomes "null" and a missing int becomes -1, and the brackets make an empty
        // recordQuestionIds show as "[]".
        assertEquals("all jkgl30101 第一节 健康管理的基本概念 jkgl3,jkgl301,jkgl30101 jkgl301 [] 12 1 0 0", String.join(" ",
            practice.getStringExtra("questionSingle"), practice.getStringExtra("topicCode"), practice.getStringExtra("topicTitle"),
            practice.getStringExtra("parentIdAll"), practice.getStringExtra("parentChapterCode"), "[" + practice.getStringExtra("recordQuestionIds") + "]",
            "" + practice.getIntExtra("questionTotalCount", -1), "" + practice.getIntExtra("questionRecordMode", -1),
            "" + practice.getIntExtra("recordLength", -1), "" + practice.getIntExtra("currentIndexId", -1)));
        // 自学模式: 15 questions and 学习模式 are set; 全部 lifts the limit of the query a new practice runs
        SQLiteDatabase db = DatabaseUtils.getInstance().getDatabase(chapter);
        // Linking every question with id above 12 to section jkgl30101 takes the section past the
        // 15-question limit, so the limit's effect becomes visible.
        db.execSQL("INSERT INTO listquestionrelation (questionId, specialQuestionId, typeCode) "
            + "SELECT id, 'jkgl30101', 'jkgl3' FROM question WHERE typeCode = 'jkgl3' AND id > 12"); // a section of 24
        // With the default limit, the query returns only 15 of the section's questions.
        assertEquals(15, ListBeanDatabaseDao.getInstance().queryQuestionRelationList(db, "jkgl30101", "").size());
        chapter.findViewById(R.id.tvTitleBarEndTitle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The select icon marks a chosen option, so this checks that 15 questions is preselected.
        assertEquals(R.mipmap.select, icon(dialog, R.id.tvDialogModeCount15));
        assertEquals(R.mipmap.select, icon(dialog, R.id.tvDialogModeTypeStudy));
        dialog.findViewById(R.id.tvDialogModeCountAll).performClick();
        assertEquals(R.mipmap.select_default, icon(dialog, R.id.tvDialogModeCount15));
        assertEquals(R.mipmap.select, icon(dialog, R.id.tvDialogModeCountAll));
        // Tapping 学习模式 again before saving still leaves the saved mode at 1.
        dialog.findViewById(R.id.tvDialogModeTypeStudy).performClick();
        dialog.findViewById(R.id.tvDialogModeSave).performClick();
        assertEquals(1, ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE);
        // After 全部 is saved, the same query returns all 24 questions.
        assertEquals(24, ListBeanDatabaseDao.getInstance().queryQuestionRelationList(db, "jkgl30101", "").size());
    }

    private static int icon(Dialog dialog, int id) {
        // Returns the resource id that Robolectric recorded for the TextView's start drawable.
        return shadowOf(((TextView) dialog.findViewById(id)).getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    /** A section whose questions are all answered offers to start again: 确定 clears its answers and practises it anew. */
    @Test
    public void finishedSectionOffersToStartAgain() {
        MainActivity main = AppTestSupport.firstRunChoosing("健康管理师（三级）");
        for (long id = 13; id <= 15; id++) {
            // Three right answers for questions 13 to 15 fill section jkgl30102, which the list
            // shows as 3 of /3.
            AppTestSupport.answered("jkgl30102", id, true);
        }
        clickRow(AppTestSupport.homeGrid(main), "章节练习");
        ChapterListActivity special = startNext(main, ChapterListActivity.class);
        clickRow(special.getWindow().getDecorView(), "第一章 健康管理概论");
        ChapterListActivity chapter = startNext(special, ChapterListActivity.class);
        // The tap must come after the list reflects the stored answers, otherwise no restart
        // question would be asked.
        waitUntil("the answered section", () -> texts(chapter.findViewById(R.id.rvTopicList)).containsAll(Arrays.asList("3", "/3")));
        clickRow(chapter.getWindow().getDecorView(), "第二节 健康风险评估");
        waitUntil("the question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已做完本章节，是否需要重新答题？", shadowOf(ask).getMessage().toString());
        // While the question is open, no practice has been requested yet.
        assertEquals(null, shadowOf(chapter).peekNextStartedActivity());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The counts falling back to 0 show that 确定 deleted the section's answers.
        waitUntil("the answers cleared", () -> texts(chapter.findViewById(R.id.rvTopicList))
            .equals(Arrays.asList("第一节 健康管理的基本概念", "0", "/12", "第二节 健康风险评估", "0", "/3")));
        // and the section is practised again, once
        assertEquals("jkgl30102", shadowOf(chapter).getNextStartedActivity().getStringExtra("topicCode"));
        // A second read returning null shows that exactly one practice was started.
        assertEquals(null, shadowOf(chapter).getNextStartedActivity());
    }

    /** A section tapped before no longer follows the answers: one stored while another section asks to start again opens nothing. */
    @Test
    public void anEarlierTapFollowsNoLaterAnswers() {
        // openChapter logs no one in, so the answers here are stored for user 0 through answer().
        ChapterListActivity sections = AppTestSupport.openChapter();
        for (long id = 13; id <= 15; id++) {
            answer("jkgl30102", id);
        }
        clickRow(sections.getWindow().getDecorView(), "第一节 健康管理的基本概念");
        // This consumes the first section's practice intent, so the final check sees only newly
        // started activities.
        waitUntil("the practice", () -> shadowOf(sections).getNextStartedActivity() != null);
        clickRow(sections.getWindow().getDecorView(), "第二节 健康风险评估");
        waitUntil("the question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // An answer for the earlier tapped section is stored while the restart question of the
        // other section is still open.
        answer("jkgl30101", 1);
        long end = System.currentTimeMillis() + 1000;
        // The condition here only measures time, so the wait pumps the main looper for about a
        // second and lets any posted or background result arrive.
        waitUntil("a second", () -> System.currentTimeMillis() > end);
        assertEquals(null, shadowOf(sections).peekNextStartedActivity());
    }

    /** An answer of the person (no one logged in: user 0) stored as the answer page stores it. */
    private static void answer(String code, long questionId) {
        Records r = new Records();
        r.code = code;
        r.userId = 0L;
        r.questionId = questionId;
        r.isRight = 1;
        AppTestSupport.db().getRecordsDao().generateQuestionRecord(r).blockingAwait();
    }
}
