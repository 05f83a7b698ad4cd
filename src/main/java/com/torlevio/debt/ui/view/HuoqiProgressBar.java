/*
 * Custom view that draws a ring whose arc shows progress out of max, with colours, widths and
 * angles read from the RoundProgressBar styleable attributes. In the stroke style it also lays out
 * fixed text, a rate string with a percent sign and underline, a detail line and a help icon, each
 * placed in dp from the top. onDraw records the underline's horizontal span and height in fields,
 * and onTouchEvent uses them to open a web page when a press lands in that area. Among the
 * setters, only setProgress and setMillisInFuture request a redraw.
 */
package com.torlevio.debt.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.util.DensityUtils;
import com.torlevio.debt.page.web.WebViewActivity;
import com.torlevio.library.base.config.AppConfig;

/**
 *         类描述：活期自定义圆形进度条
 */
public class HuoqiProgressBar extends View {
    /**
     * 画笔对象
     */
    private Paint paint = new Paint();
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
     * 进度值
     */
    private int progress;
    /**
     * 最大进度值
     */
    private int max;
    /**
     * 中间进度百分比的字符串的字体
     */
    private float textSize;
    /**
     * 圆环画笔的宽度
     */
    private float roundWidth;
    /**
     * 是否显示中间的进度
     */
    private boolean showText;
    /**
     * 开始角度
     */
    private int startAngle;
    /**
     * When null or empty, the rate, percent sign and underline are skipped and the touch bounds
     * keep their previous values.
     */
    private String borrowInfo;

    /**
     * onDraw writes these from the underline, and onTouchEvent reads them.
     */
    private float textLeft, textRight, textBottom, helpIconTop;

    /**
     * 样式
     */
    private int style;
    /***
     * 圆心填充色
     */
    private int centerFillColor;

    private long millisInFuture;

    /**
     * Style value for the outlined ring. Style 1 draws a filled sector, and any other value draws
     * no progress.
     */
    private static final int STROKE = 0;

    public HuoqiProgressBar(Context context) {
        // With no attributes, every styleable read below falls back to its default.
        this(context, null);
    }

    public HuoqiProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuoqiProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The numbers below are positions in the RoundProgressBar styleable array, and each
        // default applies when an attribute is absent.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        circleColor = mTypedArray.getColor(2, context.getResources().getColor(R.color.round_color));//圆圈的颜色
        circleProgressColor = mTypedArray.getColor(3, Color.GREEN);//弧度的颜色
        textColor = mTypedArray.getColor(6, Color.GREEN);//字体颜色
        // The defaults 15 and 5 are raw pixels, because getDimension returns the default
        // unchanged.
        textSize = mTypedArray.getDimension(7, 15);//字体大小
        roundWidth = mTypedArray.getDimension(4, 5);//圆圈的背景宽度
        max = mTypedArray.getInteger(0, 100);//最大值
        showText = mTypedArray.getBoolean(8, true);//显示百分比
        style = mTypedArray.getInt(9, 0);//样式
        // Canvas angles run clockwise from three o'clock, so -90 starts the arc at twelve o'clock.
        startAngle = mTypedArray.getInt(1, -90);//开始角度
        // A value of 0 leaves the centre unfilled.
        centerFillColor = mTypedArray.getColor(5, 0);//中间填充色

        // The values have been copied out, so the array is not used after recycling.
        mTypedArray.recycle();
    }


    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    /**
     * These share the instance lock with setMax and setProgress, which use postInvalidate and so
     * may be called from any thread.
     */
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

        int mCanvasWidth = getWidth();

        // The centre uses the width alone, with y equal to x, so the ring fits vertically only
        // when the height is at least the width. Subtracting half the stroke puts its outer edge
        // on the view edge. For example, width 300 and roundWidth 20 give centre (150,150) and
        // radius 140, so the stroke spans 130 to 150.
        int mCircleX = mCanvasWidth / 2;//圆心x坐标
        int mCircleY = mCircleX;//圆心y坐标
        int radius = (int) (mCircleX - roundWidth / 2);//圆画笔的半径

        /**
         * 绘制圆圈，进度条背景
         */
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(mCircleX, mCircleY, radius, paint);
        /**
         * 绘制填充色
         */
        if (centerFillColor != 0) {
            paint.setAntiAlias(true);
            paint.setColor(centerFillColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(mCircleX, mCircleY, radius, paint);
        }

        // Resets what the ring set, so the underline below is drawn as a hairline.
        paint.setStrokeWidth(0);
        paint.setTypeface(Typeface.DEFAULT);
        int currentProgress = progress;
        /**
         * 绘制提示文字
         */
        if (showText && style == STROKE) {
            paint.setTextSize(DensityUtils.dpToPx(getContext(), 20f));
            String product = getResources().getString(R.string.huoqi_product);
            paint.setColor(getResources().getColor(R.color.common_active_bg));
            canvas.drawText(product, mCircleX - paint.measureText(product) / 2, DensityUtils.dpToPx(getContext(), 38f), paint);

            paint.setTextSize(DensityUtils.dpToPx(getContext(), 14f));
            paint.setColor(getResources().getColor(R.color.common_border_bg));
            String tip = getResources().getString(R.string.top_borrow_profit);
            canvas.drawText(tip, mCircleX - paint.measureText(tip) / 2, DensityUtils.dpToPx(getContext(), 62f), paint);
            /**
             * 利率
             */
            if(!TextUtils.isEmpty(borrowInfo)){
                paint.setTextSize(DensityUtils.dpToPx(getContext(), 46f));
                paint.setColor(getResources().getColor(R.color.common_active_bg));
                float borrowInfoWidth = paint.measureText(borrowInfo);
                canvas.drawText(borrowInfo, mCircleX - borrowInfoWidth / 2,DensityUtils.dpToPx(getContext(), 108f), paint);
                paint.setTextSize(DensityUtils.dpToPx(getContext(), 13.6f));
                float percentWidth = paint.measureText("%");
                // The percent sign is drawn smaller, just right of the rate, with a baseline 6dp
                // higher than the rate's 108dp.
                canvas.drawText("%", mCircleX + borrowInfoWidth / 2,DensityUtils.dpToPx(getContext(), 102f), paint);
                /**
                 * 下划线
                 */
                paint.setColor(getResources().getColor(R.color.common_border_bg));
                paint.setTextSize(DensityUtils.dpToPx(getContext(), 1f));
                // The hit area runs from the left of the rate to the right of the percent sign.
                // For example, centre 150, rate width 100 and percent width 10 give textLeft 100
                // and textRight 210, with textBottom at the underline's 120dp.
                textLeft = mCircleX - borrowInfoWidth / 2;
                textRight = mCircleX + borrowInfoWidth / 2 + percentWidth;
                textBottom = DensityUtils.dpToPx(getContext(), 120f);
                canvas.drawLine(mCircleX - borrowInfoWidth / 2, DensityUtils.dpToPx(getContext(), 120f), mCircleX + borrowInfoWidth / 2 + percentWidth, DensityUtils.dpToPx(getContext(), 120f), paint);
            }

            paint.setTextSize(DensityUtils.dpToPx(getContext(), 14f));
            paint.setColor(getResources().getColor(R.color.common_border_bg));
            String detail = getResources().getString(R.string.product_detail);
            float detailWidth = paint.measureText(detail);
            // The detail text is shifted 10dp right, while the icon starts 5dp left of the
            // unshifted position, so the icon begins 15dp before the text.
            canvas.drawText(detail,mCircleX - detailWidth / 2 + DensityUtils.dpToPx(getContext(), 10f), DensityUtils.dpToPx(getContext(), 147f), paint);
            /**
             * 问号图标
             */
            Bitmap mHelpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.huoqi_help);
            // The icon's top sits 12dp above the detail baseline at 147dp.
            helpIconTop = DensityUtils.dpToPx(getContext(), 135f);
            canvas.drawBitmap(mHelpBitmap,mCircleX - detailWidth / 2 - DensityUtils.dpToPx(getContext(), 5f), DensityUtils.dpToPx(getContext(), 135f), paint);
        }

        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleProgressColor);
        // 用于定义的圆弧的形状和大小的界限
        RectF oval = new RectF(mCircleX - radius, mCircleY - radius, mCircleX + radius, mCircleY + radius);
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer arithmetic with the multiplication first. For example, 25
                // of 100 gives 90 degrees, and 1 of 7 gives 360/7 truncated to 51.
                canvas.drawArc(oval, startAngle, 360 * progress / max, false, paint);
                break;
            }
            case 1: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    // With useCenter true this draws a pie slice from the centre, and zero
                    // progress draws nothing.
                    canvas.drawArc(oval, startAngle, 360 * progress / max, true, paint);
                }
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float currentX = event.getX();
                float currentY = event.getY();
                // Any y at or below the underline counts, so presses on the detail row also hit if
                // their x falls within the rate's span.
                if (currentX >= textLeft && currentX <= textRight && currentY >= textBottom) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("load_title", getResources().getString(R.string.huoqi_detail));
                    // The configured wap_target_url value with a fixed path and query appended.
                    intent.putExtra("load_url", AppConfig.get("wap_target_url")
                            + "/huoqi/detail" + "?from=app");
                    getContext().startActivity(intent);
                }
                break;
        }
        // Returning true for every event keeps the gesture coming to this view even when the press
        // misses.
        return true;
    }

    public void setBorrowInfo(String borrowInfo) {
        // Shows on the next draw, since this setter does not invalidate.
        this.borrowInfo = borrowInfo;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
    }

    public synchronized void setMax(int max) {
        // Zero is accepted here.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setMillisInFuture(long millisInFuture) {
        // Values below 60 are ignored, and only accepted values trigger a redraw.
        if (millisInFuture >= 60) {
            this.millisInFuture = millisInFuture;
            postInvalidate();
        }
    }

    /**
     * 设置进度
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped to it, so setProgress(130) with max 100 stores 100 and
        // redraws.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public void setRoundWidth(float roundWidth) {
        // Takes effect only when something else causes a redraw.
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
