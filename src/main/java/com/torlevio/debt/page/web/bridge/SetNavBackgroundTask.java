/*
 * Runnable that NavJsBridge posts to the UI thread to set the top bar color; it holds the bridge
 * and a "#"-prefixed color string.
 */
package com.torlevio.debt.page.web.bridge;

/**
 * 设置导航页背景色，需要在UI线程中执行
 *
 */
class SetNavBackgroundTask implements Runnable {
    private final String backgroundColor;
    private final NavJsBridge owner;

    SetNavBackgroundTask(NavJsBridge owner, String backgroundColor) {
        this.owner = owner;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void run() {
        owner.activity.setTopBarColor(backgroundColor);
    }
}
