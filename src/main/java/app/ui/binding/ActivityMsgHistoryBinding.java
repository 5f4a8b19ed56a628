/*
 * Binds the layout R.layout.activity_msg_history to a LinearLayout root and five required
 * children: a SmartRefreshLayout, the nodata TextView, a RecyclerView, a searchEdit field and a
 * TitleBar. inflate and inflateAndAttach inflate the layout and pass its root to bind. bind
 * resolves the children in order and either returns a full binding or throws, naming the first id
 * it could not find.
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

public final class ActivityMsgHistoryBinding implements ViewBinding {
    /**
     * The root view handed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final SmartRefreshLayout dataRefreshLayout;
    @NonNull public final TextView noDataText;
    @NonNull public final RecyclerView listRecyclerView;
    /**
     * The searchEdit element must be an EditText_Clear or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull public final EditText_Clear searchEdit;
    @NonNull public final TitleBar titleBar;

    public ActivityMsgHistoryBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull SmartRefreshLayout dataRefreshLayout,
            @NonNull TextView noDataText,
            @NonNull RecyclerView listRecyclerView,
            @NonNull EditText_Clear searchEdit,
            @NonNull TitleBar titleBar
    ) {
        this.rootLayout = rootLayout;
        this.dataRefreshLayout = dataRefreshLayout;
        this.noDataText = noDataText;
        this.listRecyclerView = listRecyclerView;
        this.searchEdit = searchEdit;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMsgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityMsgHistoryBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflated root, not parent, is returned and bound. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View view = inflater.inflate(R.layout.activity_msg_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityMsgHistoryBinding bind(@NonNull View view) {
        // Lookups run in the order data, nodata, recyclerView, searchEdit, titleBar. id always
        // holds the one being checked, so if recyclerView is absent the error names recyclerView
        // even when later ids are also missing.
        int id = R.id.data;
        SmartRefreshLayout dataRefreshLayout = ViewBindings.findChildViewById(view, id);
        if (dataRefreshLayout != null) {
            id = R.id.nodata;
            TextView noDataText = ViewBindings.findChildViewById(view, id);
            if (noDataText != null) {
                id = R.id.recyclerView;
                RecyclerView listRecyclerView = ViewBindings.findChildViewById(view, id);
                if (listRecyclerView != null) {
                    id = R.id.searchEdit;
                    EditText_Clear searchEdit = ViewBindings.findChildViewById(view, id);
                    if (searchEdit != null) {
                        id = R.id.titleBar;
                        TitleBar titleBar = ViewBindings.findChildViewById(view, id);
                        if (titleBar != null) {
                            return new ActivityMsgHistoryBinding(
                                    (LinearLayout)view,
                                    dataRefreshLayout,
                                    noDataText,
                                    listRecyclerView,
                                    searchEdit,
                                    titleBar
                            );
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. getResourceName converts the id held at that
        // point into its package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
