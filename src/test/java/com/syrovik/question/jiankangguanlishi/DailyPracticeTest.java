/*
 * Checks that 每日一练 on the home grid opens a 15-question practice named after today's date and
 * drawn only from the chosen subject's questions, and that opening it again returns the same
 * practice. openDaily scrolls the home list to its last item until the entry's text appears, taps
 * it and returns the answer page it starts. The test calls openDaily twice and compares the
 * practice ids.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AnswerQuestionTest.*;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovik.question.jiankangguanlishi.database.business.room.entity.MkQuestion;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 13: 每日一练 on the home grid gives a practice from the subject's questions; today's practice goes on when opened again. */
@RunWith(RobolectricTestRunner.class)
public class DailyPracticeTest {
    @Before
    public void setUp() {
        beginBehindSignatureCheck();
    }

    static AnswerQuestionActivity openDaily(MainActivity main) {
        // The scroll sits inside the polled condition, so each retry reads the current item count
        // and scrolls again if items were added after the first try.
        waitUntil("the home grid", () -> { // scrolled down to the grid below the banner
            RecyclerView home = main.findViewById(R.id.rvHomePage);
            if (home != null && home.getAdapter() != null) {
                home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            }
            return texts(main.getWindow().getDecorView()).contains("每日一练");
        });
        clickRowWithText(main, "每日一练");
        return shown(startNext(main, AnswerQuestionActivity.class));
    }

    @Test
    public void dailyPracticeFromTheHomeGrid() {
        logIn("13800000040", true);
        chooseSubject();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AnswerQuestionActivity a = openDaily(main);
        // Title and index are joined with a space so one assertion checks both, for example "每日一练"
        // plus "1/15".
        assertEquals("每日一练 1/15", text(a, R.id.tvTitleBarTitle) + " " + index(a));
        MkQuestion daily = db().getMkQuestionDao().getMkQuestion(a.getMkQuestionId()).blockingFirst();
        // The expected name is the fixed prefix plus today's date in yyyy-MM-dd form, formatted in
        // the default time zone.
        assertEquals("每日一练-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), daily.itemName);
        // questionIds is a comma-separated list, and every id must fall within this subject's
        // range.
        for (String id : daily.questionIds.split(",")) {
            assertTrue(id, Integer.parseInt(id) <= 24); // 健康管理师（三级） holds the questions 1-24
        }

        a.findViewById(R.id.ivTitleBarBack).performClick();
        // Back closes the page; opening again must give the same practice id, so today's practice
        // is continued and not made anew.
        assertEquals(a.getMkQuestionId(), openDaily(main).getMkQuestionId());
    }
}
