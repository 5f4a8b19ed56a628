/*
 * Holds typed references to the five views of the item_group_list layout and offers static
 * factories that inflate that layout or attach to an existing copy of it. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads that
 * take one. Those overloads pass R.layout.item_group_list to ViewDataBinding's inflateInternal or
 * bind and cast the result to this type. The view fields are filled once by the constructor and
 * never reassigned.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;

/**
 * Items groups in the list use data bindings to connect elements
 */
public abstract class ItemGroupListBinding extends ViewDataBinding {
    /**
     * Final and assigned only in the constructor, from the view the subclass found for the
     * cb_check id.
     */
    @NonNull
    public final AppCompatCheckBox cbCheck;
    @NonNull
    public final Guideline guideLine;
    @NonNull
    public final ImageView tvHeader;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNum;
    /**
     * Passes the component, root and count of observed fields up to ViewDataBinding before storing
     * the views, which the subclass hands over already cast to each field's type.
     */
    public ItemGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatCheckBox cbCheck, Guideline guideLine, ImageView tvHeader, TextView tvName,
        TextView tvNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheck = cbCheck;
        this.guideLine = guideLine;
        this.tvHeader = tvHeader;
        this.tvName = tvName;
        this.tvNum = tvNum;
    }

    /**
     * Wraps a view that already exists using the default component; the view must be the root of
     * an item_group_list layout, since the result is cast to this type.
     */
    public static ItemGroupListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives LayoutInflater, ViewGroup and a Boolean to determine if the layout is to
     * be attached to the parent or not.
     *
     * @param inflater the inflater used to inflate the layout
     * @param root the root of the UI layout
     * @param attachToParent the boolean which determines whether the inflated layout should be
     * attached to the parent or not?
     * @return the inflated binding instance
     */
    @NonNull
    public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGroupListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id given here ties the lookup to item_group_list, so the cast only succeeds
        // for views from that layout.
        return (ItemGroupListBinding)bind(component, view, R.layout.item_group_list);
    }
    @Deprecated
    @NonNull
    public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (ItemGroupListBinding)inflateInternal(inflater, R.layout.item_group_list, root, attachToParent, component);
    }
    @NonNull
    public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and attachToParent false, the new hierarchy is returned detached and no
        // parent is used while inflating it.
        return (ItemGroupListBinding)inflateInternal(inflater, R.layout.item_group_list, null, false, component);
    }
}
