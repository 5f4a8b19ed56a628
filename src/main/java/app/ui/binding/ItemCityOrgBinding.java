/*
 * Binds a city-organisation row: a LinearLayout root holding an ImageView and a TextView. inflate
 * builds the row and passes it to bind, which finds both children by ID or throws naming the first
 * one missing.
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

/**
 * A view binding class for the layout {@code item_city_org.xml}. Provides direct
 * access to views that have an ID.
 */
@SuppressWarnings("all")
public final class ItemCityOrgBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView orgImage;

    @NonNull
    public final TextView orgName;

    public ItemCityOrgBinding(@NonNull LinearLayout rootView, @NonNull ImageView orgImage,
            @NonNull TextView orgName) {
        this.rootView = rootView;
        this.orgImage = orgImage;
        this.orgName = orgName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityOrgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; attaching happens only through addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_city_org, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCityOrgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image is found under orgImg and stored as orgImage; an error reports the
            // resource name orgImg.
            id = R.id.orgImg;
            ImageView orgImage = ViewBindings.findChildViewById(rootView, id);
            if (orgImage == null) {
                break missingId;
            }

            id = R.id.orgName;
            TextView orgName = ViewBindings.findChildViewById(rootView, id);
            if (orgName == null) {
                break missingId;
            }

            // Requires the row root to be a LinearLayout, or the cast throws ClassCastException.
            return new ItemCityOrgBinding((LinearLayout) rootView, orgImage, orgName);
        }
        // Example: if orgImg exists but orgName does not, id equals R.id.orgName and the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
