/*
 * Walks the first launch and a later one through WelcomeActivity. On a first start, the welcome
 * dialog's 《用户协议》 link must open WebViewActivity on the register page. 同意 must then start
 * MainActivity, which shows two tabs and goes on to start ChooseKeMuActivity because no subject is
 * chosen yet. A later start, with the first-start flag cleared, goes straight to MainActivity and
 * finishes the welcome screen. Started screens are read in order: peekNextStartedActivity looks
 * without consuming, while startNext consumes the intent and builds the activity.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.ChooseKeMuActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.WebViewActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 1-3: the launcher shows the first-start agreement, 同意 opens the main screen, which asks for a subject on a first run. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * By the time setUp runs, the latest toast is already the signature message.
     * beginBehindSignatureCheck is called only after that check.
     */
    @Before
    public void setUp() {
        // the signature check stays in force: an unsigned build only toasts
        assertEquals("签名错误,APK被非法修改，请从应用商店下载！", ShadowToast.getTextOfLatestToast());
        AppTestSupport.beginBehindSignatureCheck();
    }

    @Test
    public void launcherAgreementThenMainScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("欢迎使用", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        TextView contentView = dialog.findViewById(R.id.tvDialogContent);
        Spanned content = (Spanned) contentView.getText();
        // The link's character offset is needed because the span is looked up at its first
        // character.
        int agreement = content.toString().indexOf("《用户协议》");
        assertTrue(agreement >= 0 && content.toString().contains("《隐私政策》"));
        // the link opens the agreement page
        content.getSpans(agreement, agreement + 1, ClickableSpan.class)[0].onClick(contentView);
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the end of the URL is checked, so its host and path prefix may change.
        assertTrue(page.getStringExtra("webViewUrl").endsWith("register_yjkgls.html"));

        dialog.findViewById(R.id.tvDialogSure).performClick();
        // MainActivity is started after 同意 without being started at once, so the test waits for
        // the intent to be queued before consuming it.
        waitUntil("MainActivity to start", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = startNext(welcome, MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tlMainTab);
        // Exactly two tabs, and their labels are read from each tab's custom view, not from the
        // tab text.
        assertEquals(2, tabs.getTabCount());
        assertEquals("首页", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tabMainCustomView)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tabMainCustomView)).getText().toString());

        // first run: no subject chosen yet
        waitUntil("the subject choice", () -> shadowOf(main).peekNextStartedActivity() != null);
        // peek leaves the subject-choice intent queued without building that screen.
        assertEquals(ChooseKeMuActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
    }

    /** A later start opens the main screen and closes the welcome screen, so back does not land on it to open another. */
    @Test
    public void laterStartOpensMainScreenAndCloses() {
        // With the first-start flag off, no agreement dialog is shown and the welcome screen moves
        // on by itself.
        PreferenceUtils.getInstance().setFirstStartApp(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil("MainActivity to start", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        startNext(welcome, MainActivity.class);
        // A finishing welcome screen is what keeps back from landing on it and opening another
        // main screen.
        assertTrue(welcome.isFinishing());
    }
}
