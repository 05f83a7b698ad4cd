/*
 * Checks the typed recharge amount and sends the user on by the chosen mode. Union pay hands the
 * typed text to RechargeActivity and closes this screen. WeChat pay asks RechargePresenter for an
 * order, and handleMessage opens WXPayEntryActivity with the order's token. nextStep keeps the
 * parsed amount in a field so the 8713 success screen can show it. mode starts at union pay, and
 * showMode keeps the two check marks in step with it.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.api.recharge.bean.WechatPayOrderBean;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.presenter.RechargePresenter;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.wxapi.WXPayEntryActivity;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 选择充值方式: for users whose card is not authorised for recharge. The amount is typed here;
 * UnionPay (bank card) goes on to RechargeActivity with the amount prefilled, WeChat pay creates a
 * WeChat recharge order (8711 / 8712) and pays it, WXPayEntryActivity reporting a paid order as
 * 8713.
 */
public class RechargeModeSelectionActivity extends AppBaseActivity {

    private static final int MODE_UNION_PAY = 1;
    private static final int MODE_WECHAT_PAY = 2;

    @BindView(R.id.recharge_amount)
    EditText amountInput;
    @BindView(R.id.iv_union_pay_check)
    ImageView unionPayCheck;
    @BindView(R.id.iv_wechat_pay_check)
    ImageView wechatPayCheck;

    /**
     * Union pay is preselected, and only the mark of the current mode is visible.
     */
    private int mode = MODE_UNION_PAY;
    /**
     * Set only by nextStep and read again at 8713, so edits made to the input after tapping next
     * are not seen unless next is tapped again.
     */
    private double amount;

    private RechargePresenter rechargePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_mode_selection;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.recharge_title);
    }

    @Override
    protected void initServices() {
        super.initServices();
        rechargePresenter = ServiceLocator.get(RechargePresenter.class);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // At most one dot and two digits after it are allowed, so "12.345" never reaches nextStep.
        amountInput.setFilters(new InputFilter[] {new DecimalInputFilter()});
        // Shows the preselected mode's mark before any click.
        showMode();
    }

    @OnClick(R.id.rl_union_pay)
    public void selectUnionPay() {
        mode = MODE_UNION_PAY;
        showMode();
    }

    @OnClick(R.id.rl_wechat_pay)
    public void selectWechatPay() {
        mode = MODE_WECHAT_PAY;
        showMode();
    }

    private void showMode() {
        // INVISIBLE keeps the mark's space, so switching modes does not move the row contents.
        unionPayCheck.setVisibility(mode == MODE_UNION_PAY ? View.VISIBLE : View.INVISIBLE);
        wechatPayCheck.setVisibility(mode == MODE_WECHAT_PAY ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.next_step)
    public void nextStep() {
        String amountStr = amountInput.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            showToast(R.string.recharge_amount_not_empty);
            return;
        }
        // Text such as "." passes the input filter but fails parsing, which lands in the catch
        // below.
        try {
            amount = Double.parseDouble(amountStr);
        } catch (Exception ex) {
            showToast(R.string.recharge_amount_not_valid);
            return;
        }
        // Rejects "0" and "0.00", which parse but are no amount.
        if (amount <= 0) {
            showToast(R.string.recharge_amount_not_valid);
            return;
        }

        if (mode == MODE_UNION_PAY) {
            Intent intent = new Intent(this, RechargeActivity.class);
            // The typed text, for example "100.50", is passed rather than the double 100.5, so
            // RechargeActivity prefills exactly what the user entered.
            intent.putExtra("rechargeAmount", amountStr);
            startActivity(intent);
            // Closes this screen, so back from RechargeActivity does not return here.
            finish();
        } else {
            // Stays up until 8711 or 8712 dismisses it.
            showLoadingDialogWithResId(R.string.dlg_loading);
            rechargePresenter.createRechargeOrder(amount);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The order exists: WeChat takes its token and answers through WXPayEntryActivity.
            case 8711: {
                dismissLoadingDialog();
                WechatPayOrderBean order = (WechatPayOrderBean) msg.obj;
                Intent intent = new Intent(this, WXPayEntryActivity.class);
                intent.putExtra("tokenId", order.tokenId);
                startActivity(intent);
                break;
            }
            // Order creation failed, and obj holds the text to show.
            case 8712:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
            // Paid through WeChat.
            case 8713: {
                // hasRecharged is read before UserSession.refresh is called, so it still tells
                // whether this payment was the user's first.
                User user = UserSession.getCurrentUser();
                Intent intent = new Intent(this, RechargeSuccessActivity.class);
                intent.putExtra("amount", amount);
                // The WeChat pay label takes the place of a bank name, and no bank number is sent.
                intent.putExtra("bankname", getString(R.string.wechat_pay));
                intent.putExtra("isFirstRecharge", user != null && !user.hasRecharged);
                startActivity(intent);
                UserSession.refresh(true);
                finish();
                break;
            }
        }
    }
}
