/*
 * Base for the interest record screen: it builds a two-tab bar for arrived and not-yet-arrived
 * records and tracks the selected tab in recordType. Tapping a tab restyles both tabs, updates
 * recordType and then calls onRefresh, so a subclass can reload with the new type; onRefresh and
 * onLoadMore are empty here. initTopBar also creates the empty records list and finds the
 * empty-state image, and initServices fetches the OfficialAssetPresenter that subclasses query.
 */
package com.torlevio.debt.page.asset.official.regular.interest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetBill;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 利息记录基类：已收账款和待收账款。
 *
 */
public abstract class BaseInterestRecordActivity extends RefreshableActivity {

	/**
	 * Starts as un_arrival; the two show methods switch it between arrival and un_arrival, and
	 * subclasses pass it with each query.
	 */
	protected String recordType = "un_arrival";
	protected OfficialAssetPresenter interestService;
	protected ImageView emptyView;
	protected List<AssetBill> records;
	protected View arrivalTab;
	protected TextView arrivalText;
	protected ImageView arrivalIndicator;

	protected View unarrivalTab;
	protected TextView unarrivalText;
	protected ImageView unarrivalIndicator;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_interest_record;
	}

	@Override
	protected String getMiddleTitle() {
		return getResources().getString(R.string.interest_query);
	}

	@Override
	protected void initTopBar() {
		super.initTopBar();
		arrivalTab = findViewById(R.id.interest_arrival);
		arrivalText = (TextView) findViewById(R.id.interest_arrival_text);
		arrivalIndicator = (ImageView) findViewById(R.id.interest_arrival_indicator);

		unarrivalTab = findViewById(R.id.interest_unarrival);
		unarrivalText = (TextView) findViewById(R.id.interest_unarrival_text);
		unarrivalIndicator = (ImageView) findViewById(R.id.interest_unarrival_indicator);

		arrivalTab.setOnClickListener(this);
		unarrivalTab.setOnClickListener(this);

		// Created empty here; a subclass hands this list to its adapter after calling
		// super.initTopBar.
		records = new ArrayList<AssetBill>();
		emptyView = (ImageView) findViewById(R.id.list_empty);
	}

	@Override
	protected void initServices() {
		super.initServices();
		interestService = ServiceLocator.getService(OfficialAssetPresenter.class);
	}

	@Override
	public void onClick(View view) {

		super.onClick(view);

		switch (view.getId()) {
		case R.id.interest_unarrival:
			showUnarrivalTab();
			break;
		case R.id.interest_arrival:
			showArrivalTab();
			break;

		default: {
		}
		}

		// Runs after any click, including ids other than the two tabs, so each such click reloads
		// with the current recordType.
		onRefresh();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * 显示已收账款界面
	 */
	public void showArrivalTab() {
		recordType = "arrival";
		arrivalText.setTextColor(this.getResources().getColor(
				R.color.tab_selected_text_color));
		arrivalIndicator.setVisibility(View.VISIBLE);

		unarrivalText.setTextColor(this.getResources().getColor(
				R.color.tab_unselected_text_color));
		unarrivalIndicator.setVisibility(View.GONE);
	}

	/**
	 * 显示未收账款界面
	 */
	public void showUnarrivalTab() {
		// Each show method sets text colours and indicator visibility on both tabs so that only
		// the selected tab looks active.
		recordType = "un_arrival";
		unarrivalText.setTextColor(this.getResources().getColor(
				R.color.tab_selected_text_color));
		arrivalIndicator.setVisibility(View.GONE);

		arrivalText.setTextColor(this.getResources().getColor(
				R.color.tab_unselected_text_color));
		unarrivalIndicator.setVisibility(View.VISIBLE);
	}
}
