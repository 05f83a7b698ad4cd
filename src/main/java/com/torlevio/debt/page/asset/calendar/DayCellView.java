/*
 * Calendar day cell that paints its DayRepaymentEvent as centered bitmaps beneath the base cell
 * drawing and keeps a 3:2 width-to-height shape. setEvents() stores the event and triggers a
 * redraw; onDraw() then layers status background, selection highlight and status icon. With no
 * event only the base drawing runs.
 */
package com.torlevio.debt.page.asset.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.torlevio.debt.R;
import com.torlevio.debt.util.BitmapCache;

import java.util.List;

public class DayCellView extends BaseCellView {

    private Paint paint;
    private Bitmap repaidBackground;
    private Bitmap repaidIcon;
    private Bitmap unrepaidBackground;
    private Bitmap unrepaidIcon;
    private Bitmap selectedBackground;

    private DayRepaymentEvent event;

    public DayCellView(Context context) {
        super(context);
        paint = new Paint();
        // Each constructor loads all five bitmaps, so every cell fetches them through BitmapCache
        // when it is created.
        loadBitmaps();
    }

    public DayCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        loadBitmaps();
    }

    public DayCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        loadBitmaps();
    }

    private void loadBitmaps() {
        repaidBackground = BitmapCache
                .loadBitmap(getContext(), R.drawable.calendar_repayed_background);
        unrepaidBackground = BitmapCache
                .loadBitmap(getContext(), R.drawable.calendar_unrepay_background);
        selectedBackground = BitmapCache.loadBitmap(getContext(), R.drawable.calendar_selected_background);
        repaidIcon = BitmapCache.loadBitmap(getContext(), R.drawable.calendar_repayed_icon);
        unrepaidIcon = BitmapCache.loadBitmap(getContext(), R.drawable.calendar_uprepay_icon);
    }

    @Override
    public void setEvents(List<? extends Event> events) {
        if (events != null && !events.isEmpty()) {
            // Only the first event is used. A null or empty list clears the event. Any
            // other event type fails the cast.
            event = (DayRepaymentEvent) events.get(0);
        } else {
            event = null;
        }
        // invalidate() schedules a redraw with the new event; requestLayout() asks for the cell to
        // be measured again.
        invalidate();
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (event != null) {
            drawBackground(canvas);
            drawSelection(canvas);
            drawIcon(canvas);
        }
        // Runs after the bitmaps, so whatever the base class draws sits on top of them.
        super.onDraw(canvas);
    }

    /**
     * Keeps the height at 2/3 of the width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // nevertheless the behaviour of super.onMeasure, our decision is the winner.
        heightMeasureSpec =
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() * 2 / 3, MeasureSpec.EXACTLY);
        // The second pass forces the height: a measured width of 90 gives an exact height of 60,
        // integer division dropping any remainder.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void drawBackground(Canvas canvas) {
        // NO_EVENT and any other status draw no background, which is how the placeholder from
        // CalendarEventProvider shows only the selection.
        if (event.status == DayRepaymentEvent.HAS_UNREPAID_EVENT) {
            drawCentered(canvas, unrepaidBackground);
        } else if (DayRepaymentEvent.ALL_REPAID == event.status) {
            drawCentered(canvas, repaidBackground);
        }
    }

    /**
     * Drawn between background and icon, so the highlight sits over the status background but
     * under the icon.
     */
    private void drawSelection(Canvas canvas) {
        if (event.selected) {
            drawCentered(canvas, selectedBackground);
        }
    }

    private void drawIcon(Canvas canvas) {
        if (event.status == DayRepaymentEvent.HAS_UNREPAID_EVENT) {
            drawCentered(canvas, unrepaidIcon);
        } else if (DayRepaymentEvent.ALL_REPAID == event.status) {
            drawCentered(canvas, repaidIcon);
        }
    }

    /**
     * Offsets use integer division: a 120-pixel-wide cell and a 60-pixel bitmap give a left edge
     * of 30. A null bitmap is skipped.
     */
    private void drawCentered(Canvas canvas, Bitmap background) {
        if (background != null) {
            canvas.drawBitmap(
                    background,
                    getWidth() / 2 - background.getWidth() / 2,
                    getHeight() / 2 - background.getHeight() / 2,
                    paint
            );
        }
    }
}
