/*
 * Drives the current-deposit screens against the backend: each test gives a new verified user a
 * balance and a holding, works deposit, redemption or the record screens, and checks the shown
 * texts as well as the backend user's balance, huoqi holding and bills. BigDecimal.equals compares
 * scale too, so expected amounts are written with two decimals. Interest comes only from
 * server().state().settleDay(), which lets a test choose how many nights have passed. A screen is
 * reached either by tapping its entry on a launched screen and following the intent the app
 * starts, or by launching it directly.
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.debt.api.product.DebtTagBean;
import com.torlevio.debt.page.asset.official.OfficialAssetActivity;
import com.torlevio.debt.page.asset.official.current.CurrentAccountActivity;
import com.torlevio.debt.page.asset.official.current.CurrentDepositActivity;
import com.torlevio.debt.page.asset.official.current.CurrentDepositSuccessActivity;
import com.torlevio.debt.page.asset.official.current.CurrentInterestRecordActivity;
import com.torlevio.debt.page.asset.official.current.CurrentRedemptionActivity;
import com.torlevio.debt.page.asset.official.current.CurrentRedemptionSuccessActivity;
import com.torlevio.debt.page.asset.official.current.CurrentTradeRecordActivity;
import com.torlevio.debt.page.view.RefreshAndLoadMoreListView;
import com.torlevio.debt.page.view.dialog.CommonDialog;
import com.torlevio.debt.presenter.CurrentAccountService;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.server.ServerState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Current deposit (活期): account, deposit, redeem, interest and trade records. */
public class CurrentDepositTest extends AppTestCase {

    /**
     * Month and day at the time the class loads, compared with the start of the dates the success
     * screens show.
     */
    private static final String TODAY = new SimpleDateFormat("MM-dd").format(new Date());

    /**
     * Trade password here is 123456, not the 112233 that verifiedUser uses.
     */
    private static ServerState.User user(String balance, String holding) {
        String tel = newTelephone();
        ServerState.User u = server().addVerifiedUser(tel, "abc12345", "123456", balance);
        // Scale 2 makes a holding of "500" equal new BigDecimal("500.00") in the assertions.
        u.huoqi = new BigDecimal(holding).setScale(2);
        // Logging in last means the app loads a user who already has the holding.
        logIn(tel, "abc12345");
        return u;
    }

    private static void waitForText(Activity a, int id, String expected) {
        // Polls the TextView with that id until its text equals expected; waitUntil fails after 10
        // seconds.
        waitUntil(() -> expected.equals(text(a, id)));
    }

    @Test
    public void accountShowsWhatTheNightlySettlementPaidAndItsInterestRecords() {
        ServerState.User u = user("0", "10000");
        // Each call pays one night of interest on the holding.
        server().state().settleDay();
        server().state().settleDay();
        // 10000 x 6% / 365 = 1.64 each night, kept in the holding.
        tap(launch(OfficialAssetActivity.class), "活期产品");
        // tap finds the visible label and clicks the nearest clickable view around it, which opens
        // the account screen.
        CurrentAccountActivity account = follow(CurrentAccountActivity.class);
        // Two nights of 1.64: 10,000.00 + 3.28 = 10,003.28, shown with a thousands separator.
        waitForText(account, R.id.current_total_amount, "10,003.28");
        assertEquals("1.64", text(account, R.id.fund_yesterday_interest));
        assertEquals("3.28", text(account, R.id.current_total_interest));
        // 10000 x 6% / 365 = 1.6438 at four decimals, the figure per ten thousand before it is
        // rounded to 1.64.
        assertEquals("1.6438万份收益(元)", text(account, R.id.ten_thousand_income));

        account.findViewById(R.id.current_interest_record_view).performClick();
        CurrentInterestRecordActivity records = follow(CurrentInterestRecordActivity.class);
        waitForText(records, R.id.total_interest_amount, "3.28");
        ListAdapter rows = ((ListView) records.findViewById(R.id.interest_list)).getAdapter();
        // One interest record for each settled night.
        assertEquals(2, rows.getCount());
        // Rows are DebtTagBean items with the amount in weight and the date in name; the float is
        // compared within 0.001.
        assertEquals(1.64f, ((DebtTagBean) rows.getItem(0)).weight, 0.001f);
        assertEquals(u.huoqiInterests.get(0).date, ((DebtTagBean) rows.getItem(0)).name);
    }

    @Test
    public void depositFromTheAccountScreenMovesTheBalanceIntoTheHolding() {
        ServerState.User u = user("800", "0");
        CurrentAccountActivity account = launch(CurrentAccountActivity.class);
        account.findViewById(R.id.current_in_view).performClick();
        CurrentDepositActivity deposit = follow(CurrentDepositActivity.class);
        waitForText(deposit, R.id.balance_amount, "¥800.00");
        // The rate text shows the product has loaded before the amount is set.
        waitForText(deposit, R.id.tv_rate, "6.00");

        // The max button fills in the whole balance, 800.00.
        deposit.findViewById(R.id.max_invest_part).performClick();
        waitForText(deposit, R.id.cashin_amount, "800.00");
        ((CheckBox) deposit.findViewById(R.id.purchase_checkbox)).setChecked(true);
        // The agreement box was ticked just above; both are needed before the deposit is sent.
        type(deposit, R.id.trade_pwd, "123456");
        deposit.findViewById(R.id.current_buy_btn).performClick();
        // Toast and next screen both follow the deposit answer, so the toast is read once the
        // screen is asked for.
        waitForNextScreen();
        assertEquals("转入成功", ShadowToast.getTextOfLatestToast());

        CurrentDepositSuccessActivity done = follow(CurrentDepositSuccessActivity.class);
        assertEquals("成功转入金额", text(done, R.id.trade_amount));
        assertEquals("800.00", text(done, R.id.trade_amount_value));
        assertEquals("今日起计息", text(done, R.id.start_income_title));
        assertTrue(text(done, R.id.start_income_time).startsWith(TODAY + " 星期"));
        // The whole balance moved: balance 800 to 0.00, holding 0 to 800.00.
        assertEquals(new BigDecimal("0.00"), u.balance);
        assertEquals(new BigDecimal("800.00"), u.huoqi);
    }

    @Test
    public void depositRefusesAnEmptyAmountAnAmountOverTheLimitOrBalanceAndAWrongPassword() {
        ServerState.User u = user("1000", "0");
        CurrentDepositActivity deposit = launch(CurrentDepositActivity.class);
        ((CheckBox) deposit.findViewById(R.id.purchase_checkbox)).setChecked(true);
        type(deposit, R.id.trade_pwd, "123456");
        // With no amount typed, the refusal comes at once, before any request.
        deposit.findViewById(R.id.current_buy_btn).performClick();
        assertEquals("请输入转入金额", ShadowToast.getTextOfLatestToast());

        // 50001 is over the personal limit, 1001 is over the 1000 balance, and 100 fails only on
        // the wrong password 654321.
        String[][] cases = {{"50001", "123456", "超过个人可投额度"}, {"1001", "123456", "账户余额不足"},
                {"100", "654321", "交易密码错误"}};
        for (String[] c : cases) {
            type(deposit, R.id.cashin_amount, c[0]);
            type(deposit, R.id.trade_pwd, c[1]);
            deposit.findViewById(R.id.current_buy_btn).performClick();
            // Each refusal is awaited before the next case overwrites the fields.
            waitForToast(c[2]);
        }
        assertEquals(new BigDecimal("1000.00"), u.balance);
        assertEquals(new BigDecimal("0.00"), u.huoqi);
    }

    @Test
    public void redeemAfterConfirmingMovesTheHoldingBackToTheBalance() {
        ServerState.User u = user("100", "500");
        CurrentAccountActivity account = launch(CurrentAccountActivity.class);
        account.findViewById(R.id.current_out_view).performClick();
        CurrentRedemptionActivity redeem = follow(CurrentRedemptionActivity.class);
        waitForText(redeem, R.id.balance_amount, "¥500.00");

        // The max button fills in the whole holding, shown as "500" with no decimals.
        redeem.findViewById(R.id.max_redemption).performClick();
        waitForText(redeem, R.id.cashout_amount, "500");
        type(redeem, R.id.trade_pwd, "123456");
        redeem.findViewById(R.id.cashout_confirm).performClick();
        // The confirmation dialog comes before anything is sent.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认转出500.00元到账户余额？", ((TextView) confirm.findViewById(R.id.tv_desc)).getText().toString());
        // Cancelled, then a second amount: the dialog asks about the amount that is sent.
        confirm.findViewById(R.id.tv_cancel).performClick();
        type(redeem, R.id.cashout_amount, "300");
        redeem.findViewById(R.id.cashout_confirm).performClick();
        // isShowing is needed because the cancelled dialog may still be the latest.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("确认转出300.00元到账户余额？", ((TextView) second.findViewById(R.id.tv_desc)).getText().toString());
        second.findViewById(R.id.tv_confirm).performClick();
        waitForNextScreen();
        assertEquals("转出成功", ShadowToast.getTextOfLatestToast());

        CurrentRedemptionSuccessActivity done = follow(CurrentRedemptionSuccessActivity.class);
        assertEquals("转出金额", text(done, R.id.trade_amount));
        assertEquals("300.00", text(done, R.id.trade_amount_value));
        assertEquals("资金已转出到账户余额", text(done, R.id.tv_arrival_time_desc));
        assertTrue(text(done, R.id.redemption_time).startsWith(TODAY + " 星期"));
        // 300 moved: balance 100 + 300 = 400.00 and holding 500 - 300 = 200.00.
        assertEquals(new BigDecimal("400.00"), u.balance);
        assertEquals(new BigDecimal("200.00"), u.huoqi);
    }

    @Test
    public void redeemRefusesAnEmptyAmountAnAmountOverTheHoldingAndAWrongPassword() {
        ServerState.User u = user("0", "300");
        CurrentRedemptionActivity redeem = launch(CurrentRedemptionActivity.class);
        type(redeem, R.id.trade_pwd, "123456");
        redeem.findViewById(R.id.cashout_confirm).performClick();
        assertEquals("请输入转出金额", ShadowToast.getTextOfLatestToast());

        // 300.01 is one cent over the 300 holding.
        type(redeem, R.id.cashout_amount, "300.01");
        redeem.findViewById(R.id.cashout_confirm).performClick();
        waitForToast("转出金额超过活期持有金额");
        type(redeem, R.id.cashout_amount, "100");
        // A valid amount with a wrong password leaves only the password check to fail.
        type(redeem, R.id.trade_pwd, "654321");
        redeem.findViewById(R.id.cashout_confirm).performClick();
        waitForToast("交易密码错误");
        // None of the three refusals changed the holding.
        assertEquals(new BigDecimal("300.00"), u.huoqi);
    }

    @Test
    public void tradeRecordsShowDepositsAndRedemptionsPageByPage() {
        ServerState.User u = user("1000", "0");
        // Bills are made through the service directly, without the screens.
        CurrentAccountService service = ServiceLocator.get(CurrentAccountService.class);
        // Deposits of 1 to 21, 231 in all, which fits within the 1000 balance.
        for (int i = 1; i <= 21; i++) {
            service.cashIn(i, "123456");
            int bills = i;
            // Each deposit waits for its own bill, so bills are made in the order 1, 2, ..., 21;
            // bills copies i for the lambda.
            waitUntil(() -> u.huoqiBills.size() == bills);
        }
        service.cashOut(5, "123456");
        // A redemption of 5 makes the 22nd and newest bill.
        waitUntil(() -> u.huoqiBills.size() == 22);

        CurrentAccountActivity account = launch(CurrentAccountActivity.class);
        account.findViewById(R.id.current_trade_record_view).performClick();
        CurrentTradeRecordActivity records = follow(CurrentTradeRecordActivity.class);
        ListView list = ((RefreshAndLoadMoreListView) records.findViewById(R.id.refresh_and_loadmore_view)).getListView();
        // The first page holds 20 bills plus a footer row, so the adapter counts 21.
        waitUntil(() -> list.getAdapter().getCount() == 20 + 1);
        // Rows come newest first: the -5.00 redemption, then the +21.00 deposit.
        assertEquals("[-5.00, 转出]", rowTexts(list, 0));
        assertEquals("[+21.00, 转入]", rowTexts(list, 1));

        // Position 20 is the footer after the 20 bill rows; clicking it loads the next page.
        TextView footer = (TextView) list.getAdapter().getView(20, null, list);
        footer.performClick();
        // The second page adds the last two bills, +2.00 and +1.00, so the count becomes 22 + 1.
        waitUntil(() -> list.getAdapter().getCount() == 22 + 1);
        assertEquals("[+1.00, 转入]", rowTexts(list, 21));
        assertEquals("没有更多了", footer.getText().toString());
    }

    /** A row's amount and remark, as the list shows them. */
    private static String rowTexts(ListView list, int position) {
        // With no view to reuse, getView builds a new row for the position, and its amount and
        // remark are read from it.
        android.view.View row = list.getAdapter().getView(position, null, list);
        return "[" + ((TextView) row.findViewById(R.id.amount)).getText() + ", "
                + ((TextView) row.findViewById(R.id.remark)).getText() + "]";
    }
}
