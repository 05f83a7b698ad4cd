package com.torlevio.debt.page.view.gesture;

/**
 * Clears the drawn path of a GestureDrawView and lets it take input again.
 */
class ClearDrawTask implements Runnable {
    final GestureDrawView view;

    ClearDrawTask(GestureDrawView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.clearNow();
    }
}
