/*
 * Shows the current auto-renew settings of one account passed as an argument and offers two
 * actions. Modify is handed to the hosting activity through ModifyListener. Cancel asks for
 * confirmation in a CommonDialog, whose confirm runs RenewCancelListener, which calls cancelRenew
 * to disable renewal through OfficialAssetPresenter. The host activity must implement
 * ModifyListener, or attaching fails.
 */
package com.torlevio.debt.page.asset.official.regular.renew;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetAccount;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.page.base.ui.BaseFragment;
import com.torlevio.debt.page.view.dialog.CommonDialog;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.List;

public class RenewConfigShowFragment extends BaseFragment implements View.OnClickListener {

    private AssetAccount renewModel;

    // 续投金额
    private TextView balanceAmountView;

    // 续投标期限View
    private TextView investMonthView;

    private TextView dueDateView;

    private TextView renewTimesView;

    private TextView renewRateView;

    // 待续投金额
    private TextView renewAmountView;

    private Button modifyButton;

    private Button cancelButton;

    /**
     * Host activity cast in onAttach; it receives the modify button tap.
     */
    private ModifyListener listener;

    private OfficialAssetPresenter renewService;

    public static RenewConfigShowFragment newInstance(AssetAccount model) {
        RenewConfigShowFragment fragment = new RenewConfigShowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_renew_config_show;
    }

    /**
     * Fails fast with ClassCastException when the host does not implement ModifyListener, so
     * onClick can call listener without checks.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ModifyListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnRechargeListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        renewModel = (AssetAccount) bundle.getSerializable("model");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        balanceAmountView = (TextView) view.findViewById(R.id.balance_amount);
        investMonthView = (TextView) view.findViewById(R.id.invest_month);
        dueDateView = (TextView)view.findViewById(R.id.due_date);
        renewTimesView = (TextView) view.findViewById(R.id.renew_times);
        renewRateView = (TextView) view.findViewById(R.id.renew_rate);
        renewAmountView = (TextView) view.findViewById(R.id.renew_amount);
        modifyButton = (Button) view.findViewById(R.id.btn_modify);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        // With no account, nothing is filled and neither button gets a click listener.
        if (renewModel != null) {
            balanceAmountView.setText(getResources().getString(R.string.rmb_symbol) + MoneyFormat.formatCurrency(renewModel.balance));
            List monthList = renewModel.tags;
            StringBuilder monthBuilder = new StringBuilder();


            // Every detail view below is filled only when tags is non-empty; otherwise everything
            // but the balance keeps the text the layout gives it.
            if (monthList != null && monthList.size() >  0) {
                for (Object month : monthList) {
                    // Each tag is cast to String, suffixed and followed by a comma; e.g. ["3","6"]
                    // builds "3<suffix>,6<suffix>," and the trailing comma is removed next.
                    monthBuilder.append((String) month + getResources().getString(R.string.invest_month_suffix)).append(",");
                }
                monthBuilder.deleteCharAt(monthBuilder.length() - 1);

                investMonthView.setText(monthBuilder.toString());

                // name is the date string passed to DateUtils.toDayNormalizedAlt; an empty one
                // shows "--".
                if(!TextUtils.isEmpty(renewModel.name))
                    dueDateView.setText(DateUtils.toDayNormalizedAlt(renewModel.name));
                else
                    dueDateView.setText("--");

                // level is shown as a count, used with the rate percent string, and limit with the
                // rmb string.
                renewTimesView.setText(String.valueOf(renewModel.level) + "次");
                renewRateView.setText(MoneyFormat.formatCurrency(renewModel.used) + getString(R.string.rate_percent));
                renewAmountView.setText(MoneyFormat.formatCurrency(renewModel.limit) + getString(R.string.rmb));
            }

            modifyButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
    }

    @Override
    protected void initServices() {
        super.initServices();
        renewService = ServiceLocator.get(OfficialAssetPresenter.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_modify:
                listener.onModifyClick();
                break;

            // Cancelling is not immediate: only the dialog's confirm callback runs cancelRenew.
            case R.id.btn_cancel:
                new CommonDialog(getActivity(), new RenewCancelListener(this),
                        getString(R.string.close_auto_renew_confirm_title), getString(R.string.confirm)).show();
                break;
        }
    }

    /**
     * Package-private so RenewCancelListener can call it. It passes false with null tags, password
     * and items, since disabling needs no selections, and shows a loading dialog for the request.
     */
    final void cancelRenew() {
        showLoadingDialogWithResId(R.string.dlg_loading);
        renewService.setAutoRenew(renewModel.id, false, null, null, null);
    }

    public interface ModifyListener {

        void onModifyClick();
    }
}
