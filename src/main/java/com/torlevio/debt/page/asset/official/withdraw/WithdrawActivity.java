/*
 * Runs the withdrawal form. After initServices fetches the two services, initTopBar binds the
 * views, shows the logged-in user's bank card and requests the balance and voucher availability.
 * Withdrawing takes two steps. The next button validates the amount and trade password and asks
 * for a fee calculation. That reply opens a confirm dialog whose listener calls requestCashOut,
 * which submits the withdrawal. Every service reply arrives as a Message in handleMessage, keyed
 * by msg.what, and either updates views or shows a toast. The useVoucher flag is written by
 * VoucherCheckListener and read by both steps.
 */
package com.torlevio.debt.page.asset.official.withdraw;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.api.account.bean.AccountInfoBean;
import com.torlevio.debt.api.asset.model.AssetBaseResponse;
import com.torlevio.debt.api.asset.model.AssetFlagResponse;
import com.torlevio.debt.api.asset.model.CashOutResult;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.info.GetVerifyActivity;
import com.torlevio.debt.page.view.CashOutConfirmDialog;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

@Router
public class WithdrawActivity extends AppBaseActivity {

    /**
     * Built once when the class loads, from the configured base URL plus a fixed path, and opened
     * by the top bar's right button.
     */
    private final static String INTRO_URL = AppConfig.get("wap_target_url") + "fund/withdrawintroduction";
    ImageView bankLogoView;
    TextView bankNoText;
    TextView bankNameText;
    TextView validCashAmountText;
    View cashoutVouchersView;
    TextView cashoutVoucherText;
    ToggleButton useVoucherToggle;
    EditText cashAmountInput;
    EditText tradePwdInput;
    View forgetTradePwdView;
    Button nextStepButton;
    private AccountService accountService;
    private OfficialAssetPresenter withdrawService;
    private CashOutConfirmDialog cashOutDialog;
    /**
     * Stays false until the toggle is switched on, and is passed as the voucher argument to both
     * calCashOutFee and submitCashOut.
     */
    boolean useVoucher;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cases with a payload check obj for null before casting it to the type that case expects.
        switch (msg.what) {
            case 5665:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    AccountInfoBean vo = (AccountInfoBean) msg.obj;
                    // The balance is shown as the currency symbol string followed by the formatted
                    // balanceAmount.
                    validCashAmountText.setText(getResources().getString(R.string.rmb_symbol) + MoneyFormat.formatCurrency(vo.balanceAmount));
                }
                break;

            case 1828:
                if (msg.obj != null) {
                    AssetFlagResponse vo = (AssetFlagResponse) msg.obj;
                    // The voucher row is made visible only here, when the flag is true, and
                    // nothing in this class hides it again.
                    if (vo.flag) {
                        cashoutVouchersView.setVisibility(View.VISIBLE);
                        cashoutVoucherText.setText(R.string.user_cashout_voucher_hint);
                    }
                }
                break;

            case 1829:
                showErrorToast((String) msg.obj);
                break;

            case 1826:
                if (msg.obj != null) {
                    AssetBaseResponse vo = (AssetBaseResponse) msg.obj;
                    // The reply's label is passed to the hint template as its argument.
                    cashoutVoucherText.setText(getResources().getString(R.string.cal_vouchers_amount_hint,
                            vo.label));
                }
                break;

            case 1827:
                showErrorToast((String) msg.obj);
                break;

            case 1795:// 提现
                dismissLoadingDialog();
                if (msg.obj != null) {
                    CashOutResult vo = (CashOutResult) msg.obj;
                    showSuccessToast(getResources().getString(R.string.cash_out_succeed, MoneyFormat.formatCurrency(vo.actualAmount), MoneyFormat.formatCurrency(vo.fee)));
                }
                // The screen closes after this reply even when it has no payload.
                finish();
                break;

            case 1796:
                dismissLoadingDialog();
                showErrorToast((String) msg.obj);
                break;

            case 1824:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    CashOutResult vo = (CashOutResult) msg.obj;
                    // The dialog is created on first use and reused for later calculations, so it
                    // keeps a single confirm listener.
                    if (cashOutDialog == null) {
                        cashOutDialog = new CashOutConfirmDialog(this, new WithdrawConfirmListener(this));
                    }

                    cashOutDialog.show();
                    // The title is filled from the calculation reply with the formatted
                    // actualAmount and fee.
                    cashOutDialog.setTitleText(getResources().getString(R.string.cash_out_cal_succeed, MoneyFormat.formatCurrency(vo.actualAmount), MoneyFormat.formatCurrency(vo.fee)));
                }
                break;

            case 1825:
                dismissLoadingDialog();
                if (msg.obj != null) {// 计算失败直接使用接口返回的提示语
                    CashOutResult cashOutResult = (CashOutResult) msg.obj;
                    showErrorToast(cashOutResult.message);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        bankLogoView = (ImageView) findViewById(R.id.bank_logo);
        bankNoText = (TextView) findViewById(R.id.bank_no);
        bankNameText = (TextView) findViewById(R.id.bank_name);
        validCashAmountText = (TextView) findViewById(R.id.valid_cash_amount);
        cashoutVouchersView = findViewById(R.id.cashout_vouchers_view);
        cashoutVoucherText = (TextView) findViewById(R.id.cashout_voucher_text);
        useVoucherToggle = (ToggleButton) findViewById(R.id.use_voucher);
        cashAmountInput = (EditText) findViewById(R.id.cash_amount);
        tradePwdInput = (EditText) findViewById(R.id.trade_pwd);
        forgetTradePwdView = findViewById(R.id.forget_trade_pwd);
        nextStepButton = (Button) findViewById(R.id.next_step);
        useVoucherToggle.setOnCheckedChangeListener(new VoucherCheckListener(this));
        // The activity handles these three clicks itself; see onClick for how each id is
        // dispatched.
        findViewById(R.id.cashout_record_view).setOnClickListener(this);
        forgetTradePwdView.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);

        // Relies on initServices having assigned the services before this runs. Without a logged-in
        // user, no bank details are shown and neither query is sent.
        User user = UserSession.getCurrentUser();
        if (user != null) {
            ImageDisplayer.getInstance().displayUrl(user.bankLogoUrl, bankLogoView);
            bankNameText.setText(getString(R.string.cashout_bank_name, user.bankName));
            bankNoText.setText(getString(R.string.cashout_bank_no, StringUtils.lastChars(user.bankNo, 4)));
            accountService.queryAccountInfo();// 查询账户余额
            withdrawService.checkCashOutVoucher();// 查看账户返现券情况
        }
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.cash_out);
    }

    @Override
    protected String getRightTitle() {
        return getResources().getString(R.string.cash_out_introducation);
    }

    @Override
    protected void onRightClick() {
        EventTracker.trackEvent(this, "cashout_info");
        Navigator.openWebPage(this, getString(R.string.cash_out_introducation), INTRO_URL);
    }

    @Override
    protected void initServices() {
        super.initServices();
        accountService = ServiceLocator.get(AccountService.class);
        withdrawService = ServiceLocator.get(OfficialAssetPresenter.class);
    }


    /**
     * Sends the raw input text, not a parsed number, once it parses as a double. Empty input sends
     * nothing, and a non-number shows a toast. It is called from VoucherCheckListener after
     * isAmountValid has passed.
     */
    final void fetchVoucherAmount() {
        String amountStr = cashAmountInput.getText().toString();
        if (!TextUtils.isEmpty(amountStr)) {
            try {
                // The text is parsed only to reject non-numeric input, and the result is
                // discarded.
                Double.parseDouble(amountStr);
            } catch (Exception e) {
                showToast(R.string.cash_amount_not_valid);
                return;
            }
            withdrawService.queryCashOutVoucherAmount(amountStr);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each click id maps either to a navigation or to the first withdrawal step.
        switch (v.getId()) {
            case R.id.forget_trade_pwd:// 忘记交易密码
                openForgetTradePwd();
                break;

            case R.id.cashout_record_view:
                openRecord();
                break;

            case R.id.next_step:
                requestCashOutFee();
                break;
        }
    }

    public void openRecord() {
        EventTracker.trackEvent(this, "cashout_record");
        Navigator.launch(this, WithdrawRecordActivity.class);
    }

    public void openForgetTradePwd() {
        EventTracker.trackEvent(this, "cashout_forget_tradepwd");
        Navigator.launch(this, GetVerifyActivity.class);
    }

    /**
     * 先验证金额，再验证交易密码
     */
    private boolean isTradePwdValid() {
        // Returns true only when both checks pass. Each failure shows its own toast and stops the
        // later checks, so at most one toast appears.
        if (isAmountValid()) {
            if (TextUtils.isEmpty(tradePwdInput.getText().toString())) {
                showToast(R.string.trade_pwd_not_empty);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the amount field and returns true only when it parses to a value from 100 to 500000
     * inclusive. Otherwise it shows one of three toasts (empty, out of range, not a number) and
     * returns false. For example, 99.5 or 600000 gives the range toast, 100 and 500000 pass, and
     * 12a gives the not-valid toast.
     */
    final boolean isAmountValid() {
        String amountStr = cashAmountInput.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            showToast(R.string.cash_amount_not_empty);
        } else {
            try {
                double amount = Double.parseDouble(amountStr);
                if (amount < 100 || amount > 500000) {
                    showToast(R.string.cash_amount_less_than);
                } else {
                    return true;
                }
            } catch (Exception e) {
                showToast(R.string.cash_amount_not_valid);
            }
        }
        return false;
    }

    /**
     * 提现第一步：计算提现费用和打款金额
     */
    private void requestCashOutFee() {
        if (isTradePwdValid()) {
            EventTracker.trackEvent(this, "cashout_cal_cashout_fee");
            showLoadingDialogWithResId(R.string.dlg_loading);
            // This parse cannot fail, because isTradePwdValid has just checked the same text.
            withdrawService.calCashOutFee(Double.parseDouble(cashAmountInput.getText().toString()),
                    useVoucher,
                    tradePwdInput.getText().toString());
        }
    }

    /**
     * 提现第二步：真正请求提现接口
     */
    final void requestCashOut() {
        // Called from the confirm dialog. The fields are validated and read again here, so the
        // submitted amount and password are whatever the form holds at confirm time.
        if (isTradePwdValid()) {
            EventTracker.trackEvent(this, "cashout_btn");
            showLoadingDialogWithResId(R.string.cashout_loading);
            // The argument order differs from calCashOutFee: the password comes before the voucher
            // flag.
            withdrawService.submitCashOut(Double.parseDouble(cashAmountInput.getText().toString()), tradePwdInput.getText().toString(), useVoucher);
        }
    }
}
