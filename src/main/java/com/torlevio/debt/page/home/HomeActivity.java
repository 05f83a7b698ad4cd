/*
 * Hosts four bottom tabs (recommend, official, platform, personal) as fragments in one container
 * and swaps them by hiding and showing rather than recreating them. Tab clicks, onNewIntent
 * refresh keys and the select* methods all go through switchFragment, which tracks the visible tab
 * in currentFragment. handleMessage reacts to numbered messages by dismissing the loading dialog,
 * running condition guards or navigating. initServices must build the presenters and helpers
 * before initView uses them. initView picks the recommend tab, starts heartbeat polling and fires
 * the startup requests, and onDestroy stops polling and ends the process.
 */
package com.torlevio.debt.page.home;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.platform.bean.AccountStatusBean;
import com.torlevio.debt.presenter.HeartbeatPresenter;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.IdCardPwdCheckCondition;
import com.torlevio.debt.page.action.InvestPlatformCondition;
import com.torlevio.debt.page.action.RechargeCondition;
import com.torlevio.debt.page.asset.official.recharge.RechargeActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeModeSelectionActivity;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.base.ui.BaseFragment;
import com.torlevio.debt.page.home.fragment.OfficialFragment;
import com.torlevio.debt.page.home.fragment.PersonalFragment;
import com.torlevio.debt.page.home.fragment.PlatformFragment;
import com.torlevio.debt.page.home.fragment.RecommendFragment;
import com.torlevio.debt.page.platform.detail.PlatformRegisterActivity;
import com.torlevio.debt.page.user.auth.LoginGuideFragment;
import com.torlevio.debt.page.user.pwd.gesture.GestureEditActivity;
import com.torlevio.debt.page.view.dialog.OperationalActivityDialog;
import com.torlevio.debt.page.view.dialog.RegisterBonusDialog;
import com.torlevio.debt.share.ShareInfo;
import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

/**
 * 首页
 */
public class HomeActivity extends AppBaseActivity {

    /**
     * Set from the enter_type extra in onNewIntent. The values login and register open the gesture
     * edit page, and any other value, including null, falls through to refresh handling.
     */
    private String enterType;
    // 退出应用的间隔时间
    private long backPressInterval = 2000;
    // 上次点击返回键的时间
    private long lastBackPressTime = 0;

    LinearLayout actionBarView;
    // ================================ 底部控件 ================================
    TextView topTitle;

    ImageView topLogo;

    TextView makeMoneyTitle;

    ImageView makeMoneyLogo;

    TextView platformTitle;

    ImageView platformLogo;

    TextView personalTitle;

    ImageView personalLogo;
    // ================================ 页面 ================================
    private BaseFragment currentFragment;
    /**
     * Each tab fragment is created on its first selection and then kept, so switching back reuses
     * the same instance. Only removePersonalFragment drops one of these tab fragments.
     */
    private RecommendFragment recommendFragment;
    private OfficialFragment officialFragment;
    private PlatformFragment platformFragment;
    private PersonalFragment personalFragment;
    /**
     * Null whenever the login prompt is not attached, because hideOverlayPrompt clears the field
     * after removal and showOverlayPrompt then builds a fresh one.
     */
    private LoginGuideFragment overlayPromptFragment;

    // ================================ 业务数据服务 ================================
    private HeartbeatPresenter heartService;
    private PlatformPresenter platService;
    /**
     * Kept so showOperationalActivity can skip showing a second copy while one is still on screen.
     */
    private OperationalActivityDialog operationalActivityDialog;
    // ================================ 启动业务数据服务 ================================
    private AnalyticsHelper analyticsHelper;
    private StartupHelper startupHelper;

    /**
     * 注册红包弹窗
     */
    private RegisterBonusDialog registerBonusDialog;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cases 3, 4, 5, 7, 8208, 8209 and 8210 dismiss the loading dialog first. Cases 6, 773,
        // 775, 779 and 1289 leave it as it is.
        switch (msg.what) {

            case 3:
                dismissLoadingDialog();
                Context context = (Context) msg.obj;
                // Only the guard's blocking UI matters here, so the boolean result is ignored.
                new ConditionGuard(new IdCardPwdCheckCondition(), context).showIfBlocked();
                break;

            case 7:
                dismissLoadingDialog();
                showError((String) msg.obj);
                break;

            case 5:
                dismissLoadingDialog();
                ShareInfo shareInfo = (ShareInfo) msg.obj;

                ConditionGuard guard = new ConditionGuard(new InvestPlatformCondition(), shareInfo.context);
                // 条件满足时加载平台账户状态
                if (!guard.showIfBlocked()) {
                    showLoadingDialog();
                    // Uses the url and title carried in the ShareInfo payload.
                    platService.loadAccountStatus(shareInfo.url, shareInfo.title);
                }
                break;

            case 6:
                Context rechargeContext = (Context) msg.obj;
                // 充值流程监测
                ConditionGuard rechargeGuard = new ConditionGuard(new RechargeCondition(), rechargeContext);

                // A false result means the recharge checks passed. A user with a bound recharge
                // card then goes straight to RechargeActivity, and anyone else first picks a
                // recharge mode.
                if (!rechargeGuard.showIfBlocked()) {
                    // 进入充值页面
                    if (UserSession.isRechargeCardBound()) {
                        Navigator.launch(this, RechargeActivity.class);
                    } else {
                        Navigator.launch(this, RechargeModeSelectionActivity.class);
                    }
                }
                break;

            case 4:
                dismissLoadingDialog();
                Context investContext = (Context) msg.obj;
                // Unlike cases 3 and 5, this calls proceed() on the guard rather than
                // showIfBlocked.
                new ConditionGuard(new InvestPlatformCondition(), investContext).proceed();
                break;

            // ======================================================================== //

            case 1289: // 隐藏登录引导
                hideOverlayPrompt();
                break;

            case 773:
                // 缓存启动页图片
                if (msg.obj != null) {
                    startupHelper.cacheSplashImage(msg);
                }
                break;

            case 775:
                // A null payload is ignored; otherwise StartupHelper checks the name, downloads
                // the patch and applies it.
                if (msg.obj != null) {
                    startupHelper.applyHotfix(msg);
                }
                break;

            case 8208:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    AccountStatusBean data = (AccountStatusBean) msg.obj;
                    // Passes the platform's Chinese name, encoded data and url from the
                    // account-status result to openPostWebView.
                    Navigator.openPostWebView(this, data.platCnName, data.encodedData, data.url);
                }
                break;

            case 779:
                // showOperationalActivity itself limits the dialog to once per day and to times
                // when no other dialog is showing.
                showOperationalActivity();
                break;

            case 8209:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    AccountStatusBean platData = (AccountStatusBean) msg.obj;
                    // Reads the register and bind urls from the nested data object, so an 8209
                    // payload must carry a non-null data.
                    openPlatformRegister(platData.platEnName, platData.platCnName, platData.data.regAccountUrl, platData.data.bindAccountUrl);
                }
                break;

            case 8210:
                dismissLoadingDialog();
                showError((String) msg.obj);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 手势密码跳转页面点击事件
     *
     * @param type
     */
    private void openGestureEdit(String type) {
        Intent intent = new Intent(this, GestureEditActivity.class);
        // The type (login or register) is forwarded as the enter_type extra.
        intent.putExtra("enter_type", type);
        startActivityForResult(intent, 1);
    }

    /**
     * 设置底部tabbar的icon，显示未按下状态
     */
    private void resetTabIcons() {
        // Every select* method calls this first and then recolours only its own tab, so exactly
        // one tab looks selected.
        topLogo.setBackgroundResource(R.drawable.icon_recommend_normal);
        makeMoneyLogo.setBackgroundResource(R.drawable.icon_official_normal);
        platformLogo.setBackgroundResource(R.drawable.icon_platform_normal);
        personalLogo.setBackgroundResource(R.drawable.icon_personal_normal);

        // icon下面的字体颜色
        int normalTabColor = getResources().getColor(R.color.tabbar_normal);
        topTitle.setTextColor(normalTabColor);
        makeMoneyTitle.setTextColor(normalTabColor);
        platformTitle.setTextColor(normalTabColor);
        personalTitle.setTextColor(normalTabColor);
    }

    /**
     * 切换fragment显示
     *
     * @param targetFragment
     */
    private void switchFragment(BaseFragment targetFragment) {
        FragmentManager fm = getSupportFragmentManager();
        // The first call attaches the fragment directly. Later calls hide the old fragment and
        // then either show the new one or attach it, so each tab's fragment stays alive after its
        // first use.
        if (currentFragment == null) {
            // 动态添加第一个fragment
            fm.beginTransaction().add(R.id.main_container, targetFragment).commitAllowingStateLoss();
            currentFragment = targetFragment;
        } else {
            // 隐藏当前显示的fragment
            fm.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            // 显示当前点击的fragment
            if (targetFragment != null && targetFragment.isAdded()) {
                // A fragment that is already added is only shown, which keeps its existing view.
                fm.beginTransaction().show(targetFragment).commitAllowingStateLoss();
            } else {
                // Reached when the fragment is not yet added, for example on a first visit or
                // after removePersonalFragment. A remove is committed before the add, each in its
                // own transaction.
                fm.beginTransaction().remove(targetFragment).commitAllowingStateLoss();
                fm.beginTransaction().add(R.id.main_container, targetFragment).commitAllowingStateLoss();
            }
            // onResume refreshes whatever this points to, and the next switch hides it.
            currentFragment = targetFragment;

            // 切换到推荐页时发送更新消息
            if (currentFragment instanceof RecommendFragment) {
                MessageManager.getInstance().sendMessage(257);
            }


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // Relies on initServices having run first, because heartService, analyticsHelper and
        // startupHelper are used below without null checks.
        super.initView();
        setPageStatisticsEnabled(false);

        // 检测手势密码操作
        startupHelper.verifyGestureLock();
        // 获取控件
        actionBarView = (LinearLayout) findViewById(R.id.action_bar_view);
        topTitle = (TextView) findViewById(R.id.top_title);
        topLogo = (ImageView) findViewById(R.id.top_logo);
        // 理财
        makeMoneyTitle = (TextView) findViewById(R.id.makemoney_title);
        makeMoneyLogo = (ImageView) findViewById(R.id.makemoney_logo);

        platformTitle = (TextView) findViewById(R.id.platform_title);
        platformLogo = (ImageView) findViewById(R.id.platform_logo);
        personalTitle = (TextView) findViewById(R.id.personal_title);
        personalLogo = (ImageView) findViewById(R.id.personal_logo);
        // 添加监听
        findViewById(R.id.top_borrow_view).setOnClickListener(this);
        findViewById(R.id.all_borrows_view).setOnClickListener(this);
        findViewById(R.id.platform_home_view).setOnClickListener(this);
        findViewById(R.id.personal_view).setOnClickListener(this);
        // 在主页显示之后，显示推荐标的页面
        selectRecommend();
        // 启动轮询功能
        heartService.startPolling(1000L);
        // 统计初始化
        analyticsHelper.configureAnalytics();
        // 显示领取红包的dialog
        showRegisterBonus();
        // 远程数据服务初始化
        startupHelper.initServices();
    }

    @Override
    protected void initServices() {
        super.initServices();
        // The presenters come from ServiceLocator while the two helpers wrap this activity;
        // initView depends on all four being set.
        heartService = ServiceLocator.get(HeartbeatPresenter.class);
        platService = ServiceLocator.get(PlatformPresenter.class);
        analyticsHelper = new AnalyticsHelper(this);
        startupHelper = new StartupHelper(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra leaves enterType null, which takes the refresh branch below.
        enterType = intent.getStringExtra("enter_type");
        if ("login".equals(enterType)) {
            openGestureEdit(enterType);
        } else if ("register".equals(enterType)) {
            // After registration the login prompt is shown first, and it hides itself if the
            // session is already logged in. The gesture edit page opens after that.
            showOverlayPrompt();
            openGestureEdit(enterType);
        } else {
            handleRefreshIntent(intent);
        }
    }

    private void handleRefreshIntent(Intent intent) {
        // 类型不同，显示不同的tab
        String refreshKey = intent.getStringExtra("refresh_key");
        // The refresh_key picks the tab. For example, refresh_platform with default_page 2 shows
        // the platform tab and then its sub-tab 2, while an unknown or missing key changes
        // nothing.
        if ("refresh_recommend_after_logout".equals(refreshKey)) {
            selectRecommend();
            // After logout the personal fragment is dropped, so the next visit builds a new
            // instance instead of reusing the old one.
            removePersonalFragment();
        } else if ("refresh_recommend".equals(refreshKey)) {
            selectRecommend();
        } else if ("refresh_invest".equals(refreshKey)) {
            selectOfficial();
            // selectOfficial creates officialFragment if needed, so it is non-null here;
            // default_page falls back to 0.
            officialFragment.selectTab(intent.getIntExtra("default_page", 0));
        } else if ("refresh_platform".equals(refreshKey)) {
            selectPlatform();
            platformFragment.selectTab(intent.getIntExtra("default_page", 0));
        } else if ("refresh_personal".equals(refreshKey)) {
            selectPersonal();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.top_borrow_view: // 推荐标的
                selectRecommend();
                break;
            case R.id.platform_home_view: // 平台
                selectPlatform();
                break;
            case R.id.all_borrows_view: // 分散投
                selectOfficial();
                break;
            case R.id.personal_view: // 个人
                selectPersonal();
                break;
        }
    }


    /**
     * 点击推荐标
     */
    public void selectRecommend() {
        // Each select* method logs an event, resets the icons, highlights its own tab and switches
        // fragments. All of them except selectPersonal also hide the login prompt.
        EventTracker.trackEvent(this, "recommend_root");
        resetTabIcons();
        hideOverlayPrompt();
        // 推荐标的-选中
        topLogo.setBackgroundResource(R.drawable.icon_recommend_selected);
        topTitle.setTextColor(getResources().getColor(R.color.common_tzj_color));
        if (recommendFragment == null) {
            recommendFragment = new RecommendFragment();
        }
        switchFragment(recommendFragment);
    }

    /**
     * 分散投
     */
    public void selectOfficial() {
        EventTracker.trackEvent(this, "debt_root");
        resetTabIcons();
        hideOverlayPrompt();

        makeMoneyLogo.setBackgroundResource(R.drawable.icon_official_selected);
        makeMoneyTitle.setTextColor(getResources().getColor(R.color.common_tzj_color));

        if (officialFragment == null) {
            officialFragment = new OfficialFragment();
        }
        switchFragment(officialFragment);
        MessageManager.getInstance().sendMessage(527);
    }

    /**
     * 平台
     */
    public void selectPlatform() {
        EventTracker.trackEvent(this, "platform_root");
        resetTabIcons();
        hideOverlayPrompt();

        platformLogo.setBackgroundResource(R.drawable.icon_platform_selected);
        platformTitle.setTextColor(getResources().getColor(R.color.common_tzj_color));

        if (platformFragment == null) {
            platformFragment = new PlatformFragment();
        }
        switchFragment(platformFragment);
        MessageManager.getInstance().sendMessage(8215);
    }

    /**
     * 个人
     */
    public void selectPersonal() {
        EventTracker.trackEvent(this, "asset_root");
        resetTabIcons();

        personalLogo.setBackgroundResource(R.drawable.icon_personal_selected);
        personalTitle.setTextColor(getResources().getColor(R.color.common_tzj_color));

        if (personalFragment == null) {
            personalFragment = new PersonalFragment();
        }
        switchFragment(personalFragment);
        // Personal is the only tab that shows the login prompt; for a logged-in user
        // showOverlayPrompt just hides it.
        showOverlayPrompt();
        MessageManager.getInstance().sendMessage(1314);
    }

    @Override
    protected boolean isTopBarEnabled() {
        return false;
    }

    // ======================================================================== //

    /**
     * 显示登录引导页面
     */
    private void showOverlayPrompt() {
        // 如果已经登录，不显示引导页面
        if (UserSession.isLoggedIn()) {
            hideOverlayPrompt();
        } else {
            // When the user is not logged in, a missing prompt fragment is created and added, and
            // an existing added one is shown. An existing one that is not added leaves the
            // transaction empty.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (overlayPromptFragment == null) {
                overlayPromptFragment = new LoginGuideFragment();
                ft.add(R.id.overlay_prompt_view, overlayPromptFragment);
            } else {
                if (overlayPromptFragment.isAdded()) {
                    ft.show(overlayPromptFragment);
                }
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏引导页面
     */
    private void hideOverlayPrompt() {
        // Removes the prompt only when it is attached, and nulling the field forces a new
        // LoginGuideFragment on the next showOverlayPrompt.
        if (overlayPromptFragment != null && overlayPromptFragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(overlayPromptFragment).commitAllowingStateLoss();
            overlayPromptFragment = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No tab has been selected yet, so there is nothing to refresh.
        if (currentFragment == null) {
            return;
        }

        // The personal tab reloads through loadData, and every other tab uses onRefresh.
        if (currentFragment instanceof PersonalFragment) {
            ((PersonalFragment) currentFragment).loadData();
        } else {
            currentFragment.onRefresh();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                // 退出应用
                long currentTime = System.currentTimeMillis();
                // Two back presses within backPressInterval exit the app. For example, a press at
                // 10000 ms with lastBackPressTime 0 shows the toast and stores 10000. A second
                // press at 11500 ms is only 1500 ms later, under 2000, so it finishes. A press at
                // 12500 ms instead would show the toast again.
                if (currentTime - lastBackPressTime >= backPressInterval) {
                    showToast(R.string.exit_app);
                    lastBackPressTime = currentTime;
                } else {
                    finish();
                }
            }
        }
        // Back is always reported as handled, so a single press never triggers the default back
        // behaviour; other keys go to the superclass.
        return KeyEvent.KEYCODE_BACK == keyCode || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Polling is stopped before restartProcess, because that call ends by killing the process
        // and nothing after it runs.
        super.onDestroy();
        // 关闭定时服务
        heartService.stopPolling();
        // 结束进程
        startupHelper.restartProcess();
    }

    /**
     * 移除个人界面
     */
    private void removePersonalFragment() {
        // There is nothing to remove if the personal tab was never opened or was already removed.
        if (personalFragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().remove(personalFragment).commitAllowingStateLoss();
        personalFragment = null;
    }

    private void openPlatformRegister(String platEnName, String platCnName, String regUrl, String bindUrl) {
        // Passes the platform names and both urls to PlatformRegisterActivity as extras under
        // fixed keys.
        Intent intent = new Intent(this, PlatformRegisterActivity.class);
        intent.putExtra("platEnName", platEnName);
        intent.putExtra("platCnName", platCnName);
        intent.putExtra("regUrl", regUrl);
        intent.putExtra("bindUrl", bindUrl);
        startActivity(intent);
    }

    /**
     * 显示注册红包，只显示一次。
     */
    private void showRegisterBonus() {
        // The show_register_bonus flag stays false until the dialog has been shown. It is set to
        // true right after show, so later calls skip the dialog.
        if (!AppConfig.getBoolean("show_register_bonus", false)) {
            if (registerBonusDialog == null) {
                registerBonusDialog = new RegisterBonusDialog(this);
                // Touching outside the dialog does not dismiss it.
                registerBonusDialog.setCanceledOnTouchOutside(false);
            }
            EventTracker.trackEvent(this, "register_dialog_init");
            registerBonusDialog.show();
            AppConfig.put("show_register_bonus", true);
        }

    }


    private void showOperationalActivity() {


        // 1 判断是否有弹窗正在显示
        if (registerBonusDialog != null && registerBonusDialog.isShowing()) {
            return;
        }
        if (operationalActivityDialog != null && operationalActivityDialog.isShowing()) {
            return;
        }
        // 2 判断当天是否已经展示过
        String operationalActivityDialogShowDataString = AppConfig.getString("operation_activity_show_data");
        // The dialog shows when no date is stored or the stored date is not today. For example, a
        // stored string for yesterday shows it and writes today's date, while today's string skips
        // it.
        if (StringUtils.isBlankString(operationalActivityDialogShowDataString) || !DateUtils.isToday(operationalActivityDialogShowDataString)) {
            // 3 展示dialog
            String operationalActivityDialogImgUrlString = AppConfig.getString("operational_activity_img_url");
            String operationalActivityDialogLinkUrlString = AppConfig.getString("operational_activity_link_url");
            // A new dialog is built each time, using the image and link urls read from AppConfig.
            operationalActivityDialog = new OperationalActivityDialog(this, operationalActivityDialogImgUrlString, operationalActivityDialogLinkUrlString);
            operationalActivityDialog.setCanceledOnTouchOutside(false);
            operationalActivityDialog.show();
            AppConfig.put("operation_activity_show_data", DateUtils.todayString());
        }
    }

}
