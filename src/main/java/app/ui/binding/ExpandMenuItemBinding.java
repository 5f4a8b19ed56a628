/*
 * Binds the icon, inner layout and title of the item_expand_menu layout under its LinearLayout
 * root. inflate creates the tree and hands it to bind. bind checks the three ids in order and
 * throws, naming the first one missing, so a returned binding always holds all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uni.UNI0A9200E.R;

public final class ExpandMenuItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView menuTitle;

  public ExpandMenuItemBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView menuIcon,
      @NonNull final LinearLayout menuLayout, @NonNull final TextView menuTitle) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuLayout = menuLayout;
    this.menuTitle = menuTitle;
  }

  @NonNull
  public static ExpandMenuItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandMenuItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Passing false leaves attaching to the next step, so the returned view is this item's root
    // and not the parent.
    final View root = inflater.inflate(R.layout.item_expand_menu, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandMenuItemBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return, and id then names the lookup that failed. For example, it names
    // exMenuLayout when the icon was found but the layout was not.
    missingId: {
      id = R.id.exMenuIcon;
      final ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.exMenuLayout;
      final LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.exMenuTitle;
      final TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // The cast requires bind to receive a LinearLayout.
      return new ExpandMenuItemBinding((LinearLayout) rootView, menuIcon, menuLayout, menuTitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
