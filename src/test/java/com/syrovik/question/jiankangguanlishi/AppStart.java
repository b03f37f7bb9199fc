/*
 * Walks the app's first screens under Robolectric and prints what each one shows, without
 * asserting anything. It lowers OkHttp logging and prints the toast left by the application's
 * start. It then begins the app through AppTestSupport and opens WelcomeActivity, accepts its
 * agreement dialog, and follows the chain to MainActivity and the two levels of
 * ChooseKeMuActivity. Between screens, waitUntil pumps the main looper until the next asynchronous
 * step has happened. startNext then builds the activity the previous screen requested, so the
 * steps must run in this order.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.texts;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovik.question.jiankangguanlishi.view.activity.ChooseKeMuActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.WelcomeActivity;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command (not one of the tests): the app under Robolectric from its launcher, with the server stand-in
 * of stubs/server, printing what the first screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * A strong static reference keeps this logger alive, because LogManager holds loggers only
     * weakly and a collected logger would lose the WARNING level set below.
     */
    private static final Logger OKHTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    @Test
    public void start() {
        OKHTTP_LOG.setLevel(Level.WARNING); // 网络日志太长，只留警告
        // Prints the latest toast shown so far, which is the one from the application's start
        // before the test body ran; it prints null if no toast appeared.
        System.out.println("QuestionApplication 签名校验未通过（Robolectric 的安装包没有应用的签名），它只显示：" + ShadowToast.getTextOfLatestToast());
        System.out.println("以下像测试一样，在校验之后开始：初始化题库数据库、网络请求、微信，并启动服务器替身");
        System.out.println("服务器替身：" + AppTestSupport.beginBehindSignatureCheck().url());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // setup() runs create, start and resume, and the agreement dialog is shown during them, so
        // the latest dialog right after setup is that agreement.
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("欢迎页（首次启动）", agreement.getWindow().getDecorView());
        System.out.println("点击「同意」");
        agreement.findViewById(R.id.tvDialogSure).performClick();
        // peekNextStartedActivity leaves the intent queued, so startNext on the next line can
        // still consume it.
        waitUntil("MainActivity", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = startNext(welcome, MainActivity.class);
        // On a first run the main screen asks for the subject choice asynchronously; waiting here
        // also lets startNext find that request.
        waitUntil("the subject choice", () -> shadowOf(main).peekNextStartedActivity() != null);
        show("主页面", main.getWindow().getDecorView());

        ChooseKeMuActivity first = startNext(main, ChooseKeMuActivity.class);
        RecyclerView list = showList("选择考试（一级）", first);
        System.out.println("点击第一项");
        list.getChildAt(0).performClick();
        showList("选择考试（二级）", startNext(first, ChooseKeMuActivity.class));
    }

    private static RecyclerView showList(String title, Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvChooseKeMu);
        // The rows are bound asynchronously, so printing waits for at least one row.
        waitUntil(title, () -> list.getChildCount() > 0);
        show(title, activity.getWindow().getDecorView());
        return list;
    }

    private static void show(String title, View root) {
        System.out.println("== " + title + " ==");
        for (String text : texts(root)) {
            // Texts that span several lines are re-indented so every line stays under its heading.
            System.out.println("  " + text.replace("\n", "\n  "));
        }
    }
}
