package com.jalrovik.uisdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.valvirex.sdk.otf.OpenGLTextureView;
import com.valvirex.sdk.otf.VideoInfo;

/**
 * One participant's video in the call layout: the surface of the stream its layout info names,
 * with an optional frame around it (shown for the focused cell).
 */
public class VideoCell extends OpenGLTextureView {
    private final Paint frame = new Paint();
    private VideoInfo layoutInfo;
    private boolean rectVisible;
    private boolean largeScreen;

    public VideoCell(Context context) {
        this(context, null);
    }

    public VideoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.rgb(0x2E, 0x7D, 0xF6));
        frame.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setLayoutInfo(VideoInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
        setSourceID(layoutInfo == null ? null : layoutInfo.getDataSourceID());
    }

    public VideoInfo getLayoutInfo() {
        return layoutInfo;
    }

    public void setRectVisible(boolean rectVisible) {
        this.rectVisible = rectVisible;
        invalidate();
    }

    /** Whether the cell fills the screen (the main speaker) rather than a thumbnail. */
    public void setLargeScreen(boolean largeScreen) {
        this.largeScreen = largeScreen;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rectVisible) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), frame);
        }
    }
}
