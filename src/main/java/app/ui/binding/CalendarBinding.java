/*
 * Binds the activity_calendar layout. inflate builds it and hands the root to bind, which finds
 * the CalendarDateView, the TitleBar and the txtMon TextView by ID. bind stores them, with the
 * root, in public final fields. A missing view makes bind throw instead of returning, so a
 * returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendar.CalendarDateView;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

public final class CalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarDateView calendarDateView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txtMon;

  public CalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarDateView calendarDateView, @NonNull TitleBar titleBar,
      @NonNull TextView txtMon) {
    this.rootView = rootView;
    this.calendarDateView = calendarDateView;
    this.titleBar = titleBar;
    this.txtMon = txtMon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the layout's own
    // LinearLayout root. Attaching happens afterwards, only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is calendarDateView, titleBar, txtMon. If calendarDateView is absent, id still
    // holds R.id.calendarDateView when the block is left, and that is the name reported.
    missingId: {
      id = R.id.calendarDateView;
      CalendarDateView calendarDateView = ViewBindings.findChildViewById(rootView, id);
      if (calendarDateView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtMon;
      TextView txtMon = ViewBindings.findChildViewById(rootView, id);
      if (txtMon == null) {
        break missingId;
      }

      // The cast succeeds only if the view handed to bind is itself a LinearLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new CalendarBinding((LinearLayout) rootView, calendarDateView, titleBar, txtMon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
