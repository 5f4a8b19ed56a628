// Stand-in for CalendarDateView (com.codbking.calendar.CalendarDateView), written from its callers in this tree.
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The month view container of the calendar layout; the tree only declares it in a binding and
 * sets no content on it.
 */
public class CalendarDateView extends LinearLayout {

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
