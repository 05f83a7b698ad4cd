/*
 * Shows the signed-in user's account tab: profile, VIP status, assets, coupons, score and
 * shortcuts. loadData asks the user, asset and account presenters for data, and the results come
 * back as messages to handleMessage, which fills the views according to message.what. A
 * pull-to-refresh reloads and may also start a cross-platform asset sync. That sync is throttled
 * to once every ten minutes per user through a timestamp stored in AppConfig under getSyncKey.
 * When a sync starts, isSyncing keeps the sync-status text in place and a PersonalRefreshTask is
 * posted after the interval the server returns. Each click handler tracks an event, then opens a
 * web page or an activity.
 */
package com.torlevio.debt.page.home.fragment;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.api.account.bean.AccountExtraBean;
import com.torlevio.debt.api.asset.bean.AssetsBean;
import com.torlevio.debt.api.asset.bean.PlatformAssetsBean;
import com.torlevio.debt.api.asset.bean.UpdateAssetsBean;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.base.ui.PtrFragment;
import com.torlevio.debt.page.asset.calendar.RepaymentCalendarActivity;
import com.torlevio.debt.page.home.AccountAssetAdapter;
import com.torlevio.debt.page.user.PersonalCenterActivity;
import com.torlevio.debt.page.user.info.idcard.VerifyIdCardActivity;
import com.torlevio.debt.page.user.pwd.tradepwd.SetTradePwdActivity;
import com.torlevio.debt.page.user.voucher.AllVouchersActivity;
import com.torlevio.debt.page.view.ListViewForScrollView;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.presenter.AssetPresenter;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.router.UrlRouter;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

public class PersonalFragment extends PtrFragment implements AdapterView.OnItemClickListener {

	@BindView(R.id.iv_vip_icon)
	ImageView ivVipIcon;
	@BindView(R.id.tv_account_total_asset)
	TextView tvAccountTotalAsset;
	@BindView(R.id.tv_daily_bonus)
	TextView tvDailyBonus;
	@BindView(R.id.tv_account_balance)
	TextView tvAccountBalance;
	@BindView(R.id.tv_vip_info)
	TextView tvVipInfo;
	@BindView(R.id.iv_personal_icon)
	ImageView ivPersonalIcon;
	@BindView(R.id.tv_telephone)
	TextView tvTelephone;
	@BindView(R.id.tv_portfolio_score)
	TextView tvPortfolioScore;
	@BindView(R.id.rl_before_invest)
	RelativeLayout rlBeforeInvest;
	@BindView(R.id.tv_portfolio_no_score)
	TextView tvPortfolioNoScore;
	@BindView(R.id.tv_portfolio_score_unit)
	TextView tvPortfolioScoreUnit;
	@BindView(R.id.tv_portfolio_desc)
	TextView tvPortfolioDesc;
	@BindView(R.id.tv_vip_title)
	TextView mVipTitleTV;
	@BindView(R.id.tv_vip_desc)
	TextView mVipDescTV;
	@BindView(R.id.tv_coupon_count)
	TextView mCouponCountTV;
	@BindView(R.id.tv_coupon_count_desc)
	TextView mCouponCountDescTV;
	@BindView(R.id.tv_coupon_empty_desc)
	TextView mCouponEmptyDescTV;
	@BindView(R.id.tv_repayment_calendar_desc)
	TextView mRepaymentCalendarDescTV;
	@BindView(R.id.lv_account_asset)
	ListViewForScrollView mAccountAssetLV;
	@BindView(R.id.ll_account_asset_info)
	LinearLayout mAccountAssetInfoLL;
	@BindView(R.id.tv_score_account_value)
	TextView mScoreAccountValueTV;
	@BindView(R.id.tv_assets_data_desc)
	TextView mAssetsDataDescTV;

	/**
	 * Created in initView but attached to the list only when the first asset message arrives.
	 */
	private AccountAssetAdapter assetAdapter;

	/**
	 * Both timestamps are written only in trySyncAssets and are in milliseconds.
	 */
	private long lastSyncTime;
	private long currentTime;

	/**
	 * Set when message 5383 reports that a sync has started, and reset to false in initView; while
	 * it is true, asset messages leave the sync-status text alone.
	 */
	boolean isSyncing;

	AssetPresenter assetService;
	private UserPresenter userService;
	private AccountService accountService;

	@Override
	protected int getLayoutId(){
		return R.layout.fragment_personal;
	}

	@Override
	protected String getMiddleTitle() {
		return getString(R.string.tabbar_personal);
	}

	@Override
	protected void initServices() {
		super.initServices();
		assetService = ServiceLocator.get(AssetPresenter.class);
		userService = ServiceLocator.get(UserPresenter.class);
		accountService = ServiceLocator.get(AccountService.class);
	}

	@Override
	protected void initView(View view){
		super.initView(view);
		isSyncing = false;
		// The pull-to-refresh indicator stays up for at least this minimum loading time, even if
		// data arrives sooner.
		ptrLayout.setLoadingMinTime(2000);
		assetAdapter = new AccountAssetAdapter(getActivity());
		mAccountAssetLV.setOnItemClickListener(this);
		// Initial load; it sends no requests when the user is logged out.
		loadData();
	}

	@Override
	public void onRefresh(){
		loadData();
		// A refresh always reloads, but trySyncAssets may decline to sync and only change the
		// refresh text.
		trySyncAssets();
	}

	@Override
	protected void handleMessage(Message message){
		// Messages that arrive while the fragment is detached or hidden are dropped, not queued,
		// so their data is lost until the next load.
		if(!isAdded() || !isVisible()){
			return;
		}
		super.handleMessage(message);
		switch (message.what){
			case 1285:
				// 用户信息
				if(message.obj != null){
					showUserInfo((User) message.obj);
				}
				break;

			case 1314:
				loadData();
				break;

			case 5377:
				// 账户资产
				if(message.obj != null){
					// The adapter is attached lazily, the first time an asset message carries
					// data.
					if(mAccountAssetLV.getAdapter() == null){
						mAccountAssetLV.setAdapter(assetAdapter);
					}

					AssetsBean accountAssetBean = (AssetsBean)message.obj;
					tvAccountTotalAsset.setText(MoneyFormat.formatCurrency(accountAssetBean.totalAmount));
					tvAccountBalance.setText(MoneyFormat.formatCurrency(accountAssetBean.balanceAmount));

					// While a sync runs, the "syncing" text set by 5383 is kept instead of showing
					// the last update time.
					if(!isSyncing){
						mAssetsDataDescTV.setText(getString(R.string.sync_data_time, formatUpdateTime(accountAssetBean.updatedAt)));
					}

					if(accountAssetBean.list == null || accountAssetBean.list.isEmpty()){
						mAccountAssetInfoLL.setVisibility(View.GONE);
						mAccountAssetLV.setVisibility(View.GONE);
					}
					else{
						mAccountAssetInfoLL.setVisibility(View.VISIBLE);
						mAccountAssetLV.setVisibility(View.VISIBLE);
						assetAdapter.setAssets(accountAssetBean.list);
					}

					// Only an asset message with data ends the pull-to-refresh; other messages
					// leave it running until the loading minimum and this call.
					ptrLayout.completeRefresh();
				}
				break;

			case 5383:
				// 已开始同步各平台资产
				AppConfig.putConfig(getSyncKey(), System.currentTimeMillis());
				UpdateAssetsBean updateAssetsBean = (UpdateAssetsBean) message.obj;
				isSyncing = true;
				mAssetsDataDescTV.setText(R.string.sync_data);
				// The server interval is in seconds and converted to milliseconds; for example, 5
				// becomes a 5000 ms delay.
				mAssetsDataDescTV.postDelayed(new PersonalRefreshTask(this), updateAssetsBean.intervalSeconds * 1000);
				break;

			case 5643:
				// 账户附加信息
				if(message.obj != null){
					AccountExtraBean noticeInfoBean = (AccountExtraBean)message.obj;
					showCouponCount(noticeInfoBean.unusedVouchers);
					showScore(noticeInfoBean.score);
					mScoreAccountValueTV.setText(MoneyFormat.formatCurrency(noticeInfoBean.point));
					// Each description is replaced only when non-blank; otherwise the previous
					// text stays on screen.
					if(!StringUtils.isBlankString(noticeInfoBean.nextRepayAmountDesc)){
						mRepaymentCalendarDescTV.setText(Html.fromHtml(noticeInfoBean.nextRepayAmountDesc));
					}
					if(!StringUtils.isBlankString(noticeInfoBean.planDesc)){
						tvPortfolioDesc.setText(Html.fromHtml(noticeInfoBean.planDesc));
					}
				}
				break;

			// These three message kinds all hand their obj, cast to String, to showErrorMessage.
			case 5378:
				showErrorMessage((String)message.obj);
				break;

			case 5384:
				showErrorMessage((String)message.obj);
				break;

			case 5644:
				showErrorMessage((String)message.obj);
				break;
		}
	}

	/**
	 * Sends three independent requests when logged in; their results come back to handleMessage in
	 * any order.
	 */
	public void loadData(){
		if(UserSession.isLoggedIn()){
			userService.fetchUserInfo(true);
			assetService.fetchAccountAssetDistribution();
			accountService.refresh();
		}
	}

	private void showCouponCount(int couponCount){
		// A zero or negative count hides the number and shows the empty-coupon text instead.
		if(couponCount > 0){
			mCouponCountTV.setVisibility(View.VISIBLE);
			mCouponCountDescTV.setVisibility(View.VISIBLE);
			mCouponEmptyDescTV.setVisibility(View.GONE);
			mCouponCountTV.setText(String.valueOf(couponCount));
		}
		else{
			mCouponCountTV.setVisibility(View.GONE);
			mCouponCountDescTV.setVisibility(View.GONE);
			mCouponEmptyDescTV.setVisibility(View.VISIBLE);
		}
	}

	private void showUserInfo(User user){
		// The avatar is chosen from the ID card number; the phone number is masked, and the
		// username is shown when no phone is set.
		ivPersonalIcon.setImageResource(StringUtils.isFemaleIdCard(user.idCardNo) ?
				R.drawable.personal_icon_woman_logined : R.drawable.personal_icon_man_logined);
		tvTelephone.setText(TextUtils.isEmpty(user.telephone) ? user.username :
				StringUtils.maskPhone(user.telephone));
		// The setup banner stays visible until the ID card is verified and a trade password is
		// set.
		rlBeforeInvest.setVisibility(isAccountComplete() ? View.GONE : View.VISIBLE);
		showVipInfo(user);
	}

	@OnClick(R.id.rl_before_invest)
	public void perfectPersonalInfo(){
		EventTracker.trackEvent(getActivity(), "my_newbie_process");
		//先实名
		if(!UserSession.isIdCardVerified()){
			Intent intent = new Intent(getActivity(), VerifyIdCardActivity.class);
			intent.putExtra("perfect_flag", true);
			startActivity(intent);
		}//再设置交易密码
		else if(!UserSession.hasTradePassword()){
			startActivity(new Intent(getActivity(), SetTradePwdActivity.class));
		}
	}

	@OnClick(R.id.tv_daily_bonus)
	public void checkIn(){
		EventTracker.trackEvent(getActivity(), "my_daily_reward");
		Navigator.openWebPage(getActivity(), getString(R.string.daily_bonus), "https://m2.portal.example/account/points/dailyrewards");
	}

	@OnClick(R.id.iv_personal)
	public void gotoPersonalCenter(){
		Navigator.launch(getActivity(), PersonalCenterActivity.class);
	}

	private void showVipInfo(User user){
		// Level V0 shows the upgrade prompt, and V1 to V5 each get their own icon. Any other level
		// keeps the previous icon but still shows the privilege texts with the expiry date.
		if("V0".equals(user.vip.level)){
			ivVipIcon.setImageResource(R.drawable.icon_novip);
			tvVipInfo.setText(R.string.vip_tips);
			mVipTitleTV.setText(R.string.vip_upgrade);
			mVipDescTV.setText(R.string.vip_upgrade_desc);
		}
		else{
			if("V1".equals(user.vip.level)){
				ivVipIcon.setImageResource(R.drawable.icon_vip1);
			}
			else if("V2".equals(user.vip.level)){
				ivVipIcon.setImageResource(R.drawable.icon_vip2);
			}
			else if("V3".equals(user.vip.level)){
				ivVipIcon.setImageResource(R.drawable.icon_vip3);
			}
			else if("V4".equals(user.vip.level)){
				ivVipIcon.setImageResource(R.drawable.icon_vip4);
			}
			else if("V5".equals(user.vip.level)){
				ivVipIcon.setImageResource(R.drawable.icon_vip5);
			}

			tvVipInfo.setText(getString(R.string.vip_overdue_at, user.vip.overdueDate));
			mVipTitleTV.setText(R.string.vip_privilege);
			mVipDescTV.setText(R.string.vip_privilege_desc);
		}
	}

	private boolean isAccountComplete(){
		return UserSession.isIdCardVerified() && UserSession.hasTradePassword();
	}

	private void showScore(String score){
		//当积分为0时，不显示积分
		if(StringUtils.isBlankString(score) || "0".equals(score)) {
			tvPortfolioNoScore.setVisibility(View.VISIBLE);
			tvPortfolioScore.setVisibility(View.GONE);
			tvPortfolioScoreUnit.setVisibility(View.GONE);
		}else {
			tvPortfolioNoScore.setVisibility(View.GONE);
			tvPortfolioScore.setVisibility(View.VISIBLE);
			tvPortfolioScoreUnit.setVisibility(View.VISIBLE);
			tvPortfolioScore.setText(score);
		}
	}

	@OnClick(R.id.tv_score_account)
	public void gotoScoreAccount(){
		EventTracker.trackEvent(getActivity(), "my_point_account");
		Navigator.openWebPage(getActivity(), getString(R.string.score_account), "https://m2.portal.example/account/points");
	}

	@OnClick(R.id.tv_vip_center)
	public void gotoVipCenter(){
		EventTracker.trackEvent(getActivity(), "my_vip");
		Navigator.openWebPage(getActivity(), getString(R.string.vip_center), "https://m2.portal.example/account/vip");
	}

	@OnClick(R.id.rl_my_coupon)
	public void gotoCouponUI(){
		EventTracker.trackEvent(getActivity(), "my_vouchers");
		Navigator.openIfAppActivity(getActivity(), new Intent(getActivity(), AllVouchersActivity.class));
	}

	@OnClick(R.id.rl_repayment_calendar)
	public void gotoRepaymentCalendar(){
		EventTracker.trackEvent(getActivity(), "my_payment_calendar");
		startActivity(new Intent(getActivity(), RepaymentCalendarActivity.class));
	}

	@OnClick(R.id.rl_score_store)
	public void gotoScoreStore(){
		EventTracker.trackEvent(getActivity(), "my_point_mall");
		Navigator.openWebPage(getActivity(), getString(R.string.score_store), "https://m2.portal.example/club");
	}

	@OnClick(R.id.rl_community)
	public void gotoCommunity(){
		EventTracker.trackEvent(getActivity(), "my_community");
		Navigator.openWebPage(getActivity(), getString(R.string.top_community), "http://ask.portal.example/m/");
	}

	@OnClick(R.id.rl_invitation)
	public void gotoInviteFriend(){
		EventTracker.trackEvent(getActivity(), "my_invite_friend");
		Navigator.openWebPage(getActivity(), getString(R.string.invite_friend), "https://m2.portal.example/topics/recommend");
	}

	@OnClick(R.id.rl_help_center)
	public void gotoHelpCenter(){
		EventTracker.trackEvent(getActivity(), "my_help_center");
		Navigator.openWebPage(getActivity(), getString(R.string.help_center), "https://m2.portal.example/help/center");
	}

	@OnClick(R.id.rl_portfolio)
	public void gotoPortfolio(){
		EventTracker.trackEvent(getActivity(), "my_libra");
		Navigator.openWebPage(getActivity(), getString(R.string.portfolio_title), "https://m2.portal.example/libra/assets");
	}

	@OnClick(R.id.rl_total_asset)
	public void gotoTotalAssetDetail(){
		EventTracker.trackEvent(getActivity(), "my_total_asset");
		Navigator.openWebPage(getActivity(), getString(R.string.asset_analysis), "https://m2.portal.example/account/fund/distribution");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null asset at the tapped position is ignored; the tracked event name ends with the
		// platform's English name.
		PlatformAssetsBean accountAssetDataBean = assetAdapter.getAsset(position);
		if(accountAssetDataBean != null){
			EventTracker.trackEvent(getActivity(), "my_asset_" + accountAssetDataBean.platEnName);
			UrlRouter.openUrl(getActivity(), accountAssetDataBean.uri);
		}
	}

	/**
	 * 格式化各平台资产更新时间
	 * @param updateTime 形如"2016-02-02 02:59:02"
	 *
	 * @return 格式化后的更新时间
	 *            为空时返回空串
	 *            当天：sync_time_today + 时间部分
	 *            其他：去掉年份部分
	 */
	private String formatUpdateTime(String updateTime){
		// For input "YYYY-MM-DD hh:mm:ss": a time from today gives the today label plus
		// "hh:mm:ss", and any other day gives "MM-DD hh:mm:ss".
		String result = "";
		if(StringUtils.isBlankString(updateTime)){
			return result;
		}

		if(DateUtils.isToday(updateTime)){
			// Takes the second space-separated piece, which is the time of day.
			result = getString(R.string.sync_time_today) + updateTime.split(" ")[1];
		}
		else{
			// Drops everything up to and including the first '-', which removes the year.
			result = updateTime.substring(updateTime.indexOf("-") + 1, updateTime.length());
		}

		return result;
	}

	/**
	 * 同步理财数据
	 */
	private void trySyncAssets(){
		// When logged out, nothing happens and the refresh text is left as it was.
		if(UserSession.isLoggedIn()){
			lastSyncTime = AppConfig.getLong(getSyncKey(), 0L);
			currentTime = System.currentTimeMillis();

			String msgKey;
			// A missing timestamp reads as 0, so the very first refresh always syncs. Otherwise, a
			// gap of 270000 ms (4.5 minutes) falls through to the else branch.
			if(currentTime - lastSyncTime > 10 * 60 * 1000){
				//大于10分钟，同步理财数据
				assetService.updateAllPlatformAssets();
				ptrLayout.setCustomRefreshText(getString(R.string.sync_data));
			}
			else{
				long diff = currentTime - lastSyncTime;
				// A gap under one minute gets its own message, with no minute count.
				if(diff < 60 * 1000){
					//待同步时间过短
					msgKey = getString(R.string.sync_too_much_in_one_minute);
				}
				else{
					//大于1分钟，小于10分钟，累计超过多少分钟
					long minuteCount = diff / (60 * 1000);
					msgKey = getString(R.string.sync_too_much_in_ten_minute, String.valueOf(minuteCount));
				}

				ptrLayout.setCustomRefreshText(msgKey);
			}
		}
	}

	/**
	 * The key is per user: the prefix followed by the user id. With no current user, only the bare
	 * prefix is used.
	 */
	private String getSyncKey(){
		User user = UserSession.getCurrentUser();
		return "last_request_time" + (user != null ? user.id : "");
	}
}
