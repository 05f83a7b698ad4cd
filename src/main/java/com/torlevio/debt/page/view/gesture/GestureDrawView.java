/*
 * Turns finger drags over a 3x3 grid of circles into a digit string and reports it through
 * Callback. onTouchEvent collects point indices into selected. On lift, finishDraw builds the
 * string with getPath and either hands it on in set mode or compares it with the stored password
 * in verify mode, then locks input. The touch handling and onDraw share the selected, locked,
 * error and drawing fields. Only clearNow resets them, and clearDrawState runs it at once or later
 * through clearTask.
 */
package com.torlevio.debt.page.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码绘制区：3x3个点，手指依次连过的点组成路径，每个点记为数字1-9（按行从左到右）。
 * 设置模式下抬手时回调路径；验证模式下与已保存的密码比较并回调结果。
 * 一次绘制结束后不再接受输入，直到clearDrawState清除。
 */
public class GestureDrawView extends View {

    /**
     * LockIndicator also reads these colours, so its preview matches this grid.
     */
    static final int COLOR_NORMAL = 0xffcccccc;
    static final int COLOR_SELECTED = 0xff3d8af7;
    static final int COLOR_ERROR = 0xffd00f0f;

    private final boolean isVerify;
    private final String password;
    private final Callback callback;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Indices 0-8 of the points passed so far, in order.
     */
    private final List<Integer> selected = new ArrayList<>();
    private float fingerX;
    private float fingerY;
    private boolean drawing;
    private boolean locked;
    private boolean error;
    private final Runnable clearTask = new ClearDrawTask(this);

    public GestureDrawView(Context context, boolean isVerify, String password, Callback callback) {
        super(context);
        this.isVerify = isVerify;
        this.password = password;
        this.callback = callback;
        circlePaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The grid is a square of three cells along the shorter side, and centerX and centerY centre
     * it.
     */
    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        // The column is index % 3 and the row is index / 3. For a 900 by 1200 view the cell is
        // 300, the left offset 0 and the top offset 150, so index 5 (column 2, row 1) sits at
        // (750, 600).
        return (getWidth() - cellSize() * 3) / 2f + cellSize() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return (getHeight() - cellSize() * 3) / 2f + cellSize() * (index / 3 + 0.5f);
    }

    private float radius() {
        // Circles are 0.3 of a cell, for example 90 for 300-pixel cells, which leaves a gap of 0.4
        // cell between neighbours.
        return cellSize() * 0.3f;
    }

    /**
     * The point whose circle holds (x, y), or -1.
     */
    private int pointAt(float x, float y) {
        float r = radius();
        // Circles don't overlap, so at most one index can match; -1 means the finger is between
        // circles.
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 当前路径，如 "1235"
     */
    String getPath() {
        StringBuilder path = new StringBuilder();
        for (int index : selected) {
            // Indices run 0-8 and the digits 1-9, so selected [0, 1, 2, 4] gives "1235".
            path.append(index + 1);
        }
        return path.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every event is consumed and ignored, so a result is not reported a second
        // time.
        if (locked) {
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The drag draws the path: a scrolling parent must not take it over.
                getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_DOWN falls through into this case, so the first touch can already select a
            // point.
            case MotionEvent.ACTION_MOVE:
                drawing = true;
                int index = pointAt(fingerX, fingerY);
                // A point joins the path only once; passing it again adds nothing, and points
                // jumped over on the way are not added.
                if (index >= 0 && !selected.contains(index)) {
                    selected.add(index);
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A lift that touched no point reports nothing and leaves input unlocked.
                if (!selected.isEmpty()) {
                    finishDraw();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                // A cancelled gesture drops the partial path without calling back.
                selected.clear();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Input stays locked until a callback clears the drawing.
     */
    private void finishDraw() {
        // The lock is set before the callbacks, so a callback that calls clearDrawState(0) unlocks
        // again at once.
        locked = true;
        String path = getPath();
        if (isVerify) {
            if (path.equals(password)) {
                callback.onVerifySuccess();
            } else {
                // error turns the path and circles red in onDraw until clearNow resets it.
                error = true;
                callback.onVerifyFail();
            }
        } else {
            callback.onGestureInput(path);
        }
    }

    /**
     * delayTime毫秒后清除绘制的路径，并重新接受输入
     */
    public void clearDrawState(long delayTime) {
        // Any pending clear is dropped first, so only the latest request takes effect and an
        // earlier one cannot fire before the newly requested time.
        removeCallbacks(clearTask);
        if (delayTime <= 0) {
            // A delay of zero or less clears at once, on the calling thread.
            clearTask.run();
        } else {
            postDelayed(clearTask, delayTime);
        }
    }

    void clearNow() {
        selected.clear();
        error = false;
        drawing = false;
        locked = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        // The stroke scales with the circle but is never thinner than 2 pixels: radius 90 gives
        // 7.5 for circles and 15 for the path.
        float stroke = Math.max(2f, r / 12f);
        int activeColor = error ? COLOR_ERROR : COLOR_SELECTED;
        circlePaint.setStrokeWidth(stroke);
        linePaint.setStrokeWidth(stroke * 2);
        linePaint.setColor(activeColor);

        // Segments are drawn before the circles, so the circles cover the line ends.
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        // The trailing segment to the finger shows only in mid-drag, not after lift.
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            circlePaint.setColor(on ? activeColor : COLOR_NORMAL);
            canvas.drawCircle(centerX(i), centerY(i), r, circlePaint);
            if (on) {
                dotPaint.setColor(activeColor);
                canvas.drawCircle(centerX(i), centerY(i), r / 3f, dotPaint);
            }
        }
    }

    public interface Callback {
        /**
         * 设置模式：一次绘制结束
         *
         * @param path 绘制的路径序列
         */
        void onGestureInput(String path);

        /**
         * 验证模式：与保存的密码一致
         */
        void onVerifySuccess();

        /**
         * 验证模式：与保存的密码不一致
         */
        void onVerifyFail();
    }
}
