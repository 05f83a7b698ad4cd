/*
 * Shows the result of a deposit into the current account from the RepayRecordBean that
 * CurrentDepositActivity passes as currentBuyResult. initTopBar binds the views, loads the bean's
 * note as the ad image and fills the amount and the interest start date, choosing color, icon and
 * label from the done flag. Both clickable views return to the home screen, each with its own
 * refresh key.
 */
package com.torlevio.debt.page.asset.official.current;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.product.RepayRecordBean;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.ui.AppBaseActivity;

/**
 * 
 * 官资产- 活期转入 - 转入成功
 * 
 * 
 */
public class CurrentDepositSuccessActivity extends AppBaseActivity {
	// 转入成功的提示文案
	TextView tradeAmount;
	// 转入的金额
	TextView tradeAmountValue;
	// 起息的时间
	TextView startIncomeTime;
	// 起息的标题
	TextView startIncomeTitle;
	// 广告的图片
	ImageView adImage;
	// 转入结果的指示View
	View resultIndicator;
	// 起息
	View incomeDateIndicator;
	// 查看我的资产
	View goToMyAsset;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_current_deposit_success;
	}

	@Override
	protected String getMiddleTitle() {
		return getResources().getString(R.string.current_result);
	}

	@Override
	protected void initTopBar() {
		super.initTopBar();
		// 转入成功的标签 转入：XX
		tradeAmount = (TextView) findViewById(R.id.trade_amount);
		// 金额值
		tradeAmountValue = (TextView) findViewById(R.id.trade_amount_value);
		// 起息的日期
		startIncomeTime = (TextView) findViewById(R.id.start_income_time);
		// 起息 标签
		startIncomeTitle = (TextView) findViewById(R.id.start_income_title);
		// 转入结果的容器
		resultIndicator = findViewById(R.id.result_indicator);
		// 起息的容器
		incomeDateIndicator = findViewById(R.id.income_date_indicator);
		// 点击查看我的资产
		goToMyAsset = findViewById(R.id.go_to_my_asset);
		// 广告栏位图片
		adImage = (ImageView) findViewById(R.id.iv_advertisement);
		// The ad image is clickable too and leads home like the asset link.
		goToMyAsset.setOnClickListener(this);
		adImage.setOnClickListener(this);
		// The extra is read without a null check, so this screen has to be started with
		// currentBuyResult set; with done true the indicator turns default green and the today
		// icon and from-today label show, with done false the other color, icon and
		// predicted-start label show.
		RepayRecordBean buyResult = (RepayRecordBean) getIntent()
				.getSerializableExtra("currentBuyResult");
		// The bean's note is passed to ImageDisplayer as the asset for the ad image.
		ImageDisplayer.getInstance().displayAsset(buyResult.note, adImage);
		// 转入金额的文案
		tradeAmount.setText(
				getString(R.string.cashin_amount_succeed));
		// 转入的金额
		tradeAmountValue
				.setText(MoneyFormat.formatCurrency(buyResult.amount));
		// 起息的图标 当天起息显示 当天起息的颜色，下一个工作日显示 非当天起息的颜色
		resultIndicator
				.setBackgroundResource(buyResult.done ? R.color.default_green_color
						: R.color.current_result_color);
		// 起息的日期图片 当天起息显示 当天的日历图标，下一个工作日显示 另一个日历图标
		incomeDateIndicator
				.setBackgroundResource(buyResult.done ? R.drawable.cashin_today
						: R.drawable.cashin_otherday);
		// 起息的日期
		startIncomeTime.setText(DateUtils
				.toShortDateWithWeekday(buyResult.date));
		// 起息的标签 当天显示 起息，下一工作日显示 预计起息
		
		startIncomeTitle.setText(buyResult.done ? R.string.calculate_interest_from_today :

		R.string.predict_calculate_interest_time);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.go_to_my_asset) {
			// The asset link passes refresh_personal and the ad passes refresh_invest to
			// Navigator.openHomeWithRefreshKey.
			Navigator.openHomeWithRefreshKey(this, "refresh_personal");
		} else if (v.getId() == R.id.iv_advertisement) {
			Navigator.openHomeWithRefreshKey(this, "refresh_invest");
		}
	}
}
