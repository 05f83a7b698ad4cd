/*
 * Runs a background thread that posts empty message 2049 through the shared MessageManager about
 * once a second while polling is on. startPolling raises the running flag and replaces
 * pollingThread. Each loop exits once the flag drops or its thread is no longer pollingThread, so
 * an older loop stops at its next check after a restart.
 */
package com.torlevio.debt.presenter;

import android.content.Context;
import android.os.SystemClock;

import com.torlevio.library.base.manager.MessageManager;

public class HeartbeatPresenter extends BaseDebtPresenter {
    private volatile boolean running = false;
    private volatile Thread pollingThread;

    class HeartbeatTask implements Runnable {
        HeartbeatTask() {
        }

        // Posts message 2049 once a second until stopPolling() is called or a later
        // startPolling() starts another thread
        @Override
        public void run() {
            while (HeartbeatPresenter.this.running && HeartbeatPresenter.this.pollingThread == Thread.currentThread()) {
                MessageManager.getInstance().sendEmptyMessage(2049);
                SystemClock.sleep(1000);
            }
        }
    }

    public HeartbeatPresenter(Context context) {
        super(context);
    }

    public void startPolling(long timeout) {
        this.running = true;
        // Assigned before start(), so the new thread already sees itself as pollingThread on its
        // first loop check.
        this.pollingThread = new Thread(new HeartbeatTask());
        this.pollingThread.start();
    }

    public void stopPolling() {
        this.running = false;
    }
}
