package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.texts;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Job 8: the home page of the chosen subject: totals of the shipped data and of the person's answers, the specials and the six fixed entries. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * The order matters: lists are compared element by element.
     */
    private static final List<String> FIXED = Arrays.asList("练题历史", "每日一练", "我的错题", "我的收藏", "我的笔记", "会员中心");

    @Before
    public void setUp() {
        AppTestSupport.beginBehindSignatureCheck();
    }

    /** The grid's texts; then back up to the counts. */
    private static List<String> grid(MainActivity main) {
        // The grid is read first. Then the list scrolls back to the top, because the count rows
        // must be bound again for stats().
        List<String> grid = texts(AppTestSupport.homeGrid(main));
        ((RecyclerView) main.findViewById(R.id.rvHomePage)).scrollToPosition(0);
        waitUntil("the counts", () -> main.findViewById(R.id.tvMyTotalQuestionCount) != null);
        return grid;
    }

    private static List<String> stats(MainActivity main) {
        // The first 8 texts are four value/label pairs, each value before its label.
        return texts(main.findViewById(R.id.rvHomePage)).subList(0, 8);
    }

    @Test
    public void countsSpecialsAndFixedEntries() {
        MainActivity main = AppTestSupport.firstRunChoosing("健康管理师（三级）");
        List<String> grid = grid(main);
        waitUntil("the total", () -> stats(main).get(0).equals("24")); // counted in the background
        assertEquals(Arrays.asList("24", "总题数", "0", "已做题数", "0", "答对题数", "0%", "正确率"), stats(main));
        assertEquals("章节练习", grid.get(0));
        assertEquals("模拟考试", grid.get(1));
        // The two specials take indices 0 and 1; everything after them is the fixed list.
        assertEquals(FIXED, grid.subList(2, grid.size()));

        // answers recorded in this subject (two right, one wrong) show in the counts
        for (int i = 1; i <= 3; i++) {
            // Answers 1 and 2 are right and 3 is wrong.
            AppTestSupport.answered("jkgl30101", i, i < 3);
        }
        // back from the 我的 tab, the home page counts again
        TabLayout tabs = main.findViewById(R.id.tlMainTab);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        waitUntil("the counts", () -> stats(main).get(2).equals("3"));
        // 2 right of 3 shows as "67.00%", not "66.67%".
        assertEquals(Arrays.asList("24", "总题数", "3", "已做题数", "2", "答对题数", "67.00%", "正确率"), stats(main));
    }

    /** The main screen made again (e.g. the system's dark mode switched): the counts stay those of the chosen subject. */
    @Test
    public void countsOfTheSubjectAfterRecreate() {
        AppTestSupport.chooseSubject();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.answered("jkgl30101", 1, true);
        AppTestSupport.answered("jkgl20101", 2, true); // an answer in another subject
        // Recreated after the answers are recorded, so the new instance must count them itself.
        MainActivity main = controller.recreate().get();
        waitUntil("the counts", () -> main.findViewById(R.id.tvMyTotalQuestionCount) != null && stats(main).get(0).equals("24"));
        // Only the jkgl3 answer counts: 1 done, 1 right, 100.00%.
        assertEquals(Arrays.asList("24", "总题数", "1", "已做题数", "1", "答对题数", "100.00%", "正确率"), stats(main));
    }

    /** Shown again (back from the 我的 tab), the grid is drawn again with its one divider. */
    @Test
    public void gridShownAgainKeepsOneDivider() {
        MainActivity main = AppTestSupport.firstRunChoosing("健康管理师（三级）");
        RecyclerView.Adapter<?> before = AppTestSupport.homeGrid(main).getAdapter();
        TabLayout tabs = main.findViewById(R.id.tlMainTab);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        // A new adapter shows the grid was built again. One decoration then means the divider was
        // not added a second time.
        waitUntil("the grid drawn again", () -> AppTestSupport.homeGrid(main).getAdapter() != before);
        assertEquals(1, AppTestSupport.homeGrid(main).getItemDecorationCount());
    }

    /** A subject of the question bank without specials (possible after an update) shows only the fixed entries. */
    @Test
    public void subjectWithoutSpecials() {
        // Adds a subject straight into the kemu table, with no questions and no specials.
        DatabaseUtils.getInstance().getDatabase(RuntimeEnvironment.getApplication())
            .execSQL("INSERT INTO kemu (typeCode, typeDesc, parentId) VALUES ('jkgl1', '健康管理师（一级）', 'jkgl')");
        MainActivity main = AppTestSupport.firstRunChoosing("健康管理师（一级）");
        assertEquals(FIXED, grid(main));
        // A subject with no questions has a total of "0".
        assertEquals("0", stats(main).get(0));
    }
}
