/*
 * Holds typed references to the five views of the item_talk_dev_department layout: barrier,
 * checkbox, two images and a content text. The component-free overloads pick up DataBindingUtil's
 * default component and forward to the deprecated overloads. Those overloads pass
 * R.layout.item_talk_dev_department to ViewDataBinding and cast the result to this type. All
 * fields are final and filled only by the constructor.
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

/**
 * This layout is used for a department item. Use data binding technology to connect elements
 */
public abstract class ItemTalkDevDepartmentBinding extends ViewDataBinding {
    /**
     * Assigned from mapped slot 5 even though it is the constructor's first view parameter.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AppCompatCheckBox cbCheck;
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final TextView tvContent;
    /**
     * The view parameters follow the field order, not the slot order; the subclass reorders the
     * mapped array to match.
     */
    public ItemTalkDevDepartmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Barrier barrier, AppCompatCheckBox cbCheck, ImageView ivMenu,
        ImageView ivNext, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.cbCheck = cbCheck;
        this.ivMenu = ivMenu;
        this.ivNext = ivNext;
        this.tvContent = tvContent;
    }

    /**
     * The view must be a root of item_talk_dev_department for the cast to this type to succeed.
     */
    public static ItemTalkDevDepartmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTalkDevDepartmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTalkDevDepartmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds through ViewDataBinding with the given component and this layout's id.
        return (ItemTalkDevDepartmentBinding)bind(component, view, R.layout.item_talk_dev_department);
    }
    @Deprecated
    @NonNull
    public static ItemTalkDevDepartmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (ItemTalkDevDepartmentBinding)inflateInternal(inflater, R.layout.item_talk_dev_department, root, attachToParent, component);
    }
    @NonNull
    public static ItemTalkDevDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTalkDevDepartmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and no attachment return the hierarchy detached from any parent.
        return (ItemTalkDevDepartmentBinding)inflateInternal(inflater, R.layout.item_talk_dev_department, null, false, component);
    }
}
