/*
 * Wraps R.layout.activity_group_chat in typed fields for two member buttons, a header container, a
 * group list and a title bar. Callers either inflate the layout, which builds the tree and passes
 * it straight to bind, or call bind on a tree they already have. bind resolves the five children
 * in a fixed order and constructs the object only after all are found, otherwise throwing with the
 * resource name of the first missing id.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.R;
import com.xuexiang.xui.widget.flowlayout.FlowLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

/**
 * Typed handles to R.layout.activity_group_chat. The header container is XUI's FlowLayout,
 * and the list is an XUIGroupListView. Instances come only from bind, so every field is non-null.
 */
public final class ActivityGroupChatBinding implements ViewBinding {
    /**
     * Private; getRoot hands the same object out typed as LinearLayout.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final LinearLayout btnChatInfoAddMember;

    @androidx.annotation.NonNull
    public final LinearLayout btnChatInfoRemoveMember;

    @androidx.annotation.NonNull
    public final FlowLayout containerHeaders;

    @androidx.annotation.NonNull
    public final XUIGroupListView groupListView;

    @androidx.annotation.NonNull
    public final TitleBar titleBar;

    private ActivityGroupChatBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull LinearLayout btnChatInfoAddMember, @androidx.annotation.NonNull LinearLayout btnChatInfoRemoveMember, @androidx.annotation.NonNull FlowLayout containerHeaders, @androidx.annotation.NonNull XUIGroupListView groupListView, @androidx.annotation.NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.btnChatInfoAddMember = btnChatInfoAddMember;
        this.btnChatInfoRemoveMember = btnChatInfoRemoveMember;
        this.containerHeaders = containerHeaders;
        this.groupListView = groupListView;
        this.titleBar = titleBar;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityGroupChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; the parent only contributes layout params, and
     * parent.addView runs only when attachToParent is true, which then needs a non-null parent.
     */
    @androidx.annotation.NonNull
    public static ActivityGroupChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityGroupChatBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Example: a layout with both buttons but no containerHeaders passes the first two
            // checks, leaves id at R.id.containerHeaders, and breaks out before groupListView is
            // ever looked up.
            id = R.id.btnChatInfoAddMember;
            LinearLayout btnChatInfoAddMember = ViewBindings.findChildViewById(rootView, id);
            if (btnChatInfoAddMember == null) {
                break missingId;
            }

            id = R.id.btnChatInfoRemoveMember;
            LinearLayout btnChatInfoRemoveMember = ViewBindings.findChildViewById(rootView, id);
            if (btnChatInfoRemoveMember == null) {
                break missingId;
            }

            id = R.id.containerHeaders;
            // The result is assigned to a FlowLayout variable, so a view with this id of another
            // class fails here with ClassCastException rather than returning null.
            FlowLayout containerHeaders = ViewBindings.findChildViewById(rootView, id);
            if (containerHeaders == null) {
                break missingId;
            }

            id = R.id.groupListView;
            XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
            if (groupListView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Only reached when all five references are non-null; the cast assumes the root view
            // is a LinearLayout.
            return new ActivityGroupChatBinding((LinearLayout) rootView, btnChatInfoAddMember,
                    btnChatInfoRemoveMember, containerHeaders, groupListView, titleBar);
        }
        // getResourceName turns the numeric id into package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
