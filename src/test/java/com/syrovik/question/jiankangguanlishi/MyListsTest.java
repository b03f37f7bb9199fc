/*
 * Starts each of the three personal list screens directly with the extras they read, then lists
 * the single question stored for section jkgl30101, opens it on its own answer page and deletes it
 * through the title bar's delete mode. listOpenDelete does that whole round for one screen, given
 * its list view and the text to look for. The first test prepares a question that is both
 * collected and answered wrongly, plus a noted question, then runs the round three times and
 * checks after each run that the database holds nothing for the section. The second test stores a
 * collection whose question is absent from the bank.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AnswerQuestionTest.*;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static com.syrovik.question.jiankangguanlishi.MyCollectionTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Collect;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MyCollectionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MyMistakesActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MyNotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 36: MyCollectionActivity, MyMistakesActivity and MyNotesActivity started with the extras they read list, open and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    @Before
    public void setUp() {
        beginBehindSignatureCheck();
    }

    /** The screen started on the section; its one question listed, opened alone (showing the text in shownId), then deleted. Returns the page that showed it. */
    static AnswerQuestionActivity listOpenDelete(Class<? extends Activity> type, int listId, String stem, int shownId, String shown) {
        // chapterCode names the section; parentIdAll and parentChapterCode give its parent codes.
        // The same extras serve all three screens.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("chapterCode", "jkgl30101")
                .putExtra("parentIdAll", "jkgl3,jkgl301").putExtra("parentChapterCode", "jkgl301");
        Activity list = Robolectric.buildActivity(type, extras).setup().get();
        RecyclerView rows = list.findViewById(listId);
        // Waits for exactly one row starting with the stem, so a leftover row from another list
        // keeps the wait going.
        waitUntil("the question", () -> rows.getChildCount() == 1 && texts(rows).get(0).startsWith(stem));
        clickRow(list, rows, 0);
        AnswerQuestionActivity one = startNext(list, AnswerQuestionActivity.class);
        // The page counts as ready once an index shows and the latest dialog, the loading one, has
        // closed.
        waitUntil("the question shown", () -> text(one, R.id.tvQuestionCurrentIndex).length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1/1", at(one));
        assertTrue(text(one, R.id.tvQuestionStem).startsWith(stem));
        // shownId and shown differ by screen: the collection label, the note text or the answer
        // given.
        waitUntil(shown, () -> text(one, shownId).contains(shown));

        // The first tap on the end title enters delete mode (label 确定删除). The row's end icon then
        // marks the row, and the second tap deletes what is marked.
        list.findViewById(R.id.tvTitleBarEndTitle).performClick();
        assertEquals("确定删除", text(list, R.id.tvTitleBarEndTitle));
        rows.getChildAt(0).findViewById(R.id.ivItemCommonRecordListEndIcon).performClick();
        list.findViewById(R.id.tvTitleBarEndTitle).performClick();
        // The delete finishes asynchronously, so the wait watches the adapter's count.
        waitUntil("the question deleted", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals("删除", text(list, R.id.tvTitleBarEndTitle)); // the list leaves its delete mode
        return one;
    }

    @Test
    public void theThreeListsListOpenAndDelete() {
        // No logIn here; the user id is read from PreferenceUtils afterwards and used for every
        // database check.
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        // Question 1, answered with B and collected, serves both the collection list and the
        // mistake list.
        tap(a, 1); // B, the answer is A
        collect(a);
        answered("jkgl30101", 1);
        swipe(a.findViewById(R.id.questionScroll), true);
        NotesTest.note(a, "身体、心理和社会适应"); // a note on a question not answered
        String userId = PreferenceUtils.getInstance().getUserId();

        AnswerQuestionActivity collected = listOpenDelete(MyCollectionActivity.class, R.id.rvMyCollection, "健康管理的核心是", R.id.tvAnswerCollection, "已收藏");
        // The collected question's page also shows the answer B given earlier.
        assertTrue(text(collected, R.id.tvQuestionUserAnswerText).contains("B"));
        assertTrue(db().getCollectionDao().getCollectionList(userId, "jkgl30101").blockingFirst().isEmpty());
        listOpenDelete(MyNotesActivity.class, R.id.rvMyNotes, "世界卫生组织认为", R.id.tvQuestionAnswerNoteContent, "身体、心理和社会适应");
        assertTrue(db().getNotesDao().getNotesList(userId, "jkgl30101").blockingFirst().isEmpty());
        listOpenDelete(MyMistakesActivity.class, R.id.rvMyMistakes, "健康管理的核心是", R.id.tvQuestionUserAnswerText, "B");
        assertTrue(records("jkgl30101").isEmpty()); // the answer goes with the mistake
    }

    @Test
    public void aCollectedQuestionMissingFromTheBankIsListedWithoutItsTitle() {
        logIn("13800000071", false);
        Collect gone = new Collect();
        gone.code = "jkgl30101";
        gone.userId = Long.valueOf(PreferenceUtils.getInstance().getUserId());
        // Question id 999999 is not in the bank, yet the collection list still shows a row for it.
        gone.questionId = 999999L;
        gone.rawAddTime = "2026-12-11 10:00:00";
        db().getCollectionDao().addCollection(gone).blockingAwait();
        // Only chapterCode is passed, and that is enough for the stored row to be listed.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class).putExtra("chapterCode", "jkgl30101");
        Activity list = Robolectric.buildActivity(MyCollectionActivity.class, extras).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvMyCollection);
        waitUntil("the row", () -> rows.getChildCount() == 1);
        // With no bank question to read, the row's title is left empty.
        assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.tvItemCommonRecordListTitle)).getText().toString());
    }
}
