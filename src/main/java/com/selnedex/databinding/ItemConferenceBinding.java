/*
 * Defines a binding for the item_conference layout with three TextViews and three bindable
 * strings: number, time and title. Each string has a public getter that returns the stored field.
 * The setter is abstract, so the subclass can mark that value dirty and schedule a rebind that
 * copies it into the matching TextView. The static inflate and bind overloads pass
 * DataBindingUtil's default component to the forms that take R.layout.item_conference.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;

public abstract class ItemConferenceBinding extends ViewDataBinding {
    /**
     * Only setNumber marks the number flag. If the field is written directly, executeBindings does
     * not copy it into tvNumber until that setter or invalidateAll runs.
     */
    @Bindable
    public String mNumber;

    @Bindable
    public String mTime;

    @Bindable
    public String mTitle;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * The views must arrive in this order, with number first and title last. The subclass reorders
     * its bindings array to match.
     */
    public ItemConferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvNumber, TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNumber = tvNumber;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemConferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemConferenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the value and schedule a rebind. A null value is accepted and passed
     * to the TextView as is.
     */
    public abstract void setNumber(@Nullable String number);

    @Nullable
    public String getNumber() {
        return mNumber;
    }

    public abstract void setTime(@Nullable String time);

    @Nullable
    public String getTime() {
        return mTime;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Deprecated
    @NonNull
    public static ItemConferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. A null root inflates without
        // a parent.
        return ViewDataBinding.<ItemConferenceBinding>inflateInternal(inflater, R.layout.item_conference, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemConferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemConferenceBinding>inflateInternal(inflater, R.layout.item_conference, null, false, component);
    }

    @Deprecated
    public static ItemConferenceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_conference layout.
        return (ItemConferenceBinding)bind(component, view, R.layout.item_conference);
    }
}
