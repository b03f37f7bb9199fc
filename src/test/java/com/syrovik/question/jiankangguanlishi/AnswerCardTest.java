/*
 * Robolectric test of the answer card dialog on the first leaf chapter, built on the helpers of
 * AnswerQuestionTest and AppTestSupport. It answers question 1 wrong and question 2 right, checks
 * the card's backgrounds and jumps to number 5. It then clears the section with 重做.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AnswerQuestionTest.*;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the answer card shows the state of each number, jumps to a number, and 重做 starts the section again. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCardTest {
    @Before
    public void setUp() {
        beginBehindSignatureCheck();
    }

    @Test
    public void cardShowsEachNumberJumpsAndRedoes() {
        logIn("13800000020", true);
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        tap(a, 1); // wrong
        answered("jkgl30101", 1);
        swipe(a.findViewById(R.id.questionScroll), true);
        tap(a, 1); // right
        answered("jkgl30101", 2);

        a.findViewById(R.id.tvAnswerCard).performClick();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rvCouseNameList);
        // Child views exist only once the grid has laid out, so the test waits for at least five
        // of them before calling getChildAt(4).
        waitUntil("the numbers", () -> grid.getChildCount() >= 5);
        assertEquals(12, grid.getAdapter().getItemCount());
        // The order matches the first three numbers: 1 was answered wrong, 2 right, and 3 not at
        // all.
        int[] states = {R.mipmap.question_options_error, R.mipmap.question_options_right, R.mipmap.question_options_normal};
        for (int i = 0; i < 3; i++) {
            assertEquals(states[i], shadowOf(grid.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        grid.getChildAt(4).performClick();
        assertEquals("5/12", index(a));

        a.findViewById(R.id.tvAnswerCard).performClick();
        // After 确定 the stored answers for jkgl30101 are deleted, and the activity finishes with
        // alreadyCount 0 as its result.
        press("重做");
        assertTrue(dialogTexts().contains("是否要清空做题数据，清空后无法恢复做题记录？"));
        press("确定");
        waitUntil("the answers removed", () -> records("jkgl30101").isEmpty());
        assertTrue(a.isFinishing());
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("alreadyCount", -1));
    }
}
