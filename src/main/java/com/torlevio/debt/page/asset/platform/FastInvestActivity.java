/*
 * Shows one platform's account on a single screen: platform details, four navigation tiles, an
 * asset summary, a list of asset rows and two action buttons. Taps on any of these open either an
 * in-app screen or a web page. initTopBar asks the presenter for platform base info and account
 * bind status. Results come back as numbered Message codes in handleMessage, which passes each
 * bean to a show* method. Message 8265 carries an AccountStatusBean: it builds the shared static
 * WebView, posts login data to it, and reloads the assets. A tapped http or https link then waits
 * in checkSsoAndOpen until that WebView's client has loaded the summary's destUrl, after which
 * jumpToUri launches SpecialWebViewActivity.
 */
package com.torlevio.debt.page.asset.platform;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.bean.AccountStatusBean;
import com.torlevio.debt.api.platform.bean.CustomItemEntity;
import com.torlevio.debt.api.platform.bean.FastInvestBean;
import com.torlevio.debt.api.platform.bean.PlatformBaseInfoBean;
import com.torlevio.debt.router.UrlRouter;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.ListViewForScrollView;
import com.torlevio.debt.page.view.PlatformAssetItemView;
import com.torlevio.debt.page.view.TZJWebView;
import com.torlevio.debt.page.view.dialog.SafeDismissDialog;
import com.torlevio.debt.page.web.CustomWebViewClient;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers this screen under the router name "fastinvest". Links with the exampleapp scheme are
 * opened through the same router in openUri.
 */
@Router({"fastinvest"})
public class FastInvestActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(value = R.id.iv_platform_logo)
    ImageView       ivPlatformLogo;
    //风险等级

    @BindView(value = R.id.tv_safe_level)
    TextView        tvSafeLevel;
    @BindView(value = R.id.ll_fast_invest_area)
    LinearLayout    llFastInvest;

    @BindView(value = R.id.tv_tag_one)
    TextView        tvTagOne;
    @BindView(value = R.id.tv_tag_two)
    TextView        tvTagTwo;

    @BindView(value = R.id.tv_tag_one_divider)
    TextView        tvTagOneDivider;
    @BindView(value = R.id.tv_tag_two_divider)
    TextView        tvTagTwoDivider;
    @BindView(value = R.id.tv_desc)
    TextView        tvDesc;

    @BindView(value = R.id.tv_formula)
    TextView        tvFormula;
    @BindView(value = R.id.tv_total_asset)
    TextView        tvTotalAsset;
    @BindView(value = R.id.tv_update_time)
    TextView        tvUpdateTime;

    @BindView(value = R.id.lv_account_asset)
    ListViewForScrollView      lvAccountAsset;

    @BindView(value = R.id.ll_bottom_button)
    LinearLayout    llBottomButton;

    @BindView(value = R.id.btn_left)
    Button          btnLeft;
    @BindView(value = R.id.btn_right)
    Button          btnRight;

    @BindView(value = R.id.tv_middle_title)
    TextView        tvMiddleTitle;

    @BindView(value = R.id.rl_invest_tips)
    RelativeLayout  rlInvestTips;
    //温馨提醒,链接地址需要从接口获取
    @BindView(value = R.id.tv_invest_tips)
    TextView        tvInvestTips;

    @BindView(value = R.id.ll_platform_assetinfo_area)
    LinearLayout llPlatformAssetInfoArea;

    //刷新
    @BindView(value = R.id.iv_refresh)
    ImageView       ivRefresh;
    @BindView(value = R.id.platform_asset_item_one)
    PlatformAssetItemView   platformAssetItemViewOne;
    @BindView(value = R.id.platform_asset_item_two)
    PlatformAssetItemView   platformAssetItemViewTwo;

    @BindView(value = R.id.platform_asset_item_three)
    PlatformAssetItemView   platformAssetItemViewThree;

    @BindView(value = R.id.platform_asset_item_four)
    PlatformAssetItemView   platformAssetItemViewFour;

    // The four tile views in screen order. showNavs fills them by index from navs, and each tile
    // click passes that same index to openNav, so list order must match tile order.
    private List<PlatformAssetItemView> assetItemViews;

    // Obtained from ServiceLocator in initServices. Its load calls return nothing here; their
    // results are consumed in handleMessage.
    private PlatformPresenter investService;
    // Built by showItems. onItemClick reads row entities from it by list position.
    private FastInvestRowAdapter rowAdapter;

    // The last asset bean shown. It stays null until message 8267 brings a non-null bean, so
    // openNav, openButton and http links in openUri do nothing before then.
    private FastInvestBean fastInvestInfo;
    // Set by showPlatformInfo. The tips and detail click handlers check it for null because those
    // taps can come before base info loads.
    private PlatformBaseInfoBean platformInfo;
    // Created on first use by either show method and reused for every later show, so the activity
    // has one dialog instance.
    private SafeDismissDialog loadingDialog;
    // Platform key from the intent extra "platEnName". Every presenter call passes it, and
    // initTopBar requests nothing when it is empty.
    private String platEnName;

    //登陆状态定时检测器
    private CountDownTimer ssoCheckTimer;
    //WebView容器
    public static TZJWebView webView;
    // Display name from base info. It is used as the title and forwarded to
    // SpecialWebViewActivity, and is null if base info never arrived.
    private String platCnName;
    Logger logger = LoggerFactory.getLogger("FastInvestActivity");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_invest;
    }

    @Override
    protected void initTopBar() {
        // Uses investService and platEnName, so initServices and handleIntent must already have
        // run. assetItemViews must be filled before any showNavs call.
        super.initTopBar();
        EventTracker.trackEvent(FastInvestActivity.this, "fastinvest_init");
        lvAccountAsset.setOnItemClickListener(this);
        assetItemViews = new ArrayList<>();

        assetItemViews.add(platformAssetItemViewOne);
        assetItemViews.add(platformAssetItemViewTwo);
        assetItemViews.add(platformAssetItemViewThree);
        assetItemViews.add(platformAssetItemViewFour);

        // The dialog goes up before any request. Only messages 8, 8266, 8267 and 8268 dismiss it;
        // base info (8269) alone leaves it showing.
        showLoadingDialog();
        if(!TextUtils.isEmpty(platEnName)) {
            investService.loadPlatformBaseInfo(platEnName);
            investService.loadAccountBindStatus(platEnName);
        }

    }

    @Override
    protected void initServices() {
        super.initServices();
        this.investService = ServiceLocator.get(PlatformPresenter.class);
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.platEnName = intent.getStringExtra("platEnName");
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes are matched as bare numbers, and each case casts msg.obj to the type that case
        // expects. Codes not listed get only the superclass handling.
        switch (msg.what) {
            case 8:
                dismissLoadingDialog();
                break;
            case 9:
                // Code 9 stops any pending login check without opening anything.
                cancelSsoTimer();
                break;
            case 8265://获取平台登陆状态成功
                // openWebView replaces the static webView with a new instance and a new client, so
                // login checks start over against the new client. The follow-up reload passes
                // false, whereas the refresh button passes true.
                openWebView(msg);
                //再次刷新资产信息
                investService.loadFastInvest(platEnName, false);
                break;
            case 8266:
                // Errors with code 8266 also dismiss the dialog; code 8270 only shows a toast.
                String errMsg = (String) msg.obj;
                showToast(errMsg);
                dismissLoadingDialog();
                break;
            case 8267://平台资产信息加载成功
                dismissLoadingDialog();
                showFastInvestInfo((FastInvestBean)msg.obj);
                break;
            case 8268:
                dismissLoadingDialog();
                showToast((String)msg.obj);
                break;
            case 8269://平台基本信息加载成功
                showPlatformInfo((PlatformBaseInfoBean)msg.obj);
                break;
            case 8270:
                showToast((String)msg.obj);
                break;
        }
    }

    // Posts bean.encodedData to bean.url inside a new WebView whose CustomWebViewClient is bound
    // to this activity. The view is kept only in the static field, where openUri later reads its
    // client.
    private void openWebView(Message msg) {
        AccountStatusBean bean = (AccountStatusBean) msg.obj;
        webView = new TZJWebView(this, null);
        String url = bean.url;
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setZoomEnable(false);
        webView.setCustomUserAgent("tzjsearch4a");
        webView.postData(url, bean.encodedData);
    }

    private void showPlatformInfo(PlatformBaseInfoBean platformInfo) {
        // A null bean leaves the header as it was.
        if (platformInfo == null) {
            return;
        }
        this.platformInfo = platformInfo;
        platCnName = platformInfo.platCnName;
        //设置标题
        tvMiddleTitle.setText(platCnName);

        //显示平台提示
        if (platformInfo.platTips != null && !TextUtils.isEmpty(platformInfo.platTips.label)) {
            rlInvestTips.setVisibility(View.VISIBLE);
            tvInvestTips.setText(platformInfo.platTips.label);
        } else {
            rlInvestTips.setVisibility(View.GONE);
        }

        //平台logo
        String platLogo = platformInfo.platLogo;
        ImageDisplayer.getInstance().displayUrl(platLogo, ivPlatformLogo);

        //风险等级
        tvSafeLevel.setText(platformInfo.safeLevel);
        //是否支持快速提现
        int fastInvestVisibility = platformInfo.isFastInvset ? View.VISIBLE : View.GONE;
        llFastInvest.setVisibility(fastInvestVisibility);

        //设置平台标签
        showPlatformTags(platformInfo);
        //平台简介
        tvDesc.setText(platformInfo.platDesc);
    }

    /**
     * 显示平台标签
     */
    private void showPlatformTags(PlatformBaseInfoBean platformInfo) {
        List<String> platTags = platformInfo.platTags;
        // No tags hides both tag views; one tag shows it; two or more use the first two and ignore
        // the rest. Example: tags A, B, C with a non-blank description show A and B with both
        // dividers and drop C. The same tags with a blank description hide the second divider.
        if(platTags == null || platTags.size() <= 0) {
            tvTagOne.setVisibility(View.GONE);
            tvTagTwo.setVisibility(View.GONE);
        } else {
            // In the one-tag case the tag-two divider keeps whatever visibility it already had.
            if(platTags.size() == 1) {
                String tagOne = platTags.get(0);
                tvTagOne.setVisibility(StringUtils.isBlankString(tagOne) ? View.GONE : View.VISIBLE);
                tvTagOneDivider.setVisibility(StringUtils.isBlankString(tagOne) ? View.GONE : View.VISIBLE);
                tvTagOne.setText(tagOne);
                tvTagTwo.setVisibility(View.GONE);
            } else {

                String tagOne = platTags.get(0);
                String tagTwo = platTags.get(1);
                tvTagOne.setVisibility(StringUtils.isBlankString(tagOne) ? View.GONE : View.VISIBLE);
                tvTagOneDivider.setVisibility(StringUtils.isBlankString(tagOne) ? View.GONE : View.VISIBLE);
                //设置tag1的值
                tvTagOne.setText(tagOne);

                tvTagTwo.setVisibility(StringUtils.isBlankString(tagTwo) ? View.GONE : View.VISIBLE);
                // The second divider also needs a non-blank platDesc. It is hidden when the
                // description is blank, even though tag two itself stays visible.
                tvTagTwoDivider.setVisibility(StringUtils.isBlankString(tagTwo) || StringUtils.isBlankString(platformInfo.platDesc) ? View.GONE : View.VISIBLE);
                //设置tag2的值
                tvTagTwo.setText(tagTwo);


            }

        }
    }

    private void showFastInvestInfo(FastInvestBean fastInvestBean) {
        if (fastInvestBean == null) {
            return;
        }
        // Stored before rendering so tile, button and web-link taps read the newest navs, buttons
        // and destUrl.
        this.fastInvestInfo = fastInvestBean;
        //显示平台的资产信息
        llPlatformAssetInfoArea.setVisibility(View.VISIBLE);
        //显示bottom button区域
        llBottomButton.setVisibility(View.VISIBLE);

        //显示四格资产信息
        showNavs(fastInvestBean);

        //资产汇总信息
        showAssetsSummary(fastInvestBean);

        //显示资产列表数据
        showItems(fastInvestBean);

        //显示底部按钮
        showButtons(fastInvestBean);
    }

    //四个图标显示的数据
    private void showNavs(FastInvestBean fastInvestInfo) {
        // Tiles are filled only when exactly four navs arrive; any other count leaves all four
        // unchanged. openNav, by contrast, accepts any list long enough for the tapped index.
        if (fastInvestInfo.navs == null || fastInvestInfo.navs.size() != 4) {
            return;
        }
        // i runs over the four tile views and indexes navs with the same i, which the size check
        // above keeps in range.
        for (int i = 0; i< assetItemViews.size(); i++) {
            PlatformAssetItemView itemView = assetItemViews.get(i);
            itemView.setItemIcon(fastInvestInfo.navs.get(i).icon);
            itemView.setItemName(fastInvestInfo.navs.get(i).label);
            itemView.setItemTips(fastInvestInfo.navs.get(i).tips);

        }
    }

    //汇总的资产信息
    private void showAssetsSummary(FastInvestBean fastInvestInfo) {
        FastInvestBean.AssetsSummaryEntity assetsSummary = fastInvestInfo.assetsSummary;
        // Without a summary the old texts stay. openUri then also refuses http links, because
        // destUrl comes from this summary.
        if (assetsSummary != null) {
            tvFormula.setText(assetsSummary.assetsFormula);
            tvTotalAsset.setText(assetsSummary.totalAmount);
            tvUpdateTime.setText(assetsSummary.updateAt);
        }
    }

    //显示资产列表数据
    private void showItems(FastInvestBean fastInvestInfo) {
        List<FastInvestBean.ItemsEntity> items = fastInvestInfo.items;
        if (items == null || items.size() < 1) {
            return;
        }
        // Only the first two groups are used. One group gives (rows0, null) and exactly two give
        // (rows0, rows1). Three or more give (rows0, null) again, because the second argument
        // needs a size of exactly 2.
        rowAdapter = new FastInvestRowAdapter(this, items.get(0).rows,
                items.size() == 2 ? items.get(1).rows : null);
        // Each load replaces the previous adapter.
        lvAccountAsset.setAdapter(rowAdapter);
    }

    private void showButtons(FastInvestBean fastInvestInfo) {
        // Labels are set only for exactly two buttons. Otherwise the bottom area is still made
        // visible by showFastInvestInfo but keeps its layout labels.
        if (fastInvestInfo.buttons == null || fastInvestInfo.buttons.size() != 2) {
            return;
        }
        btnLeft.setText(fastInvestInfo.buttons.get(0).label);
        btnRight.setText(fastInvestInfo.buttons.get(1).label);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row clicks can only come once showItems has set an adapter, so rowAdapter is set here.
        // Entities the adapter returns as null are ignored.
        CustomItemEntity entity = rowAdapter.getEntity(position);
        if(entity != null) {
            String uri = entity.uri;
            openUri(uri);
        }
    }

    /**
     * 回款日历
     */
    @OnClick(R.id.platform_asset_item_one)
    public void clickPlatformAssetItemOne() {
        EventTracker.trackEvent(FastInvestActivity.this, "fastinvest_repayment_calendar");
        // The index passed to openNav matches this tile's place in assetItemViews.
        openNav(0);
    }

    /**
     * 记录密码
     */
    @OnClick(R.id.platform_asset_item_two)
    public void clickPlatformAssetItemTwo() {
        EventTracker.trackEvent(FastInvestActivity.this, "fastinvest_pwd_manager");
        openNav(1);
    }

    /**
     * 最近投标
     */
    @OnClick(R.id.platform_asset_item_three)
    public void clickPlatformAssetItemThree() {
        EventTracker.trackEvent(FastInvestActivity.this, "fastinvest_available_bids");
        openNav(2);
    }

    /**
     * 平台网站
     */
    @OnClick(R.id.platform_asset_item_four)
    public void clickPlatformAssetItemFour() {
        EventTracker.trackEvent(FastInvestActivity.this, "fastinvest_platform_website");
        openNav(3);
    }

    private void openNav(int position) {
        // The bounds check makes missing data a no-op: position 3 needs at least four navs.
        if (fastInvestInfo == null || fastInvestInfo.navs == null || fastInvestInfo.navs.size() <= position) {
            return;
        }
        openUri(fastInvestInfo.navs.get(position).uri);
    }

    /**
     * 充值
     */
    @OnClick(R.id.btn_left)
    public void clickLeftButton() {
        EventTracker.trackEvent(FastInvestActivity.this, "fastinvest_recharge");
        openButton(0);
    }

    /**
     * 撤资
     */
    @OnClick(R.id.btn_right)
    public void clickRightButton() {
        EventTracker.trackEvent(FastInvestActivity.this, "fastinvest_withdraw");
        openButton(1);
    }

    private void openButton(int position) {
        // The same rule as openNav: the right button's index 1 needs at least two buttons.
        if (fastInvestInfo == null || fastInvestInfo.buttons == null || fastInvestInfo.buttons.size() <= position) {
            return;
        }
        openUri(fastInvestInfo.buttons.get(position).uri);
    }

    /**
     * 打开平台提示信息
     */
    @OnClick(R.id.rl_invest_tips)
    public void clickPlatformTips() {
        EventTracker.trackEvent(FastInvestActivity.this, "fastinvest_platform_tips");
        if (platformInfo != null && platformInfo.platTips != null) {
            // Tips and detail links go through UrlRouter rather than openUri, so they skip the
            // WebView login check.
            UrlRouter.openUrl(this, platformInfo.platTips.uri);
        }
    }

    /**
     * 打开平台详情
     */
    @OnClick(R.id.tv_platform_detail)
    public void openPlatformDetail() {
        EventTracker.trackEvent(FastInvestActivity.this, "fastinvest_platform_detail");
        if (platformInfo != null) {
            UrlRouter.openUrl(this, platformInfo.detailUri);
        }
    }

    /**
     * 刷新用户资产信息
     */
    @OnClick(R.id.iv_refresh)
    public void refreshAssetInfo() {
        // Passes true here, unlike the false used after message 8265. The dialog text resource
        // differs from the one used during the login check.
        showLoadingDialogWithResId(R.string.refreshing_asset_data);
        //再次重新加载平台资产信息
        investService.loadFastInvest(platEnName, true);
    }

    /**
     * 显示快提提醒
     */
    @OnClick(R.id.ll_fast_invest_area)
    public void showFastInvestTips() {
        Toast.makeText(this, R.string.fast_invest_tips, Toast.LENGTH_LONG).show();
    }

    /**
     * 根据相应的uri字段跳转对应的页面
     * 1、http、https 协议，使用webview打开对应的地址
     * 2、exampleapp协议，使用APP内的activity打开
     */
    private void openUri(String uri) {
        // The scheme is compared case-sensitively. Schemes other than http, https and exampleapp
        // are ignored. http/https links are also ignored until webView exists and assets with a
        // summary have loaded.
        if(TextUtils.isEmpty(uri)) return;
        //取出当前URL字段的协议
        String scheme = Uri.parse(uri).getScheme();
        // For example, scheme https goes to the login check, scheme exampleapp goes to
        // Routers.open, and an upper-case HTTPS falls through and is ignored.
        if("http".equals(scheme) || "https".equals(scheme)) {
            //使用WebView容器打开此类uri
            if(webView != null && fastInvestInfo != null && fastInvestInfo.assetsSummary != null){
                // destUrl is the address whose load in the WebView counts as a finished login.
                checkSsoAndOpen(uri, fastInvestInfo.assetsSummary.destUrl, webView.getTzjWebViewClient());

            }
        } else if("exampleapp".equals(scheme)) {
            //使用Native打开
            Routers.open(this, uri);
        }
    }

    /**
     * 开始检测登陆状态
     * @param webViewClient 公共的但是用户判定是否登陆成功的webViewClient
     * @param loginUrl 跳转到登陆态的终点Url，用于网络正常的时候，判断是否已经加载成功
     * @param uri 连接的uri,需要跳转的地址
     */
    private void checkSsoAndOpen(String uri, String loginUrl, CustomWebViewClient webViewClient) {
        // The dialog goes up before either branch. On the success path, jumpToUri's message 8
        // matches handleMessage's dismiss case.
        showLoadingDialogWithResId(R.string.fast_invest_auto_ssologin);
        // Fast path: if the client has already loaded a URL containing loginUrl, the target opens
        // at once and no timer starts.
        if(webViewClient.hasLoadedUrlContaining(loginUrl)) {
            //当前状态是已经登录的
            //执行登录后的操作
            jumpToUri(uri);
        } else {
            logger.info("SSO登陆状态检测定时器启动");
            //当前是未登录状态
            //启动定时检测
            ssoCheckTimer = new SsoLoginTimer(this, 6000L, 400L, webViewClient, loginUrl, uri);
            //启动定时器
            ssoCheckTimer.start();
        }
    }

    // Package-visible and final, so other code in this package can call it to finish a login
    // check. An empty uri does nothing, not even cancelling the timer.
    final void jumpToUri(String uri) {
        if(!TextUtils.isEmpty(uri)) {
            cancelSsoTimer();
            // Blocks the calling thread for 200 ms before the message is sent and the screen is
            // launched.
            SystemClock.sleep(200);
            logger.info("SSO登陆状态检测定时器检测成功，进行uri跳转");
            // 8 is the code that handleMessage answers by dismissing the loading dialog.
            MessageManager.getInstance().sendEmptyMessage(8);
            Intent intent = new Intent(this, SpecialWebViewActivity.class);
            intent.putExtra("uri", uri);
            // platCnName is null here if base info never arrived.
            intent.putExtra("platCnName", platCnName);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        finish();
    }

    private void cancelSsoTimer() {
        // The null check lets repeat calls pass through. Clearing the field lets a later check
        // store a fresh timer.
        if(ssoCheckTimer != null) {
            logger.info("SSO登陆状态检测定时器被销毁");
            ssoCheckTimer.cancel();
            ssoCheckTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the CountDownTimer stops its callbacks before teardown. The static webView is
        // also cleared, so openUri ignores http links until message 8265 arrives again.
        cancelSsoTimer();
        //销毁WebView
        webView = null;
        super.onDestroy();
    }

    @Override
    public void showLoadingDialogWithResId(int resId) {
        // The resId is applied on every call, so one dialog instance serves both message texts.
        if(this.loadingDialog == null) {
            this.loadingDialog = new SafeDismissDialog(this);
        }
        // Any exception from setting the text or showing the dialog is swallowed, leaving the
        // screen without a dialog.
        try {
            this.loadingDialog.setMessageRes(resId);
            this.loadingDialog.show();
        }catch (Exception e) {

        }
    }

    @Override
    public void showLoadingDialog() {
        if(this.loadingDialog == null) {
            this.loadingDialog = new SafeDismissDialog(this);
        }
        // Unlike the resource variant, failures here are printed.
        try {
            this.loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing if no dialog was ever created.
        if(this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

}
