/*
 * Confirms a redemption request. initUI reads the HuoqiOutResult passed under "huoqiOutResult" and
 * shows its amount and its redemption date and time. The go-to-asset view opens HomeActivity with
 * the refreshAsset flag.
 */
package com.torlevio.debt.ui.fund;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.util.DateFormatter;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.api.fund.model.HuoqiOutResult;

/**
 * 转出申请成功界面
 * 
 */
public class HuoqiOutSuccessActivity extends DebtBaseActivity {
	TextView amountText;
	TextView redemptionTimeText;

	View goToAssetView;

	@Override
	protected int getContentView() {
		return R.layout.activity_huoqi_out_succeed;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.huoqi_result);
	}

	@Override
	protected void initUI() {
		super.initUI();
		amountText = (TextView) findViewById(R.id.cashout_amount);
		redemptionTimeText = (TextView) findViewById(R.id.redemption_time);

		HuoqiOutResult result = (HuoqiOutResult) getIntent()
				.getSerializableExtra("huoqiOutResult");
		// Without the extra, both texts keep their layout defaults, and the go-to-asset view still
		// works.
		if (result != null) {
			amountText.setText(getString(R.string.huoqi_cashout_amount,
					MoneyFormatter.format(result.amount)));
			redemptionTimeText.setText(DateFormatter
					.formatDateTime(result.redemptionTime));
		}

		goToAssetView = findViewById(R.id.go_to_my_asset);

		goToAssetView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.go_to_my_asset) {
			// 回到首页并刷新资产
			Intent intent = new Intent(this, HomeActivity.class);
			// Uses the same extra as the cash-in result screen, so both success screens return
			// home the same way.
			intent.putExtra("refreshAsset", true);
			this.startActivity(intent);
		}
	}
}
