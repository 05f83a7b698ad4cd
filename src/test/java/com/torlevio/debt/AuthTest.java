/*
 * Drives sign-in flows end to end: each test puts users or other state on the backend through
 * server(), works the real screens with the AppTestCase helpers, and then checks what the app
 * shows or starts and what the backend recorded. Session checks decode the Authorization value the
 * app keeps in AppConfig and look it up in the backend's sessions map. Screens open with launch,
 * or with follow once the app has asked for them, so calls to click, waitForToast, follow and
 * started come in the order the app reacts. Weixin sign-in works from the account given to
 * UMSocialService.setAccount, and resetSignIn clears that account after each test.
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.user.PersonalCenterActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.user.auth.OAuthSettingActivity;
import com.torlevio.debt.page.user.auth.WeixinBindActivity;
import com.torlevio.debt.page.user.pwd.gesture.GestureEditActivity;
import com.torlevio.debt.page.user.register.RegFetchVerifyCodeActivity;
import com.torlevio.debt.page.user.register.RegSetPwdActivity;
import com.torlevio.debt.page.user.register.RegVerifyTelActivity;
import com.torlevio.debt.page.view.dialog.CaptchaDialog;
import com.torlevio.debt.presenter.ConfigPresenter;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.util.AppUtils;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.server.ServerState;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Log in, register, log out and WeChat sign-in and binding, each from the screen where a user
 * starts it, against the backend stand-in.
 */
public class AuthTest extends AppTestCase {

    /** The home screen that loginFromTheGuide opened. */
    private HomeActivity home;

    /**
     * Runs after each test and clears any Weixin account the test set, so the next test starts
     * with none.
     */
    @After
    public void resetSignIn() {
        UMSocialService.setAccount(SHARE_MEDIA.WEIXIN, null);
    }

    /** The session key that the app sends, as Authorization: Basic base64(key) says it. */
    private static String sessionKey() {
        // Call this only while a user is logged in: the logout test shows the value is null
        // afterwards, and substring would then throw.
        String header = AppConfig.getString("Authorization");
        // Strips the fixed "Basic " prefix and decodes the rest as one unwrapped Base64 block; the
        // result is the key of the backend's sessions map.
        return new String(Base64.decode(header.substring("Basic ".length()), Base64.NO_WRAP));
    }

    /** Home's personal tab, logged out, shows the login guide; its button opens the login screen. */
    private LoginActivity loginFromTheGuide() {
        // Kept in the field so a test can check later whether home still shows the login guide.
        home = launch(HomeActivity.class);
        // The register bonus shows on the first start only.
        if (ShadowDialog.getLatestDialog() != null) {
            // Dismissed so that the taps below reach home and not the dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // personal_view switches home to the personal tab, which holds the logged-out guide and
        // its enter_account button.
        click(home, R.id.personal_view);
        click(home, R.id.enter_account);
        return follow(LoginActivity.class);
    }

    @Test
    public void passwordLoginFromTheLoginGuideReturnsHomeLoggedIn() {
        String tel = newTelephone();
        ServerState.User user = server().addUser(tel, "abc123");
        LoginActivity login = loginFromTheGuide();

        type(login, R.id.username, tel);
        type(login, R.id.password, "abc123");
        click(login, R.id.user_login);
        // The success toast shows that the login answer has been handled, so the session checks
        // below can run.
        waitForToast(string(R.string.user_login_succeed));

        assertTrue(UserSession.isLoggedIn());
        assertEquals(user, server().state().sessions.get(sessionKey()));
        // Home is brought back (it is singleTask) and asks for a gesture at once.
        Intent back = started(HomeActivity.class);
        assertEquals("login", back.getStringExtra("enter_type"));
        // The intent goes to the existing home controller instead of a new home, as a singleTask
        // screen gets a new intent before it restarts.
        controller(home).newIntent(back).restart().start().resume();
        // started() takes the next intent in turn, so the gesture request has to be checked after
        // the home intent.
        started(GestureEditActivity.class);
        assertNull(home.findViewById(R.id.enter_account));
    }

    @Test
    public void loginScreenRefusesEmptyFieldsAndShowsTheServersMessage() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        LoginActivity login = launch(LoginActivity.class);

        // Both fields are empty and the username check comes first; the toast is read at once,
        // without waitUntil, because the check gives its answer before any request.
        click(login, R.id.user_login);
        assertEquals(string(R.string.username_not_empty), ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, tel);
        click(login, R.id.user_login);
        assertEquals(string(R.string.password_not_empty), ShadowToast.getTextOfLatestToast());

        // A wrong password that passes the checks on the screen reaches the server, whose message
        // arrives later and must be waited for.
        type(login, R.id.password, "wrong1");
        click(login, R.id.user_login);
        waitForToast("用户名或密码错误");
        assertFalse(UserSession.isLoggedIn());
        assertNull(app().getNextStartedActivity());
    }

    /** The answer drawn in the captcha the server gave out last. */
    private static String lastCaptchaAnswer() {
        // Each value overwrites the last, so the result is whatever the map's iteration yields
        // last, or null if no captcha was given out.
        String answer = null;
        for (String a : server().state().captchas.values()) {
            answer = a;
        }
        return answer;
    }

    /** The picture captcha, once it is shown. */
    private static Dialog captchaDialog() {
        // Both checks are needed: an earlier dialog such as the register bonus may still be the
        // latest one, and a CaptchaDialog can exist before it shows.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void registerInThreeStepsFromTheRegisterBonusAndLogsIn() {
        String tel = newTelephone();
        // Home shows the register bonus at the first start, and fetches the config with the route.
        launch(HomeActivity.class);
        // The bonus needs the register route from the global config, so the test waits until
        // home's config fetch has stored it.
        waitUntil(() -> AppConfig.getString("route_register") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_register_bonus).performClick();
        RegFetchVerifyCodeActivity fetch = follow(RegFetchVerifyCodeActivity.class);
        // The fetch button stays disabled until a telephone number is typed.
        assertFalse(fetch.findViewById(R.id.btn_fetch_verify_code).isEnabled());

        type(fetch, R.id.edt_tel, tel);
        assertTrue(fetch.findViewById(R.id.btn_fetch_verify_code).isEnabled());
        click(fetch, R.id.btn_fetch_verify_code);
        waitForToast(string(R.string.get_verifycode_succeed, tel));
        RegVerifyTelActivity verify = follow(RegVerifyTelActivity.class);
        // Asked again once the count-down is over, the code needs the picture captcha.
        idleFor(60000);
        // Kept from before the second request so the test can prove a different code was sent.
        String firstCode = server().state().lastSmsCode(tel);
        click(verify, R.id.tv_refetch_verify_code);
        Dialog captcha = captchaDialog();
        assertNotNull(((ImageView) captcha.findViewById(R.id.iv_captcha)).getDrawable());
        ((EditText) captcha.findViewById(R.id.edt_captcha)).setText(lastCaptchaAnswer());
        // Submits the right answer read from the backend; the dialog closes once the server
        // accepts it.
        captcha.findViewById(R.id.tv_determine).performClick();
        waitUntil(() -> !captcha.isShowing());
        assertNotEquals(firstCode, server().state().lastSmsCode(tel));

        // The newest code is typed, so the code sent after the captcha is the one that must count.
        type(verify, R.id.edt_verify_code, server().state().lastSmsCode(tel));
        click(verify, R.id.btn_next_step);
        RegSetPwdActivity setPwd = follow(RegSetPwdActivity.class);
        // A password has 8 to 20 characters, not all digits.
        type(setPwd, R.id.edt_pwd, "12345678");
        // 12345678 has eight characters but all are digits, so the button stays disabled; abc12345
        // meets both rules.
        assertFalse(setPwd.findViewById(R.id.btn_finish_register).isEnabled());
        type(setPwd, R.id.edt_pwd, "abc12345");
        assertTrue(setPwd.findViewById(R.id.btn_finish_register).isEnabled());
        click(setPwd, R.id.btn_finish_register);
        waitForToast("注册领红包");

        // Registration ends on home with enter_type "register", with the user logged in under a
        // backend session.
        assertEquals("register", started(HomeActivity.class).getStringExtra("enter_type"));
        ServerState.User user = server().state().user(tel);
        assertEquals("abc12345", user.password);
        assertTrue(UserSession.isLoggedIn());
        assertEquals(user, server().state().sessions.get(sessionKey()));
    }

    @Test
    public void aWrongCaptchaIsRefusedAndANewOneShown() {
        String tel = newTelephone();
        // No home screen is launched here, so the presenter fetches the global config that holds
        // the register route.
        ServiceLocator.get(ConfigPresenter.class).fetchGlobalConfig();
        waitUntil(() -> AppConfig.getString("route_register") != null);
        // A code went to this number before, so another one needs the picture captcha.
        server().state().smsSent.put(tel, 1);
        RegFetchVerifyCodeActivity fetch = launch(RegFetchVerifyCodeActivity.class);
        type(fetch, R.id.edt_tel, tel);
        click(fetch, R.id.btn_fetch_verify_code);
        // The toast asking for the picture code comes first; the dialog itself is awaited next.
        waitForToast("请输入图形验证码");
        Dialog captcha = captchaDialog();
        ImageView image = (ImageView) captcha.findViewById(R.id.iv_captcha);
        // The current drawable object is kept so that a new one can be told apart by identity.
        Object shown = image.getDrawable();

        ((EditText) captcha.findViewById(R.id.edt_captcha)).setText("x" + lastCaptchaAnswer());
        // The answer typed above starts with an extra "x", so it never matches and the server
        // refuses it.
        captcha.findViewById(R.id.tv_determine).performClick();
        waitForToast("图形验证码错误");
        waitUntil(() -> image.getDrawable() != shown);
        assertTrue(captcha.isShowing());
        // The refusal clears the input for the new picture and sends no SMS code to the number.
        assertEquals("", ((EditText) captcha.findViewById(R.id.edt_captcha)).getText().toString());
        assertNull(server().state().lastSmsCode(tel));
        assertNull(app().getNextStartedActivity());
    }

    @Test
    public void logoutFromThePersonalCenterClosesTheSession() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        logIn(tel, "abc123");
        // Read before logout, while the Authorization value still exists.
        String key = sessionKey();
        PersonalCenterActivity center = launch(PersonalCenterActivity.class);
        TextView telephone = (TextView) center.findViewById(R.id.tv_telephone);
        // The number appears only once the user info has been loaded into the view.
        waitUntil(() -> telephone.getText().length() > 0);
        // newTelephone numbers have 11 digits, so substring(7) compares the last four and lets the
        // first seven shown characters differ, as with a masked middle.
        assertEquals(tel.substring(7), telephone.getText().toString().substring(7));

        click(center, R.id.rl_logout);
        waitForToast(string(R.string.logout_succeed));

        // Logout must also close the session on the backend, not only clear it in the app.
        assertFalse(server().state().sessions.containsKey(key));
        assertFalse(UserSession.isLoggedIn());
        assertNull(AppConfig.getString("Authorization"));
        assertEquals("refresh_recommend_after_logout", started(HomeActivity.class).getStringExtra("refresh_key"));
    }

    @Test
    public void weixinSignInIsCancelledWithoutAnAccountAndBindsThroughPasswordLogin() {
        String tel = newTelephone();
        ServerState.User user = server().addUser(tel, "abc123");
        LoginActivity login = launch(LoginActivity.class);
        // No Weixin account is set yet, so the sign-in ends with the cancel toast.
        click(login, R.id.weixin_login_view);
        waitForToast(string(R.string.oauth_cancel));

        Map<String, Object> account = new HashMap<>();
        // The unionid becomes the user's weixinOpenId on the backend once bound.
        account.put("unionid", "wx-" + tel);
        account.put("nickname", "小明");
        UMSocialService.setAccount(SHARE_MEDIA.WEIXIN, account);
        click(login, R.id.weixin_login_view);
        // Not bound yet: the bind screen offers to log in with the account's password.
        WeixinBindActivity bind = follow(WeixinBindActivity.class);
        assertEquals("小明", ((TextView) bind.findViewById(R.id.weixin_nickname)).getText().toString());
        click(bind, R.id.weixin_bind_view);
        LoginActivity bindLogin = follow(LoginActivity.class);
        type(bindLogin, R.id.username, tel);
        type(bindLogin, R.id.password, "abc123");
        click(bindLogin, R.id.user_login);
        waitForToast(string(R.string.bind_weixin_succeed));
        // user is the backend's own object, so the new binding shows here without any reload.
        assertEquals("wx-" + tel, user.weixinOpenId);
        started(HomeActivity.class);

        // Signed out, the WeChat button now logs this account in, and home no longer asks to.
        AppUtils.clearLoginState();
        // clearLoginState logs the app out locally; the binding stays on the backend.
        LoginActivity again = loginFromTheGuide();
        click(again, R.id.weixin_login_view);
        // No bind screen this time: the bound account logs in at once.
        waitUntil(UserSession::isLoggedIn);
        assertEquals(user, server().state().sessions.get(sessionKey()));
        // The home request can come after the session is set, so it is awaited before started()
        // reads it.
        waitForNextScreen();
        assertEquals("login", started(HomeActivity.class).getStringExtra("enter_type"));
        assertNull(home.findViewById(R.id.enter_account));
    }

    @Test
    public void thirdPartySettingBindsAndUnbindsWeixin() {
        String tel = newTelephone();
        ServerState.User user = server().addUser(tel, "abc123");
        logIn(tel, "abc123");
        Map<String, Object> account = new HashMap<>();
        account.put("unionid", "wx-" + tel);
        UMSocialService.setAccount(SHARE_MEDIA.WEIXIN, account);
        OAuthSettingActivity setting = launch(OAuthSettingActivity.class);
        // The bind row becomes visible only once the screen has loaded its state; the toggle's
        // checked state means something only after that.
        waitUntil(() -> setting.findViewById(R.id.weixin_bind_view).getVisibility() == View.VISIBLE);
        ToggleButton toggle = (ToggleButton) setting.findViewById(R.id.auto_bind);
        assertFalse(toggle.isChecked());

        // Tapping the unchecked toggle binds the account set above and finishes the screen.
        toggle.performClick();
        waitForToast(string(R.string.bind_weixin_succeed));
        assertTrue(setting.isFinishing());
        assertEquals("wx-" + tel, user.weixinOpenId);

        // A new setting screen reads the binding back, and its toggle turns checked once loaded.
        OAuthSettingActivity again = launch(OAuthSettingActivity.class);
        ToggleButton bound = (ToggleButton) again.findViewById(R.id.auto_bind);
        waitUntil(bound::isChecked);
        // Tapping the checked toggle unbinds, which clears weixinOpenId on the backend user.
        bound.performClick();
        waitForToast(string(R.string.unbind_weixin_succeed));
        assertNull(user.weixinOpenId);
    }
}
