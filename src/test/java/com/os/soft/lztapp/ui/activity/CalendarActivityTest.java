package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.os.soft.lztapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import calendar.CalendarDateView;

/** Chat history by date: the calendar opens on this month, steps a month, and a picked day opens that day's messages. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Before
    public void setUp() {
        SplashActivityTest.freshProcess();
    }

    @Test
    public void opensOnThisMonthStepsAndPicksADay() {
        Intent record = new Intent().putExtra("tlk_info", "{\"tlkId\":\"t-9\",\"chatType\":0}");
        ChatRecordActivity history = Robolectric.buildActivity(ChatRecordActivity.class, record).setup().get();
        history.findViewById(R.id.sb_calendar).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), open.getComponent().getClassName());

        CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class, open).setup().get();
        Calendar now = Calendar.getInstance();
        TextView month = screen.findViewById(R.id.txtMon);
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", month.getText().toString());

        CalendarDateView grid = screen.findViewById(R.id.calendarDateView);
        assertEquals(6, grid.getChildCount());
        View todayCell = cellShowing(grid, now.get(Calendar.DAY_OF_MONTH));
        assertEquals(View.VISIBLE, todayCell.findViewById(R.id.tv_today).getVisibility());
        View otherCell = cellShowing(grid, now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        assertEquals(View.GONE, otherCell.findViewById(R.id.tv_today).getVisibility());

        todayCell.performClick();
        Intent day = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageHistoryActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("t-9", day.getStringExtra("tlkId"));
        assertEquals("date", day.getStringExtra("msgType"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), day.getStringExtra("date"));

        swipe(grid, 300, 60);
        now.add(Calendar.MONTH, 1);
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        swipe(grid, 60, 300);
        swipe(grid, 60, 300);
        now.add(Calendar.MONTH, -2);
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        assertEquals(6, grid.getChildCount());
    }

    /** A quick horizontal finger stroke across the calendar. */
    private static void swipe(View grid, float fromX, float toX) {
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
        // the new month's cells get laid out before the next stroke
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** The cell of this month (the first "1" starts it; earlier cells are last month's) that shows the given day. */
    private static View cellShowing(CalendarDateView grid, int day) {
        boolean inMonth = false;
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View cell = row.getChildAt(c);
                String text = ((TextView) cell.findViewById(R.id.tv_text)).getText().toString();
                inMonth |= text.equals("1");
                if (inMonth && text.equals(String.valueOf(day))) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no cell for day " + day);
    }
}
