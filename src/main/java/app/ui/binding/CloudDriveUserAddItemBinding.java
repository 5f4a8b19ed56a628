/*
 * Inflates the row layout item_cloud_drive_user_add and binds its LinearLayout root with three
 * required children: a RadiusImageView, a SmoothCheckBox and a TextView. inflate creates the view
 * and delegates to bind. bind resolves the children by ID in a fixed order and returns a holder
 * only if all three are found. Otherwise it throws NullPointerException naming the first missing
 * ID.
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

import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

/**
 * View Binding
 */
public final class CloudDriveUserAddItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RadiusImageView msgAvatar;

    @NonNull
    public final SmoothCheckBox selectEditBtn;

    @NonNull
    public final TextView userName;

    /**
     * No checks here; bind passes only views it has already found under the root.
     */
    public CloudDriveUserAddItemBinding(
            @NonNull LinearLayout root,
            @NonNull RadiusImageView msgAvatar,
            @NonNull SmoothCheckBox selectEditBtn,
            @NonNull TextView userName
    ) {
        this.root = root;
        this.msgAvatar = msgAvatar;
        this.selectEditBtn = selectEditBtn;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Only the three-argument form is offered. Inflation never attaches directly, and addView adds
     * the root only when attachToParent is true, so parent must be non-null in that case.
     */
    @NonNull
    public static CloudDriveUserAddItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_cloud_drive_user_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order is msgAvatar, selectEditBtn, userName. For example, if selectEditBtn is missing,
     * id becomes R.id.selectEditBtn and userName is never looked up. The LinearLayout cast runs
     * only after all three succeed.
     */
    @NonNull
    public static CloudDriveUserAddItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            RadiusImageView msgAvatar = ViewBindings.findChildViewById(rootView, R.id.msgAvatar);
            if (msgAvatar != null) {
                SmoothCheckBox selectEditBtn = ViewBindings.findChildViewById(rootView, R.id.selectEditBtn);
                if (selectEditBtn != null) {
                    TextView userName = ViewBindings.findChildViewById(rootView, R.id.userName);
                    if (userName != null) {
                        return new CloudDriveUserAddItemBinding((LinearLayout) rootView, msgAvatar, selectEditBtn, userName);
                    }
                    id = R.id.userName;
                    break missingId;
                }
                id = R.id.selectEditBtn;
                break missingId;
            }
            id = R.id.msgAvatar;
        }
        // The ID of the first missing view is expanded to its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
