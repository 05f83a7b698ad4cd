/*
 * Adds a pull-to-refresh list to the base screen: initUI finds pull_refresh_listview, allows
 * pulling from both ends and passes refresh events to a RefreshListener, while subclasses supply
 * refreshData and loadMoreData.
 */
package com.torlevio.debt.ui.base;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevio.debt.R;

/**
 * @des 分页刷新Activity Base类
 */
public abstract class RefreshableActivity extends DebtBaseActivity {

	/* UI Utility */
    protected PullToRefreshListView refreshListView;
    protected ListView listView;

	/**
	 * @des 下拉刷新数据
	 */
	public abstract void refreshData();
	
	/**
	 * @des 上拉加载更多
	 */
	public abstract void loadMoreData();
	
	@Override
	protected void initUI(){
		super.initUI();
		
		refreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_listview);
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setOnRefreshListener(new RefreshListener(this));
		
		// Exposes the inner ListView so subclasses can fill it.
		listView = refreshListView.getRefreshableView();
	}
}
