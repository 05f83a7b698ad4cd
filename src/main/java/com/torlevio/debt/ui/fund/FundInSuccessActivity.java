/*
 * Shows the outcome of a completed cash-in. initUI reads the CashInResult passed under the
 * "cashInResult" extra and fills in the amount, the start date and the title, choosing colour,
 * image and title text by whether result.today is true. The go-to-asset view opens HomeActivity
 * with the refreshAsset flag set.
 */
package com.torlevio.debt.ui.fund;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.util.DateFormatter;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.api.fund.model.CashInResult;

/**
 * 转入成功界面
 * 
 */
public class FundInSuccessActivity extends DebtBaseActivity {
	TextView amountText;
	TextView incomeTimeText;
	TextView titleText;
	View indicatorView;
	ImageView indicatorImage;
	View goToAssetView;

	@Override
	protected int getContentView() {
		return R.layout.activity_cash_in_success;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.huoqi_result);
	}

	@Override
	protected void initUI() {
		super.initUI();
		amountText = (TextView) findViewById(R.id.cashin_amount);
		incomeTimeText = (TextView) findViewById(R.id.start_income_time);
		titleText = (TextView) findViewById(R.id.start_income_title);
		indicatorView = findViewById(R.id.result_indicator);
		indicatorImage = (ImageView) findViewById(R.id.cashin_indicator_image);
		goToAssetView = findViewById(R.id.go_to_my_asset);
		goToAssetView.setOnClickListener(this);

		// This key must match the one HuoqiInActivity uses when it starts this screen after a
		// successful purchase.
		CashInResult result = (CashInResult) getIntent().getSerializableExtra(
				"cashInResult");
		amountText.setText(getString(R.string.cashin_amount_succeed,
				MoneyFormatter.format(result.amount)));
		// The today flag drives three choices together: background colour, indicator image and
		// title string. All three therefore agree for any given result.
		indicatorView
				.setBackgroundResource(result.today ? R.color.common_active_bg
						: R.color.huoqi_result_color);
		indicatorImage.setBackgroundResource(result.today ? R.drawable.cashin_today
				: R.drawable.cashin_otherday);
		// Uses DateFormatter.formatDate, whereas the cash-out success screen shows its redemption
		// time with formatDateTime.
		incomeTimeText.setText(DateFormatter.formatDate(result.incomeTime));
		titleText.setText(result.today ? R.string.calculate_interest_from_today
				: R.string.predict_calculate_interest_time);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.go_to_my_asset) {
			// 回到首页并刷新资产
			Intent intent = new Intent(this, HomeActivity.class);
			intent.putExtra("refreshAsset", true);
			this.startActivity(intent);
		}
	}
}
