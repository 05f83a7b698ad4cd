/*
 * Lists the user's investment records in two tabs, 20 at a time, through
 * OfficialAssetPresenter.queryInvestRecords, with currentTab as the tab index. initTopBar builds
 * the adapter over an empty list and triggers the first refresh. Tab clicks change currentTab and
 * reload from page 1, while onLoadMore requests the next page. In handleMessage the first-page
 * code replaces the adapter items or shows the empty image, the load-more code appends, and the
 * failure code shows a toast and ends the refresh. Tapping a row opens InvestDetailActivity with
 * that record as the "investModel" extra.
 */
package com.torlevio.debt.page.asset.official.regular.invest;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetProduct;
import com.torlevio.debt.api.asset.model.AssetProductsResponse;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordActivity extends RefreshableActivity implements AdapterView.OnItemClickListener
{
    private OfficialAssetPresenter assetService;
    
    private View activeBorrowsTab; // 还款中
    private TextView activeBorrowsText;
    private ImageView activeBorrowsIndicator;
    private View finishedBorrowsTab; // 已还款
    private TextView finishedBorrowsText;
    private ImageView finishedBorrowsIndicator;
    
    private ImageView emptyView;
    
    private List<AssetProduct> records;
    private InvestRecordAdapter investRecordAdapter;
    
    /**
     * Tab index sent to the presenter: 0 for the active tab, 1 for the finished tab.
     */
    private int currentTab = 0;

    @Override
    protected void handleMessage(Message msg) 
    {
    	super.handleMessage(msg);
		switch(msg.what)
		{
			case 1797: // 投资记录查询成功
				dismissLoadingDialog();
				if (msg.obj != null) {
					AssetProductsResponse response = (AssetProductsResponse) msg.obj;
					// A null or empty product list hides the list and shows the empty image, and
					// the adapter keeps its previous items.
					if (response.products != null && response.products.size() > 0) {
					    investRecordAdapter.replaceItems(response.products);
					    refreshView.setVisibility(View.VISIBLE);
	                    emptyView.setVisibility(View.GONE);
					} else {
					    emptyView.setVisibility(View.VISIBLE);
					    refreshView.setVisibility(View.GONE);
					}
					int totalCount = response.totalSize;
					// More pages are offered while totalSize exceeds the loaded row count. For
					// example, totalSize 45 with 20 rows loaded passes true, and with 45 rows
					// loaded passes false.
					refreshView.finishLoading(totalCount > investRecordAdapter.getCount());
				}
				break;
			case 1798: // 加载更多成功
				if(msg.obj != null) {
					AssetProductsResponse oneWayFlowModl = (AssetProductsResponse) msg.obj;
					// No loading dialog is dismissed here, because onLoadMore does not show one.
					investRecordAdapter.appendItems(oneWayFlowModl.products);
					int totalCount = oneWayFlowModl.totalSize;
	                refreshView.finishLoading(totalCount > investRecordAdapter.getCount());
				}
				break;
			case 1799: // 查询失败
				dismissLoadingDialog();
				showToast((String)msg.obj);
				refreshView.finishRefreshing();
				break;
			default:
			    break;	
		}
    }

    /**
     * 当前Activity使用的Layout
     */
    @Override
    protected int getLayoutId() 
    {
        return R.layout.activity_invest_record;
    }
    

	@Override
	protected void initTopBar() {
		super.initTopBar();
		
		activeBorrowsTab = findViewById(R.id.active_borrows);
	    activeBorrowsText = (TextView) findViewById(R.id.active_borrows_text);
	    activeBorrowsIndicator  = (ImageView) findViewById(R.id.active_borrows_indicator);
	    finishedBorrowsTab = findViewById(R.id.finished_borrows);
	    finishedBorrowsText = (TextView) findViewById(R.id.finished_borrows_text);
	    finishedBorrowsIndicator  = (ImageView) findViewById(R.id.finished_borrows_indicator);
	    emptyView = (ImageView) findViewById(R.id.list_empty);
	    activeBorrowsTab.setOnClickListener(this);
	    finishedBorrowsTab.setOnClickListener(this);
	    
	    records = new ArrayList<AssetProduct>();
	    investRecordAdapter = new InvestRecordAdapter(records, this);
	    refreshView.setAdapter(investRecordAdapter);
	    refreshView.setOnItemClickListener(this);
	    
	    // Loads page 1 of the active tab as soon as the views exist, so assetService must already
	    // be set.
	    onRefresh();
	}
	
	@Override
    public void onRefresh() 
    {
       showLoadingDialogWithResId(R.string.dlg_loading);
       // 每页20条
       assetService.queryInvestRecords(currentTab,1,20);
    }

    @Override
    public void onLoadMore() 
    {
        // Asks for the page after the number of pages the adapter reports as loaded, still 20 per
        // page.
        assetService.queryInvestRecords(currentTab,investRecordAdapter.getPageCount() + 1, 20);
    }
    
    @Override
    protected void initServices() 
    {
        super.initServices();
        
        assetService = ServiceLocator.getService(OfficialAssetPresenter.class);
    }
    

    @Override
    protected String getMiddleTitle() 
    {
        return getResources().getString(R.string.invest_query);
    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch(v.getId()) {
		case R.id.active_borrows:
			showActiveBorrows();
			break;
		case R.id.finished_borrows:
			showFinishedBorrows();
			break;
		}
		
		// Every click that reaches this method triggers a refresh with the current tab, including
		// clicks on views other than the two tabs.
		onRefresh();
	}
	
	private void showActiveBorrows() {
		// Only the tab index and its text color and indicator change here; onClick then reloads
		// the list through onRefresh.
		currentTab = 0;
		
		activeBorrowsText.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
		activeBorrowsIndicator.setVisibility(View.VISIBLE);

		finishedBorrowsText.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
		finishedBorrowsIndicator.setVisibility(View.GONE);
	}
	
	private void showFinishedBorrows() {
		currentTab = 1;
		
		finishedBorrowsText.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
		finishedBorrowsIndicator.setVisibility(View.VISIBLE);
		
		activeBorrowsText.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
		activeBorrowsIndicator.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
		Intent intent=new Intent();
		intent.setClass(this, InvestDetailActivity.class);
		// The record is passed as a Serializable extra, which InvestDetailActivity reads back with
		// getSerializableExtra.
		intent.putExtra("investModel", (AssetProduct)investRecordAdapter.getItem(position));
		startActivity(intent);
	}

}
