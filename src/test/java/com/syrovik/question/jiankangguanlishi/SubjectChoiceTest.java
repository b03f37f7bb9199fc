/*
 * Drives the two-level subject choice from a fresh main screen. Tapping a first-level row stores
 * its code and opens the second level with that code as firstTypeCode. Confirming with nothing
 * ticked only toasts. Confirming a ticked row returns results to level 1 and then to the main
 * screen, innermost first, after which the home title and both stored type codes follow the
 * choice. 更多 in the title popup reopens the second level of the stored first-level code, so a
 * different second-level subject can be swapped in the same way.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.clickRow;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.returnResult;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.texts;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.ChooseKeMuActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 6: on the first run the main screen asks for the subject in two levels; 更多 later reopens the second level. */
@RunWith(RobolectricTestRunner.class)
public class SubjectChoiceTest {
    @Before
    public void setUp() {
        AppTestSupport.beginBehindSignatureCheck();
    }

    @Test
    public void firstRunChoiceThenMore() {
        // A fresh main screen with no subject stored, which is what makes it start the choice.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the subject choice", () -> shadowOf(main).peekNextStartedActivity() != null);
        ChooseKeMuActivity level1 = startNext(main, ChooseKeMuActivity.class);
        View page1 = level1.getWindow().getDecorView();
        // The subject list fills in after setup, so the test waits for the row to appear.
        waitUntil("the first-level subjects", () -> texts(page1).contains("健康管理师"));
        assertEquals("选择考试", texts(level1.findViewById(R.id.rlTitleBarLayout)).get(1)); // after 返回
        // the first level has no 确定
        assertTrue(texts(level1.findViewById(R.id.rlTitleBarLayout)).size() == 2
            && level1.findViewById(R.id.tvTitleBarEndTitle).getVisibility() != View.VISIBLE);

        // The tap stores the first-level code before the second level opens, so the preference is
        // checked before that screen exists.
        clickRow(page1, "健康管理师");
        assertEquals("jkgl", PreferenceUtils.getInstance().getDefaultFirstTypeCode());
        ChooseKeMuActivity level2 = startNext(level1, ChooseKeMuActivity.class);
        // The second level knows which first-level subject to list only through this extra.
        assertEquals("jkgl", level2.getIntent().getStringExtra("firstTypeCode"));
        View page2 = level2.getWindow().getDecorView();
        // The list texts carry two leading spaces, so this exact contains check needs them.
        // clickRow is later given the names without them.
        waitUntil("the second-level subjects", () -> texts(page2).contains("  健康管理师（二级）"));
        assertTrue(texts(page2).contains("  健康管理师（三级）"));
        // 确定 with nothing ticked must only toast and leave the page open.
        level2.findViewById(R.id.tvTitleBarEndTitle).performClick();
        assertEquals("请至少选择一个", ShadowToast.getTextOfLatestToast());
        assertFalse(level2.isFinishing());

        clickRow(page2, "健康管理师（三级）");
        level2.findViewById(R.id.tvTitleBarEndTitle).performClick();
        // Results go back innermost first: level 2 to level 1, then level 1 to the main screen.
        returnResult(level1, level2);
        returnResult(main, level1);
        waitUntil("the chosen subject on the home page", () -> texts(main.findViewById(R.id.tvTabStudyTitle)).contains("健康管理师（三级）"));
        // The chosen subject must land in both the default type code and the cached subject code.
        assertEquals("jkgl3", PreferenceUtils.getInstance().getDefaultTypeCode());
        assertEquals("jkgl3", PreferenceUtils.getInstance().getCacheKeMuCode());

        // 更多 in the title popup opens the second level of the chosen first-level subject, the current one ticked
        main.findViewById(R.id.rlTabHomeTitleBar).performClick();
        // The popup is read from the application shadow, not from the activity.
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tvKeMuPopupMore).performClick();
        // 更多 skips the first level and opens the second level with the stored jkgl.
        ChooseKeMuActivity more = startNext(main, ChooseKeMuActivity.class);
        assertEquals("jkgl", more.getIntent().getStringExtra("firstTypeCode"));
        View page3 = more.getWindow().getDecorView();
        clickRow(page3, "健康管理师（三级）"); // untick
        // With the current subject unticked first, only 二级 is ticked when 确定 is pressed.
        clickRow(page3, "健康管理师（二级）");
        more.findViewById(R.id.tvTitleBarEndTitle).performClick();
        returnResult(main, more);
        waitUntil("the other subject on the home page", () -> texts(main.findViewById(R.id.tvTabStudyTitle)).contains("健康管理师（二级）"));
        assertEquals("jkgl2", PreferenceUtils.getInstance().getDefaultTypeCode());
    }
}
