package com.torlevio.debt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torlevio.debt.page.guide.GuideActivity;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.splash.LaunchActivity;
import com.torlevio.debt.page.splash.SplashActivity;
import com.torlevio.library.base.config.AppConfig;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start as a user sees it; with -Dstart.print=true it prints each screen's texts (the README's
 * start command).
 */
public class StartTest extends AppTestCase {

    /**
     * Boolean.getBoolean is true only when the system property start.print is set to true, so a
     * normal run prints nothing.
     */
    private static void show(Activity activity) {
        if (Boolean.getBoolean("start.print")) {
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + visibleTexts(activity));
        }
    }

    /**
     * The 1500 ms idle lets the splash delay pass so that Launch gets started, and the 1000 ms
     * idle lets Launch start its next screen and finish; callers then follow that next screen
     * themselves.
     */
    private Activity startToLaunch() {
        show(launch(SplashActivity.class));
        idleFor(1500);
        LaunchActivity launch = follow(LaunchActivity.class);
        show(launch);
        idleFor(1000);
        assertTrue(launch.isFinishing());
        return launch;
    }

    @Test
    public void firstStartGoesThroughTheGuideToHomeAndSecondStartStraightHomeShowingTheFetchedBootImage() throws Exception {
        server().state().config.put("startUpImage", "boot.png");
        server().state().config.put("hotfix.apkName", "fix1.apk");
        server().state().patch = new byte[]{1, 2, 3};
        startToLaunch();
        GuideActivity guide = follow(GuideActivity.class);
        show(guide);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        idleFor(100);
        // Only the last guide page's image takes a click, so the loop keeps whichever image has a
        // listener, found among the pager's fragments.
        View lastPage = null;
        for (Fragment page : guide.getSupportFragmentManager().getFragments()) {
            View image = page.getView().findViewById(R.id.guide_image);
            if (image.hasOnClickListeners()) {
                lastPage = image;
            }
        }
        lastPage.performClick();
        HomeActivity home = follow(HomeActivity.class);
        show(home);
        // Home fetches the boot image for the next start and the patch.
        waitUntil(() -> AppConfig.getString("startup_image_path") != null && AppConfig.getString("hotfix_config_path") != null);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(Paths.get(AppConfig.getString("hotfix_config_path"))));

        assertNull(startToLaunch().findViewById(R.id.boot_image).getBackground()); // not the bundled launcher art
        show(follow(HomeActivity.class));
    }

    /** The user presses Back: the screen finishes and the system destroys it. */
    private static void pressBack(Activity screen) {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        controller(screen).pause().stop().destroy();
    }

    @Test
    public void backOnTheSplashScreenBeforeItsDelayOpensNoLaunchScreen() {
        pressBack(launch(SplashActivity.class));
        idleFor(2000);
        // 2000 ms is past the 1500 ms the start needs to leave the splash, so null here means no
        // delayed start happened after Back.
        assertNull(app().getNextStartedActivity());
    }

    @Test
    public void backOnTheLaunchScreenBeforeItsDelayOpensNeitherGuideNorHome() {
        launch(SplashActivity.class);
        idleFor(1500);
        pressBack(follow(LaunchActivity.class));
        idleFor(2000);
        assertNull(app().getNextStartedActivity());
    }
}
