package com.torlevio.debt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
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

    protected static BackendServer server() {
        return TestTzjApplication.server();
    }

    /**
     * Screens of an earlier test are never destroyed, so each test starts with an empty message
     * bus: no earlier screen takes this test's messages.
     */
    @Before
    public void clearMessageBus() {
        MessageManager.getInstance().release();
    }

    /**
     * A tap on a bound view turns ButterKnife's taps off until a posted task turns them on again;
     * that task runs before the next test starts.
     */
    @After
    public void runPostedTasks() {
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

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run (network answers arrive on it) until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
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
