/*
 * Tests the subject popup behind the home title bar. openPopup waits for the main screen's subject
 * list, taps the title bar and returns the content of the latest popup window. waitForHome polls
 * until the title shows the subject and the first text of the home list equals the expected total
 * (24 for 三级, 3 for 二级). icons reads the resource id behind each row's tick. The tests cover
 * choosing subjects anew through 切换, switching by a row, unticking the kept subject through 更多 on
 * a later start, and switching by a row after the main screen is recreated.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.clickRow;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.returnResult;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.texts;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.syrovik.question.jiankangguanlishi.view.activity.ChooseKeMuActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 7: the subject popup on the home title: 切换 chooses anew, a row switches the subject, the home page follows. */
@RunWith(RobolectricTestRunner.class)
public class KeMuPopupTest {
    @Before
    public void setUp() {
        AppTestSupport.beginBehindSignatureCheck();
    }

    private static View openPopup(MainActivity main) {
        // The subject list fills in the background; clicking earlier could open a popup with no
        // rows.
        waitUntil("the subjects of the main screen", () -> !main.getSecondKeMuList().isEmpty()); // loaded in the background
        main.findViewById(R.id.rlTabHomeTitleBar).performClick();
        // The popup is taken from the application's shadow, where the latest shown popup window is
        // kept.
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        waitUntil("the popup", popup::isShowing);
        return popup.getContentView();
    }

    private static void waitForHome(MainActivity main, String subject, String total) {
        waitUntil("the home page of " + subject, () -> texts(main.findViewById(R.id.tvTabStudyTitle)).contains(subject)
            && texts(main.findViewById(R.id.rvHomePage)).get(0).equals(total));
    }

    /** The tick of each row, in order (三级 is listed before 二级 in the subject choice). */
    private static List<Integer> icons(ViewGroup rows) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView icon = rows.getChildAt(i).findViewById(R.id.ivItemKeMuCategoryIcon);
            // getCreatedFromResId gives the resource the drawable was made from, so rows can be
            // compared with the R.mipmap ids.
            out.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        return out;
    }

    @Test
    public void switchThenPickARow() {
        MainActivity main = AppTestSupport.firstRunChoosing("健康管理师（三级）");
        View popup = openPopup(main);
        // Popup row texts begin with two spaces, so expected texts include them.
        waitUntil("the popup rows", () -> texts(popup).contains("  健康管理师（三级）"));
        assertEquals(Arrays.asList(R.mipmap.ke_mu_selected), icons(popup.findViewById(R.id.rvHomeKeMuPopup)));

        // 切换: both levels anew, two subjects ticked, the first ticked becomes current
        popup.findViewById(R.id.tvKeMuPopupSwitch).performClick();
        ChooseKeMuActivity level1 = startNext(main, ChooseKeMuActivity.class);
        // No firstTypeCode extra means the chooser starts at the top level.
        assertNull(level1.getIntent().getStringExtra("firstTypeCode"));
        clickRow(level1.getWindow().getDecorView(), "健康管理师");
        ChooseKeMuActivity level2 = startNext(level1, ChooseKeMuActivity.class);
        clickRow(level2.getWindow().getDecorView(), "健康管理师（二级）");
        clickRow(level2.getWindow().getDecorView(), "健康管理师（三级）");
        // The end title of the title bar confirms the ticked subjects.
        level2.findViewById(R.id.tvTitleBarEndTitle).performClick();
        // Results go back in stack order: level two to level one, then level one to the main
        // screen.
        returnResult(level1, level2);
        returnResult(main, level1);
        // 二级 was ticked first, so it becomes current, and its total is 3.
        waitForHome(main, "健康管理师（二级）", "3");

        View popup2 = openPopup(main);
        waitUntil("both rows", () -> texts(popup2).containsAll(Arrays.asList("  健康管理师（二级）", "  健康管理师（三级）")));
        // Rows are in popup order: 二级 is current and ticked, 三级 is listed but not ticked.
        assertEquals(Arrays.asList(R.mipmap.ke_mu_selected, R.mipmap.ke_mu_un_selected), icons(popup2.findViewById(R.id.rvHomeKeMuPopup)));
        clickRow(popup2, "健康管理师（三级）");
        waitForHome(main, "健康管理师（三级）", "24");
    }

    /** On the next start the current subject comes from the preferences; in 更多 it can be unticked like the others. */
    @Test
    public void nextStartKeptSubjectCanBeUnticked() {
        AppTestSupport.firstRunChoosing("健康管理师（二级）");
        // A new main screen stands for the next start, and the current subject comes from the
        // preferences.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForHome(main, "健康管理师（二级）", "3");
        View popup = openPopup(main);
        waitUntil("both rows, names decoded", () -> texts(popup).containsAll(Arrays.asList("  健康管理师（二级）", "  健康管理师（三级）")));

        popup.findViewById(R.id.tvKeMuPopupMore).performClick();
        ChooseKeMuActivity more = startNext(main, ChooseKeMuActivity.class);
        View page = more.getWindow().getDecorView();
        clickRow(page, "健康管理师（二级）");
        // Idling the main looper lets the rebinding finish before the icons are read.
        shadowOf(Looper.getMainLooper()).idle(); // the list binds again
        // Here 三级 is listed first, so selected-then-unselected means 三级 stays ticked and 二级 is now
        // unticked.
        assertEquals(Arrays.asList(R.mipmap.ke_mu_selected, R.mipmap.ke_mu_un_selected), icons(more.findViewById(R.id.rvChooseKeMu)));
        more.findViewById(R.id.tvTitleBarEndTitle).performClick();
        returnResult(main, more);
        // With 二级 unticked, the remaining ticked subject 三级 becomes current.
        waitForHome(main, "健康管理师（三级）", "24");
        View popup2 = openPopup(main);
        waitUntil("one row", () -> texts(popup2).contains("  健康管理师（三级）"));
        // The popup now shows one subject row followed by its two action labels.
        assertEquals(Arrays.asList("  健康管理师（三级）", "切换考试", "更多科目"), texts(popup2));
    }

    /** The main screen made again (e.g. the system's dark mode switched): a row of the popup still switches the home page. */
    @Test
    public void afterRecreateARowSwitchesTheHomePage() {
        AppTestSupport.firstRunChoosing("健康管理师（二级）");
        // recreate() rebuilds the activity as a configuration change would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        waitForHome(main, "健康管理师（二级）", "3");
        View popup = openPopup(main);
        waitUntil("both rows", () -> texts(popup).containsAll(Arrays.asList("  健康管理师（二级）", "  健康管理师（三级）")));
        clickRow(popup, "健康管理师（三级）");
        waitForHome(main, "健康管理师（三级）", "24");
    }
}
