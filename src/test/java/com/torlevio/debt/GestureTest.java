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
import com.torlevio.library.base.manager.MessageManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture lock: set, verified on start and on coming back, and changed after logging in again;
 * gestures are drawn with touch events through the 3x3 points.
 */
public class GestureTest extends AppTestCase {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void forgetEarlierScreens() {
        // Screens of earlier tests stay registered with the message bus; they are not this app's.
        MessageManager.getInstance().release();
    }

    /** Opens a screen over the one in front, which is paused and stopped as the system does. */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause().stop();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        idleFor(10);
        return controller;
    }

    private static Intent started(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    private <T extends Activity> T next(Class<T> expected) {
        return open(expected, started(expected)).get();
    }

    private static Intent gestureEdit(String enterType) {
        return new Intent(RuntimeEnvironment.getApplication(), GestureEditActivity.class).putExtra("enter_type", enterType);
    }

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
        View pad = find(screen.getWindow().getDecorView(), GestureDrawView.class);
        int[] at = new int[2];
        pad.getLocationInWindow(at);
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        long down = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < path.length(); i++) {
            int point = path.charAt(i) - '1';
            x = at[0] + (pad.getWidth() - cell * 3) / 2 + cell * (point % 3 + 0.5f);
            y = at[1] + (pad.getHeight() - cell * 3) / 2 + cell * (point / 3 + 0.5f);
            touch(screen, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        touch(screen, down, MotionEvent.ACTION_UP, x, y);
        idleFor(10);
    }

    private static void touch(Activity screen, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
        idleFor(20);
    }

    private static String tip(Activity screen) {
        return ((TextView) screen.findViewById(R.id.text_tip)).getText().toString();
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    @Test
    public void aGestureIsSetByDrawingTheSameFourPointsTwice() {
        GestureEditActivity edit = open(GestureEditActivity.class, gestureEdit("login")).get();
        draw(edit, "1235");
        assertEquals(text(R.string.repeat_gesture_pattern), tip(edit));
        assertFalse(edit.isFinishing());

        draw(edit, "1235");
        assertEquals(text(R.string.gesture_setup_success), ShadowToast.getTextOfLatestToast());
        assertEquals("1235", UserSession.getGesturePassword());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aGestureOfFewerThanFourPointsOrUnlikeTheFirstIsRefused() {
        GestureEditActivity edit = open(GestureEditActivity.class, gestureEdit("login")).get();
        draw(edit, "123");
        assertEquals("最少链接4个点, 请重新输入", tip(edit));

        draw(edit, "1478");
        assertEquals(text(R.string.repeat_gesture_pattern), tip(edit));
        draw(edit, "1479");
        assertEquals("与上一次绘制不一致，请重新绘制", tip(edit));
        idleFor(1300);
        // The first drawing still stands: a short one is refused again, the first one is taken.
        draw(edit, "14");
        assertEquals("最少链接4个点, 请重新输入", tip(edit));
        assertNull(UserSession.getGesturePassword());
        draw(edit, "1478");
        assertEquals("1478", UserSession.getGesturePassword());
    }

    @Test
    public void theLockOnStartRefusesAWrongGestureAndOpensForTheRightOne() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        logIn(tel, "abc123");
        UserSession.saveGesturePassword("1235");
        open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        GestureVerifyActivity verify = next(GestureVerifyActivity.class);

        draw(verify, "1236");
        assertEquals("密码错误", tip(verify));
        assertFalse(verify.isFinishing());
        idleFor(1300);
        draw(verify, "1235");
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void theLockAsksAgainOnlyAfterAMinuteAway() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        logIn(tel, "abc123");
        UserSession.saveGesturePassword("1235");
        ActivityController<PersonalCenterActivity> center = open(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        center.pause().stop().restart().start().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        center.pause().stop();
        UserSession.setLastActiveTime(System.currentTimeMillis() - 61000);
        center.restart().start().resume();
        GestureVerifyActivity verify = next(GestureVerifyActivity.class);
        draw(verify, "1235");
        assertTrue(verify.isFinishing());
    }

    @Test
    public void aForgottenGestureIsReplacedAfterLoggingInWithThePassword() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        logIn(tel, "abc123");
        UserSession.saveGesturePassword("1235");
        GestureVerifyActivity verify = open(GestureVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GestureVerifyActivity.class)).get();
        verify.findViewById(R.id.text_forget_gesture).performClick();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(tel);
        ((EditText) login.findViewById(R.id.password)).setText("abc123");
        login.findViewById(R.id.user_login).performClick();
        waitUntil(verify::isFinishing);
        assertEquals("login", started(HomeActivity.class).getStringExtra("enter_type"));
    }

    @Test
    public void changingTheGestureAsksForTheLoginPasswordFirst() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        logIn(tel, "abc123");
        UserSession.saveGesturePassword("1235");
        GesturePwdMgrActivity mgr = open(GesturePwdMgrActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GesturePwdMgrActivity.class)).get();
        mgr.findViewById(R.id.gesture_password_view).performClick();
        idleFor(10);
        Dialog auth = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.modify_gesture_title), ((TextView) auth.findViewById(R.id.login_auth_title)).getText().toString());
        assertEquals(tel, ((EditText) auth.findViewById(R.id.username)).getText().toString());

        ((EditText) auth.findViewById(R.id.password)).setText("wrong1");
        auth.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(auth.isShowing());
        ((EditText) auth.findViewById(R.id.password)).setText("abc123");
        auth.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> !auth.isShowing());

        GestureEditActivity edit = next(GestureEditActivity.class);
        draw(edit, "7895");
        draw(edit, "7895");
        assertEquals("7895", UserSession.getGesturePassword());
    }

    @Test
    public void aLoginAskedForByAPageSetsAGestureAndReturnsToThatPage() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        // As the platform pages and the web pages open it for a logged-out user.
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginActivity.class).putExtra("source_from", "web_login")).get();
        ((EditText) login.findViewById(R.id.username)).setText(tel);
        ((EditText) login.findViewById(R.id.password)).setText("abc123");
        login.findViewById(R.id.user_login).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        GestureEditActivity edit = next(GestureEditActivity.class);
        draw(edit, "2589");
        draw(edit, "2589");
        assertTrue(edit.isFinishing());
        idleFor(10);
        assertTrue(login.isFinishing());
    }
}
