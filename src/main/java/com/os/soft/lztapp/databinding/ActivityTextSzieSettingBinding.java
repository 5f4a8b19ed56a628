/*
 * Wraps the activity_text_szie_setting layout in one object with typed references to its root
 * LinearLayout, two TextViews, a RoundButton and a TitleBar. Either inflate overload builds the
 * tree and then calls bind, the only path to the private constructor. bind fetches closeLargeText,
 * currentSizeTv, openLargeText and titleBar in that order. It throws a NullPointerException naming
 * the first id it cannot find, so a returned binding never holds a null view.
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
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class ActivityTextSzieSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeLargeText;

  @NonNull
  public final TextView currentSizeTv;

  @NonNull
  public final RoundButton openLargeText;

  @NonNull
  public final TitleBar titleBar;

  private ActivityTextSzieSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeLargeText, @NonNull TextView currentSizeTv,
      @NonNull RoundButton openLargeText, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.closeLargeText = closeLargeText;
    this.currentSizeTv = currentSizeTv;
    this.openLargeText = openLargeText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attaching, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityTextSzieSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextSzieSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_szie_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextSzieSettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Suppose currentSizeTv and openLargeText are both absent. The break at currentSizeTv reaches
    // the throw with id still set to it, so only currentSizeTv is named.
    missingId: {
      id = R.id.closeLargeText;
      TextView closeLargeText = ViewBindings.findChildViewById(rootView, id);
      if (closeLargeText == null) {
        break missingId;
      }

      id = R.id.currentSizeTv;
      TextView currentSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentSizeTv == null) {
        break missingId;
      }

      id = R.id.openLargeText;
      // The result type comes from the variable, so a view with this id that is not a RoundButton
      // fails here with ClassCastException.
      RoundButton openLargeText = ViewBindings.findChildViewById(rootView, id);
      if (openLargeText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityTextSzieSettingBinding((LinearLayout) rootView, closeLargeText,
          currentSizeTv, openLargeText, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
