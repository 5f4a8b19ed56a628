/*
 * Binds the views of an outgoing voice-call chat item: a LinearLayout root with a message-body
 * container, two sound containers, two RadiusImageViews, a sound image and a seconds text. inflate
 * creates the item and passes its root to bind. bind finds the seven children by ID in a fixed
 * order and passes them to the constructor, throwing on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

/**
 * A view binding class for the layout {@code msg_chat_item_me_voice_call.xml}.
 * Provides direct access to views that have an ID.
 */
@SuppressWarnings("all")
public final class MsgChatItemMeVoiceCallBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerMsgBody;

    @NonNull
    public final LinearLayout llSound;

    /**
     * Looked up as a RadiusImageView, the same type as msgAvatar, so the layout must use that
     * class for the view with this ID.
     */
    @NonNull
    public final RadiusImageView msgArrow;

    @NonNull
    public final RadiusImageView msgAvatar;

    /**
     * A separate LinearLayout from llSound; each has its own ID, and bind requires both.
     */
    @NonNull
    public final LinearLayout msgSound;

    @NonNull
    public final ImageView soundMsgImg;

    /**
     * Bound from the resource ID txtSeconds.
     */
    @NonNull
    public final TextView txtSeconds;

    /**
     * Assigns fields only; when callers use bind, every argument has been found first.
     */
    public MsgChatItemMeVoiceCallBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerMsgBody, @NonNull LinearLayout llSound,
            @NonNull RadiusImageView msgArrow, @NonNull RadiusImageView msgAvatar,
            @NonNull LinearLayout msgSound, @NonNull ImageView soundMsgImg,
            @NonNull TextView txtSeconds) {
        this.rootView = rootView;
        this.containerMsgBody = containerMsgBody;
        this.llSound = llSound;
        this.msgArrow = msgArrow;
        this.msgAvatar = msgAvatar;
        this.msgSound = msgSound;
        this.soundMsgImg = soundMsgImg;
        this.txtSeconds = txtSeconds;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgChatItemMeVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout parameters; addView below attaches
        // the item and needs a non-null parent.
        View root = inflater.inflate(R.layout.msg_chat_item_me_voice_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgChatItemMeVoiceCallBinding bind(@NonNull View rootView) {
        // After a break, id holds the ID of the first child that was not found.
        int id;
        missingId: {
            // Each lookup must succeed before the next runs, so a missing child stops the search
            // there.
            id = R.id.containerMsgBody;
            LinearLayout containerMsgBody = ViewBindings.findChildViewById(rootView, id);
            if (containerMsgBody == null) {
                break missingId;
            }

            id = R.id.llSound;
            LinearLayout llSound = ViewBindings.findChildViewById(rootView, id);
            if (llSound == null) {
                break missingId;
            }

            id = R.id.msgArrow;
            RadiusImageView msgArrow = ViewBindings.findChildViewById(rootView, id);
            if (msgArrow == null) {
                break missingId;
            }

            id = R.id.msgAvatar;
            RadiusImageView msgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (msgAvatar == null) {
                break missingId;
            }

            id = R.id.msgSound;
            LinearLayout msgSound = ViewBindings.findChildViewById(rootView, id);
            if (msgSound == null) {
                break missingId;
            }

            id = R.id.soundMsgImg;
            ImageView soundMsgImg = ViewBindings.findChildViewById(rootView, id);
            if (soundMsgImg == null) {
                break missingId;
            }

            id = R.id.txtSeconds;
            TextView txtSeconds = ViewBindings.findChildViewById(rootView, id);
            if (txtSeconds == null) {
                break missingId;
            }

            // The item root must be a LinearLayout, or this cast throws ClassCastException.
            return new MsgChatItemMeVoiceCallBinding((LinearLayout) rootView, containerMsgBody,
                    llSound, msgArrow, msgAvatar, msgSound, soundMsgImg, txtSeconds);
        }
        // Example: if containerMsgBody, llSound and msgArrow are found but msgAvatar is not, id
        // equals R.id.msgAvatar and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
