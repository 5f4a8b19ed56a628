package com.nj.wellsign.young.verticalScreen.hq.doc;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Event;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Page;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_PointF;

/**
 * One page as the viewer shows it, with conversions between its view and document coordinates.
 */
public interface IDV_PageView {
    boolean docToPageViewPoint(PointF point);

    boolean docToPageViewPoint(DM_PointF point);

    boolean docToPageViewRect(RectF rect);

    float docToPageViewThickness(float thickness);

    boolean docViewerToPageViewPoint(PointF point);

    boolean docViewerToPageViewRect(RectF rect);

    Matrix getDisplayMatrix();

    int getHeight();

    DM_Page getPage();

    int getPageIndex();

    int getWidth();

    void invalidate(Rect rect);

    void invalidateF(RectF rect);

    void invalidateForModify(Rect rect,boolean all, boolean invalidate,DM_Event.ICallback clbk);

    void invalidateForModifyF(RectF rect,boolean all, boolean invalidate,DM_Event.ICallback clbk);

    boolean isVisible();

    boolean pageViewToDocPoint(PointF point);

    boolean pageViewToDocPoint(DM_PointF point);

    boolean pageViewToDocRect(RectF rect);

    float pageViewToDocThickness(float thickness);

    boolean pageViewToDocViewerPoint(PointF point);

    boolean pageViewToDocViewerRect(RectF rect);
}
