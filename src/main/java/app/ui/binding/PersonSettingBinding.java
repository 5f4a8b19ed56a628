/*
 * Inflates the layout activity_personsetting and binds its LinearLayout root with five required
 * children: two RoundButtons, an XUIGroupListView, a RelativeLayout and a TitleBar. inflate builds
 * the tree and hands it to bind. bind returns a holder only when every child is found under the
 * root. Otherwise it throws NullPointerException with the resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import uni.UNI0A9200E.R;

/**
 * View Binding
 */
public final class PersonSettingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RoundButton btnAction;

    @NonNull
    public final XUIGroupListView groupListView;

    @NonNull
    public final RoundButton logoffBtn;

    @NonNull
    public final RelativeLayout logoffBtnLayout;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Assigns the views without validation; bind guarantees each one exists before calling.
     */
    public PersonSettingBinding(
            @NonNull LinearLayout root,
            @NonNull RoundButton btnAction,
            @NonNull XUIGroupListView groupListView,
            @NonNull RoundButton logoffBtn,
            @NonNull RelativeLayout logoffBtnLayout,
            @NonNull TitleBar titleBar
    ) {
        this.root = root;
        this.btnAction = btnAction;
        this.groupListView = groupListView;
        this.logoffBtn = logoffBtn;
        this.logoffBtnLayout = logoffBtnLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
     */
    @NonNull
    public static PersonSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; addView runs only when attachToParent is true, so parent
     * must be non-null then.
     */
    @NonNull
    public static PersonSettingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_personsetting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run btnAction, groupListView, logoffBtn, logoffBtnLayout, titleBar. For example, if
     * logoffBtn is absent, id becomes R.id.logoffBtn and the last two lookups are skipped.
     */
    @NonNull
    public static PersonSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This layout uses the ID btnAction, unlike CloudDriveFileUserAddBinding, which binds
            // its btnAction field from btn_action.
            RoundButton btnAction = ViewBindings.findChildViewById(rootView, R.id.btnAction);
            if (btnAction != null) {
                XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, R.id.groupListView);
                if (groupListView != null) {
                    RoundButton logoffBtn = ViewBindings.findChildViewById(rootView, R.id.logoffBtn);
                    if (logoffBtn != null) {
                        RelativeLayout logoffBtnLayout = ViewBindings.findChildViewById(rootView, R.id.logoffBtnLayout);
                        if (logoffBtnLayout != null) {
                            TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
                            if (titleBar != null) {
                                // The LinearLayout cast comes after all five lookups and throws
                                // ClassCastException if the root is another type.
                                return new PersonSettingBinding((LinearLayout) rootView, btnAction, groupListView, logoffBtn, logoffBtnLayout, titleBar);
                            }
                            id = R.id.titleBar;
                            break missingId;
                        }
                        id = R.id.logoffBtnLayout;
                        break missingId;
                    }
                    id = R.id.logoffBtn;
                    break missingId;
                }
                id = R.id.groupListView;
                break missingId;
            }
            id = R.id.btnAction;
        }
        // The integer ID is expanded to its resource name so the exception identifies the missing
        // view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
