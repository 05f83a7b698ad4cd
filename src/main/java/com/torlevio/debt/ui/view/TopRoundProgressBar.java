/*
 * Draws a round progress view: a full ring, an optional filled centre, a progress arc over the
 * ring and, for the hollow style with text on, fixed labels inside. The constructor reads colours,
 * widths, max, style, start angle and centre fill from the RoundProgressBar attributes.
 * setProgress and setMax drive the arc, and setTexts supplies the two label strings. onDraw reuses
 * one Paint and resets its colour, style, stroke width and text size before each part, so the
 * drawing order decides how each part looks.
 */
package com.torlevio.debt.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.util.DensityUtils;

public class TopRoundProgressBar extends View {

    /**
     * Shared by each drawing step; a step that skips a setter keeps the previous step's value.
     */
    private Paint paint;

    /**
     * 圆环的颜色
     */
    private int circleColor;

    /**
     * 圆环进度的颜色
     */
    private int circleProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字号
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;
    /**
     * 是否显示中间的文字
     */
    private boolean showText;

    /**
     * 圆环的样式分空心(0)和实心(1)两种
     */
    private int style;

    /**
     * 起始角度
     */
    private int startAngle;

    private long millisInFuture;

    /**
     * 中间区域的填充色，0 表示不填充
     */
    private int centerColor;

    /**
     * Stores the labels without a redraw, so new text shows at the next one, such as one caused by
     * setProgress.
     */
    public void setTexts(String mainText, String termText) {
        this.mainText = mainText;
        this.termText = termText;
    }

    private String mainText;

    private String termText;

    public TopRoundProgressBar(Context context) {
        this(context, null);
    }

    public TopRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();

        /**
         * 获取自定义属性
         */
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        // getDimension returns its default unchanged, so the 15 text size and 5 ring width
        // defaults are raw pixels. The -90 start angle puts the arc start at twelve o'clock,
        // because Canvas counts 0 degrees at three o'clock, clockwise.
        this.circleColor = attrArray.getColor(R.styleable.RoundProgressBar_roundColor,
                context.getResources().getColor(R.color.round_color));
        this.circleProgressColor = attrArray.getColor(
                R.styleable.RoundProgressBar_roundProgressColor, 0xFF00FF00);
        this.textColor = attrArray.getColor(R.styleable.RoundProgressBar_textColor, 0xFF00FF00);
        this.textSize = attrArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);

        this.roundWidth = attrArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        this.max = attrArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        this.showText = attrArray.getBoolean(R.styleable.RoundProgressBar_textShow, true);
        this.style = attrArray.getInt(R.styleable.RoundProgressBar_style, 0);
        this.startAngle = attrArray.getInt(R.styleable.RoundProgressBar_startAngle, -90);

        this.centerColor = attrArray.getColor(R.styleable.RoundProgressBar_centerColor, 0);
        attrArray.recycle();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Both centre coordinates come from the width, so the ring is laid out as if the view were
        // square. The radius moves the stroke's centre line in by half its width: width 200 and
        // roundWidth 10 give centre 100 and radius 95, with the stroke spanning 90 to 100.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径
        paint.setColor(circleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿

        // 画出圆环
        canvas.drawCircle(centre, centre, radius, paint);
        // A centreColor of 0 means no fill. The fill disc reaches the ring's centre line, so it
        // covers the inner half of the ring stroke.
        if (centerColor != 0) {
            // 设置中间空白区域颜色
            paint.setAntiAlias(true);
            paint.setColor(centerColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centre, centre, radius, paint);
        }

        // 重置画笔用于绘制文字
        paint.setStrokeWidth(0);
        // Text and the underline use stroke width 0, which Paint draws as a one-pixel hairline.
        paint.setTypeface(Typeface.DEFAULT); // 设置字体

        int percent = progress;
        // 画出中间的文字（仅空心样式）
        if (showText && style == 0) {
            // Label baselines are fixed dp offsets from the top (52, 102, 120, 147), whatever the
            // view height; only x is centred, by subtracting half the measured width.
            paint.setTextSize(DensityUtils.dpToPx(getContext(), 16));
            paint.setColor(getResources().getColor(R.color.light_gray_color));
            String str = getResources().getString(R.string.top_borrow_profit);
            float textWidth = paint.measureText(str);
            canvas.drawText(str, centre - textWidth / 2, DensityUtils.dpToPx(getContext(), 52), paint);

            // 画出期限
            if (!TextUtils.isEmpty(termText)) {
                str = getResources().getString(R.string.borrow_row_term)
                        + termText;
                textWidth = paint.measureText(str);
                canvas.drawText(str, centre - textWidth / 2, DensityUtils.dpToPx(getContext(), 147),
                        paint);
            }

            if (!TextUtils.isEmpty(mainText)) {
                // 画出利率文字
                paint.setTextSize(DensityUtils.dpToPx(getContext(), 40));
                paint.setColor(getResources().getColor(R.color.common_active_bg));
                float percentWidth = paint.measureText(mainText);
                canvas.drawText(mainText, centre - percentWidth / 2, DensityUtils.dpToPx(getContext(), 102),
                        paint);

                // 画出百分号
                paint.setTextSize(DensityUtils.dpToPx(getContext(), 13.6f));
                float symbolWidth = paint.measureText("%");
                // The percent sign starts at the right edge of mainText on the same baseline. Its
                // width is kept so the underline can run past it.
                canvas.drawText("%", centre + percentWidth / 2, DensityUtils.dpToPx(getContext(), 102),
                        paint);

                // 画出一条下划线
                paint.setColor(getResources().getColor(R.color.common_border_bg));
                paint.setTextSize(DensityUtils.dpToPx(getContext(), 1));
                // The 1 dp text size set above has no effect on a line.
                canvas.drawLine(centre - percentWidth / 2, DensityUtils.dpToPx(getContext(), 120),
                        centre + percentWidth / 2 + symbolWidth,
                        DensityUtils.dpToPx(getContext(), 120), paint);
            }
        }

        /**
         * 画出进度条
         */
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(circleProgressColor); // 设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre
                + radius); // 用于定义的圆弧的形状和大小的界限

        switch (style) {
            case 0: { // 空心
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer arithmetic: progress 25 of max 100 gives 90 degrees, a
                // quarter ring clockwise from startAngle; progress 1 of max 7 gives 51.
                canvas.drawArc(oval, startAngle, 360 * progress / max, false, paint); // 根据进度画圆弧
                break;
            }
            case 1: { // 实心
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The solid style draws a wedge from the centre and is skipped at zero progress.
                if (progress != 0) {
                    canvas.drawArc(oval, startAngle, 360 * progress / max, true, paint); // 根据进度画圆弧
                }
                break;
            }
        }

    }

    /**
     * These setters only store the value without a redraw, unlike setProgress.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setMillisInFuture(long millisInFuture) {
        // Values below 60 are ignored and the previous value stays.
        if (millisInFuture < 60) {
            return;
        }
        this.millisInFuture = millisInFuture;
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped: with max 100, setProgress(150) stores 100. postInvalidate
        // lets this run off the UI thread.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
