package com.os.soft.lztapp.ui.view.input;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 能感知软键盘开合的 LinearLayout：可见区域比最高时矮了屏幕高度的四分之一以上，就算键盘弹出
 */
public class KeyboardAwareLinearLayout extends LinearLayout {
    private final Set<OnKeyboardShownListener> shownListeners = new CopyOnWriteArraySet<>();
    private final Set<OnKeyboardHiddenListener> hiddenListeners = new CopyOnWriteArraySet<>();
    private final Rect visible = new Rect();
    private int maxVisibleHeight;
    private boolean keyboardOpen;
    private int keyboardHeight;

    public KeyboardAwareLinearLayout(Context context) {
        super(context);
    }

    public KeyboardAwareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardAwareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateKeyboardState();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateKeyboardState() {
        getWindowVisibleDisplayFrame(visible);
        int height = visible.height();
        if (height <= 0) {
            return;
        }
        maxVisibleHeight = Math.max(maxVisibleHeight, height);
        int diff = maxVisibleHeight - height;
        int screen = getResources().getDisplayMetrics().heightPixels;
        if (diff > screen / 4) {
            keyboardHeight = diff;
            if (!keyboardOpen) {
                keyboardOpen = true;
                for (OnKeyboardShownListener l : shownListeners) {
                    l.onKeyboardShown();
                }
            }
        } else if (keyboardOpen) {
            keyboardOpen = false;
            for (OnKeyboardHiddenListener l : hiddenListeners) {
                l.onKeyboardHidden();
            }
        }
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    /** The last measured keyboard height, or a third of the screen before the keyboard was seen. */
    public int getKeyboardHeight() {
        return keyboardHeight > 0 ? keyboardHeight : getResources().getDisplayMetrics().heightPixels / 3;
    }

    public void addOnKeyboardShownListener(OnKeyboardShownListener listener) {
        shownListeners.add(listener);
    }

    public void removeOnKeyboardShownListener(OnKeyboardShownListener listener) {
        shownListeners.remove(listener);
    }

    public void addOnKeyboardHiddenListener(OnKeyboardHiddenListener listener) {
        hiddenListeners.add(listener);
    }

    public void removeOnKeyboardHiddenListener(OnKeyboardHiddenListener listener) {
        hiddenListeners.remove(listener);
    }

    public interface OnKeyboardShownListener {
        void onKeyboardShown();
    }

    public interface OnKeyboardHiddenListener {
        void onKeyboardHidden();
    }
}
