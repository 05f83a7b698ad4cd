/*
 * Base screen for interest records with two tabs, whose current choice is kept in selectedType and
 * sent by subclasses when they query. initUI wires both tab views to onClick, which restyles the
 * tapped tab and then calls refreshData. refreshData and loadMoreData do nothing here, so a
 * subclass overrides them and builds adapter over records after calling super.initUI. debtService
 * is set in initLogics and is what subclass queries go through.
 */
package com.torlevio.debt.ui.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.RecordAdapter;
import com.torlevio.debt.service.BankService;
import com.torlevio.debt.ui.base.RefreshableActivity;
import com.torlevio.platform.base.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseInterestRecordActivity extends RefreshableActivity {
	protected View arrivalView;
	protected TextView arrivalText;

	protected View unarrivalView;
	protected TextView unarrivalText;

	/**
	 * Starts as "arrival", the same value showArrivalTab sets, so a query made before any tap asks
	 * for that tab; showUnarrivalTab switches it to "un_arrival".
	 */
	protected String selectedType = "arrival";
	/**
	 * Raw list that stays null until initUI creates it; the subclass hands it to its adapter.
	 */
	protected List records;
	protected RecordAdapter adapter;
	protected BankService debtService;

	protected ImageView emptyView;

	@Override
	protected int getContentView() {
		return R.layout.activity_interest_record;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.interest_query);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		debtService = ServiceManager.getService(BankService.class);
	}

	@Override
	protected void initUI() {
		super.initUI();
		this.arrivalView = findViewById(R.id.interest_arrival);
		this.arrivalText = (TextView) findViewById(R.id.interest_arrival_text);

		this.unarrivalView = findViewById(R.id.interest_unarrival);
		this.unarrivalText = (TextView) findViewById(R.id.interest_unarrival_text);

		this.arrivalView.setOnClickListener(this);
		this.unarrivalView.setOnClickListener(this);

		// Created here so it exists when a subclass builds its adapter right after calling
		// super.initUI.
		records = new ArrayList();
		emptyView = (ImageView) this.findViewById(R.id.list_empty);

	}

	/**
	 * Each tab method sets selectedType, gives its own tab the pressed background and white text,
	 * and gives the other tab its normal background and the common active text color.
	 */
	public void showArrivalTab() {
		this.selectedType = "arrival";
		this.arrivalView.setBackgroundResource(R.drawable.selector_asset_type_pressed_bg);
		this.arrivalText.setTextColor(this.getResources().getColor(R.color.white));
		this.unarrivalView.setBackgroundResource(R.drawable.asset_date_normal_bg);
		this.unarrivalText.setTextColor(this.getResources().getColor(R.color.common_active_bg));
	}

	public void showUnarrivalTab() {
		this.selectedType = "un_arrival";
		this.unarrivalView.setBackgroundResource(R.drawable.selector_asset_date_pressed_bg);
		this.unarrivalText.setTextColor(this.getResources().getColor(R.color.white));
		this.arrivalView.setBackgroundResource(R.drawable.asset_type_normal_bg);
		this.arrivalText.setTextColor(this.getResources().getColor(R.color.common_active_bg));
	}

	@Override
	public void refreshData() {
	}

	@Override
	public void loadMoreData() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.interest_arrival:
			this.showArrivalTab();
			break;
		case R.id.interest_unarrival:
			this.showUnarrivalTab();
			break;
		default:
			break;
		}
		// Runs after every click that reaches this method, including ids matching neither tab, so
		// the subclass's refreshData reloads for the current selectedType.
		this.refreshData();
	}
}
