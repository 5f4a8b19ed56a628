/*
 * Gives typed access to the single TextView of the item_key layout and static ways to inflate it
 * or to wrap an existing view. The overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads. Those overloads pass R.layout.item_key to
 * ViewDataBinding and cast what comes back to this type.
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
 * This layout is responsible for loading a text view.
 */
public abstract class ItemKeyBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor; ItemKeyBindingImpl supplies the layout's root view
     * itself here.
     */
    @NonNull
    public final TextView tvText;
    /**
     * Hands the component, root and observed-field count to ViewDataBinding, then stores the text
     * view.
     */
    public ItemKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }

    /**
     * The view must be the root of an item_key layout, because the result is cast to this type.
     */
    public static ItemKeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the default binding component.
     *
     * @param inflater the inflater used to inflate the layout
     * @param root the root of the UI layout
     * @param attachToParent the boolean which determines whether the inflated layout should be
     * attached to the parent or not?
     * @return the inflated binding instance
     */
    @NonNull
    public static ItemKeyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemKeyBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ItemKeyBinding)bind(component, view, R.layout.item_key);
    }
    @Deprecated
    @NonNull
    public static ItemKeyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (ItemKeyBinding)inflateInternal(inflater, R.layout.item_key, root, attachToParent, component);
    }
    @NonNull
    public static ItemKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemKeyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root with attachToParent false returns the inflated view unattached.
        return (ItemKeyBinding)inflateInternal(inflater, R.layout.item_key, null, false, component);
    }
}
