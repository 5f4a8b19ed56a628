/*
 * Wires three kinds of annotation toolbar to one PaletteView. Each bind method installs an
 * anonymous listener that turns pen changes into setPenStyle calls and forwards clear and draw
 * events to an optional outward listener; the plain toolbar instead asks for confirmation itself
 * through showClearDialog. setPenStyle and resolveColor turn a pen type and a toolbar color code
 * into the view's width, color and alpha.
 */
package app.whiteboard;

import android.graphics.Color;
import android.log.L;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.valvirex.sdk.model.ClearAllLineMessage;
import com.valvirex.sdk.otf.NemoSDK;
import com.valvirex.util.JsonUtil;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.annotation.MarkToolbar;
import com.jalrovik.uisdk.annotation.PaletteView;
import com.jalrovik.uisdk.annotation.ShareScreenMarkToolbar;
import com.jalrovik.uisdk.dialog.DoubleButtonDialog;
import com.jalrovik.uisdk.share.whiteboard.message.PenType;

public class PaletteViewHelper {

    public PaletteView paletteView;

    public PaletteViewHelper(PaletteView paletteView) {
        this.paletteView = paletteView;
    }

    /**
     * A null toolbar is logged and nothing is bound. A null listener is allowed: clear requests
     * then do nothing, while pen and draw-enable changes still apply.
     */
    public void bindMarkToolbar(final MarkToolbar markToolbar, final ToolbarListener listener) {
        if (markToolbar == null) {
            L.i("PaletteViewHelper", "mark toolbar is null!");
            return;
        }

        markToolbar.setListener(new PenToolListener() {
            @Override
            public void onClearRequested() {
                if (listener != null) {
                    listener.onClear();
                }
            }

            @Override
            public void onPenChanged(PenType penType, int color) {
                setPenStyle(penType, color);
            }

            @Override
            public void onDrawStarted() {
                // Drawing stays disabled on the view from this call until onPenConfirmed enables
                // it again, and the pen style is applied before onDrawEnd is reported.
                paletteView.setEnableDraw(false);
                if (listener != null) {
                    listener.onDrawStart();
                }
            }

            @Override
            public void onPenConfirmed(PenType penType, int color) {
                paletteView.setEnableDraw(true);
                setPenStyle(penType, color);
                if (listener != null) {
                    listener.onDrawEnd();
                }
            }
        });
    }

    /**
     * Takes no outward listener: clear requests open the confirmation dialog, and draw start and
     * confirm toggle drawing as in bindMarkToolbar.
     */
    public void bindPlainMarkToolbar(final MarkToolbar markToolbar) {
        markToolbar.setListener(new PenToolListener() {
            @Override
            public void onClearRequested() {
                showClearDialog();
            }

            @Override
            public void onPenChanged(PenType penType, int color) {
                setPenStyle(penType, color);
            }

            @Override
            public void onDrawStarted() {
                paletteView.setEnableDraw(false);
            }

            @Override
            public void onPenConfirmed(PenType penType, int color) {
                paletteView.setEnableDraw(true);
                setPenStyle(penType, color);
            }
        });
    }

    /**
     * This toolbar never toggles drawing on the view. Its share-screen clear notifies the listener
     * and then erases all lines locally, while the plain clear request is only forwarded. Pen
     * confirmation reports onDrawEnd before the new style is set.
     */
    public void bindShareScreenToolbar(final ShareScreenMarkToolbar shareScreenMarkToolbar, final ShareToolbarListener listener) {
        shareScreenMarkToolbar.setListener(new ShareScreenToolbarListener() {
            @Override
            public void onClearRequested() {
                if (listener != null) {
                    listener.onClear();
                }
            }

            @Override
            public void onShareScreenClear() {
                if (listener != null) {
                    listener.onShareClear();
                }
                paletteView.clearAll();
            }

            @Override
            public void onPenChanged(PenType penType, int color) {
                setPenStyle(penType, color);
            }

            @Override
            public void onDrawStarted() {
                if (listener != null) {
                    listener.onDrawStart();
                }
            }

            @Override
            public void onPenConfirmed(PenType penType, int color) {
                if (listener != null) {
                    listener.onDrawEnd();
                }
                setPenStyle(penType, color);
            }

            @Override
            public void onShareScreenOptions() {
                if (listener != null) {
                    listener.onShowOptions(paletteView.getContext());
                }

            }
        });
    }
    /**
     * Opaque pens draw at width 3 with alpha 255, translucent pens at 18 with 127, and the eraser
     * at 30 with a transparent color; any other pen type leaves the pen unchanged. toHexColor keys
     * the alpha it sends on widths 18 and 30.
     */
    public final void setPenStyle(PenType penType, int color) {
        if (penType == PenType.OPAQUE) {
            paletteView.setFrontPenWidth(3);
            paletteView.setPenColorAndAlpha(resolveColor(color), 255);
        }
        if (penType == PenType.TRANSLUCENT) {
            paletteView.setFrontPenWidth(18);
            paletteView.setPenColorAndAlpha(resolveColor(color), 127);
        }
        if (penType == PenType.ERASER) {
            paletteView.setFrontPenWidth(30);
            paletteView.setPenColorAndAlpha(Color.TRANSPARENT, 0);//消失笔
        }
    }

    /**
     * Matches only the three 24-bit codes, e.g. 0xff6666 returns #ff6666 parsed as opaque; a code
     * with alpha bits set, such as 0xFFFF6666, or any other value gets the #2081bf default.
     */
    public final int resolveColor(int penColor) {
        int color = Color.parseColor("#2081bf");
        switch (penColor) {
            case 0x181818:
                return Color.parseColor("#181818");
            case 0xff6666:
                return Color.parseColor("#ff6666");
            case 0xffc766:
                return Color.parseColor("#ffc766");
        }

        return color;

    }


    /**
     * Confirming clears the local view first and then sends a ClearAllLineMessage as JSON through
     * the SDK singleton; cancelling does nothing.
     */
    public final void showClearDialog() {
        //清屏需要二次确认
        DoubleButtonDialog dialog = new DoubleButtonDialog.DoubleButtonDialogBuilder()
                .setTitle(paletteView.getContext().getString(R.string.clear_annotation_title))
                .setContent(paletteView.getContext().getString(R.string.clear_annotation_content))
                .setPrimaryText(paletteView.getContext().getString(R.string.sure))
                .setSecondText(paletteView.getContext().getString(R.string.cancel)).create();
        dialog.setCancelable(false);
        dialog.setListener(new DoubleButtonDialog.DoubleButtonListener() {
            @Override
            public void onPrimaryClick(Button button) {
                paletteView.clearAll();
                String annotationMessage = JsonUtil.toJson(new ClearAllLineMessage());
                NemoSDK.getInstance().sendAnnotationMessage(annotationMessage);
            }

            @Override
            public void onSecondClick(Button button) {

            }
        });
        // The dialog is shown only when the view's Context is a FragmentActivity, tagged with this
        // class's simple name; otherwise it is built and never shown.
        if (paletteView.getContext() instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) paletteView.getContext()).getSupportFragmentManager(), this.getClass().getSimpleName());
        }
    }
}
