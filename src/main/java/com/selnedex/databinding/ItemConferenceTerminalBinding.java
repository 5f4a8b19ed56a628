/*
 * Defines a binding for the item_conference_terminal layout. It exposes an ImageView, two
 * ToggleButtons and two TextViews, and binds one string, name. getName returns the stored field.
 * setName is abstract, so the subclass can flag the change and refresh tvName. The static inflate
 * and bind overloads add DataBindingUtil's default component and forward to the forms that pass
 * R.layout.item_conference_terminal to ViewDataBinding.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;

public abstract class ItemConferenceTerminalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMove;

    @NonNull
    public final ToggleButton ivVideo;

    @NonNull
    public final ToggleButton ivVoice;

    @NonNull
    public final TextView tvChairman;

    @NonNull
    public final TextView tvName;

    /**
     * Only setName marks the name flag. If the field is assigned directly, tvName is not refreshed
     * until setName or invalidateAll runs.
     */
    @Bindable
    public String mName;

    /**
     * The subclass has to pass the views in this order, which is the reverse of the slot order in
     * its bindings array.
     */
    public ItemConferenceTerminalBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivMove, ToggleButton ivVideo, ToggleButton ivVoice,
            TextView tvChairman, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMove = ivMove;
        this.ivVideo = ivVideo;
        this.ivVoice = ivVoice;
        this.tvChairman = tvChairman;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemConferenceTerminalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConferenceTerminalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemConferenceTerminalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the value, flag it dirty and request a rebind. A null value reaches
     * the TextView unchanged.
     */
    public abstract void setName(@Nullable String name);

    @Nullable
    public String getName() {
        // May return a value that is not on screen yet while a rebind is pending.
        return mName;
    }

    @Deprecated
    @NonNull
    public static ItemConferenceTerminalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root. A null root inflates without a parent.
        return ViewDataBinding.<ItemConferenceTerminalBinding>inflateInternal(inflater, R.layout.item_conference_terminal, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemConferenceTerminalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemConferenceTerminalBinding>inflateInternal(inflater, R.layout.item_conference_terminal, null, false, component);
    }

    @Deprecated
    public static ItemConferenceTerminalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an item_conference_terminal layout.
        return (ItemConferenceTerminalBinding)bind(component, view, R.layout.item_conference_terminal);
    }
}
