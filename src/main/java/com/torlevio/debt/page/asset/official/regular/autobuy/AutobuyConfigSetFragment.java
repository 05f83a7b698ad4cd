/*
 * Edit form for auto-buy settings. It receives the current settings as a serializable argument and
 * pre-fills the debt type, period, per-bid amount and reserved amount controls from them. On
 * submit it first fetches the user through UserApi; UserInfoCallback posts to ConfigSetHandler,
 * which checks an id-card/password condition and then calls submitSettings to validate the form
 * and pass it to AutoBuyService. The forgot-password button takes a separate path: UserPresenter
 * fetches user info, and the reply in handleMessage either shows the id-card guard or opens
 * GetVerifyActivity.
 */
package com.torlevio.debt.page.asset.official.regular.autobuy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.ApiClient;
import com.torlevio.debt.api.debt.bean.AutoBuySettingBean;
import com.torlevio.debt.api.user.UserApi;
import com.torlevio.debt.presenter.AutoBuyService;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.IdCardMissingCondition;
import com.torlevio.debt.page.base.ui.BaseFragment;
import com.torlevio.debt.page.user.info.GetVerifyActivity;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动投标设置
 */
public class AutobuyConfigSetFragment extends BaseFragment {

    @BindView(R.id.balance_amount)
    TextView mBalanceAmount;
    @BindView(R.id.one_month)
    CheckedTextView mOneMonth;
    @BindView(R.id.two_month)
    CheckedTextView mTwoMonth;
    @BindView(R.id.three_month)
    CheckedTextView mThreeMonth;
    @BindView(R.id.max_part)
    RadioButton mMaxPart;
    @BindView(R.id.custom_part)
    RadioButton mCustomPart;

    @BindView(R.id.cb_debt_type_normal)
    CheckBox mNormalBorrow;

    @BindView(R.id.cb_debt_type_brand)
    CheckBox mBrandBorrow;

    @BindView(R.id.invest_part_per_view)
    View mInvestAmountView;

    @BindView(R.id.invest_part_per)
    EditText mInvestAmount;

    @BindView(R.id.leave_amount)
    EditText mReservedAmount;

    @BindView(R.id.trade_pwd)
    EditText mTradePwd;

    @BindView(R.id.submit)
    View mSubmit;

    /**
     * Read from the arguments in onCreate, so it is set before initView pre-fills the form.
     */
    private AutoBuySettingBean settings;
    private AutoBuyService autoBuyService;
    private UserPresenter userService;
    private ConditionGuard verifyChecker;
    /**
     * True when the whole-balance option is chosen; set in initView, updated by the two radio
     * listeners and sent along on save.
     */
    boolean maxPartSelected;
    /**
     * Receives messages 1 and 2 from UserInfoCallback during submit.
     */
    Handler handler = new ConfigSetHandler(this);


    public static AutobuyConfigSetFragment newInstance(AutoBuySettingBean settings) {
        AutobuyConfigSetFragment configSetFragment = new AutobuyConfigSetFragment();

        Bundle args = new Bundle();
        // The key "model" must match the key read back in onCreate.
        args.putSerializable("model", settings);

        configSetFragment.setArguments(args);
        return configSetFragment;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Dismissed before the switch so any reply to the fetch started in openForgetPwd clears
        // the dialog.
        dismissLoadingDialog();
        switch (msg.what) {
            case 1286:
                showToast(R.string.query_userinfo_failed);
                break;
            case 1285:
                // GetVerifyActivity opens only when showIfBlocked returns false.
                if (!verifyChecker.showIfBlocked()) {
                    Navigator.launch(getActivity(), GetVerifyActivity.class);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = (AutoBuySettingBean) getArguments().getSerializable("model");
    }

    @Override
    protected void initServices() {
        super.initServices();
        autoBuyService = ServiceLocator.get(AutoBuyService.class);
        userService = ServiceLocator.get(UserPresenter.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_autobuy_config_set;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        verifyChecker = new ConditionGuard(new IdCardMissingCondition(), getActivity());
        mCustomPart = (RadioButton) view.findViewById(R.id.custom_part);
        mOneMonth.setOnClickListener(this);
        mTwoMonth.setOnClickListener(this);
        mThreeMonth.setOnClickListener(this);
        view.findViewById(R.id.forget_trade_pwd).setOnClickListener(this);


        mSubmit.setOnClickListener(this);

        // Brand is editable only for VIP users, and a stored BRAND type is re-checked only if the
        // user is still VIP.
        mBrandBorrow.setEnabled(settings.isVip);
        List<String> debtTypes = settings.debtType;
        if (debtTypes != null && debtTypes.size() > 0) {

            for (String type : debtTypes) {
                if ("REGULAR".equals(type)) {
                    mNormalBorrow.setChecked(true);
                } else if ("BRAND".equals(type)) {
                    mBrandBorrow.setChecked(settings.isVip);
                }
            }
        }

        // Forces normal on whenever brand is unchecked, so at least one type starts selected; for
        // example, a non-VIP user with only BRAND stored starts with normal checked.
        if (!mBrandBorrow.isChecked()) {
            mNormalBorrow.setChecked(true);
        }

        List<String> periods = settings.periods;
        if (periods != null && periods.size() > 0) {
            // Each non-empty period is parsed as an integer and checks the matching month; values
            // other than 1, 2 or 3 check nothing.
            for (String period : periods) {
                if (!TextUtils.isEmpty(period)) {
                    int p = Integer.parseInt(period);
                    if (p == 1) {
                        mOneMonth.setChecked(true);
                    } else if (p == 2) {
                        mTwoMonth.setChecked(true);
                    } else if (p == 3) {
                        mThreeMonth.setChecked(true);
                    }
                }
            }
        }

        mBalanceAmount.setText(getString(R.string.rmb_symbol) + MoneyFormat.formatCurrency(settings.balance));

        // For example, a stored 500 fills the custom field, checks custom and shows the field,
        // while -1 picks the max option and hides the field.
        if (settings.investAmount != -1) {//-1 全部
            mInvestAmount.setText(String.valueOf(settings.investAmount));
            mCustomPart.setChecked(true);
            mInvestAmountView.setVisibility(View.VISIBLE);
        } else {
            mMaxPart.setChecked(true);
            maxPartSelected = true;
            mInvestAmountView.setVisibility(View.GONE);
        }

        mReservedAmount.setText(String.valueOf(settings.reservedAmount));

        // Listeners are attached after pre-filling, so the setChecked calls above do not fire
        // them; that is why maxPartSelected is set by hand in the else branch.
        mMaxPart.setOnCheckedChangeListener(new MaxPartCheckedListener(this));
        mCustomPart.setOnCheckedChangeListener(new CustomPartCheckedListener(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.one_month:
            case R.id.two_month:
            case R.id.three_month:
                // Month items are toggled by hand, so each click flips one item and any
                // combination is allowed.
                toggleChecked((CheckedTextView) view);
                break;

            case R.id.forget_trade_pwd:
                openForgetPwd();
                break;
            case R.id.submit:
                onSubmitClick();
                break;
        }
    }

    private void toggleChecked(CheckedTextView checkedTextView) {
        checkedTextView.setChecked(!checkedTextView.isChecked());
    }

    /**
     * 获取用户信息
     */
    public void openForgetPwd() {
        showLoadingDialogWithResId(R.string.dlg_loading);
        userService.fetchUserInfo(false);
    }


    public void onSubmitClick() {
        showLoadingDialogWithResId(R.string.dlg_loading);
        // The user is fetched fresh before saving; the reply reaches submitSettings through
        // UserInfoCallback and ConfigSetHandler.
        ApiClient.getInstance()
                .create(UserApi.class)
                .fetchUser().enqueue(new UserInfoCallback(this));
    }

    /**
     * Validates in a fixed order and stops with a toast at the first failure: debt type, months,
     * per-bid amount, reserved amount, then trade password. It is package-private so
     * ConfigSetHandler can call it.
     */
    final void submitSettings() {
        if (!mNormalBorrow.isChecked() && !mBrandBorrow.isChecked()) {
            showToast(R.string.autobuy_select_debt_type);
            return;
        }

        List<String> months = new ArrayList<>();
        if (mOneMonth.isChecked()) {
            months.add("1");
        }
        if (mTwoMonth.isChecked()) {
            months.add("2");
        }
        if (mThreeMonth.isChecked()) {
            months.add("3");
        }

        if (months.size() == 0) {
            showToast(R.string.invest_month_not_empty);
            return;
        }

        //建议投标金额
        int investAmount = 0;
        // With custom selected the text must parse as an int; with max selected the amount becomes
        // -1. Entering 0 or 000 parses to 0 and is rejected below.
        if (!mMaxPart.isChecked()) {
            String strAmount = mInvestAmount.getText().toString();
            if (TextUtils.isEmpty(strAmount)) {
                showToast(R.string.invest_part_per_not_empty);
                return;
            }

            try {
                investAmount = Integer.parseInt(strAmount);
            } catch (NumberFormatException e) {
                showToast(R.string.invest_part_per_not_valid);
                return;
            }
        } else {
            investAmount = -1;
        }

        if (investAmount == 0) {
            showToast(R.string.invest_part_per_not_zero);
            return;
        }

        //预留金额
        String strReservedAmount = mReservedAmount.getText().toString();
        if (TextUtils.isEmpty(strReservedAmount)) {
            showToast(R.string.leave_amount_not_empty);
            return;
        }

        double reservedAmount = 0;

        try {
            // Any parse failure is reported as an invalid reserved amount; for example, "12.5"
            // parses to 12.5.
            reservedAmount = Double.parseDouble(strReservedAmount);
        } catch (Exception e) {
            showToast(R.string.leave_amount_not_valid);
            return;
        }

        //交易密码
        String tradePwd = mTradePwd.getText().toString();
        if (TextUtils.isEmpty(tradePwd)) {
            showToast(R.string.trade_pwd_not_empty);
            return;
        }

        // Rebuilt from the checkboxes in the same REGULAR, BRAND order used when pre-filling.
        List<String> debtTypes = new ArrayList<>();
        if (mNormalBorrow.isChecked()) {
            debtTypes.add("REGULAR");
        }

        if (mBrandBorrow.isChecked()) {
            debtTypes.add("BRAND");
        }



        // The max choice is carried both as investAmount -1 and as maxPartSelected.
        autoBuyService.saveAutoBuySetting(true, debtTypes, months, investAmount, reservedAmount, tradePwd, maxPartSelected);
    }


}
