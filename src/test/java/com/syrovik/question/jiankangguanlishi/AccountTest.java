/*
 * Robolectric tests that drive the account screens through clicks and typed text, then check
 * toasts, the 我的 tab header and the stored preferences. Each test first calls
 * beginBehindSignatureCheck. Server replies arrive asynchronously, so every step that depends on
 * one polls with waitUntil for a toast or a finishing activity. The private helpers set field text
 * directly, click the latest dialog's positive button and read a TextView's text.
 */
package com.syrovik.question.jiankangguanlishi;

import static com.syrovik.question.jiankangguanlishi.AppTestSupport.startNext;
import static com.syrovik.question.jiankangguanlishi.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syrovik.question.jiankangguanlishi.network.NetworkRequestUtils;
import com.syrovik.question.jiankangguanlishi.network.api.APIService;
import com.syrovik.question.jiankangguanlishi.network.entity.UserBean;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.view.activity.LoginActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.MainActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.RegisterActivity;
import com.syrovik.question.jiankangguanlishi.view.activity.UpdatePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 24-28 and 35: register, log in, change the password, log out and close the account from the 我的 tab; its header. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The shared PreferenceUtils singleton, read after each step to see what login and logout
     * stored.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() {
        AppTestSupport.beginBehindSignatureCheck();
        prefs = PreferenceUtils.getInstance();
    }

    @Test
    public void registerThenLogIn() {
        MainActivity main = AppTestSupport.openMyTab();
        assertEquals("登录注册", text(main, R.id.tvTabMyUserName));
        main.findViewById(R.id.clMyLogin).performClick();
        LoginActivity login = startNext(main, LoginActivity.class);

        // The end button of the login page's title bar leads to registration.
        login.findViewById(R.id.tvTitleBarEndTitle).performClick();
        RegisterActivity register = startNext(login, RegisterActivity.class);
        type(register, R.id.etRegisterPhone, "13900000501");
        type(register, R.id.etRegisterPassword, "abc12345");
        type(register, R.id.etRegisterSurePassword, "abc12345");
        ((CheckBox) register.findViewById(R.id.cbUserAgreement)).setChecked(true);
        register.findViewById(R.id.btnRegister).performClick();
        // A successful registration finishes RegisterActivity, so isFinishing is the sign that the
        // server accepted the new phone number.
        waitUntil("the registration", register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.cbUserAgreement)).setChecked(true);
        // A wrong password must leave the login page open; the toast is awaited first because the
        // refusal arrives asynchronously.
        logIn(login, "13900000501", "wrong123");
        waitUntil("the server's answer", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        logIn(login, "13900000501", "abc12345");
        waitUntil("the login", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.isLogin());
        // the header changes as soon as the login succeeds
        assertEquals("13900000501", text(main, R.id.tvTabMyUserName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnTabMyLoginOut).getVisibility());
    }

    @Test
    public void memberChangesPasswordLogsOutLogsInAndClosesTheAccount() {
        // AppTestSupport.logIn with true gives a member whose due date appears in the header; its
        // password is 123456, as the later steps show.
        UserBean member = AppTestSupport.logIn("13900000502", true);
        MainActivity main = AppTestSupport.openMyTab();
        assertEquals("13900000502", text(main, R.id.tvTabMyUserName));
        assertEquals("会员到期时间：" + member.getVipDueDateStr(), text(main, R.id.tvTabMyRemindText));

        main.findViewById(R.id.itemViewUpdatePwd).performClick();
        UpdatePasswordActivity update = startNext(main, UpdatePasswordActivity.class);
        // Old password 999999 is refused and the page stays open; only 123456, the current one,
        // lets the change through.
        type(update, R.id.etOldPassword, "999999");
        type(update, R.id.etNewPassword, "654321");
        type(update, R.id.etNewPasswordConfirm, "654321");
        update.findViewById(R.id.btnUpdate).performClick();
        waitUntil("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
        type(update, R.id.etOldPassword, "123456");
        type(update, R.id.etNewPassword, "654321");
        type(update, R.id.etNewPasswordConfirm, "654321");
        update.findViewById(R.id.btnUpdate).performClick();
        waitUntil("the change", update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Logging out goes through a confirmation dialog; afterwards the login flag and token are
        // cleared and the logout button is hidden.
        main.findViewById(R.id.btnTabMyLoginOut).performClick();
        confirm();
        assertFalse(prefs.isLogin());
        assertEquals("", prefs.getLoginToken());
        assertEquals("您好，欢迎来到健康管理师题库", text(main, R.id.tvTabMyRemindText));
        assertEquals(View.GONE, main.findViewById(R.id.btnTabMyLoginOut).getVisibility());

        main.findViewById(R.id.clMyLogin).performClick();
        LoginActivity login = startNext(main, LoginActivity.class);
        // The old password no longer works after the change, which shows that the server stored
        // 654321.
        logIn(login, "13900000502", "123456");
        waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "13900000502", "654321");
        waitUntil("the login", login::isFinishing);
        // Logging in again restores the member flag from the server's reply.
        assertTrue(prefs.isVip());

        // Closing the account also goes through the dialog, and it clears both the login flag and
        // the member flag locally.
        main.findViewById(R.id.itemViewMyCloseAccount).performClick();
        confirm();
        waitUntil("the closing", () -> "注销申请提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs.isLogin());
        assertFalse(prefs.isVip());
        // the server no longer knows the account
        assertFalse(NetworkRequestUtils.getInstance().getService(APIService.class).findById().blockingFirst().getSuccess());
    }

    /**
     * Types both fields and taps the login button; the caller waits for the outcome.
     */
    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.etLoginPhone, phone);
        type(login, R.id.etLoginPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * Clicks the positive button of the most recent dialog, which must be an AlertDialog, then
     * waits until that dialog stops showing.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Sets the text directly instead of simulating key presses.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
