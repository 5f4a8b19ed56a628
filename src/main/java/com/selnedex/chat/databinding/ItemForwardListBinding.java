/*
 * Declares the data-binding class for the forward-list row. Its public final fields hold six child
 * views, and its static bind and inflate methods create instances through the data-binding library
 * for the item_forward_list layout. The class is abstract, so a concrete subclass such as
 * ItemForwardListBindingImpl supplies the instance. Each cast here assumes the library returned
 * the binding type for that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.GroupCombinationView;

public abstract class ItemForwardListBinding extends ViewDataBinding{

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final GroupCombinationView gvName;

    @NonNull
    public final ConstraintLayout itemView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvSender;


    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it; the view arguments are stored unchanged, without checks.
     */
    public ItemForwardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Barrier barrier, GroupCombinationView gvName, ConstraintLayout itemView, ImageView ivImg, TextView tvDelete, TextView tvSender
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.gvName = gvName;
        this.itemView = itemView;
        this.ivImg = ivImg;
        this.tvDelete = tvDelete;
        this.tvSender = tvSender;

    }

    public static ItemForwardListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemForwardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForwardListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated; the library matches it against
        // item_forward_list, and the cast depends on that layout's binding being this type.
        return (ItemForwardListBinding)bind(component, view, R.layout.item_forward_list);
    }

    @Deprecated
    @NonNull
    public static ItemForwardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_forward_list and binds it in one call; when attachToRoot
        // is true, the row is also added to root.
        return (ItemForwardListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_forward_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemForwardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemForwardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent, so the row is returned detached and without container layout params.
        return (ItemForwardListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_forward_list, null, false, component);
    }



}
