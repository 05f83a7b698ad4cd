/*
 * Shows a fund page with three summary amounts, a per-ten-thousand income line and a web chart,
 * and links to the bill, daily-interest, transfer-in and transfer-out screens. initServices gets
 * the FundDataService. initViews binds the views, shows a loading dialog and calls refreshData,
 * which sends a summary request and an income request; onResume repeats the refresh. Replies reach
 * handleMessage, which matches msg.what, hides the dialog and passes a non-null msg.obj to
 * showSummary, showIncome or showMessage. All four clickable views report to onClick, which picks
 * the action by view id.
 */
package com.torlevio.debt.ui.fund;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.service.FundDataService;
import com.torlevio.debt.util.ActivityNavigator;
import com.torlevio.debt.util.AmountFormatter;
import com.torlevio.debt.ui.login.LoginCallback;
import com.torlevio.debt.ui.login.LoginChecker;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.net.model.fund.FundSummary;
import com.torlevio.platform.net.model.fund.IncomeInfo;
import com.torlevio.platform.net.task.NetworkTask;
import com.torlevio.platform.base.config.ConfigReader;
import com.torlevio.platform.base.manager.ServiceManager;

/**
 * 摇钱树页面
 */
public class FundActivity extends DebtBaseActivity {
    /**
     * Built once, when the class loads, from the configured wap_target_url value followed by the
     * chart path, so a later change to that value does not change this URL.
     */
    private static final String chartUrl = new StringBuilder(String.valueOf(ConfigReader.getValue("wap_target_url")))
            .append("/fund/chart?from=app").toString();

    TextView yesterdayInterestView;

    TextView tenThousandIncomeView;

    TextView totalAmountView;

    TextView totalInterestView;

    WebView chartView;

    View fundInView;
    View fundOutView;

    private LoginChecker loginChecker;

    Handler messageHandler = new FundMessageHandler(this);

    private FundDataService fundService;

    /**
     * 显示摇钱树收益信息
     */
    private void showIncome(IncomeInfo income) {
        tenThousandIncomeView.setText(getResources()
                .getString(R.string.ten_thousand_income, String.valueOf(income.tenThousandIncome)));

        // The settings are applied before loadUrl so the page loads with JavaScript and DOM
        // storage on and is scaled to the view width; the chart reloads each time an IncomeInfo
        // arrives.
        chartView.getSettings().setJavaScriptEnabled(true);
        chartView.getSettings().setDomStorageEnabled(true);
        chartView.getSettings().setUseWideViewPort(true);
        chartView.getSettings().setLoadWithOverviewMode(true);

        chartView.loadUrl(chartUrl);
    }

    /**
     * 显示摇钱树概况
     */
    private void showSummary(FundSummary summary) {
        yesterdayInterestView.setText(AmountFormatter.format(summary.yesterdayInterest));
        totalAmountView.setText(AmountFormatter.format(summary.totalAmount));
        totalInterestView.setText(AmountFormatter.format(summary.totalInterest));
    }

    private void refreshData() {
        // Sends both requests back to back without waiting; the screen changes only when
        // handleMessage receives a reply. fundService must already have been set by initServices.
        fundService.requestFundSummary();
        fundService.requestFundIncome();
    }

    /**
     * 打开转入页面
     */
    final void openFundIn() {
        // Navigation happens only when the login check reports that no login is needed; otherwise
        // this method does nothing more itself.
        if (!loginChecker.needLogin()) {
            ActivityNavigator.start(this, FundInActivity.class);
        }
    }

    /**
     * 打开转出页面
     */
    final void openFundOut() {
        if (!loginChecker.needLogin()) {
            ActivityNavigator.start(this, FundOutActivity.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each handled case hides the loading dialog first, so the dialog closes on the first
        // matching reply even though refreshData sends two requests. A null msg.obj only closes
        // the dialog, and a what value with no case is left to the super call.
        switch (msg.what) {
            // 摇钱树概况
            case -2147483647:
                hideLoading();
                if (msg.obj != null) {
                    showSummary((FundSummary) msg.obj);
                }
                break;
            // 请求失败
            case -2147483646:
                hideLoading();
                if (msg.obj != null) {
                    showMessage((String) msg.obj);
                }
                break;
            // 收益信息
            case -2147483636:
                hideLoading();
                if (msg.obj != null) {
                    showIncome((IncomeInfo) msg.obj);
                }
                break;
            // 请求失败
            case -2147483635:
                hideLoading();
                if (msg.obj != null) {
                    showMessage((String) msg.obj);
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        loginChecker = new LoginChecker(new LoginCallback(), this);
        yesterdayInterestView = (TextView) findViewById(R.id.fund_yesterday_interest);
        tenThousandIncomeView = (TextView) findViewById(R.id.ten_thousand_income);
        totalAmountView = (TextView) findViewById(R.id.fund_total_amount);
        totalInterestView = (TextView) findViewById(R.id.fund_total_interest);
        chartView = (WebView) findViewById(R.id.fund_chart);
        fundInView = findViewById(R.id.fundin_view);
        fundOutView = findViewById(R.id.fundout_view);
        findViewById(R.id.fund_bill_view).setOnClickListener(this);
        findViewById(R.id.fund_interest_view).setOnClickListener(this);
        fundInView.setOnClickListener(this);
        fundOutView.setOnClickListener(this);

        showLoading(R.string.dlg_loading);
        refreshData();
    }

    @Override
    protected void initServices() {
        super.initServices();
        // refreshData uses this service, so it must be set before initViews or onResume calls
        // refreshData.
        fundService = (FundDataService) ServiceManager.getService(FundDataService.class);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.fund);
    }

    /**
     * 查看摇钱树账单
     */
    public void openBill() {
        ActivityNavigator.start(this, BillActivity.class);
    }

    /**
     * 查看摇钱树每日收益
     */
    public void openInterest() {
        ActivityNavigator.start(this, InterestActivity.class);
    }

    /**
     * 点击转入，先发起请求
     */
    public void onFundInClick() {
        showLoading(R.string.dlg_loading);
        // The dialog is shown before the task starts and is not closed in this method;
        // FundInCallback receives this activity.
        new NetworkTask(new FundInCallback(this)).execute();
    }

    /**
     * 点击转出，先发起请求
     */
    public void onFundOutClick() {
        showLoading(R.string.dlg_loading);
        new NetworkTask(new FundOutCallback(this)).execute();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fund_bill_view:
                openBill();
                break;
            case R.id.fund_interest_view:
                openInterest();
                break;
            case R.id.fundin_view:
                // The transfer views lead to the request handlers, not to openFundIn or
                // openFundOut.
                onFundInClick();
                break;
            case R.id.fundout_view:
                onFundOutClick();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes without the loading dialog, so coming back from any screen opened here updates
        // the figures silently.
        refreshData();
    }
}
