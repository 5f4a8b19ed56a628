/*
 * Lets a TextView react to taps, long presses and key navigation on LinkSpan ranges while keeping
 * the scrolling it inherits. A touch is mapped to a character offset. A DOWN on a span sets
 * pressed and posts a LongPressTask. An UP on a span fires onClick unless that task already ran
 * onLongClick. A large MOVE, a CANCEL or any other action clears pressed, so a pending task then
 * does nothing. Arrow, centre and Enter keys go through selectSpan, which moves the selection
 * between visible spans or clicks the selected one, and a single shared instance holds the touch
 * state for every TextView it is set on.
 */
package app.util2;

import android.os.Handler;
import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class ClickableMovementMethod extends ScrollingMovementMethod {
    /**
     * getInstance creates this on its first call, without locking.
     */
    public static ClickableMovementMethod instance;

    /**
     * Zero-length span placed at offset 0 when focus arrives moving backward. selectSpan checks
     * for it to start searching from the end of the text. NoCopySpan keeps it from being copied
     * along with the text.
     */
    public static Object selectionMarker = new NoCopySpan.Concrete();

    /**
     * Set by a DOWN on a span and cleared by UP, CANCEL, a large MOVE or another action.
     * LongPressTask checks it before firing.
     */
    public boolean pressed;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the instance, so
     * long-press tasks run there.
     */
    public Handler handler = new Handler();

    /**
     * The last posted task, kept so scheduleLongPress can remove it before posting a new one.
     */
    public LongPressTask longPressTask;

    /**
     * When false, tasks still run but skip onLongClick.
     */
    public boolean longPressEnabled = true;

    /**
     * Set when a long press fires. The following UP checks it to suppress onClick, and the next
     * DOWN on a span resets it.
     */
    public boolean longPressTriggered;

    /**
     * Raw view coordinates of the last DOWN on a span, used by MOVE to measure drift. UP on a
     * span, CANCEL and other actions reset it to {0, 0}.
     */
    public float[] downPoint = new float[2];

    /**
     * Captures the spans under the finger and the view at DOWN time. Only the first span receives
     * the long click.
     */
    public class LongPressTask implements Runnable {
        public LinkSpan[] spans;
        public View view;

        public LongPressTask(LinkSpan[] spans, View view) {
            this.spans = spans;
            this.view = view;
        }

        @Override
        public void run() {
            // The task is removed from the handler only when a new one is scheduled. It relies on
            // pressed having been cleared by UP, CANCEL, movement or another action before it fires.
            if (isPressed() && longPressEnabled) {
                spans[0].onLongClick(view);
                longPressTriggered = true;
            }
        }
    }

    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Clears any selection and the backward-focus marker, so key navigation on new text starts
        // with nothing selected.
        Selection.removeSelection(text);
        text.removeSpan(selectionMarker);
    }

    @Override
    public void onTakeFocus(TextView view, Spannable text,
                            int dir) {
        Selection.removeSelection(text);

        // Focus entering backward sets the marker, so the first up or left press selects the last
        // visible span. Any other direction removes it.
        if ((dir & View.FOCUS_BACKWARD) != 0) {
            text.setSpan(selectionMarker, 0, 0, Spannable.SPAN_POINT_POINT);
        } else {
            text.removeSpan(selectionMarker);
        }
    }

    @Override
    public boolean left(TextView widget, Spannable buffer) {
        // The key is consumed only if a span was selected. Otherwise the inherited scrolling
        // handles it, so arrows scroll once no further visible span exists in that direction.
        if (selectSpan(2, widget, buffer)) {
            return true;
        }
        return super.left(widget, buffer);
    }

    @Override
    public boolean up(TextView widget, Spannable buffer) {
        if (selectSpan(2, widget, buffer)) {
            return true;
        }
        return super.up(widget, buffer);
    }

    @Override
    public boolean right(TextView widget, Spannable buffer) {
        if (selectSpan(3, widget, buffer)) {
            return true;
        }
        return super.right(widget, buffer);
    }

    @Override
    public boolean down(TextView widget, Spannable buffer) {
        if (selectSpan(3, widget, buffer)) {
            return true;
        }
        return super.down(widget, buffer);
    }

    @Override
    public boolean handleMovementKey(TextView widget, Spannable buffer, int keyCode,
                                     int movementMetaState, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (KeyEvent.metaStateHasNoModifiers(movementMetaState)) {
                    // Only the first DOWN of an unmodified centre or Enter press clicks, and
                    // repeats pass through. selectSpan with direction 1 returns false even after
                    // clicking, so the key still reaches the inherited handler.
                    if (event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getRepeatCount() == 0 && selectSpan(1, widget, buffer)) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent e) {
        int action = e.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll. For example, x=50 with 16 px left padding and scrollX 0 gives layout
                // x=34.
                int x = (int) e.getX();
                int y = (int) e.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // When several spans cover the offset, only the first one is acted on.
                LinkSpan[] spans = buffer.getSpans(off, off, LinkSpan.class);
                if (spans.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Skips onClick when the long-press task already fired during this
                        // gesture.
                        if (!longPressTriggered) {
                            spans[0].onClick(widget);
                        }
                        pressed = false;
                        downPoint = new float[2];
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // Records where the press began and starts the long-press timer for these
                        // spans.
                        pressed = true;
                        downPoint[0] = e.getX();
                        downPoint[1] = e.getY();
                        scheduleLongPress(spans, widget);
                    }
                    // Consumed, so the inherited handler does not also react to a tap on a link.
                    return true;
                }
                // An UP outside any span still clears pressed. A DOWN outside a span starts no
                // timer and leaves earlier state unchanged.
                if (action == MotionEvent.ACTION_UP) {
                    pressed = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float[] point = {e.getX(), e.getY()};
                // The distance is passed through sqrt again, so the threshold of 6 is crossed only
                // beyond a 36-pixel drift. A 40-pixel move gives about 6.32 and cancels the long
                // press, while 30 pixels gives about 5.48 and does not. The posted task is not
                // removed; it just finds pressed false.
                double len = Math.sqrt(
                        Math.hypot(Math.abs(downPoint[0] - point[0]), Math.abs(downPoint[1] - point[1])));
                if (len > 6) {
                    pressed = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                downPoint = new float[2];
                break;
            // Other actions, such as a second finger going down, also end the press.
            default:
                pressed = false;
                downPoint = new float[2];
                break;
        }
        // Events not consumed above reach the inherited scrolling, so dragging across links still
        // scrolls.
        return super.onTouchEvent(widget, buffer, e);
    }

    /**
     * Resets longPressTriggered and starts a fresh timer. Any earlier task is removed from the queue.
     */
    public final void scheduleLongPress(LinkSpan[] spans, View view) {
        longPressTriggered = false;
        // Removing the older task stops one from an earlier DOWN firing during this press while
        // pressed is true again.
        if (longPressTask != null) {
            handler.removeCallbacks(longPressTask);
        }
        longPressTask = new LongPressTask(spans, view);
        // The delay is the platform long-press timeout, so links follow the system timing.
        handler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
    }

    public boolean isPressed() {
        return pressed;
    }

    // direction: 1 clicks the selected span, 2 selects the previous span, 3 selects the next span
    public final boolean selectSpan(int direction, TextView widget, Spannable buffer) {
        final Layout layout = widget.getLayout();
        // Visible window in layout coordinates. With scrollY 100, height 500 and padding 20+20, it
        // spans y 100 to 560.
        final int paddingOffset = widget.getTotalPaddingTop() +
                widget.getTotalPaddingBottom();
        final int top = widget.getScrollY();
        final int bottom = top + widget.getHeight() - paddingOffset;

        // Find first and last visible lines
        final int firstVisibleLine = layout.getLineForVertical(top);
        final int lastVisibleLine = layout.getLineForVertical(bottom);

        // These are character offsets of the first visible line's start and the last visible
        // line's end, so only spans in visible text are considered.
        final int firstVisibleLineTop = layout.getLineStart(firstVisibleLine);
        final int lastVisibleLineBottom = layout.getLineEnd(lastVisibleLine);

        final LinkSpan[] spans = buffer.getSpans(
                firstVisibleLineTop, lastVisibleLineBottom, LinkSpan.class);

        final int selStart = Selection.getSelectionStart(buffer);
        final int selEnd = Selection.getSelectionEnd(buffer);

        // Case 2 stores selections reversed, so min and max normalise them. With no selection,
        // both are -1.
        int start = Math.min(selStart, selEnd);
        int end = Math.max(selStart, selEnd);

        // With no selection but the marker present, the cursor is treated as sitting at the end of
        // the text.
        if (start < 0 && buffer.getSpanStart(selectionMarker) >= 0) {
            start = buffer.length();
            end = buffer.length();
        }

        // A selection lying wholly below or above the visible text becomes an empty cursor.
        // Through the start == end tests below, this lets either direction choose among all
        // visible spans.
        if (start > lastVisibleLineBottom) {
            start = end = Integer.MAX_VALUE;
        }
        if (end < firstVisibleLineTop) {
            start = end = -1;
        }

        switch (direction) {
            case 2: {
                // Select the last span that ends before the cursor.
                int bestStart = -1;
                int bestEnd = -1;

                for (int i = 0; i < spans.length; i++) {
                    final int currentEnd = buffer.getSpanEnd(spans[i]);
                    // With an empty cursor, every visible span qualifies, and the one with the
                    // greatest end wins. Example: spans [5,10) and [20,30) with [20,30) selected;
                    // only 10 < 30 passes, so [5,10) is selected.
                    if (currentEnd < end || start == end) {
                        if (currentEnd > bestEnd) {
                            bestStart = buffer.getSpanStart(spans[i]);
                            bestEnd = currentEnd;
                        }
                    }
                }

                if (bestStart >= 0) {
                    // The anchor is at the end and the cursor at the start, giving a reversed
                    // selection that the min/max above undoes on the next call.
                    Selection.setSelection(buffer, bestEnd, bestStart);
                    return true;
                }
                break;
            }

            case 3: {
                // Select the first span that starts after the cursor.
                int bestStart = Integer.MAX_VALUE;
                int bestEnd = Integer.MAX_VALUE;
                for (int i = 0; i < spans.length; i++) {
                    final int currentStart = buffer.getSpanStart(spans[i]);
                    // Example: spans [5,10) and [20,30) with [5,10) selected; only 20 > 5 passes,
                    // so [20,30) is selected. With an empty cursor, the first visible span wins.
                    if (currentStart > start || start == end) {
                        if (currentStart < bestStart) {
                            bestStart = currentStart;
                            bestEnd = buffer.getSpanEnd(spans[i]);
                        }
                    }
                }

                if (bestEnd < Integer.MAX_VALUE) {
                    Selection.setSelection(buffer, bestStart, bestEnd);
                    return true;
                }
                break;
            }

            case 1: {
                // A click needs a non-empty selection covering exactly one span. No span or
                // overlapping spans do nothing.
                if (start == end) {
                    return false;
                }

                final LinkSpan[] links = buffer.getSpans(start, end, LinkSpan.class);
                if (links.length != 1) {
                    return false;
                }

                links[0].onClick(widget);
                return false;
            }

            default:
                break;
        }
        return false;
    }
}
