/*
 * Shows the capital-flow list of the official asset account and lets the user filter it by flow
 * type and by time. onRefresh asks OfficialAssetPresenter for page 1 with the current typeId and
 * accountType, onLoadMore asks for the next page, and the replies come back through handleMessage,
 * which replaces or appends rows in CapitalFlowAdapter. The two filter popups report through
 * CapitalFlowTypeListener and CapitalFlowDateListener, which write typeId or accountType on this
 * activity and then call onRefresh, so any filter change restarts from page 1. The presenter has
 * to be set by initServices before initTopBar runs, because initTopBar ends with onRefresh.
 */
package com.torlevio.debt.page.asset.official.capitalflow;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetItem;
import com.torlevio.debt.api.asset.model.AssetItemsResponse;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.debt.page.view.DateFilterPopup;
import com.torlevio.debt.page.view.TypeFilterPopup;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 官资产 - 资金流水
 * 
 * 
 */
@Router
public class CapitalFlowActivity extends RefreshableActivity {
	// 资金流水
	private OfficialAssetPresenter assetRecordService;
	// 资金流水列表数据
	private List<AssetItem> records;
	/**
	 * Holds the rows shown by refreshView; its count is compared with the server total to decide
	 * whether more pages remain.
	 */
	private CapitalFlowAdapter recordAdapter;

	/**
	 * Bound to the type filter tab (R.id.type_view); the type popup drops down below it.
	 */
	View recordTimeView;
	// 时间View
	View dateView;
	// 空的View
	private ImageView emptyView;
	// 内容View
	private View recordContentView;
	// 时间筛选弹窗
	private DateFilterPopup datePopup;
	// 类型筛选弹窗
	private TypeFilterPopup typePopup;
	/**
	 * Type tab label and arrow; showTypeFilter and showDateFilter swap the colors and arrow
	 * drawables of both tabs so only the tab whose popup is open looks selected.
	 */
	TextView typeText;
	ImageView typeArrow;
	// 时间筛选的内容
	TextView dateText;
	ImageView dateArrow;
	// 流水类型
	int typeId = -1;
	// 筛选时间
	String accountType;

@Override
protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes 1821 and 1822 carry an AssetItemsResponse, while 1823 carries the error text as a
        // String.
        switch (msg.what) {
            // 获取资金流水成功
            case 1821:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    AssetItemsResponse response = (AssetItemsResponse) msg.obj;
                    // An empty or null item list on a first page hides the content view and shows
                    // emptyView instead.
                    if (response.items != null && response.items.size() > 0) {
                        recordAdapter.replaceItems(response.items);
                        recordContentView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        recordContentView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    int totalSize = response.totalSize;
                    // Passes true while the server total exceeds the rows held, e.g. totalSize 45
                    // gives true with 20 rows after page 1, and false once page 3 brings the count
                    // to 45.
                    refreshView.finishLoading(totalSize > recordAdapter.getCount());
                }
                break;
            // 获取资金流水失败
            case 1823:
                dismissLoadingDialog();
                showErrorMessage((String) msg.obj);
                // Only this branch stops the indicator with finishRefreshing; the success branches
                // use finishLoading.
                refreshView.finishRefreshing();
                break;
            // 加载更多资金流水
            case 1822:
                if (msg.obj != null) {
                    AssetItemsResponse response = (AssetItemsResponse) msg.obj;
                    // Appends the next page without the empty check of the first page; the same
                    // total comparison decides whether further loading stays possible.
                    recordAdapter.appendItems(response.items);
                    int totalSize = response.totalSize;
                    refreshView.finishLoading(totalSize > recordAdapter.getCount());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_record;
    }

    @Override
    protected void initServices() {
        super.initServices();
        assetRecordService = ServiceLocator.get(OfficialAssetPresenter.class);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // Views must be bound before the onRefresh call at the end, since the replies touch
        // recordContentView, emptyView and the adapter.
        recordTimeView = findViewById(R.id.type_view);
        dateView = findViewById(R.id.date_view);
        typeText = (TextView) findViewById(R.id.type_text);
        typeArrow = (ImageView) findViewById(R.id.type_arrow);
        dateText = (TextView) findViewById(R.id.date_text);
        dateArrow = (ImageView) findViewById(R.id.date_arrow);
        recordContentView = findViewById(R.id.content_view);
        emptyView = (ImageView) findViewById(R.id.list_empty);
        recordTimeView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        // records starts empty and is handed to the adapter; handleMessage afterwards changes rows
        // only through the adapter.
        records = new ArrayList<AssetItem>();
        recordAdapter = new CapitalFlowAdapter(records, this);
        refreshView.setAdapter(recordAdapter);
        // Initial load runs with typeId -1 and a null accountType, as no filter has been picked
        // yet.
        onRefresh();
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.asset_record);
    }

    @Override
    public void onRefresh() {
        showLoadingDialogWithResId(R.string.dlg_loading);
        // Always asks for page 1 of 20 rows with the loading dialog, so pull-to-refresh and every
        // filter change reload from the top.
        assetRecordService.queryCapitalFlow(typeId, accountType, 1,
                20);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the adapter's page count with the same filters and size 20; no
        // dialog is shown, and the 1822 reply appends the rows.
        assetRecordService.queryCapitalFlow(typeId, accountType,
                recordAdapter.getPageCount() + 1,
                20);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 选择流水类型条件
            case R.id.type_view:
            	showTypeFilter();
                break;
            // 选择时间类型条件
            case R.id.date_view:
            	showDateFilter();
                break;
            default:
                break;
        }
    }

    /**
     * 显示时间筛选
     */
    public void showDateFilter() {
    	// Marks the date tab as selected and the type tab as unselected before the popup opens.
    	dateText.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
    	dateArrow.setBackgroundResource(R.drawable.asset_arrow_normal);
    	typeText.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
    	typeArrow.setBackgroundResource(R.drawable.asset_arrow_gray);
        // The popup and its listener are created on the first tap and reused on later taps.
        if (datePopup == null) {
            datePopup = new DateFilterPopup(CapitalFlowActivity.this,
                    new CapitalFlowDateListener(this));
        }
        datePopup.showAsDropDown(dateView);
    }

    /**
     * 显示类型筛选
     */
    public void showTypeFilter() {
    	typeText.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
    	typeArrow.setBackgroundResource(R.drawable.asset_arrow_normal);
    	dateText.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
    	dateArrow.setBackgroundResource(R.drawable.asset_arrow_gray);
        if (typePopup == null) {
            typePopup = new TypeFilterPopup(CapitalFlowActivity.this,
                    new CapitalFlowTypeListener(this));
        }
        // Drops the type popup down below the type tab.
        typePopup.showAsDropDown(recordTimeView);
    }
}
