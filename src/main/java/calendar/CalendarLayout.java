/*
 * Contract a calendar layout exposes: a top-view change listener, item height and the current
 * selection rectangle.
 */
package calendar;

public interface CalendarLayout {

    void setCaledarTopViewChangeListener(OnCalendarTopViewChangeListener listener);


    int getItemHeight();

    int[] getCurrentSelectRect();
}
