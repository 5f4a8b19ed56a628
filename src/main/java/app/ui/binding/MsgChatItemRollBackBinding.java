/*
 * Binds the views of a recalled-message chat item: a LinearLayout root with a tip container and
 * three TextViews. inflate builds the item and passes its root to bind, which finds the four
 * children by ID in order and throws naming the first one missing.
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

import uni.UNI0A9200E.R;

/**
 * A view binding class for the layout {@code msg_chat_item_roll_back.xml}. Provides
 * direct access to views that have an ID.
 */
@SuppressWarnings("all")
public final class MsgChatItemRollBackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from the resource ID containerTipTxt.
     */
    @NonNull
    public final LinearLayout tipContainer;

    /**
     * Bound from editRollBackMsg and typed as TextView, so an EditText with that ID also matches,
     * since EditText extends TextView.
     */
    @NonNull
    public final TextView rollBackMsg;

    /**
     * Bound from the resource ID txtChatTime.
     */
    @NonNull
    public final TextView chatTimeText;

    @NonNull
    public final TextView tipText;

    /**
     * Stores the given views in parameter order, which bind must match.
     */
    public MsgChatItemRollBackBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout tipContainer, @NonNull TextView rollBackMsg,
            @NonNull TextView chatTimeText, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.tipContainer = tipContainer;
        this.rollBackMsg = rollBackMsg;
        this.chatTimeText = chatTimeText;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgChatItemRollBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; addView below attaches the item only when attachToParent is true
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.msg_chat_item_roll_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgChatItemRollBackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Field names differ from resource names here and below, and an error reports the
            // resource name, such as containerTipTxt.
            id = R.id.containerTipTxt;
            LinearLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
            if (tipContainer == null) {
                break missingId;
            }

            id = R.id.editRollBackMsg;
            TextView rollBackMsg = ViewBindings.findChildViewById(rootView, id);
            if (rollBackMsg == null) {
                break missingId;
            }

            id = R.id.txtChatTime;
            TextView chatTimeText = ViewBindings.findChildViewById(rootView, id);
            if (chatTimeText == null) {
                break missingId;
            }

            id = R.id.txtTipText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // The item root must be a LinearLayout, or this cast throws ClassCastException.
            return new MsgChatItemRollBackBinding((LinearLayout) rootView, tipContainer,
                    rollBackMsg, chatTimeText, tipText);
        }
        // Example: if containerTipTxt is found but editRollBackMsg is not, id equals
        // R.id.editRollBackMsg and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
