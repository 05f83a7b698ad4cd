/*
 * Recharge form for the card already stored on the current user: onResume loads the user from
 * UserSession and shows the bank logo, the card's last four digits and its limits, so only an
 * amount and an SMS code are typed. The code link starts the countdown and calls
 * onSendAuthedVerifyCode on the host, and next-step validates the input and calls
 * onRechargeSubmit. The host must be a RechargeActivity implementing
 * RechargeFragment.OnRechargeListener, as onAttach and initView cast to both. Replies arrive in
 * handleMessage, and CountDownFragment's onTick and onFinish drive the link.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.base.ui.CountDownFragment;
import com.torlevio.debt.util.BankRegistry;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.util.StringUtils;

import java.math.BigDecimal;

/**
 * 快速充值：已授权充值
 */
public class RechargeFastFragment extends CountDownFragment {
    EditText amountInput;
    ImageView bankLogoView;
    TextView bankDescView;
    TextView bankLimitView;
    EditText verifyCodeInput;
    TextView getCodeView;
    Button nextButton;

    /**
     * Reloaded from UserSession on every onResume, so a card changed elsewhere shows on return;
     * submitRecharge reads its limits, card number and bank name.
     */
    private User user;


    private RechargeFragment.OnRechargeListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host without the interface fails here, at attach, with a message naming the activity
        // and the interface.
        try {
            listener = (RechargeFragment.OnRechargeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + RechargeFragment.OnRechargeListener.class.getSimpleName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_fast;
    }

    @Override
    protected void initView(View mainView) {
        super.initView(mainView);

        amountInput = (EditText) mainView.findViewById(R.id.recharge_amount);
        amountInput.setFilters(new InputFilter[] {new DecimalInputFilter()});

        bankLogoView = (ImageView) mainView.findViewById(R.id.bank_logo);
        bankDescView = (TextView) mainView.findViewById(R.id.bank_desc);
        bankLimitView = (TextView) mainView.findViewById(R.id.tv_bank_limit_desc);

        verifyCodeInput = (EditText) mainView.findViewById(R.id.edt_bank_reserved_telephone_verification_code);
        getCodeView = (TextView) mainView.findViewById(R.id.tv_get_verification_code);
        nextButton = (Button) mainView.findViewById(R.id.next_step);

        nextButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        mainView.findViewById(R.id.recharge_record).setOnClickListener(this);

        // Prefills the amount chosen earlier on RechargeActivity and puts the cursor at its end;
        // the cast means this fragment only works inside RechargeActivity.
        String amountStr = ((RechargeActivity)getActivity()).getRechargeAmount();
        if (!StringUtils.isBlankString(amountStr)) {
            amountInput.setText(amountStr);
            amountInput.setSelection(amountStr.length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        user = UserSession.getCurrentUser();
        if (user != null) {
            String bankName = user.bankName;
            // Banks in BankRegistry use the bundled asset named after their code, so code ABC
            // gives ABC.png; other banks fall back to the user's logo URL, and with no URL the
            // logo is left as it was.
            if (BankRegistry.banksByName.containsKey(bankName)) {
                ImageDisplayer.getInstance().displayAsset(BankRegistry.banksByName.get(bankName).code + ".png", bankLogoView);
            } else {
                loadBankLogo();
            }
            // The postal savings bank's full name is swapped for its short form; the suffix fills
            // cashout_bank_no with the last four characters of bankNo, in brackets after two
            // spaces.
            bankDescView.setText(
                (getString(R.string.china_postal_savings_bank).equals(bankName) ?
                getString(R.string.china_postal_savings_bank_shrink) : bankName) +
                "  (" + getString(R.string.cashout_bank_no, StringUtils.lastChars(user.bankNo, 4)) + ")");

            // The limit line is set only when both the single and daily maximums are present; a
            // daily maximum of -1 selects the one-argument bank_limit_desc2 text, and a
            // non-numeric maximum makes new BigDecimal throw NumberFormatException.
            if (!StringUtils.isBlankString(user.onceRechargeMaximum) && !StringUtils.isBlankString(user.dayRechargeMaximum)) {
                if (user.dayRechargeMaximum.equals("-1")) {// 无日限额
                    bankLimitView.setText(getActivity().getString(R.string.bank_limit_desc2,
                            MoneyFormat.formatWan(new BigDecimal(user.onceRechargeMaximum))));
                } else {
                    bankLimitView.setText(getActivity().getString(R.string.bank_limit_desc,
                            MoneyFormat.formatWan(new BigDecimal(user.onceRechargeMaximum)),
                            MoneyFormat.formatWan(new BigDecimal(user.dayRechargeMaximum))));
                }
            }
        }
    }

    private void loadBankLogo() {
        String brandLogo = user.bankLogoUrl;
        if (!TextUtils.isEmpty(brandLogo)) {
            ImageDisplayer.getInstance().displayUrl(brandLogo, bankLogoView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.recharge_record:
                openRechargeRecords();
                break;
            case R.id.next_step:
                submitRecharge();
                break;
            case R.id.tv_get_verification_code:
                // The countdown starts before the request so the link is disabled at once; a 5896
                // reply cancels it again.
                startTimer();
                requestVerifyCode();
                break;
            default:
                break;
        }
    }

    public void openRechargeRecords() {
        EventTracker.trackEvent(getActivity(), "recharge_records");

        Navigator.openIfAppActivity(getActivity(), new Intent(getActivity(), RechargeRecordActivity.class));
    }

    /**
     * 已授权用户请求获取验证码
     */
    public void requestVerifyCode() {
        verifyCodeInput.requestFocus();

        if (listener != null) {
            listener.onSendAuthedVerifyCode();
            EventTracker.trackEvent(getActivity(), "recharge_authed_get_verifycode");
        }
    }

    /**
     * 已授权用户提交充值数据
     */
    public void submitRecharge() {
        EventTracker.trackEvent(getActivity(), "recharge_authed_btn");

        // Checks stop at the first failure with a toast, in this order: empty amount, empty code,
        // unparseable amount, then the single-payment range.
        String amountStr = amountInput.getText().toString();
        String verifyCodeStr = verifyCodeInput.getText().toString();

        if (TextUtils.isEmpty(amountStr)) {
            showToast(R.string.recharge_amount_not_empty);
            return;
        }

        if (TextUtils.isEmpty(verifyCodeStr)) {
            showToast(R.string.verifycode_not_empty);
            return;
        }

        double amount;
        try {
            // A lone dot throws and shows the invalid-amount toast, while 12. parses as 12.0.
            amount = Double.parseDouble(amountStr);
        } catch (Exception ex) {
            showToast(R.string.recharge_amount_not_valid);
            return;
        }

        // 单笔限额控制
        if (!TextUtils.isEmpty(user.onceRechargeMinimum) && !TextUtils.isEmpty(user.onceRechargeMaximum)
                && (amount < Double.parseDouble(user.onceRechargeMinimum) || amount > Double.parseDouble(user.onceRechargeMaximum))) {
            // Both bounds are inclusive: with a minimum of 100 and a maximum of 50000, 100 and
            // 50000 pass and 99.99 is rejected; if either bound is empty the range is not checked.
            showToast(getResources().getString(R.string.recharge_amount_not_satisfied, user.onceRechargeMinimum, user.onceRechargeMaximum));
            return;
        }

        if (listener != null) {
            // Card number and bank name come from the user, not the form; the inputs are left as
            // typed.
            listener.onRechargeSubmit(amount, verifyCodeStr, user.bankNo, user.bankName);
        }
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            // msg.obj must be the String placed into the get_verifycode_succeed text.
            case 5895://获取验证码成功
                showToast(getString(R.string.get_verifycode_succeed, (String)msg.obj));
                break;
            case 5896://获取验证码失败
                cancelTimer();
                showToast((String)msg.obj);
                break;
            case 8706:
                cancelTimer();
                break;
            default:
                break;
        }
    }

    public void resetForm() {
        cancelTimer();
        amountInput.setText("");
        verifyCodeInput.setText("");
        amountInput.requestFocus();
    }

    @Override
    public void onTick(long l) {
        getCodeView.setEnabled(false);
        getCodeView.setText((l / 1000) + "s");
    }

    @Override
    public void onFinish() {
        getCodeView.setEnabled(true);
        getCodeView.setText(R.string.bank_reserved_telephone_get_verification_code);
    }
}
