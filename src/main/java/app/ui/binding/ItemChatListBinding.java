/*
 * Binds the views of a chat-list row: a LinearLayout root with an avatar image, a SmoothCheckBox,
 * an item container, a selection title container, a choose-friend text and a search-result title.
 * Unlike the screen bindings, it offers only the three-argument inflate, so callers always state
 * the parent and whether to attach. inflate passes the new root to bind, which finds the six
 * children by ID in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

/**
 * A view binding class for the layout {@code item_chat_list.xml}. Provides direct
 * access to views that have an ID.
 */
@SuppressWarnings("all")
public final class ItemChatListBinding implements ViewBinding {
    /**
     * The row root given to bind; getRoot returns it unchanged.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadiusImageView avatarImg;

    @NonNull
    public final SmoothCheckBox chatCb;

    @NonNull
    public final LinearLayout chatItemBtn;

    @NonNull
    public final LinearLayout chatSelectTitle;

    @NonNull
    public final TextView chooseFriendBtn;

    @NonNull
    public final TextView searchResultTitle;

    /**
     * Assigns the references only; bind is the path that guarantees none is null.
     */
    public ItemChatListBinding(@NonNull LinearLayout rootView, @NonNull RadiusImageView avatarImg,
            @NonNull SmoothCheckBox chatCb, @NonNull LinearLayout chatItemBtn,
            @NonNull LinearLayout chatSelectTitle, @NonNull TextView chooseFriendBtn,
            @NonNull TextView searchResultTitle) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.chatCb = chatCb;
        this.chatItemBtn = chatItemBtn;
        this.chatSelectTitle = chatSelectTitle;
        this.chooseFriendBtn = chooseFriendBtn;
        this.searchResultTitle = searchResultTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout parameters; the row is
        // attached only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_list, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatListBinding bind(@NonNull View rootView) {
        // Holds the ID under test, which after a break is the first missing one.
        int id;
        missingId: {
            // Resource IDs mix styles, such as avatar_img and chatCb, and the error message uses
            // the resource name, not the field name.
            id = R.id.avatar_img;
            RadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.chatCb;
            SmoothCheckBox chatCb = ViewBindings.findChildViewById(rootView, id);
            if (chatCb == null) {
                break missingId;
            }

            id = R.id.chatItemBtn;
            LinearLayout chatItemBtn = ViewBindings.findChildViewById(rootView, id);
            if (chatItemBtn == null) {
                break missingId;
            }

            id = R.id.chatSelectTitle;
            LinearLayout chatSelectTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatSelectTitle == null) {
                break missingId;
            }

            id = R.id.chooseFriendBtn;
            TextView chooseFriendBtn = ViewBindings.findChildViewById(rootView, id);
            if (chooseFriendBtn == null) {
                break missingId;
            }

            // The last lookup; only when it succeeds is the binding built.
            id = R.id.search_result_title;
            TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchResultTitle == null) {
                break missingId;
            }

            // The row root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemChatListBinding((LinearLayout) rootView, avatarImg, chatCb, chatItemBtn,
                    chatSelectTitle, chooseFriendBtn, searchResultTitle);
        }
        // Example: if avatar_img is found but chatCb is not, id equals R.id.chatCb and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
