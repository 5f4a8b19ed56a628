/*
 * Binds the activity_dark_mode layout: a LinearLayout root and ten views inside it, namely a
 * TitleBar, a CheckBox, two RadioButtons, a TextView, a RelativeLayout and four LinearLayouts.
 * inflate builds the tree and routes its root into bind, or an existing root can be bound
 * directly. bind resolves the views one at a time in a fixed order and stops at the first one that
 * is absent. A binding therefore exists only when the layout supplies all ten views with the
 * expected ids and types.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

public final class DarkModeBinding implements ViewBinding {
  @NonNull public final RelativeLayout darkModeButton;

  @NonNull public final LinearLayout darkModeLayout;

  @NonNull public final CheckBox darkModeSwitch;

  @NonNull public final RadioButton darkModeRadio;

  @NonNull public final LinearLayout darkModeSelectButton;

  @NonNull public final LinearLayout groupListLayout;

  @NonNull public final LinearLayout normalModeButton;

  @NonNull public final RadioButton normalModeRadio;

  @NonNull public final TextView selectModeText;

  @NonNull public final TitleBar titleBar;

  @NonNull public final LinearLayout rootView;

  public DarkModeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout darkModeButton, @NonNull LinearLayout darkModeLayout,
      @NonNull CheckBox darkModeSwitch, @NonNull RadioButton darkModeRadio,
      @NonNull LinearLayout darkModeSelectButton, @NonNull LinearLayout groupListLayout,
      @NonNull LinearLayout normalModeButton, @NonNull RadioButton normalModeRadio,
      @NonNull TextView selectModeText, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.darkModeButton = darkModeButton;
    this.darkModeLayout = darkModeLayout;
    this.darkModeSwitch = darkModeSwitch;
    this.darkModeRadio = darkModeRadio;
    this.darkModeSelectButton = darkModeSelectButton;
    this.groupListLayout = groupListLayout;
    this.normalModeButton = normalModeButton;
    this.normalModeRadio = normalModeRadio;
    this.selectModeText = selectModeText;
    this.titleBar = titleBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns its own root. When attachToParent is
    // true, the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_dark_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkModeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it is still in scope after a break. Each step
    // overwrites it with the id about to be searched.
    int id;
    missingId: {
      id = R.id.darkModeBtn;
      RelativeLayout darkModeButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeButton == null) {
        break missingId;
      }

      id = R.id.darkModeLayout;
      LinearLayout darkModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkModeLayout == null) {
        break missingId;
      }

      id = R.id.darkModeSwitch;
      CheckBox darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      // Ids here do not always match field names; darkModelRadio fills darkModeRadio, for example.
      // A change to an id must be made in this lookup, and renaming the field does not affect it.
      id = R.id.darkModelRadio;
      RadioButton darkModeRadio = ViewBindings.findChildViewById(rootView, id);
      if (darkModeRadio == null) {
        break missingId;
      }

      id = R.id.darkModelSelectBtn;
      LinearLayout darkModeSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSelectButton == null) {
        break missingId;
      }

      // This id is bound as a plain LinearLayout. A view under it that is not a LinearLayout makes
      // the generic assignment fail with ClassCastException rather than returning null.
      id = R.id.groupListView;
      LinearLayout groupListLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupListLayout == null) {
        break missingId;
      }

      id = R.id.normalModelBtn;
      LinearLayout normalModeButton = ViewBindings.findChildViewById(rootView, id);
      if (normalModeButton == null) {
        break missingId;
      }

      id = R.id.normalModelRadio;
      RadioButton normalModeRadio = ViewBindings.findChildViewById(rootView, id);
      if (normalModeRadio == null) {
        break missingId;
      }

      id = R.id.selectModeTv;
      TextView selectModeText = ViewBindings.findChildViewById(rootView, id);
      if (selectModeText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All ten lookups succeeded at this point. Casting rootView assumes the layout root is a
      // LinearLayout.
      return new DarkModeBinding((LinearLayout) rootView, darkModeButton,
              darkModeLayout, darkModeSwitch, darkModeRadio, darkModeSelectButton, groupListLayout,
              normalModeButton, normalModeRadio, selectModeText, titleBar);
    }
    // Reached only through a break. getResourceName turns the failed id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
