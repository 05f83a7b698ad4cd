/*
 * Shows the result of a completed purchase from three Intent extras written by
 * BorrowPurchaseActivity: the PurchaseResult, the Borrow and borrowType. initUI binds the views,
 * reads the extras and fills every label in one pass. The one button opens HomeActivity with an
 * asset-refresh flag.
 */
package com.torlevio.debt.ui.borrow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.api.borrow.model.Borrow;
import com.torlevio.platform.api.borrow.model.PurchaseResult;

import java.math.BigDecimal;

/**
 * <strong>项目说明</strong><br/>
 * 债权购买成功页面
 */
public class PurchaseSuccessActivity extends DebtBaseActivity {

    /**
     * 投资金额
     */
    TextView purchaseAmount;
    /**
     * 投资类型
     */
    TextView buyType;
    /**
     * 借款利率
     */
    TextView buyRate;
    /**
     * 借款期限
     */
    TextView buyPeriod;
    /**
     * 预计收益
     */
    TextView receiveInterestAmount;
    /**
     * 使用抵用券
     */
    TextView useVouchersAmount;
    /**
     * 抵用券层
     */
    View userVouchersView;
    /**
     * 前往我的资产
     */
    View goToMyAsset;
    /**
     * 购买结算
     */
    private PurchaseResult purchaseResult;
    /**
     * 借款模型
     */
    private Borrow borrowModel;
    /**
     * 借款类型
     */
    private int borrowType;

    @Override
    protected int getContentView() {
        return R.layout.activity_purchase_success;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.borrow_buy_success);
    }

    @Override
    protected void initUI() {
        super.initUI();
        purchaseAmount = (TextView) findViewById(R.id.purchase_amount);
        buyType = (TextView) findViewById(R.id.borrow_buy_type);
        buyRate = (TextView) findViewById(R.id.borrow_buy_rate);
        buyPeriod = (TextView) findViewById(R.id.borrow_buy_period);
        receiveInterestAmount = (TextView) findViewById(R.id.borrow_receive_interest_amount);
        useVouchersAmount = (TextView) findViewById(R.id.borrow_use_vouchers_amount);
        userVouchersView = findViewById(R.id.user_vouchers_view);
        goToMyAsset = findViewById(R.id.go_to_my_asset);
        goToMyAsset.setOnClickListener(this);
        // Both extras are cast and then dereferenced below, so the sender must supply both, under
        // the same keys used in BorrowPurchaseActivity.
        purchaseResult = (PurchaseResult) getIntent().getSerializableExtra("purchaseResult");
        borrowModel = (Borrow) getIntent().getSerializableExtra("borrowModel");
        // The default of 1 matches the purchase screen's default, so a missing type shows the
        // official_borrows label.
        borrowType = getIntent().getIntExtra("borrowType", 1);
        // 投资金额
        purchaseAmount.setText(getResources().getString(R.string.rmb_symbol) + MoneyFormatter.format(purchaseResult.amount));
        // 投资类型
        if (borrowType == 0) {
            buyType.setText(R.string.new_user_tag_buy_type);
        } else if (borrowType == 3) {
            buyType.setText(R.string.personal_borrow_type);
        } else if (borrowType == 2) {
            buyType.setText(R.string.market_borrow_type);
        } else {
            buyType.setText(R.string.official_borrows);
        }
        // 投资期限
        buyPeriod.setText(borrowModel.period + borrowModel.periodUnit);
        // 投资利率
        float rate = borrowModel.rate.floatValue();
        // Any non-null bonus is added, including zero or negative values. The purchase screen adds
        // it only when positive, but a zero bonus gives the same total either way. For example,
        // 8.5 + 1.2 shows about 9.7.
        if (borrowModel.extraRate != null) {
            rate += borrowModel.extraRate.floatValue();
        }
        BigDecimal rateVal = new BigDecimal(rate);
        buyRate.setText(MoneyFormatter.format(rateVal) + getResources().getString(R.string.rate_percent));
        // 结算收益
        receiveInterestAmount.setText(MoneyFormatter.format(purchaseResult.interest) + getString(R.string.rmb));

        // 使用抵用券
        if (purchaseResult.voucherAmount != null
                && purchaseResult.voucherAmount.floatValue() > 0) {
            // The voucher row is revealed only for a positive voucherAmount. Otherwise it keeps
            // its layout visibility.
            userVouchersView.setVisibility(View.VISIBLE);
            useVouchersAmount.setText(MoneyFormatter.format(purchaseResult.voucherAmount) + getString(R.string.rmb));
        }
    }


    // 跳转到资产页面
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.go_to_my_asset) {
            // The refreshAsset flag is passed to HomeActivity. This screen is not finished here,
            // so it stays on the back stack.
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("refreshAsset", true);
            startActivity(intent);
        }
    }
}
