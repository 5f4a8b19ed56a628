/*
 * Clickable span that adds a long-click callback, driven by ClickableMovementMethod's touch
 * handling.
 */
package app.util2;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class LinkSpan extends ClickableSpan {
    @Override
    public abstract void onClick(View widget);

    public abstract void onLongClick(View widget);
}
