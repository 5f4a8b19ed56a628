/*
 * Binds the fragment_contract layout's views to typed final fields: a root LinearLayout plus
 * thirteen children. inflate creates the hierarchy and passes the root to bind. bind finds each
 * child by id in declaration order and builds the holder only if every one exists; otherwise it
 * throws a NullPointerException naming the first missing id's resource. Callers reach the views
 * through the fields and the root through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.ui.view.SideBar;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import uni.UNI0A9200E.R;

public final class ContractBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view bind was given, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RelativeLayout dataLayout;

    @NonNull
    public final TextView dialogText;

    @NonNull
    public final XUIGroupListView friendList;

    @NonNull
    public final XUIGroupListView groupList;

    @NonNull
    public final LinearLayout myFriendButton;

    @NonNull
    public final LinearLayout myGroupButton;

    @NonNull
    public final LinearLayout myOrgButton;

    @NonNull
    public final TextView newFriendBadge;

    @NonNull
    public final LinearLayout newFriendButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final SideBar sideBar;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Assigns the views as given, without checks; only bind guarantees that they are all non-null.
     */
    public ContractBinding(@NonNull LinearLayout root, @NonNull RelativeLayout dataLayout,
                            @NonNull TextView dialogText, @NonNull XUIGroupListView friendList,
                            @NonNull XUIGroupListView groupList, @NonNull LinearLayout myFriendButton,
                            @NonNull LinearLayout myGroupButton, @NonNull LinearLayout myOrgButton,
                            @NonNull TextView newFriendBadge, @NonNull LinearLayout newFriendButton,
                            @NonNull NestedScrollView scrollView, @NonNull LinearLayout searchLayout,
                            @NonNull SideBar sideBar, @NonNull TitleBar titleBar) {
        this.root = root;
        this.dataLayout = dataLayout;
        this.dialogText = dialogText;
        this.friendList = friendList;
        this.groupList = groupList;
        this.myFriendButton = myFriendButton;
        this.myGroupButton = myGroupButton;
        this.myOrgButton = myOrgButton;
        this.newFriendBadge = newFriendBadge;
        this.newFriendButton = newFriendButton;
        this.scrollView = scrollView;
        this.searchLayout = searchLayout;
        this.sideBar = sideBar;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContractBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent just provides layout params; when attachToParent is true
        // the root is added below, which throws if parent is null.
        View root = inflater.inflate(R.layout.fragment_contract, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups search only within rootView, so any view inflated from fragment_contract can be
     * bound here.
     */
    @NonNull
    public static ContractBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break from this labeled block leaves id set to the lookup that failed, which the code
        // after the block turns into the exception message; lookups after the first failure are
        // skipped.
        missingId: {
            id = R.id.data;
            RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, R.id.data);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.dialog;
            TextView dialogText = ViewBindings.findChildViewById(rootView, R.id.dialog);
            if (dialogText == null) {
                break missingId;
            }

            id = R.id.groupFriendListView;
            XUIGroupListView friendList = ViewBindings.findChildViewById(rootView, R.id.groupFriendListView);
            if (friendList == null) {
                break missingId;
            }

            id = R.id.groupListView;
            XUIGroupListView groupList = ViewBindings.findChildViewById(rootView, R.id.groupListView);
            if (groupList == null) {
                break missingId;
            }

            id = R.id.myFriendBtn;
            LinearLayout myFriendButton = ViewBindings.findChildViewById(rootView, R.id.myFriendBtn);
            if (myFriendButton == null) {
                break missingId;
            }

            id = R.id.myGroupBtn;
            LinearLayout myGroupButton = ViewBindings.findChildViewById(rootView, R.id.myGroupBtn);
            if (myGroupButton == null) {
                break missingId;
            }

            id = R.id.myOrgBtn;
            LinearLayout myOrgButton = ViewBindings.findChildViewById(rootView, R.id.myOrgBtn);
            if (myOrgButton == null) {
                break missingId;
            }

            id = R.id.newFriendBadge;
            TextView newFriendBadge = ViewBindings.findChildViewById(rootView, R.id.newFriendBadge);
            if (newFriendBadge == null) {
                break missingId;
            }

            id = R.id.newFriendBtn;
            LinearLayout newFriendButton = ViewBindings.findChildViewById(rootView, R.id.newFriendBtn);
            if (newFriendButton == null) {
                break missingId;
            }

            // This id is taken from the com.mylhyl.acp library's R class rather than the app's, so
            // the layout's scroll view must carry that id for the lookup to succeed.
            id = com.mylhyl.acp.R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, com.mylhyl.acp.R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.searchEdit;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.searchEdit);
            if (searchLayout == null) {
                break missingId;
            }

            // The id is spelled sidrbar; renaming it in the layout needs the same change here, or
            // bind throws.
            id = R.id.sidrbar;
            SideBar sideBar = ViewBindings.findChildViewById(rootView, R.id.sidrbar);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
            if (titleBar == null) {
                break missingId;
            }

            // All thirteen children were found; a root that is not a LinearLayout fails here with
            // ClassCastException.
            return new ContractBinding((LinearLayout) rootView, dataLayout, dialogText,
                    friendList, groupList, myFriendButton, myGroupButton, myOrgButton, newFriendBadge,
                    newFriendButton, scrollView, searchLayout, sideBar, titleBar);
        }
        // getResourceName gives the package:type/entry name, so a missing titleBar yields a
        // message ending in id/titleBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
