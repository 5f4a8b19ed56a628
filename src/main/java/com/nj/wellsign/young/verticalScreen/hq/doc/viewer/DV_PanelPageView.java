/*
 * Renders one page inside a scrolling container by cutting the page view into square tiles of
 * PATCH_SIZE pixels, each drawn by an asynchronous DV_DrawPageTask queued on mDocOpt. _layout
 * finds the tiles that cover the visible area and swaps the live tile and task maps into reuse
 * maps. addPatchTasks then keeps matching bitmaps or pending tasks and queues new tasks for the
 * rest, and _layout recycles or cancels whatever was left over. Drawing falls back from current
 * tiles to backup tiles from an earlier zoom (mBakPatchs), then to a low-resolution back image of
 * the whole page, then to a flat colour. Zoom, edits, scrolling and day/night changes each end in
 * a _layout call, and replaced bitmaps go back to the mDocOpt pool.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Event;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Page;

import java.util.ArrayList;

class DV_PanelPageView extends DV_PageView {
    /**
     * Pending back-image render. Its callback clears this only when it is still the latest task,
     * so a non-null value means a render is in flight and updateBackImage(false) will not queue
     * another.
     */
    private DV_Task mBackImageTask;
    /**
     * Patch view size the backup tiles were rendered at. drawBakPatches divides it by the current
     * patch size to map between the two tile grids.
     */
    private Point mBakPatchViewSize;
    /**
     * Tiles kept from an earlier patch view size, keyed by their rect in that older grid. They are
     * shown while tiles for the new size are still rendering.
     */
    private DV_HashMap<DV_Rect, DV_Bitmap> mBakPatchs;
    /**
     * Only ever canceled and cleared, in releaseResources.
     */
    private DV_Task mContentRectTask;
    /**
     * Returned by getPage and handed to layout callbacks; isLoaded needs it non-null.
     */
    private DM_Page mDmPage;
    private DV_Task mLoadPageTask;
    /**
     * When set, setPage re-lays out this view instead of asking the container for a layout.
     */
    private DV_PanelPageView mParentView;

    /**
     * The backup size starts at zero and the backup map starts empty, so drawBakPatches draws
     * nothing until removeDirtyPatchAndTasks or onSettleForScale fills them.
     */
    public DV_PanelPageView(DV_DocViewer viewer, DV_DocOpt opt, DV_PageContainer container, DV_Document document) {
        super(viewer, opt, container, document);
        this.mTypeset = 1;
        this.mBakPatchViewSize = new Point();
        this.mBakPatchs = new DV_HashMap<>(8);
    }

    // Patches are 512x512 tiles of the page view; rows are walked bottom-up.
    private void addPatchTasks(int topRow, int bottomRow, int leftCol, int rightCol, final boolean batchInvalidate, boolean highPriority, final DM_Event.ICallback callback) {
        DrawCallback invalidateCallback;
        DrawCallback resultCallback;
        // In batch mode one shared callback repaints the whole block of tiles once, after the last
        // attached task finishes, instead of each tile repainting itself. For columns 0–1 of row
        // 0, the area is (0, 0, min(2·PATCH_SIZE, width), min(PATCH_SIZE, height)).
        if (batchInvalidate) {
            final Rect area = new Rect(leftCol * DV_Constants.PATCH_SIZE, topRow * DV_Constants.PATCH_SIZE, Math.min((rightCol + 1) * DV_Constants.PATCH_SIZE, this.mPatchViewSize.x), Math.min((bottomRow + 1) * DV_Constants.PATCH_SIZE, this.mPatchViewSize.y));
            invalidateCallback = new DrawCallback() {
                @Override
                public void result(DV_Task task) {
                    DV_DrawPageTask drawTask = (DV_DrawPageTask) task;
                    // No repaint while the container auto-scrolls.
                    if (DV_PanelPageView.this.mContainer.isAutoScrolling()) {
                        return;
                    }
                    // A null task comes from the direct call after the loop, when no task was
                    // attached. Otherwise the repaint happens only if this view still shows the
                    // page the task rendered.
                    if (drawTask == null || drawTask.mPageIndex == DV_PanelPageView.this.mPageIndex) {
                        DV_PanelPageView.this.invalidate(area);
                    }
                }
            };
        } else {
            invalidateCallback = null;
        }
        if (callback != null) {
            // Reports success with the current page once every tile task that retained this
            // callback has finished.
            resultCallback = new DrawCallback() {
                @Override
                public void result(DV_Task task) {
                    callback.result(null, true, DV_PanelPageView.this.mDmPage);
                }
            };
        } else {
            resultCallback = null;
        }
        // Each attach is paired with retain(), and each finished task calls release(). A shared
        // callback therefore runs exactly once, when its count drops back to zero.
        for (int row = bottomRow; row >= topRow; row--) {
            for (int col = leftCol; col <= rightCol; col++) {
                Rect patchRect = new Rect(col * DV_Constants.PATCH_SIZE, row * DV_Constants.PATCH_SIZE, Math.min((col + 1) * DV_Constants.PATCH_SIZE, this.mPatchViewSize.x), Math.min((row + 1) * DV_Constants.PATCH_SIZE, this.mPatchViewSize.y));
                // A tile is empty when its column or row starts at or past the patch view edge.
                // For example, a draw area whose right edge lies exactly on a tile boundary gives
                // an endCol that starts at the width.
                if (patchRect.width() != 0 && patchRect.height() != 0) {
                    // stv_dvrect is a shared scratch key used only for lookups. Entries are stored
                    // under a new DV_Rect, because the scratch key is overwritten on every
                    // iteration.
                    stv_dvrect.set(patchRect);
                    DV_Bitmap reusedBitmap = this.mReusePatchs.get(stv_dvrect);
                    // A bitmap from the previous layout is moved into the live map. If it is
                    // clean, no redraw is needed. If it is dirty, it stays on screen while the
                    // code below queues a redraw.
                    if (reusedBitmap != null) {
                        this.mPatchs.put(new DV_Rect(patchRect), reusedBitmap);
                        this.mReusePatchs.remove(stv_dvrect);
                        if (!reusedBitmap.mIsDirty) {
                            continue;
                        }
                    }
                    DV_DrawPageTask reusedTask = this.mReusePatchTasks.get(stv_dvrect);
                    // A clean pending task is kept and only receives this call's callbacks. A
                    // dirty one is left in the reuse map, so _layout cancels it after this method
                    // returns.
                    if (reusedTask != null && !reusedTask.isDirty()) {
                        this.mPatchTasks.put(new DV_Rect(patchRect), reusedTask);
                        this.mReusePatchTasks.remove(stv_dvrect);
                        if (invalidateCallback != null) {
                            reusedTask.attachCallback(invalidateCallback);
                            invalidateCallback.retain();
                        }
                        if (resultCallback != null) {
                            reusedTask.attachCallback(resultCallback);
                            resultCallback.retain();
                        }
                        continue;
                    }
                    // Renders patchRect at the full patch view size. The size Point is copied, so
                    // a later change to mPatchViewSize does not alter what this task reports back.
                    DV_DrawPageTask drawTask = new DV_DrawPageTask(this.mDocOpt, this.mDocument, this.mPageIndex, this.mContainer.getReadingStatus().mLayout, 0, 0, patchRect, new Point(this.mPatchViewSize), 4, this.mContainer.getDaynightMode(), new DV_Task.ICallBack() {
                        @Override
                        public void result(DV_Task task) {
                            DV_DrawPageTask finishedTask = (DV_DrawPageTask) task;
                            ArrayList<DV_Task.ICallBack> attachedCallbacks = finishedTask.mAttachedCallbacks;
                            // Releases each attached shared callback and runs it when its count
                            // reaches zero. This happens before the page and success checks, so
                            // batch callbacks still fire for failed or stale tiles.
                            if (attachedCallbacks != null) {
                                for (DV_Task.ICallBack attached : attachedCallbacks) {
                                    DrawCallback drawCallback = (DrawCallback) attached;
                                    drawCallback.release();
                                    if (drawCallback.getRefCount() == 0) {
                                        attached.result(finishedTask);
                                    }
                                }
                            }
                            // A result for a different page, which happens when this view was
                            // reassigned while the task ran, is discarded and its bitmap is
                            // recycled at the end.
                            if (DV_PanelPageView.this.mPageIndex == finishedTask.mPageIndex) {
                                DV_PageView.stv_dvrect.set(finishedTask.mBmpArea);
                                // The map entry is removed only if it still holds this exact task
                                // at the current size. A newer task queued for the same tile stays
                                // registered.
                                if (finishedTask.mViewSize.x == DV_PanelPageView.this.mPatchViewSize.x && DV_PanelPageView.this.mPatchTasks.get(DV_PageView.stv_dvrect) == finishedTask) {
                                    DV_PanelPageView.this.mPatchTasks.remove(DV_PageView.stv_dvrect);
                                }
                                if (finishedTask.exeSuccess() && !finishedTask.isCanceled()) {
                                    // A result at the current size replaces the tile's bitmap, and
                                    // an older bitmap for that tile (for example a dirty one) is
                                    // recycled first.
                                    if (finishedTask.mViewSize.x == DV_PanelPageView.this.mPatchViewSize.x) {
                                        DV_Rect bmpRect = new DV_Rect(finishedTask.mBmpArea);
                                        DV_Bitmap oldBitmap = DV_PanelPageView.this.mPatchs.get(bmpRect);
                                        if (oldBitmap != null) {
                                            DV_PanelPageView.this.mDocOpt.getPool().recyclePatchBitmap(oldBitmap.mBitmap);
                                            DV_PanelPageView.this.mPatchs.remove(bmpRect);
                                        }
                                        DV_PanelPageView.this.mPatchs.put(bmpRect, new DV_Bitmap(finishedTask.mBmp));
                                        // In batch mode the shared callback does the repaint.
                                        // During auto-scroll no repaint happens.
                                        if (batchInvalidate || DV_PanelPageView.this.mContainer.isAutoScrolling()) {
                                            return;
                                        }
                                        DV_PanelPageView.this.invalidate(finishedTask.mBmpArea);
                                        return;
                                    } else if (finishedTask.mViewSize.x == DV_PanelPageView.this.mBakPatchViewSize.x) {
                                        DV_PanelPageView.this.mBakPatchs.put(new DV_Rect(finishedTask.mBmpArea), new DV_Bitmap(finishedTask.mBmp));
                                        if (batchInvalidate || DV_PanelPageView.this.mContainer.isAutoScrolling()) {
                                            return;
                                        }
                                        DV_PanelPageView.this.invalidate(finishedTask.mBmpArea);
                                        return;
                                    }
                                }
                            }
                            // Failed, canceled, other-page or wrong-size results give their bitmap
                            // back to the pool.
                            if (finishedTask.mBmp != null) {
                                DV_PanelPageView.this.mDocOpt.getPool().recyclePatchBitmap(finishedTask.mBmp);
                            }
                        }
                    });
                    if (reusedTask != null) {
                        // The dirty task being replaced passes its callbacks on to the new task,
                        // so waiters from the earlier layout are still notified.
                        reusedTask.deliverCallbacks(drawTask);
                    }
                    if (invalidateCallback != null) {
                        drawTask.attachCallback(invalidateCallback);
                        invalidateCallback.retain();
                    }
                    if (resultCallback != null) {
                        drawTask.attachCallback(resultCallback);
                        resultCallback.retain();
                    }
                    if (highPriority) {
                        drawTask.setPriority(6);
                    }
                    this.mDocOpt.addTask(drawTask);
                    // Registered so that the next layout can reuse it and removeDirtyPatchAndTasks
                    // can mark it dirty.
                    this.mPatchTasks.put(new DV_Rect(patchRect), drawTask);
                }
            }
        }
        // When every tile was a clean reused bitmap, nothing retained the callbacks. They are run
        // here directly so callers are still notified.
        if (invalidateCallback != null && invalidateCallback.getRefCount() == 0) {
            invalidateCallback.result(null);
        }
        if (resultCallback == null || resultCallback.getRefCount() != 0) {
            return;
        }
        resultCallback.result(null);
    }

    /**
     * drawArea is in current patch coordinates. Returns false only when there are no backup tiles,
     * which tells drawPage_New to use the back image or the fill colour instead.
     */
    private boolean drawBakPatches(Canvas canvas, Point viewSize, RectF drawArea, float scale) {
        if (this.mBakPatchs.size() == 0) {
            return false;
        }
        // Maps current patch coordinates into the backup grid. With a backup width of 1000 and a
        // current width of 2000, bakScale is 0.5, so a draw area of (0, 0, 600, 600) becomes (0,
        // 0, 300, 300).
        float bakScale = (float) this.mBakPatchViewSize.x / viewSize.x;
        stv_bak_drawarea.set(drawArea);
        scaleRect(stv_bak_drawarea, bakScale);
        RectF bakDrawArea = stv_bak_drawarea;
        int startCol = (int) (bakDrawArea.left / DV_Constants.PATCH_SIZE);
        int endCol = (int) (bakDrawArea.right / DV_Constants.PATCH_SIZE);
        int row = (int) (bakDrawArea.top / DV_Constants.PATCH_SIZE);
        int endRow = (int) (bakDrawArea.bottom / DV_Constants.PATCH_SIZE);
        while (row <= endRow) {
            int col = startCol;
            while (col <= endCol) {
                stv_dvrect.set(col * DV_Constants.PATCH_SIZE, row * DV_Constants.PATCH_SIZE, Math.min((col + 1) * DV_Constants.PATCH_SIZE, this.mBakPatchViewSize.x), Math.min((row + 1) * DV_Constants.PATCH_SIZE, this.mBakPatchViewSize.y));
                if (stv_dvrect.width() != 0 && stv_dvrect.height() != 0) {
                    stv_bak_srcarea.set(stv_dvrect.mRect);
                    stv_bak_dstarea.set(stv_dvrect.mRect);
                    DV_Bitmap bitmap = this.mBakPatchs.get(stv_dvrect);
                    if (bitmap != null) {
                        // The source is the visible part of the backup tile, in that tile's own
                        // pixels. The destination is divided by bakScale·scale to return from
                        // backup coordinates to view coordinates.
                        stv_bak_srcarea.intersect(stv_bak_drawarea);
                        stv_bak_srcarea.offset(-stv_bak_dstarea.left, -stv_bak_dstarea.top);
                        stv_bak_dstarea.intersect(stv_bak_drawarea);
                        scaleRect(stv_bak_dstarea, 1.0f / (bakScale * scale));
                        stv_bak_srcarea.round(stv_srcrect);
                        stv_bak_dstarea.round(stv_dstrect);
                        canvas.drawBitmap(bitmap.mBitmap, stv_srcrect, stv_dstrect, this.mPaint);
                    } else if (this.mBackImage != null) {
                        stv_bak_dstarea.intersect(stv_bak_drawarea);
                        float width = (float) this.mBackImage.getWidth() / this.mBakPatchViewSize.x;
                        float height = (float) this.mBackImage.getHeight() / this.mBakPatchViewSize.y;
                        RectF srcArea = stv_bak_srcarea;
                        RectF dstArea = stv_bak_dstarea;
                        srcArea.set(dstArea.left * width, dstArea.top * height, dstArea.right * width, dstArea.bottom * height);
                        scaleRect(stv_bak_dstarea, 1.0f / (bakScale * scale));
                        stv_bak_srcarea.round(stv_srcrect);
                        stv_bak_dstarea.round(stv_dstrect);
                        canvas.drawBitmap(this.mBackImage, stv_srcrect, stv_dstrect, this.mPaint);
                    } else {
                        this.mPaint.setColor(Color.WHITE);
                        stv_bak_dstarea.intersect(stv_bak_drawarea);
                        scaleRect(stv_bak_dstarea, 1.0f / (bakScale * scale));
                        stv_bak_dstarea.round(stv_dstrect);
                        canvas.drawRect(stv_dstrect, this.mPaint);
                    }
                }
                col++;
            }
            row++;
        }
        // Returns true even if some tiles were only filled white.
        return true;
    }

    /**
     * rect is in page view pixels and is scaled into the patch grid. With a view width of 1000 and
     * a patch width of 2000, the scale is 2, so a left edge of 300 falls in the column holding
     * patch x 600.
     */
    private void removeDirtyPatchAndTasks(Rect rect) {
        float scale = (float) this.mPatchViewSize.x / this.mRect.width();
        int startCol = (int) ((rect.left * scale) / DV_Constants.PATCH_SIZE);
        int endCol = (int) ((rect.right * scale) / DV_Constants.PATCH_SIZE);
        int row = (int) ((rect.top * scale) / DV_Constants.PATCH_SIZE);
        int endRow = (int) ((rect.bottom * scale) / DV_Constants.PATCH_SIZE);
        // The backup size is made equal to the current size, so drawBakPatches maps any backup
        // tiles one to one onto the current grid.
        this.mBakPatchViewSize.set(this.mPatchViewSize.x, this.mPatchViewSize.y);
        while (row <= endRow) {
            int col = startCol;
            while (col <= endCol) {
                Rect patchRect = new Rect(col * DV_Constants.PATCH_SIZE, row * DV_Constants.PATCH_SIZE, Math.min((col + 1) * DV_Constants.PATCH_SIZE, this.mPatchViewSize.x), Math.min((row + 1) * DV_Constants.PATCH_SIZE, this.mPatchViewSize.y));
                if (patchRect.width() != 0 && patchRect.height() != 0) {
                    stv_dvrect.set(patchRect);
                    DV_Bitmap bitmap = this.mPatchs.get(stv_dvrect);
                    if (bitmap != null) {
                        // Dirty bitmaps stay visible until they are replaced. addPatchTasks queues
                        // a redraw for them and will not reuse a dirty task.
                        bitmap.mIsDirty = true;
                    }
                    DV_DrawPageTask task = this.mPatchTasks.get(stv_dvrect);
                    if (task != null) {
                        task.setDirty(true);
                    }
                }
                col++;
            }
            row++;
        }
    }

    /**
     * Scales the rectangle in place about the origin, so offsets scale together with sizes.
     */
    private void scaleRect(RectF rectF, float scale) {
        rectF.left *= scale;
        rectF.top *= scale;
        rectF.right *= scale;
        rectF.bottom *= scale;
    }

    /**
     * Renders the whole page into a BACKIMAGE_SIZE bitmap that serves as a blurry fallback. It
     * runs only when no image exists and none is pending, or when reRender forces it.
     */
    private void updateBackImage(final boolean reRender) {
        if ((this.mBackImage == null && this.mBackImageTask == null) || reRender) {
            DV_Task backImageTask = new DV_DrawPageTask(this.mDocOpt, this.mDocument, this.mPageIndex, this.mContainer.getReadingStatus().mLayout, 0, 0, new Rect(0, 0, DV_Constants.BACKIMAGE_SIZE.x, DV_Constants.BACKIMAGE_SIZE.y), DV_Constants.BACKIMAGE_SIZE, 2, this.mContainer.getDaynightMode(), new DV_Task.ICallBack() {
                @Override
                public void result(DV_Task task) {
                    // Handwriting is reloaded on every completion, including failed or stale ones.
                    DV_PanelPageView.this.mContainer.reloadHandwrites(DV_PanelPageView.this.getPageIndex());
                    DV_DrawPageTask drawTask = (DV_DrawPageTask) task;
                    if (DV_PanelPageView.this.mPageIndex == drawTask.mPageIndex) {
                        if (DV_PanelPageView.this.mBackImageTask == task) {
                            DV_PanelPageView.this.mBackImageTask = null;
                        }
                        if (drawTask.exeSuccess() && !drawTask.isCanceled()) {
                            // A successful render replaces the previous image, which goes back to
                            // the pool.
                            if (DV_PanelPageView.this.mBackImage != null) {
                                DV_PanelPageView.this.mDocOpt.getPool().recycleBackBitmap(DV_PanelPageView.this.mBackImage);
                            }
                            DV_PanelPageView.this.mBackImage = drawTask.mBmp;
                            // With reRender, the caller lays out tiles itself. Otherwise a first
                            // image triggers a tile layout and a repaint of the whole view (null
                            // rect).
                            if (reRender || DV_PanelPageView.this.mContainer.isAutoScrolling()) {
                                return;
                            }
                            DV_PanelPageView.this.onSettleForScroll();
                            DV_PanelPageView.this.invalidate((Rect) null);
                            return;
                        }
                    }
                    // A failed, canceled or other-page render recycles its bitmap.
                    if (drawTask.mBmp != null) {
                        DV_PanelPageView.this.mDocOpt.getPool().recycleBackBitmap(drawTask.mBmp);
                    }
                }
            });
            backImageTask.setPriority(4);
            this.mDocOpt.addTask(backImageTask);
            this.mBackImageTask = backImageTask;
        }
    }

    @Override
    public void _layout(int left, int top, int right, int bottom, boolean batchInvalidate, boolean highPriority, DM_Event.ICallback callback) {
        // The rect is stored before any early return, so measure and draw see the new position
        // even when no tiles are requested.
        this.mRect.set(left, top, right, bottom);
        // Blank pages, and auto-scrolling when ST_FOR_AUTOSCROLL is set, request no tiles and
        // report failure to the caller.
        if (this.mIsBlank || (DV_Constants.ST_FOR_AUTOSCROLL && this.mContainer.isAutoScrolling())) {
            if (callback != null) {
                callback.result(null, false, null);
            }
        } else {
            getDrawArea(stv_drawarea);
            if (stv_drawarea.width() != 0.0f && stv_drawarea.height() != 0.0f) {
                // Converts view pixels into patch pixels. With a view width of 1000, a patch width
                // of 1500 and a visible right edge of 800, endCol is 1200 / PATCH_SIZE.
                float scale = (float) this.mPatchViewSize.x / this.mRect.width();
                int startCol = (int) ((stv_drawarea.left * scale) / DV_Constants.PATCH_SIZE);
                int endCol = (int) ((stv_drawarea.right * scale) / DV_Constants.PATCH_SIZE);
                int startRow = (int) ((stv_drawarea.top * scale) / DV_Constants.PATCH_SIZE);
                int endRow = (int) ((stv_drawarea.bottom * scale) / DV_Constants.PATCH_SIZE);
                // Current patches become reuse candidates for the new layout.
                DV_HashMap<DV_Rect, DV_Bitmap> oldPatchs = this.mPatchs;
                this.mPatchs = this.mReusePatchs;
                this.mReusePatchs = oldPatchs;
                DV_HashMap<DV_Rect, DV_DrawPageTask> oldPatchTasks = this.mPatchTasks;
                this.mPatchTasks = this.mReusePatchTasks;
                this.mReusePatchTasks = oldPatchTasks;
                addPatchTasks(startRow, endRow, startCol, endCol, batchInvalidate, highPriority, callback);
                // Runs after addPatchTasks, which has taken every tile still needed out of the
                // reuse maps. What is left is off-screen: its bitmaps are recycled and its tasks
                // canceled.
                for (DV_Bitmap bitmap : this.mReusePatchs.values()) {
                    this.mDocOpt.getPool().recyclePatchBitmap(bitmap.mBitmap);
                }
                this.mReusePatchs.clear();
                for (DV_Task task : this.mReusePatchTasks.values()) {
                    this.mDocOpt.cancelTask(task);
                }
                this.mReusePatchTasks.clear();
            } else {
                // With nothing visible, all tiles and tasks are dropped.
                removeAllPatchTasks();
                removeAllPatchImages();
                if (callback != null) {
                    callback.result(null, false, null);
                }
            }
        }
    }

    @Override
    public float calculateMatchScale() {
        int layout = this.mContainer.getReadingStatus().mLayout;
        // Fits the page width to the container, for example 1080 / 540 = 2.0.
        return this.mContainer.getWidth() / this.mPageSize.x;
    }

    @Override
    public Point calculateMatchSize() {
        // Page size at fit-to-width scale, truncated to whole pixels.
        return new Point((int) (this.mPageSize.x * this.mMatchScale), (int) (this.mPageSize.y * this.mMatchScale));
    }

    /**
     * Does nothing here; tiles are released through the removeAll… methods.
     */
    @Override
    public void clearPatchs() {
    }

    @Override
    public void drawPage(Canvas canvas) {
        drawPage_New(canvas);
    }

    public void drawPage_New(Canvas canvas) {
        // The visible area is the container bounds intersected with the page rect. It is shifted
        // into page-local coordinates and then clipped to the canvas clip bounds, and drawing
        // returns early when either intersection is empty.
        stv_drawarea.set(0.0f, 0.0f, this.mContainer.getWidth(), this.mContainer.getHeight());
        if (stv_drawarea.intersect(this.mRect.left, this.mRect.top, this.mRect.right, this.mRect.bottom)) {
            stv_drawarea.offset(-this.mRect.left, -this.mRect.top);
            canvas.getClipBounds(stv_cliprect);
        } else {
            return;
        }
        if (!stv_drawarea.intersect(stv_cliprect.left, stv_cliprect.top, stv_cliprect.right, stv_cliprect.bottom)) {
            return;
        }
        // From here on, the area is in patch coordinates. While a pinch zoom has not settled, the
        // patch size differs from the view size, so tiles are drawn stretched.
        float scale = (float) this.mPatchViewSize.x / this.mRect.width();
        scaleRect(stv_drawarea, scale);
        int startCol = (int) (stv_drawarea.left / DV_Constants.PATCH_SIZE);
        int endCol = (int) (stv_drawarea.right / DV_Constants.PATCH_SIZE);
        int row = (int) (stv_drawarea.top / DV_Constants.PATCH_SIZE);
        int endRow = (int) (stv_drawarea.bottom / DV_Constants.PATCH_SIZE);
        while (row <= endRow) {
            int col = startCol;
            while (col <= endCol) {
                stv_dvrect.set(col * DV_Constants.PATCH_SIZE, row * DV_Constants.PATCH_SIZE, Math.min((col + 1) * DV_Constants.PATCH_SIZE, this.mPatchViewSize.x), Math.min((row + 1) * DV_Constants.PATCH_SIZE, this.mPatchViewSize.y));
                if (stv_dvrect.width() != 0 && stv_dvrect.height() != 0) {
                    stv_srcarea.set(stv_dvrect.mRect);
                    stv_dstarea.set(stv_dvrect.mRect);
                    // Fallback order for each tile: current tile, backup tiles, back image, then
                    // BACK_COLOR.
                    DV_Bitmap bitmap = this.mPatchs.get(stv_dvrect);
                    if (bitmap != null) {
                        // The source is the visible part of the tile in its own pixels, and the
                        // destination is the same region scaled back to view pixels. With scale 2
                        // and a visible patch x of 100, column 0 is read from bitmap x 100 and
                        // drawn at view x 50.
                        stv_srcarea.intersect(stv_drawarea);
                        stv_srcarea.offset(-stv_dstarea.left, -stv_dstarea.top);
                        stv_dstarea.intersect(stv_drawarea);
                        scaleRect(stv_dstarea, 1.0f / scale);
                        stv_srcarea.round(stv_srcrect);
                        stv_dstarea.round(stv_dstrect);
                        canvas.drawBitmap(bitmap.mBitmap, stv_srcrect, stv_dstrect, this.mPaint);
                    } else if (!drawBakPatches(canvas, this.mPatchViewSize, stv_dstarea, scale)) {
                        if (this.mBackImage == null) {
                            this.mPaint.setColor(DV_Constants.BACK_COLOR);
                            stv_dstarea.intersect(stv_drawarea);
                            scaleRect(stv_dstarea, 1.0f / scale);
                            stv_dstarea.round(stv_dstrect);
                            canvas.drawRect(stv_dstrect, this.mPaint);
                        } else {
                            stv_dstarea.intersect(stv_drawarea);
                            // The back image maps patch coordinates proportionally, using the
                            // ratio of image size to patch view size.
                            float width = (float) this.mBackImage.getWidth() / this.mPatchViewSize.x;
                            float height = (float) this.mBackImage.getHeight() / this.mPatchViewSize.y;
                            RectF srcArea = stv_srcarea;
                            RectF dstArea = stv_dstarea;
                            srcArea.set(dstArea.left * width, dstArea.top * height, dstArea.right * width, dstArea.bottom * height);
                            scaleRect(stv_dstarea, 1.0f / scale);
                            stv_srcarea.round(stv_srcrect);
                            stv_dstarea.round(stv_dstrect);
                            canvas.drawBitmap(this.mBackImage, stv_srcrect, stv_dstrect, this.mPaint);
                        }
                    }
                }
                col++;
            }
            row++;
        }
        // Controls are drawn on top once all tiles are painted.
        this.mDocViewer.onDrawEventForControls(this, canvas);
    }

    /**
     * Alternative renderer that merges current and backup tiles into one temporary map and draws
     * them at a single size.
     */
    public void drawPage_Old(Canvas canvas) {
        stv_drawarea.set(0.0f, 0.0f, this.mContainer.getWidth(), this.mContainer.getHeight());
        if (stv_drawarea.intersect(this.mRect.left, this.mRect.top, this.mRect.right, this.mRect.bottom)) {
            stv_drawarea.offset(-this.mRect.left, -this.mRect.top);
            canvas.getClipBounds(stv_cliprect);
        } else {
            return;
        }
        if (!stv_drawarea.intersect(stv_cliprect.left, stv_cliprect.top, stv_cliprect.right, stv_cliprect.bottom)) {
            return;
        }
        DV_HashMap<DV_Rect, DV_Bitmap> patches = new DV_HashMap<>(8);
        Point point = this.mPatchViewSize;
        // When both sets share a size they are merged; on equal keys, the backup entry wins
        // because it is added last. Otherwise backup tiles are preferred at their own size, and
        // current tiles are used only if there is no backup.
        if (point.x == this.mBakPatchViewSize.x) {
            patches.putAll(this.mPatchs);
            patches.putAll(this.mBakPatchs);
            point = this.mPatchViewSize;
        } else if (this.mBakPatchs.size() > 0) {
            patches.putAll(this.mBakPatchs);
            point = this.mBakPatchViewSize;
        } else {
            patches.putAll(this.mPatchs);
        }
        // When the chosen size equals the on-screen width, tile coordinates are view coordinates
        // and no scaling is applied.
        if (point.x == this.mRect.width()) {
            int startCol = (int) (stv_drawarea.left / DV_Constants.PATCH_SIZE);
            int endCol = (int) (stv_drawarea.right / DV_Constants.PATCH_SIZE);
            int row = (int) (stv_drawarea.top / DV_Constants.PATCH_SIZE);
            int endRow = (int) (stv_drawarea.bottom / DV_Constants.PATCH_SIZE);
            while (row <= endRow) {
                int col = startCol;
                while (col <= endCol) {
                    stv_dvrect.set(col * DV_Constants.PATCH_SIZE, row * DV_Constants.PATCH_SIZE, Math.min((col + 1) * DV_Constants.PATCH_SIZE, this.mRect.width()), Math.min((row + 1) * DV_Constants.PATCH_SIZE, this.mRect.height()));
                    if (stv_dvrect.width() != 0 && stv_dvrect.height() != 0) {
                        stv_srcarea.set(stv_dvrect.mRect);
                        stv_dstarea.set(stv_dvrect.mRect);
                        DV_Bitmap bitmap = patches.get(stv_dvrect);
                        if (bitmap != null) {
                            stv_srcarea.intersect(stv_drawarea);
                            stv_srcarea.offset(-stv_dstarea.left, -stv_dstarea.top);
                            stv_dstarea.intersect(stv_drawarea);
                            stv_srcarea.round(stv_srcrect);
                            stv_dstarea.round(stv_dstrect);
                            canvas.drawBitmap(bitmap.mBitmap, stv_srcrect, stv_dstrect, this.mPaint);
                        } else if (this.mBackImage == null) {
                            this.mPaint.setColor(Color.WHITE);
                            stv_dstarea.intersect(stv_drawarea);
                            stv_dstarea.round(stv_dstrect);
                            canvas.drawRect(stv_dstrect, this.mPaint);
                        } else {
                            stv_dstarea.intersect(stv_drawarea);
                            float width = (float) this.mBackImage.getWidth() / this.mRect.width();
                            float height = (float) this.mBackImage.getHeight() / this.mRect.height();
                            RectF srcArea = stv_srcarea;
                            RectF dstArea = stv_dstarea;
                            srcArea.set(dstArea.left * width, dstArea.top * height, dstArea.right * width, dstArea.bottom * height);
                            stv_srcarea.round(stv_srcrect);
                            stv_dstarea.round(stv_dstrect);
                            canvas.drawBitmap(this.mBackImage, stv_srcrect, stv_dstrect, this.mPaint);
                        }
                    }
                    col++;
                }
                row++;
            }
        } else {
            // Otherwise the same scaling is used as in drawPage_New, based on the chosen size.
            float scale = (float) point.x / this.mRect.width();
            scaleRect(stv_drawarea, scale);
            int startCol = (int) (stv_drawarea.left / DV_Constants.PATCH_SIZE);
            int endCol = (int) (stv_drawarea.right / DV_Constants.PATCH_SIZE);
            int row = (int) (stv_drawarea.top / DV_Constants.PATCH_SIZE);
            int endRow = (int) (stv_drawarea.bottom / DV_Constants.PATCH_SIZE);
            while (row <= endRow) {
                int col = startCol;
                while (col <= endCol) {
                    stv_dvrect.set(col * DV_Constants.PATCH_SIZE, row * DV_Constants.PATCH_SIZE, Math.min((col + 1) * DV_Constants.PATCH_SIZE, point.x), Math.min((row + 1) * DV_Constants.PATCH_SIZE, point.y));
                    if (stv_dvrect.width() != 0 && stv_dvrect.height() != 0) {
                        stv_srcarea.set(stv_dvrect.mRect);
                        stv_dstarea.set(stv_dvrect.mRect);
                        DV_Bitmap bitmap = patches.get(stv_dvrect);
                        if (bitmap != null) {
                            stv_srcarea.intersect(stv_drawarea);
                            stv_srcarea.offset(-stv_dstarea.left, -stv_dstarea.top);
                            stv_dstarea.intersect(stv_drawarea);
                            scaleRect(stv_dstarea, 1.0f / scale);
                            stv_srcarea.round(stv_srcrect);
                            stv_dstarea.round(stv_dstrect);
                            canvas.drawBitmap(bitmap.mBitmap, stv_srcrect, stv_dstrect, this.mPaint);
                        } else if (this.mBackImage == null) {
                            this.mPaint.setColor(Color.WHITE);
                            stv_dstarea.intersect(stv_drawarea);
                            scaleRect(stv_dstarea, 1.0f / scale);
                            stv_dstarea.round(stv_dstrect);
                            canvas.drawRect(stv_dstrect, this.mPaint);
                        } else {
                            stv_dstarea.intersect(stv_drawarea);
                            float width = (float) this.mBackImage.getWidth() / point.x;
                            float height = (float) this.mBackImage.getHeight() / point.y;
                            RectF srcArea = stv_srcarea;
                            RectF dstArea = stv_dstarea;
                            srcArea.set(dstArea.left * width, dstArea.top * height, dstArea.right * width, dstArea.bottom * height);
                            scaleRect(stv_dstarea, 1.0f / scale);
                            stv_srcarea.round(stv_srcrect);
                            stv_dstarea.round(stv_dstrect);
                            canvas.drawBitmap(this.mBackImage, stv_srcrect, stv_dstrect, this.mPaint);
                        }
                    }
                    col++;
                }
                row++;
            }
        }
        // Clears only the temporary map; the bitmaps stay owned by mPatchs and mBakPatchs.
        patches.clear();
        this.mDocViewer.onDrawEventForControls(this, canvas);
    }

    @Override
    public DM_Page getPage() {
        return this.mDmPage;
    }

    @Override
    public Point getReflowParseSize() {
        return new Point(0, 0);
    }

    @Override
    public void initPage(int left, int top, int right, int bottom) {
    }

    @Override
    public void invalidateForModify(final Rect rect, boolean modified, boolean reRender, final DM_Event.ICallback callback) {
        // An edit marks the covering tiles dirty and forces a new back image. In every case, the
        // layout then runs batched and at high priority, so the changed region repaints in one
        // step.
        if (modified || reRender) {
            pageViewToDocRect(new RectF(rect));
            removeDirtyPatchAndTasks(rect);
            updateBackImage(true);
        }
        _layout(this.mRect.left, this.mRect.top, this.mRect.right, this.mRect.bottom, true, true, new DM_Event.ICallback() {
            @Override
            public void result(DM_Event event, boolean success, DM_Page page) {
                if (callback != null) {
                    callback.result(event, success, page);
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return !this.mIsBlank && this.mDmPage != null;
    }

    @Override
    public void measure(int width, int height) {
        // Returns early when already measured at the same size. A changed size updates the rect
        // and the display scale.
        if (this.mIsMeasured && this.mRect.width() == width && this.mRect.height() == height) {
            return;
        }
        this.mRect.right = this.mRect.left + width;
        this.mRect.bottom = this.mRect.top + height;
        // Display scale relative to the fit size, for example 2160 / 1080 = 2.0.
        this.mDispScale = (float) this.mRect.width() / this.mMatchSize.x;
        // The patch view size is fixed at the first measure. After that only onSettleForScale
        // moves it to the on-screen size.
        if (this.mIsMeasured) {
            return;
        }
        this.mIsMeasured = true;
        this.mPatchViewSize.set(this.mRect.width(), this.mRect.height());
    }

    @Override
    public boolean needDrawBackground() {
        // A background is needed when no page-rendered content exists to draw.
        return this.mIsBlank || (this.mBackImage == null && this.mPatchs.size() == 0 && this.mBakPatchs.size() == 0);
    }

    @Override
    public void onDaynightModeChanged() {
        if (this.mIsBlank) {
            return;
        }
        // Everything rendered in the old mode is discarded. Then the back image and the visible
        // tiles are requested again in the new mode.
        if (this.mBackImage != null) {
            this.mDocOpt.getPool().recycleBackBitmap(this.mBackImage);
            this.mBackImage = null;
        }
        if (this.mBackImageTask != null) {
            this.mDocOpt.cancelTask(this.mBackImageTask);
            this.mBackImageTask = null;
        }
        removeAllPatchTasks();
        removeAllPatchImages();
        removeAllBakPatchImages();
        updateBackImage(true);
        _layout(this.mRect.left, this.mRect.top, this.mRect.right, this.mRect.bottom, true, false, null);
    }

    @Override
    public void onParentSizeChanged() {
        if (this.mIsBlank) {
            return;
        }
        float oldMatchScale = this.mMatchScale;
        this.mMatchScale = calculateMatchScale();
        this.mMatchSize = calculateMatchSize();
        // Keeps the on-screen zoom across a container resize, clamped to the scale limits. For
        // example, a display scale of 2 with the match scale going from 2 to 1 becomes 4 before
        // clamping. Exactly 1.0 stays at fit.
        if (this.mDispScale != 1.0f) {
            this.mDispScale = Math.min(DV_Constants.MAX_SCALE, Math.max(DV_Constants.MIN_SCALE, (this.mDispScale * oldMatchScale) / this.mMatchScale));
        }
    }

    @Override
    public void onSettleForScale() {
        if (this.mIsBlank) {
            return;
        }
        // After a zoom, the tile grid no longer matches the view size. Whichever set holds more
        // tiles, current or backup, is kept as backup for display while new tiles render.
        if (this.mPatchViewSize.x != this.mRect.width() || this.mPatchViewSize.y != this.mRect.height()) {
            if (this.mPatchs.size() >= this.mBakPatchs.size()) {
                removeAllBakPatchImages();
                this.mBakPatchViewSize.set(this.mPatchViewSize.x, this.mPatchViewSize.y);
                // Current bitmaps move into the backup map without being recycled. The backup map
                // now owns them, which is why mPatchs is only cleared afterwards.
                this.mBakPatchs.putAll(this.mPatchs);
            } else {
                removeAllPatchImages();
            }
            removeAllPatchTasks();
            // The new tile grid matches the on-screen size.
            this.mPatchViewSize.set(this.mRect.width(), this.mRect.height());
            this.mPatchs.clear();
        }
        _layout(this.mRect.left, this.mRect.top, this.mRect.right, this.mRect.bottom, false, false, new DM_Event.ICallback() {
            @Override
            public void result(DM_Event event, boolean success, DM_Page page) {
                // Runs once the layout reports back, after the last new tile finishes or straight
                // away when no tiles are requested, so backup tiles are dropped only when they are
                // no longer needed as a fallback.
                DV_PanelPageView.this.removeAllBakPatchImages();
            }
        });
    }

    @Override
    public void onSettleForScroll() {
        if (this.mIsBlank) {
            return;
        }
        // Requests tiles for the newly visible area and releases those that have scrolled off.
        _layout(this.mRect.left, this.mRect.top, this.mRect.right, this.mRect.bottom, false, false, null);
    }

    @Override
    public void releaseResources() {
        // Returns the page object, all pending tasks and every bitmap this view holds to their
        // owners.
        super.releaseResources();
        if (this.mDmPage != null) {
            this.mDmPage.release();
            this.mDmPage = null;
        }
        if (this.mLoadPageTask != null) {
            this.mDocOpt.cancelTask(this.mLoadPageTask);
            this.mLoadPageTask = null;
        }
        if (this.mBackImage != null) {
            this.mDocOpt.getPool().recycleBackBitmap(this.mBackImage);
            this.mBackImage = null;
        }
        if (this.mBackImageTask != null) {
            this.mDocOpt.cancelTask(this.mBackImageTask);
            this.mBackImageTask = null;
        }
        removeAllPatchTasks();
        removeAllPatchImages();
        removeAllBakPatchImages();
        if (this.mContentRectTask != null) {
            this.mDocOpt.cancelTask(this.mContentRectTask);
            this.mContentRectTask = null;
        }
    }

    /**
     * Backup bitmaps go back to the patch pool before the map is emptied.
     */
    public void removeAllBakPatchImages() {
        for (DV_Bitmap bitmap : this.mBakPatchs.values()) {
            this.mDocOpt.getPool().recyclePatchBitmap(bitmap.mBitmap);
        }
        this.mBakPatchs.clear();
    }

    @Override
    public void setPage(DV_Document document, int pageIndex, PointF pdfPageSize, PointF pageSize) {
        boolean samePage;
        this.mDocument = document;
        this.mIsBlank = false;
        this.mPdfPageSize.set(pdfPageSize);
        this.mPageSize.set(pageSize);
        this.mMatchScale = calculateMatchScale();
        this.mMatchSize = calculateMatchSize();
        // A new page assignment resets zoom to fit-to-width.
        this.mDispScale = 1.0f;
        if (this.mPageIndex == pageIndex) {
            samePage = true;
        } else {
            this.mPageIndex = pageIndex;
            samePage = false;
        }
        // Queues a back image only if none exists or is pending.
        updateBackImage(false);
        this.mContainer.onPageLoaded(this.mPageIndex);
        // Reassigning the page already shown triggers a relayout, through the parent view if there
        // is one or else through the container.
        if (samePage) {
            if (this.mParentView == null) {
                this.mContainer.requestLayout(this);
            } else {
                this.mParentView.layout(this.mParentView.getLeft(), this.mParentView.getTop(), this.mParentView.getRight(), this.mParentView.getBottom());
            }
        }
    }
}
