/*
 * Draws a horizontal bar whose length is currentValue as a share of maxValue, with the date label
 * at the left and the formatted amount at the right in white. setData stores all four inputs and
 * invalidates, and onDraw recomputes everything from them on each pass. The bar is never shorter
 * than the text width plus 100 dp, so small values still have room for their labels.
 */
package com.torlevio.debt.page.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torlevio.debt.util.DateUtils;
import com.torlevio.debt.util.DensityUtils;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.library.util.AppLog;

import java.math.BigDecimal;

public class ProfitBar extends View {
    private final static String TAG = ProfitBar.class.getSimpleName();
    private Paint paint;
    private float maxValue;
    private float currentValue;
    /**
     * Colour string for Color.parseColor; setData replaces it, so a value that does not parse
     * throws on the next draw.
     */
    private String bgColor = "#a4a4a4";
    private String label;

    public ProfitBar(Context context) {
        super(context);
    }

    public ProfitBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfitBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();

        AppLog.log(TAG, "width:" + width + "; height:" + height);

        // Left edge used for both the bar and the date text.
        final int paddingLeft = getLeftPaddingOffset();

        // A new Paint is created on every draw, which is why the DrawAllocation lint warning is
        // suppressed.
        paint = new Paint();
        paint.setColor(Color.parseColor(bgColor));
        paint.setStyle(Paint.Style.FILL);

        int alignRight;
        // A zero maximum draws a full-width bar instead of dividing; otherwise the length is
        // proportional, e.g. current 50 and max 200 on a 1000 px view gives 250 px.
        if (maxValue == 0) {
            alignRight = getWidth();
        } else {
            alignRight = (int) (currentValue / maxValue * getWidth());
        }
        String text = MoneyFormat.formatCurrency(new BigDecimal(currentValue));
        float totalWidth = 0;
        // Width needed for the amount, the normalized date and a 10 dp gap between them; it stays
        // 0 when the label is empty.
        if (!TextUtils.isEmpty(label)) {
            paint.setTextSize(DensityUtils.dpToPx(getContext(), 13.6f));
            totalWidth = paint.measureText(text) + paint.measureText(DateUtils.toDayNormalized(label)) + DensityUtils.dpToPx(getContext(), 10);
        }
        // The minimum length is that text width plus 100 dp, so with no label even a zero value
        // draws a bar at least 100 dp long.
        if (alignRight < totalWidth + DensityUtils.dpToPx(getContext(), 100)) {
            alignRight = (int) (totalWidth + DensityUtils.dpToPx(getContext(), 100));
        }
        canvas.drawRect(new RectF(getLeftPaddingOffset(), 0, alignRight, height), paint);

        // A zero value draws the bar only, with no text.
        if (currentValue != 0) {
            paint.setStrokeWidth(0);
            paint.setColor(Color.WHITE);
            float textSize = DensityUtils.dpToPx(getContext(), 13.6f);
            paint.setTextSize(textSize);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float textWidth = paint.measureText(text);
            // The y value roughly centres the text line vertically. The date is inset 15 dp from
            // the left, and the amount ends 15 dp before the bar's right end.
            canvas.drawText(DateUtils.toDayNormalized(label), paddingLeft + DensityUtils.dpToPx(getContext(), 15), height / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2, paint);
            canvas.drawText(text, alignRight - textWidth - DensityUtils.dpToPx(getContext(), 15), height / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2, paint);
        }

    }

    /**
     * The values are floats, date is passed through DateUtils.toDayNormalized at draw time, and
     * bgColorRes is a colour string rather than a resource id.
     */
    public void setData(float currentValue, float maxValue, String date, String bgColorRes) {
        this.label = date;
        this.setCurrentValue(currentValue);
        this.setMaxValue(maxValue);
        this.setBgColorRes(bgColorRes);

        this.invalidate();
    }

    private void setCurrentValue(float value) {
        this.currentValue = value;
    }

    private void setMaxValue(float value) {
        this.maxValue = value;
    }

    private void setBgColorRes(String value) {
        this.bgColor = value;
    }

}
