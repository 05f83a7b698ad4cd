/*
 * Lists novice bids page by page and starts the invest step for a tapped bid. Loads go through
 * PlatformPresenter, and results come back as messages to handleMessage, which replaces or appends
 * adapter rows and sets the end-of-list flag. A tap needs a login. For a logged-in user the
 * position is kept in selectedPosition and user info is requested, and onUserInfoLoaded finishes
 * the step once ConditionGuard lets it pass. onRefresh runs at the end of initTopBar and uses
 * bidService, so initServices must already have set it.
 */
package com.torlevio.debt.page.platform.novice;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.platform.bean.BidBean;
import com.torlevio.debt.api.platform.bean.BidItemListBean;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.InvestPlatformCondition;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.debt.page.platform.bid.PlatformBidAdapter;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

@Router
public class NoviceBidListActivity
  extends RefreshableActivity
{
  private PlatformPresenter bidService;
  @BindView(R.id.ll_empty_novice_bid)
  LinearLayout mEmptyNoviceBid;
  private PlatformBidAdapter bidAdapter;
  /**
   * Guards the invest step with InvestPlatformCondition; onUserInfoLoaded goes on only when
   * showIfBlocked returns false.
   */
  private ConditionGuard presenter;
  /**
   * Row chosen in onBidItemClick and read back in onUserInfoLoaded after user info arrives; it
   * stays -1 until a logged-in tap.
   */
  private int selectedPosition = -1;
  
  @Override
  protected void initTopBar()
  {
    super.initTopBar();
    
    this.presenter = new ConditionGuard(new InvestPlatformCondition(), this);
    
    this.bidAdapter = new PlatformBidAdapter(this);
    
    this.refreshView.setOnItemClickListener(new NoviceBidItemClickListener(this));
    
    this.refreshView.setRefreshText(AppConfig.getString("pull_refresh_novicebidlist"));
    
    showLoadingDialog();
    // Fetches page 1 right away; the result and error branches of handleMessage dismiss the
    // loading dialog.
    onRefresh();
  }
  
  @Override
  protected void initServices()
  {
    this.bidService = ServiceLocator.get(PlatformPresenter.class);
  }
  
  @Override
  protected void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 8195: 
      dismissLoadingDialog();
      this.refreshView.finishRefreshing();
      break;
    case 8193: 
      if (msg.obj != null)
      {
        dismissLoadingDialog();
        // The adapter is attached only when the first data arrives, so the list has no adapter
        // before that.
        if (this.refreshView.getAdapter() == null) {
          this.refreshView.setAdapter(this.bidAdapter);
        }
        BidItemListBean listBean = (BidItemListBean)msg.obj;
        this.bidAdapter.setBids(listBean.projects);
        // Passes true while the server total is above the rows held: totalNum 25 with 20 loaded
        // gives true, and 20 of 20 gives false.
        if (listBean.totalNum > this.bidAdapter.getDataSize())
        {
          this.refreshView.finishLoading(true);
        }
        else
        {
          this.refreshView.finishLoading(false);
        }
        // Show the empty hint instead of the list when there are no bids
        if (listBean.projects.size() == 0)
        {
          this.mEmptyNoviceBid.setVisibility(View.VISIBLE);
          // 8 equals View.GONE.
          this.refreshView.setVisibility(8);
        }
        else
        {
          this.mEmptyNoviceBid.setVisibility(View.GONE);
          this.refreshView.setVisibility(View.VISIBLE);
        }
      }
      break;
    case 8194: 
      if (msg.obj != null)
      {
        BidItemListBean listBean = (BidItemListBean)msg.obj;
        // Adds the next page after the rows already held; the end-of-list flag is worked out from
        // the new row count as above.
        this.bidAdapter.appendBids(listBean.projects);
        if (listBean.totalNum > this.bidAdapter.getDataSize()) {
          this.refreshView.finishLoading(true);
        } else {
          this.refreshView.finishLoading(false);
        }
      }
      break;
    case 8215: 
      onRefresh();
      break;
    case 8208: 
    case 8209: 
    case 8210: 
      dismissLoadingDialog();
      break;
    }
  }
  
  /**
   * Each tap is tracked first. Without a login the user is sent to LoginActivity and the tap is
   * not remembered; with a login the position is stored and the flow resumes in onUserInfoLoaded.
   */
  void onBidItemClick(int position)
  {
    EventTracker.trackEvent(this, "platform_newbie_bid");

    if (!UserSession.isLoggedIn())
    {
      showToast(R.string.go_to_login);

      Intent intent = new Intent();
      intent.setClass(this, LoginActivity.class);
      intent.putExtra("source_from", "web_login");
      startActivity(intent);
    }
    else
    {
      this.selectedPosition = position;
      requestUserInfo();
    }
  }
  
  @Override
  protected void onUserInfoLoaded()
  {
    super.onUserInfoLoaded();
    if (!this.presenter.showIfBlocked())
    {
      showLoadingDialog();
      // Reads the row stored by onBidItemClick; the account status request is made only for a
      // non-null bid.
      BidBean bid = this.bidAdapter.getItem(this.selectedPosition);
      if (bid != null) {
        this.bidService.loadAccountStatus(bid.investUniqueId, bid.platEnName);
      }
    }
  }
  
  @Override
  public void onRefresh()
  {
    this.bidService.loadBidList(1);
  }
  
  @Override
  public void onLoadMore()
  {
    // Requests the page after those already held, so 2 pages loaded asks for page 3.
    this.bidService.loadBidList(this.bidAdapter.getPageCount() + 1);
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_novice_bid;
  }
  
  @Override
  protected String getMiddleTitle()
  {
    return getString(R.string.tab_newuser_bid);
  }
}
