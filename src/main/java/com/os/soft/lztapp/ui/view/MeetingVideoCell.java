package com.os.soft.lztapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valvirex.sdk.otf.OpenGLTextureView;
import com.valvirex.sdk.otf.VideoInfo;

/**
 * The video surface of one meeting cell: shows the stream of the VideoInfo it is given.
 */
public class MeetingVideoCell extends OpenGLTextureView {
    private VideoInfo videoInfo;

    public MeetingVideoCell(Context context) {
        super(context);
    }

    public MeetingVideoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        setSourceID(videoInfo.getDataSourceID());
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
