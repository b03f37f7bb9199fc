/*
 * Checks that the clear-records item on the My tab removes the logged-in person's answer records,
 * mistakes and practices but keeps collections, and that the home answered count drops back to
 * zero. The test first builds state on an answer page: one wrong answer, which counts as both an
 * answer and a mistake, and a collection of that question. It then opens the main screen, confirms
 * the clear dialog, checks each table through its DAO and returns to the home tab.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AnswerQuestionTest.*;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static org.junit.Assert.*;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 32: 清除记录 on the My tab deletes answers, mistakes and practices (collections stay); the home counts become empty. */
@RunWith(RobolectricTestRunner.class)
public class ClearRecordsTest {
    @Before
    public void setUp() {
        beginBehindSignatureCheck();
    }

    @Test
    public void clearingRecordsEmptiesTheCounts() {
        logIn("13800000060", false);
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        tap(a, 1); // wrong: also a mistake
        answered("jkgl30101", 1);
        a.findViewById(R.id.tvAnswerCollection).performClick();
        waitUntil("已收藏", () -> text(a, R.id.tvAnswerCollection).equals("已收藏"));
        // The user id is read after login so that the DAO queries below look up this person's
        // rows.
        String userId = PreferenceUtils.getInstance().getUserId();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The null check comes first because the count view can be absent until the home list has
        // bound it; "1" is the single question answered above.
        waitUntil("the home counts", () -> main.findViewById(R.id.tvMyAlreadyQuestionCount) != null
                && text(main, R.id.tvMyAlreadyQuestionCount).equals("1"));
        TabLayout tabs = main.findViewById(R.id.tlMainTab);
        // Tab index 1 is the My tab, which holds the clear-records item.
        tabs.getTabAt(1).select();
        waitUntil("the My tab", () -> main.findViewById(R.id.itemViewMyClearRecord) != null);
        main.findViewById(R.id.itemViewMyClearRecord).performClick();
        // The dialog's text is checked before 确定 is pressed, so the press is known to hit the
        // clear dialog.
        assertTrue(dialogTexts().contains("清空记录"));
        press("确定");
        // All three sources must be empty together, since clearing covers answer records, error
        // records and practices.
        waitUntil("the records deleted", () -> records("jkgl3").isEmpty()
                && db().getErrorRecordDao().getQuestionListByItemCode(userId, "jkgl3").blockingFirst().isEmpty()
                && db().getMkQuestionDao().getMkQuestionListByItemCode(userId, "jkgl3").blockingFirst().isEmpty());
        // The collection count stays 1, showing that clearing leaves collections alone.
        assertEquals(1, db().getCollectionDao().getCollectionList(userId, "jkgl30101").blockingFirst().size());
        tabs.getTabAt(0).select();
        // Going back to tab 0 makes the home page count again, so "0" shows the clear reached the
        // displayed count.
        waitUntil("the home counts emptied", () -> text(main, R.id.tvMyAlreadyQuestionCount).equals("0"));
    }
}
