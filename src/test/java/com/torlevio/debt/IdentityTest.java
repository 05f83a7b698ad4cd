/*
 * Walks a logged-in user through the personal center and the identity, telephone, bank card and
 * nickname screens, checking both what the screens show and what server() records. The local click
 * is an overload for a View, used on the telephone form fragment's root view. pickBank picks a
 * bank in the list by matching row names, user reads the server record for a number, and masked
 * builds the masked number the screens show. Each test seeds a user with the fields its step
 * needs, logs in, launches a screen and follows the screens it opens; wrong input is tried first
 * to see the refusal, then the right input completes the step.
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.debt.page.user.PersonalCenterActivity;
import com.torlevio.debt.page.user.info.SetNickNameActivity;
import com.torlevio.debt.page.user.info.bank.BankInfoActivity;
import com.torlevio.debt.page.user.info.bank.BankListActivity;
import com.torlevio.debt.page.user.info.bank.BindCardActivity;
import com.torlevio.debt.page.user.info.bank.RebindBankActivity;
import com.torlevio.debt.page.user.info.idcard.IDVerifiedActivity;
import com.torlevio.debt.page.user.info.idcard.VerifyIdCardActivity;
import com.torlevio.debt.page.user.info.telephone.TelVerifiedFragment;
import com.torlevio.debt.page.user.info.telephone.VerifyTelActivity;
import com.torlevio.debt.page.user.info.telephone.VerifyTelFragment;
import com.torlevio.debt.page.user.pwd.PwdMgrActivity;
import com.torlevio.debt.page.view.dialog.PromptDialog;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.util.StringUtils;
import com.torlevio.server.ServerState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Identity, telephone, bank card and nickname, from the screens where a user starts them to the
 * backend stand-in, and the personal center that shows them.
 */
public class IdentityTest extends AppTestCase {

    private static void click(View screen, int id) {
        // Looks the id up inside the given view only, so the form fragment's controls are found
        // without going through the activity.
        screen.findViewById(id).performClick();
        idleFor(1000);   // the debounced listeners accept the next click after a main-loop turn
    }

    /** Picks a bank in the bank list as a user taps its row; returns the row's limit text. */
    private static String pickBank(BankListActivity list, String name) {
        // The list of banks shown by the bank picker.
        ListView view = (ListView) list.findViewById(R.id.bank_list);
        // Banks arrive asynchronously; rows are read only once the adapter holds some.
        waitUntil(() -> view.getAdapter().getCount() > 0);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // A fresh row is built for each position to read its name, since off-screen rows may
            // not exist as views.
            View row = view.getAdapter().getView(i, null, view);
            if (name.equals(((TextView) row.findViewById(R.id.bank_name)).getText().toString())) {
                // The row's position doubles as its id; the picker closes on selection, as the
                // next check requires.
                view.performItemClick(row, i, i);
                idleFor(100);
                assertTrue(list.isFinishing());
                // The limit text is read from the same row that was clicked.
                return ((TextView) row.findViewById(R.id.bank_limit)).getText().toString();
            }
        }
        throw new AssertionError("no bank " + name);
    }

    private static ServerState.User user(String tel) {
        // The server record for the number, which holds what the app's requests changed.
        return server().state().user(tel);
    }

    private static String masked(String tel) {
        // Keeps the first three and the characters from index 7 on: "abcdefghijk" gives
        // "abc****hijk".
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    @Test
    public void personalCenterShowsTheUsersStateAndOpensEachJob() {
        String tel = newTelephone();
        // A verified user with a name, an id number and a bound card, and a balance of "0".
        server().addVerifiedUser(tel, "loginPass1", "135790", "0");
        logIn(tel, "loginPass1");
        PersonalCenterActivity center = launch(PersonalCenterActivity.class);
        // The real name is shown masked except its last character.
        waitUntil(() -> text(center, R.id.tv_verified_name).equals("*三"));
        assertEquals(masked(tel), text(center, R.id.tv_telephone));
        assertEquals(StringUtils.maskExceptTail("6222020200112233445"), text(center, R.id.tv_bankcard_no));
        assertEquals(center.getString(R.string.update_to_vip), text(center, R.id.tv_vip_level));

        // The identity row opens the verified-identity screen once the user is verified.
        click(center, R.id.rl_idcard_verify);
        follow(IDVerifiedActivity.class);
        // The telephone row is reached by its label, the others by id.
        tap(center, "手机号");
        follow(VerifyTelActivity.class);
        click(center, R.id.rl_pwd_mgr);
        follow(PwdMgrActivity.class);
    }

    @Test
    public void verifyIdCardFromPersonalCenterThenItShowsTheVerifiedIdentity() {
        String tel = newTelephone();
        server().addUser(tel, "loginPass1");
        logIn(tel, "loginPass1");
        PersonalCenterActivity center = launch(PersonalCenterActivity.class);
        // An unverified user sees the unverified text in place of a name, and no card.
        waitUntil(() -> text(center, R.id.tv_verified_name).equals(center.getString(R.string.personal_center_unauth)));
        assertEquals(center.getString(R.string.personal_center_unbind), text(center, R.id.tv_bankcard_no));
        click(center, R.id.rl_idcard_verify);
        VerifyIdCardActivity verify = follow(VerifyIdCardActivity.class);
        // Confirming with empty fields is refused on the device with the name hint, before any
        // request.
        click(verify, R.id.confirm_btn);
        assertEquals(verify.getString(R.string.realname_hint), ShadowToast.getTextOfLatestToast());
        type(verify, R.id.realname_layout, "李四");
        // This id number differs from the accepted one only in its last character and is refused
        // by the server.
        type(verify, R.id.idcard_layout, "440304198808081239");
        click(verify, R.id.confirm_btn);
        waitForToast("身份证号码不正确");

        type(verify, R.id.idcard_layout, "440304198808081238");
        click(verify, R.id.confirm_btn);
        waitUntil(verify::isFinishing);
        // The success toast begins with the verified text; more may follow it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(verify.getString(R.string.idcard_verify_succeed)));
        assertEquals("440304198808081238", user(tel).idCardNo);
        // Once the user is verified, the same row opens the verified screen instead of the form.
        click(center, R.id.rl_idcard_verify);
        IDVerifiedActivity id = follow(IDVerifiedActivity.class);
        assertEquals("*四", text(id, R.id.realname_tv));
        assertEquals(StringUtils.maskExceptTail("440304198808081238"), text(id, R.id.idcard_tv));
    }

    @Test
    public void bindCardRightAfterIdVerificationShowsTheVerifiedName() {
        String tel = newTelephone();
        // The trade password is set, but there is no identity yet.
        server().addUser(tel, "loginPass1").tradePwd = "135790";
        logIn(tel, "loginPass1");
        PersonalCenterActivity center = launch(PersonalCenterActivity.class);
        tap(center, "银行卡");
        // Without a verified identity, the card row first shows a prompt dialog whose confirm
        // button leads to identity verification.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        VerifyIdCardActivity verify = follow(VerifyIdCardActivity.class);
        type(verify, R.id.realname_layout, "李四");
        type(verify, R.id.idcard_layout, "440304198808081238");
        click(verify, R.id.confirm_btn);
        // After verifying, the bind-card screen opens next and already shows the new name masked.
        assertEquals("*四", text(follow(BindCardActivity.class), R.id.realname));
    }

    @Test
    public void verifyTelephoneWithTheSmsCodeThenItShowsTheVerifiedNumber() {
        String tel = newTelephone();
        // An unverified number makes the screen show the verification form.
        server().addUser(tel, "loginPass1").telephoneVerified = false;
        logIn(tel, "loginPass1");
        VerifyTelActivity screen = launch(VerifyTelActivity.class);
        // The form fragment is added after a main-loop turn, so the test waits for it before
        // reading its view.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        View form = screen.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VerifyTelFragment);
        click(form, R.id.confirm);
        assertEquals(screen.getString(R.string.telephone_not_empty), ShadowToast.getTextOfLatestToast());
        type(form, R.id.telephone, tel);
        click(form, R.id.check_view);
        waitForToast(screen.getString(R.string.get_verifycode_succeed, masked(tel)));
        String code = server().state().lastSmsCode(tel);
        // Picks a code certain to differ from the one sent.
        type(form, R.id.verifycode, code.equals("000000") ? "111111" : "000000");
        click(form, R.id.confirm);
        waitForToast("短信验证码错误");

        type(form, R.id.verifycode, code);
        click(form, R.id.confirm);
        // A correct code swaps the form for the verified fragment.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TelVerifiedFragment);
        assertEquals(screen.getString(R.string.tel_verify_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(masked(tel), text(screen, R.id.telephone));
        assertTrue(user(tel).telephoneVerified);
    }

    @Test
    public void bindCardFromPersonalCenterWithTheBankListAndTheSmsStep() {
        String tel = newTelephone();
        ServerState.User u = server().addUser(tel, "loginPass1");
        u.realname = "王五";
        u.idCardNo = "310115199505204564";
        // Identity and trade password are present but no card, so the card row opens the bind
        // screen.
        u.tradePwd = "135790";
        logIn(tel, "loginPass1");
        PersonalCenterActivity center = launch(PersonalCenterActivity.class);
        click(center, R.id.rl_bankcard);
        BindCardActivity bind = follow(BindCardActivity.class);
        assertEquals("*五", text(bind, R.id.realname));
        click(bind, R.id.tv_get_verification_code);
        // Asking for a code before entering a reserved number is refused on the device.
        assertEquals(bind.getString(R.string.telephone_not_empty), ShadowToast.getTextOfLatestToast());
        click(bind, R.id.bank_view);
        // Picking a bank returns its limit text, which must show both the per-transaction and
        // daily limits.
        assertEquals("单笔限额 5万，单日限额 20万", pickBank(follow(BankListActivity.class), "招商银行"));
        // Returns to the bind screen after the picker has finished.
        back(bind);
        assertEquals("招商银行", text(bind, R.id.bank_name));
        // The card number is typed with spaces; the server stores it without them.
        type(bind, R.id.bank_no, "6225 8812 3456 7890");
        String reserved = newTelephone();
        type(bind, R.id.edt_bank_reserved_telephone, reserved);
        click(bind, R.id.tv_get_verification_code);
        waitForToast(bind.getString(R.string.get_verifycode_succeed, masked(reserved)));
        String code = server().state().lastSmsCode(reserved);
        // Picks a code certain to differ from the one sent to the reserved number.
        type(bind, R.id.verifycode, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.bank_bind);
        waitForToast("短信验证码错误");

        type(bind, R.id.verifycode, code);
        click(bind, R.id.bank_bind);
        waitUntil(bind::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(bind.getString(R.string.bank_bind_succeed)));
        assertEquals("6225881234567890", user(tel).bankNo);
        // The server records the picked bank's code along with the number.
        assertEquals("cmb", user(tel).bankCode);
    }

    @Test
    public void showTheBoundCardFromPersonalCenter() {
        String tel = newTelephone();
        server().addVerifiedUser(tel, "loginPass1", "135790", "0");
        logIn(tel, "loginPass1");
        PersonalCenterActivity center = launch(PersonalCenterActivity.class);
        click(center, R.id.rl_bankcard);
        BankInfoActivity info = follow(BankInfoActivity.class);
        // Bank, card and name come from what addVerifiedUser seeded.
        assertEquals("中国工商银行", text(info, R.id.bank_name));
        assertEquals(StringUtils.maskExceptTail("6222020200112233445"), text(info, R.id.bank_no));
        assertEquals("*三", text(info, R.id.realname));
    }

    @Test
    public void rebindTheCardAtAnotherBank() {
        String tel = newTelephone();
        server().addVerifiedUser(tel, "loginPass1", "135790", "0");
        logIn(tel, "loginPass1");
        RebindBankActivity rebind = launch(RebindBankActivity.class);
        type(rebind, R.id.bank_no, "6227003320001234");
        click(rebind, R.id.bank_bind);
        // Binding without a chosen bank is refused before the card number is checked.
        assertEquals(rebind.getString(R.string.bank_name_not_empty), ShadowToast.getTextOfLatestToast());
        click(rebind, R.id.bank_view);
        assertEquals("单笔限额 5万", pickBank(follow(BankListActivity.class), "中国建设银行"));
        back(rebind);
        assertEquals("中国建设银行", text(rebind, R.id.bank_name));
        type(rebind, R.id.bank_no, "6227 0033 2000 123x");
        click(rebind, R.id.bank_bind);
        // A number containing a letter is refused as invalid.
        assertEquals(rebind.getString(R.string.bank_no_not_valid), ShadowToast.getTextOfLatestToast());

        type(rebind, R.id.bank_no, "6227 0033 2000 1234");
        click(rebind, R.id.bank_bind);
        waitUntil(rebind::isFinishing);
        // The spaces are stripped before the number is sent.
        assertEquals("6227003320001234", user(tel).bankNo);
        assertEquals("中国建设银行", user(tel).bankName);
        // The session's current user is updated with the new bank code as well as the server
        // record.
        assertEquals("ccb", UserSession.getCurrentUser().bankCode);
    }

    @Test
    public void setNickname() {
        String tel = newTelephone();
        server().addUser(tel, "loginPass1");
        logIn(tel, "loginPass1");
        SetNickNameActivity set = launch(SetNickNameActivity.class);
        click(set, R.id.confirm_btn);
        // An empty nickname is refused on the device.
        assertEquals(set.getString(R.string.nickname_not_empty), ShadowToast.getTextOfLatestToast());
        type(set, R.id.nickname, " 小明 ");
        click(set, R.id.confirm_btn);
        waitForToast(set.getString(R.string.set_nickname_succeed));
        assertTrue(set.isFinishing());
        // The spaces around the name are trimmed before it is saved.
        assertEquals("小明", user(tel).nickname);
        // The session now records that the user has a nickname.
        assertTrue(UserSession.hasNickName());
    }
}
