/*
 * Self-reposting Runnable that counts a CounterView from startValue toward endValue by step. Each
 * run shows the current value and reposts itself after duration milliseconds. Once no further step
 * fits, it shows endValue exactly. Example: 0 to 10 with step 3 shows 0, 3, 6, 9, then 10.
 */
package com.torlevio.debt.page.view.textcounter;

class CounterAnimator implements Runnable {

    final CounterView view;
    final float startValue;
    final float endValue;
    final long duration;
    final float step;

    float lastValue;
    float currentValue;


    CounterAnimator(CounterView view, float startValue, float endValue, long duration, float step) {
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
        this.step = step;

        currentValue = this.startValue;
        // Seeding lastValue one step behind makes the first hasMoreSteps check pass for either
        // sign of step.
        lastValue = this.startValue - step;
    }

    @Override
    public void run() {

        if (hasMoreSteps()) {

            float value = 0;

            if (step > 0) {
                value = (currentValue <= endValue) ? currentValue : endValue;
            } else if (step < 0) {
                value = (currentValue >= endValue) ? currentValue : endValue;
            } else {
                return;
            }

            view.setCurrentTextValue(value);

            lastValue = currentValue;
            currentValue += step;

            // Removing pending copies first keeps at most one instance queued on the view.
            view.removeCallbacks(this);
            view.postDelayed(this, duration);

        } else {
            // The final frame is always endValue, so the counter lands exactly even when step
            // overshoots it.
            view.setCurrentTextValue(endValue);
        }
    }

    /**
     * With a positive step, true while currentValue is still below endValue; with a negative step,
     * while it is above. A zero step gives false, so the end value is shown at once.
     */
    private boolean hasMoreSteps() {

        boolean step = false;

        if (this.step > 0) {
            if (currentValue >= lastValue && currentValue < endValue) {
                step = true;
            }
        } else if (this.step < 0) {
            if (currentValue < lastValue && currentValue > endValue) {
                step = true;
            }
        }

        return step;
    }
}
