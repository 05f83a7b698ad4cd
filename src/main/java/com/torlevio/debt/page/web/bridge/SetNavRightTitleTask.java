/*
 * Runnable that NavJsBridge posts to the UI thread to set the top bar's right title, which may be
 * "" to clear it.
 */
package com.torlevio.debt.page.web.bridge;

class SetNavRightTitleTask implements Runnable {
    private final String rightTitle;
    private final NavJsBridge owner;

    SetNavRightTitleTask(NavJsBridge owner, String title) {
        this.owner = owner;
        this.rightTitle = title;
    }

    @Override
    public void run() {
        owner.activity.setRightTitle(rightTitle);
    }
}
