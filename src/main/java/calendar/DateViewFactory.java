/*
 * Callback returning the Android View for one CalendarDate, given an existing view and its parent.
 */
package calendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 组件上的视图生成工厂
 */

public interface DateViewFactory {
    View createView(View view, ViewGroup parent, CalendarDate date);
}
