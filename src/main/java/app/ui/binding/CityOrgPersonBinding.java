/*
 * Turns the item_city_org_person layout into an object holding a LinearLayout root, an avatar
 * image and a name text. inflate builds the view tree and hands it to bind. bind looks up both
 * children by id and returns the binding, or throws naming the first view it could not find.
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

import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class CityOrgPersonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusImageView avatarView;

  @NonNull
  public final TextView nameText;

  public CityOrgPersonBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView avatarView, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityOrgPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply LayoutParams. The view is
    // then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_org_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityOrgPersonBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the missing view in the exception below.
    int id;
    // Lookups run in field order and stop at the first null, with id still set. If imgHeadView is
    // present but txtName is absent, the message ends with the txtName resource name.
    missingId: {
      id = R.id.imgHeadView;
      RadiusImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CityOrgPersonBinding((LinearLayout) rootView, avatarView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
