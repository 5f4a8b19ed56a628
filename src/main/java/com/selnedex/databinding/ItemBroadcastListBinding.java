/*
 * Exposes the five views of the item_broadcast_list layout: a root ConstraintLayout, a PlayView
 * and three TextViews for title, time and read status. It also supplies static factories that
 * either inflate the layout or attach to an existing view of it. The overloads without a component
 * look up DataBindingUtil's default component and forward to the component-taking forms, which
 * pass R.layout.item_broadcast_list to ViewDataBinding. The subclass that ViewDataBinding
 * instantiates finds the views and passes them to the constructor. No variables are bound here, so
 * callers set the view contents directly.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;
import com.selnedex.common.widget.PlayView;

public abstract class ItemBroadcastListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBroadcast;

    @NonNull
    public final PlayView playView;

    @NonNull
    public final TextView tvBroadcastTime;

    @NonNull
    public final TextView tvBroadcastTitle;

    @NonNull
    public final TextView tvReadStatus;

    /**
     * The parameter order here decides which found view ends up in which field. The subclass
     * constructor has to pass the views in exactly this order.
     */
    public ItemBroadcastListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBroadcast, PlayView playView, TextView tvBroadcastTime,
            TextView tvBroadcastTitle, TextView tvReadStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBroadcast = clBroadcast;
        this.playView = playView;
        this.tvBroadcastTime = tvBroadcastTime;
        this.tvBroadcastTitle = tvBroadcastTitle;
        this.tvReadStatus = tvReadStatus;
    }

    @NonNull
    public static ItemBroadcastListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so a component set globally in DataBindingUtil
        // applies to every inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBroadcastListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBroadcastListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBroadcastListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the new view becomes a child of root. A null root means the
        // layout is inflated with no parent.
        return ViewDataBinding.<ItemBroadcastListBinding>inflateInternal(inflater, R.layout.item_broadcast_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBroadcastListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and attachToRoot set to false.
        return ViewDataBinding.<ItemBroadcastListBinding>inflateInternal(inflater, R.layout.item_broadcast_list, null, false, component);
    }

    @Deprecated
    public static ItemBroadcastListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an item_broadcast_list layout.
        return (ItemBroadcastListBinding)bind(component, view, R.layout.item_broadcast_list);
    }
}
