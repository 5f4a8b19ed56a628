/*
 * The controls laid over the play windows: shown on a tap, hidden again after a few seconds. Its
 * switch-screen button turns the screen between portrait and landscape.
 */
package com.selnedex.message.preview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.selnedex.chat.databinding.ViewAutoHideBinding;

public class AutoHideView extends FrameLayout {
    private static final long HIDE_DELAY_MS = 5000L;

    private final Runnable hideTask = this::hide;

    public AutoHideView(Context context) {
        this(context, null);
    }

    public AutoHideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewAutoHideBinding binding = ViewAutoHideBinding.inflate(LayoutInflater.from(context), this);
        binding.switchScreenView.setOnClickListener(v -> {
            Activity activity = activity(getContext());
            if (activity != null) {
                boolean portrait = getResources().getConfiguration().orientation
                        != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
                activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            show();
        });
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(hideTask);
        postDelayed(hideTask, HIDE_DELAY_MS);
    }

    public void hide() {
        removeCallbacks(hideTask);
        setVisibility(GONE);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
