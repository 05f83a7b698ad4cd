package com.torlevio.debt.page.home.fragment;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.config.bean.Banner;
import com.torlevio.debt.api.config.bean.BannerListBean;
import com.torlevio.debt.api.config.bean.TradeStatsBean;
import com.torlevio.debt.api.message.bean.UnreadMsgCountBean;
import com.torlevio.debt.api.platform.bean.BidBean;
import com.torlevio.debt.api.platform.a.BidInfo;
import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.debt.api.transfer.model.RecommendedData;
import com.torlevio.debt.api.user.bean.TaskBean;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.InvestPlatformCondition;
import com.torlevio.debt.page.base.ui.PtrFragment;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.official.featured.OfficialBorrowsAdapter;
import com.torlevio.debt.page.platform.bid.PlatformBidAdapter;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.user.message.MessageCategoryActivity;
import com.torlevio.debt.page.user.register.RegFetchVerifyCodeActivity;
import com.torlevio.debt.page.view.ListViewForScrollView;
import com.torlevio.debt.presenter.BorrowPresenter;
import com.torlevio.debt.presenter.ConfigPresenter;
import com.torlevio.debt.presenter.MessageService;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.router.UrlRouter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 首页-推荐/投资
 */
public class RecommendFragment extends PtrFragment implements AdapterView.OnItemClickListener, BGABanner.Adapter, BGABanner.Delegate {

    /**
     * 顶部banner
     */
    @BindView(R.id.top_banner)
    BGABanner mTopBannersView;

    /**
     * 中部banner
     */
    @BindView(R.id.center_banner)
    BGABanner mCenterBannersView;

    @BindView(R.id.tv_center_banner_margin)
    TextView mCenterBannersMarginTV;

    @BindView(R.id.msg_center)
    View mMsgCenter;

    @BindView(R.id.unread_msg_tag)
    View mUnReadMsgTag;

    @BindView(R.id.tv_unread_msg_count)
    TextView tvUnReadMsgCount;

    /**
     * 推荐官方标的
     */
    @BindView(R.id.lv_recommend_official_borrow)
    ListViewForScrollView mOfficialBorrowLV;

    /**
     * 推荐平台标的
     */
    @BindView(R.id.lv_recommend_platform_bid)
    ListViewForScrollView mPlatformBidLV;

    /**
     * 查看更多平台标的
     */
    @BindView(R.id.rl_recommend_platform_bid)
    RelativeLayout mPlatformBidRL;

    /**
     * 查看更多官方标的
     */
    @BindView(R.id.rl_recommend_official_borrow)
    RelativeLayout mOfficialBorrowRL;

    /**
     * 成交总额
     */
    @BindView(R.id.tv_total_volume_stats)
    TextView mTotalVolumeTV;

    /**
     * 成交总额文案
     */
    @BindView(R.id.tv_total_volume_stats_text)
    TextView mTotalVolumeLabelTV;

    @BindView(R.id.tv_task_title)
    TextView mTaskTitleTV;

    @BindView(R.id.tv_task_desc)
    TextView mTaskDescTV;

    @BindView(R.id.btn_goto)
    Button mGotoBtn;

    @BindView(R.id.ll_top_guide)
    LinearLayout mTopGuideLL;

    /**
     * 推荐平台标的
     */
    private PlatformBidAdapter platformBidAdapter;

    /**
     * 推荐官方标的
     */
    private OfficialBorrowsAdapter officialBorrowAdapter;

    private BorrowPresenter borrowService;

    private ConfigPresenter configService;

    private MessageService messageService;

    private BidBean selectedBid;

    private PlatformPresenter investService;

    private UserPresenter userService;

    private ConditionGuard clickGuard;

    private TaskBean currentTask;

    private Logger logger = LoggerFactory.getLogger(RecommendFragment.class);

    /**
     * Handles results posted by the presenters. Each case casts msg.obj to one type, so any sender
     * of that code must post that same type.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages can arrive after the fragment is detached. Without this check, view updates and
        // getString would run with no host.
        if (!isAdded()) {
            return;
        }
        switch (msg.what) {
            case 538: // 已获取首页推荐数据
                // Ends the pull-to-refresh spinner even when the message carries no data.
                ptrLayout.refreshComplete();
                if (msg.obj != null) {
                    renderHomeData((RecommendedData) msg.obj);
                }
                break;
            case 777:// 已获取stats数据
                if (msg.obj != null) {
                    TradeStatsBean stats = (TradeStatsBean) msg.obj;
                    mTotalVolumeTV.setText(stats.totalVolumeDesc);
                    mTotalVolumeLabelTV.setText(stats.totalVolumeLabel);
                }

                break;
            case 769:
                BannerListBean bannerListBean = (BannerListBean) msg.obj;
                // A null or empty list leaves the top banner showing whatever it already had.
                if (bannerListBean.datalist != null && bannerListBean.datalist.size() > 0) {
                    mTopBannersView.setAdapter(this);
                    mTopBannersView.setData(bannerListBean.datalist, null);
                }
                break;
            case 778:
                showErrorMessage((String) msg.obj);
                break;
            // Reloads everything the page pulls on a manual pull-to-refresh.
            case 257:
                onRefresh();
                break;
            case 6149:
                if (msg.obj != null) {
                    renderTaskGuide((List<TaskBean>) msg.obj);
                }

                break;
            case 6150:
                showErrorMessage((String) msg.obj);
                break;
            // These three codes all trigger the same reload.
            case 8208:
            case 8209:
            case 8210:
                dismissLoadingDialog();
                onRefresh();
                break;
            case 5121:
                UnreadMsgCountBean countBean = (UnreadMsgCountBean) msg.obj;
                int count = countBean.count;
                // The tag hides at zero or below. The label is capped: 99 shows "99", while 100 or
                // more shows the omission string.
                mUnReadMsgTag.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                tvUnReadMsgCount.setText(count < 100 ? String.valueOf(count) : getString(R.string.msg_count_omission));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ptrLayout.setRefreshEnabled(true);
        // Built once per view. onUserInfoLoaded consults it before loading the account status for
        // a bid.
        clickGuard = new ConditionGuard(new InvestPlatformCondition(), getActivity());
        mOfficialBorrowLV.setOnItemClickListener(this);
        mPlatformBidLV.setOnItemClickListener(this);
        mTopBannersView.setDelegate(this);
        mCenterBannersView.setDelegate(this);
        // Both adapters are created here but attached to their lists only on first render.
        platformBidAdapter = new PlatformBidAdapter(getActivity());
        officialBorrowAdapter = new OfficialBorrowsAdapter(new ArrayList<>(), getActivity());
        ptrLayout.setCustomRefreshText(AppConfig.getConfig("pull_refresh_recommend"));
        initBanners();
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.tabbar_top);
    }

    @Override
    protected void initServices() {
        super.initServices();
        borrowService = ServiceLocator.get(BorrowPresenter.class);
        configService = ServiceLocator.get(ConfigPresenter.class);
        messageService = ServiceLocator.get(MessageService.class);
        investService = ServiceLocator.get(PlatformPresenter.class);
        userService = ServiceLocator.get(UserPresenter.class);
    }

    @Override
    protected boolean isTopBarEnabled() {
        return false;
    }

    /**
     * The unread count is fetched only for logged-in users; logged-out users just have the tag
     * hidden. Config, banners, stats and tasks reload either way.
     */
    @Override
    public void onRefresh() {
        if (UserSession.isLoggedIn()) {
            messageService.queryUnreadCount();
        } else {
            mUnReadMsgTag.setVisibility(View.GONE);
        }
        configService.fetchGlobalConfig();
        configService.fetchOperationalConfig();
        configService.fetchBannerList();
        borrowService.loadRecommended();
        userService.fetchNewbieTasks();
    }

    /**
     * Binds one banner page. Only Banner models get their image loaded; any other model leaves the
     * view untouched.
     */
    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        if (model instanceof Banner) {
            Banner bannerInfo = (Banner) model;
            ImageDisplayer.getInstance().displayUrl(bannerInfo.imageUrl, (ImageView) itemView);
        }
    }

    /**
     * Every tap is tracked, but only a Banner model opens its linkUrl.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        EventTracker.trackEvent(getActivity(), "recommend_banner_item");
        if (model instanceof Banner) {
            Banner bannerInfo = (Banner) model;
            UrlRouter.openUrl(getActivity(), bannerInfo.linkUrl);
        }

    }

    /**
     * Only the two recommend lists react here; any other parent id is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_recommend_platform_bid:
                onPlatformBidClick(position);
                break;
            case R.id.lv_recommend_official_borrow:
                onOfficialBorrowClick(position);
                break;
            default:
                break;
        }
    }

    /**
     * recommendedData must be non-null; handleMessage checks msg.obj before calling this.
     */
    private void renderHomeData(RecommendedData recommendedData) {
        renderOfficialBorrows(recommendedData.borrows);
        renderPlatformBids(recommendedData.platforms);
        renderCenterBanners(recommendedData.banners);
    }

    @OnClick(R.id.msg_center)
    public void gotoMsgCenter() {
        EventTracker.trackEvent(getActivity(), "recommend_msgcenter");
        Intent intent = new Intent(getActivity(), MessageCategoryActivity.class);
        Navigator.openIfLoggedIn(getActivity(), intent);
    }

    /**
     * 点击平台标的
     */
    private void onPlatformBidClick(int position) {
        EventTracker.trackEvent(getActivity(), "recommended_platform_bids");
        // A logged-out tap only prompts for login, and the bid is not remembered.
        if (!UserSession.isLoggedIn()) {
            ((BaseActivity) getActivity()).showToast(R.string.go_to_login);
            Navigator.launch(getActivity(), LoginActivity.class);
        } else {
            showLoadingDialog();
            // Kept in a field so onUserInfoLoaded can later load the account status for this bid.
            selectedBid = platformBidAdapter.getItem(position);
            requestUserInfo();
        }
    }

    /**
     * 点击官方标的
     */
    private void onOfficialBorrowClick(int position) {
        BorrowItem item = (BorrowItem) officialBorrowAdapter.getItem(position);
        // activityType 100 opens the fixed current-detail page and ignores borrowId.
        if (item.activityType == 100) {
            EventTracker.trackEvent(getActivity(), "recommended_debt_current");
            Navigator.openWebPage(getActivity(), "", "https://m2.lendapp.example/debt/current/detail");
        } else {
            // tagType must be empty or an integer; a non-numeric value makes parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(item.tagType) && Integer.parseInt(item.tagType) == -1) { // 新手标
                EventTracker.trackEvent(getActivity(), "recommended_debt_newbie");
            } else {
                EventTracker.trackEvent(getActivity(), "recommended_debt_bids");
            }
            Navigator.openWebPage(getActivity(), "", "https://m2.lendapp.example/debt/borrows/detail/" + item.borrowId);
        }
    }

    @Override
    protected void onUserInfoLoaded() {
        super.onUserInfoLoaded();
        // Status loads only when the guard lets the user through and a platform bid was tapped
        // earlier.
        if (!clickGuard.showIfBlocked() && selectedBid != null) {
            investService.loadAccountStatus(selectedBid.investUniqueId, selectedBid.platEnName);
        }
    }

    /**
     * 查看更多平台标的
     */
    @OnClick(R.id.rl_recommend_platform_bid)
    public void showMorePlatformBid() {
        EventTracker.trackEvent(getActivity(), "recommend_platform_bid_more");
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // The platform list passes refresh_platform under refresh_key; the official list passes
        // refresh_invest through Navigator instead.
        intent.putExtra("refresh_key", "refresh_platform");
        startActivity(intent);
    }

    /**
     * 查看更多官方标的
     */
    @OnClick(R.id.rl_recommend_official_borrow)
    public void showMoreOfficialBorrow() {
        EventTracker.trackEvent(getActivity(), "recommend_tzjproduct_more");
        Navigator.openHomeWithRefreshKey(getActivity(), "refresh_invest");
    }

    /**
     * 渲染平台标的
     */
    private void renderPlatformBids(List<BidInfo> bids) {
        // The adapter is attached once; later renders only replace its data.
        if (mPlatformBidLV.getAdapter() == null) {
            mPlatformBidLV.setAdapter(platformBidAdapter);
        }
        platformBidAdapter.setBids(bids);
    }

    /**
     * 渲染官方标的
     */
    private void renderOfficialBorrows(List<BorrowItem> items) {
        if (mOfficialBorrowLV.getAdapter() == null) {
            mOfficialBorrowLV.setAdapter(officialBorrowAdapter);
        }
        officialBorrowAdapter.replaceItems(items);
    }

    private void renderCenterBanners(List<Banner> banners) {
        // A null or empty list hides the banner and its spacing text together.
        if (banners != null && banners.size() != 0) {
            mCenterBannersMarginTV.setVisibility(View.VISIBLE);
            mCenterBannersView.setVisibility(View.VISIBLE);
            // Auto-play is on only with more than one page; a single banner stays still.
            if (banners.size() > 1) {
                mCenterBannersView.setAutoPlayAble(true);
            } else {
                mCenterBannersView.setAutoPlayAble(false);
            }
            mCenterBannersView.setAdapter(this);
            mCenterBannersView.setData(banners, null);
        } else {
            mCenterBannersMarginTV.setVisibility(View.GONE);
            mCenterBannersView.setVisibility(View.GONE);
        }
    }

    private void initBanners() {
        // Posted so each runnable runs on the UI thread after the banner views are attached.
        mTopBannersView.post(new TopBannerLayoutRunnable(this));
        mCenterBannersView.post(new CenterBannerLayoutRunnable(this));
    }

    /**
     * 渲染引导任务
     */
    private void renderTaskGuide(List<TaskBean> taskBeans) {
        // While any task is unfinished, the guide card replaces the top banner. An empty list, or
        // one where every task is finished, restores the banner.
        if (taskBeans.size() > 0) {
            // Reset first, so a task from an earlier response is not kept once every task is
            // finished.
            currentTask = null;
            mTopBannersView.setVisibility(View.GONE);
            mTopGuideLL.setVisibility(View.VISIBLE);
            for (int i = 0; i < taskBeans.size(); i++) {
                TaskBean taskBean = taskBeans.get(i);
                // Picks the first unfinished task in list order: for [done, open, open], the
                // second task is shown.
                if (!taskBean.finished) {
                    currentTask = taskBean;
                    break;
                }
            }
            if (currentTask != null) {
                // Title and description are parsed as HTML; statusText is set as plain text.
                mTaskTitleTV.setText(Html.fromHtml(currentTask.title));
                mTaskDescTV.setText(Html.fromHtml(currentTask.desc));
                mGotoBtn.setText(currentTask.statusText);
            } else {
                mTopBannersView.setVisibility(View.VISIBLE);
                mTopGuideLL.setVisibility(View.GONE);
            }
        } else {
            mTopBannersView.setVisibility(View.VISIBLE);
            mTopGuideLL.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_goto)
    public void gotoTask() {
        // Does nothing without a current task or when its uri is empty.
        if (currentTask != null && !TextUtils.isEmpty(currentTask.uri)) {
            // Only these two URIs get their own tracking event; any other uri opens untracked.
            if ("lendapp://register".equals(currentTask.uri)) {
                EventTracker.trackEvent(getActivity(), "task_register");
            } else if ("lendapp://my/settings/bankcard".equals(currentTask.uri)) {
                EventTracker.trackEvent(getActivity(), "task_bankcard");
            }
            UrlRouter.openUrl(getActivity(), currentTask.uri);
        }
    }

    @OnClick(R.id.tv_view_detail)
    public void viewDetail() {
        // Logged-in users see the task details page; everyone else goes straight to registration.
        if (UserSession.isLoggedIn()) {
            EventTracker.trackEvent(getActivity(), "recommended_task_detail");
            Navigator.openWebPage(getActivity(), getString(R.string.novice_task), "https://m2.lendapp.example/home/newuser/tasks");
        } else {
            EventTracker.trackEvent(getActivity(), "task_detail_register");
            Navigator.launch(getActivity(), RegFetchVerifyCodeActivity.class);
        }

    }

    @OnClick(R.id.ll_quick_guide)
    public void gotoQuickGuide() {
        EventTracker.trackEvent(getActivity(), "recommended_about_tzj");
        Navigator.openWebPage(getActivity(), getString(R.string.quick_guide), "https://m2.lendapp.example/home/newuser/guide");
    }

    @OnClick(R.id.iv_recommend_bottom_banner)
    public void gotoMarketPage() {
        EventTracker.trackEvent(getActivity(), "recommended_banner");
        // The link is read from AppConfig, so the target follows configuration.
        UrlRouter.openUrl(getActivity(), AppConfig.getConfig("recommend_bottom_banner_link_url"));
    }

}
