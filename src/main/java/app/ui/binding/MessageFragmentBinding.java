/*
 * Binds the fragment_message layout: inflate creates it and bind resolves seven required child
 * views, among them a refresh container, a list, an error panel and a title bar, into final
 * fields. The root must be a LinearLayout. The binding only holds references and adds no
 * behaviour, so callers read the fields after inflate or bind returns. If any required id is
 * absent, bind throws a NullPointerException that names that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import uni.UNI0A9200E.R;

public final class MessageFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout dataLayout;

    @NonNull
    public final RelativeLayout netErrorCloseButton;

    @NonNull
    public final LinearLayout netErrorLayout;

    @NonNull
    public final TextView noDataText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout searchEditLayout;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Only stores the given references and runs no checks of its own. bind is the path that
     * verifies every view exists before it calls this constructor.
     */
    public MessageFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout dataLayout,
            @NonNull RelativeLayout netErrorCloseButton,
            @NonNull LinearLayout netErrorLayout,
            @NonNull TextView noDataText,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout searchEditLayout,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.dataLayout = dataLayout;
        this.netErrorCloseButton = netErrorCloseButton;
        this.netErrorLayout = netErrorLayout;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
        this.searchEditLayout = searchEditLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so that layout params fit the container, while
        // attaching is forced off. The view is added manually below when attachToParent is true,
        // and in that case parent must not be null.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The first missing view breaks out to the exception below.
        missingId: {
            // Lookups run in a fixed order, alphabetical by id name, so only the first missing
            // view is reported. If both data and titlebar are absent, the error names data.
            id = R.id.data;
            // findChildViewById casts to the declared type, so a view that has this id but another
            // class throws ClassCastException instead of taking the missing-view path.
            SmartRefreshLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.netErrorCloseBtn;
            RelativeLayout netErrorCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (netErrorCloseButton == null) {
                break missingId;
            }

            id = R.id.netErrorLayout;
            LinearLayout netErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (netErrorLayout == null) {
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

            // The searchEdit view is bound as a LinearLayout here, so in this layout the id must
            // sit on a LinearLayout.
            id = R.id.searchEdit;
            LinearLayout searchEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchEditLayout == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root cast happens only after all seven lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException even when every child is present.
            return new MessageFragmentBinding((LinearLayout) rootView, dataLayout,
                    netErrorCloseButton, netErrorLayout, noDataText, recyclerView, searchEditLayout,
                    titleBar);
        }

        // getResourceName turns the failing numeric id back into its package:id/name form for the
        // message. An id unknown to the resources would make this call throw instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
