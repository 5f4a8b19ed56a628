/*
 * Gives typed access to the notification_foreground layout: three LinearLayout containers, each
 * paired by name with a count TextView for messages, schedules and tasks. The inflate overloads
 * build the tree from the layout and pass it to bind. bind finds all six children by ID in a fixed
 * order and builds the binding only when each one exists. getRoot returns the LinearLayout at the
 * top.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;

public final class NotificationForegroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each container and its text view are held as separate fields, so a caller can act on a whole
   * block or on just its count text.
   */
  @NonNull
  public final LinearLayout msgCountLayout;

  @NonNull
  public final TextView msgCountTv;

  @NonNull
  public final LinearLayout scheduleCountLayout;

  @NonNull
  public final TextView scheduleCountTv;

  @NonNull
  public final LinearLayout taskCountLayout;

  @NonNull
  public final TextView taskCountTv;

  /**
   * Called only by bind, after all six lookups have returned non-null views.
   */
  private NotificationForegroundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout msgCountLayout, @NonNull TextView msgCountTv,
      @NonNull LinearLayout scheduleCountLayout, @NonNull TextView scheduleCountTv,
      @NonNull LinearLayout taskCountLayout, @NonNull TextView taskCountTv) {
    this.rootView = rootView;
    this.msgCountLayout = msgCountLayout;
    this.msgCountTv = msgCountTv;
    this.scheduleCountLayout = scheduleCountLayout;
    this.scheduleCountTv = scheduleCountTv;
    this.taskCountLayout = taskCountLayout;
    this.taskCountTv = taskCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationForegroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater gives the root no layout params from a container; whoever
    // adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationForegroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_foreground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationForegroundBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Any lookup that returns null breaks out here with id still set; if task_count_tv alone is
    // missing, every earlier lookup passes and the message names task_count_tv.
    missingId: {
      id = R.id.msg_count_layout;
      LinearLayout msgCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCountLayout == null) {
        break missingId;
      }

      id = R.id.msg_count_tv;
      TextView msgCountTv = ViewBindings.findChildViewById(rootView, id);
      if (msgCountTv == null) {
        break missingId;
      }

      id = R.id.schedule_count_layout;
      LinearLayout scheduleCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCountLayout == null) {
        break missingId;
      }

      id = R.id.schedule_count_tv;
      TextView scheduleCountTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCountTv == null) {
        break missingId;
      }

      id = R.id.task_count_layout;
      LinearLayout taskCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskCountLayout == null) {
        break missingId;
      }

      id = R.id.task_count_tv;
      TextView taskCountTv = ViewBindings.findChildViewById(rootView, id);
      if (taskCountTv == null) {
        break missingId;
      }

      return new NotificationForegroundBinding((LinearLayout) rootView, msgCountLayout, msgCountTv,
          scheduleCountLayout, scheduleCountTv, taskCountLayout, taskCountTv);
    }
    // Converts the numeric ID into its full resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
