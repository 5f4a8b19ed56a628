// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): the video surface; without a decoder it shows a plain placeholder.
package com.valvirex.sdk.otf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class OpenGLTextureView extends View {
    private String sourceId;

    public OpenGLTextureView(Context context) {
        this(context, null);
    }

    public OpenGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stream this surface shows; null shows nothing. */
    public void setSourceID(String sourceId) {
        this.sourceId = sourceId;
        invalidate();
    }

    public String getSourceID() {
        return sourceId;
    }

    /** Draws the current frame. */
    public void requestRender() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // dark grey while a stream is bound, nothing otherwise
        if (sourceId != null) canvas.drawColor(Color.rgb(48, 48, 48));
    }
}
