package com.torlevio.debt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;
import com.torlevio.debt.http.support.HttpClientHolder;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.server.BackendServer;
import com.torlevio.server.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the app's tests: the real Application (TzjApplication, from the manifest, as
 * TestTzjApplication points it at the backend stand-in) and helpers to drive its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final AtomicInteger telephones = new AtomicInteger();

    /** The screens this test launched or followed; the last is in front. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    protected static BackendServer server() {
        return TestTzjApplication.server();
    }

    /**
     * Screens of an earlier test are never destroyed, so each test starts with an empty message
     * bus (no earlier screen takes this test's messages) and a backend with no earlier data.
     */
    @Before
    public void startClean() {
        MessageManager.getInstance().release();
        screens.clear();
        server().reset();
    }

    /**
     * Requests still on their way finish, and their answers and the other posted tasks run, before
     * the next test starts (a tap on a bound view turns ButterKnife's taps off until a posted task
     * turns them on again).
     */
    @After
    public void runPostedTasks() {
        waitUntil(() -> HttpClientHolder.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A telephone number no other test of this run uses. */
    protected static String newTelephone() {
        return String.format("139%08d", telephones.incrementAndGet());
    }

    /**
     * Logs the user in through the app's own presenter, as the login screen does, and loads the
     * user, so that a test can start from a screen that needs a logged-in user.
     */
    protected static void logIn(String telephone, String password) {
        ServiceLocator.get(UserPresenter.class).login(telephone, password);
        waitUntil(UserSession::isLoggedIn);
        ServiceLocator.get(UserPresenter.class).fetchUserInfo(true);
        waitUntil(() -> UserSession.getCurrentUser() != null);
    }

    /** A verified user (real name, bank card, trade password 112233) with that balance, logged in. */
    protected static ServerState.User verifiedUser(String balance) {
        ServerState.User u = server().addVerifiedUser(newTelephone(), "abc12345", "112233", balance);
        logIn(u.telephone, "abc12345");
        return u;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens a screen over the one in front, which is paused and stopped as the system does. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause().stop();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The controller of a screen this test opened, to take it through its lifecycle. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T screen) {
        for (ActivityController<?> c : screens) {
            if (c.get() == screen) {
                return (ActivityController<T>) c;
            }
        }
        throw new AssertionError(screen + " was not opened by this test");
    }

    /** Brings an earlier screen back to the front, as when the screens over it are closed. */
    protected static void back(Activity screen) {
        ActivityController<?> c = controller(screen);
        screens.remove(c);
        screens.get(screens.size() - 1).pause().stop();
        screens.add(c);
        c.restart().start().resume();
    }

    protected static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Drops the screens the app has started so far, so that started() sees only the next one. */
    protected static void forgetStartedActivities() {
        while (app().getNextStartedActivity() != null) {
        }
    }

    /** The intent the app started last, which must be for the given screen. */
    protected static Intent started(Class<? extends Activity> expected) {
        Intent intent = app().getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    protected static void waitForNextScreen() {
        waitUntil(() -> app().peekNextStartedActivity() != null);
    }

    /** Waits until the app asks for a screen and opens it over the one in front, as the system would. */
    protected static <T extends Activity> T follow(Class<T> expected) {
        waitForNextScreen();
        return launch(expected, started(expected));
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run (network answers arrive on it) until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        Exception last = null;
        while (true) {
            try {
                // A view the condition reads may not be there yet while a list redraws.
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting", last);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A string resource of the app. */
    protected static String string(int resId, Object... args) {
        return RuntimeEnvironment.getApplication().getString(resId, args);
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    protected static void type(View screen, int id, String text) {
        View view = screen.findViewById(id);
        ((TextView) (view instanceof CommonEditTextLayout ? ((CommonEditTextLayout) view).getEditText() : view)).setText(text);
    }

    /** Taps a view; the debounced listeners accept the next tap after a main-loop turn. */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idleFor(1000);
    }

    /** Taps the label a user sees; as on a device, the tap goes to the nearest view around it that takes taps. */
    protected static void tap(Activity screen, String label) {
        View view = labelled(screen.getWindow().getDecorView(), label);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no view takes a tap on " + label);
        }
        view.performClick();
        idleFor(1000);
    }

    private static View labelled(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The date plusDays from today, as the backend writes dates. */
    protected static String day(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
