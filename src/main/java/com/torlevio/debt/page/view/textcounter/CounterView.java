/*
 * TextView that counts toward a target value. setEndValue splits the gap from the last shown value
 * into STEPS equal steps and posts a CounterAnimator built with them; for example, 0 to 300 gives
 * steps of 10, 20 ms apart. setCurrentTextValue stores the value and renders it through
 * GroupingFormatter, so the next count starts where the last one stopped.
 */
package com.torlevio.debt.page.view.textcounter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlevio.debt.page.view.textcounter.formatters.GroupingFormatter;

/**
 * 数字滚动显示的TextView：设置目标值后，从当前值逐步计数到目标值
 */
public class CounterView extends TextView {

    /**
     * Number of steps a count takes, and the delay between two steps in ms.
     */
    private static final int STEPS = 30;
    private static final long STEP_DURATION = 20;

    private final TextFormatter formatter = new GroupingFormatter();
    private float currentValue;
    private CounterAnimator animator;

    public CounterView(Context context) {
        super(context);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 从当前显示的值开始计数到endValue
     */
    public void setEndValue(float endValue) {
        if (animator != null) {
            // Removes the earlier count's pending run, so two counts don't write the text at the
            // same time.
            removeCallbacks(animator);
        }
        float step = (endValue - currentValue) / STEPS;
        animator = new CounterAnimator(this, currentValue, endValue, STEP_DURATION, step);
        post(animator);
    }

    void setCurrentTextValue(float value) {
        currentValue = value;
        setText(formatter.format("", "", value));
    }
}
