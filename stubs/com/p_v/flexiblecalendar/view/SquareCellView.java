// Stand-in for FlexibleCalendar's SquareCellView: a square cell that draws a small dot per event
// under its text.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.p_v.flexiblecalendar.entity.Event;

import java.util.ArrayList;
import java.util.List;

public class SquareCellView extends BaseCellView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> eventColors = new ArrayList<>();

    public SquareCellView(Context context) {
        super(context);
    }

    public SquareCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEvents(List<? extends Event> events) {
        eventColors.clear();
        if (events != null) {
            for (Event event : events) {
                eventColors.add(event.getColor());
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 20f;
        float y = getHeight() - radius * 3;
        float x = getWidth() / 2f - (eventColors.size() - 1) * radius * 1.5f;
        for (int color : eventColors) {
            paint.setColor(color);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 3;
        }
    }
}
