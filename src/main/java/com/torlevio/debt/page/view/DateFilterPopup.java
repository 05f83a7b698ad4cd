/*
 * Shows a full-screen dropdown of six date-range buttons and reports the chosen range to an
 * OnDateFilterListener. A click on a range button works out a start date through DateUtils, passes
 * it with a display label to the listener, and closes the popup. A click on the overlay only
 * closes it. The chosen button id is kept across showings, and showAsDropDown re-highlights it
 * each time the popup opens, so reusing one instance keeps the last filter visible.
 */
package com.torlevio.debt.page.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.util.DateUtils;

public class DateFilterPopup extends PopupWindow implements View.OnClickListener {
    final Activity activity;
    final OnDateFilterListener listener;

    /**
     * Id of the last chosen range button; it starts on the "all" button, so the first showing
     * highlights that one.
     */
    int selectedId = R.id.date_all;
    String selectedDate; // 筛选的起始日期，全部时为 null

    private Button allButton;
    private Button weekButton;
    private Button monthButton;
    private Button threeMonthButton;
    private Button halfYearButton;
    private Button yearButton;
    private View overlayView;

    public interface OnDateFilterListener {
        // date 日期, dateText 显示的文字
        void onDateSelected(String date, String dateText);
    }

    public DateFilterPopup(Activity activity, OnDateFilterListener listener) {
        this.activity = activity;
        this.listener = listener;

        // Inflated with no parent view; the popup's size comes from the setWidth and setHeight
        // calls below, not from the layout's root parameters.
        View parent = LayoutInflater.from(activity).inflate(R.layout.layout_asset_record_date, null);
        allButton = (Button) parent.findViewById(R.id.date_all);
        weekButton = (Button) parent.findViewById(R.id.date_week);
        monthButton = (Button) parent.findViewById(R.id.date_month);
        threeMonthButton = (Button) parent.findViewById(R.id.date_three_month);
        halfYearButton = (Button) parent.findViewById(R.id.date_half_year);
        yearButton = (Button) parent.findViewById(R.id.date_year);
        overlayView = parent.findViewById(R.id.overlay_view);

        allButton.setOnClickListener(this);
        weekButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        threeMonthButton.setOnClickListener(this);
        halfYearButton.setOnClickListener(this);
        yearButton.setOnClickListener(this);
        overlayView.setOnClickListener(this);

        // Full display width and match-parent height; taps that land on the overlay view inside
        // this content close the popup in onClick.
        this.setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(parent);
        // Focusable and outside-touchable with a background drawable, here fully transparent
        // (colour 0), so the back key and touches outside can dismiss the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onClick(View v) {
        // The overlay only closes the popup: the listener is not called, and selectedId keeps the
        // previous choice.
        if (v.getId() == R.id.overlay_view) {
            dismiss();
            return;
        }
        // Recorded before the switch so that the next showing highlights this button, even though
        // the listener only receives the date.
        selectedId = v.getId();

        // The week button passes 7 to DateUtils.daysAgoStart; the month buttons pass 1, 3, 6 or 12
        // to monthsAgoStart. "All" sets the date to null, which the listener receives as no lower
        // bound.
        switch (v.getId()) {
            case R.id.date_all:
                selectedDate = null;
                break;
            case R.id.date_week:
                selectedDate = DateUtils.daysAgoStart(7);
                break;
            case R.id.date_month:
                selectedDate = DateUtils.monthsAgoStart(1);
                break;
            case R.id.date_three_month:
                selectedDate = DateUtils.monthsAgoStart(3);
                break;
            case R.id.date_half_year:
                selectedDate = DateUtils.monthsAgoStart(6);
                break;
            case R.id.date_year:
                selectedDate = DateUtils.monthsAgoStart(12);
                break;
        }
        // The label is the button's own text, except that "all" is reported with the month_filter
        // string instead.
        String text = null;
        if (v instanceof TextView) {
            text = ((TextView) v).getText().toString();
            if (v.getId() == R.id.date_all) {
                text = activity.getResources().getString(R.string.month_filter);
            }
        }
        // Runs before dismiss on every range click, including a repeat click on the range that is
        // already chosen.
        listener.onDateSelected(selectedDate, text);
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The highlight is refreshed only after this overload shows the window; other PopupWindow
        // show methods are not overridden and leave the pressed states as they were.
        super.showAsDropDown(anchor);
        updatePressedState();
    }

    /**
     * Clears all six buttons, then presses only the one whose id equals selectedId; an id matching
     * none of them leaves all six unpressed.
     */
    private void updatePressedState() {
        allButton.setPressed(false);
        weekButton.setPressed(false);
        monthButton.setPressed(false);
        threeMonthButton.setPressed(false);
        halfYearButton.setPressed(false);
        yearButton.setPressed(false);

        switch (selectedId) {
            case R.id.date_all:
                allButton.setPressed(true);
                break;
            case R.id.date_week:
                weekButton.setPressed(true);
                break;
            case R.id.date_month:
                monthButton.setPressed(true);
                break;
            case R.id.date_three_month:
                threeMonthButton.setPressed(true);
                break;
            case R.id.date_half_year:
                halfYearButton.setPressed(true);
                break;
            case R.id.date_year:
                yearButton.setPressed(true);
                break;
        }
    }
}
