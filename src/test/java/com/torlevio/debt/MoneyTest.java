/*
 * Tests for money moving in and out: recharge by card or WeChat, withdrawal, their record lists,
 * capital flow and the repayment calendar. Each test sets up a user through server helpers or by
 * changing ServerState fields directly, logs in, and walks the screens. It then checks both the
 * shown texts and the server's balances, records and statuses. Amounts are compared as BigDecimals
 * at scale 2 through money. Server state built here is changed under the state object's lock, as
 * in record and hold. WeChat's paid flag is static, so it is reset in finally.
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torlevio.debt.api.account.bean.BankBean;
import com.torlevio.debt.page.asset.calendar.RepaymentCalendarActivity;
import com.torlevio.debt.page.asset.official.OfficialAssetActivity;
import com.torlevio.debt.page.asset.official.capitalflow.CapitalFlowActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeFastFragment;
import com.torlevio.debt.page.asset.official.recharge.RechargeFragment;
import com.torlevio.debt.page.asset.official.recharge.RechargeModeSelectionActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeRecordActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeSuccessActivity;
import com.torlevio.debt.page.asset.official.recharge.UnauthRechargeFragment;
import com.torlevio.debt.page.asset.official.withdraw.WithdrawActivity;
import com.torlevio.debt.page.asset.official.withdraw.WithdrawRecordActivity;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.user.info.bank.BankListActivity;
import com.torlevio.debt.page.user.info.bank.BindCardActivity;
import com.torlevio.debt.page.user.pwd.gesture.GestureVerifyActivity;
import com.torlevio.debt.page.view.CashOutConfirmDialog;
import com.torlevio.debt.page.view.RefreshAndLoadMoreListView;
import com.torlevio.debt.page.view.dialog.PromptDialog;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.wxapi.WXPayEntryActivity;
import com.torlevio.server.ServerState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Money in and out: recharge, withdraw, their records, capital flow and the repayment
 * calendar, each run from its screen against the backend stand-in.
 */
public class MoneyTest extends AppTestCase {

    /**
     * BigDecimal.equals compares scale as well as value, so every expected amount is brought to
     * two places. For example, money("600") is 600.00. With no rounding mode, an input with more
     * than two decimals throws ArithmeticException.
     */
    private static BigDecimal money(String amount) {
        return new BigDecimal(amount).setScale(2);
    }

    /** The rows of a record screen's list, each as its texts joined by spaces. */
    private static List<String> rows(Activity a) {
        ListView list = ((RefreshAndLoadMoreListView) a.findViewById(R.id.refresh_and_loadmore_view)).getListView();
        // The list's adapter wraps the real one together with header and footer views. Taking the
        // wrapped adapter leaves only record rows.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new view is built for each position, so rows off screen count too. Each row
            // becomes its texts joined by spaces, for example "500.00 … 充值成功 宝付认证支付".
            rows.add(String.join(" ", visibleTexts(adapter.getView(i, null, list))));
        }
        return rows;
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        // Dialogs stay in the shown list after they are dismissed, so only one still showing is
        // returned. The first match is taken; null means none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }

    @Test
    public void rechargeWithTheAuthorisedCardRaisesTheBalanceAndIsListedInTheRecords() {
        // The verified user already has an authorised card ending 3445, so recharge opens straight
        // on the fast fragment.
        ServerState.User u = verifiedUser("100.00");
        OfficialAssetActivity asset = launch(OfficialAssetActivity.class);
        click(asset, R.id.btn_recharge);
        RechargeActivity recharge = follow(RechargeActivity.class);
        assertTrue(recharge.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RechargeFastFragment);
        assertEquals("中国工商银行  (尾号 3445)", text(recharge, R.id.bank_desc));

        type(recharge, R.id.recharge_amount, "500");
        assertEquals("获取验证码", text(recharge, R.id.tv_get_verification_code));
        click(recharge, R.id.tv_get_verification_code);
        waitUntil(() -> server().state().lastSmsCode(u.telephone) != null);
        type(recharge, R.id.edt_bank_reserved_telephone_verification_code, server().state().lastSmsCode(u.telephone));
        click(recharge, R.id.next_step);
        RechargeSuccessActivity success = follow(RechargeSuccessActivity.class);
        assertEquals("中国工商银行", text(success, R.id.recharge_bankname));
        // The success screen prints the amount with one decimal place, unlike the grouped
        // two-place amounts elsewhere.
        assertEquals("¥500.0", text(success, R.id.recharge_amount));
        // 100.00 + 500.00 = 600.00.
        assertEquals(money("600"), u.balance);

        // The records button is on the recharge screen, which is still below the success screen.
        click(recharge, R.id.recharge_record);
        RechargeRecordActivity records = follow(RechargeRecordActivity.class);
        waitUntil(() -> rows(records).size() == 1);
        assertTrue(rows(records).get(0), rows(records).get(0).matches("500\\.00 .* 充值成功 宝付认证支付"));
        waitUntil(() -> text(records, R.id.balance_amount).equals("600.00"));
    }

    @Test
    public void rechargeWithABoundCardNotYetAuthorisedGoesThroughTheModeChoiceAndAuthorisesIt() {
        ServerState.User u = server().addVerifiedUser(newTelephone(), "abc12345", "112233", "0");
        // An unauthorised card sends recharge through the mode choice first.
        u.baofooAuth = false;
        logIn(u.telephone, "abc12345");
        click(launch(OfficialAssetActivity.class), R.id.btn_recharge);
        RechargeModeSelectionActivity mode = follow(RechargeModeSelectionActivity.class);
        type(mode, R.id.recharge_amount, "300");
        click(mode, R.id.next_step);
        RechargeActivity recharge = follow(RechargeActivity.class);
        assertTrue(recharge.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UnauthRechargeFragment);
        // The amount typed on the mode screen is carried over to the recharge form.
        assertEquals("300", text(recharge, R.id.recharge_amount));

        type(recharge, R.id.edt_bank_reserved_telephone, "13700001111");
        assertEquals("获取验证码", text(recharge, R.id.tv_get_verification_code));
        click(recharge, R.id.tv_get_verification_code);
        waitForToast("验证码已发送至 13700001111");
        type(recharge, R.id.edt_bank_reserved_telephone_verification_code, server().state().lastSmsCode("13700001111"));
        click(recharge, R.id.next_step);
        follow(RechargeSuccessActivity.class);
        assertEquals(money("300"), u.balance);
        // A successful recharge also authorises the card on the server.
        assertTrue(u.baofooAuth);
    }

    @Test
    public void rechargeWithoutACardBindsTheBankChosenFromTheList() {
        ServerState.User u = server().addVerifiedUser(newTelephone(), "abc12345", "112233", "0");
        // With no card at all, the recharge screen shows the bind-card form.
        u.bankNo = u.bankCode = u.bankName = null;
        u.baofooAuth = false;
        logIn(u.telephone, "abc12345");
        click(launch(OfficialAssetActivity.class), R.id.btn_recharge);
        RechargeModeSelectionActivity mode = follow(RechargeModeSelectionActivity.class);
        type(mode, R.id.recharge_amount, "200");
        click(mode, R.id.next_step);
        RechargeActivity recharge = follow(RechargeActivity.class);
        assertTrue(recharge.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RechargeFragment);
        assertEquals("获取验证码", text(recharge, R.id.tv_get_verification_code));
        // No bank chosen yet: getting the code and the next step both ask for one.
        type(recharge, R.id.bank_no, "6225 8812 3456 7890");
        type(recharge, R.id.edt_bank_reserved_telephone, "13700002222");
        click(recharge, R.id.tv_get_verification_code);
        assertEquals(string(R.string.bank_name_not_empty), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next check prove that the next step raised its own toast.
        ShadowToast.reset();
        click(recharge, R.id.next_step);
        assertEquals(string(R.string.bank_name_not_empty), ShadowToast.getTextOfLatestToast());

        click(recharge, R.id.bank_view);
        // The bank list covers the recharge screen, whose form takes the chosen bank while behind it.
        BankListActivity banks = follow(BankListActivity.class);
        ListView list = (ListView) banks.findViewById(R.id.bank_list);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Clicks the list item whose bank name matches, passing no view, which the list's item
            // listener receives.
            if ("招商银行".equals(((BankBean) list.getAdapter().getItem(i)).name)) list.performItemClick(null, i, i);
        }
        idleFor(100);
        // Back to the recharge screen, which now shows the chosen bank.
        back(recharge);
        assertEquals("招商银行", text(recharge, R.id.bank_name));
        click(recharge, R.id.tv_get_verification_code);
        waitUntil(() -> server().state().lastSmsCode("13700002222") != null);
        type(recharge, R.id.edt_bank_reserved_telephone_verify_code, server().state().lastSmsCode("13700002222"));
        click(recharge, R.id.next_step);
        follow(RechargeSuccessActivity.class);
        assertEquals("6225881234567890", u.bankNo);
        assertEquals("招商银行", u.bankName);
        // 0 + 200.00 = 200.00, and the card is now bound to the user.
        assertEquals(money("200"), u.balance);
    }

    @Test
    public void wechatRechargeRaisesTheBalanceOnlyOnceWeChatReportsItPaid() {
        ServerState.User u = server().addVerifiedUser(newTelephone(), "abc12345", "112233", "50");
        u.baofooAuth = false;
        logIn(u.telephone, "abc12345");
        click(launch(OfficialAssetActivity.class), R.id.btn_recharge);
        RechargeModeSelectionActivity mode = follow(RechargeModeSelectionActivity.class);
        tap(mode, "微信支付");
        type(mode, R.id.recharge_amount, "80");
        try {
            // WeChat's answer screen covers the mode choice, which is paused meanwhile.
            // Not paid in WeChat: the order stays unpaid and nothing moves.
            click(mode, R.id.next_step);
            follow(WXPayEntryActivity.class);
            // Returning without paying leaves the order at status 0 and the balance at 50.00, and
            // starts no further screen.
            back(mode);
            assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
            assertEquals(0, u.recharges.get(0).status);
            assertEquals(money("50"), u.balance);
            assertNull(app().peekNextStartedActivity());

            // With WeChat now reporting a paid order, a second order is placed and goes on to the
            // success screen.
            WXAPIFactory.setPaid(true);
            click(mode, R.id.next_step);
            follow(WXPayEntryActivity.class);
            RechargeSuccessActivity success = follow(RechargeSuccessActivity.class);
            assertEquals("微信支付", text(success, R.id.recharge_bankname));
            // 50.00 + 80.00 = 130.00. The new record is first in the user's list.
            assertEquals(money("130"), u.balance);
            assertEquals("微信支付充值", u.records.get(0).remark);
        } finally {
            WXAPIFactory.setPaid(false);
        }
    }

    @Test
    public void withdrawWithAFeeVoucherCashesOutAndIsListedInTheRecords() {
        ServerState.User u = verifiedUser("1000.00");
        // Adds a withdraw voucher whose text shows 2.00, which the withdraw screen offers once its
        // list arrives.
        server().addVoucher(u.telephone, 3, "2", "0");
        click(launch(OfficialAssetActivity.class), R.id.btn_withdraw);
        WithdrawActivity withdraw = follow(WithdrawActivity.class);
        // The withdrawable amount is shown with a currency sign and grouping.
        waitUntil(() -> text(withdraw, R.id.valid_cash_amount).equals("¥1,000.00"));
        waitUntil(() -> withdraw.findViewById(R.id.cashout_vouchers_view).getVisibility() == View.VISIBLE);

        type(withdraw, R.id.cash_amount, "500");
        click(withdraw, R.id.use_voucher);
        waitUntil(() -> text(withdraw, R.id.cashout_voucher_text).contains("2.00"));
        type(withdraw, R.id.trade_pwd, "112233");
        click(withdraw, R.id.next_step);
        waitUntil(() -> shown(CashOutConfirmDialog.class) != null);
        Dialog confirm = shown(CashOutConfirmDialog.class);
        // With the voucher applied, the fee is 0.00 and the full 500.00 arrives.
        assertEquals("实际到账 500.00 元，手续费 0.00 元", ((TextView) confirm.findViewById(R.id.tv_dialog_title)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitUntil(withdraw::isFinishing);
        // 1000.00 − 500.00 = 500.00.
        assertEquals(money("500"), u.balance);
        assertEquals(money("0"), u.cashes.get(0).fee);
        // The voucher added last changes to status 1 once used.
        assertEquals(1, u.vouchers.get(u.vouchers.size() - 1).status);

        // A fresh withdraw screen is opened to reach the records, since the first one has
        // finished.
        click(launch(WithdrawActivity.class), R.id.cashout_record_view);
        WithdrawRecordActivity records = follow(WithdrawRecordActivity.class);
        waitUntil(() -> rows(records).size() == 1);
        assertTrue(rows(records).get(0), rows(records).get(0).matches("500\\.00 .* 处理中 中国工商银行\\(3445\\)"));
    }

    @Test
    public void withdrawRefusesAnAmountUnder100OrOverTheBalance() {
        ServerState.User u = verifiedUser("300.00");
        WithdrawActivity withdraw = launch(WithdrawActivity.class);
        type(withdraw, R.id.cash_amount, "50");
        click(withdraw, R.id.next_step);
        // 50 is under the 100 minimum, so it is refused before any password is asked for.
        waitForToast("提现金额须在100至500000元之间");
        type(withdraw, R.id.cash_amount, "500");
        type(withdraw, R.id.trade_pwd, "112233");
        click(withdraw, R.id.next_step);
        // 500 is within the range but over the balance of 300, so the server leaves the balance
        // and cash list untouched.
        waitForToast("账户余额不足");
        assertFalse(withdraw.isFinishing());
        assertEquals(money("300"), u.balance);
        assertTrue(u.cashes.isEmpty());
    }

    @Test
    public void withdrawWithoutABankCardAsksToBindOneFirst() {
        ServerState.User u = server().addVerifiedUser(newTelephone(), "abc12345", "112233", "300");
        u.bankNo = u.bankCode = u.bankName = null;
        logIn(u.telephone, "abc12345");
        click(launch(OfficialAssetActivity.class), R.id.btn_withdraw);
        // With no card, tapping withdraw only shows a prompt, and no withdraw screen starts.
        waitUntil(() -> shown(PromptDialog.class) != null);
        assertNull(app().peekNextStartedActivity());
        shown(PromptDialog.class).findViewById(R.id.tv_confirm).performClick();
        follow(BindCardActivity.class);
    }

    @Test
    public void capitalFlowFiltersTheRecordsByTypeAndDate() {
        ServerState.User u = verifiedUser("0");
        synchronized (server().state()) {
            // Two records are dated today and one 40 days back. Since no month has more than 31
            // days, the older one always falls in an earlier month.
            u.records.add(record(1, "充值", "宝付认证支付充值", "300.00", day(0) + " 09:00:00", 0));
            u.records.add(record(2, "提现", "提现到中国工商银行", "100.00", day(0) + " 08:00:00", 1));
            u.records.add(record(1, "充值", "微信支付充值", "200.00", day(-40) + " 10:00:00", 0));
        }
        click(launch(OfficialAssetActivity.class), R.id.ll_capital_flow);
        CapitalFlowActivity flow = follow(CapitalFlowActivity.class);
        waitUntil(() -> rows(flow).size() == 3);
        // A record with bpFlag 1 is shown as a minus amount; one with 0 is shown as a plus amount.
        assertTrue(rows(flow).get(1), rows(flow).get(1).matches(".*-100\\.00 提现到中国工商银行 .*"));
        // The month heads the first row of each month only.
        String month = rows(flow).get(0).split(" ")[0];
        assertTrue(month, month.endsWith("月"));
        assertFalse(rows(flow).get(1).contains(month));
        // The third row, from the older month, carries its own month heading.
        assertTrue(rows(flow).get(2), rows(flow).get(2).matches("\\S+月 .*"));

        click(flow, R.id.type_view);
        pick(R.id.type_recharge);
        // Filtering by recharge leaves the two records of type 1.
        waitUntil(() -> rows(flow).size() == 2);
        assertEquals("充值", text(flow, R.id.type_text));
        click(flow, R.id.date_view);
        pick(R.id.date_week);
        // The week filter drops the recharge from 40 days back, leaving today's 300.00.
        waitUntil(() -> rows(flow).size() == 1);
        assertTrue(rows(flow).get(0), rows(flow).get(0).matches(".*\\+300\\.00 宝付认证支付充值 .*"));
    }

    private static void pick(int id) {
        // The filter options live in the latest popup window the app opened; the chosen option is
        // clicked in its content.
        PopupWindow popup = app().getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    private static ServerState.Record record(int type, String typeStr, String remark, String amount, String date, int out) {
        ServerState.Record r = new ServerState.Record();
        r.type = type;
        r.typeStr = typeStr;
        r.remark = remark;
        r.amount = money(amount);
        // The balance after is not shown by any check here, so it is set to zero.
        r.balanceAfter = money("0");
        r.date = date;
        // bpFlag takes the out argument, which sets the sign the flow screen shows.
        r.bpFlag = out;
        return r;
    }

    @Test
    public void repaymentCalendarShowsTheMonthTotalsAndTheDaysRepaymentsAndAnEmptyMonth() {
        ServerState.User u = verifiedUser("0");
        // One borrow holds both investments, each due today.
        ServerState.Borrow b = server().addBorrow("C" + u.id, "定期月月盈", "100000", "8", 1);
        hold(u, b, "5000.00", "50.00", ServerState.Invest.HOLDING);
        hold(u, b, "1000.00", "10.00", ServerState.Invest.REPAID);
        HomeActivity home = launch(HomeActivity.class);
        // A logged-in start asks for the gesture first; the user passes it.
        started(GestureVerifyActivity.class);
        click(home, R.id.personal_view);
        idleFor(100);
        click(home, R.id.ll_repayment_calendar);
        RepaymentCalendarActivity calendar = follow(RepaymentCalendarActivity.class);
        // Awaiting this month is only the holding investment: 5000.00 + 50.00 = 5,050.00.
        waitUntil(() -> text(calendar, R.id.tv_total_await_amount).equals("5,050.00"));
        assertEquals("本月已回款(元)", text(calendar, R.id.tv_total_received_amount_title));
        // Received this month is only the repaid one: 1000.00 + 10.00 = 1,010.00.
        assertEquals("1,010.00", text(calendar, R.id.tv_total_received_amount));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.ll_day_detail).getVisibility());
        // Today's total is shown without grouping. Its detail list has one row, for the holding
        // investment only.
        assertEquals("5050.00", text(calendar, R.id.tv_day_total_repayment));
        ListAdapter detail = ((ListView) calendar.findViewById(R.id.lv_day_repayment_detail)).getAdapter();
        assertEquals(1, detail.getCount());

        // The next month has no repayments: zero totals, no day detail.
        click(calendar, R.id.iv_arrow_right);
        waitUntil(() -> text(calendar, R.id.tv_total_await_amount).equals("0.00"));
        assertEquals("0.00", text(calendar, R.id.tv_total_received_amount));
        assertEquals(View.GONE, calendar.findViewById(R.id.ll_day_detail).getVisibility());
    }

    /** No screen here is given a negative amount, so the app's money rules are asked directly. */
    @Test
    public void aNegativeAmountKeepsItsMinusSignAndShowsNoDollarSign() {
        // The currency format keeps two places and no sign symbol. The wan format drops the
        // decimals and keeps the minus.
        assertEquals("-5.00", MoneyFormat.formatCurrency(money("-5")));
        assertEquals("-5", MoneyFormat.formatWan(money("-5")));
    }

    private static void hold(ServerState.User u, ServerState.Borrow b, String amount, String interest, int status) {
        synchronized (server().state()) {
            ServerState.Invest i = new ServerState.Invest();
            // The id joins the user id with the user's current number of investments, so each
            // investment of a user gets a new id.
            i.id = "I" + u.id + u.invests.size();
            i.borrow = b;
            i.amount = money(amount);
            i.interest = money(interest);
            // Invested 30 days back and due today, so its repayment falls in the current month of
            // the calendar.
            i.date = day(-30) + " 10:00:00";
            i.dueDate = day(0);
            i.status = status;
            u.invests.add(i);
        }
    }
}
