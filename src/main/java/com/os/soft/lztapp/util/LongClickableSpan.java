/*
 * Clickable text span contract that makes subclasses handle both taps and long presses.
 */
package com.os.soft.lztapp.util;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class LongClickableSpan extends ClickableSpan {
    @Override
    public abstract void onClick(View widget);

    public abstract void onLongClick(View widget);
}
