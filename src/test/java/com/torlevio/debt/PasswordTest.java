/*
 * Drives the login and trade password screens end to end under Robolectric, checking each result
 * against the user record held by the server state. Each test seeds its own user under a telephone
 * from newTelephone. It starts a screen with launch, types and clicks through its views, and waits
 * for the toast or the next screen. It ends by reading the password the server now stores. Trade
 * passwords go into a six-cell grid whose second child is an EditText, which typeGrid fills with
 * one setText call. Some tests need a signed-in user, so they call logIn before the first password
 * screen starts.
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.user.info.GetVerifyActivity;
import com.torlevio.debt.page.user.pwd.PwdMgrActivity;
import com.torlevio.debt.page.user.pwd.loginpwd.FindLoginPwdActivity;
import com.torlevio.debt.page.user.pwd.loginpwd.ModifyLoginPwdActivity;
import com.torlevio.debt.page.user.pwd.tradepwd.FindTradePwdActivity;
import com.torlevio.debt.page.user.pwd.tradepwd.ModifyTradePwdActivity;
import com.torlevio.debt.page.user.pwd.tradepwd.SetTradePwdActivity;
import com.torlevio.debt.page.user.pwd.tradepwd.TradePwdMgrActivity;
import com.torlevio.debt.page.user.pwd.tradepwd.VerifyTradePwdActivity;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;
import com.torlevio.server.ServerState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Login and trade passwords, from the screens where a user starts them to the backend stand-in.
 */
public class PasswordTest extends AppTestCase {

    /** Types six digits into a trade password grid (its input box lies over the cells). */
    private static void typeGrid(Activity screen, int id, String digits) {
        ((EditText) ((ViewGroup) screen.findViewById(id)).getChildAt(1)).setText(digits);
    }

    /**
     * Reads the user record straight from the server state, so assertions check what the backend
     * stored rather than what a screen displays.
     */
    private static ServerState.User user(String tel) {
        return server().state().user(tel);
    }

    @Test
    public void findLoginPasswordWithSmsCodeThenNewPassword() {
        String tel = newTelephone();
        server().addUser(tel, "oldPass123");
        FindLoginPwdActivity find = launch(FindLoginPwdActivity.class);
        type(find, R.id.edt_tel, tel);
        // Fetching a code needs the telephone typed above, and the success toast is formatted with
        // that number; after a successful fetch the link is no longer clickable, which the next
        // assertion checks.
        click(find, R.id.tv_fetch_verify_code);
        waitForToast(find.getString(R.string.get_verifycode_succeed, tel));
        assertTrue(!find.findViewById(R.id.tv_fetch_verify_code).isClickable());

        // The code is the last SMS the server recorded for this number, so the test needs no fixed
        // code.
        type(find, R.id.edt_verify_code, server().state().lastSmsCode(tel));
        type(find, R.id.edt_new_pwd, "newPass456");
        type(find, R.id.edt_confirm_pwd, "newPass456");
        click(find, R.id.btn_confirm);
        waitForToast(find.getString(R.string.find_login_pwd_succeed));
        // A successful reset leads to the login screen, and the stored password is checked only
        // once that screen has started.
        follow(LoginActivity.class);
        assertEquals("newPass456", user(tel).password);
    }

    @Test
    public void findLoginPasswordChecksInputAndRefusesAWrongSmsCode() {
        String tel = newTelephone();
        server().addUser(tel, "oldPass123");
        FindLoginPwdActivity find = launch(FindLoginPwdActivity.class);
        // With the telephone field still empty the fetch is refused with a toast that is read at
        // once from ShadowToast, without waiting for a request.
        click(find, R.id.tv_fetch_verify_code);
        assertEquals(find.getString(R.string.telephone_not_empty), ShadowToast.getTextOfLatestToast());
        type(find, R.id.edt_tel, tel);
        type(find, R.id.edt_verify_code, "000000");
        // An all-digit new password breaks the screen's password rule; this toast appears even
        // though the confirm field is still empty.
        type(find, R.id.edt_new_pwd, "12345678");
        click(find, R.id.btn_confirm);
        assertEquals(find.getString(R.string.new_login_pwd_priciple), ShadowToast.getTextOfLatestToast());
        type(find, R.id.edt_new_pwd, "newPass456");
        // The rule is now met, but the confirm entry differs in its last digit (456 against 457),
        // so the not-equal toast follows.
        type(find, R.id.edt_confirm_pwd, "newPass457");
        click(find, R.id.btn_confirm);
        assertEquals(find.getString(R.string.confirm_login_pwd_not_equal), ShadowToast.getTextOfLatestToast());

        click(find, R.id.tv_fetch_verify_code);
        // The fetch completes asynchronously and lastSmsCode stays null until the server has
        // recorded an SMS, so the test waits for it.
        waitUntil(() -> server().state().lastSmsCode(tel) != null);
        // Picks a code that cannot match the real one: if the server issued 000000 the test types
        // 111111, otherwise it types 000000.
        String wrong = server().state().lastSmsCode(tel).equals("000000") ? "111111" : "000000";
        type(find, R.id.edt_verify_code, wrong);
        type(find, R.id.edt_confirm_pwd, "newPass456");
        click(find, R.id.btn_confirm);
        waitForToast("短信验证码错误");
        // A refused SMS code must leave the stored login password unchanged.
        assertEquals("oldPass123", user(tel).password);
    }

    @Test
    public void theSwitchIconShowsTheNewPasswordOnTheFirstTapAndHidesItOnTheNext() {
        FindLoginPwdActivity find = launch(FindLoginPwdActivity.class);
        type(find, R.id.edt_new_pwd, "newPass456");
        CommonEditTextLayout field = (CommonEditTextLayout) find.findViewById(R.id.edt_new_pwd);
        View icon = field.findViewById(R.id.switch_password_iv);
        icon.performClick();
        idleFor(100);
        // The first tap removes the PasswordTransformationMethod so the typed text shows; the
        // second tap below puts it back.
        assertFalse("hidden after the first tap", field.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        icon.performClick();
        idleFor(100);
        assertTrue(field.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void modifyLoginPasswordRefusesAWrongOldOneThenChangesIt() {
        String tel = newTelephone();
        server().addUser(tel, "oldPass123");
        // Changing the login password needs a signed-in user, so logIn runs before the screen
        // starts.
        logIn(tel, "oldPass123");
        ModifyLoginPwdActivity modify = launch(ModifyLoginPwdActivity.class);
        type(modify, R.id.edt_old_pwd, "wrongPass1");
        type(modify, R.id.edt_new_pwd, "newPass456");
        type(modify, R.id.edt_confirm_pwd, "newPass456");
        click(modify, R.id.confirm);
        // The server refuses the wrong old password with its own error text, and the stored
        // password stays as it was.
        waitForToast("原登录密码错误");
        assertEquals("oldPass123", user(tel).password);

        // Only the old password field is retyped; the new and confirm fields keep the values from
        // the first attempt.
        type(modify, R.id.edt_old_pwd, "oldPass123");
        click(modify, R.id.confirm);
        waitForToast(modify.getString(R.string.modify_login_pwd_succeed));
        LoginActivity login = follow(LoginActivity.class);
        // The login screen opened after the change carries source_from set to modify_pwd_source.
        assertEquals("modify_pwd_source", login.getIntent().getStringExtra("source_from"));
        assertEquals("newPass456", user(tel).password);
    }

    @Test
    public void setTradePasswordFromPasswordManagementThenItOpensTheManager() {
        String tel = newTelephone();
        server().addUser(tel, "loginPass1");
        logIn(tel, "loginPass1");
        PwdMgrActivity mgr = launch(PwdMgrActivity.class);
        // With no trade password yet, this row opens the set screen; once one is set, the same row
        // opens TradePwdMgrActivity, as the end of the test checks.
        click(mgr, R.id.rl_trade_pwd);
        SetTradePwdActivity set = follow(SetTradePwdActivity.class);
        // A second entry that differs starts the two entries again.
        typeGrid(set, R.id.trade_pwd, "135790");
        // Filling the first grid reveals the confirm grid.
        assertEquals(View.VISIBLE, set.findViewById(R.id.confirm_passowrd_view).getVisibility());
        typeGrid(set, R.id.confirm_trade_pwd, "135791");
        assertEquals(set.getString(R.string.confirm_number_trade_pwd_not_equal), ShadowToast.getTextOfLatestToast());
        // After the mismatch the first-entry grid is visible again, so both entries are typed
        // again below.
        assertEquals(View.VISIBLE, set.findViewById(R.id.first_password_view).getVisibility());

        typeGrid(set, R.id.trade_pwd, "135790");
        typeGrid(set, R.id.confirm_trade_pwd, "135790");
        waitForToast(set.getString(R.string.number_trade_pwd_set_succeed));
        // Success finishes the set screen and returns to the manager still held in mgr.
        assertTrue(set.isFinishing());
        assertEquals("135790", user(tel).tradePwd);

        click(mgr, R.id.rl_trade_pwd);
        follow(TradePwdMgrActivity.class);
    }

    @Test
    public void modifyTradePasswordAfterTheOldOneIsVerified() {
        String tel = newTelephone();
        // The user is seeded with trade password 135790, so there is an old one to verify.
        server().addVerifiedUser(tel, "loginPass1", "135790", "0");
        logIn(tel, "loginPass1");
        TradePwdMgrActivity mgr = launch(TradePwdMgrActivity.class);
        click(mgr, R.id.modify_transaction_pwd);
        VerifyTradePwdActivity verify = follow(VerifyTradePwdActivity.class);
        // An empty old password is refused by a local toast before any request.
        click(verify, R.id.confirm);
        assertEquals(verify.getString(R.string.old_trade_pwd_not_empty), ShadowToast.getTextOfLatestToast());
        type(verify, R.id.edt_old_trade_pwd, "999999");
        click(verify, R.id.confirm);
        waitForToast("交易密码错误");
        // A wrong old trade password leaves the verify screen open.
        assertTrue(!verify.isFinishing());

        type(verify, R.id.edt_old_trade_pwd, "135790");
        click(verify, R.id.confirm);
        // The verify screen finishes and the modify screen opens only after the server accepts the
        // old password.
        waitUntil(verify::isFinishing);
        ModifyTradePwdActivity modify = follow(ModifyTradePwdActivity.class);
        typeGrid(modify, R.id.trade_pwd, "246802");
        typeGrid(modify, R.id.confirm_trade_pwd, "246802");
        waitForToast(modify.getString(R.string.modify_trade_pwd_succeed));
        assertTrue(modify.isFinishing());
        assertEquals("246802", user(tel).tradePwd);
    }

    @Test
    public void findTradePasswordWithTheSmsCodeSentToTheUsersTelephone() {
        String tel = newTelephone();
        server().addVerifiedUser(tel, "loginPass1", "135790", "0");
        logIn(tel, "loginPass1");
        TradePwdMgrActivity mgr = launch(TradePwdMgrActivity.class);
        click(mgr, R.id.find_transaction_pwd);
        GetVerifyActivity verify = follow(GetVerifyActivity.class);
        // The telephone field cannot be edited here; the code goes to the signed-in user's number,
        // as lastSmsCode(tel) below shows.
        assertTrue(!verify.findViewById(R.id.telephone).isEnabled());
        click(verify, R.id.check_view);
        waitUntil(() -> server().state().lastSmsCode(tel) != null);
        String code = server().state().lastSmsCode(tel);
        // As in the login case, 111111 is typed when the real code is 000000 and 000000 otherwise,
        // so the first try always fails.
        type(verify, R.id.verifycode, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.id_verify_next_step);
        waitForToast("短信验证码错误");

        // Retrying with the recorded code passes, so the verify screen finishes and the find
        // screen opens for the two grid entries.
        type(verify, R.id.verifycode, code);
        click(verify, R.id.id_verify_next_step);
        waitUntil(verify::isFinishing);
        FindTradePwdActivity find = follow(FindTradePwdActivity.class);
        typeGrid(find, R.id.trade_pwd, "975310");
        typeGrid(find, R.id.confirm_trade_pwd, "975310");
        waitForToast(find.getString(R.string.find_trade_pwd_succeed));
        assertTrue(find.isFinishing());
        assertEquals("975310", user(tel).tradePwd);
    }
}
