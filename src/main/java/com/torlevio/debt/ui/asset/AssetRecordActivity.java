/*
 * A paged list of asset records that can be narrowed by a type filter and a date filter, each
 * picked from a drop-down popup. refreshData asks the bank service for page 1, and loadMoreData
 * for the page after the adapter's current one, 20 records each. The service answers
 * asynchronously through handleStateMessage, which replaces the adapter's data, appends to it, or
 * shows a toast. statusFilter and typeFilter are package-private and passed with every query; the
 * popup listeners receive the activity.
 */
package com.torlevio.debt.ui.asset;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.AssetRecordAdapter;
import com.torlevio.debt.logic.BankService;
import com.torlevio.debt.ui.base.RefreshableActivity;
import com.torlevio.debt.ui.view.AssetDatePopup;
import com.torlevio.debt.ui.view.AssetTypePopup;
import com.torlevio.platform.base.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class AssetRecordActivity extends RefreshableActivity {

	View typeView;
	TextView typeText;
	ImageView typeArrow;
	View dateView;
	TextView dateText;
	ImageView dateArrow;
	private ImageView emptyView;
	private View contentView;

	private AssetDatePopup datePopup;
	private AssetTypePopup typePopup;
	private AssetRecordAdapter recordAdapter;

	private BankService assetService;
	/**
	 * This starts at -1 and is sent unchanged with every query until something assigns it.
	 */
	int statusFilter = -1;
	String typeFilter;
	private List records;

	@Override
	public void refreshData () {
		showLoadingDialog(R.string.dlg_loading);
		// This always requests page 1 with 20 items, so once the result is set into the adapter,
		// earlier pages are replaced.
		assetService.queryAssetRecords(statusFilter, typeFilter, 1, 20);
	}

	@Override
	public void loadMoreData () {
		// This requests the page after the adapter's current one; for example, current page 2 asks
		// for page 3. No loading dialog is shown here.
		assetService.queryAssetRecords(statusFilter, typeFilter, recordAdapter.getCurrentPage() + 1, 20);
	}

	public void showTypePopup () {
		// The type tab is highlighted and the date tab reset, so only one tab looks pressed at a
		// time; showDatePopup does the mirror image.
		typeView.setBackgroundResource(R.drawable.selector_asset_type_pressed_bg);
		typeText.setTextColor(getResources().getColor(R.color.white));
		typeArrow.setBackgroundResource(R.drawable.asset_arrow_pressed);

		dateView.setBackgroundResource(R.drawable.asset_date_normal_bg);
		dateText.setTextColor(getResources().getColor(R.color.common_active_bg));
		dateArrow.setBackgroundResource(R.drawable.asset_arrow_normal);

		// The popup is created on first use and reused afterwards, keeping the same listener.
		if (typePopup == null) {
			typePopup = new AssetTypePopup(this, new TypeSelectListener(this));
		}

		typePopup.showAsDropDown(typeView);
	}

	public void showDatePopup () {
		dateView.setBackgroundResource(R.drawable.selector_asset_date_pressed_bg);
		dateText.setTextColor(getResources().getColor(R.color.white));
		dateArrow.setBackgroundResource(R.drawable.asset_arrow_pressed);

		typeView.setBackgroundResource(R.drawable.asset_type_normal_bg);
		typeText.setTextColor(getResources().getColor(R.color.common_active_bg));
		typeArrow.setBackgroundResource(R.drawable.asset_arrow_normal);

		if (datePopup == null) {
			datePopup = new AssetDatePopup(this, new DateSelectListener(this));
		}
		datePopup.showAsDropDown(dateView);
	}

	@Override
	protected int getContentView () {
		return R.layout.activity_asset_record;
	}

	@Override
	protected String getMiddleText () {
		return getResources().getString(R.string.asset_record);
	}

	@Override
	protected void handleStateMessage (Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
			case 1610612765 :
				dismissLoadingDialog();
				// In this branch a non-empty list replaces the adapter data and shows the content
				// view. An empty or null list shows the empty image instead, and a null payload
				// changes nothing but the dialog.
				if (msg.obj != null) {
					com.torlevio.platform.api.response.model.AssetRecordPage result = (com.torlevio.platform.api.response.model.AssetRecordPage) msg.obj;
					if (result.list != null && result.list.size() > 0) {
						recordAdapter.setData(result.list);
						contentView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
					else {
						contentView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					}
					refreshListView.k();
				}
				break;
			case 1610612767 :
				// This branch closes the dialog and shows the String payload as a toast.
				dismissLoadingDialog();
				showToast((String) msg.obj);
				refreshListView.k();
				break;
			case 1610612766 :
				// This branch appends model.list to the adapter instead of replacing it, and it
				// leaves the loading dialog alone.
				if (msg.obj != null) {
					com.torlevio.platform.api.response.model.AssetRecordPage model = (com.torlevio.platform.api.response.model.AssetRecordPage) msg.obj;
					recordAdapter.addData(model.list);
					refreshListView.k();
				}
				break;
			default :
				break;
		}
	}

	@Override
	protected void initLogics () {
		super.initLogics();
		assetService = (BankService) ServiceManager.getService(BankService.class);
	}

	@Override
	protected void initUI () {
		super.initUI();
		typeView = findViewById(R.id.type_view);
		dateView = findViewById(R.id.date_view);
		typeText = (TextView) findViewById(R.id.type_text);
		typeArrow = (ImageView) findViewById(R.id.type_arrow);
		dateText = (TextView) findViewById(R.id.date_text);
		dateArrow = (ImageView) findViewById(R.id.date_arrow);
		contentView = (View) findViewById(R.id.content_view);
		emptyView = (ImageView) findViewById(R.id.list_empty);

		// The activity is the click listener for both tabs, and onClick dispatches on the view id.
		typeView.setOnClickListener(this);
		dateView.setOnClickListener(this);

		records = new ArrayList<>();
		recordAdapter = new AssetRecordAdapter(records, this);
		listView.setAdapter(recordAdapter);
		// The first load runs only after the adapter is attached, so the reply always has an
		// adapter to fill.
		refreshData();
	}

	@Override
	public void onClick (View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.type_view :
				showTypePopup();
				break;
			case R.id.date_view :
				showDatePopup();
				break;
			default :
				break;
		}
	}

}
