/*
 * Shows a paged list of recommended bids of one kind, chosen by bidType, with an optional banner
 * footer. Loads go through PlatformPresenter, and results return as Messages to handleMessage.
 * Each kind has its own codes for the first page, the next page and an error, so an instance acts
 * only on its own kind's results. Tapping a bid requires login, then fetches user info.
 * onUserInfoLoaded checks the investing conditions before loading account status for the chosen
 * bid.
 */
package com.torlevio.debt.page.platform;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.platform.bean.BidBean;
import com.torlevio.debt.api.platform.bean.RecommendBidListBean;
import com.torlevio.debt.router.UrlRouter;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.InvestPlatformCondition;
import com.torlevio.debt.page.base.ui.RefreshableFragment;
import com.torlevio.debt.page.platform.bid.PlatformBidAdapter;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.view.scrollablelayout.ScrollableHelper;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.base.ui.BaseActivity;
import com.torlevio.library.util.StringUtils;

/**
 * 稳健型推荐标  或投资收益型推荐标界面
 */
public class BidListFragment extends RefreshableFragment implements ScrollableHelper.ScrollableChild {

  private PlatformPresenter recommendApi;
  private ConditionGuard presenter;

  /** 标的类型 safe:稳定性 rate:收益性 **/
  private String bidType = "safe";
  PlatformBidAdapter adapter;

  /**
   * Kept from the tap until onUserInfoLoaded uses it.
   */
  private BidBean selectedBid;

  public BidListFragment() {
    super();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_recommend_bid;
  }

  @Override
  protected void initView(View view) {
    super.initView(view);

    presenter = new ConditionGuard(new InvestPlatformCondition(), getActivity());
    adapter = new PlatformBidAdapter(getActivity());
    // The listener is set before the footer is added and before the first page is requested.
    refreshView.setOnItemClickListener(new BidItemClickListener(this));
    addBannerFooter();
    onRefresh();
  }

  @Override
  protected void initServices() {
    recommendApi = ServiceLocator.get(PlatformPresenter.class);
  }

  public void setBidType(String bidType) {
    this.bidType = bidType;
  }

  @Override
  protected void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      // 8202, 8203 and 8204 are the first page, the next page and the error for "safe". 8205 to
      // 8207 are the same three for "rate".
      case 8202:
        if ("safe".equals(bidType) && msg.obj != null) {
          showBidList(msg);
        }
        break;
      case 8203:
        if ("safe".equals(bidType) && msg.obj != null) {
          appendBidList(msg);
        }
        break;
      case 8204:
        if ("safe".equals(bidType)) {
          showBidError(msg);
        }
        break;
      case 8205:
        if ("rate".equals(bidType) && msg.obj != null) {
          showBidList(msg);
        }
        break;
      case 8206:
        if ("rate".equals(bidType) && msg.obj != null) {
          appendBidList(msg);
        }
        break;
      case 8207:
        if ("rate".equals(bidType)) {
          showBidError(msg);
        }
        break;
      // These codes only close the loading dialog.
      case 8208:
      case 8209:
      case 8210:
        dismissLoadingDialog();
        break;

      case 8215:
        onRefresh();
        break;
    }
  }

  private void showBidList(Message msg) {
    // The adapter is attached on the first successful load.
    if (refreshView.getAdapter() == null) {
      refreshView.setAdapter(adapter);
    }
    RecommendBidListBean bidListInfo = (RecommendBidListBean) msg.obj;
    adapter.setItems(bidListInfo.datalist);
    // More pages stay available while totalSize exceeds the loaded items. For example, a total of
    // 25 with 20 loaded passes true.
    refreshView.finishLoading(bidListInfo.totalSize > adapter.getDataSize());
  }

  private void appendBidList(Message msg) {
    RecommendBidListBean bidListInfo = (RecommendBidListBean) msg.obj;
    adapter.addItems(bidListInfo.datalist);
    refreshView.finishLoading(bidListInfo.totalSize > adapter.getDataSize());
  }

  private void showBidError(Message msg) {
    showErrorMessage((String) msg.obj);
    refreshView.finishRefreshing();
  }

  void onBidItemClick(int position) {
    if ("safe".equals(bidType)) {
      EventTracker.trackEvent(getActivity(), "platform_safe_bid");
    } else {
      EventTracker.trackEvent(getActivity(), "platform_rate_bid");
    }

    // A logged-out tap only prompts for login and leaves selectedBid unchanged.
    if (!UserSession.isLoggedIn()) {
      ((BaseActivity)getActivity()).showToast(R.string.go_to_login);
      Navigator.launch(getActivity(), LoginActivity.class);
    } else {
      showLoadingDialog();
      this.selectedBid = adapter.getItem(position);
      requestUserInfo();
    }
  }

  @Override
  protected void onUserInfoLoaded() {
    super.onUserInfoLoaded();
    // A true result means the guard blocked the action, so nothing is loaded.
    if (!presenter.showIfBlocked()) {
      if (selectedBid != null) {
        recommendApi.loadAccountStatus(selectedBid.investUniqueId, selectedBid.platEnName);
      }
    }
  }

  @Override
  public void onRefresh() {
    if ("safe".equals(bidType)) {
      recommendApi.loadStableBids(1);
    } else {
      recommendApi.loadRateBids(1);
    }
  }

  @Override
  public void onLoadMore() {
    if ("safe".equals(bidType)) {
      // The next page is the adapter's page count plus one, while onRefresh always requests page
      // 1.
      recommendApi.loadStableBids(adapter.getPageCount() + 1);
    } else {
      recommendApi.loadRateBids(adapter.getPageCount() + 1);
    }
  }

  @Override
  public View getScrollableView() {
    return refreshView.getListView();
  }

  /**
   * 添加Banner
   */
  private void addBannerFooter() {
    // The footer is added only when the image URL is configured. BidItemClickListener treats
    // positions past the data as banner taps.
    if (!StringUtils.isBlankString(AppConfig.getString("platform_bottom_banner_img_url"))) {
      View bannerView = View.inflate(getActivity(), R.layout.layout_platform_banner, null);
      final ImageView iv = (ImageView) bannerView.findViewById(R.id.iv_banner);
      ImageDisplayer.getInstance().displayUrl(AppConfig.getString("platform_bottom_banner_img_url"), iv);
      refreshView.getListView().addFooterView(bannerView);
    }
  }

  final void openBanner() {
    // Does nothing unless a link URL is configured.
    if (!StringUtils.isBlankString(AppConfig.getString("platform_bottom_banner_link_url"))) {
      EventTracker.trackEvent(getActivity(), "platform_banner");
      UrlRouter.openUrl(getActivity(), AppConfig.getString("platform_bottom_banner_link_url"));
    }
  }
}
