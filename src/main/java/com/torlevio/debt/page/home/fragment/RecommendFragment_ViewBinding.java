package com.torlevio.debt.page.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.ListViewForScrollView;

/**
 * Wires layout views and click handlers into RecommendFragment; unbind must run exactly once when
 * the view is torn down.
 */
public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  /**
   * Each stored view carries a click listener that unbind removes.
   */
  private View view2131690363;

  private View view2131690365;

  private View view2131690369;

  private View view2131690361;

  private View view2131690362;

  private View view2131690350;

  private View view2131690371;

  @UiThread
  public RecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.msg_center, "field 'mMsgCenter' and method 'gotoMsgCenter'");
    target.mMsgCenter = view;
    view2131690363 = view;
    // Debounced: a second tap arriving before the first is handled is dropped, so each click
    // method runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMsgCenter();
      }
    });
    target.mUnReadMsgTag = Utils.findRequiredView(source, R.id.unread_msg_tag, "field 'mUnReadMsgTag'");
    target.tvUnReadMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg_count, "field 'tvUnReadMsgCount'", TextView.class);
    target.mTopBannersView = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'mTopBannersView'", BGABanner.class);
    target.mCenterBannersView = Utils.findRequiredViewAsType(source, R.id.center_banner, "field 'mCenterBannersView'", BGABanner.class);
    target.mCenterBannersMarginTV = Utils.findRequiredViewAsType(source, R.id.tv_center_banner_margin, "field 'mCenterBannersMarginTV'", TextView.class);
    target.mOfficialBorrowLV = Utils.findRequiredViewAsType(source, R.id.lv_recommend_official_borrow, "field 'mOfficialBorrowLV'", ListViewForScrollView.class);
    target.mPlatformBidLV = Utils.findRequiredViewAsType(source, R.id.lv_recommend_platform_bid, "field 'mPlatformBidLV'", ListViewForScrollView.class);
    // castView checks the found view against the field type and throws on a mismatch.
    view = Utils.findRequiredView(source, R.id.rl_recommend_platform_bid, "field 'mPlatformBidRL' and method 'showMorePlatformBid'");
    target.mPlatformBidRL = Utils.castView(view, R.id.rl_recommend_platform_bid, "field 'mPlatformBidRL'", RelativeLayout.class);
    view2131690365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMorePlatformBid();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommend_official_borrow, "field 'mOfficialBorrowRL' and method 'showMoreOfficialBorrow'");
    target.mOfficialBorrowRL = Utils.castView(view, R.id.rl_recommend_official_borrow, "field 'mOfficialBorrowRL'", RelativeLayout.class);
    view2131690369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreOfficialBorrow();
      }
    });
    target.mTotalVolumeTV = Utils.findRequiredViewAsType(source, R.id.tv_total_volume_stats, "field 'mTotalVolumeTV'", TextView.class);
    target.mTotalVolumeLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_total_volume_stats_text, "field 'mTotalVolumeLabelTV'", TextView.class);
    target.mTaskTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTaskTitleTV'", TextView.class);
    target.mTaskDescTV = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'mTaskDescTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goto, "field 'mGotoBtn' and method 'gotoTask'");
    target.mGotoBtn = Utils.castView(view, R.id.btn_goto, "field 'mGotoBtn'", Button.class);
    view2131690361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTask();
      }
    });
    target.mTopGuideLL = Utils.findRequiredViewAsType(source, R.id.ll_top_guide, "field 'mTopGuideLL'", LinearLayout.class);
    // Bound only for its click; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_view_detail, "method 'viewDetail'");
    view2131690362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quick_guide, "method 'gotoQuickGuide'");
    view2131690350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoQuickGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recommend_bottom_banner, "method 'gotoMarketPage'");
    view2131690371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMarketPage();
      }
    });
  }

  /**
   * Clears fields and listeners so the views and the fragment stop referencing each other after
   * teardown.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMsgCenter = null;
    target.mUnReadMsgTag = null;
    target.tvUnReadMsgCount = null;
    target.mTopBannersView = null;
    target.mCenterBannersView = null;
    target.mCenterBannersMarginTV = null;
    target.mOfficialBorrowLV = null;
    target.mPlatformBidLV = null;
    target.mPlatformBidRL = null;
    target.mOfficialBorrowRL = null;
    target.mTotalVolumeTV = null;
    target.mTotalVolumeLabelTV = null;
    target.mTaskTitleTV = null;
    target.mTaskDescTV = null;
    target.mGotoBtn = null;
    target.mTopGuideLL = null;

    // Listeners hold the target. Removing them lets the fragment be collected even if a view
    // outlives it.
    view2131690363.setOnClickListener(null);
    view2131690363 = null;
    view2131690365.setOnClickListener(null);
    view2131690365 = null;
    view2131690369.setOnClickListener(null);
    view2131690369 = null;
    view2131690361.setOnClickListener(null);
    view2131690361 = null;
    view2131690362.setOnClickListener(null);
    view2131690362 = null;
    view2131690350.setOnClickListener(null);
    view2131690350 = null;
    view2131690371.setOnClickListener(null);
    view2131690371 = null;

    // Marks this binding as cleared for the check at the top.
    this.target = null;
  }
}
