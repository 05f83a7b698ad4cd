/*
 * Binds FastInvestActivity's view fields and click handlers to a layout, and later undoes that.
 * The constructor looks up each view in source, casts it to the field's type and stores it on
 * target. For clickable views it also adds a listener that calls the matching target method, and
 * it keeps those views in private fields. unbind clears the target's fields, removes each stored
 * listener, then drops target, so it can run only once.
 */
package com.torlevio.debt.page.asset.platform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.ListViewForScrollView;
import com.torlevio.debt.page.view.PlatformAssetItemView;

/**
 * The type parameter T lets the same binding fill fields on a subclass of FastInvestActivity.
 */
public class FastInvestActivity_ViewBinding<T extends FastInvestActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value marks the binding as already undone.
   */
  protected T target;

  /**
   * Each private View field holds one clickable view so unbind can remove its listener. There is
   * one per click handler, eleven in all.
   */
  private View view2131689728;

  private View view2131689746;

  private View view2131689747;

  private View view2131689723;

  private View view2131689742;

  private View view2131689736;

  private View view2131689737;

  private View view2131689738;

  private View view2131689739;

  private View view2131689634;

  private View view2131689721;

  @UiThread
  public FastInvestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup both fills the field through castView and
    // receives the listener.
    View view;
    target.ivPlatformLogo = Utils.findRequiredViewAsType(source, R.id.iv_platform_logo, "field 'ivPlatformLogo'", ImageView.class);
    target.tvSafeLevel = Utils.findRequiredViewAsType(source, R.id.tv_safe_level, "field 'tvSafeLevel'", TextView.class);
    // Views with both a field and a handler are found once, cast separately, stored, then given a
    // listener. Taps on llFastInvest go to showFastInvestTips.
    view = Utils.findRequiredView(source, R.id.ll_fast_invest_area, "field 'llFastInvest' and method 'showFastInvestTips'");
    target.llFastInvest = Utils.castView(view, R.id.ll_fast_invest_area, "field 'llFastInvest'", LinearLayout.class);
    view2131689728 = view;
    // DebouncingOnClickListener passes a tap to doClick but drops rapid repeats, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFastInvestTips();
      }
    });
    // Plain fields use findRequiredViewAsType, which looks up and casts in one step and attaches
    // no listener.
    target.tvTagOne = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'tvTagOne'", TextView.class);
    target.tvTagTwo = Utils.findRequiredViewAsType(source, R.id.tv_tag_two, "field 'tvTagTwo'", TextView.class);
    target.tvTagOneDivider = Utils.findRequiredViewAsType(source, R.id.tv_tag_one_divider, "field 'tvTagOneDivider'", TextView.class);
    target.tvTagTwoDivider = Utils.findRequiredViewAsType(source, R.id.tv_tag_two_divider, "field 'tvTagTwoDivider'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvFormula = Utils.findRequiredViewAsType(source, R.id.tv_formula, "field 'tvFormula'", TextView.class);
    target.tvTotalAsset = Utils.findRequiredViewAsType(source, R.id.tv_total_asset, "field 'tvTotalAsset'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.lvAccountAsset = Utils.findRequiredViewAsType(source, R.id.lv_account_asset, "field 'lvAccountAsset'", ListViewForScrollView.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    // The left and right buttons call clickLeftButton and clickRightButton, which open buttons 0
    // and 1.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'clickLeftButton'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    view2131689746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLeftButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'clickRightButton'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRightButton();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    // The tips row is both a field, whose visibility showPlatformInfo toggles, and a click target
    // for clickPlatformTips.
    view = Utils.findRequiredView(source, R.id.rl_invest_tips, "field 'rlInvestTips' and method 'clickPlatformTips'");
    target.rlInvestTips = Utils.castView(view, R.id.rl_invest_tips, "field 'rlInvestTips'", RelativeLayout.class);
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlatformTips();
      }
    });
    target.tvInvestTips = Utils.findRequiredViewAsType(source, R.id.tv_invest_tips, "field 'tvInvestTips'", TextView.class);
    target.llPlatformAssetInfoArea = Utils.findRequiredViewAsType(source, R.id.ll_platform_assetinfo_area, "field 'llPlatformAssetInfoArea'", LinearLayout.class);
    // The refresh icon is stored as a field and sends taps to refreshAssetInfo.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'refreshAssetInfo'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshAssetInfo();
      }
    });
    // Each of the four tiles is stored and calls its own click method, which passes index 0 to 3
    // to openNav.
    view = Utils.findRequiredView(source, R.id.platform_asset_item_one, "field 'platformAssetItemViewOne' and method 'clickPlatformAssetItemOne'");
    target.platformAssetItemViewOne = Utils.castView(view, R.id.platform_asset_item_one, "field 'platformAssetItemViewOne'", PlatformAssetItemView.class);
    view2131689736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlatformAssetItemOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_asset_item_two, "field 'platformAssetItemViewTwo' and method 'clickPlatformAssetItemTwo'");
    target.platformAssetItemViewTwo = Utils.castView(view, R.id.platform_asset_item_two, "field 'platformAssetItemViewTwo'", PlatformAssetItemView.class);
    view2131689737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlatformAssetItemTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_asset_item_three, "field 'platformAssetItemViewThree' and method 'clickPlatformAssetItemThree'");
    target.platformAssetItemViewThree = Utils.castView(view, R.id.platform_asset_item_three, "field 'platformAssetItemViewThree'", PlatformAssetItemView.class);
    view2131689738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlatformAssetItemThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_asset_item_four, "field 'platformAssetItemViewFour' and method 'clickPlatformAssetItemFour'");
    target.platformAssetItemViewFour = Utils.castView(view, R.id.platform_asset_item_four, "field 'platformAssetItemViewFour'", PlatformAssetItemView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlatformAssetItemFour();
      }
    });
    // These two views have no field on the activity, only a listener, so unbind later removes just
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_platform_detail, "method 'openPlatformDetail'");
    view2131689634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPlatformDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same activity fields the constructor set, releasing the views they held.
    target.ivPlatformLogo = null;
    target.tvSafeLevel = null;
    target.llFastInvest = null;
    target.tvTagOne = null;
    target.tvTagTwo = null;
    target.tvTagOneDivider = null;
    target.tvTagTwoDivider = null;
    target.tvDesc = null;
    target.tvFormula = null;
    target.tvTotalAsset = null;
    target.tvUpdateTime = null;
    target.lvAccountAsset = null;
    target.llBottomButton = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvMiddleTitle = null;
    target.rlInvestTips = null;
    target.tvInvestTips = null;
    target.llPlatformAssetInfoArea = null;
    target.ivRefresh = null;
    target.platformAssetItemViewOne = null;
    target.platformAssetItemViewTwo = null;
    target.platformAssetItemViewThree = null;
    target.platformAssetItemViewFour = null;

    // Listeners are removed through the private references, including the two views that have no
    // activity field.
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689736.setOnClickListener(null);
    view2131689736 = null;
    view2131689737.setOnClickListener(null);
    view2131689737 = null;
    view2131689738.setOnClickListener(null);
    view2131689738 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689634.setOnClickListener(null);
    view2131689634 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
