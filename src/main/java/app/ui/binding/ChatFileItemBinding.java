/*
 * Binds the views of the msg_chat_item_me_file layout to typed final fields. inflate builds the
 * hierarchy and hands its root to bind. bind looks up each required child by id in a fixed order
 * and calls the constructor only after all of them are found. The first lookup that fails aborts
 * with a NullPointerException naming that id's resource, so a holder is never built with a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

public final class ChatFileItemBinding implements ViewBinding {
    /**
     * The same view that bind received; bind casts it, so the layout's root must be a LinearLayout
     * or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout msgBodyContainer;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView fileTimeText;

    @NonNull
    public final ImageView fileIcon;

    @NonNull
    public final RadiusImageView arrowImage;

    @NonNull
    public final RadiusImageView avatarImage;

    @NonNull
    public final RelativeLayout fileContainer;

    @NonNull
    public final RelativeLayout fileContent;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView descText;

    /**
     * Stores the views as given, with no checks; only bind guarantees that every one is non-null.
     */
    public ChatFileItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout msgBodyContainer,
                                @NonNull View separator, @NonNull TextView fileTimeText,
                                @NonNull ImageView fileIcon, @NonNull RadiusImageView arrowImage,
                                @NonNull RadiusImageView avatarImage,
                                @NonNull RelativeLayout fileContainer,
                                @NonNull RelativeLayout fileContent, @NonNull TextView contentText,
                                @NonNull TextView descText) {
        this.root = root;
        this.msgBodyContainer = msgBodyContainer;
        this.separator = separator;
        this.fileTimeText = fileTimeText;
        this.fileIcon = fileIcon;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.fileContainer = fileContainer;
        this.fileContent = fileContent;
        this.contentText = contentText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatFileItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so parent only supplies layout params; attaching is
        // done below by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.msg_chat_item_me_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches only inside rootView, so this works on any view inflated from
     * this layout, not only on one from inflate.
     */
    @NonNull
    public static ChatFileItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried, so
        // the code after the block reports exactly the first missing view; later views are not
        // checked.
        missingId: {
            id = R.id.containerMsgBody;
            LinearLayout msgBodyContainer = ViewBindings.findChildViewById(rootView, R.id.containerMsgBody);
            if (msgBodyContainer == null) {
                break missingId;
            }

            id = R.id.containerSeparator;
            View separator = ViewBindings.findChildViewById(rootView, R.id.containerSeparator);
            if (separator == null) {
                break missingId;
            }

            id = R.id.fileTimeTv;
            TextView fileTimeText = ViewBindings.findChildViewById(rootView, R.id.fileTimeTv);
            if (fileTimeText == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView fileIcon = ViewBindings.findChildViewById(rootView, R.id.imgIcon);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.msgArrow;
            RadiusImageView arrowImage = ViewBindings.findChildViewById(rootView, R.id.msgArrow);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.msgAvatar;
            RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.msgAvatar);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.msgFile;
            RelativeLayout fileContainer = ViewBindings.findChildViewById(rootView, R.id.msgFile);
            if (fileContainer == null) {
                break missingId;
            }

            id = R.id.msg_file_content;
            RelativeLayout fileContent = ViewBindings.findChildViewById(rootView, R.id.msg_file_content);
            if (fileContent == null) {
                break missingId;
            }

            id = R.id.txtContent;
            TextView contentText = ViewBindings.findChildViewById(rootView, R.id.txtContent);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.txtDesc;
            TextView descText = ViewBindings.findChildViewById(rootView, R.id.txtDesc);
            if (descText == null) {
                break missingId;
            }

            // Reached only when all ten child lookups returned non-null; rootView itself is not
            // checked here and fails the cast if it is not a LinearLayout.
            return new ChatFileItemBinding((LinearLayout) rootView, msgBodyContainer, separator,
                    fileTimeText, fileIcon, arrowImage, avatarImage, fileContainer, fileContent,
                    contentText, descText);
        }
        // getResourceName returns the full package:type/entry form, so a missing msgArrow yields a
        // message ending in id/msgArrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
