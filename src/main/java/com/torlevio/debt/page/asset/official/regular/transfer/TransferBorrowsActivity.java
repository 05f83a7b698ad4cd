/*
 * Shows the user's borrows under three tabs, loaded in pages of 20 through
 * BorrowPresenter.loadTransferList. Each trigger passes currentTab to that call: a tab tap,
 * pull-to-refresh, load-more, a RESULT_OK return from TransferActivity, or message 543.
 * handleMessage expects replies as TransferListData in msg.obj. For a first page it installs an
 * adapter for the current tab; later pages are appended to the current adapter. A guide bar
 * promoting VIP appears for non-VIP users until they close it.
 */
package com.torlevio.debt.page.asset.official.regular.transfer;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.transfer.model.TransferItem;
import com.torlevio.debt.api.transfer.model.TransferListData;
import com.torlevio.debt.presenter.BorrowPresenter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.adapter.BaseListAdapter;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.debt.page.view.TopGuideBarView;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's borrows under three tabs. The index of the tab on screen is sent with every
 * load and comes back with its reply, so a reply for a tab the user has left is dropped.
 */
@Router
public class TransferBorrowsActivity extends RefreshableActivity {

    /**
     * Built once, when the class loads, from the configured wap_target_url plus the introduction
     * path. The right-hand top-bar button opens it.
     */
    private static final String introductionUrl = AppConfig.getString("wap_target_url") + "transfer/introduction";

    private ImageView emptyView;
    private TopGuideBarView guideBar;
    private View canTransferView;
    private View transferingView;
    private View alreadyTransferedView;

    private TextView canTransferText;
    private TextView transferingText;
    private TextView alreadyTransferedText;
    private ImageView canTransferIndicator;
    private ImageView transferingIndicator;
    private ImageView alreadyTransferedIndicator;

    /**
     * One backing list per tab, each created empty in initTopBar and handed to whichever adapter
     * is built for that tab.
     */
    private List<TransferItem> canTransferList;
    private List<TransferItem> transferingList;
    private List<TransferItem> alreadyTransferedList;

    private TransferingAdapter transferingAdapter;
    private AlreadyTransferedAdapter alreadyTransferedAdapter;

    /**
     * The adapter currently attached to refreshView. handleMessage and onLoadMore read and extend
     * it, and it is replaced whenever a non-empty first page arrives.
     */
    private BaseListAdapter<TransferItem> borrowAdapter;
    private BorrowPresenter borrowService;

    /**
     * This is the tab index passed to loadTransferList: 0 is can transfer, 1 is transferring, 2 is
     * already transferred. Only these three values are ever assigned.
     */
    private int currentTab = 0;


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Switches to the transferring tab and reloads it. TransferSuccessActivity sends this
            // code from its finish.
            case 543:
                resetTabs();
                selectTransfering(transferingView);
                break;
            // A first page arrived; one for a tab the user has left is dropped. An adapter matching
            // the current tab replaces the old one before it receives the items, so rows use that
            // tab's layout. A null or empty list shows the empty image instead and keeps the
            // previous adapter.
            case 528:
                dismissLoadingDialog();
                if (msg.obj != null && ((TransferListData) msg.obj).listType == currentTab) {
                    TransferListData result = (TransferListData) msg.obj;
                    if (result.dataList != null && result.dataList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        //refresh adapter
                        if (currentTab == 0) {
                            borrowAdapter = new CanTransferAdapter(canTransferList, TransferBorrowsActivity.this);
                        } else if (currentTab == 1) {
                            borrowAdapter = new TransferingAdapter(transferingList, TransferBorrowsActivity.this);
                        } else if (currentTab == 2) {
                            borrowAdapter = new AlreadyTransferedAdapter(alreadyTransferedList, TransferBorrowsActivity.this);
                        }
                        refreshView.setAdapter(borrowAdapter);
                        //refresh data
                        borrowAdapter.replaceItems(result.dataList);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                    // Runs for an empty page as well, where it compares against the kept adapter's
                    // row count. For example, totalSize 45 against 40 rows passes true, and 40
                    // against 40 passes false.
                    refreshView.finishLoading(result.totalSize > borrowAdapter.getCount());
                }
                break;
            // A further page is appended to the current adapter. A null payload, or one for another
            // tab, is ignored.
            case 529:
                if (msg.obj != null && ((TransferListData) msg.obj).listType == currentTab) {
                    TransferListData result = (TransferListData) msg.obj;
                    // With a page size of 20, two loaded pages hold up to 40 rows. The flag stays
                    // true while totalSize exceeds the adapter's count.
                    borrowAdapter.appendItems(result.dataList);
                    refreshView.finishLoading(result.totalSize > borrowAdapter.getCount());
                }
                break;
            // Failure reply. msg.obj must be the message text to show. The loading dialog and any
            // pull-to-refresh state are cleared so the screen is not left busy.
            case 530:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                refreshView.finishRefreshing();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_borrows;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.transfer_borrows);
    }

    @Override
    protected String getRightTitle() {
        return getString(R.string.priciple);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Navigator.openWebPage(this, getString(R.string.transfer_priciple), introductionUrl);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        // The tab views are found here, so resetTabs, selectTab and onClick work only after
        // initTopBar has run.
        emptyView = (ImageView) findViewById(R.id.list_empty);
        guideBar = (TopGuideBarView) findViewById(R.id.top_guide_bar);
        canTransferView = findViewById(R.id.can_transfer);
        canTransferText = (TextView) findViewById(R.id.can_transfer_text);
        canTransferIndicator = (ImageView) findViewById(R.id.can_transfer_indicator);
        transferingView = findViewById(R.id.transfering);
        transferingText = (TextView) findViewById(R.id.transfering_text);
        transferingIndicator = (ImageView) findViewById(R.id.transfering_indicator);
        alreadyTransferedView = findViewById(R.id.already_transfered);
        alreadyTransferedText = (TextView) findViewById(R.id.already_transfered_text);
        alreadyTransferedIndicator = (ImageView) findViewById(R.id.already_transfered_indicator);

        // The activity itself listens to all three tabs, and onClick dispatches by view id.
        canTransferView.setOnClickListener(this);
        transferingView.setOnClickListener(this);
        alreadyTransferedView.setOnClickListener(this);

        //init borrows
        canTransferList = new ArrayList<TransferItem>();
        // The can-transfer adapter is attached first because currentTab starts at 0 and the
        // initial load asks for that tab.
        borrowAdapter = new CanTransferAdapter(canTransferList, this);
        refreshView.setAdapter(borrowAdapter);

        transferingList = new ArrayList<TransferItem>();
        transferingAdapter = new TransferingAdapter(transferingList, this);

        alreadyTransferedList = new ArrayList<TransferItem>();
        alreadyTransferedAdapter = new AlreadyTransferedAdapter(alreadyTransferedList, this);

        //show guide
        showGuideBar();

        //load data
        showLoadingDialogWithResId(R.string.dlg_loading);
        // Requests page 1 of 20 items for the starting tab. borrowService must already be set by
        // initServices when this line runs.
        borrowService.loadTransferList(1, 20, currentTab);
    }

    @Override
    protected void initServices() {
        super.initServices();
        borrowService = ServiceLocator.get(BorrowPresenter.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code both row listeners use to open TransferActivity. Only a
        // RESULT_OK return moves the list to the transferring tab.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            resetTabs();
            selectTransfering(transferingView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each branch sets currentTab before refreshing, so the new request and the listType check
        // in handleMessage both use the new tab. Replies still pending for the old tab are then
        // dropped.
        switch (v.getId()) {
            case R.id.can_transfer:
                currentTab = 0;
                resetTabs();
                selectTab(canTransferView, canTransferText, canTransferIndicator);
                onRefresh();
                break;
            case R.id.transfering:
                selectTransfering(v);
                break;
            case R.id.already_transfered:
                currentTab = 2;
                resetTabs();
                selectTab(alreadyTransferedView, alreadyTransferedText, alreadyTransferedIndicator);
                onRefresh();
                break;
        }
    }

    /**
     * Shared by the transferring-tab tap, message 543 and onActivityResult, so all three leave the
     * same tab state and start the same reload.
     */
    private void selectTransfering(View v) {
        currentTab = 1;
        resetTabs();
        selectTab(transferingView, transferingText, transferingIndicator);
        onRefresh();
    }

    /**
     * Marks a single tab as selected. It does not clear the other tabs, so resetTabs has to run
     * first.
     */
    private void selectTab(View tabView, TextView tabText, ImageView tabIndicator) {
        tabText.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
        tabIndicator.setVisibility(View.VISIBLE);
    }

    private void resetTabs() {
        canTransferText.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
        canTransferIndicator.setVisibility(View.GONE);
        transferingText.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
        transferingIndicator.setVisibility(View.GONE);
        alreadyTransferedText.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
        alreadyTransferedIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Always restarts at page 1 for the current tab. Its reply arrives as a first page, which
        // replaces the adapter's items.
        borrowService.loadTransferList(1, 20, currentTab);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after those the adapter holds. With 2 pages loaded it requests page 3
        // of size 20, and the reply is appended as message 529.
        borrowService.loadTransferList(borrowAdapter.getPageCount() + 1, 20, currentTab);
    }

    public void showGuideBar() {
        // Shown only to non-VIP users while the top_guide_bar_transfer flag is false or unset.
        // VipGuideCallback sets the flag to true when the bar is closed, so later calls skip the
        // bar.
        if (!UserSession.getCurrentUser().vip.isVIP && !AppConfig.getBoolean("top_guide_bar_transfer", false)) {
            guideBar.setVisibility(View.VISIBLE);
            guideBar.setBackgroundColor(getResources().getColor(R.color.top_guide_bar_bg_two_color));
            guideBar.setDesc(getString(R.string.top_guide_bar_desc_transfer));
            guideBar.setOnClickCallback(new VipGuideCallback(this));
        }
    }

}
