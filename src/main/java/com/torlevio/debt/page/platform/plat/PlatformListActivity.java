/*
 * Lists platforms page by page and lets the user sort them with three tabs or filter them in a
 * right-hand drawer that holds PlatformFilterFragment. Every load goes through
 * PlatformPresenter.loadPlatforms with the shared filterParams: the sort methods change it in
 * place and one handleMessage case replaces it. Results come back as messages that replace or
 * append adapter rows and set the end-of-list flag, while other cases end a refresh, close the
 * drawer or reload page 1. A row tap opens the platform's uri once the user is logged in.
 * onRefresh, called at the end of initTopBar, needs platformService to have been set by
 * initServices.
 */
package com.torlevio.debt.page.platform.plat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.platform.a.PlatformFilter;
import com.torlevio.debt.api.platform.bean.PlatformBean;
import com.torlevio.debt.api.platform.bean.PlatformListBean;
import com.torlevio.debt.router.UrlRouter;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

@Router
public class PlatformListActivity
  extends RefreshableActivity
{
  /**
   * Query sent with every load; sort taps change it in place, and one handleMessage case replaces
   * it.
   */
  private PlatformFilter filterParams;
  /**
   * Created on the first filter tap and reused after that, shown again if it is already added.
   */
  private PlatformFilterFragment filterFragment;
  private DrawerLayout.DrawerListener drawerListener;
  /**
   * 0 for average rate, 1 for level and 2 for trade volume, matching the sort methods; it is used
   * to skip reloads for the tab that is already active.
   */
  private int sortType;
  /**
   * Arrow icons for the level tab only: default, ascending and descending.
   */
  private Drawable arrowDefault;
  private Drawable arrowUp;
  private Drawable arrowDown;
  private PlatformPresenter platformService;
  @BindView(R.id.tv_filter)
  TextView rlFilter;
  @BindView(R.id.tv_level)
  TextView tvLevel;
  @BindView(R.id.rl_avg_rate)
  RelativeLayout rlAvgRate;
  @BindView(R.id.tv_avg_rate)
  TextView tvAvgRate;
  @BindView(R.id.rl_level)
  RelativeLayout rlLevel;
  @BindView(R.id.rl_deal_amount)
  RelativeLayout rlDealAmount;
  @BindView(R.id.tv_deal_amount)
  TextView tvDealAmount;
  @BindView(R.id.ll_filter_empty)
  LinearLayout llFilterEmpty;
  @BindView(R.id.drawerlayout)
  DrawerLayout mDrawerLayout;
  private PlatformAdapter adapter;
  
  @Override
  protected void initTopBar()
  {
    super.initTopBar();

    // Starts at 0, so the average-rate tab counts as active and the first tap on it does nothing.
    this.sortType = 0;

    // Keep the filter drawer closed until it is opened from the filter button
    this.mDrawerLayout.setDrawerLockMode(1);

    this.drawerListener = new PlatformDrawerListener(this);
    this.mDrawerLayout.setDrawerListener(this.drawerListener);
    
    this.refreshView.setRefreshText(AppConfig.getString("pull_refresh_platformlist"));
    
    loadSortArrows();

    // The adapter is not attached to the list here; the first result message attaches it.
    this.adapter = new PlatformAdapter(this);
    this.refreshView.setOnItemClickListener(new PlatformItemClickListener(this));
    
    // The first load, from onRefresh below, uses a fresh PlatformFilter; no sort fields are set on
    // it here.
    this.filterParams = new PlatformFilter();
    showLoadingDialog();
    onRefresh();
  }
  
  @Override
  protected void initServices()
  {
    this.platformService = ServiceLocator.get(PlatformPresenter.class);
  }
  
  /**
   * Tracks the tap, then sends a logged-out user to LoginActivity; for a logged-in user it opens
   * the platform's uri through UrlRouter when the row exists.
   */
  void onPlatformClick(int position)
  {
    EventTracker.trackEvent(this, "platform_platforms_item");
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
      PlatformBean platform = this.adapter.getItem(position);
      if (platform != null) {
        UrlRouter.openUrl(this, platform.uri);
      }
    }
  }
  
  @Override
  protected void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 8201: 
      dismissLoadingDialog();
      this.refreshView.finishRefreshing();
      break;
    case 8199: 
      dismissLoadingDialog();
      if (msg.obj != null)
      {
        // The adapter is attached on the first result, so the list has no adapter before data
        // arrives.
        if (this.refreshView.getAdapter() == null) {
          this.refreshView.setAdapter(this.adapter);
        }
        PlatformListBean listBean = (PlatformListBean)msg.obj;
        this.adapter.setItems(listBean.datalist);
        // Passes true while the reported total is above the rows held: totalSize 45 with 20 loaded
        // gives true.
        if (listBean.totalSize > this.adapter.getDataSize()) {
          this.refreshView.finishLoading(true);
        } else {
          this.refreshView.finishLoading(false);
        }
        // Both visibilities use the number of rows held, so an empty result shows llFilterEmpty
        // and hides the list.
        this.llFilterEmpty.setVisibility(this.adapter.getDataSize() == 0 ? View.VISIBLE : View.GONE);
        this.refreshView.setVisibility(this.adapter.getDataSize() == 0 ? View.GONE : View.VISIBLE);
      }
      break;
    case 8200: 
      if (msg.obj != null)
      {
        PlatformListBean listBean = (PlatformListBean)msg.obj;
        // Appends the next page, and the end-of-list flag is worked out again from the new row
        // count.
        this.adapter.addItems(listBean.datalist);
        if (listBean.totalSize > this.adapter.getDataSize()) {
          this.refreshView.finishLoading(true);
        } else {
          this.refreshView.finishLoading(false);
        }
      }
      break;
    case 8217: 
      // Replaces the whole query object, so later loads and sort taps work on the object carried
      // by the message; nothing reloads here.
      this.filterParams = ((PlatformFilter)msg.obj);
      break;
    case 8222: 
      // 5 is Gravity.RIGHT, the side that showFilterView opens the drawer on.
      this.mDrawerLayout.closeDrawer(5);
      break;
    case 8215: 
      // This is the last case, so no break is needed.
      onRefresh();
    }
  }
  
  @Override
  public void onRefresh()
  {
    this.platformService.loadPlatforms(1, this.filterParams);
  }
  
  @Override
  public void onLoadMore()
  {
    // Requests the next page with the same filter, so 3 pages held asks for page 4.
    this.platformService.loadPlatforms(this.adapter.getPageCount() + 1, this.filterParams);
  }
  
  /**
   * The three sort tabs take taps only while the filter drawer is closed.
   */
  void setSortEnabled(boolean enabled)
  {
    this.rlAvgRate.setEnabled(enabled);
    this.rlLevel.setEnabled(enabled);
    this.rlDealAmount.setEnabled(enabled);
  }
  
  /**
   * setCompoundDrawables, used by the sort methods, draws a drawable only inside bounds already
   * set, so each icon gets bounds of its minimum size here.
   */
  private void loadSortArrows()
  {
    this.arrowDefault = getResources().getDrawable(R.drawable.sort_arrow_default);
    this.arrowUp = getResources().getDrawable(R.drawable.sort_arrow_up);
    this.arrowDown = getResources().getDrawable(R.drawable.sort_arrow_down);

    this.arrowDefault.setBounds(0, 0, this.arrowDefault.getMinimumWidth(), this.arrowDefault.getMinimumHeight());
    this.arrowUp.setBounds(0, 0, this.arrowUp.getMinimumWidth(), this.arrowUp.getMinimumHeight());
    this.arrowDown.setBounds(0, 0, this.arrowDown.getMinimumWidth(), this.arrowDown.getMinimumHeight());
  }
  
  @OnClick({2131689935})
  public void sortByAvgRate()
  {
    EventTracker.trackEvent(this, "platform_platforms_avgrate");
    // Acts only when another tab is active: it recolors the tabs, puts the level arrow back to
    // default and reloads page 1 sorted by avgRate in desc order. A repeat tap does nothing.
    if (this.sortType != 0)
    {
      this.tvAvgRate.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
      this.tvLevel.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
      this.tvDealAmount.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));


      this.tvLevel.setCompoundDrawables(null, null, this.arrowDefault, null);
      this.sortType = 0;
      this.filterParams.sortType = "avgRate";
      this.filterParams.sortOrder = "desc";
      this.platformService.loadPlatforms(1, this.filterParams);
    }
  }
  
  @OnClick({2131689937})
  public void sortByLevel()
  {
    EventTracker.trackEvent(this, "platform_platforms_level");
    // Switching to level always starts in descending order with the down arrow.
    if (this.sortType != 1)
    {
      this.tvAvgRate.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
      this.tvLevel.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
      this.tvDealAmount.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));


      this.tvLevel.setCompoundDrawables(null, null, this.arrowDown, null);


      this.sortType = 1;
      this.filterParams.sortType = "level";
      this.filterParams.sortOrder = "desc";

      this.platformService.loadPlatforms(1, this.filterParams);
    }
    else
    {
      // Already sorted by level: toggle the order
      if ("desc".equals(this.filterParams.sortOrder))
      {
        this.filterParams.sortOrder = "asc";
        this.tvLevel.setCompoundDrawables(null, null, this.arrowUp, null);
      }
      else
      {
        this.filterParams.sortOrder = "desc";
        this.tvLevel.setCompoundDrawables(null, null, this.arrowDown, null);
      }
      // Each repeat tap flips the order, desc then asc then desc, and reloads page 1.
      this.platformService.loadPlatforms(1, this.filterParams);
    }
  }
  
  @OnClick({2131689939})
  public void sortByDealAmount()
  {
    EventTracker.trackEvent(this, "platform_platforms_tradevolume");
    // Same pattern as sortByAvgRate: it skips when the tab is already active, otherwise it reloads
    // page 1 by tradeVolume in desc order and resets the level arrow.
    if (this.sortType != 2)
    {
      this.tvDealAmount.setTextColor(getResources().getColor(R.color.tab_selected_text_color));
      this.tvLevel.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));
      this.tvAvgRate.setTextColor(getResources().getColor(R.color.tab_unselected_text_color));

      this.tvLevel.setCompoundDrawables(null, null, this.arrowDefault, null);
      this.sortType = 2;
      this.filterParams.sortType = "tradeVolume";
      this.filterParams.sortOrder = "desc";

      this.platformService.loadPlatforms(1, this.filterParams);
    }
  }
  
  @OnClick({2131689934})
  public void showFilterView()
  {
    EventTracker.trackEvent(this, "platform_platforms_filter");
    if (this.filterFragment == null) {
      this.filterFragment = new PlatformFilterFragment();
    }
    // The fragment is given the current filterParams every time, before it is shown.
    this.filterFragment.setFilterParams(this.filterParams);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // A fragment that is already added is shown again rather than added to ll_filter_menu a second
    // time.
    if (this.filterFragment.isAdded()) {
      transaction.show(this.filterFragment);
    } else {
      transaction.add(R.id.ll_filter_menu, this.filterFragment);
    }
    // commitAllowingStateLoss does not throw if the activity state has already been saved.
    transaction.commitAllowingStateLoss();
    // The lock set in initTopBar blocks only the swipe gesture, so openDrawer on gravity 5 still
    // opens the drawer here.
    this.mDrawerLayout.openDrawer(5);
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_platform_list;
  }
  
  @Override
  protected String getMiddleTitle()
  {
    return getString(R.string.tab_choose_platform);
  }
  
  @Override
  protected String getRightTitle()
  {
    return getString(R.string.filter_title);
  }
  
  // Back closes the open filter drawer first, otherwise leaves the screen
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean ret = false;
    // Handles only the Back key on key down (action 0, keyCode 4); any other key returns false
    // without calling super.
    if ((event.getAction() == 0) && (4 == keyCode)) {
      if (this.mDrawerLayout.isDrawerOpen(5))
      {
        this.mDrawerLayout.closeDrawer(5);
        ret = true;
      }
      else
      {
        finish();
        ret = true;
      }
    }
    return ret;
  }
  
  /**
   * Leaves the screen directly, without the drawer check that the Back key goes through.
   */
  @OnClick({2131689721})
  public void goBack()
  {
    finish();
  }
}
