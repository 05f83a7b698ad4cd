/*
 * Draws a small 3x3 preview of a gesture. Each circle whose digit (1 to 9, row by row) occurs in
 * the path string is filled in the selected colour of GestureDrawView, and the rest are outlined
 * in its normal colour. setPath stores the string, treating null as empty, and redraws.
 */
package com.torlevio.debt.page.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码的小预览：3x3个小圆，路径中的点（数字1-9）填充显示
 */
public class LockIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell * 0.3f;
        float left = (getWidth() - cell * 3) / 2f;
        float top = (getHeight() - cell * 3) / 2f;
        paint.setStrokeWidth(Math.max(1f, radius / 5f));
        for (int i = 0; i < 9; i++) {
            // Only membership counts: order is ignored and characters other than 1-9 match no
            // circle, so "951" and "159" look the same.
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            paint.setColor(on ? GestureDrawView.COLOR_SELECTED : GestureDrawView.COLOR_NORMAL);
            canvas.drawCircle(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f), radius, paint);
        }
    }
}
