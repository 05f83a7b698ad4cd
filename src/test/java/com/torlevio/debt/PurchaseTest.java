/*
 * Drives the borrow purchase screen through voucher choice, amount entry and the buy button, then
 * checks the success screen and the ServerState objects the backend changed. purchase() opens the
 * screen for one borrow id and blocks until its detail, balance and voucher count show, and
 * openVouchers() taps into the voucher picker dialog. Each test first builds its user, borrow and
 * vouchers on server(), because the screen reads them when it launches. Amounts are checked twice,
 * as formatted text on screen and as BigDecimal fields on ServerState, so a test fails when either
 * side moves.
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.debt.page.official.purchase.BorrowPurchaseActivity;
import com.torlevio.debt.page.official.purchase.PurchaseSuccessActivity;
import com.torlevio.debt.page.user.voucher.AllVouchersActivity;
import com.torlevio.server.ServerState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/**
 * Buying a regular borrow with a voucher: BorrowPurchaseActivity against the backend
 * stand-in, the checks on the way, and the user's voucher list.
 */
public class PurchaseTest extends AppTestCase {

    /** The purchase screen of a borrow, once its detail, balance and vouchers have arrived. */
    private static BorrowPurchaseActivity purchase(String borrowId, String balanceShown, int vouchers) {
        // The screen takes the borrow it loads from the "borrowId" extra, which must match an id
        // given to addBorrow.
        BorrowPurchaseActivity buy = launch(BorrowPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BorrowPurchaseActivity.class).putExtra("borrowId", borrowId));
        // With 2 vouchers this is "2 张可用", the text the screen shows while none is picked, as the
        // voucher test checks.
        String voucherInfo = vouchers + " 张可用";
        // All three loads must land before a test taps anything. The balance is compared with its
        // thousands separator (5000.00 arrives as "5,000.00"), and the amount only has to be
        // non-empty. The voucher line is skipped when vouchers is 0 because no count is expected
        // then.
        waitUntil(() -> text(buy, R.id.balance_amount).equals("¥ " + balanceShown)
                && text(buy, R.id.tv_amount_value).length() > 0
                && (vouchers == 0 || text(buy, R.id.vouchers_info).equals(voucherInfo)));
        return buy;
    }

    /** Opens the voucher picker and returns its rows. */
    private static ViewGroup openVouchers(BorrowPurchaseActivity buy) {
        // The latest dialog Robolectric recorded is the picker only as long as no other dialog has
        // opened since this tap.
        buy.findViewById(R.id.vouchers_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In the tests below, child 0 is the first voucher added with addVoucher and child 1 the
        // second.
        return (ViewGroup) dialog.findViewById(R.id.ll_voucher_container);
    }

    @Test
    public void borrowIsBoughtWithARedPacketAndTheBackendMovesTheMoney() {
        ServerState.User u = verifiedUser("5000.00");
        ServerState.Borrow b = server().addBorrow("buy-P1", "定期购买一号", "20000", "10", 3);
        // Type 5 shows as a red packet with value 50 and a 1000 minimum, as the card texts below
        // confirm.
        ServerState.Voucher red = server().addVoucher(u.telephone, 5, "50", "1000");

        BorrowPurchaseActivity buy = purchase("buy-P1", "5,000.00", 1);
        assertEquals("20,000", text(buy, R.id.tv_amount_value));
        ViewGroup vouchers = openVouchers(buy);
        View card = vouchers.getChildAt(0);
        assertEquals("50元", text(card, R.id.tv_voucher_value));
        assertEquals("50元红包", text(card, R.id.tv_voucher_name));
        assertEquals("投资满1000元可用", text(card, R.id.tv_voucher_money_condition));
        card.performClick();
        assertEquals("红包 50 元", text(buy, R.id.vouchers_info));

        // The most the user can pay: the balance, as the red packet still fits in what is left.
        buy.findViewById(R.id.max_invest_part).performClick();
        waitUntil(() -> text(buy, R.id.invest_part).equals("5000"));
        // 2000 clears the packet's 1000 minimum. Earnings count the packet in: 2,050 at 10% for 3
        // months is 2,050 × 0.10 × 3 / 12 = 51.25.
        type(buy, R.id.invest_part, "2000");
        assertEquals("预期收益¥51.25", text(buy, R.id.earnings_text));
        type(buy, R.id.trade_pwd, "112233");
        buy.findViewById(R.id.borrow_buy_btn).performClick();

        PurchaseSuccessActivity done = follow(PurchaseSuccessActivity.class);
        // The red packet adds to the amount bought but not to what is paid. The borrow loses 2,050
        // (20,000 to 17,950), while the balance loses only 2,000 (5,000 to 3,000).
        assertEquals("购买金额：2,050.00", text(done, R.id.purchase_amount));
        assertEquals("51.25元", text(done, R.id.borrow_receive_interest_amount));
        assertEquals("红包", text(done, R.id.vouchers_type));
        assertEquals("50.00元", text(done, R.id.borrow_use_vouchers_amount));
        assertEquals(new BigDecimal("3000.00"), u.balance);
        assertEquals(new BigDecimal("17950.00"), b.left);
        // Status 1 marks the voucher used, which the voucher list shows as "已使用".
        assertEquals(1, red.status);
    }

    @Test
    public void rateRaiseVoucherAddsItsInterestUpToItsCap() {
        ServerState.User u = verifiedUser("5000.00");
        server().addBorrow("buy-P4", "定期购买四号", "20000", "10", 3);
        // Type 4 is a rate raise of 2 per cent with no minimum; maxAmount caps the part of the
        // amount that earns the raise.
        server().addVoucher(u.telephone, 4, "2", "0").maxAmount = new BigDecimal("1000.00");

        BorrowPurchaseActivity buy = purchase("buy-P4", "5,000.00", 1);
        openVouchers(buy).getChildAt(0).performClick();
        assertEquals("加息 2%", text(buy, R.id.vouchers_info));
        assertEquals("加息上限 1000 元", text(buy, R.id.vouchers_desc));
        type(buy, R.id.invest_part, "2000");
        // Base interest is 2,000 × 10% × 3 / 12 = 50.00. The raise counts only the first 1,000:
        // 1,000 × 2% × 3 / 12 = 5.00.
        assertEquals("预期收益¥50.00 加息奖励¥5.00", text(buy, R.id.earnings_text));
        type(buy, R.id.trade_pwd, "112233");
        buy.findViewById(R.id.borrow_buy_btn).performClick();

        PurchaseSuccessActivity done = follow(PurchaseSuccessActivity.class);
        // Unlike a red packet, a rate raise adds nothing to the amount bought.
        assertEquals("购买金额：2,000.00", text(done, R.id.purchase_amount));
        assertEquals("50.00元", text(done, R.id.borrow_receive_interest_amount));
        assertEquals("5.00元", text(done, R.id.tzj_voucher_interest_amount));
        // The backend pays the raise on the capped part with the interest.
        assertEquals(new BigDecimal("55.00"), u.invests.get(0).interest);
        assertEquals(new BigDecimal("3000.00"), u.balance);
    }

    @Test
    public void backendRefusesAnAmountOverWhatIsLeftOrUnderTheMinimumAndAWrongTradePassword() {
        ServerState.User u = verifiedUser("5000.00");
        // Only 1,000 is left in this one-month borrow, so 3,000 is over it while 500 fits.
        ServerState.Borrow b = server().addBorrow("buy-P2", "定期购买二号", "1000", "10", 1);

        BorrowPurchaseActivity buy = purchase("buy-P2", "5,000.00", 0);
        // Each row is an amount, a trade password and the toast the backend's refusal must show.
        // The 500 try fails only on the password.
        String[][] tries = {{"3000", "112233", "投资金额超过剩余可投金额"}, {"50", "112233", "起投金额为100.00元"},
                {"500", "000000", "交易密码错误"}};
        for (String[] t : tries) {
            type(buy, R.id.invest_part, t[0]);
            type(buy, R.id.trade_pwd, t[1]);
            buy.findViewById(R.id.borrow_buy_btn).performClick();
            // Waiting for each toast before the next try keeps one refusal from being read as
            // another.
            waitForToast(t[2]);
        }
        // No refusal may move money, so the balance and the borrow's remaining amount stay as
        // created.
        assertEquals(new BigDecimal("5000.00"), u.balance);
        assertEquals(new BigDecimal("1000.00"), b.left);
    }

    @Test
    public void voucherThatDoesNotApplyIsDroppedOnTheScreenOrRefusedByTheBackend() {
        ServerState.User u = verifiedUser("5000.00");
        server().addBorrow("buy-P3", "定期购买三号", "20000", "10", 3);
        // Type 2 is a cash voucher, child 0 of the picker; the type 5 red packet is child 1. Both
        // have a 1000 minimum.
        ServerState.Voucher cash = server().addVoucher(u.telephone, 2, "20", "1000");
        ServerState.Voucher red = server().addVoucher(u.telephone, 5, "30", "1000");

        BorrowPurchaseActivity buy = purchase("buy-P3", "5,000.00", 2);
        ViewGroup vouchers = openVouchers(buy);
        // A cash voucher has its minimum checked on the screen, also while the amount changes.
        type(buy, R.id.invest_part, "500");
        vouchers.getChildAt(0).performClick();
        // At 500 the cash voucher's 1000 minimum fails, so the screen refuses the pick and keeps
        // showing the count.
        assertEquals("该优惠券不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("2 张可用", text(buy, R.id.vouchers_info));
        idleFor(600);
        type(buy, R.id.invest_part, "2000");
        vouchers.getChildAt(0).performClick();
        assertEquals("现金券 20 元", text(buy, R.id.vouchers_info));
        // Clearing the amount resets the earnings to 0.00 but keeps the chosen voucher. Only an
        // amount under the voucher's minimum drops it, as 800 does next.
        type(buy, R.id.invest_part, "");
        assertEquals("预期收益¥0.00", text(buy, R.id.earnings_text));
        assertEquals("现金券 20 元", text(buy, R.id.vouchers_info));
        type(buy, R.id.invest_part, "800");
        assertEquals("2 张可用", text(buy, R.id.vouchers_info));
        idleFor(600);

        // A red packet's minimum is the backend's to check.
        vouchers.getChildAt(1).performClick();
        // At 800 the red packet is still accepted on screen, because its minimum is left to the
        // backend.
        assertEquals("红包 30 元", text(buy, R.id.vouchers_info));
        type(buy, R.id.trade_pwd, "112233");
        buy.findViewById(R.id.borrow_buy_btn).performClick();
        waitForToast("投资金额未达到优惠券使用条件");
        // Neither voucher is marked used and the balance is whole, so the refused buy changed
        // nothing.
        assertEquals(0, cash.status);
        assertEquals(0, red.status);
        assertEquals(new BigDecimal("5000.00"), u.balance);
    }

    @Test
    public void allVouchersListsEachVoucherWithItsValueLimitAndState() {
        ServerState.User u = verifiedUser("0.00");
        server().addVoucher(u.telephone, 5, "50", "1000");
        // The rate raise gets status 1, which the list renders as used.
        server().addVoucher(u.telephone, 4, "1.5", "2000").status = 1;

        AllVouchersActivity list = launch(AllVouchersActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.pull_refresh_listview);
        // The list view wraps the screen's adapter in a HeaderViewListAdapter. Counts and rows are
        // read from the wrapped adapter so header and footer views are not counted.
        ListAdapter adapter = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        waitUntil(() -> adapter.getCount() == 2);
        // getView gets no view to reuse, so it builds a fresh row; row 0 is the first voucher
        // added.
        View red = adapter.getView(0, null, rows);
        assertEquals("50元", text(red, R.id.tv_voucher_value));
        assertEquals("50元红包", text(red, R.id.tv_voucher_name));
        assertEquals("投资满1000元可用", text(red, R.id.tv_voucher_money_condition));
        assertEquals("未使用", text(red, R.id.tv_voucher_overdue));
        View raise = adapter.getView(1, null, rows);
        assertEquals("1.5%", text(raise, R.id.tv_voucher_value));
        assertEquals("1.5%加息券", text(raise, R.id.tv_voucher_name));
        assertEquals("已使用", text(raise, R.id.tv_voucher_overdue));
    }
}
