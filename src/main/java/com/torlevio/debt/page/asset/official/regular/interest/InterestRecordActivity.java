/*
 * Pages through interest records for the selected tab, 20 per request. onRefresh asks for page 1
 * behind a loading dialog, and onLoadMore asks for the adapter's page count plus one.
 * handleMessage puts each reply into the adapter and tells refreshView whether more pages remain.
 */
package com.torlevio.debt.page.asset.official.regular.interest;

import android.os.Message;
import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetBillsResponse;

/**
 * 利息记录界面，分页展示已收、待收账款
 *
 */
public class InterestRecordActivity extends BaseInterestRecordActivity {

	private InterestRecordAdapter recordAdapter;

	@Override
	protected void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {

		// 首页加载成功
		case 1830:

			dismissLoadingDialog();

			if (msg.obj != null) {
				AssetBillsResponse result = (AssetBillsResponse) msg.obj;
				if (result.bills != null && result.bills.size() > 0) {
					refreshView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					recordAdapter.replaceItems(result.bills);
				} else {
					refreshView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}

				final int size = result.totalSize;
				refreshView.finishLoading(size > recordAdapter.getCount());
			}
			break;
		// 加载更多成功
		case 1831:
			if (msg.obj != null) {
				AssetBillsResponse result = (AssetBillsResponse) msg.obj;
				recordAdapter.appendItems(result.bills);
				final int size = result.totalSize;
				refreshView.finishLoading(size > recordAdapter.getCount());
			}
			break;
		// 加载失败
		case 1832:
			dismissLoadingDialog();
			showError((String) msg.obj);
			refreshView.finishRefreshing();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initTopBar() {

		super.initTopBar();

		recordAdapter = new InterestRecordAdapter(records, this);
		refreshView.setAdapter(recordAdapter);

		// The adapter must exist before this first query so that the reply has somewhere to go.
		onRefresh(); // 初始加载
	}

	@Override
	public void onRefresh() {

		super.onRefresh();
		showLoadingDialogWithResId(R.string.dlg_loading);
		interestService.queryInterestRecords(recordType, 1, 20);
	}

	@Override
	public void onLoadMore() {

		super.onLoadMore();
		interestService.queryInterestRecords(recordType,
				recordAdapter.getPageCount() + 1, 20);
	}
}
