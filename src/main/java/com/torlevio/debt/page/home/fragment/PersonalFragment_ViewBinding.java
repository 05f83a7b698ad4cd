/*
 * Connects a PersonalFragment to the views in its inflated layout and undoes that connection in
 * unbind. The constructor looks up each required view by id under source, writes it into a field
 * of the fragment, and attaches click listeners to the views that need them. The constructor must
 * finish before the fragment reads any bound field. unbind may run only once per binding, because
 * it sets target to null and a second call throws. Views that only receive clicks are kept in
 * private fields here so unbind can remove their listeners.
 */
package com.torlevio.debt.page.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.ListViewForScrollView;

/**
 * The type parameter lets a subclass of PersonalFragment be bound with the same field assignments.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these View fields holds a view that got a click listener in the constructor. The
   * reference is kept only so unbind can remove the listener and then drop the view.
   */
  private View dailyBonusView;

  private View beforeInvestView;

  private View userInfoView;

  private View scoreAccountView;

  private View vipView;

  private View couponView;

  private View repaymentCalendarView;

  private View scoreStoreView;

  private View communityView;

  private View inviteFriendView;

  private View helpCenterView;

  private View portfolioView;

  private View accountAssetView;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_daily_bonus is both a field and a click target. It is found once as a plain View, cast to
    // TextView for the field, and kept uncast for the listener; castView throws if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_daily_bonus, "field 'tvDailyBonus' and method 'checkIn'");
    target.tvDailyBonus = Utils.castView(view, R.id.tv_daily_bonus, "field 'tvDailyBonus'", TextView.class);
    dailyBonusView = view;
    // The listener receives both this binding and the fragment, so it keeps both reachable until
    // unbind detaches it.
    view.setOnClickListener(new CheckInClickListener(this, target));
    // Display-only views use findRequiredViewAsType, which looks up and casts in one step and
    // attaches no listener.
    target.ivPersonalIcon = Utils.findRequiredViewAsType(source, R.id.iv_personal_icon, "field 'ivPersonalIcon'", ImageView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    target.tvAccountTotalAsset = Utils.findRequiredViewAsType(source, R.id.tv_account_total_asset, "field 'tvAccountTotalAsset'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    // rl_before_invest follows the same find-then-cast pattern as the daily bonus view, because it
    // too is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.rl_before_invest, "field 'rlBeforeInvest' and method 'perfectPersonalInfo'");
    target.rlBeforeInvest = Utils.castView(view, R.id.rl_before_invest, "field 'rlBeforeInvest'", RelativeLayout.class);
    beforeInvestView = view;
    view.setOnClickListener(new PerfectPersonalInfoClickListener(this, target));
    target.tvPortfolioNoScore = Utils.findRequiredViewAsType(source, R.id.tv_portfolio_no_score, "field 'tvPortfolioNoScore'", TextView.class);
    target.tvPortfolioScore = Utils.findRequiredViewAsType(source, R.id.tv_portfolio_score, "field 'tvPortfolioScore'", TextView.class);
    target.tvPortfolioScoreUnit = Utils.findRequiredViewAsType(source, R.id.tv_portfolio_score_unit, "field 'tvPortfolioScoreUnit'", TextView.class);
    target.tvPortfolioDesc = Utils.findRequiredViewAsType(source, R.id.tv_portfolio_desc, "field 'tvPortfolioDesc'", TextView.class);
    target.mVipDescTV = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'mVipDescTV'", TextView.class);
    target.mCouponCountTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'mCouponCountTV'", TextView.class);
    target.mCouponCountDescTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count_desc, "field 'mCouponCountDescTV'", TextView.class);
    target.mCouponEmptyDescTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_empty_desc, "field 'mCouponEmptyDescTV'", TextView.class);
    target.mVipTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'mVipTitleTV'", TextView.class);
    target.mScoreAccountValueTV = Utils.findRequiredViewAsType(source, R.id.tv_score_account_value, "field 'mScoreAccountValueTV'", TextView.class);
    target.mRepaymentCalendarDescTV = Utils.findRequiredViewAsType(source, R.id.tv_repayment_calendar_desc, "field 'mRepaymentCalendarDescTV'", TextView.class);
    target.mAccountAssetInfoLL = Utils.findRequiredViewAsType(source, R.id.ll_account_asset_info, "field 'mAccountAssetInfoLL'", LinearLayout.class);
    // The layout must declare the project's ListViewForScrollView at lv_account_asset, otherwise
    // the cast fails and binding throws.
    target.mAccountAssetLV = Utils.findRequiredViewAsType(source, R.id.lv_account_asset, "field 'mAccountAssetLV'", ListViewForScrollView.class);
    target.mAssetsDataDescTV = Utils.findRequiredViewAsType(source, R.id.tv_assets_data_desc, "field 'mAssetsDataDescTV'", TextView.class);
    // From here on the views are click targets only: no fragment field is written, and each View
    // is held solely by this binding.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'gotoPersonalCenter'");
    userInfoView = view;
    view.setOnClickListener(new PersonalCenterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_score_account, "method 'gotoScoreAccount'");
    scoreAccountView = view;
    view.setOnClickListener(new ScoreAccountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'gotoVipCenter'");
    vipView = view;
    view.setOnClickListener(new VipCenterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'gotoCouponUI'");
    couponView = view;
    view.setOnClickListener(new CouponClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_repayment_calendar, "method 'gotoRepaymentCalendar'");
    repaymentCalendarView = view;
    view.setOnClickListener(new RepaymentCalendarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_score_store, "method 'gotoScoreStore'");
    scoreStoreView = view;
    view.setOnClickListener(new ScoreStoreClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_community, "method 'gotoCommunity'");
    communityView = view;
    view.setOnClickListener(new CommunityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_invite_friend, "method 'gotoInviteFriend'");
    inviteFriendView = view;
    view.setOnClickListener(new InviteFriendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_help_center, "method 'gotoHelpCenter'");
    helpCenterView = view;
    view.setOnClickListener(new HelpCenterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_portfolio, "method 'gotoPortfolio'");
    portfolioView = view;
    view.setOnClickListener(new PortfolioClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_account_asset, "method 'gotoTotalAssetDetail'");
    accountAssetView = view;
    view.setOnClickListener(new TotalAssetDetailClickListener(this, target));
  }

  /**
   * A subclass that overrides unbind must call this version so the fields handled here are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A successful unbind ends by nulling target, so a second call stops here. Without this check
    // it would go on to dereference the already-nulled dailyBonusView and fail with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields means the fragment no longer holds the views of the unbound
    // layout.
    target.tvDailyBonus = null;
    target.ivPersonalIcon = null;
    target.ivVipIcon = null;
    target.tvTelephone = null;
    target.tvVipInfo = null;
    target.tvAccountTotalAsset = null;
    target.tvAccountBalance = null;
    target.rlBeforeInvest = null;
    target.tvPortfolioNoScore = null;
    target.tvPortfolioScore = null;
    target.tvPortfolioScoreUnit = null;
    target.tvPortfolioDesc = null;
    target.mVipDescTV = null;
    target.mCouponCountTV = null;
    target.mCouponCountDescTV = null;
    target.mCouponEmptyDescTV = null;
    target.mVipTitleTV = null;
    target.mScoreAccountValueTV = null;
    target.mRepaymentCalendarDescTV = null;
    target.mAccountAssetInfoLL = null;
    target.mAccountAssetLV = null;
    target.mAssetsDataDescTV = null;

    // Each listener is removed before its view reference is dropped. The listeners hold the
    // binding and the fragment, so a view that outlives the binding would otherwise keep calling
    // back into the fragment.
    dailyBonusView.setOnClickListener(null);
    dailyBonusView = null;
    beforeInvestView.setOnClickListener(null);
    beforeInvestView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    scoreAccountView.setOnClickListener(null);
    scoreAccountView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    repaymentCalendarView.setOnClickListener(null);
    repaymentCalendarView = null;
    scoreStoreView.setOnClickListener(null);
    scoreStoreView = null;
    communityView.setOnClickListener(null);
    communityView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    portfolioView.setOnClickListener(null);
    portfolioView = null;
    accountAssetView.setOnClickListener(null);
    accountAssetView = null;

    // This is cleared last, so the guard above trips only after every field and listener has been
    // released.
    this.target = null;
  }
}
