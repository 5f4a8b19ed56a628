/*
 * Gives typed access to the views of the friend-choosing layout, whose root is a ConstraintLayout
 * holding an action text, a group-choice row, a data area, a dialog text, an XUIGroupListView, a
 * NestedScrollView, a clearable search field with its own container, a SideBar and a TitleBar.
 * inflate builds the tree and passes its root to bind. bind finds each child by ID in a fixed
 * order and hands them all to the constructor. The first child that cannot be found stops the
 * lookup and raises an exception naming its resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.os.soft.lztapp.ui.view.SideBar;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import uni.UNI0A9200E.R;

/**
 * A view binding class for the layout {@code activity_choose_friend.xml}. Provides
 * direct access to views that have an ID.
 */
@SuppressWarnings("all")
public final class ActivityChooseFriendBinding implements ViewBinding {
    /**
     * The root given to bind, cast to ConstraintLayout there; getRoot returns this object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from the resource ID btn_action, so a missing view is reported as btn_action, not
     * actionButton.
     */
    @NonNull
    public final TextView actionButton;

    @NonNull
    public final LinearLayout chooseGroupButton;

    /**
     * Bound from the ID data as a RelativeLayout; ActivityOrgSearchListBinding binds the same ID
     * name as a SmartRefreshLayout, so each layout must give that view the type its own binding
     * expects.
     */
    @NonNull
    public final RelativeLayout dataLayout;

    /**
     * Bound from the resource ID dialog.
     */
    @NonNull
    public final TextView dialogText;

    @NonNull
    public final XUIGroupListView groupListView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final EditText_Clear searchEdit;

    @NonNull
    public final LinearLayout searchEditLayout;

    /**
     * Bound from the resource ID sidrbar, spelled that way; the layout must use that exact ID for
     * bind to succeed.
     */
    @NonNull
    public final SideBar sideBar;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Only assigns fields and checks nothing; bind is the path that guarantees every argument is a
     * found view.
     */
    public ActivityChooseFriendBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView actionButton, @NonNull LinearLayout chooseGroupButton,
            @NonNull RelativeLayout dataLayout, @NonNull TextView dialogText,
            @NonNull XUIGroupListView groupListView, @NonNull NestedScrollView scrollView,
            @NonNull EditText_Clear searchEdit, @NonNull LinearLayout searchEditLayout,
            @NonNull SideBar sideBar, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.chooseGroupButton = chooseGroupButton;
        this.dataLayout = dataLayout;
        this.dialogText = dialogText;
        this.groupListView = groupListView;
        this.scrollView = scrollView;
        this.searchEdit = searchEdit;
        this.searchEditLayout = searchEditLayout;
        this.sideBar = sideBar;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root has no container layout parameters
        // until the caller attaches getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; parent only shapes layout parameters, and attaching is done by
        // addView below.
        View root = inflater.inflate(R.layout.activity_choose_friend, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseFriendBinding bind(@NonNull View rootView) {
        // After a break, id still holds the ID whose lookup returned null, which the message below
        // reports.
        int id;
        missingId: {
            id = R.id.btn_action;
            // Each findChildViewById result is checked before the next lookup, so later IDs are
            // never searched once one is missing.
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.chooseGroupBtn;
            LinearLayout chooseGroupButton = ViewBindings.findChildViewById(rootView, id);
            if (chooseGroupButton == null) {
                break missingId;
            }

            id = R.id.data;
            RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.dialog;
            TextView dialogText = ViewBindings.findChildViewById(rootView, id);
            if (dialogText == null) {
                break missingId;
            }

            id = R.id.groupListView;
            XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
            if (groupListView == null) {
                break missingId;
            }

            // This ID is read from com.mylhyl.acp.R, not from the app's R.id. The
            // NestedScrollView in the layout must carry that exact ID value, or it is reported
            // missing.
            id = com.mylhyl.acp.R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.searchEdit;
            EditText_Clear searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.searchEditLayout;
            LinearLayout searchEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchEditLayout == null) {
                break missingId;
            }

            id = R.id.sidrbar;
            SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; a layout with another root type throws
            // ClassCastException here after all children were found.
            return new ActivityChooseFriendBinding((ConstraintLayout) rootView, actionButton,
                    chooseGroupButton, dataLayout, dialogText, groupListView, scrollView, searchEdit,
                    searchEditLayout, sideBar, titleBar);
        }
        // Example: if btn_action, chooseGroupBtn and data are found but dialog is not, id equals
        // R.id.dialog and the message names that resource; the lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
