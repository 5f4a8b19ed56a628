/*
 * Wraps the activity_camera_share layout, a LinearLayout root holding a FrameLayout preview
 * container and a TitleBarView, in typed references. Both inflate overloads end in bind, which
 * looks up each child by id once and either returns a fully filled instance or throws, so callers
 * never get a binding with a null view.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;

public final class ActivityCameraShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout rootPreview;
    @NonNull
    public final TitleBarView titleBar;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ActivityCameraShareBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rootPreview,
            @NonNull TitleBarView titleBar) {
        this.rootView = rootView;
        this.rootPreview = rootPreview;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view afterwards, so a true flag
        // needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_camera_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraShareBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump to the shared error path, with id still
        // holding the one that failed.
        missingId: {
            id = R.id.root_preview;
            FrameLayout rootPreview = rootView.findViewById(id);
            if (rootPreview == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBarView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new ActivityCameraShareBinding((LinearLayout) rootView, rootPreview, titleBar);
        }
        // Turns the failing id into its resource name, so the message names the view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
