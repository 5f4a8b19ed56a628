// Stand-in for XUI (com.xuexiang.xui.widget.alpha.XUIAlphaTextView), written from its callers in this tree.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

/** Fades to half opacity while pressed or disabled. */
public class XUIAlphaTextView extends androidx.appcompat.widget.AppCompatTextView {

    public XUIAlphaTextView(Context context) {
        this(context, null);
    }

    public XUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updateAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    private void updateAlpha() {
        setAlpha(isPressed() || !isEnabled() ? 0.5f : 1f);
    }
}
