/*
 * Draws a month calendar entirely in code: a header with previous and next arrows around the month
 * title, a row of week day names, and a fixed grid of six weeks of seven day cells. showMonth
 * refills the grid from the month field, which it pins to the 1st, and from the selected date; the
 * arrows, setDate and day taps each change one of these and then call it. Dates are compared at
 * midnight through startOfDay, so the selection and today match whatever the time of day.
 */
package irs.mobile.app.train;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A plain month calendar: the month's title between a previous and a next button, the week days,
 * and the days of the month (weeks start on Sunday). Tapping a day selects it and reports it to
 * the listener; each day view carries its date ("yyyy-MM-dd") as its tag.
 */
public class RobotoCalendarView extends LinearLayout {

    public interface RobotoCalendarListener {
        void onDayClick(Date date);

        void onDayLongClick(Date date);

        void onRightButtonClick();

        void onLeftButtonClick();
    }

    /**
     * Indonesian locale, so the month title's names come out in Indonesian.
     */
    private static final Locale ID = new Locale("id", "ID");
    private static final String[] SHORT_DAYS = {"Min", "Sen", "Sel", "Rab", "Kam", "Jum", "Sab"};
    private static final String[] LONG_DAYS = {"Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu"};
    private static final int SELECTED = Color.parseColor("#1565C0");

    /**
     * The shown month; after each showMonth it sits on day 1, which keeps the arrows' month steps
     * from clamping, since from the 31st a plain +1 month would land on the last day of a shorter
     * month.
     */
    private final Calendar month = Calendar.getInstance();
    private Date selected;
    private RobotoCalendarListener listener;
    private final TextView title;
    private final TextView[] weekDays = new TextView[7];
    /**
     * 42 cells are 6 rows of 7, enough for any month, as a 31-day month starting on Saturday spans
     * 6 weeks; dates holds each cell's midnight date, filled by showMonth.
     */
    private final TextView[] days = new TextView[42];
    private final Date[] dates = new Date[42];

    public RobotoCalendarView(Context context) {
        this(context, null);
    }

    public RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = row();
        TextView left = cell("\u2039", 1);
        title = cell("", 5);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView right = cell("\u203A", 1);
        header.addView(left);
        header.addView(title);
        header.addView(right);
        addView(header);
        // The month is redrawn before the listener is told, so the listener sees the new month
        // already on screen.
        left.setOnClickListener(v -> {
            month.add(Calendar.MONTH, -1);
            showMonth();
            if (listener != null) listener.onLeftButtonClick();
        });
        right.setOnClickListener(v -> {
            month.add(Calendar.MONTH, 1);
            showMonth();
            if (listener != null) listener.onRightButtonClick();
        });

        LinearLayout names = row();
        for (int i = 0; i < 7; i++) {
            weekDays[i] = cell("", 1);
            weekDays[i].setTextColor(Color.GRAY);
            names.addView(weekDays[i]);
        }
        addView(names);

        for (int w = 0; w < 6; w++) {
            LinearLayout week = row();
            for (int d = 0; d < 7; d++) {
                // Final copy of the cell index for the lambdas; the date is looked up in dates at
                // tap time, so it follows whichever month is shown.
                final int i = w * 7 + d;
                TextView day = cell("", 1);
                day.setOnClickListener(v -> {
                    // Cells outside the month are disabled and fire no clicks, so selected is
                    // always a day of the shown month.
                    selected = dates[i];
                    showMonth();
                    if (listener != null) listener.onDayClick(selected);
                });
                day.setOnLongClickListener(v -> {
                    if (listener != null) listener.onDayLongClick(dates[i]);
                    return true;
                });
                days[i] = day;
                week.addView(day);
            }
            addView(week);
        }
        // The constructor ends by showing today's month with today selected.
        setShortWeekDays(true);
        setDate(new Date());
    }

    public void setRobotoCalendarListener(RobotoCalendarListener listener) {
        this.listener = listener;
    }

    /** Week day names as "Sen" (true) or "Senin" (false). */
    public void setShortWeekDays(boolean shortWeekDays) {
        for (int i = 0; i < 7; i++) weekDays[i].setText(shortWeekDays ? SHORT_DAYS[i] : LONG_DAYS[i]);
    }

    /** Shows or hides the month's title. */
    public void showDateTitle(boolean show) {
        // INVISIBLE keeps the title's space, so the arrows stay where they are.
        title.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /** Shows the month of date with that day selected. */
    public void setDate(Date date) {
        selected = startOfDay(date);
        month.setTime(selected);
        showMonth();
    }

    private void showMonth() {
        // Pinning to the 1st lets both the title and the grid start from the first day of the
        // month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        title.setText(new SimpleDateFormat("MMMM yyyy", ID).format(month.getTime()));
        Calendar c = (Calendar) month.clone();
        // Steps back to the Sunday on or before the 1st: DAY_OF_WEEK counts Sunday as 1, so a 1st
        // falling on Wednesday (4) goes back 3 days.
        c.add(Calendar.DATE, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        // A fixed locale keeps the tag format independent of the device's locale.
        SimpleDateFormat tag = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date today = startOfDay(new Date());
        for (int i = 0; i < days.length; i++) {
            TextView day = days[i];
            Date d = startOfDay(c.getTime());
            dates[i] = d;
            // Cells before the 1st or after the last day stay blank, disabled and untagged.
            boolean inMonth = c.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            day.setText(inMonth ? String.valueOf(c.get(Calendar.DAY_OF_MONTH)) : "");
            day.setEnabled(inMonth);
            day.setTag(inMonth ? tag.format(d) : null);
            // The selection shows only inside the month, while today is bold wherever it falls.
            boolean isSelected = inMonth && d.equals(selected);
            day.setBackgroundColor(isSelected ? SELECTED : Color.TRANSPARENT);
            day.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
            day.setTypeface(d.equals(today) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            c.add(Calendar.DATE, 1);
        }
    }

    /**
     * Zeroes the time fields in the default time zone so Date.equals compares whole days.
     */
    private static Date startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    /**
     * A width of 0 with a weight shares the row by weight: the title takes 5 of 7 parts between
     * the arrows, and each day takes 1 of 7.
     */
    private TextView cell(String text, int weight) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, 16, 0, 16);
        t.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return t;
    }
}
