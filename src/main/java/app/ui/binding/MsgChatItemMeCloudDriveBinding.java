/*
 * Binds the layout R.layout.msg_chat_item_me_clouddrvie to a LinearLayout root and nine required
 * children: three LinearLayouts, three TextViews, one ImageView and two RadiusImageView images. It
 * has no one-argument inflate, so callers always pass a parent, which may be null, and an attach
 * flag. bind resolves the children in a fixed order and returns a binding only when all nine
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class MsgChatItemMeCloudDriveBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final LinearLayout cloudDriveCard;
    @NonNull public final TextView fileNameText;
    @NonNull public final TextView fileOwnerText;
    @NonNull public final TextView filePermissionText;
    @NonNull public final LinearLayout msgBodyContainer;
    /**
     * Bound from the id meetingCardContentLayout and typed ImageView. Whatever element carries
     * that id must be an ImageView or a subclass, or bind throws ClassCastException.
     */
    @NonNull public final ImageView cardContentImage;
    /**
     * arrowImage and avatarImage are both RadiusImageView and come from msgArrow and msgAvatar.
     * They are adjacent constructor arguments of the same type, so the compiler does not check
     * their order.
     */
    @NonNull public final RadiusImageView arrowImage;
    @NonNull public final RadiusImageView avatarImage;
    @NonNull public final LinearLayout previewLayout;

    public MsgChatItemMeCloudDriveBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout cloudDriveCard,
            @NonNull TextView fileNameText,
            @NonNull TextView fileOwnerText,
            @NonNull TextView filePermissionText,
            @NonNull LinearLayout msgBodyContainer,
            @NonNull ImageView cardContentImage,
            @NonNull RadiusImageView arrowImage,
            @NonNull RadiusImageView avatarImage,
            @NonNull LinearLayout previewLayout
    ) {
        this.rootLayout = rootLayout;
        this.cloudDriveCard = cloudDriveCard;
        this.fileNameText = fileNameText;
        this.fileOwnerText = fileOwnerText;
        this.filePermissionText = filePermissionText;
        this.msgBodyContainer = msgBodyContainer;
        this.cardContentImage = cardContentImage;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.previewLayout = previewLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * The only inflate entry point. parent supplies LayoutParams for the root and may be null, but
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static MsgChatItemMeCloudDriveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item root itself. Passing true would
        // return parent, and bind would then search and cast the parent instead.
        View view = inflater.inflate(R.layout.msg_chat_item_me_clouddrvie, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after addView, so when an id is missing the inflated view is already in parent
        // as the exception propagates.
        return bind(view);
    }

    @NonNull
    public static MsgChatItemMeCloudDriveBinding bind(@NonNull View view) {
        // id moves through cloudDriveCard, cloudDriveFileName, cloudDriveFileOwner,
        // cloudDriveFilePermission, containerMsgBody, meetingCardContentLayout, msgArrow,
        // msgAvatar and previewLayout in that order. Each lookup returns null when no view below
        // the root has that id.
        int id = R.id.cloudDriveCard;
        LinearLayout cloudDriveCard = ViewBindings.findChildViewById(view, id);
        if (cloudDriveCard != null) {
            id = R.id.cloudDriveFileName;
            TextView fileNameText = ViewBindings.findChildViewById(view, id);
            if (fileNameText != null) {
                id = R.id.cloudDriveFileOwner;
                TextView fileOwnerText = ViewBindings.findChildViewById(view, id);
                if (fileOwnerText != null) {
                    id = R.id.cloudDriveFilePermission;
                    TextView filePermissionText = ViewBindings.findChildViewById(view, id);
                    if (filePermissionText != null) {
                        id = R.id.containerMsgBody;
                        LinearLayout msgBodyContainer = ViewBindings.findChildViewById(view, id);
                        if (msgBodyContainer != null) {
                            id = R.id.meetingCardContentLayout;
                            ImageView cardContentImage = ViewBindings.findChildViewById(view, id);
                            if (cardContentImage != null) {
                                id = R.id.msgArrow;
                                RadiusImageView arrowImage = ViewBindings.findChildViewById(view, id);
                                if (arrowImage != null) {
                                    id = R.id.msgAvatar;
                                    RadiusImageView avatarImage = ViewBindings.findChildViewById(view, id);
                                    if (avatarImage != null) {
                                        id = R.id.previewLayout;
                                        LinearLayout previewLayout = ViewBindings.findChildViewById(view, id);
                                        if (previewLayout != null) {
                                            // Constructed only when all nine lookups have
                                            // succeeded. The root cast here throws
                                            // ClassCastException if the layout's top element is
                                            // not a LinearLayout.
                                            return new MsgChatItemMeCloudDriveBinding(
                                                    (LinearLayout)view,
                                                    cloudDriveCard,
                                                    fileNameText,
                                                    fileOwnerText,
                                                    filePermissionText,
                                                    msgBodyContainer,
                                                    cardContentImage,
                                                    arrowImage,
                                                    avatarImage,
                                                    previewLayout
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with msgArrow missing, the first six lookups pass, id is R.id.msgArrow, and the
        // message ends with its package:id/msgArrow resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
