/*
 * initServices() must supply repaymentRepo before initTopBar() wires the views, registers the
 * calendar callbacks and requests the current month. Each month request comes back as message 1846
 * in handleMessage(), which caches the AssetOverview under its title and redraws only when that
 * title equals yearMonthKey for the page shown. A redraw fills calendarEvents, read by
 * CalendarEventProvider, and repaymentByDate, read by onDateClick(), then refreshes the calendar.
 * Month paging reuses a cached overview after a short delay and queries only for months not yet
 * cached.
 */
package com.torlevio.debt.page.asset.calendar;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetGroup;
import com.torlevio.debt.api.asset.model.AssetOverview;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.library.base.manager.ServiceLocator;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Monthly repayment calendar. Month overviews are requested through OfficialAssetPresenter, cached
 * in monthCache, and drawn as day events. Tapping a day lists that day's repayments.
 */
@Router
public class RepaymentCalendarActivity extends AppBaseActivity implements FlexibleCalendarView
        .OnDateClickListener, FlexibleCalendarView.OnMonthChangeListener {
    /**
     * Package-private, like calendarEvents, because CalendarEventProvider reads both.
     */
    FlexibleCalendarView calendarView;
    /**
     * Rebuilt by buildEvents() for the month last drawn; holds Calendar.MONTH values (0–11).
     */
    List<DayRepaymentEvent> calendarEvents = new ArrayList<>();
    private DateFormat dateFormat;
    private TextView titleText;
    private ImageView prevArrow, nextArrow;
    private OfficialAssetPresenter repaymentRepo;
    /**
     * True until the first overview arrives; today is then selected once and the flag drops.
     */
    private boolean firstLoad;
    /**
     * Today's yyyy-MM-dd key, set on the first load, so onDateClick() can pick the today label.
     */
    private String todayKey;

    private LinearLayout dayDetailLayout;
    private ListView dayDetailList;

    private View receivedAmountView;
    private View awaitAmountView;
    private TextView awaitTitle;
    private TextView awaitAmount;
    private View divider;
    private TextView receivedTitle;
    private TextView receivedAmount;
    private TextView dayTotal;
    private TextView dayTotalLabel;

    private RepaymentDetailAdapter detailAdapter;

    /**
     * Month of the page shown as 1–12, unlike the 0–11 months the calendar callbacks pass.
     */
    private int currentMonth;

    /**
     * The year of the page shown.
     */
    private int currentYear;

    private Logger logger = LoggerFactory.getLogger(RepaymentCalendarActivity.class);

    /**
     * Day groups keyed by group.name, which must be "yyyy-MM-dd" to match the keys built in
     * onDateClick().
     */
    private HashMap<String, AssetGroup> repaymentByDate = new HashMap<>();

    /**
     * Set when paging to a month that holds the selected date, so refreshMonth() repeats
     * onDateClick() for it once the data is in.
     */
    private boolean selectionChanged;

    /**
     * Keyed by overview.title and read with yearMonthKey(); lives until onDestroy() clears it.
     */
    HashMap<String, AssetOverview> monthCache = new HashMap<>();
    /**
     * Passed with every queryRepayPlan request.
     */
    String platEnName ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_calendar;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        platEnName = getIntent().getStringExtra("platEnName");
        logger.info("platEnName="+platEnName);
        findViewById(R.id.top_bar_right).setVisibility(View.GONE);

        firstLoad = true;

        // The day keys built in onDateClick() and the group names parsed in buildEvents must
        // both follow this pattern.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        calendarView = (FlexibleCalendarView) findViewById(R.id.calendar_view);
        titleText = (TextView) findViewById(R.id.tv_calendar_title);
        prevArrow = (ImageView) findViewById(R.id.iv_arrow_left);
        nextArrow = (ImageView) findViewById(R.id.iv_arrow_right);
        receivedAmountView = findViewById(R.id.total_received_amount_view);
        awaitAmountView = findViewById(R.id.total_await_amount_view);
        receivedTitle = (TextView) findViewById(R.id.tv_total_received_amount_title);
        receivedAmount = (TextView) findViewById(R.id.tv_total_received_amount);
        divider = findViewById(R.id.divider_line);
        awaitTitle = (TextView) findViewById(R.id.tv_total_await_amount_title);
        awaitAmount = (TextView) findViewById(R.id.tv_total_await_amount);
        dayTotal = (TextView) findViewById(R.id.tv_day_total_repayment);
        dayTotalLabel = (TextView) findViewById(R.id.tv_day_repayment_text);


        dayDetailLayout = (LinearLayout) findViewById(R.id.ll_day_detail);
        dayDetailList = (ListView) findViewById(R.id.lv_day_repayment_detail);


        prevArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);

        // The adapter stays attached; onDateClick() swaps its items.
        detailAdapter = new RepaymentDetailAdapter(this);
        dayDetailList.setAdapter(detailAdapter);

        calendarView.setCalendarView(new CalendarViewFactory(this));
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnDateClickListener(this);
        // Provider and factory hold this activity and read its fields directly.
        calendarView.setEventDataProvider(new CalendarEventProvider(this));

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0–11, so one is added to keep currentMonth in 1–12.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentYear = calendar.get(Calendar.YEAR);
        titleText.setText(calendar.get(Calendar.YEAR) + "年" +
                formatMonth(calendar.get(Calendar.MONTH) + 1) + "月");
        // Requires repaymentRepo, which initServices sets.
        repaymentRepo.queryRepayPlan(yearMonthKey(calendar.get(Calendar.YEAR), calendar.get
                (Calendar.MONTH) + 1), platEnName);
    }

    /**
     * True when the page shown is the device's current month; it picks the 本 wording in
     * showMonthTotals().
     */
    private boolean isCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1 == this.currentMonth
                && calendar.get(Calendar.YEAR) == this.currentYear;
    }

    /**
     * The month argument is 0–11 and is stored plus one. Detail and totals are hidden at once and
     * reappear only when refreshMonth() runs for this month.
     */
    @Override
    public void onMonthChange(int year, int month, int direction) {
        currentMonth = month + 1;
        currentYear = year;
        titleText.setText(year + "年" + formatMonth(month + 1) + "月");

        dayDetailLayout.setVisibility(View.GONE);
        receivedAmountView.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        awaitAmountView.setVisibility(View.GONE);
        SelectedDateItem selectedDateItem = calendarView.getSelectedDateItem();
        // Only year and month are compared, so the selection counts whenever it falls on the new
        // page.
        if (selectedDateItem != null
                && selectedDateItem.getYear() == year
                && selectedDateItem.getMonth() == month
                ) {
            selectionChanged = true;
        }

        // A cached month is redrawn via CalendarDayRunnable after 300 ms; otherwise a query goes
        // out and handleMessage() redraws when the answer matches this page.
        if (monthCache.get(yearMonthKey(year, month + 1)) != null) {
            //noinspection ResourceType
            calendarView.postDelayed(new CalendarDayRunnable(this, year, month), 300);
        } else {
            repaymentRepo.queryRepayPlan(yearMonthKey(year, month + 1), platEnName);
        }

    }

    /**
     * @param year  year
     * @param month 0 ~ 11;
     * @param day   1 ~ 31
     */
    @Override
    public void onDateClick(int year, int month, int day) {
        // Calendar.set takes the 0–11 month and the format writes it as 1–12, so month 0, day 5
        // yields a key ending in -01-05.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        String dayKey = dateFormat.format(calendar.getTime());
        if (repaymentByDate.get(dayKey) != null) {
            dayDetailLayout.setVisibility(View.VISIBLE);
            // The group's code is shown as the day total and its tags fill the list.
            dayTotal.setText(repaymentByDate.get(dayKey).code);
            if (dayKey.equals(todayKey)) {
                dayTotalLabel.setText(R.string.today_total_repayment);
            } else {
                dayTotalLabel.setText(getString(R.string.day_total_repayment, String.valueOf
                        (day)));
            }
            detailAdapter.setItems(repaymentByDate.get(dayKey).tags);
            detailAdapter.notifyDataSetChanged();
        } else {
            dayDetailLayout.setVisibility(View.GONE);
        }
        // Refreshing always makes CalendarEventProvider recompute which cell is drawn as selected.
        calendarView.refresh();
    }

    @Override
    protected void initServices() {
        super.initServices();
        repaymentRepo = ServiceLocator.getService(OfficialAssetPresenter.class);
    }

    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // month overview loaded
            case 1846:
                AssetOverview overview = (AssetOverview)message.obj;
                // Cached even when another month is shown, so paging back to it skips a query.
                monthCache.put(overview.title, overview);
                // The title must have yearMonthKey's form, such as month 7 written as 07 after the
                // year, or the overview is cached but never drawn or found.
                if (yearMonthKey(currentYear, currentMonth).equals(overview.title)) {
                    refreshMonth(overview);
                }
                // On first load, today is selected and its detail shown. todayKey is set before
                // onDateClick() compares against it.
                if (firstLoad) {
                    Calendar calendar = Calendar.getInstance();
                    todayKey = dateFormat.format(calendar.getTime());
                    // Today is selected before onDateClick(), so today's detail shows on the first
                    // response, whichever month that response belongs to.
                    calendarView.selectDate(calendar.getTime());
                    onDateClick(calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DATE)
                    );
                    firstLoad = false;
                }
                break;
            case 1847:
                String dataJson = (String) message.obj;
                // The message carries a string that showError() receives as is.
                showError(dataJson);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_arrow_left:
                // The arrows only page the calendar; no data is fetched here.
                calendarView.moveToPreviousMonth();
                break;
            case R.id.iv_arrow_right:
                calendarView.moveToNextMonth();
                break;
        }
    }

    /**
     * Rebuilt from scratch per month; a null list leaves it empty, and when two groups share a
     * name the later one is kept.
     */
    private void cacheDailyRepayments(List<AssetGroup> dailyRepayments) {
        repaymentByDate.clear();
        if (dailyRepayments != null) {
            for (AssetGroup group : dailyRepayments) {
                repaymentByDate.put(group.name, group);
            }
        }
    }

    /**
     * Makes one event per group whose name parses as yyyy-MM-dd; unparsable names are printed and
     * skipped. group.id becomes the event status, so DayCellView draws a day only when it equals
     * HAS_UNREPAID_EVENT or ALL_REPAID.
     */
    private void buildEvents(List<AssetGroup> dailyRepayments) {
        calendarEvents.clear();
        if (dailyRepayments != null) {
            for (AssetGroup group : dailyRepayments) {
                try {
                    Date date = dateFormat.parse(group.name);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendarEvents.add(new DayRepaymentEvent(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DATE),
                            group.id));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Zero-pads to two digits: 7 gives 07, and 12 stays 12.
     */
    private String formatMonth(int month) {
        return String.format("%02d", month);
    }

    /**
     * Takes a 1–12 month and joins it to the year with no separator, giving the six-character
     * monthCache key for a four-digit year.
     */
    String yearMonthKey(int year, int month) {
        return String.valueOf(year) + formatMonth(month);
    }

    @Override
    protected String getMiddleTitle() {
        return getString(R.string.title_repayment_calendar);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        monthCache.clear();
    }

    /**
     * Order matters: repaymentByDate is filled before onDateClick() may run for the kept
     * selection, and the calendar refresh follows buildEvents() so cells read the new events. A
     * null overview changes nothing.
     */
    void refreshMonth(AssetOverview overview) {
        if (overview != null) {
            showMonthTotals(overview);
            buildEvents(overview.groups);
            cacheDailyRepayments(overview.groups);

            calendarView.refresh();

            if (selectionChanged) {
                SelectedDateItem selectedDateItem = calendarView.getSelectedDateItem();
                if (selectedDateItem != null) {
                    onDateClick(selectedDateItem.getYear(),
                            selectedDateItem.getMonth(),
                            selectedDateItem.getDay()
                    );
                }
                // Cleared after one replay so later refreshes leave the detail panel alone.
                selectionChanged = false;
            }
        }
    }


    /**
     * frozen is shown as the amount still due and available as the amount received; a null field
     * hides its row.
     */
    private void showMonthTotals(AssetOverview overview) {
        BigDecimal await = overview.frozen;
        BigDecimal received = overview.available;
        if (await != null) {
            awaitAmountView.setVisibility(View.VISIBLE);
            // The current month reads 本, other months their number without padding, such as 7.
            awaitTitle.setText("预计" + (isCurrentMonth() ? "本" : currentMonth) + "月待回款(元)");
            awaitAmount.setText(MoneyFormat.formatCurrency(await));
        } else {
            awaitAmountView.setVisibility(View.GONE);
        }

        if (received != null) {
            receivedAmountView.setVisibility(View.VISIBLE);
            receivedTitle.setText((isCurrentMonth() ? "本" : currentMonth) + "月已回款(元)");
            receivedAmount.setText(MoneyFormat.formatCurrency(received));
        } else {
            receivedAmountView.setVisibility(View.GONE);
        }

        // The divider shows only when both rows are visible.
        divider.setVisibility(awaitAmountView.getVisibility() == View.VISIBLE
                && receivedAmountView.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE
        );

    }

    /**
     * Shows a month whose overview is already cached.
     */
    private static class CalendarDayRunnable implements Runnable {

        /**
         * Static, holding the activity explicitly; month is 0–11 and gets one added for the cache
         * key.
         */
        private RepaymentCalendarActivity activity;
        private int year;
        private int month;

        public CalendarDayRunnable(RepaymentCalendarActivity activity, int year, int month) {
            this.activity = activity;
            this.year = year;
            this.month = month;
        }

        @Override
        public void run() {
            AssetOverview overview = activity.monthCache.get(activity.yearMonthKey(year, month + 1));
            // A missing entry yields null, which refreshMonth() ignores.
            activity.refreshMonth(overview);
        }
    }

}
