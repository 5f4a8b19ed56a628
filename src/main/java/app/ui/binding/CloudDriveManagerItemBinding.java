/*
 * Inflates the row layout item_cloud_drive_manager and binds its LinearLayout root with two
 * required children: a RadiusImageView and a TextView. inflate builds the view and hands it to
 * bind. bind returns a holder only when both children exist, and otherwise throws
 * NullPointerException naming the missing ID.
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

/**
 * View Binding
 */
public final class CloudDriveManagerItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RadiusImageView msgAvatar;

    @NonNull
    public final TextView userName;

    /**
     * Assigns the views as given; bind is the path that checks they exist.
     */
    public CloudDriveManagerItemBinding(
            @NonNull LinearLayout root,
            @NonNull RadiusImageView msgAvatar,
            @NonNull TextView userName
    ) {
        this.root = root;
        this.msgAvatar = msgAvatar;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Only the three-argument form exists. The layout is inflated unattached so parent only lends
     * layout parameters, and addView runs when attachToParent is true, which needs a non-null
     * parent.
     */
    @NonNull
    public static CloudDriveManagerItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_cloud_drive_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * msgAvatar is checked before userName, so if both are missing the message names msgAvatar.
     * The root is cast to LinearLayout only after both are found.
     */
    @NonNull
    public static CloudDriveManagerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            RadiusImageView msgAvatar = ViewBindings.findChildViewById(rootView, R.id.msgAvatar);
            if (msgAvatar != null) {
                TextView userName = ViewBindings.findChildViewById(rootView, R.id.userName);
                if (userName != null) {
                    return new CloudDriveManagerItemBinding((LinearLayout) rootView, msgAvatar, userName);
                }
                id = R.id.userName;
                break missingId;
            }
            id = R.id.msgAvatar;
        }
        // The message carries the full resource name of the missing ID instead of its integer
        // value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
