/*
 * Runnable that NavJsBridge posts to the UI thread to set the activity's middle title from a
 * non-empty string.
 */
package com.torlevio.debt.page.web.bridge;

class SetNavTitleTask implements Runnable {
    private final String title;
    private final NavJsBridge owner;

    SetNavTitleTask(NavJsBridge owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void run() {
        owner.activity.setMiddleTitle(title);
    }
}
