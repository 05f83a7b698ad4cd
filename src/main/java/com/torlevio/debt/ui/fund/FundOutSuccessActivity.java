/*
 * Shows the withdrawn amount on the cash-out success screen. It parses the "cashOutAmount" text
 * extra to a Double, converts it to BigDecimal, formats it with MoneyFormatter and appends the
 * currency unit string, so "100.5" is formatted from 100.5.
 */
package com.torlevio.debt.ui.fund;

import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.util.MoneyFormatter;

import java.math.BigDecimal;

public class FundOutSuccessActivity extends DebtBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out_success;
    }

    TextView amountView;

    @Override
    protected void initView() {
        super.initView();
        amountView = (TextView) findViewById(R.id.cashout_amount);
        amountView.setText(MoneyFormatter.format(BigDecimal.valueOf(Double.valueOf(getIntent().getStringExtra("cashOutAmount"))))+ getResources().getString(R.string.rmb));
    }
    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.fund_cashout_title);
    }
}
