package com.syrovik.question.jiankangguanlishi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records;
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseHelper;
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils;
import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.network.QuestionBankRequestInfo;
import com.syrovik.question.jiankangguanlishi.network.api.APIService;
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.AnswerQuestionActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ChapterListActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.ChooseKeMuActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;
import com.syrovik.question.jiankangguanlishi.view.helper.LoginSingleton;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import questionbank.server.QuestionBankServer;

/** What every test needs: the app begun behind its signature check, the server stand-in, and a main looper that runs. */
public final class AppTestSupport {
    private static QuestionBankServer server;

    private AppTestSupport() {
    }

    /**
     * The signature check of QuestionApplication.onCreate has failed (Robolectric's package is not signed with the app's key),
     * so the test does itself what onCreate does after a passed check. Singletons of the previous test are dropped first.
     */
    public static QuestionBankServer beginBehindSignatureCheck() {
        if (server == null) {
            server = QuestionBankServer.start(0);
            System.setProperty("questionbank.server", server.url());
        }
        // Each of these classes must declare a static field named instance. Setting it to null
        // keeps the previous test's object, built on an earlier application, from being carried
        // into this test.
        BusinessDatabase.closeDatabase();
        reset(PreferenceUtils.class, DatabaseUtils.class, LoginSingleton.class);
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper.initDataBase(app);
        CommonNetworkRequestUtils.init(new QuestionBankRequestInfo());
        NetworkRequestUtils.init(new QuestionBankRequestInfo());
        WXAPIFactory.createWXAPI(app, null, false).registerApp("YOUR_WECHAT_APP_ID");
        return server;
    }

    private static void reset(Class<?>... singletons) {
        try {
            for (Class<?> c : singletons) {
                Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A class without that field fails the test here.
            throw new AssertionError(e);
        }
    }

    /**
     * A person registered and logged in on the server stand-in, as LoginActivity leaves the preferences after a login.
     * A member is one whose 12-month order the test itself has marked paid on the server; the app learns it through findById.
     */
    public static UserBean logIn(String phone, boolean member) {
        // The person is registered and logged in through the app's own API, so the token stored
        // below is one the server issued.
        APIService api = NetworkRequestUtils.getInstance().getService(APIService.class);
        Map<String, String> account = new HashMap<>();
        account.put("userName", phone);
        account.put("password", "123456");
        account.put("appCode", "yjkgls");
        api.register(account).blockingFirst();
        // Only the login's data is used; the register response is only awaited.
        UserBean user = api.login(new HashMap<>(account)).blockingFirst().getData();
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        prefs.setLogin(true);
        prefs.setLoginUserId(user.getId());
        prefs.setUserName(phone);
        prefs.setLoginToken(user.getToken());
        prefs.setFirstLogin(false);
        // The login response came before the payment, so a member is read again with findById to
        // get isVip and the due date after it.
        if (member) {
            server.markPaid(newOrder("yjkgls_vip_12"));
            user = api.findById().blockingFirst().getData();
        }
        // Both paths store the VIP state, so a non-member gets the one login returned.
        prefs.setVip(user.isVip());
        prefs.setVipDueDateStr(user.getVipDueDateStr());
        return user;
    }

    /** Runs the main looper (and its clock) until the condition holds; background work of RxJava goes on meanwhile. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The limit is 15 s of wall-clock time, not looper time. Each round moves the looper clock
        // 100 ms and sleeps 20 ms for RxJava threads, so at most about 750 rounds fit, or up to 75
        // s of looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever was posted when the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for, as Android would. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so it can be started only once. A null or
        // other page fails with the intent in the message.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        // The (target, request code) is looked up before the activity is built; returnResult needs
        // it once that activity finishes.
        Object request = requestOf(next);
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        // Keyed weakly, so the entry lasts only as long as the activity.
        REQUESTS.put(controller.get(), request);
        return controller.get();
    }

    /** Every text shown in a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view hides its whole subtree. Empty TextViews are skipped too, so a
        // list's texts count only the filled ones.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The subject 健康管理师（三级） chosen, as MainActivity and TabHomePageFragment store it. */
    public static void chooseSubject() {
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        prefs.setDefaultFirstTypeCode("jkgl");
        prefs.setDefaultTypeCode("jkgl3");
        prefs.setCacheKeMuCode("jkgl3");
        prefs.setTypeId("1");
    }

    /** 章节练习 opened as the home page opens it, then its 第一章: the list of its sections. */
    public static ChapterListActivity openChapter() {
        chooseSubject();
        // These extras mirror the home page's; parentIdAll starts the comma-separated path that a
        // section later carries as jkgl3,jkgl301,jkgl30101.
        Intent special = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class)
                .putExtra("topicCode", "jkgl3").putExtra("topicTitle", "章节练习").putExtra("parentIdAll", "jkgl3");
        ChapterListActivity chapters = Robolectric.buildActivity(ChapterListActivity.class, special).setup().get();
        clickRow(chapters, ((RecyclerView) chapters.findViewById(R.id.rvTopicList)), 0);
        return startNext(chapters, ChapterListActivity.class);
    }

    /** Taps a section of the list; the answer page once it shows a question of its stored practice. */
    public static AnswerQuestionActivity openLeaf(ChapterListActivity sections, int row) {
        clickRow(sections, sections.findViewById(R.id.rvTopicList), row);
        return shown(startNext(sections, AnswerQuestionActivity.class));
    }

    public static AnswerQuestionActivity shown(AnswerQuestionActivity a) {
        // Both must hold: the question id set and its index text shown.
        waitUntil("the question", () -> a.getMkQuestionId() != 0 && ((TextView) a.findViewById(R.id.tvQuestionCurrentIndex)).length() > 0);
        return a;
    }

    /** Clicks a row of a list once shown (or the row showing a text); waits until the click started a page. */
    public static void clickRow(Activity activity, RecyclerView list, int row) {
        // row indexes laid-out children, so the row must be on screen.
        waitUntil("row " + row, () -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        waitUntil("the next page", () -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    public static void clickRowWithText(Activity activity, String text) {
        waitUntil(text, () -> find(activity.getWindow().getDecorView(), text) != null);
        View v = find(activity.getWindow().getDecorView(), text);
        // Climbs from the text to the direct child of its RecyclerView, the row itself; the text
        // must lie inside one.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        clickRow(activity, (RecyclerView) v.getParent(), ((RecyclerView) v.getParent()).indexOfChild(v));
    }

    private static View find(View v, String text) {
        // Children are searched before the view itself, so the deepest first match wins. isShown
        // also needs every ancestor visible.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()) ? v : null;
    }

    /** A finger put down on a view (the option rows react to ACTION_DOWN), or swiped fast across it. */
    public static void touch(View v) {
        // Only ACTION_DOWN at (1, 1) is sent, with no UP.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void swipe(View v, boolean left) {
        // Left moves the finger from x 600 to 100 at y 100, with a move at 40 ms through the
        // midpoint 350 and the up at 80 ms.
        float from = left ? 600 : 100, to = left ? 100 : 600;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, to, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The answer records. */
    public static BusinessDatabase db() {
        return BusinessDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The texts of the dialog on top; pressing the view showing a text there. */
    public static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    public static void press(String text) {
        // find gives null when no shown view has the text, so pressing an absent text throws
        // NullPointerException.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new unpaid order of the logged-in person on the server stand-in for one of its VIP options; returns its number. */
    public static String newOrder(String vipId) {
        Map<String, Object> order = new HashMap<>();
        order.put("orderTitle", "健康管理师题库会员");
        order.put("typeCode", vipId);
        return NetworkRequestUtils.getInstance().getService(APIService.class).generateOrder(order).blockingFirst().getData().getOrderNo();
    }

    /** The main screen with its 我的 tab shown. */
    public static MainActivity openMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tlMainTab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Hands the result of a finished activity back to the one that started it for a result, as Android would. */
    public static void returnResult(Activity caller, Activity finished) {
        // A result is handed back only after the activity has called finish.
        if (!finished.isFinishing()) {
            fail(finished.getClass().getSimpleName() + " did not finish");
        }
        try {
            // The request exists only for activities begun through startNext; one not started for
            // a result has none here.
            Object request = REQUESTS.get(finished);
            Field target = request.getClass().getDeclaredField("target");
            Field code = request.getClass().getDeclaredField("requestCode");
            target.setAccessible(true);
            code.setAccessible(true);
            // target and requestCode are private fields of Robolectric's pair, read by reflection.
            shadowOf(caller).internalCallDispatchActivityResult((String) target.get(request), code.getInt(request),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // Robolectric keeps one request per kind of intent: remember each started activity's own (target, request code)
    private static final Map<Activity, Object> REQUESTS = new java.util.WeakHashMap<>();

    private static Object requestOf(Intent started) {
        try {
            // Reaches a private method of Robolectric's instrumentation shadow; any failure,
            // including its absence, counts as not started for a result.
            Object instrumentation = org.robolectric.shadow.api.Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            java.lang.reflect.Method m = instrumentation.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            m.setAccessible(true);
            return m.invoke(instrumentation, started);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null; // not started for a result
        }
    }

    /** Clicks the row of a list that shows the text, once the list shows it. */
    public static void clickRow(View root, String text) {
        waitUntil("a row " + text, () -> row(root, text) != null);
        row(root, text).performClick();
    }

    private static View row(View v, String text) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                // Only direct children of a RecyclerView can match, on a trimmed text, and a row
                // is tested before its own subtree, so an outer row wins over a nested list's row.
                if (v instanceof RecyclerView && texts(child).stream().anyMatch(t -> t.trim().equals(text))) {
                    return child;
                }
                View found = row(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** First run of the main screen: the subject choice opens, the person taps the first-level and then the given second-level subject and 确定. */
    public static MainActivity firstRunChoosing(String subject) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the subject choice", () -> shadowOf(main).peekNextStartedActivity() != null);
        ChooseKeMuActivity level1 = startNext(main, ChooseKeMuActivity.class);
        clickRow(level1.getWindow().getDecorView(), "健康管理师");
        ChooseKeMuActivity level2 = startNext(level1, ChooseKeMuActivity.class);
        clickRow(level2.getWindow().getDecorView(), subject);
        // The end title of the title bar is the confirm button of the second level.
        level2.findViewById(R.id.tvTitleBarEndTitle).performClick();
        // Results go back innermost first, level 2 to level 1, then level 1 to main, the order in
        // which the pages finish.
        returnResult(level1, level2);
        returnResult(main, level1);
        waitUntil("the home page of " + subject, () -> texts(main.findViewById(R.id.tvTabStudyTitle)).contains(subject));
        return main;
    }

    /** The grid of specials and fixed entries on the home page: the banner rows come before it, so scroll down to it as the person would. */
    public static RecyclerView homeGrid(MainActivity main) {
        RecyclerView home = main.findViewById(R.id.rvHomePage);
        waitUntil("the grid", () -> {
            // The grid is not laid out until its row scrolls in, so each round scrolls to the last
            // item again.
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            return main.findViewById(R.id.rvItemHomePageSpecial) != null;
        });
        return main.findViewById(R.id.rvItemHomePageSpecial);
    }

    /** An answer of the current person stored as the answer page stores it (after the visitor login, which sets the person). */
    public static void answered(String chapterCode, long questionId, boolean right) {
        // getUserId is read only after the visitor login has set the person; an empty id would
        // fail in Long.valueOf.
        waitUntil("the visitor login", () -> !PreferenceUtils.getInstance().getVisitorUserId().isEmpty());
        Records r = new Records();
        r.code = chapterCode;
        r.userId = Long.valueOf(PreferenceUtils.getInstance().getUserId());
        r.questionId = questionId;
        r.isRight = right ? 1 : 0;
        BusinessDatabase.getInstance(RuntimeEnvironment.getApplication()).getRecordsDao().generateQuestionRecord(r).blockingAwait();
    }
}
