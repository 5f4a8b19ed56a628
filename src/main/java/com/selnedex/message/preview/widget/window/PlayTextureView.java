/*
 * The picture of a play window. Where the view has no hardware layer to give it a surface (a
 * software-drawn window), it lends the player a surface texture of its own.
 */
package com.selnedex.message.preview.widget.window;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

public class PlayTextureView extends TextureView {
    private SurfaceTexture ownTexture;

    public PlayTextureView(Context context) {
        super(context);
    }

    public PlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The surface the player draws on. */
    public SurfaceTexture getPlaySurface() {
        SurfaceTexture texture = getSurfaceTexture();
        if (texture != null) {
            return texture;
        }
        if (ownTexture == null) {
            ownTexture = new SurfaceTexture(false);
        }
        return ownTexture;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ownTexture != null) {
            ownTexture.release();
            ownTexture = null;
        }
    }
}
