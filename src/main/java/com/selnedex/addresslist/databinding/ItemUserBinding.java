/*
 * Exposes the five views of the item_user layout, including a TextCircleView used for the name,
 * and static factories that inflate the layout or wrap an existing root. The component-free
 * overloads obtain DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads pass R.layout.item_user to ViewDataBinding and cast the result to this type.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;
import com.selnedex.common.widget.TextCircleView;

/**
 * This layout is used for a user item. Mainly used to display the user's name and other
 * information
 */
public abstract class ItemUserBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AppCompatCheckBox cbCheck;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final TextView tvContent;
    /**
     * Typed as TextCircleView rather than TextView, so the subclass casts the tv_name slot to that
     * type.
     */
    @NonNull
    public final TextCircleView tvName;
    /**
     * Stores views supplied in field order after passing the component, root and observed-field
     * count to ViewDataBinding.
     */
    public ItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, AppCompatCheckBox cbCheck, ImageView ivAdd, TextView tvContent,
        TextCircleView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.cbCheck = cbCheck;
        this.ivAdd = ivAdd;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    /**
     * Works only on a root of item_user, since the result is cast to this type.
     */
    public static ItemUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds through ViewDataBinding with the given component and the item_user layout id.
        return (ItemUserBinding)bind(component, view, R.layout.item_user);
    }
    @Deprecated
    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (ItemUserBinding)inflateInternal(inflater, R.layout.item_user, root, attachToParent, component);
    }
    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and no attachment return the new hierarchy unattached.
        return (ItemUserBinding)inflateInternal(inflater, R.layout.item_user, null, false, component);
    }
}
