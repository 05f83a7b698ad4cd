/*
 * Shows the outcome of a transfer application passed in as a TransferApplyData extra. It displays
 * the transfer price, the total fee and, when positive, the VIP fee reduction, each followed by
 * the rmb string. handleIntent stores the extra before initTopBar fills the bound views. Every
 * call to finish, including the one from the confirm button, sends message 543, which
 * TransferBorrowsActivity handles by switching to its transferring tab.
 */
package com.torlevio.debt.page.asset.official.regular.transfer;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.api.transfer.model.TransferApplyData;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.library.base.manager.MessageManager;

import java.math.BigDecimal;

public class TransferSuccessActivity extends AppBaseActivity {

    @BindView(R.id.tv_transfer_price)
    TextView mTransferPriceTV;
    @BindView(R.id.tv_transfer_fee)
    TextView mTransferFeeTV;
    @BindView(R.id.tv_transfer_vip_reducation_fee)
    TextView mTransferVipReducationFeeTV;
    @BindView(R.id.ll_transfer_vip_reducation_fee)
    LinearLayout mTransferVipReducationFeeLL;

    private TransferApplyData result;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Read under the transferSuccessResult key. It stays null when the extra is absent.
        result = (TransferApplyData) intent.getSerializableExtra("transferSuccessResult");
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // A missing extra leaves every value view with its layout default.
        if (result != null) {
            mTransferPriceTV.setText(MoneyFormat.formatCurrency(result.transferAmount) + getString(R.string.rmb));
            mTransferFeeTV.setText(MoneyFormat.formatCurrency(result.totalFee) + getString(R.string.rmb));
            BigDecimal reductionFee = result.reductionFee;
            // A null reduction leaves the row's visibility as the layout sets it. A value of 0.00
            // hides the row and 5.00 shows it.
            if (reductionFee != null) {
                mTransferVipReducationFeeTV.setText(MoneyFormat.formatCurrency(reductionFee) + getString(R.string.rmb));
                mTransferVipReducationFeeLL.setVisibility(reductionFee.floatValue() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_success;
    }

    @OnClick(R.id.btn_determine)
    public void goBack() {
        finish();
    }

    @Override
    protected String getMiddleTitle() {
        return getString(R.string.successful_operation);
    }

    @Override
    public void finish() {
        // Sent before super.finish, and on every finish call rather than only from the confirm
        // button.
        MessageManager.getInstance().send(543);
        super.finish();
    }
}
