/*
 * Inflates the layout activity_cloud_drive_file_user_add and binds its LinearLayout root together
 * with nine required children. These include a RoundButton, two SmoothCheckBoxes with their
 * LinearLayout containers, a TitleBar and a RecyclerView. inflate creates the tree and delegates
 * to bind. bind resolves each child by ID in a fixed order and returns a holder only when all nine
 * are present. Otherwise it throws NullPointerException carrying the resource name of the first ID
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import uni.UNI0A9200E.R;

/**
 * View Binding
 */
public final class CloudDriveFileUserAddBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout actionLayout;

    /**
     * This field is bound from R.id.btn_action, so a missing button is reported under
     * btn_action, not btnAction.
     */
    @NonNull
    public final RoundButton btnAction;

    @NonNull
    public final LinearLayout empty;

    /**
     * selectEditBtn is also a field in CloudDriveUserAddItemBinding. Each binding resolves the ID
     * only inside its own root, so the two views stay distinct.
     */
    @NonNull
    public final SmoothCheckBox selectEditBtn;

    @NonNull
    public final LinearLayout selectEditLayout;

    @NonNull
    public final SmoothCheckBox selectViewBtn;

    @NonNull
    public final LinearLayout selectViewLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RecyclerView userListRecycler;

    /**
     * Plain assignment of already-resolved views; no argument is checked, so direct callers must
     * pass non-null views themselves.
     */
    public CloudDriveFileUserAddBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout actionLayout,
            @NonNull RoundButton btnAction,
            @NonNull LinearLayout empty,
            @NonNull SmoothCheckBox selectEditBtn,
            @NonNull LinearLayout selectEditLayout,
            @NonNull SmoothCheckBox selectViewBtn,
            @NonNull LinearLayout selectViewLayout,
            @NonNull TitleBar titleBar,
            @NonNull RecyclerView userListRecycler
    ) {
        this.root = root;
        this.actionLayout = actionLayout;
        this.btnAction = btnAction;
        this.empty = empty;
        this.selectEditBtn = selectEditBtn;
        this.selectEditLayout = selectEditLayout;
        this.selectViewBtn = selectViewBtn;
        this.selectViewLayout = selectViewLayout;
        this.titleBar = titleBar;
        this.userListRecycler = userListRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, leaving the caller to place getRoot(), for
     * example as an activity's content view.
     */
    @NonNull
    public static CloudDriveFileUserAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach; addView does the attaching only when
     * attachToParent is true, and that requires a non-null parent.
     */
    @NonNull
    public static CloudDriveFileUserAddBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_cloud_drive_file_user_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ten lookups after the root, nested in field order from actionLayout to userListRecycler.
     * Each miss stores its ID and leaves the labeled block. For example, if selectEditBtn and
     * userListRecycler are both absent, the first miss reached is selectEditBtn, so that name is
     * reported and the remaining lookups are skipped.
     */
    @NonNull
    public static CloudDriveFileUserAddBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, R.id.actionLayout);
            if (actionLayout != null) {
                // This looks up the underscore ID btn_action, while PersonSettingBinding looks up
                // btnAction. Renaming the ID in this layout means changing both this lookup and
                // the matching assignment further down.
                RoundButton btnAction = ViewBindings.findChildViewById(rootView, R.id.btn_action);
                if (btnAction != null) {
                    LinearLayout empty = ViewBindings.findChildViewById(rootView, R.id.empty);
                    if (empty != null) {
                        SmoothCheckBox selectEditBtn = ViewBindings.findChildViewById(rootView, R.id.selectEditBtn);
                        if (selectEditBtn != null) {
                            LinearLayout selectEditLayout = ViewBindings.findChildViewById(rootView, R.id.selectEditLayout);
                            if (selectEditLayout != null) {
                                SmoothCheckBox selectViewBtn = ViewBindings.findChildViewById(rootView, R.id.selectViewBtn);
                                if (selectViewBtn != null) {
                                    LinearLayout selectViewLayout = ViewBindings.findChildViewById(rootView, R.id.selectViewLayout);
                                    if (selectViewLayout != null) {
                                        TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
                                        if (titleBar != null) {
                                            RecyclerView userListRecycler = ViewBindings.findChildViewById(rootView, R.id.userListRecycler);
                                            if (userListRecycler != null) {
                                                // The LinearLayout cast runs only once every child
                                                // is confirmed, and throws ClassCastException if the
                                                // layout's root is a different type.
                                                return new CloudDriveFileUserAddBinding((LinearLayout) rootView, actionLayout, btnAction, empty, selectEditBtn, selectEditLayout, selectViewBtn, selectViewLayout, titleBar, userListRecycler);
                                            }
                                            id = R.id.userListRecycler;
                                            break missingId;
                                        }
                                        id = R.id.titleBar;
                                        break missingId;
                                    }
                                    id = R.id.selectViewLayout;
                                    break missingId;
                                }
                                id = R.id.selectViewBtn;
                                break missingId;
                            }
                            id = R.id.selectEditLayout;
                            break missingId;
                        }
                        id = R.id.selectEditBtn;
                        break missingId;
                    }
                    id = R.id.empty;
                    break missingId;
                }
                id = R.id.btn_action;
                break missingId;
            }
            id = R.id.actionLayout;
        }
        // getResourceName expands the stored ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
