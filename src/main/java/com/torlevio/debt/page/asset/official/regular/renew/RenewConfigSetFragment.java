/*
 * Edits the auto-renew settings of one account passed in the arguments. It pre-checks the
 * debt-type boxes and month options from the account, lets the user toggle months, and on confirm
 * validates the selections and sends them with the trade password through
 * OfficialAssetPresenter.setAutoRenew. The forgot-password link fetches user info first. The reply
 * arrives in handleMessage, which either reports the failure or opens GetVerifyActivity unless the
 * id-card guard blocks. Views must be bound in initView before the check helpers run, because both
 * helpers write to the bound boxes.
 */
package com.torlevio.debt.page.asset.official.regular.renew;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetAccount;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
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
 * 自动续投设置
 */
public class RenewConfigSetFragment extends BaseFragment {

    /**
     * Account read from the "model" argument in onCreate; its locked, items, tags, balance and id
     * fields drive the screen.
     */
    private AssetAccount renewModel;

    TextView renewAmountView;

    CheckedTextView oneMonthView;

    CheckedTextView twoMonthView;

    CheckedTextView threeMonthView;

    CheckedTextView sixMonthView;

    EditText tradePwdInput;

    View forgetPwdView;

    Button confirmButton;

    CheckBox normalDebtCheck;

    CheckBox brandDebtCheck;

    private ConditionGuard presenter;

    private UserPresenter userInfoService;

    private OfficialAssetPresenter renewService;

    /**
     * Copied from renewModel.locked; when true, the info view is shown and the debt types are
     * preset instead of being read from items.
     */
    private boolean oneKeyEnabled;

    private View onekeySettingInfo;

    /**
     * The account travels in the arguments under "model", which onCreate reads back; a fragment
     * created any other way has no arguments for onCreate to read.
     */
    public static RenewConfigSetFragment newInstance(AssetAccount model) {
        RenewConfigSetFragment fragment = new RenewConfigSetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        renewModel = (AssetAccount) bundle.getSerializable("model");
        oneKeyEnabled = renewModel.locked;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_renew_config_set;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Guard consulted before the verify page is opened from handleMessage.
        presenter = new ConditionGuard(new IdCardMissingCondition(), getActivity());

        onekeySettingInfo = view.findViewById(R.id.renew_onekey_setting_info);
        if (oneKeyEnabled) {
            onekeySettingInfo.setVisibility(View.VISIBLE);
        }

        renewAmountView = (TextView) view.findViewById(R.id.renew_amount);
        oneMonthView = (CheckedTextView) view.findViewById(R.id.one_month);
        twoMonthView = (CheckedTextView) view.findViewById(R.id.two_month);
        threeMonthView = (CheckedTextView) view.findViewById(R.id.three_month);
        sixMonthView = (CheckedTextView) view.findViewById(R.id.six_month);

        normalDebtCheck = (CheckBox) view.findViewById(R.id.cb_debt_type_normal);
        brandDebtCheck = (CheckBox) view.findViewById(R.id.cb_debt_type_brand);

        tradePwdInput = (EditText) view.findViewById(R.id.trade_pwd);
        forgetPwdView = view.findViewById(R.id.forget_trade_pwd);
        confirmButton = (Button) view.findViewById(R.id.confirm_submit);

        oneMonthView.setOnClickListener(this);
        twoMonthView.setOnClickListener(this);
        threeMonthView.setOnClickListener(this);
        sixMonthView.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        view.findViewById(R.id.forget_trade_pwd).setOnClickListener(this);

        renewAmountView.setText(getResources().getString(R.string.rmb_symbol) + MoneyFormat.formatCurrency(renewModel.balance));

        // Must follow the findViewById calls above, because both helpers set checked state on
        // those views.
        setDebtTypeChecks();
        setMonthChecks();
    }

    /**
     * The brand box is enabled only for VIP users, and every path that checks it passes isVip, so
     * a non-VIP user never gets it checked here.
     */
    private void setDebtTypeChecks() {
        Boolean isVip = UserSession.getCurrentUser().vip.isVIP;
        brandDebtCheck.setEnabled(isVip);

        if (oneKeyEnabled) {
            normalDebtCheck.setChecked(true);
            brandDebtCheck.setChecked(isVip);

            return;
        }


        // Items hold type codes as strings: "0" checks normal and "4" checks brand (VIP only).
        // Other codes, empty strings and non-String entries are ignored, and a non-numeric string
        // makes parseInt throw. Example: ["0","4"] for a VIP checks both boxes.
        List sourceTypeList = renewModel.items;
        if (sourceTypeList != null && sourceTypeList.size() > 0) {
            for (Object sourceType : sourceTypeList) {
                if (sourceType instanceof String) {
                    if (!TextUtils.isEmpty((String) sourceType)) {
                        int typeValue = Integer.parseInt((String) sourceType);
                        if (typeValue == 0) {
                            normalDebtCheck.setChecked(true);
                        } else if (typeValue == 4) {
                            brandDebtCheck.setChecked(isVip);
                        }
                    }
                }
            }
        }

        // Fallback so that at least one type starts checked; for example, items ["4"] for a
        // non-VIP leaves brand unchecked, so normal gets checked.
        if (!brandDebtCheck.isChecked()) {
            normalDebtCheck.setChecked(true);
        }
    }

    /**
     * Tags map the month codes "1", "2", "3" and "6" to their boxes, and other values are ignored.
     * Several boxes can end up checked, for example ["1","6"] checks one and six months.
     */
    private void setMonthChecks() {
        List monthList = renewModel.tags;
        if (monthList != null && monthList.size() > 0) {
            for (Object month : monthList) {
                if (month instanceof String) {
                    if (!TextUtils.isEmpty((String) month)) {
                        int monthValue = Integer.parseInt((String) month);
                        if (monthValue == 1) {
                            oneMonthView.setChecked(true);
                        } else if (monthValue == 2) {
                            twoMonthView.setChecked(true);
                        } else if (monthValue == 3) {
                            threeMonthView.setChecked(true);
                        } else if (monthValue == 6) {
                            sixMonthView.setChecked(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initServices() {
        super.initServices();
        renewService = ServiceLocator.get(OfficialAssetPresenter.class);
        userInfoService = ServiceLocator.get(UserPresenter.class);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message closes the loading dialog opened by refreshUserInfo or submit.
        dismissLoadingDialog();

        switch (msg.what) {

            case 1286:
                showToast(R.string.query_userinfo_failed);
                break;

            // Opens the verification page only when showIfBlocked returns false.
            case 1285:
                if (!presenter.showIfBlocked()) {
                    Navigator.launch(getActivity(), GetVerifyActivity.class);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.one_month:
            case R.id.two_month:
            case R.id.three_month:
            case R.id.six_month:
                this.toggleChecked((CheckedTextView) v);
                break;
            case R.id.forget_trade_pwd:
                this.refreshUserInfo();
                break;
            case R.id.confirm_submit:
                this.submit();
                break;
        }
    }

    /**
     * Months are independent toggles, not a single choice.
     */
    private void toggleChecked(CheckedTextView monthView) {
        monthView.setChecked(!monthView.isChecked());
    }

    /**
     * Shows the loading dialog and fetches user info; the dialog is closed by the next
     * handleMessage call.
     */
    public void refreshUserInfo() {
        showLoadingDialogWithResId(R.string.dlg_loading);
        userInfoService.fetchUserInfo(false);
    }

    /**
     * Validates debt type, then months, then password, stopping at the first toast; only after all
     * three pass are the codes collected and the request sent.
     */
    public void submit() {
        if (!normalDebtCheck.isChecked() && !brandDebtCheck.isChecked()) {
            showToast(R.string.renew_select_debt_type);
            return;
        }

        // Month codes are added in the fixed order 1, 2, 3, 6, whatever order they were clicked
        // in.
        List<Integer> tagsList = new ArrayList<>();
        if (oneMonthView.isChecked()) {
            tagsList.add(1);
        }
        if (twoMonthView.isChecked()) {
            tagsList.add(2);
        }
        if (threeMonthView.isChecked()) {
            tagsList.add(3);
        }
        if (sixMonthView.isChecked()) {
            tagsList.add(6);
        }

        if (tagsList.size() == 0) {
            showToast(R.string.invest_month_not_empty);
            return;
        }

        String tradePwd = tradePwdInput.getText().toString();
        if (TextUtils.isEmpty(tradePwd)) {
            showToast(R.string.trade_pwd_not_empty);
            return;
        }

        // 0: 普通标 4： 品牌标
        List<Integer> itemList = new ArrayList<>();
        if (normalDebtCheck.isChecked()) {
            itemList.add(0);
        }
        if (brandDebtCheck.isChecked()) {
            itemList.add(4);
        }

        // Example: one and six months with normal only sends tags [1, 6] and items [0], with true
        // enabling renewal; the dialog is closed by the next handleMessage call.
        showLoadingDialogWithResId(R.string.dlg_loading);
        renewService.setAutoRenew(renewModel.id, true, tagsList, tradePwd, itemList);
    }

}
