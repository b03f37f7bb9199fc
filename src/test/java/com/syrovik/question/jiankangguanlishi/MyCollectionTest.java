/*
 * Drives the 我的收藏 flow under Robolectric. A logged-in person collects questions on a chapter's
 * answer page, opens the home tile, steps from the chapter list into the section list and
 * practises the collected questions there. The static helpers here are imported by the other list
 * tests, so changing them changes those tests too. Lookups and stores run in the background, so
 * each step waits on visible text or database rows instead of sleeping. The second test clears a
 * question's explanation in the question table to check the placeholder text.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AnswerQuestionTest.*;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.CollectAnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ExamResultActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ListNumActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Job 15: 我的收藏 on the home grid lists the chapters holding collected questions, walks into them and practises exactly those. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {
    @Before
    public void setUp() {
        // Each test starts from the environment AppTestSupport prepares; both tests here then log
        // in with an account of their own, so collections made by other tests do not count.
        beginBehindSignatureCheck();
    }

    /**
     * The index and total texts are joined with nothing between them, which the tests compare with
     * strings such as "1/2".
     */
    static String at(Activity a) {
        return text(a, R.id.tvQuestionCurrentIndex) + text(a, R.id.tvQuestionTotalCount);
    }

    /**
     * option is a child index in the options layout, 0 being the first option (A in the tests'
     * comments); the tap goes through touch rather than performClick.
     */
    static void choose(Activity a, int option) {
        touch(((ViewGroup) a.findViewById(R.id.llQuestionOptions)).getChildAt(option));
    }

    /**
     * Returns only once the label reads 已收藏, so the collection is settled before the caller swipes
     * or opens a list.
     */
    static void collect(Activity a) {
        a.findViewById(R.id.tvAnswerCollection).performClick();
        waitUntil("已收藏", () -> text(a, R.id.tvAnswerCollection).equals("已收藏"));
    }

    /** A tile of the home grid tapped: its list of chapters. */
    static ListNumActivity openList(String tile) {
        // A fresh MainActivity on every call, so each tile is opened from a newly set-up home
        // page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each poll scrolls the grid to its last item, because the tile may sit below the visible
        // rows and a RecyclerView only lays out the children near the screen.
        waitUntil(tile, () -> {
            RecyclerView home = main.findViewById(R.id.rvHomePage);
            // The grid or its adapter may not exist yet on early polls; the null checks keep the
            // wait polling instead of throwing.
            if (home != null && home.getAdapter() != null) {
                home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            }
            return texts(main.getWindow().getDecorView()).contains(tile);
        });
        clickRowWithText(main, tile);
        return startNext(main, ListNumActivity.class);
    }

    /** The rows shown, once they are the expected ones (title, 共n题, …). */
    static void rows(ListNumActivity list, String... expected) {
        // The rows are compared as a whole list in order, so rows(list) with no expected texts
        // waits for an empty list, and an extra or reordered row keeps the wait going.
        List<String> want = Arrays.asList(expected);
        waitUntil("rows " + want, () -> texts(list.findViewById(R.id.rvListNumRecord)).equals(want));
    }

    /** The leaf chapter of a list opened: its practice, once it shows a question. */
    static <T extends Activity> T practise(ListNumActivity list, String row, Class<T> type) {
        clickRowWithText(list, row);
        T p = startNext(list, type);
        // A non-empty index text means a question has loaded, so callers can read the page
        // straight away.
        waitUntil("the question", () -> text(p, R.id.tvQuestionCurrentIndex).length() > 0);
        return p;
    }

    /**
     * What the person does, done while the preferences are held: the answer pages store an answer in a thread that reads
     * the person's id first, so that thread goes on only after it, as on a slow device.
     */
    static void beforeTheAnswerIsStored(Runnable steps) {
        try {
            // Reaches the private preferences object inside PreferenceUtils, then the lock field
            // of that object by reflection.
            Field f = PreferenceUtils.class.getDeclaredField("preferences");
            f.setAccessible(true);
            Object preferences = f.get(PreferenceUtils.getInstance());
            Field lock = preferences.getClass().getDeclaredField("mLock");
            lock.setAccessible(true);
            // Android's SharedPreferences implementation takes this lock when it reads a value. A
            // background read of the user id therefore blocks until steps has returned.
            synchronized (lock.get(preferences)) {
                steps.run();
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test here instead of letting steps run without
            // the lock held.
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the answer card, confirms with 提交 and returns the result page that the submission
     * starts.
     */
    static ExamResultActivity submit(Activity p) {
        p.findViewById(R.id.tvAnswerCard).performClick();
        press("提交");
        return startNext(p, ExamResultActivity.class);
    }

    @Test
    public void collectedQuestionsListedByChapterPractisedAndSubmitted() {
        logIn("13800000050", true);
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        // Collects question one, swipes and collects question two, giving the two collections that
        // every list row below counts.
        collect(a);
        swipe(a.findViewById(R.id.questionScroll), true);
        collect(a);

        ListNumActivity list = openList("我的收藏");
        assertEquals("我的收藏", text(list, R.id.tvTitleBarTitle));
        rows(list, "第一章 健康管理概论", "共2题"); // the collections are held by its section
        clickRowWithText(list, "第一章 健康管理概论");
        ListNumActivity sections = startNext(list, ListNumActivity.class);
        rows(sections, "第一节 健康管理的基本概念", "共2题");
        CollectAnswerQuestionActivity p = practise(sections, "第一节 健康管理的基本概念", CollectAnswerQuestionActivity.class);
        waitUntil("已收藏", () -> text(p, R.id.tvAnswerCollection).equals("已收藏")); // looked up in the background
        assertEquals("1/2", at(p));
        // The first answer's store waits until the page has already swiped to question two, so the
        // stored-answer check below shows it is kept under question 1 and not under the page's
        // current question.
        beforeTheAnswerIsStored(() -> {
            choose(p, 0); // A, right
            swipe(p.findViewById(R.id.questionScroll), true);
        });
        assertEquals("2/2", at(p));
        choose(p, 0); // A, the answer is B
        String userId = PreferenceUtils.getInstance().getUserId();
        // Answers are stored in the background, so the collect records of section jkgl30101 for
        // this user are polled until both exist.
        waitUntil("the answers", () -> db().getCollectRecordDao().getQuestionListByItemCode(userId, "jkgl30101").blockingFirst().size() == 2);
        // Expected isRight 1 for question 1 (A, right) and 0 for question 2 (A where B is right);
        // sorting makes the check independent of store order.
        assertEquals("[1 1, 2 0]", db().getCollectRecordDao().getQuestionListByItemCode(userId, "jkgl30101").blockingFirst().stream()
            .map(c -> c.questionId + " " + c.isRight).sorted().collect(Collectors.toList()).toString()); // each answer for its own question

        ExamResultActivity r = submit(p);
        waitUntil("the right count", () -> text(r, R.id.tvExamResultRightCount).equals("1"));
        // One right answer out of two; the result list holds a row for each practised question.
        assertEquals(2, ((RecyclerView) r.findViewById(R.id.rvExamResult)).getAdapter().getItemCount());
    }

    @Test
    public void aQuestionWithoutExplanationSaysSo() {
        logIn("13800000053", true);
        AnswerQuestionActivity a = openLeaf(openChapter(), 0);
        swipeTo(a, "11"); // 问答题
        collect(a);
        // Setting resolve to NULL for question 11 after collecting it creates the case where no
        // explanation is stored.
        DatabaseUtils.getInstance().getDatabase(RuntimeEnvironment.getApplication()).execSQL("UPDATE question SET resolve = NULL WHERE id = 11");

        ListNumActivity list = openList("我的收藏");
        clickRowWithText(list, "第一章 健康管理概论");
        CollectAnswerQuestionActivity p = practise(startNext(list, ListNumActivity.class), "第一节 健康管理的基本概念", CollectAnswerQuestionActivity.class);
        // Only question 11 is collected for this account, so the section practice holds it alone.
        assertEquals("问答题 1/1", text(p, R.id.tvQuestionType) + " " + at(p));
        p.findViewById(R.id.viewAnswerBtn).performClick();
        // Showing the answer when resolve is NULL fills the explanation view with the placeholder.
        assertEquals("暂无解析", text(p, R.id.tvQuestionAnswerResolveContent));
    }
}
