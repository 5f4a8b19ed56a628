package calendar;

/**
 * 日历顶部（月份）视图变化的监听
 */
public interface OnCalendarTopViewChangeListener {
    void onLayoutChange(CalendarLayout layout, int top);
}
