/*
 * Typed access point for the member-deletion layout activity_del_talk_member. It exposes five of
 * its views and an int delNum value, whose setter subclasses supply. The static inflate overloads
 * create the view tree and its binding. The bind overloads attach a binding to a view that already
 * exists. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.common.widget.SearchEditText;

public abstract class ActivityDelTalkMemberBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flTb;
    @NonNull
    public final RecyclerView rvMembers;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final SearchEditText tvSearch;
    /**
     * Last value passed to setDelNum; getDelNum returns it and it starts at 0.
     */
    @Bindable
    public int mDelNum;
    public ActivityDelTalkMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flTb, RecyclerView rvMembers, TextView tvCancel, TextView tvFinish,
        SearchEditText tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTb = flTb;
        this.rvMembers = rvMembers;
        this.tvCancel = tvCancel;
        this.tvFinish = tvFinish;
        this.tvSearch = tvSearch;
    }
    /**
     * Subclasses decide whether setting the count also updates any view.
     */
    public abstract void setDelNum(int delNum);
    public int getDelNum() {
        return mDelNum;
    }
    @NonNull
    public static ActivityDelTalkMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDelTalkMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityDelTalkMemberBinding>inflateInternal(inflater, com.selnedex.addresslist.R.layout.activity_del_talk_member, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDelTalkMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDelTalkMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent and no attaching, so the root view gets no parent layout parameters.
        return ViewDataBinding.<ActivityDelTalkMemberBinding>inflateInternal(inflater, com.selnedex.addresslist.R.layout.activity_del_talk_member, null, false, bindingComponent);
    }
    public static ActivityDelTalkMemberBinding bind(@NonNull View view) {
        // Expects a view whose tree came from activity_del_talk_member.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDelTalkMemberBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the binding returned for this layout id is an
        // ActivityDelTalkMemberBinding.
        return (ActivityDelTalkMemberBinding)bind(bindingComponent, view, com.selnedex.addresslist.R.layout.activity_del_talk_member);
    }
}
