/*
 * Inflates the layout activity_cloud_drive_file_user and binds its LinearLayout root with six
 * required children: a RoundButton, a LinearLayout, two TextViews beside a TitleBar, and a
 * RecyclerView. inflate builds the tree and passes it to bind. bind resolves the children in order
 * and builds the holder only after all six are found. Otherwise it throws NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

/**
 * View Binding
 */
public final class CloudDriveFileUserBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RoundButton addUser;

    @NonNull
    public final LinearLayout empty;

    @NonNull
    public final TextView fileOwnerName;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView userCount;

    @NonNull
    public final RecyclerView userListRecycler;

    /**
     * Stores the views without validation; bind supplies them only after checking each one is
     * present.
     */
    public CloudDriveFileUserBinding(
            @NonNull LinearLayout root,
            @NonNull RoundButton addUser,
            @NonNull LinearLayout empty,
            @NonNull TextView fileOwnerName,
            @NonNull TitleBar titleBar,
            @NonNull TextView userCount,
            @NonNull RecyclerView userListRecycler
    ) {
        this.root = root;
        this.addUser = addUser;
        this.empty = empty;
        this.fileOwnerName = fileOwnerName;
        this.titleBar = titleBar;
        this.userCount = userCount;
        this.userListRecycler = userListRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so no layout parameters come from a container and nothing is
     * attached.
     */
    @NonNull
    public static CloudDriveFileUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; addView is called only when attachToParent is true, which
     * needs a non-null parent.
     */
    @NonNull
    public static CloudDriveFileUserBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_cloud_drive_file_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is addUser, empty, fileOwnerName, titleBar, userCount, userListRecycler. The first
     * null ends the search. For example, a layout lacking userCount reports userCount even if
     * userListRecycler is also missing.
     */
    @NonNull
    public static CloudDriveFileUserBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each lookup is scoped to rootView, so the titleBar, empty and userListRecycler IDs
            // shared with other layouts resolve to this screen's views.
            RoundButton addUser = ViewBindings.findChildViewById(rootView, R.id.addUser);
            if (addUser != null) {
                LinearLayout empty = ViewBindings.findChildViewById(rootView, R.id.empty);
                if (empty != null) {
                    TextView fileOwnerName = ViewBindings.findChildViewById(rootView, R.id.fileOwnerName);
                    if (fileOwnerName != null) {
                        TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
                        if (titleBar != null) {
                            TextView userCount = ViewBindings.findChildViewById(rootView, R.id.userCount);
                            if (userCount != null) {
                                RecyclerView userListRecycler = ViewBindings.findChildViewById(rootView, R.id.userListRecycler);
                                if (userListRecycler != null) {
                                    // The root cast happens last and throws ClassCastException if
                                    // the layout's root is not a LinearLayout.
                                    return new CloudDriveFileUserBinding((LinearLayout) rootView, addUser, empty, fileOwnerName, titleBar, userCount, userListRecycler);
                                }
                                id = R.id.userListRecycler;
                                break missingId;
                            }
                            id = R.id.userCount;
                            break missingId;
                        }
                        id = R.id.titleBar;
                        break missingId;
                    }
                    id = R.id.fileOwnerName;
                    break missingId;
                }
                id = R.id.empty;
                break missingId;
            }
            id = R.id.addUser;
        }
        // The ID is converted to its resource name so the message reads like package:id/addUser
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
