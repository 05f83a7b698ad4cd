/*
 * Shows the result of a completed loan purchase. handleIntent reads the loan, the purchase result
 * and the optional voucher bonus passed by BorrowPurchaseActivity, and initTopBar looks up the
 * views and fills them from those extras. The rows for the bonus and the used voucher appear only
 * when their amounts are present. Three buttons lead home to recommendations, to the investment
 * record or to the renew list; each tap and the back key are recorded as tracking events.
 */
package com.torlevio.debt.page.official.purchase;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.debt.api.transfer.model.TransferFeeDetail;
import com.torlevio.debt.page.asset.official.regular.invest.InvestRecordActivity;
import com.torlevio.debt.page.asset.official.regular.renew.RenewListActivity;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;

import java.math.BigDecimal;

public class PurchaseSuccessActivity extends AppBaseActivity {

    private BorrowItem borrowModel;
    private TransferFeeDetail purchaseResult;

    TextView purchaseAmount;
    TextView borrowBuyType;
    TextView borrowBuyRate;
    TextView borrowBuyPeriod;
    TextView borrowReceiveInterestAmount;
    TextView borrowUseVouchersAmount;
    TextView borrowRepaymentDate;
    ImageView advertisementImage;
    View userVouchersView;
    TextView vouchersType;
    View userTzjVouchersView;
    TextView tzjVoucherInterestAmount;
    private boolean isTransferBorrow;
    private int borrowStatus;
    /**
     * Voucher bonus from the purchase screen; it is null when none was passed, which keeps its row
     * hidden.
     */
    private BigDecimal tzjVoucherInterest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_success;
    }

    @Override
    protected void handleIntent(Intent intent) {

        // These keys match the extras put by BorrowPurchaseActivity on a successful purchase; a
        // missing extra reads as null or false.
        purchaseResult = (TransferFeeDetail) intent.getSerializableExtra("purchaseResult");
        borrowModel = (BorrowItem) intent.getSerializableExtra("borrowModel");
        tzjVoucherInterest = (BigDecimal) intent.getSerializableExtra("tzjVoucherInterest");
        isTransferBorrow = intent.getBooleanExtra("isTransferBorrow", false);


    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        purchaseAmount = (TextView) findViewById(R.id.purchase_amount);
        borrowBuyType = (TextView) findViewById(R.id.borrow_buy_type);
        borrowBuyRate = (TextView) findViewById(R.id.borrow_buy_rate);
        borrowBuyPeriod = (TextView) findViewById(R.id.borrow_buy_period);
        borrowReceiveInterestAmount = (TextView) findViewById(R.id.borrow_receive_interest_amount);
        borrowUseVouchersAmount = (TextView) findViewById(R.id.borrow_use_vouchers_amount);
        userVouchersView = findViewById(R.id.user_vouchers_view);
        userTzjVouchersView = findViewById(R.id.user_tzj_vouchers_view);
        vouchersType = (TextView) findViewById(R.id.vouchers_type);
        tzjVoucherInterestAmount = (TextView) findViewById(R.id.tzj_voucher_interest_amount);
        advertisementImage = (ImageView) findViewById(R.id.iv_advertisement);
        borrowRepaymentDate = (TextView) findViewById(R.id.borrow_repayment_date);

        // The bonus row is shown before, and independently of, the loan and result check below.
        if(this.tzjVoucherInterest!=null){
            this.userTzjVouchersView.setVisibility(View.VISIBLE);
            this.tzjVoucherInterestAmount.setText(MoneyFormat.formatCurrency(tzjVoucherInterest) + getString(R.string.rmb));
        }
        // The summary is filled only when both the loan and the result arrived; otherwise those
        // views keep their layout defaults.
        if (borrowModel != null && purchaseResult != null) {
            borrowStatus = borrowModel.borrowType;


            purchaseAmount.setText(getResources().getString(R.string.purchase_success_amount) + MoneyFormat.formatCurrency(purchaseResult.principal));
            borrowBuyType.setText(getString(R.string.dingqi_product));
            borrowBuyPeriod.setText(borrowModel.borrowPeriod + borrowModel.borrowPeriodUnit);
            // The displayed rate adds the bonus rate when there is one. E.g. rate 8.5 with
            // bonusRate 1.0 shows 9.5 followed by the percent text; with no bonus rate, 8.5 is
            // shown.
            float rate = borrowModel.rate.floatValue();
            if (borrowModel.bonusRate != null) {
                rate += borrowModel.bonusRate.floatValue();
            }
            BigDecimal rateNumber = new BigDecimal(rate);
            borrowBuyRate.setText(MoneyFormat.formatCurrency(rateNumber) + getResources().getString(R.string.rate_percent));
            // The expected-interest row shows the result's reductionFee, and the repayment-date
            // row shows its remark.
            BigDecimal pendingAmount = purchaseResult.reductionFee;

            borrowReceiveInterestAmount.setText(MoneyFormat.formatCurrency(pendingAmount) + getString(R.string.rmb));
            borrowRepaymentDate.setText(purchaseResult.remark);
            // The voucher row appears only for a positive totalAmount; count 5 labels it a red
            // packet and any other count labels it cash. E.g. totalAmount 10 with count 5 shows
            // the red-packet label and 10 followed by the currency text.
            if (purchaseResult.totalAmount != null && purchaseResult.totalAmount.floatValue() > 0) {

                int vouchersTypeId = purchaseResult.count == 5 ? R.string.borrow_use_vouchers_type_redpacket : R.string.borrow_use_vouchers_type_cash;
                userVouchersView.setVisibility(View.VISIBLE);
                vouchersType.setText(vouchersTypeId);

                borrowUseVouchersAmount.setText(MoneyFormat.formatCurrency(purchaseResult.totalAmount) + getString(R.string.rmb));
            }
        }
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.borrow_buy_success);
    }

    @OnClick(R.id.btn_return_to_recommend)
    public void gotoRecommend() {
        EventTracker.trackEvent(this, "debt_purchase_recommended");
        // Opens home with a key asking it to refresh the recommendations.
        Navigator.openHomeWithRefreshKey(this, "refresh_recommend");
    }

    @OnClick(R.id.btn_view_invest_record)
    public void gotoInvestRecord() {
        EventTracker.trackEvent(this, "debt_purchase_invest_record");
        Navigator.launch(this, InvestRecordActivity.class);
    }

    @OnClick(R.id.iv_advertisement)
    public void gotoOfficialAsset() {
        EventTracker.trackEvent(this, "debt_purchase_renew");
        Navigator.launch(this, RenewListActivity.class);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is only tracked here; super still handles it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventTracker.trackEvent(this, "debt_purchase_back");
        }

        return super.onKeyDown(keyCode, event);
    }
}
