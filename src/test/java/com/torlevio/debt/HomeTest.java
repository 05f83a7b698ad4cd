/*
 * Checks the home screen and its four tabs against data seeded on server(): the gesture check when
 * a logged-in user starts the app, the one-time register-bonus dialog for logged-out users, the
 * recommend, official, platform and personal tabs, a refused session, and the personal tab's rows.
 * Tabs are reached by clicking their views in the bottom bar; tab then returns the shown fragment
 * of a given class, and pageTexts reads one page of a tab's pager by the
 * "android:switcher:<pagerId>:<position>" tag. Loading is awaited with waitUntil on shown texts,
 * while the countdown and sync checks move time on with idleFor. rates and secondsLeft turn shown
 * rows and texts into values that the tests compare.
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.debt.page.asset.calendar.RepaymentCalendarActivity;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.home.fragment.OfficialFragment;
import com.torlevio.debt.page.home.fragment.PersonalFragment;
import com.torlevio.debt.page.home.fragment.PlatformFragment;
import com.torlevio.debt.page.home.fragment.RecommendFragment;
import com.torlevio.debt.page.official.purchase.BorrowPurchaseActivity;
import com.torlevio.debt.page.splash.LaunchActivity;
import com.torlevio.debt.page.splash.SplashActivity;
import com.torlevio.debt.page.user.PersonalCenterActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.user.info.idcard.VerifyIdCardActivity;
import com.torlevio.debt.page.user.pwd.gesture.GestureVerifyActivity;
import com.torlevio.debt.page.user.voucher.AllVouchersActivity;
import com.torlevio.debt.page.view.dialog.RegisterBonusDialog;
import com.torlevio.debt.page.web.WebViewActivity;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.util.AppUtils;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.server.ServerState;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The home screen: the gesture check at start, the register-bonus popup, and its four tabs, each
 * showing what the backend stand-in holds.
 */
public class HomeTest extends AppTestCase {

    @Test
    public void startWithLoggedInUserAndGestureGoesToGestureCheck() {
        String tel = newTelephone();
        // A verified user with a balance of "100", so the session is complete enough for the home
        // screen to run its start-up check.
        server().addVerifiedUser(tel, "abc123", "trade123", "100");
        logIn(tel, "abc123");
        UserSession.saveGesturePassword("14789");
        // A returning user: the guide was seen for this version.
        AppConfig.put("first_boot", true);
        // Storing the current version code next to first_boot makes this a returning start for the
        // version now installed.
        AppConfig.put("app_version", AppUtils.getVersionCode(RuntimeEnvironment.getApplication()));

        // The splash screen hands over to LaunchActivity and then to HomeActivity; the idle times
        // cover the delay of each screen before the next is followed.
        launch(SplashActivity.class);
        idleFor(1500);
        follow(LaunchActivity.class);
        idleFor(1000);
        follow(HomeActivity.class);
        GestureVerifyActivity check = follow(GestureVerifyActivity.class);
        // The verify screen is told it was opened from the home start, not after a login.
        assertEquals("home", check.getIntent().getStringExtra("enter_type"));
    }

    @Test
    public void loggedOutStartSkipsGestureCheckAndShowsRegisterBonusOnce() {
        launch(HomeActivity.class);
        // Without a session the home screen starts no verify screen.
        assertNull(app().getNextStartedActivity());
        Dialog first = ShadowDialog.getLatestDialog();
        // The first launch shows the register-bonus dialog.
        assertTrue(first instanceof RegisterBonusDialog && first.isShowing());

        // A second launch must not show it again: counting RegisterBonusDialogs over every dialog
        // shown so far has to give exactly 1.
        launch(HomeActivity.class);
        int bonusPopups = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            bonusPopups += dialog instanceof RegisterBonusDialog ? 1 : 0;
        }
        assertEquals(1, bonusPopups);
    }

    @Test
    public void recommendTabShowsRecommendedBorrowPlatformBidStatsAndTask() {
        String tel = newTelephone();
        // Clearing bankNo leaves the user verified but without a card, so binding a card is the
        // first unfinished task.
        server().addVerifiedUser(tel, "abc123", "trade123", "100").bankNo = null;
        server().addBorrow("home-rec", "推荐测试债权", "300000", "12.34", 3);
        server().addPlatform("homerec", "推荐测试平台", "15.43", 6);
        logIn(tel, "abc123");

        HomeActivity home = launch(HomeActivity.class);
        // Waits until the borrow's rate, the platform's rate and the stats label are all shown,
        // since each comes from its own request.
        waitUntil(() -> visibleTexts(home).contains("12.34") && visibleTexts(home).contains("15.43")
                && visibleTexts(home).contains("累计成交金额"));
        List<String> texts = visibleTexts(home);
        TextView volume = (TextView) home.findViewById(R.id.tv_total_volume_stats);
        // The total volume is digits, a point, two decimals and the yuan sign, whatever the seeded
        // totals come to.
        assertTrue(volume.getText().toString().matches("\\d+\\.\\d{2}元"));
        // The user's first unfinished task (verified, but no card yet), whose link the app tracks.
        assertTrue(texts.contains("绑定银行卡"));
        home.findViewById(R.id.btn_goto).performClick();
        List<String> events = MobclickAgent.getEvents();
        // The task button records its click as the latest analytics event, named after the task.
        assertEquals("task_bankcard", events.get(events.size() - 1));
    }

    @Test
    public void officialTabAndPurchaseScreenCountDownToTheFeaturedBorrowsOnlineTime() {
        server().addBorrow("home-off", "官方测试债权", "50000", "11.22", 12).onlineDate =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 20000));
        HomeActivity home = launch(HomeActivity.class);

        home.findViewById(R.id.all_borrows_view).performClick();
        idleFor(100);
        Fragment tab = tab(home, OfficialFragment.class);
        waitUntil(() -> pageTexts(tab, R.id.invest_viewPager, 0).contains("11.22"));
        // Reads the countdown on the featured page, then checks that one second of idling takes
        // exactly one second off it.
        int left = secondsLeft(pageTexts(tab, R.id.invest_viewPager, 0));
        idleFor(1000);
        assertEquals(left - 1, secondsLeft(pageTexts(tab, R.id.invest_viewPager, 0)));
        // 20 more seconds pass the online time, after which the page shows the period of 12 and
        // the remaining amount.
        idleFor(20000);
        List<String> featured = pageTexts(tab, R.id.invest_viewPager, 0);
        assertTrue(featured.contains("12"));
        assertTrue(featured.contains("5"));   // 剩余可投 5 万, once online

        BorrowPurchaseActivity buy = launch(BorrowPurchaseActivity.class,
                new Intent(home, BorrowPurchaseActivity.class).putExtra("borrowId", "home-off"));
        // Waits for a countdown with more than 1 s left, so the one-second step below cannot fall
        // past zero.
        waitUntil(() -> secondsLeft(visibleTexts(buy)) > 1);
        left = secondsLeft(visibleTexts(buy));
        idleFor(1000);
        assertEquals(left - 1, secondsLeft(visibleTexts(buy)));
        idleFor(20000);
        // Once the borrow is online, the buy button reads confirm-buy instead of a countdown.
        assertEquals(buy.getString(R.string.confirm_buy), text(buy, R.id.borrow_buy_btn));
    }

    @Test
    public void officialTabTransferPageSortsByRateAndByPeriodBothWays() {
        // Pairs of rate and period in days; the ids and titles take the period, so each pair stays
        // distinct.
        String[][] transfers = {{"7.01", "30"}, {"9.02", "90"}, {"8.03", "10"}};
        for (String[] t : transfers) {
            ServerState.Borrow b = server().addBorrow("home-t" + t[1], "转让测试" + t[1], "10000", t[0], 1);
            // A source investment marks the borrow as a transfer, and period and unit replace the
            // 1 given above with days.
            b.source = new ServerState.Invest();
            b.period = Integer.parseInt(t[1]);
            b.periodUnit = "天";
        }
        HomeActivity home = launch(HomeActivity.class);
        home.findViewById(R.id.all_borrows_view).performClick();
        idleFor(100);
        Fragment tab = tab(home, OfficialFragment.class);
        // the transfer page, next to the featured one (turning to it would load it once more)
        View page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.invest_viewPager + ":1").getView();
        // The default order is by rate, highest first: 9.02, 8.03, 7.01.
        waitUntil(() -> rates(page).equals(Arrays.asList("9.02", "8.03", "7.01")));
        page.findViewById(R.id.filter_borrow_period_view).performClick();
        // The first tap on the period filter sorts by period, shortest first: 10 days (8.03), 30
        // (7.01), 90 (9.02).
        waitUntil(() -> rates(page).equals(Arrays.asList("8.03", "7.01", "9.02")));
        page.findViewById(R.id.filter_borrow_period_view).performClick();
        // A second tap reverses the order: 90 (9.02), 30 (7.01), 10 (8.03).
        waitUntil(() -> rates(page).equals(Arrays.asList("9.02", "7.01", "8.03")));
    }

    /** The rates a borrow list shows, row by row. */
    private static List<String> rates(View page) {
        // The list view inside the page that holds the borrow rows.
        ListView list = (ListView) page.findViewById(R.id.pull_refresh_listview);
        List<String> rates = new ArrayList<>();
        // Footer views come after the data rows in the adapter's count, so they are subtracted;
        // with no adapter set yet, the result is an empty list, which lets waitUntil keep polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // getView with no convertView builds a fresh row for each position, from which the
            // rate text is read.
            rates.add(text(list.getAdapter().getView(i, null, list), R.id.tv_rate));
        }
        return rates;
    }

    /** The seconds a shown countdown ("00:00:ss") has left, -1 if none is shown. */
    private static int secondsLeft(List<String> texts) {
        for (String t : texts) {
            // Only a countdown of less than a minute matches; a longer one such as "00:01:05"
            // counts as none shown.
            if (t.matches("00:00:\\d\\d")) {
                // The two digits after "00:00:" are the seconds, so "00:00:17" gives 17.
                return Integer.parseInt(t.substring(6));
            }
        }
        return -1;
    }

    @Test
    public void platformTabShowsSteadyAndRadicalBidsOnTheirPages() {
        server().addPlatform("homesafe", "稳健测试平台", "9.87", 6);
        ServerState.Platform radical = server().addPlatform("homerate", "进取测试平台", "16.54", 3);
        // Marking the radical platform's first bid "rate" sends it to the second pager page, while
        // the steady one stays on the first.
        radical.bids.get(0).type = "rate";
        HomeActivity home = launch(HomeActivity.class);

        home.findViewById(R.id.platform_home_view).performClick();
        idleFor(100);
        Fragment tab = tab(home, PlatformFragment.class);
        waitUntil(() -> pageTexts(tab, R.id.invest_viewpager, 0).contains("9.87")
                && pageTexts(tab, R.id.invest_viewpager, 1).contains("16.54"));
        // Each page shows only its own kind: neither rate appears on the other page.
        assertFalse(pageTexts(tab, R.id.invest_viewpager, 0).contains("16.54"));
        assertFalse(pageTexts(tab, R.id.invest_viewpager, 1).contains("9.87"));
    }

    @Test
    public void personalTabShowsAssetTotalBalancePlatformAssetAndCoupons() {
        String tel = newTelephone();
        ServerState.User user = server().addVerifiedUser(tel, "abc123", "trade123", "10000");
        ServerState.Platform platform = server().addPlatform("homeasset", "资产测试平台", "10", 6);
        // Both edits are made while holding the state object's monitor, so code that synchronizes
        // on it sees the account link and the investment together.
        synchronized (server().state()) {
            user.platformAccounts.put(platform.enName, "homeasset_" + tel);
            platform.bids.get(0).investedBy.put(tel, new BigDecimal("2500.00"));
        }
        // Seeds one voucher for the user, which the coupon count shows as "1".
        server().addVoucher(tel, 5, "20", "100");
        logIn(tel, "abc123");
        HomeActivity home = launch(HomeActivity.class);

        home.findViewById(R.id.personal_view).performClick();
        idleFor(100);
        TextView total = (TextView) home.findViewById(R.id.tv_account_total_asset);
        // The total is the balance plus the platform asset: 10,000.00 + 2,500.00 = 12,500.00.
        waitUntil(() -> "12,500.00".equals(total.getText().toString())
                && visibleTexts(home).contains("2,500.00") && "1".equals(text(home, R.id.tv_coupon_count)));
        assertEquals("10,000.00", text(home, R.id.tv_account_balance));
        assertEquals("1", text(home, R.id.tv_coupon_count));
        // The number is shown as 139, four stars and the digits from index 7 on.
        assertEquals("139****" + tel.substring(7), text(home, R.id.tv_telephone));

        // A sync that began 50 s ago is still running, so a refresh shows the syncing text.
        user.syncedAt = System.currentTimeMillis() - 50000; // a sync of the user's assets began 50 s ago
        ((PersonalFragment) tab(home, PersonalFragment.class)).onRefresh(); // pull to refresh
        TextView synced = (TextView) home.findViewById(R.id.tv_assets_data_desc);
        waitUntil(() -> string(R.string.sync_data).equals(synced.getText().toString()));
        // 11 more seconds bring the sync's age to 61 s, after which the screen shows a "synced at"
        // time.
        idleFor(11000); // the app looks again when that sync is done
        waitUntil(() -> synced.getText().toString().startsWith("同步于 "));
    }

    @Test
    public void refusedSessionOnThePersonalTabOpensLoginOnce() {
        String tel = newTelephone();
        server().addVerifiedUser(tel, "abc123", "trade123", "10");
        logIn(tel, "abc123");
        HomeActivity home = launch(HomeActivity.class);
        // Runs the home screen's start-up requests while the session is still accepted.
        runPostedTasks();
        // Dropping every server session makes the next authenticated requests fail.
        server().state().sessions.clear();

        click(home, R.id.personal_view);
        // The refused request opens the login screen with the token-expiry source.
        assertEquals("auth_token_expires_from", follow(LoginActivity.class).getIntent().getStringExtra("source_from"));
        // The tab's other refused requests open no second login screen and show no second message.
        runPostedTasks();
        // After the tab's remaining requests are also refused, only one toast, the session-expired
        // one, has been shown.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(string(R.string.auth_key_expires), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutBeforeThePersonalTabWasOpenedKeepsTheHomeScreen() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        logIn(tel, "abc123");
        HomeActivity home = launch(HomeActivity.class);
        // This home screen never showed its personal tab (as after the system recreated it).
        PersonalCenterActivity center = launch(PersonalCenterActivity.class);
        click(center, R.id.rl_logout);
        waitForToast(string(R.string.logout_succeed));
        back(home);
        // Delivers the intent that logging out started to the existing home screen, as a new
        // intent.
        controller(home).newIntent(started(HomeActivity.class));
        idleFor(100);
        // The home screen falls back to the recommend tab rather than failing on the personal tab
        // it never had.
        assertTrue(tab(home, RecommendFragment.class).isVisible());
    }

    @Test
    public void personalTabRowsOpenTheirScreensWhenTheirLabelIsTapped() {
        String tel = newTelephone();
        server().addUser(tel, "abc12345");
        logIn(tel, "abc12345");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.personal_view);
        // Clears the list of started activities, so each started() below sees only what its own
        // row opened.
        forgetStartedActivities();
        // A Class entry means the row opens that native screen; a String entry is the path that
        // the web view's load_url must end with.
        Object[][] rows = {{"个人信息", PersonalCenterActivity.class}, {"完善个人信息", VerifyIdCardActivity.class},
                {"我的优惠券", AllVouchersActivity.class}, {"回款日历", RepaymentCalendarActivity.class},
                {"总资产", "/account/fund/distribution"}, {"积分账户", "/account/points"}, {"VIP中心", "/account/vip"},
                {"积分商城", "/club"}, {"社区", "/m/"}, {"帮助中心", "/help/center"}, {"投资组合", "/libra/assets"}};
        for (Object[] row : rows) {
            tap(home, (String) row[0]);
            if (row[1] instanceof Class) {
                // started is handed the row's class, cast unchecked from Object.
                started((Class<? extends Activity>) row[1]);
            } else {
                // The row's label is the assertion message, so a failure names the row whose URL
                // is wrong.
                assertTrue((String) row[0], started(WebViewActivity.class).getStringExtra("load_url").endsWith((String) row[1]));
            }
        }
    }

    /** Moves a seeded entry to the front, so lists that show only the first few include it. */
    private static Fragment tab(HomeActivity home, Class<? extends Fragment> type) {
        // Returns the first fragment of the given class among those the activity's support
        // fragment manager holds, whether or not it is visible, and fails with the class name when
        // there is none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The texts of one page of a tab's pager (the pager adapter tags its pages by position). */
    private static List<String> pageTexts(Fragment tab, int pagerId, int position) {
        // The tag matches the one FragmentPagerAdapter gives a page it has created.
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        // An empty list when the page or its view is not created yet, so waitUntil can poll until
        // it is.
        return page != null && page.getView() != null ? visibleTexts(page.getView()) : new ArrayList<>();
    }
}
