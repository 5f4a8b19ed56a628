/*
 * Holds direct references to the four views of the item_attachment layout and provides static ways
 * to inflate that layout or to wrap a view that is already inflated. The short inflate and bind
 * overloads fill in the default binding component from DataBindingUtil and pass it to the
 * overloads that take a component. Those overloads hand R.layout.item_attachment to
 * ViewDataBinding's inflation or bind path. That path creates the concrete subclass, which
 * supplies the view references through the constructor. No bindable variables are declared, so the
 * class only exposes views.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;

public abstract class ItemAttachmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clAttachment;

    @NonNull
    public final ImageView ivAttachmentType;

    @NonNull
    public final TextView tvAttachmentName;

    @NonNull
    public final TextView tvAttachmentSize;

    /**
     * The subclass resolves each view and passes it in here. Because the fields are final, the set
     * of views this binding exposes is fixed once it is constructed.
     */
    public ItemAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clAttachment, ImageView ivAttachmentType, TextView tvAttachmentName,
            TextView tvAttachmentSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAttachment = clAttachment;
        this.ivAttachmentType = ivAttachmentType;
        this.tvAttachmentName = tvAttachmentName;
        this.tvAttachmentSize = tvAttachmentSize;
    }

    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. Passing a null root
        // inflates the layout without a parent.
        return ViewDataBinding.<ItemAttachmentBinding>inflateInternal(inflater, R.layout.item_attachment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates without a parent and without attaching, which is the same as the
        // three-argument form called with null and false.
        return ViewDataBinding.<ItemAttachmentBinding>inflateInternal(inflater, R.layout.item_attachment, null, false, component);
    }

    @Deprecated
    public static ItemAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an item_attachment layout.
        return (ItemAttachmentBinding)bind(component, view, R.layout.item_attachment);
    }
}
