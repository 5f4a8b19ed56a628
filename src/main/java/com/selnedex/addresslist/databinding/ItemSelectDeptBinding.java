/*
 * Exposes the name TextView of the item_select_dept layout and the static ways to create or attach
 * its binding. The component-free overloads look up DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those overloads pass R.layout.item_select_dept to
 * ViewDataBinding and cast the result.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;

/**
 * This layout is for loading a department item with a name textview.
 * Use data binding technology to connect elements
 */
public abstract class ItemSelectDeptBinding extends ViewDataBinding {
    /**
     * Final, assigned once in the constructor from the view the subclass mapped for tv_name.
     */
    @NonNull
    public final TextView tvName;
    /**
     * Passes the component, root and count of observed fields to ViewDataBinding before keeping
     * the view.
     */
    public ItemSelectDeptBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    /**
     * Only a root view of item_select_dept works here, since the result is cast to this type.
     */
    public static ItemSelectDeptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectDeptBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectDeptBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ItemSelectDeptBinding)bind(component, view, R.layout.item_select_dept);
    }
    @Deprecated
    @NonNull
    public static ItemSelectDeptBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (ItemSelectDeptBinding)inflateInternal(inflater, R.layout.item_select_dept, root, attachToParent, component);
    }
    @NonNull
    public static ItemSelectDeptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectDeptBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // container itself.
        return (ItemSelectDeptBinding)inflateInternal(inflater, R.layout.item_select_dept, null, false, component);
    }
}
