/*
 * Binds the activity_text_szie_setting layout to typed fields: two TextViews, a RoundButton and a
 * TitleBar inside a LinearLayout root. inflate builds the tree unattached, optionally adds it to a
 * parent, then calls bind. bind looks up each view by id and returns a binding only when all four
 * exist. Otherwise it throws with the resource name of the first missing id.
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

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

public final class TextSizeSettingBinding implements ViewBinding {
  @NonNull public final TextView closeLargeText;

  @NonNull public final TextView currentSizeText;

  /**
   * Filled from the openLargeText id even though it is a RoundButton; the layout must give that id
   * a view of this type.
   */
  @NonNull public final RoundButton openLargeButton;

  @NonNull public final TitleBar titleBar;

  @NonNull public final LinearLayout rootView;

  public TextSizeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeLargeText, @NonNull TextView currentSizeText,
      @NonNull RoundButton openLargeButton, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.closeLargeText = closeLargeText;
    this.currentSizeText = currentSizeText;
    this.openLargeButton = openLargeButton;
    this.titleBar = titleBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSizeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind. Attaching happens
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_text_szie_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSizeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. A layout missing both currentSizeTv and titleBar therefore
      // reports only currentSizeTv.
      id = R.id.closeLargeText;
      TextView closeLargeText = ViewBindings.findChildViewById(rootView, id);
      if (closeLargeText == null) {
        break missingId;
      }

      id = R.id.currentSizeTv;
      TextView currentSizeText = ViewBindings.findChildViewById(rootView, id);
      if (currentSizeText == null) {
        break missingId;
      }

      id = R.id.openLargeText;
      RoundButton openLargeButton = ViewBindings.findChildViewById(rootView, id);
      if (openLargeButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All four views were found; the cast needs a LinearLayout root or throws
      // ClassCastException.
      return new TextSizeSettingBinding((LinearLayout) rootView,
          closeLargeText, currentSizeText, openLargeButton, titleBar);
    }
    // getResourceName gives the package:type/name form, so the message carries the full name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
