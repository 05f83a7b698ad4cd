/*
 * Lists borrow items in a pull-to-refresh list: initUI builds an empty adapter and starts the
 * first load through BorrowManager while the loading dialog is shown, and the results come back as
 * state messages. One message replaces the adapter contents, another appends to them, a third
 * shows an error toast, and a timer message makes the adapter refresh its rows. Taps on items and
 * pull gestures go to BorrowItemClickListener and BorrowRefreshListener.
 */
package com.torlevio.debt.ui.borrow;

import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevio.debt.R;
import com.torlevio.debt.adapter.BorrowListAdapter;
import com.torlevio.debt.logic.BorrowManager;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.net.response.model.ResponseResult;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @des 标的列表
 */
public class AllBorrowsActivity extends DebtBaseActivity {

	/* State Machine Object */
	BorrowManager borrowManager;
	
	/* UI Utility */
	PullToRefreshListView pullRefreshList;
	private ListView listView;

	/* Extra Data */
	private List borrowList;
	BorrowListAdapter borrowAdapter;
	
	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.borrows_list);
	}
	
	@Override
	protected int getContentView() {
		return R.layout.activity_borrow_list;
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);

		switch (msg.what) {
		// Replaces the whole list with result.data; when obj is null, only the dialog is
		// dismissed.
		case 268435459:
			dismissLoadingDialog();
			if (msg.obj != null) {
				ResponseResult result = (ResponseResult) msg.obj;
				borrowAdapter.replaceBorrows(result.data);
				pullRefreshList.onRefreshComplete();
			}
			break;
		case 268435460:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			pullRefreshList.onRefreshComplete();
			break;

		// Appends result.data to the current items; this is the load-more counterpart of the
		// replace case.
		case 268435461:
			dismissLoadingDialog();
			if (msg.obj != null) {
				ResponseResult result = (ResponseResult) msg.obj;
				borrowAdapter.addBorrows(result.data);
				pullRefreshList.onRefreshComplete();
			}
			break;
		// Repaints the rows on each timer message without loading new data; the log line only
		// records when the message arrived.
		case 1879048193:
			Logger.log("HomeUI", new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime()) + "receiveed timer clock message");
			borrowAdapter.refresh();
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		
		borrowManager = ServiceManager.getService(BorrowManager.class);
	}

	@Override
	protected void initUI() {
		super.initUI();

		pullRefreshList = (PullToRefreshListView) this.findViewById(R.id.borrow_list);
		pullRefreshList.setMode(Mode.BOTH);
		pullRefreshList.setOnRefreshListener(new BorrowRefreshListener(this));

		listView = pullRefreshList.getRefreshableView();
		listView.setOnItemClickListener(new BorrowItemClickListener(this));

		// The adapter receives this list when it is constructed.
		borrowList = new ArrayList();
		borrowAdapter = new BorrowListAdapter(this, borrowList);
		listView.setAdapter(borrowAdapter);

		// Query borrow records.
		showLoadingDialog(R.string.dlg_loading);
		// Started while the dialog is shown; the replace, append and error cases each dismiss it.
		borrowManager.loadBorrows(1, 20);
	}
}
