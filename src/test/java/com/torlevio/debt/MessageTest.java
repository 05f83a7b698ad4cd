/*
 * Tests for the message, feedback and version-check screens, run in Robolectric against a test
 * server whose state each test seeds and reads back. Each test creates a user under a new
 * telephone number, adds messages or files, logs in, and launches a screen. It then waits with
 * waitUntil for the server's answers to reach the views, and checks both the views and what the
 * server recorded. The private helpers at the end work on the screen's pull-refresh ListView, so
 * the tests can find a row by its title, click it, and count rows without headers or footers.
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.torlevio.debt.app.AppConfig;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.user.FeedbackActivity;
import com.torlevio.debt.page.user.PersonalCenterActivity;
import com.torlevio.debt.page.user.message.MessageCategoryActivity;
import com.torlevio.debt.page.user.message.MessageListActivity;
import com.torlevio.server.ServerState;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Messages (categories, list, read state, the unread badge on home), feedback with the log
 * upload, and the version check.
 */
public class MessageTest extends AppTestCase {

    /** A 1x1 PNG, as the backend sends a category icon inline. */
    private static final String PNG = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * Seven trade messages give the trade row an unread count of 7. Only trade has an inline icon,
     * so it is the only row whose icon becomes a BitmapDrawable.
     */
    @Test
    public void categoriesShowUnreadCountsAndOpeningOneMarksItReadAndListsItsMessages() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        for (int i = 1; i <= 7; i++) {
            server().addMessage(tel, "trade", "回款到账" + i, "第" + i + "笔回款已到账");
        }
        // Set before the category screen is launched, so the first category answer already carries
        // the icon. It is removed again right after the icon checks.
        server().state().messageCategoryIcons.put("trade", PNG);
        logIn(tel, "abc123");

        MessageCategoryActivity categories = launch(MessageCategoryActivity.class);
        // The newest trade title shows as the row's preview, so its appearance means the category
        // answer has arrived.
        waitUntil(() -> visibleTexts(categories).contains("回款到账7"));
        View trade = row(categories, "交易消息");
        assertEquals("7", ((TextView) trade.findViewById(R.id.tv_unread_msg_count)).getText().toString());
        assertTrue(((ImageView) trade.findViewById(R.id.iv_icon)).getDrawable() instanceof BitmapDrawable);
        assertFalse(((ImageView) row(categories, "系统消息").findViewById(R.id.iv_icon)).getDrawable() instanceof BitmapDrawable);
        server().state().messageCategoryIcons.remove("trade");

        click(categories, trade);
        // The badge is hidden as soon as the row is clicked, before the server has answered.
        assertEquals(View.GONE, trade.findViewById(R.id.tv_unread_msg_count).getVisibility());
        // The messages are read while holding the state object's lock, so the stream does not see
        // the list while a request is changing it.
        waitUntil(() -> {
            synchronized (server().state()) {
                return server().state().user(tel).messages.stream().allMatch(m -> m.read || !"trade".equals(m.category));
            }
        });
        // Only the clicked category is marked read; the system message left by registering stays
        // unread.
        assertTrue(server().state().user(tel).messages.stream().anyMatch(m -> !m.read && "system".equals(m.category)));
        MessageListActivity list = follow(MessageListActivity.class);
        assertTrue(visibleTexts(list).contains("交易消息"));
        // The first page holds the newest five of seven, numbers 3 to 7, so number 3 is shown and
        // number 2 is not.
        assertEquals(5, shownMessages(list));
        assertTrue(visibleTexts(list).contains("回款到账3"));
        assertFalse(visibleTexts(list).contains("回款到账2"));
    }

    /**
     * With 11 messages the pages are 7–11, then 2–6, then 1. A fourth pull finds nothing older.
     */
    @Test
    public void pullingTheMessageListLoadsOlderMessagesUntilTheLastPage() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        for (int i = 1; i <= 11; i++) {
            server().addMessage(tel, "trade", "回款" + i, "第" + i + "笔回款");
        }
        logIn(tel, "abc123");
        MessageCategoryActivity categories = launch(MessageCategoryActivity.class);
        waitUntil(() -> visibleTexts(categories).contains("回款11"));
        click(categories, row(categories, "交易消息"));
        MessageListActivity list = follow(MessageListActivity.class);

        // A pull asks for the 5 messages before the top one (the pull's own animation cannot run
        // here: its scroller never ends on a clock that stands still, so the screen's refresh is
        // called as the pull does).
        list.onRefresh();
        waitUntil(() -> shownMessages(list) == 10);
        list.onRefresh();
        waitUntil(() -> shownMessages(list) == 11);
        // The last page: nothing older is left, the list stays as it is and no error shows.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        list.onRefresh();
        // The list does not change here, so the test can only wait a fixed time for the answer.
        settle(1000);
        assertEquals(11, shownMessages(list));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Older pages are put above the shown rows, so the oldest message ends up on top.
        assertEquals("回款1", firstTitle(list));
    }

    @Test
    public void pullingAnEmptyMessageListEndsTheRefresh() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");   // a system message only, no trade message
        logIn(tel, "abc123");
        MessageCategoryActivity categories = launch(MessageCategoryActivity.class);
        waitUntil(() -> visibleTexts(categories).contains("交易消息"));
        click(categories, row(categories, "交易消息"));
        MessageListActivity list = follow(MessageListActivity.class);

        // The pull, ended at once (its animation cannot run here).
        PtrFrameLayout pull = (PtrFrameLayout) list.findViewById(R.id.ptr_frame_layout);
        // Starts the refresh at once with zero duration. Only the screen's handling of an empty
        // answer can end it.
        pull.autoRefresh(true, 0);
        idleFor(1500);
        assertFalse("the refresh indicator still spins", pull.isRefreshing());
    }

    @Test
    public void homeBadgeShowsUnreadCountCapsItAt99AndGoesAtLogout() {
        String tel = newTelephone();
        // One unread system message plus this trade message makes the badge read 2.
        server().addUser(tel, "abc123");   // registering leaves one unread system message
        server().addMessage(tel, "trade", "提现成功", "您提现的100元已到账");
        logIn(tel, "abc123");
        HomeActivity home = launch(HomeActivity.class);
        TextView count = (TextView) home.findViewById(R.id.tv_unread_msg_count);
        waitUntil(() -> "2".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.unread_msg_tag).getVisibility());

        // Ninety-eight more messages make 100 unread, which the badge shows capped as "99+".
        for (int i = 0; i < 98; i++) {
            server().addMessage(tel, "activity", "活动" + i, "活动内容");
        }
        // Switching to the personal tab and back is how the test has home ask for the count again.
        home.findViewById(R.id.personal_view).performClick();
        home.findViewById(R.id.top_borrow_view).performClick();
        waitUntil(() -> "99+".equals(count.getText().toString()));

        // After logging out, home shows no count of the user's messages.
        PersonalCenterActivity center = launch(PersonalCenterActivity.class);
        click(center, R.id.rl_logout);
        waitForToast(string(R.string.logout_succeed));
        back(home);
        // Delivers to the existing home screen the home intent that logout started, so home runs
        // its new-intent handling with no user logged in.
        controller(home).newIntent(started(HomeActivity.class));
        idleFor(100);
        assertFalse(count.isShown());
    }

    @Test
    public void feedbackIsSentFromPersonalCenterAndTheLogFileUploadedWhenItOpens() throws Exception {
        String tel = newTelephone();
        ServerState.User user = server().addVerifiedUser(tel, "abc123", "trade123", "100");
        // The log is written under the app's root path and package name, where the feedback screen
        // finds and uploads it.
        File logDir = new File(AppConfig.rootPath + "/logs/" + RuntimeEnvironment.getApplication().getPackageName());
        logDir.mkdirs();
        Files.write(new File(logDir, "app.log").toPath(), "INFO 启动完成\n".getBytes(StandardCharsets.UTF_8));
        logIn(tel, "abc123");

        PersonalCenterActivity center = launch(PersonalCenterActivity.class);
        center.findViewById(R.id.rl_feedback).performClick();
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        // The upload starts when the feedback screen opens, before anything is typed.
        waitUntil(() -> !user.logs.isEmpty());
        assertTrue(new String(user.logs.get(0), StandardCharsets.UTF_8).contains("INFO 启动完成"));

        TextView left = (TextView) feedback.findViewById(R.id.feedback_left_text_number);
        ((TextView) feedback.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
        // The limit is 200 characters; the text typed has 8, so 192 remain.
        assertEquals("还可输入192字", left.getText().toString());
        feedback.findViewById(R.id.feedback_btn).performClick();
        // The progress toast is shown at once on click, before the server answers.
        assertEquals("正在提交反馈…", ShadowToast.getTextOfLatestToast());
        waitUntil(feedback::isFinishing);
        assertEquals("反馈提交成功，感谢您的建议", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加夜间模式", user.feedback.get(0));
    }

    @Test
    public void emptyFeedbackIsRefusedByTheScreen() {
        // The server's feedback count is read first; if it is unchanged at the end, no request
        // reached the server.
        String count = server().state().config.get("feedback.count");
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        ((TextView) feedback.findViewById(R.id.feedback_content)).setText("");
        feedback.findViewById(R.id.feedback_btn).performClick();
        idleFor(500);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Empty text leaves the whole limit of 200.
        assertEquals("还可输入200字", ((TextView) feedback.findViewById(R.id.feedback_left_text_number)).getText().toString());
        assertFalse(feedback.isFinishing());
        assertEquals(count, server().state().config.get("feedback.count"));
    }

    @Test
    public void versionCheckSaysUpToDateOrNamesTheNewVersion() {
        String tel = newTelephone();
        server().addVerifiedUser(tel, "abc123", "trade123", "100");
        logIn(tel, "abc123");
        PersonalCenterActivity center = launch(PersonalCenterActivity.class);
        TextView version = (TextView) center.findViewById(R.id.tv_version_code);
        // The version label is filled asynchronously. Its leading "v" shows it has been set.
        waitUntil(() -> version.getText().toString().startsWith("v"));

        center.findViewById(R.id.rl_current_version).performClick();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        idleFor(100);
        try {
            // The latest version is global, so it is cleared in finally even when an assertion
            // fails.
            Beta.setLatestVersion("9.9.0");
            center.findViewById(R.id.rl_current_version).performClick();
            assertEquals("发现新版本：9.9.0", ShadowToast.getTextOfLatestToast());
        } finally {
            Beta.setLatestVersion(null);
        }
    }

    /** Lets answers come in for a while when nothing on screen changes to wait for. */
    private static void settle(long millis) {
        // Passes waitUntil a condition that only turns true once the wall clock is past end, so
        // pending answers are handled for that long.
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static ListView messageList(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.pull_refresh_listview);
    }

    /** The shown row whose title is the given text. */
    private static View row(android.app.Activity activity, String title) {
        // Only rows that are laid out as children are searched, so a row scrolled out of view is
        // not found.
        ListView list = messageList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = (TextView) list.getChildAt(i).findViewById(R.id.tv_title);
            // Children without a title view are skipped, such as a header or footer.
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void click(android.app.Activity activity, View row) {
        ListView list = messageList(activity);
        // The position comes from the list, and the item id from the adapter at that position.
        // This matches what a real tap passes to the item listener.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // A short idle lets the listener and any screen start it triggers run.
        idleFor(100);
    }

    private static int shownMessages(android.app.Activity activity) {
        ListView list = messageList(activity);
        // The adapter count includes the list's header and footer views, so they are subtracted to
        // leave only messages.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String firstTitle(android.app.Activity activity) {
        // Gives the title of the top laid-out child, which is the oldest message after older pages
        // are loaded.
        return ((TextView) messageList(activity).getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }
}
