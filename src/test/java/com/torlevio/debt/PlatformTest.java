/*
 * Drives the third-party platform screens under Robolectric against the server state reached
 * through server(). Helpers seed platforms that each have one bid and can bind a user's account to
 * a platform. Rows of list views are read or tapped by building each row through the adapter's
 * getView, so checks do not depend on which rows are laid out. Tests poll with waitUntil until
 * asynchronous loads settle into an expected order or count. Compared columns are filtered through
 * a wanted list, so platforms seeded by other tests do not disturb them. Many later changes to
 * seeded records are made inside synchronized blocks on server().state().
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.debt.page.asset.platform.FastInvestActivity;
import com.torlevio.debt.page.asset.platform.InvestRecordDetailActivity;
import com.torlevio.debt.page.asset.platform.PlatformInvestRecordActivity;
import com.torlevio.debt.page.asset.platform.SpecialWebViewActivity;
import com.torlevio.debt.page.guide.GuideActivity;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.platform.bid.BidListActivity;
import com.torlevio.debt.page.platform.detail.PlatformRegisterActivity;
import com.torlevio.debt.page.platform.novice.NoviceBidListActivity;
import com.torlevio.debt.page.platform.plat.PlatformListActivity;
import com.torlevio.debt.page.user.info.SetNickNameActivity;
import com.torlevio.debt.page.view.RefreshAndLoadMoreListView;
import com.torlevio.debt.page.view.dialog.CommonDialog;
import com.torlevio.debt.page.view.dialog.PromptDialog;
import com.torlevio.debt.page.web.WebViewActivity;
import com.torlevio.server.ServerState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Third-party platforms: the platform and bid lists with their sort tabs and filters, investing in
 * a platform's bid (conditions, register or bind, the platform's page), fast invest and the
 * platform's invest records, each from its screen against the backend stand-in.
 */
public class PlatformTest extends AppTestCase {

    /**
     * Counter shared by every test in the class; each addPlatform takes the next value to form
     * English names tplat1, tplat2 and so on, so no two platforms made here share a name.
     */
    private static final AtomicInteger platforms = new AtomicInteger();

    /** A platform with one bid of the given term in months, under a name no other test uses. */
    private static ServerState.Platform addPlatform(String cnName, String rate, int months, String level, String background) {
        // The server builds the platform and its single bid. Credit level and background are then
        // set while holding the state's lock, the same lock the other changes in this class take.
        ServerState.Platform p = server().addPlatform("tplat" + platforms.incrementAndGet(), cnName, rate, months);
        synchronized (server().state()) {
            p.creditLevel = level;
            p.background = background;
        }
        return p;
    }

    /** A user who can invest on platforms: real name, bank card and nickname, no trade password. */
    private static ServerState.User investor() {
        // Every investor has the login password abc123, which the tests later pass to logIn.
        ServerState.User u = server().addVerifiedUser(newTelephone(), "abc123", null, "0");
        u.nickname = "小投";
        return u;
    }

    /**
     * Makes user and platform look already linked. The account name is the platform's English
     * name, an underscore and the telephone, and the tests later expect this name in URLs and
     * sign-in data. With a non-null amount, the user also holds that sum in the platform's first
     * bid, invested at 10:00:00 on the day from day(-3), which the record screens show.
     */
    private static void bind(ServerState.User u, ServerState.Platform p, String invested) {
        synchronized (server().state()) {
            u.platformAccounts.put(p.enName, p.enName + "_" + u.telephone);
            p.knownTelephones.add(u.telephone);
            if (invested != null) {
                p.bids.get(0).investedBy.put(u.telephone, new BigDecimal(invested));
                p.bids.get(0).investedAt.put(u.telephone, day(-3) + " 10:00:00");
            }
        }
    }

    private static ListView list(Activity screen) {
        // The list view inside the RefreshAndLoadMoreListView that the platform list, bid list,
        // novice list and record screens share.
        return ((RefreshAndLoadMoreListView) screen.findViewById(R.id.refresh_and_loadmore_view)).getListView();
    }

    private static View row(AbsListView list, int position) {
        // Passes a null convertView so the adapter builds a fresh row; any position can be read
        // this way, whether or not it is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of view id in the list's rows, in order, keeping only those among wanted. */
    private static List<String> column(AbsListView list, int id, List<String> wanted) {
        // Row texts not in wanted are dropped, so rows from other tests are ignored: with wanted
        // 11.33, 6.11, 16.22 and rows showing 9.00, 16.22, 11.33, 6.11, the result is 16.22,
        // 11.33, 6.11.
        List<String> found = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // A null adapter gives an empty list, so waitUntil can poll before the first load
        // finishes.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View cell = row(list, i).findViewById(id);
            if (cell instanceof TextView && wanted.contains(((TextView) cell).getText().toString())) {
                found.add(((TextView) cell).getText().toString());
            }
        }
        return found;
    }

    private static void click(AbsListView list, int position) {
        // Goes through performItemClick so the list's item click listener runs as it would for a
        // real tap.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    /** Taps the row (or filter cell) that shows text in view id. */
    private static void click(AbsListView list, int id, String text) {
        // Scans every row and clicks the first whose cell shows the text; if no row matches, the
        // test fails with an AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View cell = row(list, i).findViewById(id);
            if (cell instanceof TextView && text.equals(((TextView) cell).getText().toString())) {
                click(list, i);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The home screen on the Platform tab. */
    private static HomeActivity platformTab() {
        HomeActivity home = launch(HomeActivity.class);
        // The tab switch is given 100 ms to run. forgetStartedActivities is then called so screens
        // started while the home screen opened do not count toward the follow calls that come
        // next.
        home.findViewById(R.id.platform_home_view).performClick();
        idleFor(100);
        forgetStartedActivities();
        return home;
    }

    @Test
    public void platformListSortTabsSwitchTheOrder() {
        ServerState.Platform a = addPlatform("甲平台", "11.33", 6, "AAA", "民营系");
        ServerState.Platform b = addPlatform("乙平台", "6.11", 6, "BB", "民营系");
        ServerState.Platform c = addPlatform("丙平台", "16.22", 6, "A", "民营系");
        synchronized (server().state()) {
            a.tradeVolume = new BigDecimal("200");
            b.tradeVolume = new BigDecimal("300");
            c.tradeVolume = new BigDecimal("100");
        }
        PlatformListActivity screen = launch(PlatformListActivity.class);
        ListView list = list(screen);
        List<String> mine = Arrays.asList("11.33", "6.11", "16.22");

        // Before any tab is tapped the order matches highest rate first: 16.22, 11.33, 6.11.
        waitUntil(() -> column(list, R.id.tv_rate, mine).equals(Arrays.asList("16.22", "11.33", "6.11")));
        screen.findViewById(R.id.rl_level).performClick();
        // The first tap on the level tab orders AAA (11.33), then A (16.22), then BB (6.11).
        waitUntil(() -> column(list, R.id.tv_rate, mine).equals(Arrays.asList("11.33", "16.22", "6.11")));
        // a second tap on the level tab turns the order round
        screen.findViewById(R.id.rl_level).performClick();
        // Reversed level order: BB (6.11), A (16.22), AAA (11.33).
        waitUntil(() -> column(list, R.id.tv_rate, mine).equals(Arrays.asList("6.11", "16.22", "11.33")));
        screen.findViewById(R.id.rl_deal_amount).performClick();
        // The deal amount tab orders by trade volume, largest first: 300 (6.11), 200 (11.33), 100
        // (16.22).
        waitUntil(() -> column(list, R.id.tv_rate, mine).equals(Arrays.asList("6.11", "11.33", "16.22")));
    }

    @Test
    public void platformFilterNarrowsTheListAndShowsTheEmptyStateWhenNothingIsLeft() {
        launch(GuideActivity.class); // the first start keeps the filter choices
        addPlatform("国资宝", "13.44", 6, "AA", "国资系");
        PlatformListActivity screen = launch(PlatformListActivity.class);
        ListView list = list(screen);
        // The list must have loaded before the filter drawer is opened.
        waitUntil(() -> list.getAdapter() != null);

        screen.findViewById(R.id.tv_filter).performClick();
        idleFor(100);
        TextView count = (TextView) screen.findViewById(R.id.tv_platform_num);
        waitUntil(() -> count.length() > 0); // the drawer's own first count
        click((AbsListView) screen.findViewById(R.id.grid_background), R.id.tv_filter_text, "国资系");
        // The seeded 13.44 platform must be in the filtered list, and the drawer's count must
        // equal the number of rows tagged with the chosen background.
        waitUntil(() -> column(list, R.id.tv_rate, Arrays.asList("13.44")).size() == 1
                && count.getText().toString().equals(String.valueOf(column(list, R.id.tv_tag_one, Arrays.asList("国资系")).size())));
        // The count also equals all rows less the footer, so every row left after filtering shows
        // that background.
        assertEquals(list.getAdapter().getCount() - list.getFooterViewsCount(), Integer.parseInt(count.getText().toString()));

        click((AbsListView) screen.findViewById(R.id.grid_safelevel), R.id.tv_filter_text, "AAA");
        // Adding credit level AAA to the background choice leaves no match, so the drawer count
        // falls to 0.
        waitUntil(() -> "0".equals(count.getText().toString()));
        // Confirming a filter that leaves nothing hides the list and shows the empty view instead.
        screen.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> screen.findViewById(R.id.ll_filter_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.refresh_and_loadmore_view).getVisibility());
    }

    @Test
    public void bidListPeriodTabSwitchesBetweenShortestAndLongestFirst() {
        addPlatform("九月宝", "12.57", 9, "A", "民营系");
        addPlatform("两月宝", "9.67", 2, "A", "民营系");
        addPlatform("五月宝", "7.77", 5, "A", "民营系");
        BidListActivity screen = launch(BidListActivity.class);
        ListView list = list(screen);
        List<String> mine = Arrays.asList("12.57", "9.67", "7.77");

        // Before any tab is tapped the order matches highest rate first: 12.57, 9.67, 7.77.
        waitUntil(() -> column(list, R.id.tv_rate, mine).equals(Arrays.asList("12.57", "9.67", "7.77")));
        screen.findViewById(R.id.filter_period_view).performClick();
        // The first period tap puts the shortest term first: 2, 5 and 9 months give 9.67, 7.77,
        // 12.57.
        waitUntil(() -> column(list, R.id.tv_rate, mine).equals(Arrays.asList("9.67", "7.77", "12.57")));
        screen.findViewById(R.id.filter_period_view).performClick();
        // The second tap turns it round to longest first: 9, 5 and 2 months give 12.57, 7.77,
        // 9.67.
        waitUntil(() -> column(list, R.id.tv_rate, mine).equals(Arrays.asList("12.57", "7.77", "9.67")));
    }

    @Test
    public void bidFilterThatLeavesNoBidShowsTheEmptyView() {
        launch(GuideActivity.class);
        addPlatform("上市宝", "12.88", 2, "AA", "上市系");
        addPlatform("上市通", "9.88", 9, "AA", "上市系");
        BidListActivity screen = launch(BidListActivity.class);
        ListView list = list(screen);
        waitUntil(() -> list.getAdapter() != null);

        screen.findViewById(R.id.filter_detail_view).performClick();
        idleFor(100);
        TextView count = (TextView) screen.findViewById(R.id.tv_bid_num);
        waitUntil(() -> count.length() > 0);
        click((AbsListView) screen.findViewById(R.id.grid_background), R.id.tv_filter_text, "上市系");
        // Both seeded bids with this background show, and the count equals the rows without the
        // footer.
        waitUntil(() -> column(list, R.id.tv_rate, Arrays.asList("12.88", "9.88")).size() == 2
                && count.getText().toString().equals(String.valueOf(list.getAdapter().getCount() - list.getFooterViewsCount())));
        click((AbsListView) screen.findViewById(R.id.grid_period), R.id.tv_filter_text, "1-3个月");
        // The 1-3 month period keeps the 2-month bid at 12.88 and drops the 9-month bid at 9.88,
        // so the count reads 1.
        waitUntil(() -> "1".equals(count.getText().toString())
                && column(list, R.id.tv_rate, Arrays.asList("12.88", "9.88")).equals(Arrays.asList("12.88")));

        click((AbsListView) screen.findViewById(R.id.grid_rate), R.id.tv_filter_text, "14%以上");
        // The rate cell picked next excludes the one bid still left, so the count reaches 0 and
        // confirming shows the empty view.
        waitUntil(() -> "0".equals(count.getText().toString()));
        screen.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> screen.findViewById(R.id.ll_filter_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.refresh_and_loadmore_view).getVisibility());
    }

    @Test
    public void noviceBidOnABoundPlatformOpensThePlatformsPageSignedIn() {
        ServerState.User u = investor();
        ServerState.Platform p = addPlatform("新手宝", "15.88", 1, "A", "民营系");
        // Bound without an invested amount, so only the account link exists.
        bind(u, p, null);
        logIn(u.telephone, "abc123");
        HomeActivity home = platformTab();
        home.findViewById(R.id.ll_novice).performClick();
        NoviceBidListActivity screen = follow(NoviceBidListActivity.class);
        ListView list = list(screen);

        waitUntil(() -> list.getAdapter() != null);
        assertEquals("15.88", text(row(list, 0), R.id.tv_rate)); // newest bid first
        click(list, 0);
        WebViewActivity web = follow(WebViewActivity.class);
        assertEquals("新手宝", text(web, R.id.middle_title));
        String url = web.getIntent().getStringExtra("plat_url");
        // The bid path ends in the English name, then the bid id prefixed by that name and an
        // underscore.
        assertTrue(url, url.endsWith("/platform/" + p.enName + "/bid/" + p.enName + "_" + p.bids.get(0).id));
        // plat_data is Base64 text; decoded, it is a query string whose first field is account=
        // followed by the name bind() set.
        String login = new String(Base64.getDecoder().decode(web.getIntent().getStringExtra("plat_data")));
        assertTrue(login, login.startsWith("account=" + p.enName + "_" + u.telephone + "&"));
    }

    @Test
    public void bidOfAnUnboundPlatformGoesToRegisterThenToTheNewAccount() {
        ServerState.User u = investor();
        ServerState.Platform p = addPlatform("注册宝", "14.21", 3, "AA", "民营系");
        logIn(u.telephone, "abc123");
        HomeActivity home = platformTab();
        // On the Platform tab the bids sit in the pull_refresh_listview inside invest_viewpager.
        ListView list = (ListView) home.findViewById(R.id.invest_viewpager).findViewById(R.id.pull_refresh_listview);
        waitUntil(() -> column(list, R.id.tv_rate, Arrays.asList("14.21")).size() == 1);

        click(list, R.id.tv_rate, "14.21");
        PlatformRegisterActivity register = follow(PlatformRegisterActivity.class);
        assertEquals(register.getString(R.string.platform_register_agree, "注册宝"), text(register, R.id.btn_agree));
        // The telephone shows masked: the first three digits, four asterisks, then every digit
        // from index 7 on, so an 11-digit number keeps its last four.
        assertTrue(visibleTexts(register).contains(u.telephone.substring(0, 3) + "****" + u.telephone.substring(7)));
        register.findViewById(R.id.btn_agree).performClick();

        FastInvestActivity fastInvest = follow(FastInvestActivity.class);
        // Agreeing records the account on the server under the usual name (English name,
        // underscore, telephone) before the fast-invest screen is checked.
        assertEquals(p.enName + "_" + u.telephone, server().state().user(u.telephone).platformAccounts.get(p.enName));
        waitUntil(() -> "注册宝".equals(text(fastInvest, R.id.tv_middle_title)));
        // Once the fast-invest screen for the new account is open, the register screen is
        // finishing.
        assertTrue(register.isFinishing());
    }

    @Test
    public void registeringWithANumberThePlatformKnowsOffersToBindIt() {
        ServerState.User u = investor();
        ServerState.Platform p = addPlatform("老户宝", "10.10", 3, "A", "民营系");
        // The platform already knows this telephone, so agreeing leads to the bind offer rather
        // than straight to a new account.
        p.knownTelephones.add(u.telephone);
        logIn(u.telephone, "abc123");
        // Starts the register screen directly with the extras it reads: both platform names and
        // the register and bind paths.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlatformRegisterActivity.class)
                .putExtra("platEnName", p.enName).putExtra("platCnName", p.cnName)
                .putExtra("regUrl", "/platform/" + p.enName + "/register").putExtra("bindUrl", "/platform/" + p.enName + "/bind");
        PlatformRegisterActivity register = launch(PlatformRegisterActivity.class, intent);

        register.findViewById(R.id.btn_agree).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(register.getString(R.string.bind_account_dialog_title), text(offer.getWindow().getDecorView(), R.id.tv_title));
        // Accepting the offer opens the bind path in a web view, and the account is recorded on
        // the server.
        offer.findViewById(R.id.tv_confirm).performClick();

        WebViewActivity web = follow(WebViewActivity.class);
        assertTrue(web.getIntent().getStringExtra("plat_url").endsWith("/platform/" + p.enName + "/bind"));
        assertEquals(p.enName + "_" + u.telephone, server().state().user(u.telephone).platformAccounts.get(p.enName));
    }

    @Test
    public void investingWithoutANicknameAsksForItFirst() {
        ServerState.User u = investor();
        // An empty nickname is what the nickname prompt below reacts to.
        u.nickname = "";
        addPlatform("推荐宝", "12.34", 3, "A", "民营系");
        logIn(u.telephone, "abc123");
        HomeActivity home = launch(HomeActivity.class); // the Recommend tab
        forgetStartedActivities();
        ListView bids = (ListView) home.findViewById(R.id.lv_recommend_platform_bid);
        waitUntil(() -> bids.getAdapter() != null && bids.getAdapter().getCount() > 0);

        click(bids, 0);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.go_to_modify_username), text(prompt.getWindow().getDecorView(), R.id.tv_dialog_title));
        prompt.findViewById(R.id.tv_confirm).performClick();
        follow(SetNickNameActivity.class);
        // Following the prompt opens the nickname screen, and the tap on the bid creates no
        // platform account.
        assertTrue(server().state().user(u.telephone).platformAccounts.isEmpty());
    }

    @Test
    public void bidOnTheRecommendTabOpensTheBoundPlatformAndReloadsTheTab() {
        ServerState.User u = investor();
        ServerState.Platform p = addPlatform("首页宝", "12.68", 3, "A", "民营系");
        bind(u, p, null);
        logIn(u.telephone, "abc123");
        HomeActivity home = launch(HomeActivity.class);
        forgetStartedActivities();
        ListView bids = (ListView) home.findViewById(R.id.lv_recommend_platform_bid);
        TextView unread = (TextView) home.findViewById(R.id.tv_unread_msg_count);
        // Waits until the recommend list has rows and the unread count reads 1 before the server
        // gets a second message.
        waitUntil(() -> bids.getAdapter() != null && bids.getAdapter().getCount() > 0 && "1".equals(unread.getText().toString()));
        // The new message shows in the count only after the tab reloads following the bid tap,
        // when it reads 2.
        server().addMessage(u.telephone, "trade", "充值成功", "您充值的100元已到账");

        click(bids, 0);
        waitForNextScreen();
        // The bound platform's page is opened with is_post_type set to true.
        assertTrue(started(WebViewActivity.class).getBooleanExtra("is_post_type", false));
        waitUntil(() -> "2".equals(unread.getText().toString()));
        // After the jump the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fastInvestFromThePlatformListShowsTheAccountAndJumpsToThePlatformSignedIn() {
        ServerState.User u = investor();
        ServerState.Platform p = addPlatform("快投宝", "13.57", 6, "AA", "民营系");
        // The user holds 5000 in the platform's bid, which shows as a total asset of 5000.00.
        bind(u, p, "5000");
        logIn(u.telephone, "abc123");
        PlatformListActivity platforms = launch(PlatformListActivity.class);
        ListView list = list(platforms);
        waitUntil(() -> column(list, R.id.tv_rate, Arrays.asList("13.57")).size() == 1);
        click(list, R.id.tv_rate, "13.57");

        FastInvestActivity screen = follow(FastInvestActivity.class);
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> "5000.00".equals(text(root, R.id.tv_total_asset)) && "快投宝".equals(text(root, R.id.tv_middle_title)));
        assertEquals("快投宝", text(root, R.id.tv_middle_title));
        assertEquals("AA", text(root, R.id.tv_safe_level));
        // Tapping the fast invest text here only shows a tip toast, and the left button is the
        // recharge one.
        tap(screen, "快速投资");
        assertEquals(string(R.string.fast_invest_tips), ShadowToast.getTextOfLatestToast());
        assertEquals("充值", text(root, R.id.btn_left));

        // The holding is raised to 8000 on the server; the refresh tap makes the screen fetch the
        // figure again.
        synchronized (server().state()) {
            p.bids.get(0).investedBy.put(u.telephone, new BigDecimal("8000"));
        }
        screen.findViewById(R.id.iv_refresh).performClick();
        waitUntil(() -> "8000.00".equals(text(root, R.id.tv_total_asset)));

        screen.findViewById(R.id.btn_left).performClick();
        idleFor(6500); // the sign-in check gives the platform's page up to 6 s
        SpecialWebViewActivity page = follow(SpecialWebViewActivity.class);
        assertEquals("快投宝", text(page, R.id.middle_title));
        // The web view kept in the static FastInvestActivity.webView last loaded the platform's
        // recharge path.
        assertTrue(shadowOf((android.webkit.WebView) FastInvestActivity.webView.getChildAt(0)).getLastLoadedUrl().endsWith("/platform/" + p.enName + "/recharge"));
    }

    @Test
    public void investRecordsShowThePlatformsAssetsSyncAndOpenARecordsDetail() {
        ServerState.User u = investor();
        ServerState.Platform p = addPlatform("记录宝", "12.00", 6, "A", "民营系");
        bind(u, p, "2000");
        server().addVoucher(u.telephone, 4, "1.5", "1000"); // a raise the record could still use
        logIn(u.telephone, "abc123");
        PlatformInvestRecordActivity screen = launch(PlatformInvestRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlatformInvestRecordActivity.class)
                        .putExtra("platEnName", p.enName));
        ListView list = list(screen);
        // Row 0 is the platform summary (name and total asset) and row 1 the first record with its
        // balance; the count and null checks keep the wait polling while row 0 is not yet the
        // summary layout.
        waitUntil(() -> list.getAdapter().getCount() > 1 && row(list, 0).findViewById(R.id.tv_platform_name) != null
                && "记录宝".equals(text(row(list, 0), R.id.tv_platform_name))
                && "2,000.00".equals(text(row(list, 0), R.id.tv_total_asset_value))
                && "2,000.00 元".equals(text(row(list, 1), R.id.tv_invest_balance_value)));
        View record = row(list, 1);
        // Profit is checked only for its form: digits, commas and a dot, then a space and the
        // unit.
        assertTrue(text(record, R.id.tv_profit_value).matches("[\\d,.]+ 元"));
        assertEquals(screen.getString(R.string.platform_invest_doing), text(record, R.id.tv_invest_status));
        assertEquals(screen.getString(R.string.platform_invest_date, day(-3)), text(record, R.id.tv_invest_date));

        screen.onRefresh(); // pull to refresh: asks the platform for fresh figures
        // After the refresh, row 0's sync time field shows the sync_data text.
        waitUntil(() -> screen.getString(R.string.sync_data).equals(text(row(list, 0), R.id.tv_sync_time)));

        synchronized (server().state()) { // the user adds to the investment on the platform's site
            p.bids.get(0).investedBy.put(u.telephone, new BigDecimal("3000"));
        }
        // The detail screen loads from the server again, so it shows the new 3,000.00 rather than
        // the 2,000.00 the list showed.
        click(list, 1);
        InvestRecordDetailActivity detail = follow(InvestRecordDetailActivity.class);
        ListView lines = (ListView) detail.findViewById(R.id.lv_invest_record);
        waitUntil(() -> detail.getString(R.string.total_amount, "3,000.00").equals(text(row(lines, 0), R.id.tv_invest_amount)));
        assertEquals("记录宝-" + p.bids.get(0).name, text(row(lines, 0), R.id.tv_invest_name));
        // 180.00 matches 3000 at 12.00% over the bid's 6 months: 3000 × 0.12 × 6 / 12 = 180.
        assertEquals("180.00", text(row(lines, 0), R.id.tv_profit_value));
    }
}
