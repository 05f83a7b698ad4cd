package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlevio.debt.page.asset.official.regular.transfer.TransferBorrowsActivity;
import com.torlevio.debt.page.asset.platform.FastInvestActivity;
import com.torlevio.debt.page.asset.platform.PlatformInvestRecordActivity;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.official.purchase.BorrowPurchaseActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.user.pwd.gesture.GestureVerifyActivity;
import com.torlevio.debt.page.web.WebViewActivity;
import com.torlevio.debt.page.web.bridge.AnalyticsJsBridge;
import com.torlevio.debt.page.web.bridge.AssetJsBridge;
import com.torlevio.debt.page.web.bridge.CommonJsBridge;
import com.torlevio.debt.page.web.bridge.DialJsBridge;
import com.torlevio.debt.page.web.bridge.NavJsBridge;
import com.torlevio.debt.page.web.bridge.PlatformJsBridge;
import com.torlevio.debt.page.web.bridge.UserJsBridge;
import com.torlevio.debt.page.web.bridge.WeixinShareJsBridge;
import com.torlevio.debt.util.WeChatShare;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.server.ServerState;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Web pages in WebViewActivity: the JS bridges as a page calls them (Robolectric's WebView runs
 * no script, so a test calls the object registered under the name the page uses), the share,
 * a URL route from a page link, and a web entry of the Personal tab.
 */
public class WebTest extends AppTestCase {

    @Test
    public void navBridgeSetsTheTitleBarAndOpensAnotherPage() {
        WebViewActivity page = openPage(AppConfig.get("wap_target_url") + "account/points");
        NavJsBridge nav = (NavJsBridge) bridge(page, "tzjPage");
        nav.setNavTitle("积分规则");
        nav.setNavRightTitle("兑换记录");
        // The colour arrives as a "0x" string of six hex digits and is shown opaque: 0xff6600
        // gives 0xffff6600.
        nav.setNavBackgroundColor("0xff6600");
        assertEquals("积分规则", text(page, R.id.middle_title));
        assertEquals(0xffff6600, ((ColorDrawable) page.findViewById(R.id.top_bar).getBackground()).getColor());
        TextView rightTitle = (TextView) page.findViewById(R.id.right_title);
        assertEquals("兑换记录", rightTitle.getText().toString());
        // Tapping the right title tells the page by loading a javascript: URL into the WebView
        // rather than by a native call.
        rightTitle.performClick();
        idleFor(0); // lets the debounced click listeners take clicks again
        assertEquals("javascript:onRightBtnClicked()", shadowOf(webView(page)).getLastLoadedUrl());

        String next = AppConfig.get("wap_target_url") + "club";
        // Another page opens in a new WebViewActivity with the URL as its load_url, not in this
        // WebView.
        nav.openPageWithUrlString(next);
        assertEquals(next, started(WebViewActivity.class).getStringExtra("load_url"));
    }

    @Test
    public void userBridgesGiveThePageTheSignedInUserAndOpenLogin() {
        String tel = newTelephone();
        ServerState.User user = server().addVerifiedUser(tel, "abc123", "trade123", "100");
        String vip = AppConfig.get("wap_target_url") + "account/vip";
        WebViewActivity page = openPage(vip);
        UserJsBridge tzjUser = (UserJsBridge) bridge(page, "tzjUser");
        // Signed out, login from the page opens LoginActivity marked web_login as its source.
        tzjUser.login();
        assertEquals("web_login", started(LoginActivity.class).getStringExtra("source_from"));

        logIn(tel, "abc123");
        CommonJsBridge common = (CommonJsBridge) bridge(page, "user");
        assertEquals(tel, tzjUser.getTelephone());
        assertEquals(user.id, tzjUser.getUID());
        // The key is handed out per started page: starting a page on the wap host makes getAuthkey
        // return a session the server holds.
        shadowOf(webView(page)).getWebViewClient().onPageStarted(webView(page), vip, null);
        assertTrue(server().state().sessions.containsKey(tzjUser.getAuthkey()));
        // A page on another host, followed to from this one, does not get the key.
        shadowOf(webView(page)).getWebViewClient().onPageStarted(webView(page), "https://partner.example/register", null);
        assertNull(tzjUser.getAuthkey());
        // Only the key is withheld on the other host; the telephone and UID still reach the page.
        assertEquals(tel, common.getTelephone());
        assertEquals(user.id, ((CommonJsBridge) bridge(page, "androidWeb")).getUID());
    }

    @Test
    public void assetBridgeOpensPurchaseOnlyForASignedInUserAndTransferOpensTheTransferList() {
        String tel = newTelephone();
        server().addVerifiedUser(tel, "abc123", "trade123", "100");
        server().addBorrow("w1", "网页债权w1", "100000", "9.5", 6);
        WebViewActivity page = openPage(AppConfig.get("wap_target_url") + "debt/borrows/detail/w1");
        AssetJsBridge debt = (AssetJsBridge) bridge(page, "tzjDebt");
        // Signed out, a purchase asks the user to log in, with a toast and LoginActivity, instead
        // of opening the purchase screen.
        debt.purchaseBorrow("w1");
        assertEquals("去登录", ShadowToast.getTextOfLatestToast());
        assertEquals("web_login", started(LoginActivity.class).getStringExtra("source_from"));

        logIn(tel, "abc123");
        debt.purchaseBorrow("w1");
        assertEquals("w1", started(BorrowPurchaseActivity.class).getStringExtra("borrowId"));
        // "我要转让" names no borrow: it opens the list of the user's borrows to pick one from.
        ((AssetJsBridge) bridge(page, "debt")).transfer();
        // The transfer list stays open once started rather than closing itself at once.
        assertFalse(follow(TransferBorrowsActivity.class).isFinishing());
    }

    @Test
    public void platformBridgeOpensThePlatformAccountAndThePlatformTab() {
        WebViewActivity page = openPage(AppConfig.get("wap_target_url") + "platform/activities");
        PlatformJsBridge platform = (PlatformJsBridge) bridge(page, "tzjPlatform");
        // toPlatformAccountDetail opens that platform's invest records by its English name;
        // openRoot returns to Home with a refresh_key naming the platform tab.
        platform.toPlatformAccountDetail("wp");
        assertEquals("wp", started(PlatformInvestRecordActivity.class).getStringExtra("platEnName"));
        ((PlatformJsBridge) bridge(page, "platform")).openRoot();
        assertEquals("refresh_platform", started(HomeActivity.class).getStringExtra("refresh_key"));
    }

    @Test
    public void shareBridgesShareThePagesContentToWeChat() {
        WebViewActivity page = openPage(AppConfig.get("wap_target_url") + "topics/activity");
        WeChatShare.initWeChat(page); // as LaunchActivity does at start
        ((WeixinShareJsBridge) bridge(page, "tzjShare")).weixinShare("活动标题", "活动描述", "http://127.0.0.1/a.png",
                "http://127.0.0.1/activity");
        ((CommonJsBridge) bridge(page, "androidWeb")).openShareDialog("第二个", "描述二", "http://127.0.0.1/b.png",
                "http://127.0.0.1/second");
        List<WeiXinShareContent> shared = UMSocialService.getSharedContents();
        WeiXinShareContent first = shared.get(shared.size() - 2);
        assertEquals("活动标题", first.getTitle());
        assertEquals("活动描述", first.getShareContent());
        assertEquals("http://127.0.0.1/a.png", first.getShareImage().getUrl());
        assertEquals("http://127.0.0.1/activity", first.getTargetUrl());
        assertEquals("http://127.0.0.1/second", shared.get(shared.size() - 1).getTargetUrl());
    }

    @Test
    public void dialBridgesAndTelLinksOpenTheDialer() {
        WebViewActivity page = openPage(AppConfig.get("wap_target_url") + "help/center");
        ((DialJsBridge) bridge(page, "system")).dial("4001234567");
        assertDial("tel:4001234567");
        ((CommonJsBridge) bridge(page, "user")).dial("4007654321");
        assertDial("tel:4007654321");
        ((DialJsBridge) bridge(page, "system")).dial("");
        // The empty number above starts no activity at all.
        assertEquals(null, app().getNextStartedActivity());
        // A tel: link is taken away from the WebView (true) and sent to the dialer instead.
        assertTrue(shadowOf(webView(page)).getWebViewClient().shouldOverrideUrlLoading(webView(page), "tel:4000000001"));
        assertDial("tel:4000000001");
    }

    @Test
    public void analyticsBridgeRecordsThePagesEvent() {
        WebViewActivity page = openPage(AppConfig.get("wap_target_url") + "topics/activity");
        ((AnalyticsJsBridge) bridge(page, "tzjUmeng")).onEvent("web_activity_join");
        List<String> events = MobclickAgent.getEvents();
        assertEquals("web_activity_join", events.get(events.size() - 1));
    }

    @Test
    public void inviteFriendPageOfThePersonalTabSharesTheServersShareConfigToWeChat() {
        String tel = newTelephone();
        ServerState.User user = server().addVerifiedUser(tel, "abc123", "trade123", "100");
        logIn(tel, "abc123");
        WebViewActivity other = openPage(AppConfig.get("wap_target_url") + "help/center");
        // This page, at another address than the invite page, shows no share button.
        assertEquals(View.GONE, other.findViewById(R.id.iv_share).getVisibility());

        // The Personal tab and the page bridge open one invite address, which shows the share button.
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.personal_view);
        // Launching Home signed in also starts the gesture check (see the daily bonus test), so
        // earlier intents are cleared and started() then sees only what the tap opens.
        forgetStartedActivities();
        tap(home, "邀请好友");
        Intent invite = started(WebViewActivity.class);
        ((UserJsBridge) bridge(other, "tzjUser")).inviteFriend();
        // The bridge's inviteFriend must open the very address the Personal tab does.
        assertEquals(invite.getStringExtra("load_url"), started(WebViewActivity.class).getStringExtra("load_url"));
        WebViewActivity page = launch(WebViewActivity.class, invite);
        WeChatShare.initWeChat(page); // as LaunchActivity does at start
        // Earlier shares stay in the list, so the count before the tap marks where this share
        // lands; it arrives asynchronously, hence waitUntil.
        int before = UMSocialService.getSharedContents().size();
        View share = page.findViewById(R.id.iv_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        waitUntil(() -> UMSocialService.getSharedContents().size() > before);
        WeiXinShareContent shared = UMSocialService.getSharedContents().get(before);
        assertEquals("邀请好友一起投资", shared.getTitle());
        assertEquals("好友注册即得红包", shared.getShareContent());
        // Title, text and target come from the server's share config, the target carrying the
        // signed-in user's id.
        assertEquals(server().baseUrl() + "invite?uid=" + user.id, shared.getTargetUrl());
    }

    @Test
    public void routeLinkOnAPageOpensTheRoutedScreen() {
        server().addPlatform("wroute", "路由平台", "10.5", 6);
        WebViewActivity page = openPage(AppConfig.get("wap_target_url") + "platform/activities");
        WebView web = webView(page);
        // The stubbed Routers finds the declared activity whose @Router names the host fastinvest
        // and passes platEnName=wroute as a string extra; true means the WebView does not load the
        // link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "exampleapp://fastinvest?platEnName=wroute"));
        FastInvestActivity fastInvest = follow(FastInvestActivity.class);
        TextView title = (TextView) fastInvest.findViewById(R.id.tv_middle_title);
        // The title fills in only after the platform's data comes back from the server.
        waitUntil(() -> "路由平台".equals(title.getText().toString()));
    }

    @Test
    public void dailyBonusEntryOfThePersonalTabOpensItsPage() {
        String tel = newTelephone();
        server().addVerifiedUser(tel, "abc123", "trade123", "100");
        logIn(tel, "abc123");
        HomeActivity home = launch(HomeActivity.class);
        // A signed-in launch of Home first asks for the gesture password, started with enter_type
        // home.
        assertEquals("home", started(GestureVerifyActivity.class).getStringExtra("enter_type"));
        home.findViewById(R.id.personal_view).performClick();
        idleFor(500);
        home.findViewById(R.id.tv_daily_bonus).performClick();
        idleFor(0);

        // Only create() runs first, so the URL loaded at creation can be read before resume loads
        // javascript:pageDidAppear() over it.
        ActivityController<WebViewActivity> controller =
                Robolectric.buildActivity(WebViewActivity.class, started(WebViewActivity.class)).create();
        WebViewActivity page = controller.get();
        // The daily bonus page is at this fixed address, not under wap_target_url.
        assertEquals("https://m2.portal.example/account/points/dailyrewards", shadowOf(webView(page)).getLastLoadedUrl());
        controller.start().postCreate(null).resume().visible();
        assertEquals("每日签到", text(page, R.id.middle_title));
        assertEquals("javascript:pageDidAppear()", shadowOf(webView(page)).getLastLoadedUrl());

        ProgressBar progress = (ProgressBar) page.findViewById(R.id.pb_progress);
        // Below 100 the bar shows the progress; at 100 it hides.
        shadowOf(webView(page)).getWebChromeClient().onProgressChanged(webView(page), 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(webView(page)).getWebChromeClient().onProgressChanged(webView(page), 100);
        assertEquals(View.GONE, progress.getVisibility());

        // Back goes back in the WebView's history while it can and finishes the screen only when
        // it cannot.
        shadowOf(webView(page)).setCanGoBack(true);
        page.findViewById(R.id.btn_back).performClick();
        assertEquals(1, shadowOf(webView(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(webView(page)).setCanGoBack(false);
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageHandsDownloadsToTheBrowserAndStopsAtACertificateError() {
        WebViewActivity page = openPage(AppConfig.get("wap_target_url") + "download");
        WebView web = webView(page);
        // Downloads are not done in the app: the URL goes to an ACTION_VIEW intent for another app
        // to open.
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/app.apk", "", "", "application/vnd.android.package-archive", 1024);
        Intent browser = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/app.apk", browser.getDataString());

        // A one-element array, because a local captured by the anonymous handler must be
        // effectively final while its element can still change.
        boolean[] cancelled = new boolean[1];
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://127.0.0.1/"));
        // The client cancels on an untrusted certificate, so the page stops instead of loading.
        assertTrue(cancelled[0]);
    }

    // ---- helpers ----

    private static WebViewActivity openPage(String url) {
        // The page loads whatever address is in load_url.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("load_url", url);
        return launch(WebViewActivity.class, intent);
    }

    /** The android.webkit.WebView that the X5 stand-in hands the page on to. */
    private static WebView webView(WebViewActivity page) {
        return (WebView) ((ViewGroup) page.findViewById(R.id.tzj_webview)).getChildAt(0);
    }

    /** The object a page reaches under window.name. */
    private static Object bridge(WebViewActivity page, String name) {
        // getJavascriptInterface gives the object registered with addJavascriptInterface under
        // that name, or null; tests cast it to the bridge type they expect.
        return shadowOf(webView(page)).getJavascriptInterface(name);
    }

    private static void assertDial(String uri) {
        // Each call consumes the next started intent, so successive calls check dials in the order
        // they were made.
        Intent intent = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
