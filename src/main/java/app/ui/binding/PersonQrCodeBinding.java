/*
 * Inflates the layout activity_personqrcode and binds its LinearLayout root with six required
 * children: an XUIGroupListView, an AppCompatImageView, three TextViews and a TitleBar. inflate
 * builds the tree and passes it to bind. bind resolves each child in order and constructs the
 * holder only when all six are present. Otherwise it throws NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import uni.UNI0A9200E.R;

/**
 * View Binding
 */
public final class PersonQrCodeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final XUIGroupListView groupListView;

    /**
     * This field is bound from R.id.iv_qrcode, not from an ID named qrCode, so a missing view
     * is reported as iv_qrcode.
     */
    @NonNull
    public final AppCompatImageView qrCode;

    @NonNull
    public final TextView qrTip;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView scan;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Stores the views unchecked; callers other than bind must ensure none is null.
     */
    public PersonQrCodeBinding(
            @NonNull LinearLayout root,
            @NonNull XUIGroupListView groupListView,
            @NonNull AppCompatImageView qrCode,
            @NonNull TextView qrTip,
            @NonNull TextView save,
            @NonNull TextView scan,
            @NonNull TitleBar titleBar
    ) {
        this.root = root;
        this.groupListView = groupListView;
        this.qrCode = qrCode;
        this.qrTip = qrTip;
        this.save = save;
        this.scan = scan;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root has no container layout parameters and is not
     * attached.
     */
    @NonNull
    public static PersonQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach; addView attaches the root only when attachToParent is
     * true, which requires a non-null parent.
     */
    @NonNull
    public static PersonQrCodeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_personqrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is groupListView, iv_qrcode, qrTip, save, scan, titleBar. Each failure sets that ID
     * and leaves the labeled block. For example, with both save and titleBar missing, save is
     * reported.
     */
    @NonNull
    public static PersonQrCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups are limited to rootView, so groupListView and titleBar, which
            // PersonSettingBinding also uses, resolve to this screen's own views.
            XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, R.id.groupListView);
            if (groupListView != null) {
                AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, R.id.iv_qrcode);
                if (qrCode != null) {
                    TextView qrTip = ViewBindings.findChildViewById(rootView, R.id.qrTip);
                    if (qrTip != null) {
                        TextView save = ViewBindings.findChildViewById(rootView, R.id.save);
                        if (save != null) {
                            TextView scan = ViewBindings.findChildViewById(rootView, R.id.scan);
                            if (scan != null) {
                                TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
                                if (titleBar != null) {
                                    // The cast of the root to LinearLayout runs only after every
                                    // child is found and throws ClassCastException for any other
                                    // root type.
                                    return new PersonQrCodeBinding((LinearLayout) rootView, groupListView, qrCode, qrTip, save, scan, titleBar);
                                }
                                id = R.id.titleBar;
                                break missingId;
                            }
                            id = R.id.scan;
                            break missingId;
                        }
                        id = R.id.save;
                        break missingId;
                    }
                    id = R.id.qrTip;
                    break missingId;
                }
                id = R.id.iv_qrcode;
                break missingId;
            }
            id = R.id.groupListView;
        }
        // getResourceName turns the stored ID into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
