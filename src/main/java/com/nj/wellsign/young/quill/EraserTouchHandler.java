/*
 * Eraser tool: one tracked pointer erases strokes inside a square around each move position, while
 * in zoom mode a second pointer turns the gesture into a pinch that erases nothing. A DOWN, or the
 * first MOVE with no tracked pointer, adopts pointer 0 after the lock, palm-shield and pen-only
 * checks. UP dismisses the progress dialog and fires the stroke-finished listener, and lifting
 * either pointer of a pinch re-renders the page bitmap at the visible area's origin.
 */
package com.nj.wellsign.young.quill;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.dialog.LoadingDialog;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

public class EraserTouchHandler extends TouchHandler {

    private int primaryPointer = -1;
    private int secondaryPointer = -1;
    private float startX,startY,curX,curY;
    private int renderX, renderY;
    private final RectF eraseRect = new RectF();
    private boolean erasing  = false;

   private LoadingDialog progressDialog;

    {
        // Instance initializers run after super(view), so getContext() already reaches the view
        // and the loading dialog is shown as soon as the handler is built.
        progressDialog = LoadingDialog.show(getContext(),R.layout.dialog_scale);
    }
    // 控制显示
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Message 1 carries a float scale in obj and shows it as a percentage of the fit
            // scale; message 2 dismisses the dialog. The no-argument Handler runs these on the
            // looper of the thread that built this object.
            switch (msg.what) {
                case 1:
                    // For example, obj 3.0 with a fit scale of 1.5 gives (int)(2.0 * 100), shown
                    // as 200%.
                    String text = (int)((float)msg.obj / getPage().getFitScale() * 100) + "%";
                    progressDialog.setMessage(text);
                    break;
                case 2:
                    progressDialog.dismiss();
                    break;
            }
        }


    };

    /**
     * 擦除
     *
     * @param view
     */
    public EraserTouchHandler(HandWriterView view) {
        super(view);
    }

    @Override
    public void onReset() {

    }


    @Override
    public void drawContent(Canvas canvas, Bitmap background) {
        canvas.drawBitmap(background, 0, 0, null);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        int action = event.getActionMasked();


        // A MOVE with no tracked pointer adopts pointer 0 after the same checks as DOWN, without
        // the read-only toast, and then continues into the MOVE branch below, so erasing starts at
        // once.
        if (action == MotionEvent.ACTION_MOVE && primaryPointer == -1) {
            if (getPage().locked) {
                return true;
            }

            if (view.isOnPalmShield(event)) {
                return true;
            }

            if (!acceptsEvent(event)) {
                return true;
            }

            primaryPointer = event.getPointerId(0);
            curX = startX = event.getX();
            curY = startY = event.getY();

        }
        if (action == MotionEvent.ACTION_DOWN) {
            if (getPage().locked) {
                view.toastIsReadonly();
                return true;
            }

            if (view.isOnPalmShield(event)) {
                return true;
            }

            if (!acceptsEvent(event)) {
                return true;
            }

            primaryPointer = event.getPointerId(0);
            secondaryPointer = -1;
            curX = startX = event.getX();
            curY = startY = event.getY();
            return true;
        }

        if (action == MotionEvent.ACTION_MOVE) {
            if (primaryPointer == -1) {
                return true;
            }


            int index1 = event.findPointerIndex(primaryPointer);
            if (index1 == -1) {
                return true;
            }
            curX = event.getX(index1);
            curY = event.getY(index1);
            // Start is reset to the current point, so the rectangle built below is a single point
            // that the inset grows into a square.
            startX = curX;
            startY = curY;

            int index2 = event.findPointerIndex(primaryPointer);
            float primaryX = event.getX(index2);
            float primaryY = event.getY(index2);

            // While a second pointer is down the gesture is a pinch, so nothing is erased.
            if (secondaryPointer != -1) {
                int secondaryIndex = event.findPointerIndex(secondaryPointer);
                if (secondaryIndex == -1) {
                    return true;
                }

                float secondaryX = event.getX(secondaryIndex);
                float secondaryY = event.getY(secondaryIndex);
                return true;
            }

            if(erasing){
                return true;
            }

            System.out.println("橡皮这边的擦除笔迹了");

            float zoomScale = view.getPage().getViewState().scale;
            float scale = view.getPage().getFitScale();

            eraseRect.set(startX, startY, curX, curY);
            eraseRect.sort();
            // A negative inset grows each side by 30: a touch at (100, 200) erases inside (70,
            // 170, 130, 230).
            eraseRect.inset(-30, -30);
            view.eraseStrokesIn(eraseRect);
            return true;
        }

        if (action == MotionEvent.ACTION_UP) {
                //使用handler关闭进度框
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }).start();
            // The listener fires only when the first pointer of the UP event is the tracked one;
            // the UP then reaches the final return false.
            if (primaryPointer == event.getPointerId(0)) {
                view.callOnStrokeFinishedListener();
            }
            primaryPointer = -1;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            secondaryPointer = -1;
            primaryPointer = -1;
            return true;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second pointer is recorded only in zoom mode, with a tracked primary pointer and
            // no secondary yet; otherwise it is ignored.
            if (view.isOnPalmShield(event)) {
                return true;
            }
            if (getPage().locked) {
                view.toastIsReadonly();
                return true;
            }

            if (!isZoom()) {
                return true;
            }

            if (primaryPointer == -1) {
                return true;
            }

            if (secondaryPointer != -1) {
                return true;
            }

            int index = event.getActionIndex();
            float x = event.getX(index);
            float y = event.getY(index);

            secondaryPointer = event.getPointerId(index);
            return true;
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            if (!isZoom()) {
                return true;
            }

            if (primaryPointer == -1) {
                return true;
            }

            int pointerId = event.getPointerId(event.getActionIndex());
            // Only lifting one of the two tracked pointers ends the pinch; any other lifted
            // pointer is ignored.
            if (primaryPointer == pointerId || secondaryPointer == pointerId) {
            } else {
                return true;
            }
            // With both cleared, the next MOVE adopts pointer 0 again through the check at the
            // top.
            secondaryPointer = -1;
            primaryPointer = -1;

            System.out.println("第三个手指抬起这边的局部渲染");

            // The render starts at the visible area, taken as the zoom tool's pan takes it.
            if (getPage().getBackground() != null) {
                RectF bounds = getPage().getBackground().getBounds();
                boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && SignConfig.enabled;
                // X is the view offset in the landscape SignConfig case or on a horizontal page,
                // otherwise the background's left edge capped at 0. Y is the background top in
                // that landscape case, the top capped at 0 on a horizontal page, otherwise the
                // view offset. For example, an upright page with bounds.left 20 gives renderX 0.
                renderX = landscape || getPage().isHorizontal() ? (int) getPage().getViewState().offsetX : Math.min((int) bounds.left, 0);
                renderY = landscape ? (int) bounds.top : getPage().isHorizontal() ? Math.min((int) bounds.top, 0) : (int) getPage().getViewState().offsetY;
            }
            // The scale is relative to the fit scale: a view scale of 3 with a fit scale of 1.5
            // renders at 2.
            view.parsePDFBitmap(renderX, renderY, view.getPage().getViewState().scale / view.getPage().getFitScale(), true);
            erasing = false;
            return true;
        }

        return false;
    }
}
