/*
 * Declares the common base for overlay views placed over a detected face in a video cell. Callers
 * feed it cell, viewport and face-box geometry plus identity and text. Subclasses turn that into
 * start and end coordinates, which the getters report back. Three layout flags are shared by every
 * subclass.
 */
package com.jalrovik.uisdk.face;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class FaceView extends RelativeLayout {

    /**
     * Set by callers. frontCamera is read by ScanNameplateFaceView to mirror the face box, and
     * moreCells with inSpeaker is read in NameplateFaceView.updateContentSize.
     */
    public boolean moreCells = false;
    public boolean inSpeaker = false;
    public boolean frontCamera = false;

    public FaceView(Context context) {
        super(context);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setCellSize(int cellWidth, int cellHeight);

    public abstract void updateContentSize();

    public abstract int getDefaultHeight();

    public abstract int getDefaultWidth();

    public abstract int getEndX();

    public abstract int getEndY();

    public abstract long getFaceId();

    public abstract long getParticipantId();

    public abstract int getStartX();

    public abstract int getStartY();

    public abstract int getViewWidth();

    /**
     * Subclasses compute startX, startY, endX and endY here and apply them as their bounds; the
     * getters return the result.
     */
    public abstract void setLayoutPosition(boolean changed, int l, int t, int r, int b);

    public abstract void setOffset(float mOffsetX, float mOffsetY);

    public abstract void setViewportSize(int mViewportWidth, int mViewportHeight);

    public abstract void setFaceId(long faceId);

    public abstract void setName(String name);

    public abstract void setParticipantId(long participantId);

    public abstract void setPosition(String position);

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isInSpeaker() {
        return inSpeaker;
    }

    public boolean isMoreCells() {
        return moreCells;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setInSpeaker(boolean inSpeaker) {
        this.inSpeaker = inSpeaker;
    }

    public void setMoreCells(boolean moreCells) {
        this.moreCells = moreCells;
    }
}
