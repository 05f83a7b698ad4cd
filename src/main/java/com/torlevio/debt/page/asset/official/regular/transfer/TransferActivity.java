/*
 * Lets the user set the income they want from transferring an investment, previews the resulting
 * price and annualized rate, and submits the transfer with the trade password through
 * BorrowPresenter.applyTransfer. The TransferItem from the intent feeds every computation, so
 * handleIntent must set it before initTopBar binds the views and fills the defaults.
 * updateRateDisplay and submitTransfer share validateIncome. Replies come through handleMessage,
 * which opens the success page on 531 or toasts the text of 532. The forgot-password link loads
 * user info and then opens verification unless the id-card guard blocks.
 */
package com.torlevio.debt.page.asset.official.regular.transfer;

import android.content.Intent;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.transfer.model.TransferApplyData;
import com.torlevio.debt.api.transfer.model.TransferItem;
import com.torlevio.debt.presenter.BorrowPresenter;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.IdCardMissingCondition;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.info.GetVerifyActivity;
import com.torlevio.debt.page.view.dialog.CommonAlertDialog;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 发起转让页面
 */
public class TransferActivity extends AppBaseActivity{

    /**
     * Built once when the class loads, from the configured "wap_target_url" plus the introduction
     * path; opened by the right title button.
     */
    private static final String introUrl = AppConfig.getString("wap_target_url") + "transfer/introduction";

    private TransferItem borrowModel;

    private TextView leftDaysView;

    private TextView borrowAmountView;

    private View borrowAmountHelpView;

    private TextView transferRateView;

    private View transferRateHelpView;

    EditText incomeInput;

    private TextView alreadyInterestView;

    private TextView feeView;

    private EditText tradePwdInput;

    /**
     * Attached before the default income is written into the field, so that write also reaches the
     * watcher.
     */
    private TextWatcher incomeWatcher = new IncomeTextWatcher(this);

    private BorrowPresenter transferService;

    private ConditionGuard presenter;

    private TextView rateVoucherHintView;

    private Button confirmButton;

    /**
     * Binds the form views and fills the defaults from borrowModel, so borrowModel must already be
     * set by handleIntent.
     */
    @Override
    protected void initTopBar() {
        super.initTopBar();
        presenter = new ConditionGuard(new IdCardMissingCondition(), this);

        leftDaysView = (TextView) findViewById(R.id.borrow_left_days);
        borrowAmountView = (TextView) findViewById(R.id.borrow_amount);
        borrowAmountHelpView = findViewById(R.id.borrow_amount_question);
        transferRateView = (TextView) findViewById(R.id.transfer_rate);
        transferRateHelpView = findViewById(R.id.transfer_rate_question);
        alreadyInterestView =  (TextView) findViewById(R.id.already_interest_amount);

        incomeInput = (EditText) findViewById(R.id.transfer_income);
        feeView = (TextView) findViewById(R.id.transfer_fee);
        tradePwdInput = (EditText) findViewById(R.id.trade_pwd);
        findViewById(R.id.forget_trade_pwd).setOnClickListener(this);

        rateVoucherHintView = (TextView) findViewById(R.id.tzj_rate_voucher_hint);
        confirmButton = (Button) findViewById(R.id.transfer_confirm_btn);
        // vouchersType 4 reveals the rate-voucher hint.
        if (borrowModel.vouchersType == 4) {
            rateVoucherHintView.setVisibility(View.VISIBLE);
        }

        borrowAmountHelpView.setOnClickListener(this);
        transferRateHelpView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        incomeInput.addTextChangedListener(incomeWatcher);

        if (borrowModel != null) {
            leftDaysView.setText(String.valueOf(borrowModel.leftInterestPeriod));
            // Previews price and rate for the default income before the field shows it.
            updateRateDisplay(String.valueOf(borrowModel.defaultWantedIncome));
            incomeInput.setText(String.valueOf(borrowModel.defaultWantedIncome));
            alreadyInterestView.setText(MoneyFormat.formatCurrency(borrowModel.alreadyInterestAmount));
            // Puts the caret after the prefilled income so typing appends to it.
            moveCursorToEnd();

            // With a positive extraFee, the base and extra fees go through transfer_fee_format;
            // otherwise only the base fee with the rmb suffix is shown. Both forms end with the
            // income limit.
            if (borrowModel.extraFee != null && borrowModel.extraFee.floatValue() > 0.0F) {
                feeView.setText(getString(R.string.transfer_fee_hint) + getString(R.string.transfer_fee_format,
                        MoneyFormat.formatCurrency(borrowModel.baseFee),MoneyFormat.formatCurrency(borrowModel.extraFee))
                        + getString(R.string.transfer_limited_income_format, String.valueOf(borrowModel.limitedWantedIncome)));
            }else {
                feeView.setText(getString(R.string.transfer_fee_hint) + MoneyFormat.formatCurrency(borrowModel.baseFee) + getString(R.string.rmb)
                        + getString(R.string.transfer_limited_income_format, String.valueOf(borrowModel.limitedWantedIncome)));
            }
        }
    }

    /**
     * Acts only when the text is Spannable, as an EditText's editable text is; selecting at the
     * text length places the caret at the end.
     */
    private void moveCursorToEnd() {
        CharSequence text = incomeInput.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    protected void initServices() {
        super.initServices();
        transferService = ServiceLocator.get(BorrowPresenter.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_new;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The key "transferBorrowModel" must match the extra put by the sender.
        borrowModel = (TransferItem) intent.getSerializableExtra("transferBorrowModel");
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.transfer_title);
    }

    @Override
    protected String getRightTitle() {
        return getString(R.string.priciple);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Navigator.openWebPage(this, getString(R.string.transfer_priciple), introUrl);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.forget_trade_pwd:
                onForgetTradePwd();
                break;
            case R.id.borrow_amount_question:
                showBorrowAmountHelp();
                break;
            case R.id.transfer_rate_question:
                showRateHelp();
                break;
            case R.id.transfer_confirm_btn:
                submitTransfer();
                break;
        }
    }

    private void showBorrowAmountHelp() {
        new CommonAlertDialog(this, null, getString(R.string.transfer_borrow_amount_alert_desc)).show();
    }

    private void showRateHelp() {
        new CommonAlertDialog(this, getString(R.string.transfer_rate_alert_title), getString(R.string.transfer_rate_alert_desc)).show();
    }

    /**
     * Loads user info; onUserInfoLoaded then decides whether to open the verify page.
     */
    public void onForgetTradePwd() {
        requestUserInfo();
    }

    @Override
    protected void onUserInfoLoaded() {
        super.onUserInfoLoaded();
        // Opens GetVerifyActivity only when showIfBlocked returns false.
        if (!presenter.showIfBlocked()) {
            Navigator.launch(this, GetVerifyActivity.class);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message closes the loading dialog shown by submitTransfer.
        dismissLoadingDialog();

        switch (msg.what) {
            case 531:
                // 跳转到发起转让成功结果页
                Intent intent = new Intent(this, TransferSuccessActivity.class);
                intent.putExtra("transferSuccessResult", (TransferApplyData)msg.obj);
                startActivity(intent);
                // finish removes this form, so going back from the success page does not return to
                // it.
                finish();
                break;

            case 532:
                showToast((String)msg.obj);
                break;
        }
    }

    /**
     * Price = receiveCapitalAmount (fraction dropped by intValue) + income. Rate =
     * (receiveInterestAmount - income) / price / leftInterestPeriod * 365 * 100. Example: capital
     * 10000, interest 300, income 50 and 100 days left give price 10050 and rate 250 / 10050 / 100
     * * 36500 ≈ 9.0796, which MoneyFormat.roundTwo then rounds. An invalid income leaves both
     * views unchanged and shows a toast.
     */
    final void updateRateDisplay(String transferIncome) {
        if (validateIncome(transferIncome)) {
            // 根据预期收益计算转让价格
            int transferPrice = borrowModel.receiveCapitalAmount.intValue() + Integer.parseInt(transferIncome);
            borrowAmountView.setText(String.valueOf(transferPrice));

            // 根据转让价格和预期收益，计算转让年化
            double transferRate = (borrowModel.receiveInterestAmount.doubleValue() - Integer.parseInt(transferIncome)) / transferPrice
                    / borrowModel.leftInterestPeriod * 365.0 * 100.0;
            transferRateView.setText(String.valueOf(MoneyFormat.roundTwo(transferRate)));
        }
    }

    /**
     * Accepts only a non-empty integer string no greater than limitedWantedIncome; e.g. with a
     * limit of 100, "80" passes while "120" and "12.5" fail. Each kind of failure shows its own
     * toast.
     */
    private boolean validateIncome(String transferIncome) {
        boolean isValid = false;
        if (TextUtils.isEmpty(transferIncome)) {
            showToast(R.string.transfer_income_not_empty);
        } else {
            try {
                int income = Integer.parseInt(transferIncome);
                if (income > borrowModel.limitedWantedIncome) {
                    showToast(getString(R.string.transfer_limited_income_format, String.valueOf(borrowModel.limitedWantedIncome)));
                } else {
                    isValid = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showToast(R.string.trasfer_income_not_valid);
            }
        }
        return isValid;
    }

    /**
     * Checks the income, then the password, then the displayed price, stopping at the first
     * failure. The amount sent is the price text last written by updateRateDisplay and is not
     * recomputed here.
     */
    private void submitTransfer() {
        String transferIncome = incomeInput.getText().toString();

        if (!validateIncome(transferIncome)) {
            return;
        }

        String tradePwd = tradePwdInput.getText().toString();
        if (TextUtils.isEmpty(tradePwd)) {
            showToast(R.string.trade_pwd_not_empty);
            return;
        }

        String amount = borrowAmountView.getText().toString();
        // Rejects an empty price and any single-character one, such as "5".
        if (TextUtils.isEmpty(amount) || amount.length() <= 1) {
            showToast(R.string.transfer_borrow_amount_not_valid);
            return;
        }

        showLoadingDialogWithResId(R.string.transfering_info);

        transferService.applyTransfer(borrowModel.borrowId, borrowModel.investId,
                amount, tradePwd);
    }
}
