/*
 * Typed access point for the device-detail layout activity_device_detail_info. It exposes sixteen
 * of its views and a bindable click handler of type DeviceDetailInfoActivity.ClickEvent. Its
 * fields mirror the contact-detail screen, with device-type rows where that screen has
 * mobile-number rows. Subclasses supply setClickEvent and attach the handler to the views. The
 * static inflate overloads create the view tree and its binding, and bind attaches one to an
 * existing view. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;
import com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity;

public abstract class ActivityDeviceDetailInfoBinding extends ViewDataBinding {
    @NonNull
    public final Guideline cardGuideLine;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final SwitchCompat switchContact;
    @NonNull
    public final TextView tvAudio;
    @NonNull
    public final TextView tvCallNumber;
    @NonNull
    public final TextView tvCallNumberHint;
    /**
     * Device type value and its hint label, the rows that set this layout apart from the
     * contact-detail one.
     */
    @NonNull
    public final TextView tvDeviceType;
    @NonNull
    public final TextView tvDeviceTypeHint;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOrg;
    /**
     * Preview action view, which has no counterpart on the contact-detail screen.
     */
    @NonNull
    public final TextView tvPreview;
    @NonNull
    public final TextView tvSendMessage;
    @NonNull
    public final TextView tvTalk;
    @NonNull
    public final TextView tvVideo;
    /**
     * Handler set through setClickEvent; getClickEvent returns it, and it is null until a subclass
     * stores one.
     */
    @Bindable
    public DeviceDetailInfoActivity.ClickEvent mClickEvent;
    /**
     * Parameter order is fixed: a subclass must pass its view casts in exactly this order, or
     * fields receive the wrong views.
     */
    public ActivityDeviceDetailInfoBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, Guideline cardGuideLine,
                                              CardView cardView, ImageView ivBack, ImageView ivHeader,
                                              SwitchCompat switchContact, TextView tvAudio,
                                              TextView tvCallNumber, TextView tvCallNumberHint,
                                              TextView tvDeviceType, TextView tvDeviceTypeHint,
                                              TextView tvName, TextView tvOrg, TextView tvPreview,
                                              TextView tvSendMessage, TextView tvTalk, TextView tvVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardGuideLine = cardGuideLine;
        this.cardView = cardView;
        this.ivBack = ivBack;
        this.ivHeader = ivHeader;
        this.switchContact = switchContact;
        this.tvAudio = tvAudio;
        this.tvCallNumber = tvCallNumber;
        this.tvCallNumberHint = tvCallNumberHint;
        this.tvDeviceType = tvDeviceType;
        this.tvDeviceTypeHint = tvDeviceTypeHint;
        this.tvName = tvName;
        this.tvOrg = tvOrg;
        this.tvPreview = tvPreview;
        this.tvSendMessage = tvSendMessage;
        this.tvTalk = tvTalk;
        this.tvVideo = tvVideo;
    }
    /**
     * The implementation stores the handler and is responsible for updating the views' click
     * listeners.
     */
    public abstract void setClickEvent(@Nullable DeviceDetailInfoActivity.ClickEvent clickEvent);
    @Nullable
    public DeviceDetailInfoActivity.ClickEvent getClickEvent() {
        return mClickEvent;
    }
    @NonNull
    public static ActivityDeviceDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes through the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDeviceDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<ActivityDeviceDetailInfoBinding>inflateInternal(inflater, R.layout.activity_device_detail_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDeviceDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object bindingComponent) {
        // No parent and no attaching, so the root view gets no parent layout parameters.
        return ViewDataBinding.<ActivityDeviceDetailInfoBinding>inflateInternal(inflater, R.layout.activity_device_detail_info, null, false, bindingComponent);
    }
    public static ActivityDeviceDetailInfoBinding bind(@NonNull View view) {
        // Expects a view whose tree came from activity_device_detail_info.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeviceDetailInfoBinding bind(@NonNull View view,
                                                       @Nullable Object bindingComponent) {
        // The cast assumes the binding returned for this layout id is an
        // ActivityDeviceDetailInfoBinding.
        return (ActivityDeviceDetailInfoBinding)bind(bindingComponent, view, R.layout.activity_device_detail_info);
    }
}
