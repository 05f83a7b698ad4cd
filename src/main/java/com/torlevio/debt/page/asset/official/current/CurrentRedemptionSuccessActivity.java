/*
 * Shows the result of a current-account redemption from the DebtOrderBean passed under
 * "currentRedemptionResult". A createTime of "0" picks the same-day layout: green bar,
 * cashin_today icon, current_out texts, and a date with weekday taken from orderNo. Any other
 * value picks the pending layout: current_result_color bar, cashin_otherday icon, _pre texts, and
 * a month-day time taken from status. Without the extra, the views keep their layout defaults. The
 * button leads to the home screen.
 */
package com.torlevio.debt.page.asset.official.current;

import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.product.DebtOrderBean;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.ui.AppBaseActivity;

/**
 * 活期赎回成功Activity
 */
public class CurrentRedemptionSuccessActivity extends AppBaseActivity {

    View goToAssetButton;

    // 交易金额
    TextView tradeAmountLabel;
    TextView tradeAmountValue;
    // 赎回时间描述
    TextView arrivalTimeDesc;
    // 赎回时间显示
    TextView redemptionTime;
    // 赎回状态竖条(颜色)
    View resultIndicator;
    // 赎回状态背景图
    View arrivalIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_redemption_success;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        tradeAmountLabel = (TextView) findViewById(R.id.trade_amount);
        tradeAmountValue = (TextView) findViewById(R.id.trade_amount_value);
        redemptionTime = (TextView) findViewById(R.id.redemption_time);
        arrivalTimeDesc = (TextView) findViewById(R.id.tv_arrival_time_desc);
        resultIndicator = findViewById(R.id.result_indicator);
        arrivalIcon = findViewById(R.id.iv_arrival_time);

        DebtOrderBean result = (DebtOrderBean) getIntent().getSerializableExtra(
                "currentRedemptionResult");

        if (result != null) {
            // Calling equals on the literal means a null createTime needs no check; it falls into
            // the else branch.
            if("0".equals(result.createTime)) {
                redemptionTime.setText(DateUtils.toCompactDateWithWeekday(result.orderNo));
                arrivalTimeDesc.setText(R.string.current_out_arrival);
                tradeAmountLabel.setText(getString(R.string.current_out_amount));
                tradeAmountValue.setText(MoneyFormat.formatCurrency(result.amount));
                resultIndicator.setBackgroundResource(R.color.default_green_color);
                arrivalIcon.setBackgroundResource(R.drawable.cashin_today);
            } else {
                redemptionTime.setText(DateUtils.toMonthDayTime(result.status));
                arrivalTimeDesc.setText(R.string.current_out_arrival_pre);
                tradeAmountLabel.setText(getString(R.string.current_out_amount_pre));
                // The amount is formatted the same way in both branches; only its label differs.
                tradeAmountValue.setText(MoneyFormat.formatCurrency(result.amount));
                resultIndicator.setBackgroundResource(R.color.current_result_color);
                arrivalIcon.setBackgroundResource(R.drawable.cashin_otherday);
            }
        }


        goToAssetButton = findViewById(R.id.go_to_my_asset);
        goToAssetButton.setOnClickListener(this);
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.current_result);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.go_to_my_asset) {
            // The event is logged before navigating. Home is then opened with the
            // "refresh_personal" key rather than by finishing back through the stack.
            EventTracker.trackEvent(this, "huoqi_out_asset");
            Navigator.openHomeWithRefreshKey(this, "refresh_personal");
        }
    }
}
