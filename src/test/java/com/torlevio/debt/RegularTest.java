/*
 * Runs the screens of the regular-product account against investments put straight into
 * ServerState, then reads both what the screens show and what the backend wrote back. hold()
 * plants an investment under the server state's lock. adapter(), row() and rows() read list
 * screens through the screen's own adapter rather than through the list view. Each test seeds its
 * data, launches or follows a screen, and waits for the asynchronous load before asserting. Many
 * expected texts are sums of the seeded amounts and interests, so changing one seed means
 * recomputing them.
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torlevio.debt.page.asset.official.OfficialAssetActivity;
import com.torlevio.debt.page.asset.official.regular.RegularAccountActivity;
import com.torlevio.debt.page.asset.official.regular.autobuy.AutoBuyActivity;
import com.torlevio.debt.page.asset.official.regular.interest.InterestDetailActivity;
import com.torlevio.debt.page.asset.official.regular.interest.InterestRecordActivity;
import com.torlevio.debt.page.asset.official.regular.invest.InvestDetailActivity;
import com.torlevio.debt.page.asset.official.regular.invest.InvestRecordActivity;
import com.torlevio.debt.page.asset.official.regular.renew.RenewConfigActivity;
import com.torlevio.debt.page.asset.official.regular.renew.RenewListActivity;
import com.torlevio.debt.page.asset.official.regular.transfer.TransferActivity;
import com.torlevio.debt.page.asset.official.regular.transfer.TransferBorrowsActivity;
import com.torlevio.debt.page.asset.official.regular.transfer.TransferSuccessActivity;
import com.torlevio.debt.page.view.RefreshAndLoadMoreListView;
import com.torlevio.server.ServerState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Regular products: asset overview, transfers, renewals, auto-buy and the invest and
 * interest records, each run from its screen against the backend stand-in.
 */
public class RegularTest extends AppTestCase {

    /** An investment the user holds in a borrow, bought daysHeld ago and due in daysLeft. */
    private static ServerState.Invest hold(ServerState.User u, ServerState.Borrow b, String amount, String interest,
                                           int daysHeld, int daysLeft) {
        // This is the object the backend waits on; the tab test below holds it to stall a
        // response. Locking it keeps any request in flight from seeing a half-built investment.
        synchronized (server().state()) {
            ServerState.Invest i = new ServerState.Invest();
            // The id joins the borrow and user ids. A transfer later creates a borrow whose id is
            // "T" plus this id.
            i.id = "I" + b.id + u.id;
            i.borrow = b;
            i.amount = new BigDecimal(amount);
            i.interest = new BigDecimal(interest);
            // The purchase time is daysHeld days back at a fixed hour, and the due date is
            // daysLeft days ahead. A negative daysLeft puts the due date in the past, as in the
            // arrived-interest test.
            i.date = day(-daysHeld) + " 10:00:00";
            i.dueDate = day(daysLeft);
            // Inserting at the front lists the newest investment first, so a test's last hold()
            // becomes row 0.
            u.invests.add(0, i);
            return i;
        }
    }

    /** The screen's own list adapter (the list view wraps it with its load-more footer). */
    private static ListAdapter adapter(Activity screen) {
        ListAdapter adapter = ((RefreshAndLoadMoreListView) screen.findViewById(R.id.refresh_and_loadmore_view)).getAdapter();
        // The list wraps the adapter only when it carries a header or footer, so both cases are
        // handled.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static View row(Activity screen, int position) {
        // Each call inflates a fresh row with no view to reuse, so a row read after a reload shows
        // the new data.
        return adapter(screen).getView(position, null, (ViewGroup) screen.findViewById(R.id.pull_refresh_listview));
    }

    private static int rows(Activity screen) {
        // Before the first load the list may have no adapter yet. Counting that as 0 lets
        // waitUntil keep polling instead of throwing.
        return adapter(screen) == null ? 0 : adapter(screen).getCount();
    }

    @Test
    public void assetOverviewShowsWhatTheBackendSums() {
        ServerState.User u = verifiedUser("1000.00");
        u.huoqi = new BigDecimal("2000.00");
        ServerState.Borrow b = server().addBorrow("reg-R1", "定期月月盈1号", "100000", "8", 3);
        hold(u, b, "5000.00", "98.63", 10, 80);
        hold(u, server().addBorrow("reg-R2", "定期季季盈2号", "100000", "9", 1), "3000.00", "22.19", 25, 5);

        OfficialAssetActivity asset = launch(OfficialAssetActivity.class);
        // Balance 1,000 plus current 2,000 plus both holdings with their interest (5,098.63 +
        // 3,022.19 = 8,120.82) gives 11,120.82.
        waitUntil(() -> text(asset, R.id.tv_total_asset).equals("11,120.82"));
        assertEquals("1,000.00元", text(asset, R.id.tv_balance_amount));
        assertEquals("2,000.00元", text(asset, R.id.tv_current_hold_amount));
        assertEquals("8,120.82元", text(asset, R.id.tv_regular_await_amount));

        RegularAccountActivity regular = launch(RegularAccountActivity.class);
        waitUntil(() -> text(regular, R.id.await_capital_amount).equals("8,000.00"));
        // Interest due is 98.63 + 22.19 = 120.82, on capital of 5,000 + 3,000.
        assertEquals("120.82", text(regular, R.id.await_interest_amount));
        // Only the second holding falls due within 7 days (5 days left, against 80 for the first),
        // so the week's amount is its 3,000 plus 22.19.
        assertEquals("未来7日待收 3,022.19 元", text(regular, R.id.next_week_interest));
    }

    @Test
    public void transferIsAppliedFromTheCanTransferListWithinTheIncomeCap() {
        ServerState.User u = verifiedUser("0.00");
        // Held 45 of 90 days, so half of the 200 interest has been earned.
        ServerState.Invest i = hold(u, server().addBorrow("reg-T1", "定期转让测试", "100000", "8", 3), "10000.00", "200.00", 45, 45);

        TransferBorrowsActivity list = launch(TransferBorrowsActivity.class);
        waitUntil(() -> rows(list) == 1);
        View can = row(list, 0);
        assertEquals("定期转让测试", text(can, R.id.borrow_title));
        can.findViewById(R.id.btn_transfer).performClick();

        TransferActivity transfer = follow(TransferActivity.class);
        // The backend offers the interest earned so far (45 of 90 days) and caps at the whole interest.
        assertEquals("45", text(transfer, R.id.borrow_left_days));
        assertEquals("100", text(transfer, R.id.transfer_income));
        // The offered price is capital plus that income: 10,000 + 100 = 10,100.
        assertEquals("10100", text(transfer, R.id.borrow_amount));
        type(transfer, R.id.transfer_income, "80");
        assertEquals("10080", text(transfer, R.id.borrow_amount));
        // At 80 the buyer gets the other 120 of interest over 45 days on 10,080. That is about
        // 9.656% a year, shown here as 9.66.
        assertEquals("9.66", text(transfer, R.id.transfer_rate));
        type(transfer, R.id.transfer_income, "300");
        // An income over the 200 cap is refused with a toast, and the price keeps its last valid
        // value.
        assertEquals("（收益上限 200 元）", ShadowToast.getTextOfLatestToast());
        assertEquals("10080", text(transfer, R.id.borrow_amount));
        // The field must hold a valid income again before submitting.
        type(transfer, R.id.transfer_income, "80");

        type(transfer, R.id.trade_pwd, "112233");
        transfer.findViewById(R.id.transfer_confirm_btn).performClick();
        // The success page is looked for only after the transfer screen has finished.
        waitUntil(transfer::isFinishing);
        TransferSuccessActivity done = follow(TransferSuccessActivity.class);
        assertEquals("10,080.00元", text(done, R.id.tv_transfer_price));
        // The fee of 50.40 is 0.5% of the 10,080 price.
        assertEquals("50.40元", text(done, R.id.tv_transfer_fee));
        // Accepting the transfer creates a new borrow with id "T" plus the investment id, offered
        // at the transfer price.
        ServerState.Borrow sale = server().state().borrow("T" + i.id);
        assertEquals(ServerState.Invest.TRANSFERRING, i.status);
        assertEquals(new BigDecimal("10080.00"), sale.left);
        // The backend keeps 9.65 for the rate the screen showed as 9.66: the same 9.656%, cut to
        // two places rather than rounded.
        assertEquals(new BigDecimal("9.65"), sale.rate);

        // Closing the success page turns the list behind it to its transferring tab.
        click(done, R.id.btn_determine);
        // Back on the transfer list, the wait checks for a transfer_rate field to tell a
        // transferring row from the can-transfer row shown before.
        back(list);
        waitUntil(() -> rows(list) == 1 && row(list, 0).findViewById(R.id.transfer_rate) != null);
        assertEquals("9.65%", text(row(list, 0), R.id.transfer_rate));
        assertEquals("10,080.00", text(row(list, 0), R.id.transfer_borrow_amount));
    }

    @Test
    public void aListThatComesBackAfterTheUserLeftItsTabIsNotShownUnderTheNextTab() throws InterruptedException {
        ServerState.User u = verifiedUser("0.00");
        // One holding already transferred and one transferring leave nothing to transfer, so the
        // default tab loads empty.
        hold(u, server().addBorrow("reg-S1", "定期已转让", "100000", "8", 3), "1000.00", "20.00", 80, 10).status = ServerState.Invest.TRANSFERRED;
        hold(u, server().addBorrow("reg-S2", "定期转让中", "100000", "8", 3), "2000.00", "40.00", 45, 45).status = ServerState.Invest.TRANSFERRING;
        TransferBorrowsActivity list = launch(TransferBorrowsActivity.class);
        waitUntil(list.findViewById(R.id.list_empty)::isShown);

        list.findViewById(R.id.transfering).performClick();
        Thread.sleep(1000); // the transferring list comes back and waits on the main loop
        synchronized (server().state()) { // the backend holds the last tab's list back
            list.findViewById(R.id.already_transfered).performClick();
            // This runs what is queued on the main loop, including the transferring list that came
            // back while the user was on that tab. That list must not fill the already-transferred
            // tab.
            idleFor(0);
            assertEquals(0, rows(list));
        }
        // Leaving the lock lets the held request finish. Its one row must be the transferred
        // holding, not the transferring one.
        waitUntil(() -> rows(list) == 1);
        assertEquals("定期已转让", text(row(list, 0), R.id.borrow_title));
    }

    @Test
    public void renewalIsSetForOneInvestmentAndThenForAllAtOnce() {
        ServerState.User u = verifiedUser("0.00");
        ServerState.Invest first = hold(u, server().addBorrow("reg-N1", "定期续投一号", "100000", "8", 3), "5000.00", "98.63", 10, 80);
        ServerState.Invest second = hold(u, server().addBorrow("reg-N2", "定期续投二号", "100000", "9", 1), "3000.00", "22.19", 25, 5);

        RenewListActivity list = launch(RenewListActivity.class);
        waitUntil(() -> rows(list) == 2);
        // Row 1 is the first holding, because hold() puts later investments in front.
        View row = row(list, 1);
        assertEquals("定期续投一号", text(row, R.id.borrow_title));
        // Principal plus interest: 5,000 + 98.63.
        assertEquals("5,098.63", text(row, R.id.principal_interest));
        assertEquals("自动续投已关闭", text(row, R.id.renew_config));
        row.findViewById(R.id.btn_renew_setting_view).performClick();

        RenewConfigActivity config = follow(RenewConfigActivity.class);
        waitUntil(() -> config.findViewById(R.id.renew_amount) != null);
        assertEquals("¥5,098.63", text(config, R.id.renew_amount));
        // Both month buttons stay selected, so both periods are saved.
        config.findViewById(R.id.three_month).performClick();
        config.findViewById(R.id.six_month).performClick();
        type(config, R.id.trade_pwd, "112233");
        config.findViewById(R.id.confirm_submit).performClick();
        waitUntil(config::isFinishing);
        assertEquals("自动续投设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(first.autoRenew);
        assertEquals(Arrays.asList("3", "6"), first.renewMonths);
        // The type list holds a single "0", although no type was tapped.
        assertEquals(Collections.singletonList("0"), first.renewTypes);
        // Setting one investment leaves the other untouched.
        assertFalse(second.autoRenew);

        // The one-key setting offers everything held and switches every investment on.
        list.findViewById(R.id.renew_onekey_setting).performClick();
        RenewConfigActivity all = follow(RenewConfigActivity.class);
        waitUntil(() -> all.findViewById(R.id.renew_amount) != null);
        // Everything held: 5,098.63 + 3,022.19.
        assertEquals("¥8,120.82", text(all, R.id.renew_amount));
        all.findViewById(R.id.one_month).performClick();
        type(all, R.id.trade_pwd, "112233");
        all.findViewById(R.id.confirm_submit).performClick();
        waitUntil(all::isFinishing);
        assertEquals(Collections.singletonList("1"), second.renewMonths);
        // The one-key setting replaces the first holding's 3 and 6 months with the single month
        // chosen here.
        assertEquals(Collections.singletonList("1"), first.renewMonths);
    }

    @Test
    public void renewListShowsTheRecordsOfAReloadThatFollowsAnEmptyOne() {
        ServerState.User u = verifiedUser("0.00");
        RenewListActivity list = launch(RenewListActivity.class);
        View empty = list.findViewById(R.id.list_empty);
        waitUntil(empty::isShown);
        // The holding is added after the empty result has shown, so only a reload can pick it up.
        hold(u, server().addBorrow("reg-E1", "定期续投新购", "100000", "8", 3), "2000.00", "39.45", 1, 89);

        // The user leaves the screen and comes back to it, which reloads the list.
        controller(list).pause().stop().restart().start().resume();
        waitUntil(() -> rows(list) == 1);
        // After the reload, both the empty image and the list must have switched. A reload that
        // fills the adapter but keeps the old visibility fails here.
        assertFalse("the empty image still shows", empty.isShown());
        assertTrue("the list stays hidden", list.findViewById(R.id.refresh_and_loadmore_view).isShown());
    }

    @Test
    public void autoBuySettingIsSavedAndShownBack() {
        ServerState.User u = verifiedUser("6000.00");

        AutoBuyActivity setting = launch(AutoBuyActivity.class);
        // The form is ready to tap once its submit view exists.
        waitUntil(() -> setting.findViewById(R.id.submit) != null);
        assertEquals("¥6,000.00", text(setting, R.id.balance_amount));
        setting.findViewById(R.id.one_month).performClick();
        setting.findViewById(R.id.three_month).performClick();
        ((RadioButton) setting.findViewById(R.id.custom_part)).setChecked(true);
        // The custom part lets the amount per investment be typed; it is saved as 1000, and the
        // 500 left amount is saved as the reserve.
        type(setting, R.id.invest_part_per, "1000");
        type(setting, R.id.leave_amount, "500");
        type(setting, R.id.trade_pwd, "112233");
        setting.findViewById(R.id.submit).performClick();
        waitUntil(setting::isFinishing);
        assertEquals("自动投标设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(u.autoBuyOpen);
        assertEquals(1000, u.autoBuyAmount);
        assertEquals(500, u.autoBuyReserved);
        assertEquals(Arrays.asList("1", "3"), u.autoBuyPeriods);
        assertEquals(Collections.singletonList("REGULAR"), u.autoBuyTypes);

        // A second launch reads the saved setting back; the chosen months are joined with a comma.
        AutoBuyActivity shown = launch(AutoBuyActivity.class);
        waitUntil(() -> shown.findViewById(R.id.auto_purchase_edit) != null);
        assertEquals("1个月,3个月", text(shown, R.id.invest_month));
        assertEquals("1000", text(shown, R.id.invest_part_per));
        assertEquals("500", text(shown, R.id.leave_amount));
    }

    @Test
    public void autoBuySettingThatInvestsEverythingIsSavedAgainUnchanged() {
        ServerState.User u = verifiedUser("6000.00");
        // Seeded under the state lock like hold(), so the backend never reads a half-written
        // setting.
        synchronized (server().state()) {
            u.autoBuyOpen = true;
            u.autoBuyAmount = -1; // invest all the balance
            u.autoBuyReserved = 500;
            u.autoBuyPeriods = new ArrayList<>(Collections.singletonList("2"));
            u.autoBuyTypes = new ArrayList<>(Collections.singletonList("REGULAR"));
        }
        AutoBuyActivity setting = launch(AutoBuyActivity.class);
        // An amount of -1 shows as "不限" rather than as a number.
        waitUntil(() -> "不限".equals(text(setting, R.id.invest_part_per)));
        // Editing and submitting with no change must keep the saved -1 and set autoBuyMax from it.
        tap(setting, "修改");
        type(setting, R.id.trade_pwd, "112233");
        tap(setting, "提交");
        // Any toast ends the wait, so a refusal shows up as the wrong text below rather than as a
        // timeout.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("自动投标设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(u.autoBuyMax);
        assertEquals(-1, u.autoBuyAmount);
    }

    @Test
    public void interestRecordsSplitUnarrivedFromArrivedAndOpenAnArrivedDetail() {
        ServerState.User u = verifiedUser("0.00");
        hold(u, server().addBorrow("reg-S1", "定期收益一号", "100000", "8", 3), "5000.00", "98.63", 10, 80);
        // Due 10 days ago and repaid, this holding belongs to the arrived list, while the first is
        // still unarrived.
        hold(u, server().addBorrow("reg-S2", "定期收益二号", "100000", "9", 1), "3000.00", "22.19", 40, -10).status =
                ServerState.Invest.REPAID;

        InterestRecordActivity records = launch(InterestRecordActivity.class);
        // The default tab shows only unarrived interest.
        waitUntil(() -> rows(records) == 1);
        assertEquals("定期收益一号", text(row(records, 0), R.id.borrow_title));
        assertEquals("98.63", text(row(records, 0), R.id.profit));
        assertEquals("5,000.00", text(row(records, 0), R.id.invest_amount));

        records.findViewById(R.id.interest_arrival).performClick();
        // The count is already 1 from the old tab, so the wait also checks the title to know the
        // arrived list has replaced it.
        waitUntil(() -> rows(records) == 1 && "定期收益二号".equals(text(row(records, 0), R.id.borrow_title)));
        assertEquals("22.19", text(row(records, 0), R.id.profit));
        row(records, 0).performClick();

        InterestDetailActivity detail = follow(InterestDetailActivity.class);
        assertEquals("定期收益二号", text(detail, R.id.borrow_title));
        ListView lines = (ListView) detail.findViewById(R.id.pull_refresh_listview);
        waitUntil(() -> lines.getAdapter().getCount() == 1);
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("22.19", text(line, R.id.transfer_detail_interest));
        assertEquals("3,000.00", text(line, R.id.transfer_detail_amount));
        assertEquals("已到账", text(line, R.id.transfer_arrival_txt));
    }

    @Test
    public void investRecordOpensTheInvestmentsDetail() {
        ServerState.User u = verifiedUser("0.00");
        // A used red packet, linked to the holding by its code, gives the detail its voucher
        // title.
        ServerState.Voucher red = server().addVoucher(u.telephone, 5, "50", "1000");
        red.status = 1;
        // 5,050 matches a 5,000 payment with the 50 red packet added, as a purchase records it.
        ServerState.Invest i = hold(u, server().addBorrow("reg-V1", "定期投资一号", "100000", "8", 3), "5050.00", "99.61", 10, 80);
        i.voucherCode = red.code;

        InvestRecordActivity records = launch(InvestRecordActivity.class);
        waitUntil(() -> rows(records) == 1);
        View row = row(records, 0);
        assertEquals("定期投资一号", text(row, R.id.borrow_title));
        assertEquals("5,050.00", text(row, R.id.invest_amount));
        // The detail opens through the list's item click, which is why the click goes through
        // performItemClick on the ListView rather than through the row view.
        assertEquals("3月", text(row, R.id.borrow_period));
        ((ListView) records.findViewById(R.id.pull_refresh_listview)).performItemClick(row, 0, 0);

        InvestDetailActivity detail = follow(InvestDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_title).length() > 0);
        assertEquals("定期投资一号", text(detail, R.id.tv_title));
        assertEquals("5,050.00元", text(detail, R.id.tv_invest_amount));
        assertEquals("99.61", text(detail, R.id.tv_profit));
        // The repayment date is the due date hold() set, in the same format.
        assertEquals(i.dueDate, text(detail, R.id.tv_repayment_date));
        assertEquals("50元红包", text(detail, R.id.voucher_title));
    }
}
