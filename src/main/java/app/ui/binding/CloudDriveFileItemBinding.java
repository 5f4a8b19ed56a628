/*
 * Inflates the row layout item_cloud_drive_file and binds it into a holder with a LinearLayout
 * root and three required children: two ImageViews and a TextView. inflate builds the view tree
 * and passes it to bind. bind looks up each child by ID and either builds the holder or throws an
 * exception that names the first missing ID.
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

import uni.UNI0A9200E.R;

/**
 * View Binding
 */
public final class CloudDriveFileItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView fileArrow;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final ImageView fileType;

    /**
     * Stores the views as given, without checking them; bind finds every view before it calls this
     * constructor.
     */
    public CloudDriveFileItemBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView fileArrow,
            @NonNull TextView fileName,
            @NonNull ImageView fileType
    ) {
        this.root = root;
        this.fileArrow = fileArrow;
        this.fileName = fileName;
        this.fileType = fileType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Only this three-argument form exists here. The layout is inflated with attach set to false,
     * so parent only supplies layout parameters, and addView attaches the root afterwards. parent
     * must be non-null when attachToParent is true.
     */
    @NonNull
    public static CloudDriveFileItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_cloud_drive_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up fileArrow, fileName and fileType in that order. Breaking out of the labeled block
     * carries the ID of the first missing view to the throw. For example, if fileArrow exists but
     * fileName does not, id becomes R.id.fileName and fileType is never looked up.
     */
    @NonNull
    public static CloudDriveFileItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            ImageView fileArrow = ViewBindings.findChildViewById(rootView, R.id.fileArrow);
            if (fileArrow != null) {
                TextView fileName = ViewBindings.findChildViewById(rootView, R.id.fileName);
                if (fileName != null) {
                    ImageView fileType = ViewBindings.findChildViewById(rootView, R.id.fileType);
                    if (fileType != null) {
                        // The cast to LinearLayout runs only after all three children are found,
                        // and throws ClassCastException if the root is some other view type.
                        return new CloudDriveFileItemBinding((LinearLayout) rootView, fileArrow, fileName, fileType);
                    }
                    id = R.id.fileType;
                    break missingId;
                }
                id = R.id.fileName;
                break missingId;
            }
            id = R.id.fileArrow;
        }
        // getResourceName returns the full name, in the form package:id/fileName, so the message
        // names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
