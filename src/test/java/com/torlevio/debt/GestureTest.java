/*
 * Drives the gesture-lock screens under Robolectric by sending touch events into the 3x3 gesture
 * pad, then checks tips, toasts, finishing state and the pattern that UserSession holds. draw
 * finds the GestureDrawView in the activity's view tree with find and maps each digit of a path to
 * the centre of its cell. It sends one DOWN, one MOVE for each further point and a closing UP
 * through touch, and touch idles the main looper after every event. The tests cover setting a
 * pattern twice, refused drawings, the check on start and on return after more than a minute, the
 * forgotten-gesture login, changing the pattern behind a password dialog, and a login asked for by
 * a page. Tests that need a session register a fresh number on server() and log in before saving a
 * pattern for the lock to check.
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.user.PersonalCenterActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.user.pwd.gesture.GestureEditActivity;
import com.torlevio.debt.page.user.pwd.gesture.GesturePwdMgrActivity;
import com.torlevio.debt.page.user.pwd.gesture.GestureVerifyActivity;
import com.torlevio.debt.page.view.gesture.GestureDrawView;
import com.torlevio.debt.session.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The gesture lock: set, verified on start and on coming back, and changed after logging in again;
 * gestures are drawn with touch events through the 3x3 points.
 */
public class GestureTest extends AppTestCase {

    /**
     * Builds the intent for the gesture edit screen; the enter_type extra carries the entry mode,
     * which these tests set to "login".
     */
    private static Intent gestureEdit(String enterType) {
        return new Intent(RuntimeEnvironment.getApplication(), GestureEditActivity.class).putExtra("enter_type", enterType);
    }

    /**
     * Depth-first search in child order: it returns the root itself if it is an instance of type,
     * otherwise the first match found among its descendants, or null when the tree holds none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws a path of points 1-9 (row by row) with the finger, as touches on the screen. */
    private static void draw(Activity screen, String path) {
        // The pad is located by class rather than by id; if no GestureDrawView is on screen, pad
        // is null and the next line throws.
        View pad = find(screen.getWindow().getDecorView(), GestureDrawView.class);
        int[] at = new int[2];
        // The pad's top-left in window coordinates, which is the frame that the activity's
        // dispatchTouchEvent works in.
        pad.getLocationInWindow(at);
        // The grid is taken as a square whose side is the shorter dimension, split into three
        // cells; a 900x1200 pad gives cell = 300.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        // A single downTime is shared by every event of the stroke, so the events belong to one
        // gesture.
        long down = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < path.length(); i++) {
            // Turns '1'..'9' into 0..8; point % 3 is the column and point / 3 the row, so '5' is
            // index 4, column 1, row 1.
            int point = path.charAt(i) - '1';
            // Centres the square grid along the pad's longer side and aims at the middle of the
            // cell: for the 900x1200 pad and '5', x = at[0] + 0 + 300 * 1.5 = at[0] + 450, and the
            // next line gives y = at[1] + 150 + 450 = at[1] + 600.
            x = at[0] + (pad.getWidth() - cell * 3) / 2 + cell * (point % 3 + 0.5f);
            y = at[1] + (pad.getHeight() - cell * 3) / 2 + cell * (point / 3 + 0.5f);
            // Only the first point goes down; every later point is a MOVE, so the whole path is
            // one continuous stroke.
            touch(screen, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        // Lifts the finger at the last point's coordinates; an empty path would lift at (0, 0)
        // with no DOWN before it.
        touch(screen, down, MotionEvent.ACTION_UP, x, y);
        // Gives the pad's end-of-gesture handling a further turn before the test reads the tip or
        // the session.
        idleFor(10);
    }

    private static void touch(Activity screen, long down, int action, float x, float y) {
        // The event time is read anew for each event, while downTime stays fixed for the whole
        // stroke; the meta state is 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        screen.dispatchTouchEvent(event);
        // MotionEvent.obtain takes events from a pool, so each one goes back to it once
        // dispatched.
        event.recycle();
        // Runs what the pad posts for this event before the next event arrives.
        idleFor(20);
    }

    /**
     * The prompt text of the gesture screen, which changes with each accepted or refused drawing.
     */
    private static String tip(Activity screen) {
        return ((TextView) screen.findViewById(R.id.text_tip)).getText().toString();
    }

    @Test
    public void aGestureIsSetByDrawingTheSameFourPointsTwice() {
        GestureEditActivity edit = launch(GestureEditActivity.class, gestureEdit("login"));
        // The first drawing of four points is kept, and the screen stays open and asks for it
        // again.
        draw(edit, "1235");
        assertEquals(string(R.string.repeat_gesture_pattern), tip(edit));
        assertFalse(edit.isFinishing());

        draw(edit, "1235");
        // Only the second, identical drawing saves the pattern, shows the success toast and closes
        // the screen.
        assertEquals(string(R.string.gesture_setup_success), ShadowToast.getTextOfLatestToast());
        assertEquals("1235", UserSession.getGesturePassword());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aGestureOfFewerThanFourPointsOrUnlikeTheFirstIsRefused() {
        GestureEditActivity edit = launch(GestureEditActivity.class, gestureEdit("login"));
        // Three points are fewer than the four the pad requires, so the drawing is refused.
        draw(edit, "123");
        assertEquals("最少链接4个点, 请重新输入", tip(edit));

        // A drawing of four points becomes the first of the pair.
        draw(edit, "1478");
        assertEquals(string(R.string.repeat_gesture_pattern), tip(edit));
        // Differs from "1478" only in its last point, so it is refused as unlike the first
        // drawing.
        draw(edit, "1479");
        assertEquals("与上一次绘制不一致，请重新绘制", tip(edit));
        idleFor(1300);
        // The first drawing still stands: a short one is refused again, the first one is taken.
        draw(edit, "14");
        assertEquals("最少链接4个点, 请重新输入", tip(edit));
        // No pattern is saved while a refused drawing is on screen.
        assertNull(UserSession.getGesturePassword());
        draw(edit, "1478");
        // Matching "1478" completes setup, which shows the first drawing outlived both the
        // mismatch and the short drawing.
        assertEquals("1478", UserSession.getGesturePassword());
    }

    @Test
    public void theLockOnStartRefusesAWrongGestureAndOpensForTheRightOne() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        logIn(tel, "abc123");
        // With a session and a saved pattern, launching the home screen opens the verify screen,
        // which the next line follows.
        UserSession.saveGesturePassword("1235");
        launch(HomeActivity.class);
        GestureVerifyActivity verify = follow(GestureVerifyActivity.class);

        // One point off from the saved "1235", so the screen reports a wrong password and stays
        // open.
        draw(verify, "1236");
        assertEquals("密码错误", tip(verify));
        assertFalse(verify.isFinishing());
        idleFor(1300);
        draw(verify, "1235");
        assertTrue(verify.isFinishing());
        // The verify screen hands RESULT_OK back to the screen that opened it once the right
        // pattern is drawn.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void theLockAsksAgainOnlyAfterAMinuteAway() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        logIn(tel, "abc123");
        UserSession.saveGesturePassword("1235");
        ActivityController<PersonalCenterActivity> center = controller(launch(PersonalCenterActivity.class));
        // Clears the list of started activities, so the check that follows sees only what the
        // lifecycle round trip starts.
        app().clearNextStartedActivities();
        // A short trip to the background, well inside a minute of the last activity, starts no
        // verify screen.
        center.pause().stop().restart().start().resume();
        assertNull(app().getNextStartedActivity());

        center.pause().stop();
        // Moves the last active time 61 s back, just past the minute, while the screen is stopped.
        UserSession.setLastActiveTime(System.currentTimeMillis() - 61000);
        // Coming back now starts the verify screen, which the next line follows.
        center.restart().start().resume();
        GestureVerifyActivity verify = follow(GestureVerifyActivity.class);
        draw(verify, "1235");
        assertTrue(verify.isFinishing());
    }

    @Test
    public void aForgottenGestureIsReplacedAfterLoggingInWithThePassword() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        logIn(tel, "abc123");
        UserSession.saveGesturePassword("1235");
        GestureVerifyActivity verify = launch(GestureVerifyActivity.class);
        // The forgotten-gesture link opens the login screen instead of the pad.
        verify.findViewById(R.id.text_forget_gesture).performClick();
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.username, tel);
        type(login, R.id.password, "abc123");
        login.findViewById(R.id.user_login).performClick();
        // A successful login closes the verify screen and starts HomeActivity with enter_type
        // "login".
        waitUntil(verify::isFinishing);
        assertEquals("login", started(HomeActivity.class).getStringExtra("enter_type"));
    }

    @Test
    public void changingTheGestureAsksForTheLoginPasswordFirst() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        logIn(tel, "abc123");
        UserSession.saveGesturePassword("1235");
        GesturePwdMgrActivity mgr = launch(GesturePwdMgrActivity.class);
        // Tapping the gesture row first opens the login-check dialog, not the edit screen.
        mgr.findViewById(R.id.gesture_password_view).performClick();
        idleFor(10);
        Dialog auth = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.modify_gesture_title), ((TextView) auth.findViewById(R.id.login_auth_title)).getText().toString());
        // The dialog fills in the logged-in number, so only the password has to be typed.
        assertEquals(tel, ((EditText) auth.findViewById(R.id.username)).getText().toString());

        ((EditText) auth.findViewById(R.id.password)).setText("wrong1");
        auth.findViewById(R.id.btn_login).performClick();
        waitForToast("用户名或密码错误");
        // A wrong password leaves the dialog open, with the refusal message from the server.
        assertTrue(auth.isShowing());
        ((EditText) auth.findViewById(R.id.password)).setText("abc123");
        auth.findViewById(R.id.btn_login).performClick();
        // The right password dismisses the dialog and starts the edit screen.
        waitUntil(() -> !auth.isShowing());

        GestureEditActivity edit = follow(GestureEditActivity.class);
        draw(edit, "7895");
        draw(edit, "7895");
        // Two identical drawings replace the earlier "1235".
        assertEquals("7895", UserSession.getGesturePassword());
    }

    @Test
    public void aLoginAskedForByAPageSetsAGestureAndReturnsToThatPage() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        // As the platform pages and the web pages open it for a logged-out user.
        LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginActivity.class).putExtra("source_from", "web_login"));
        type(login, R.id.username, tel);
        type(login, R.id.password, "abc123");
        login.findViewById(R.id.user_login).performClick();

        // Logging in from this source opens the gesture edit screen next.
        GestureEditActivity edit = follow(GestureEditActivity.class);
        draw(edit, "2589");
        draw(edit, "2589");
        assertTrue(edit.isFinishing());
        idleFor(10);
        // Once the gesture is set, the login screen finishes as well, which hands control back to
        // the page that asked for the login.
        assertTrue(login.isFinishing());
    }
}
