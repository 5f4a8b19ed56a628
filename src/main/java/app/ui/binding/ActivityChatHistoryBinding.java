/*
 * Holds typed references to the views of the chat-history layout: a LinearLayout root with a
 * FlowLayout, a LinearLayout, five ShadowButtons, a clearable search field and a TitleBar. Callers
 * go through inflate, which builds the view tree and passes its root to bind. bind looks up each
 * required child once and stores it in a final field, so later code reads fields instead of
 * searching the tree again. If any required child is absent, bind throws instead of returning a
 * partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.ui.view.EditText_Clear;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.flowlayout.FlowLayout;

import uni.UNI0A9200E.R;

/**
 * A view binding class for the layout {@code activity_chathistory.xml}. Provides
 * direct access to views that have an ID.
 */
@SuppressWarnings("all")
public final class ActivityChatHistoryBinding implements ViewBinding {
    /**
     * The root given to bind, typed as LinearLayout because bind casts it; getRoot returns this
     * same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FlowLayout flowLayout;

    @NonNull
    public final LinearLayout layMem;

    @NonNull
    public final ShadowButton calendarButton;

    @NonNull
    public final ShadowButton docButton;

    @NonNull
    public final ShadowButton linkButton;

    @NonNull
    public final ShadowButton peopleButton;

    @NonNull
    public final ShadowButton picButton;

    @NonNull
    public final EditText_Clear searchEdit;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Only stores the references, with no lookup or null check, so code that calls it directly
     * instead of through bind must supply real views itself.
     */
    public ActivityChatHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull FlowLayout flowLayout, @NonNull LinearLayout layMem,
            @NonNull ShadowButton calendarButton, @NonNull ShadowButton docButton,
            @NonNull ShadowButton linkButton, @NonNull ShadowButton peopleButton,
            @NonNull ShadowButton picButton, @NonNull EditText_Clear searchEdit,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.layMem = layMem;
        this.calendarButton = calendarButton;
        this.docButton = docButton;
        this.linkButton = linkButton;
        this.peopleButton = peopleButton;
        this.picButton = picButton;
        this.searchEdit = searchEdit;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout parameters from a container and is attached
     * nowhere; the caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout parameters; attaching
        // happens below, and parent must be non-null when attachToParent is true or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_chathistory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already attached to parent before bind runs, so it stays attached even when
        // bind throws.
        return bind(root);
    }

    @NonNull
    public static ActivityChatHistoryBinding bind(@NonNull View rootView) {
        // Holds the ID being checked; after a break it still holds the first missing ID, which the
        // error message below is built from.
        int id;
        // The lookups run in a fixed order and the first null leaves the block at once, so only
        // one missing view is reported even when several are absent.
        missingId: {
            id = R.id.flowLayout;
            // findChildViewById searches the views below rootView and returns null when none has
            // this ID; a view with the ID but another type fails with ClassCastException at this
            // assignment.
            FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = R.id.layMem;
            LinearLayout layMem = ViewBindings.findChildViewById(rootView, id);
            if (layMem == null) {
                break missingId;
            }

            // Resource names differ from field names here and below (sb_calendar becomes
            // calendarButton, sbPeople becomes peopleButton), and an error message uses the
            // resource name.
            id = R.id.sb_calendar;
            ShadowButton calendarButton = ViewBindings.findChildViewById(rootView, id);
            if (calendarButton == null) {
                break missingId;
            }

            id = R.id.sb_doc;
            ShadowButton docButton = ViewBindings.findChildViewById(rootView, id);
            if (docButton == null) {
                break missingId;
            }

            id = R.id.sb_link;
            ShadowButton linkButton = ViewBindings.findChildViewById(rootView, id);
            if (linkButton == null) {
                break missingId;
            }

            id = R.id.sbPeople;
            ShadowButton peopleButton = ViewBindings.findChildViewById(rootView, id);
            if (peopleButton == null) {
                break missingId;
            }

            id = R.id.sb_pic;
            ShadowButton picButton = ViewBindings.findChildViewById(rootView, id);
            if (picButton == null) {
                break missingId;
            }

            id = R.id.searchEdit;
            EditText_Clear searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException even when every child was found.
            return new ActivityChatHistoryBinding((LinearLayout) rootView, flowLayout, layMem,
                    calendarButton, docButton, linkButton, peopleButton, picButton, searchEdit,
                    titleBar);
        }
        // Example: if every view through sb_doc is found but sb_link is not, id equals
        // R.id.sb_link here and the message ends with its full resource name, in the form
        // package:id/sb_link.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
