/*
 * Lets the user redeem money from a current account. The balance is loaded when services start, a
 * tap can fill the amount box with the maximum, and confirming checks the input and sends a
 * pre-redemption request. Service replies arrive in handleMessage as Messages keyed by their what
 * code. Each reply is cast to a DebtDetailBean, DebtAmountBean or DebtOrderBean, or carries an
 * error string. The amount and password are kept in fields so RedemptionDialogListener can resend
 * them through cashOut when the pre-redemption reply asks for confirmation. Any success reply
 * closes this screen and opens CurrentRedemptionSuccessActivity with the order bean.
 */
package com.torlevio.debt.page.asset.official.current;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.product.DebtAmountBean;
import com.torlevio.debt.api.product.DebtDetailBean;
import com.torlevio.debt.api.product.DebtOrderBean;
import com.torlevio.debt.presenter.CurrentAccountService;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.info.GetVerifyActivity;
import com.torlevio.debt.page.view.dialog.CommonDialog;
import com.torlevio.library.base.manager.ServiceLocator;

import java.math.BigDecimal;

/**
 * 活期赎回Activity
 */
public class CurrentRedemptionActivity extends AppBaseActivity {

    TextView balanceAmount;
    EditText cashoutAmount;
    EditText tradePwd;
    View forgetTradePwd;
    TextView extraInfo;
    Button cashoutConfirm;
    RelativeLayout maxRedemption;
    /**
     * Amount and password of the last submitted request. Only submitRedemption sets them, just
     * before preRedeem, and RedemptionDialogListener reads them back for the confirmed cashOut
     * call.
     */
    double redeemAmount;
    String tradePassword;
    CommonDialog confirmDialog;

    // 冻结金额
    TextView freezeAmount;

    /**
     * Obtained from ServiceLocator in initServices; every request this screen makes goes through
     * it.
     */
    CurrentAccountService tradeService;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2320:
                // Carries a DebtAmountBean; a null amount leaves the box as it was.
                DebtAmountBean debtResult = (DebtAmountBean) msg.obj;
                BigDecimal amount = debtResult.amount;

                if (amount != null) {
                    // 将最大赎回金额设置到文本框
                    cashoutAmount.setText(amount.setScale(0, BigDecimal.ROUND_DOWN).toString());
                    cashoutAmount.setSelection(cashoutAmount.getText().toString().length()); // 设置光标在末尾
                }
                break;
            case 2321:
                showMessage((String) msg.obj);
                break;

            case 2305:
                if (msg.obj != null) {
                    // The principal goes into the balance line after the currency symbol. The
                    // freeze line is written only when fee is non-zero, and the status text is
                    // shown only when it is non-empty; otherwise both keep their layout defaults.
                    DebtDetailBean accountResult = (DebtDetailBean) msg.obj;
                    balanceAmount.setText(getResources().getString(R.string.rmb_symbol)
                            + MoneyFormat.formatCurrency(accountResult.principal));
                    if (accountResult.fee.floatValue() != 0) {
                        freezeAmount
                                .setText(getResources().getString(R.string.contain_appointed_casshout_amount, MoneyFormat.formatCurrency(accountResult.fee)));
                    }
                    if (!TextUtils.isEmpty(accountResult.statusText)) {
                        extraInfo.setVisibility(View.VISIBLE);
                        extraInfo.setText(accountResult.statusText);
                    }
                    // A periodDays of 0 labels the button with cashout_appoint and any other value
                    // with cashout_confirm. A tap still goes to submitRedemption either way.
                    cashoutConfirm.setText(accountResult.periodDays == 0 ? R.string.cashout_appoint
                            : R.string.cashout_confirm);
                }
                break;

            case 2306:
                showMessage((String) msg.obj);
                break;

            case 2309:
                // Both success codes, 2309 here and 2322 below, go through onRedemptionSuccess,
                // which also closes the loading dialog.
                DebtOrderBean result = (DebtOrderBean) msg.obj;
                if (result != null) {
                    onRedemptionSuccess(result);
                }

                break;

            case 2310:
                // Closes the loading dialog opened by submitRedemption, then shows the error text.
                dismissLoadingDialog();
                showMessage((String) msg.obj);
                break;

            // Reply code 1001 asks the user to confirm before cashing out, with that reply's message.
            case 2323:
                dismissLoadingDialog();
                DebtOrderBean res = (DebtOrderBean) msg.obj;
                if (1001 == res.code) {
                    // 提示弹窗
                    confirmDialog = new CommonDialog(this, new RedemptionDialogListener(this), res.message, getString(R.string.determine));
                    confirmDialog.show();
                } else {
                    showMessage(res.message);
                }
                break;
            case 2322:
                DebtOrderBean submitResult = (DebtOrderBean) msg.obj;
                if (submitResult != null) {
                    onRedemptionSuccess(submitResult);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_redemption;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        // Views and click listeners are wired here; onClick dispatches on these same ids.
        balanceAmount = (TextView) findViewById(R.id.balance_amount);
        cashoutAmount = (EditText) findViewById(R.id.cashout_amount);
        tradePwd = (EditText) findViewById(R.id.trade_pwd);
        forgetTradePwd = findViewById(R.id.forget_trade_pwd);
        extraInfo = (TextView) findViewById(R.id.extra_info);
        cashoutConfirm = (Button) findViewById(R.id.cashout_confirm);
        maxRedemption = (RelativeLayout) findViewById(R.id.max_redemption);
        freezeAmount = (TextView) findViewById(R.id.tv_freeze_amount);

        forgetTradePwd.setOnClickListener(this);
        findViewById(R.id.cashout_confirm).setOnClickListener(this);
        maxRedemption.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.forget_trade_pwd:
                openForgetTradePwd();
                break;
            case R.id.max_redemption:
                // Only sends the query. The box is filled later, from the DebtAmountBean in
                // handleMessage, not here.
                tradeService.queryQuota();
                break;
            case R.id.cashout_confirm:
                submitRedemption();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initServices() {
        super.initServices();
        // 账户服务
        tradeService = ServiceLocator.getService(CurrentAccountService.class);
        // 账户查询
        tradeService.queryAccount();
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.current_out_title);
    }

    /**
     * 打开忘记交易密码页面
     */
    public void openForgetTradePwd() {
        Navigator.launch(this, GetVerifyActivity.class);
    }

    /**
     * 检查数据合法性，并提交提现
     */
    public void submitRedemption() {
        // 赎回金额判空及合法性判断
        String cashoutAmountText = cashoutAmount.getText().toString();
        // Validation stops at the first problem and shows a message. It checks for an empty
        // amount, then an amount Double.parseDouble rejects ("12.5" passes, while "12,5" or "abc"
        // throw and show cashout_amount_not_valid), then an empty password. Nothing is sent until
        // all three pass.
        double redemtpionAmount = 0;
        if (TextUtils.isEmpty(cashoutAmountText)) {
            showMessageRes(R.string.cashout_amount_not_empty);
            return;
        } else {
            try {
                redemtpionAmount = Double.parseDouble(cashoutAmountText);
            } catch (Exception e) {
                showMessageRes(R.string.cashout_amount_not_valid);
                return;
            }
        }

        // 交易密码判空
        String tradePwdText = tradePwd.getText().toString();
        if (TextUtils.isEmpty(tradePwdText)) {
            showMessageRes(R.string.trade_pwd_not_empty);
            return;
        }

        // The loading dialog opened here stays until a reply handler dismisses it. The fields are
        // set before preRedeem so a confirmation dialog raised by its reply can resend the same
        // values.
        showLoadingDialogWithResId(R.string.cashout_progress);
        this.redeemAmount = redemtpionAmount;
        this.tradePassword = tradePwdText;
        tradeService.preRedeem(redemtpionAmount, tradePwdText);
    }


    /**
     * 赎回成功处理
     */
    private void onRedemptionSuccess(DebtOrderBean httpResult) {
        dismissLoadingDialog();
        showMessageRes(R.string.cashout_succeed);
        // finish() only marks this activity to close, so startActivity below still runs. With this
        // screen gone, back from the success screen does not return to this form.
        finish();

        Intent intent = new Intent(this, CurrentRedemptionSuccessActivity.class);
        // The key must match the one CurrentRedemptionSuccessActivity reads with
        // getSerializableExtra.
        intent.putExtra("currentRedemptionResult", httpResult);
        startActivity(intent);
    }

}
