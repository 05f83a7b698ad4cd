// Stand-in for shizhefei ViewPagerIndicator's ColorBar: a bar of one colour, centred under the
// current tab, as wide as the tab unless setWidth gives a width.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint();
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, int left, int right, int bottom) {
        int barWidth = width > 0 ? width : right - left;
        int center = (left + right) / 2;
        canvas.drawRect(center - barWidth / 2, bottom - height, center + barWidth / 2, bottom, paint);
    }
}
