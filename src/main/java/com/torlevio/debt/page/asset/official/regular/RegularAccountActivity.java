/*
 * Account home screen for regular products. During top-bar setup it shows a loading dialog and
 * asks the AccountService to load account info. The result comes back through handleMessage, which
 * closes the dialog and either fills the views inherited from BaseAccountActivity or shows an
 * error string. The back button finishes the activity, and each record entry logs a tracking event
 * and then opens its record screen through Navigator's logged-in check.
 */
package com.torlevio.debt.page.asset.official.regular;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.api.account.bean.AccountInfoBean;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.asset.official.regular.interest.InterestRecordActivity;
import com.torlevio.debt.page.asset.official.regular.invest.InvestRecordActivity;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 定期标账户主页
 */
@Router
public class RegularAccountActivity extends BaseAccountActivity {

    View backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regular_account;
    }

    @Override
    protected void initServices() {
        super.initServices();
        accountService = ServiceLocator.get(AccountService.class);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        // The dialog opened here is closed only when message 5663 or 5664 arrives in
        // handleMessage; a null obj still closes it but leaves the views unchanged.
        showLoadingDialogWithResId(R.string.dlg_loading);
        accountService.loadAccountInfo();
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.dingqi_product);
    }

    @Override
    protected int getTopBarColor() {
        return getResources().getColor(R.color.common_btn_color);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            case 5663:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    showAccountInfo((AccountInfoBean) msg.obj);
                }
                break;

            case 5664:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    showError((String) msg.obj);
                }
                break;
        }

    }

    private void showAccountInfo(AccountInfoBean model) {

        // The counter's end value is the received interest amount converted to a float by
        // MoneyFormat.
        interestCounter.setEndValue(MoneyFormat.toFloat(model.receivedInterestAmount));


        // The seven-day amount is formatted as currency and inserted into the
        // seven_day_total_amount format string.
        nextWeekInterestView.setText(getResources().getString(R.string.seven_day_total_amount, MoneyFormat.formatCurrency(model.next7dayReceiveAmount)));

        awaitCapitalView.setText(MoneyFormat.formatCurrency(model.awaitCapitalAmount));
        awaitInterestView.setText(MoneyFormat.formatCurrency(model.awaitInterestAmount));
    }


    @Override
    public void onClick(View view) {
        // The base class routes the record entries first; only the back button is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 查看投资记录
     */
    @Override
    public void openInvestRecord() {
        EventTracker.trackEvent(this,"debt_account_invest_record");
        // The tracking event is logged before Navigator decides whether to start the intent, so it
        // is recorded even when the screen does not open.
        Navigator.openIfLoggedIn(this, new Intent(this, InvestRecordActivity.class));
    }

    /**
     * 查看收益记录
     */
    @Override
    public void openInterestRecord() {
        EventTracker.trackEvent(this,"debt_account_interest_record");
        Navigator.openIfLoggedIn(this, new Intent(this, InterestRecordActivity.class));
    }
}
