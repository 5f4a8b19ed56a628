/*
 * Inflates the layout activity_cloud_drive_file_top and binds its LinearLayout root plus seven
 * required children, among them a TitleBar, a SmartRefreshLayout, a RecyclerView and two
 * LinearLayouts. Callers either use an inflate overload, which builds the tree and hands it to
 * bind, or call bind directly on a tree they already hold. bind checks every child before it
 * constructs the holder, so a returned instance has no null field. If a child is missing, bind
 * throws NullPointerException naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

/**
 * View Binding
 */
public final class CloudDriveFileTopBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout cloudDriveBtn;

    @NonNull
    public final LinearLayout empty;

    @NonNull
    public final RecyclerView fileList;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final ImageView fileType;

    @NonNull
    public final SmartRefreshLayout refreshView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Assigns the views without checking them; bind is the path that guarantees each argument was
     * found under the root.
     */
    public CloudDriveFileTopBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout cloudDriveBtn,
            @NonNull LinearLayout empty,
            @NonNull RecyclerView fileList,
            @NonNull TextView fileName,
            @NonNull ImageView fileType,
            @NonNull SmartRefreshLayout refreshView,
            @NonNull TitleBar titleBar
    ) {
        this.root = root;
        this.cloudDriveBtn = cloudDriveBtn;
        this.empty = empty;
        this.fileList = fileList;
        this.fileName = fileName;
        this.fileType = fileType;
        this.refreshView = refreshView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Convenience form with no parent, so the root gets no layout parameters from a container and
     * is not attached anywhere; the caller places getRoot() itself.
     */
    @NonNull
    public static CloudDriveFileTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and then added with addView only when attachToParent is
     * true. Passing true with a null parent fails at addView.
     */
    @NonNull
    public static CloudDriveFileTopBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_cloud_drive_file_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from cloudDriveBtn to titleBar. Each failure sets its own ID and breaks out, so
     * only the earliest missing view is reported even if later ones are also absent. For example,
     * with both empty and titleBar missing, the message names empty.
     */
    @NonNull
    public static CloudDriveFileTopBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // findChildViewById searches only beneath rootView. IDs such as empty, fileName and
            // titleBar, which other layouts also use, therefore cannot pick up a view from another
            // screen.
            LinearLayout cloudDriveBtn = ViewBindings.findChildViewById(rootView, R.id.cloudDriveBtn);
            if (cloudDriveBtn != null) {
                LinearLayout empty = ViewBindings.findChildViewById(rootView, R.id.empty);
                if (empty != null) {
                    RecyclerView fileList = ViewBindings.findChildViewById(rootView, R.id.fileList);
                    if (fileList != null) {
                        TextView fileName = ViewBindings.findChildViewById(rootView, R.id.fileName);
                        if (fileName != null) {
                            ImageView fileType = ViewBindings.findChildViewById(rootView, R.id.fileType);
                            if (fileType != null) {
                                SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, R.id.refreshView);
                                if (refreshView != null) {
                                    TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
                                    if (titleBar != null) {
                                        // The root is cast to LinearLayout only after all seven
                                        // lookups succeed; a root of any other type throws
                                        // ClassCastException here.
                                        return new CloudDriveFileTopBinding((LinearLayout) rootView, cloudDriveBtn, empty, fileList, fileName, fileType, refreshView, titleBar);
                                    }
                                    id = R.id.titleBar;
                                    break missingId;
                                }
                                id = R.id.refreshView;
                                break missingId;
                            }
                            id = R.id.fileType;
                            break missingId;
                        }
                        id = R.id.fileName;
                        break missingId;
                    }
                    id = R.id.fileList;
                    break missingId;
                }
                id = R.id.empty;
                break missingId;
            }
            id = R.id.cloudDriveBtn;
        }
        // The integer ID is turned into its resource name so the exception text reads like
        // package:id/refreshView instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
