/*
 * Binds the layout R.layout.dialog_touch_voice to a RelativeLayout root and seven required
 * children, two of which are RecordWaveView instances. inflate and inflateAndAttach inflate the
 * layout and hand the root to bind, and bind may also be called on a view inflated elsewhere. bind
 * looks the ids up one after another and returns a binding only when all seven exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.core.widget.RecordWaveView;

import uni.UNI0A9200E.R;

public final class DialogTouchVoiceBinding implements ViewBinding {
    /**
     * The view passed to bind, narrowed to RelativeLayout and returned by getRoot. voiceLayout
     * below is a separate RelativeLayout found under it.
     */
    @NonNull public final RelativeLayout rootLayout;

    /**
     * cancelWaveView and recordWaveView share the RecordWaveView type and come from
     * cancelRecordWaveView and recordWaveView. The constructor takes them by position, so swapping
     * them still compiles.
     */
    @NonNull public final RecordWaveView cancelWaveView;
    @NonNull public final LinearLayout cancelTips;
    @NonNull public final LinearLayout recordTips;
    @NonNull public final RecordWaveView recordWaveView;
    @NonNull public final TextView sendTips;
    /**
     * Bound from the id voice, not voiceLayout. findChildViewById searches the root's children and
     * their descendants, so this id must sit on a child rather than on the root element itself.
     */
    @NonNull public final RelativeLayout voiceLayout;
    @NonNull public final LinearLayout voiceCancel;

    public DialogTouchVoiceBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull RecordWaveView cancelWaveView,
            @NonNull LinearLayout cancelTips,
            @NonNull LinearLayout recordTips,
            @NonNull RecordWaveView recordWaveView,
            @NonNull TextView sendTips,
            @NonNull RelativeLayout voiceLayout,
            @NonNull LinearLayout voiceCancel
    ) {
        this.rootLayout = rootLayout;
        this.cancelWaveView = cancelWaveView;
        this.cancelTips = cancelTips;
        this.recordTips = recordTips;
        this.recordWaveView = recordWaveView;
        this.sendTips = sendTips;
        this.voiceLayout = voiceLayout;
        this.voiceCancel = voiceCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTouchVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogTouchVoiceBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies LayoutParams. Attaching is done by addView below, so
        // the view returned here is always the inflated root, which bind then casts to
        // RelativeLayout.
        View view = inflater.inflate(R.layout.dialog_touch_voice, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogTouchVoiceBinding bind(@NonNull View view) {
        // Lookups run in the order cancelRecordWaveView, cancelTips, recordTips, recordWaveView,
        // sendTips, voice, voiceCancel. A null at any step skips the rest and leaves id set to
        // that step's id.
        int id = R.id.cancelRecordWaveView;
        RecordWaveView cancelWaveView = ViewBindings.findChildViewById(view, id);
        if (cancelWaveView != null) {
            id = R.id.cancelTips;
            LinearLayout cancelTips = ViewBindings.findChildViewById(view, id);
            if (cancelTips != null) {
                id = R.id.recordTips;
                LinearLayout recordTips = ViewBindings.findChildViewById(view, id);
                if (recordTips != null) {
                    id = R.id.recordWaveView;
                    RecordWaveView recordWaveView = ViewBindings.findChildViewById(view, id);
                    if (recordWaveView != null) {
                        id = R.id.sendTips;
                        TextView sendTips = ViewBindings.findChildViewById(view, id);
                        if (sendTips != null) {
                            id = R.id.voice;
                            RelativeLayout voiceLayout = ViewBindings.findChildViewById(view, id);
                            if (voiceLayout != null) {
                                id = R.id.voiceCancel;
                                LinearLayout voiceCancel = ViewBindings.findChildViewById(view, id);
                                if (voiceCancel != null) {
                                    // The root cast happens only here, after all seven children
                                    // have resolved, so a root that is not a RelativeLayout throws
                                    // ClassCastException instead of the missing-view error.
                                    return new DialogTouchVoiceBinding(
                                            (RelativeLayout)view,
                                            cancelWaveView,
                                            cancelTips,
                                            recordTips,
                                            recordWaveView,
                                            sendTips,
                                            voiceLayout,
                                            voiceCancel
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with recordTips absent, id equals R.id.recordTips here, and the message ends
        // with that id's package:id/recordTips name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
