package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;

/**
 * The frame a display lays its document viewer and overlay into.
 */
public interface IMainForm {
    void init();

    void init(String url);

    void setAttachedActivity(Activity att);

    void setCloseAttacthedActivity(boolean closeAttachedActivity);

    ViewGroup getmDocViewerLayout();

    void addDocView(DV_DocViewer docView);

    View getOverlayView();

    Context getContext();

    Activity getAttachedActivity();

    boolean getCloseAttachedActivity();

    RelativeLayout getContentView();
}
