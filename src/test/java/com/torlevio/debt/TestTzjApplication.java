package com.torlevio.debt;

import android.os.Handler;
import android.os.Looper;

import com.torlevio.debt.presenter.HeartbeatPresenter;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.server.BackendServer;

/**
 * The app's Application as Robolectric runs it in the tests: the backend stand-in is started once
 * per test sandbox and the base-address settings point at it before the app starts.
 */
public class TestTzjApplication extends TzjApplication {

    private static BackendServer server;

    static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = new BackendServer();
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        AppConfig.init(this);
        AppConfig.put("SERVICES_URL", server().baseUrl());
        AppConfig.put("WEB_SERVICES_URL", server().webBaseUrl());
        AppConfig.put("wap_target_url", server().baseUrl() + "wap/");
        super.onCreate();
        // The heartbeat thread waits with SystemClock.sleep, which Robolectric's clock does not
        // wait on, so it would flood the main looper: the tick (2049) is posted there each second.
        ServiceLocator.register(HeartbeatPresenter.class, new HeartbeatPresenter(this) {
            final Handler main = new Handler(Looper.getMainLooper());
            final Runnable tick = new Runnable() {
                @Override
                public void run() {
                    MessageManager.getInstance().sendEmptyMessage(2049);
                    main.postDelayed(this, 1000);
                }
            };

            @Override
            public void startPolling(long timeout) {
                main.removeCallbacks(tick);
                main.post(tick);
            }

            @Override
            public void stopPolling() {
                main.removeCallbacks(tick);
            }
        });
    }
}
