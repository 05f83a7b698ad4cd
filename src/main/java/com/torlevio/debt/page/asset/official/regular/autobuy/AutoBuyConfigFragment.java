/*
 * Shows a saved auto-buy setting read-only and offers edit and stop actions. newInstance packs the
 * setting bean into the fragment arguments, onCreate reads it back, and initView fills the text
 * views from it. Edit is handed to the host activity, which onAttach requires to implement
 * AutoBuyEditListener. Stop opens a confirm dialog whose AutoBuyCancelListener calls
 * onCancelConfirmed, which shows a loading dialog and asks AutoBuyService to clear the setting.
 */
package com.torlevio.debt.page.asset.official.regular.autobuy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.debt.bean.AutoBuySettingBean;
import com.torlevio.debt.page.base.ui.BaseFragment;
import com.torlevio.debt.page.view.dialog.CommonDialog;
import com.torlevio.debt.presenter.AutoBuyService;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.List;

/**
 * 自动投标设置的展示界面
 *
 */
public class AutoBuyConfigFragment extends BaseFragment {

	TextView balanceText, investMonthText, investPartText, leaveAmountText;
	Button editButton, cancelButton;

	/**
	 * 编辑按钮的回调接口，由宿主Activity实现
	 *
	 */
	public interface AutoBuyEditListener {
		/**
		 * 编辑
		 */
		void onEditClicked();

	}

	/**
	 * Set in onAttach from the host activity; the edit click calls it directly, so the fragment
	 * must be attached before clicks arrive.
	 */
	private AutoBuyEditListener listener;

	/**
	 * 创建实例
	 *
	 * @param model 自动投标设置
	 * @return 带参数的实例
	 */
	public static AutoBuyConfigFragment newInstance(AutoBuySettingBean model) {
		AutoBuyConfigFragment fragView = new AutoBuyConfigFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", model);
		fragView.setArguments(bundle);
		return fragView;
	}

	/**
	 * 绑定宿主Activity的回调
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface makes attach fail at once with a
			// ClassCastException, rather than failing later on the first edit click.
			listener = (AutoBuyEditListener) activity;
		} catch (ClassCastException ex) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnRechargeListener");
		}

	}

	/**
	 * 获得输入参数
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView dereferences settingBean, so the fragment must be built through newInstance or
		// be given arguments under this same "model" key.
		settingBean = (AutoBuySettingBean) getArguments().getSerializable("model");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_autobuy_config_show;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		// 实例化主框架控件
		balanceText = (TextView) view.findViewById(R.id.balance_amount);
		investMonthText = (TextView) view.findViewById(R.id.invest_month);
		investPartText = (TextView) view.findViewById(R.id.invest_part_per);
		leaveAmountText = (TextView) view.findViewById(R.id.leave_amount);

		editButton = (Button) view.findViewById(R.id.auto_purchase_edit);
		cancelButton = (Button) view.findViewById(R.id.auto_purchase_cancel);

		List<String> periods = settingBean.periods;
		StringBuilder builder = new StringBuilder();

		// Example: periods ["3","6"] with suffix S gives "3S,6S". With a null or empty list, the
		// text view keeps whatever text the layout gives it.
		if (periods != null && periods.size() > 0) {
			for (String object : periods) {
				builder.append(object
						+ getResources().getString(R.string.invest_month_suffix))
						.append(",");
			}
			// 去掉末尾多余的逗号
			builder.deleteCharAt(builder.length() - 1);
			investMonthText.setText(builder.toString());
		}

		balanceText.setText(getString(R.string.rmb_symbol)
				+ MoneyFormat.formatCurrency(settingBean.balance));

		// -1 表示不限
		investPartText
				.setText(settingBean.investAmount == -1 ? getResources()
						.getString(R.string.not_limited) : String
						.valueOf(settingBean.investAmount));
		leaveAmountText.setText(String.valueOf(settingBean.reservedAmount));

		// Both buttons route to this fragment's onClick, which picks the action by view id.
		editButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private AutoBuyService autoBuyService;
	/** 自动投标设置界面传递的模型 **/
	private AutoBuySettingBean settingBean;

	@Override
	protected void initServices() {
		super.initServices();
		autoBuyService = ServiceLocator.getService(AutoBuyService.class);
	}

	/**
	 * 响应点击事件： 1、编辑，2、停止服务
	 */
	@Override
	public void onClick(View view) {

		super.onClick(view);
		switch (view.getId()) {
		case R.id.auto_purchase_edit:
			listener.onEditClicked();
			break;
		case R.id.auto_purchase_cancel:
			// The listener holds this fragment, so confirming calls back into onCancelConfirmed on
			// the same instance.
			new CommonDialog(getActivity(), new AutoBuyCancelListener(this),
					getString(R.string.close_auto_purchase_confirm_title),
					getString(R.string.confirm)).show();
			break;

		default:
			break;
		}
	}

	final void onCancelConfirmed() {
		showLoadingDialogWithResId(R.string.dlg_loading);
		// 调用service服务
		autoBuyService.clearAutoBuySetting();
	}

}
