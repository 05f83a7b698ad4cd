/*
 * Shows the result of a purchase by filling four text views with the name, period, rate and amount
 * of the BorrowInfo in the "borrow" intent extra.
 */
package com.torlevio.debt.ui.borrow;

import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.platform.api.borrow.model.BorrowInfo;

import java.math.BigDecimal;

public class BuySuccessActivity extends DebtBaseActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy_success;
	}

	private BorrowInfo borrow;
	TextView nameView;

	@Override
	protected void initView() {
		super.initView();
		
		nameView = (TextView)findViewById(R.id.borrow_name);
		TextView peroidView = (TextView)findViewById(R.id.borrow_peroid);
		TextView rateView = (TextView)findViewById(R.id.borrow_rate);
		TextView amountView = (TextView)findViewById(R.id.borrow_amount);

		
		borrow = (BorrowInfo)getIntent().getSerializableExtra("borrow");
		nameView.setText(borrow.name);
		// Value and unit are joined with no separator, so a value of 6 is shown with the unit text
		// directly after it.
		String period = borrow.periodValue + borrow.periodUnit;
		peroidView.setText(period);
		// The displayed rate is the base rate plus the extra rate, and a null extra rate counts as
		// zero. For a rate of 8.5 and an extra of 0.5, the view shows 9.0 as MoneyFormatter
		// renders it, followed by the percent suffix.
		BigDecimal extra = borrow.extraRate==null?BigDecimal.ZERO:new BigDecimal(borrow.extraRate.toString());
		BigDecimal total = new BigDecimal(borrow.rate.toString()).add(extra);
		BigDecimal rate = total;
		rateView.setText(MoneyFormatter.format(rate)+getResources().getString(R.string.rate_percent));
		
		amountView.setText(MoneyFormatter.format(borrow.amount)+getResources().getString(R.string.rmb));
		
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.borrow_buy);
	}

}
