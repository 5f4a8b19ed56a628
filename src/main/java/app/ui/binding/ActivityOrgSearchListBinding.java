/*
 * Binds the views of the organisation search-list layout, whose LinearLayout root holds a
 * separator container, a SmartRefreshLayout, a no-data text, a RecyclerView, a clearable search
 * field, a TitleBar and a title text. inflate creates the tree and passes its root to bind, which
 * finds each child by ID in order and builds the binding from them. When a child is missing, bind
 * stops at that child and throws with its resource name.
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

import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

/**
 * A view binding class for the layout {@code activity_org_searchlist.xml}. Provides
 * direct access to views that have an ID.
 */
@SuppressWarnings("all")
public final class ActivityOrgSearchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerSeparator;

    /**
     * Bound from the ID data as a SmartRefreshLayout; ActivityChooseFriendBinding expects a
     * RelativeLayout under the same ID name, so each layout must use the type its own binding
     * expects.
     */
    @NonNull
    public final SmartRefreshLayout dataLayout;

    /**
     * Bound from the resource ID nodata.
     */
    @NonNull
    public final TextView noDataText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText_Clear searchEdit;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Bound from the resource ID txtTitle; this is a separate TextView from titleBar.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Stores the given views without checks; bind supplies only views it has found.
     */
    public ActivityOrgSearchListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerSeparator, @NonNull SmartRefreshLayout dataLayout,
            @NonNull TextView noDataText, @NonNull RecyclerView recyclerView,
            @NonNull EditText_Clear searchEdit, @NonNull TitleBar titleBar,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.containerSeparator = containerSeparator;
        this.dataLayout = dataLayout;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrgSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root receives no container layout parameters and must be attached
        // by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrgSearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root is attached only by the addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_org_searchlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrgSearchListBinding bind(@NonNull View rootView) {
        // id keeps the ID last checked, so after a break it names the missing view.
        int id;
        missingId: {
            // The lookups run in this order, and the first null leaves the block, so only the
            // first missing ID is ever reported.
            id = R.id.containerSeparator;
            LinearLayout containerSeparator = ViewBindings.findChildViewById(rootView, id);
            if (containerSeparator == null) {
                break missingId;
            }

            id = R.id.data;
            SmartRefreshLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.nodata;
            TextView noDataText = ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchEdit;
            EditText_Clear searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Requires a LinearLayout root; another root type throws ClassCastException even when
            // every child exists.
            return new ActivityOrgSearchListBinding((LinearLayout) rootView, containerSeparator,
                    dataLayout, noDataText, recyclerView, searchEdit, titleBar, titleText);
        }
        // Example: if containerSeparator and data are found but nodata is absent, id equals
        // R.id.nodata and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
