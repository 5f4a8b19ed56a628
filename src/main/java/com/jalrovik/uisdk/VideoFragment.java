/*
 * Abstract base for the call's video screen. Subclasses supply the layout resource and bind their
 * views in initView. The host drives the display through the abstract update, layout and
 * visibility methods, and user actions flow back through the registered VideoEventListener. The
 * lifecycle inflates the subclass layout in onCreateView and hands the resulting view to initView
 * once it exists.
 */
package com.jalrovik.uisdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvirex.sdk.otf.RosterWrapper;
import com.valvirex.sdk.otf.VideoInfo;
import com.jalrovik.uisdk.annotation.MarkToolbar;
import com.jalrovik.uisdk.face.FaceView;
import com.jalrovik.uisdk.view.VideoCell;

import java.util.List;

public abstract class VideoFragment extends Fragment {
    /**
     * Host-side receiver of cell, full-screen, toolbar, progress and retry events, assigned
     * through setListener.
     */
    public VideoEventListener listener;
    public int index;
    public VideoInfo videoInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and a view that already has a parent cannot be added again.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after inflation, so subclasses can look up children of the layout named by
        // getLayoutResId.
        initView(view);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    public void setListener(VideoEventListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the video UI to its host. The two boolean methods let the host answer whether
     * a given cell may be swapped or dragged.
     */
    public interface VideoEventListener {
        void onCellClicked(VideoCell cell);                    //点击的小窗口

        void onFullScreenChanged(boolean isFullScreen);         //进入或离开全屏

        void onVideoCellGroupClicked(View view);
        void onSizeChanged(int width, int height);

        void onToolbarMark(MarkToolbar xyFaceMarkKeyFrameView, boolean isToScreen);

        void onProgress(long startTime, long endTime);

        void onRetry();

        boolean canSwapCell(VideoCell videoCell);

        boolean canDragCell(VideoCell videoCell);
    }

    /**
     * Called from onViewCreated with the inflated root view, before the host sees any of the
     * fragment's views.
     */
    abstract public void initView(View view);

    abstract public int getLayoutResId();

    public abstract void updateVideoList(List<VideoInfo> videoInfoLis, boolean isScreenSharing);

    abstract public void updateAudioVideoState(boolean isVoice, boolean isVideo);

    abstract public void updateParticipantName(String name, boolean isScreenSharing);

    abstract public void showMessage(String msg);

    abstract public void releaseVideo();

    public abstract void setLayoutMode(int mode);

    public abstract void setScreenSharing(boolean isScreenShare);

    public abstract void clearVideoCells();

    public abstract void resetVideoLayout();

    public abstract void setRosterVisible(boolean visible);

    public abstract void updateRoster(RosterWrapper rosterWrapper);

    public abstract void setSpeakerEnabled(boolean enabled);

    public abstract void setRecording(boolean recording);

    public abstract int getVideoCellCount();

    public abstract void showVideoInfo(VideoInfo videoInfo);

    public abstract int getVideoCount();

    public abstract VideoInfo getCurrentVideoInfo();

    public abstract void showFaces(List<FaceView> positions);

    public abstract void hideControls();
}
