/*
 * Renders one document page as a grid of square tiles, each PATCH_SIZE pixels on a side, in a
 * "patch view" whose size is fixed when the view is first measured or when a zoom settles. Tiles
 * come from draw tasks run by mDocOpt. While a tile is missing, drawing falls back to backup tiles
 * kept from the previous patch size, then to a low-resolution back image of the whole page, then
 * to a flat colour. _layout swaps the live tile and task maps with their reuse twins, and
 * addPatchTasks moves still-visible entries back and queues tasks for the gaps; whatever stays in
 * the reuse maps is recycled or cancelled. measure must set mPatchViewSize before any layout, and
 * onSettleForScale moves tiles into the backup set before laying out at the new size.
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

/**
 * Tiles are keyed by their pixel rectangle in patch-view coordinates, so a lookup only matches
 * tiles rendered at the same patch view size.
 */
public class DV_SingleHorizontalPageView extends DV_PageView {
	/**
	 * Patch view size that mBakPatchs were rendered at; it is used to scale a draw area into their
	 * coordinate space.
	 */
	private Point                              mBakPatchViewSize;
	/**
	 * Tiles from an earlier patch view size, kept only as a drawing fallback until the new-size
	 * tiles finish; their bitmaps go back to the pool in removeAllBakPatchImages.
	 */
	private DV_HashMap<DV_Rect, DV_Bitmap>     mBakPatchs;
	private DV_SingleHorizontalPageView        mParentView;

	private DV_Task                            mLoadPageTask;
	/**
	 * Page model returned by getPage and passed to the layout result callback.
	 */
	private DM_Page                            mDmPage;
	/**
	 * Pending back-image task; while it is non-null, a non-forced updateBackImage queues nothing.
	 */
	private DV_Task                            mBackImageTask;
	private DV_Task                            mContentRectTask;

	public DV_SingleHorizontalPageView(DV_DocViewer doc_viewer, DV_DocOpt doc_opt, DV_PageContainer container,
										  DV_Document document)
	{
		super(doc_viewer, doc_opt, container, document);
		mTypeset         = 1;

		mBakPatchViewSize = new Point();
		mBakPatchs        = new DV_HashMap<DV_Rect, DV_Bitmap>(8);
	}

	/**
	 * Makes each tile in the inclusive index range rows top..bottom and columns left..right either
	 * held, pending or newly queued. It expects _layout to have just moved the previous tiles and
	 * tasks into the reuse maps. The refresh and result callbacks are reference counted: each
	 * attachment retains, each finished task releases, and a callback fires only when its count
	 * reaches zero, after the last tile it waits on.
	 */
	private void addPatchTasks(int top, int bottom, int left, int right, final boolean refresh, boolean prioritized,
							   final DM_Event.ICallback result)
	{
		DrawCallback invalidate_callback;
		if (refresh) {
			// Covers the whole range in patch-view pixels, clamped at the edge; for a tile size of
			// 256, columns 1 to 2 in a view 600 wide give x from 256 to min(768, 600) = 600.
			final Rect refresh_rect = new Rect(left * DV_Constants.PATCH_SIZE, top * DV_Constants.PATCH_SIZE, Math.min((right + 1) * DV_Constants.PATCH_SIZE, mPatchViewSize.x),
					Math.min((bottom + 1) * DV_Constants.PATCH_SIZE, mPatchViewSize.y));
			invalidate_callback = new DrawCallback() {
				@Override
				public void result(DV_Task task) {
					DV_DrawPageTask draw_task = (DV_DrawPageTask)task;
					// A null task comes from the immediate call at the end of this method; a task
					// for another page means the view has since been reused.
					if (!mContainer.isAutoScrolling() && (draw_task == null || draw_task.mPageIndex == mPageIndex)) {
						invalidate(refresh_rect);
					}
				}
			};
		} else {
			invalidate_callback = null;
		}

		DrawCallback result_callback;
		if (result != null) {
			result_callback = new DrawCallback() {

				@Override
				public void result(DV_Task task) {
					// The boolean is true here, whereas the early exits in _layout report false
					// with a null page.
					result.result(null, true, mDmPage);
				}
			};
		} else {
			result_callback = null;
		}

		int i, j;
		// Rows are visited from bottom to top, so new tasks are queued in that order.
		for (j=bottom; j>=top; j--) {
			for (i=left; i<=right; i++) {
				// Tiles in the last column or row are clamped to the view edge and may be narrower
				// than PATCH_SIZE.
				Rect patch_rect = new Rect(i*DV_Constants.PATCH_SIZE, j*DV_Constants.PATCH_SIZE, Math.min((i+1)*DV_Constants.PATCH_SIZE, mPatchViewSize.x),
						Math.min((j+1)*DV_Constants.PATCH_SIZE, mPatchViewSize.y));

				// An index one past the last tile occurs when the draw area edge lands exactly on
				// the view edge and the view size is a multiple of PATCH_SIZE.
				if (patch_rect.width() == 0 || patch_rect.height() == 0) {
					continue;
				}

				// stv_dvrect is a shared scratch key used only for lookups; stored keys are new
				// DV_Rect copies, because the scratch value changes on every iteration.
				stv_dvrect.set(patch_rect);

				// A tile rendered for the previous layout goes back into the live map; only a
				// dirty one falls through and gets a new render.
				DV_Bitmap patch = mReusePatchs.get(stv_dvrect);
				if (patch != null) {
					mPatchs.put(new DV_Rect(patch_rect), patch);
					mReusePatchs.remove(stv_dvrect);
					if (!patch.mIsDirty) {
						continue;
					}
				}

				// A clean pending task is kept instead of being requeued, and it only gains this
				// call's callbacks.
				DV_DrawPageTask patch_task = mReusePatchTasks.get(stv_dvrect);
				if (patch_task != null && !patch_task.isDirty()) {
					mPatchTasks.put(new DV_Rect(patch_rect), patch_task);
					mReusePatchTasks.remove(stv_dvrect);
					if (invalidate_callback != null) {
						patch_task.attachCallback(invalidate_callback);
						invalidate_callback.retain();
					}
					if (result_callback != null) {
						patch_task.attachCallback(result_callback);
						result_callback.retain();
					}
					continue;
				}

				// Renders just patch_rect of the page at the current patch view size, using the
				// day or night mode in effect now.
				DV_DrawPageTask new_task = new DV_DrawPageTask(mDocOpt, mDocument, mPageIndex, mContainer.getReadingStatus().mLayout, 0, 0, patch_rect,
						new Point(mPatchViewSize), 4,
						mContainer.getDaynightMode(), new DV_Task.ICallBack() {
							@Override
							public void result(DV_Task async_task) {
								DV_DrawPageTask task = (DV_DrawPageTask)async_task;
								ArrayList<DV_Task.ICallBack> callbacks = task.mAttachedCallbacks;
								if (callbacks != null) {
									// Every attached callback is released, but only those whose
									// count reaches zero run, so a callback shared by many tiles
									// runs once.
									for (DV_Task.ICallBack callback : callbacks) {
										DrawCallback draw_callback = (DrawCallback)callback;
										draw_callback.release();
										if (draw_callback.getRefCount() == 0) {
											callback.result(task);
										}
									}
								}

								// Results for a page this view no longer shows skip to the
								// recycling at the end.
								if (mPageIndex == task.mPageIndex) {
									stv_dvrect.set(task.mBmpArea);
									// A matching width marks a task for the current patch size;
									// the entry is removed only if it is still this task, so a
									// replacement task is never dropped.
									if (task.mViewSize.x == mPatchViewSize.x) {
										if (mPatchTasks.get(stv_dvrect) == task) {
											mPatchTasks.remove(stv_dvrect);
										}
									}

									if (task.exeSuccess() && !task.isCanceled()) {
										if (task.mViewSize.x == mPatchViewSize.x) {
											// An older bitmap for the same tile, such as one kept
											// while dirty, is returned to the pool before it is
											// replaced.
											DV_Rect patch_rect = new DV_Rect(task.mBmpArea);
											DV_Bitmap bitmap = mPatchs.get(patch_rect);
											if (bitmap != null) {
												mDocOpt.getPool().recyclePatchBitmap(bitmap.mBitmap);
												mPatchs.remove(patch_rect);
											}

											mPatchs.put(patch_rect, new DV_Bitmap(task.mBmp));

											// With refresh, redrawing is left to
											// invalidate_callback for the whole range; otherwise
											// each tile invalidates its own area.
											if (!refresh && !mContainer.isAutoScrolling()) {
												invalidate(task.mBmpArea);
											}
											// Returns early because the bitmap is now owned by the
											// map and must not be recycled below.
											return;
										}
										// A task rendered at the backup size stores its result as
										// a backup tile instead.
										if (task.mViewSize.x == mBakPatchViewSize.x) {
											mBakPatchs.put(new DV_Rect(task.mBmpArea), new DV_Bitmap(task.mBmp));

											if (!refresh && !mContainer.isAutoScrolling()) {
												invalidate(task.mBmpArea);
											}
											return;
										}
									}
								}

								// Failed, cancelled, stale-page or stale-size results all end here
								// and give their bitmap back.
								if (task.mBmp != null) {
									mDocOpt.getPool().recyclePatchBitmap(task.mBmp);
								}
							}
						});

				// A dirty task found for this tile is not reused; it stays in mReusePatchTasks,
				// which _layout cancels after this method returns.
				if (patch_task != null) {
					patch_task.deliverCallbacks(new_task);
				}
				if (invalidate_callback != null) {
					new_task.attachCallback(invalidate_callback);
					invalidate_callback.retain();
				}
				if (result_callback != null) {
					new_task.attachCallback(result_callback);
					result_callback.retain();
				}
				// Prioritized requests, such as those from invalidateForModify, get priority 6
				// instead of the task's default.
				if (prioritized) {
					new_task.setPriority(6);
				}
				mDocOpt.addTask(new_task);
				// Registering the task lets the next layout reuse it and lets the completion
				// handler remove it.
				mPatchTasks.put(new DV_Rect(patch_rect), new_task);
			}
		}

		// A count of zero means nothing was queued or reused, for example when every tile was
		// already clean, so the callbacks run at once with a null task.
		if (invalidate_callback != null && invalidate_callback.getRefCount() == 0) {
			invalidate_callback.result(null);
		}
		if (result_callback != null && result_callback.getRefCount() == 0) {
			result_callback.result(null);
		}
	}

	/**
	 * Paints rect, given in current patch-view pixels, from backup tiles, scaling through the
	 * backup size; ratio is patch view width over page rect width. bak_ratio converts to backup
	 * pixels: a backup 1000 wide under a current view 2000 wide gives 0.5, and destinations are
	 * scaled by 1/(0.5*ratio) back to screen pixels. It returns false only when there are no
	 * backup tiles at all.
	 */
	private boolean drawBakPatches(Canvas canvas, Point size, RectF rect, float ratio) {
		if (mBakPatchs.size() == 0) {
			return false;
		}

		float bak_ratio = (float)mBakPatchViewSize.x/size.x;
		stv_bak_drawarea.set(rect);
		scaleRect(stv_bak_drawarea, bak_ratio);

		// Tile indices are taken in the backup grid, whose tile count differs from the current
		// grid when the sizes differ.
		int left    = (int)(stv_bak_drawarea.left/DV_Constants.PATCH_SIZE);
		int right   = (int)(stv_bak_drawarea.right/DV_Constants.PATCH_SIZE);
		int top     = (int)(stv_bak_drawarea.top/DV_Constants.PATCH_SIZE);
		int bottom  = (int)(stv_bak_drawarea.bottom/DV_Constants.PATCH_SIZE);

		int i, j;
		for (j=top; j<=bottom; j++) {
			for (i=left; i<=right; i++) {
				stv_dvrect.set(i*DV_Constants.PATCH_SIZE, j*DV_Constants.PATCH_SIZE, Math.min((i+1)*DV_Constants.PATCH_SIZE, mBakPatchViewSize.x), Math.min((j+1)*DV_Constants.PATCH_SIZE, mBakPatchViewSize.y));

				if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0) {
					continue;
				}

				stv_bak_srcarea.set(stv_dvrect.mRect);
				stv_bak_dstarea.set(stv_dvrect.mRect);

				Bitmap bitmap;
				DV_Bitmap dv_bmp = mBakPatchs.get(stv_dvrect);
				// The source is the visible part of the backup tile, moved so that it is relative
				// to the tile's own origin.
				if (dv_bmp != null) {
					stv_bak_srcarea.intersect(stv_bak_drawarea);
					stv_bak_srcarea.offset(-stv_bak_dstarea.left, -stv_bak_dstarea.top);

					stv_bak_dstarea.intersect(stv_bak_drawarea);
					scaleRect(stv_bak_dstarea, 1/(bak_ratio*ratio));

					stv_bak_srcarea.round(stv_srcrect);
					stv_bak_dstarea.round(stv_dstrect);
					bitmap = dv_bmp.mBitmap;
				} else if (mBackImage != null) {
					stv_bak_dstarea.intersect(stv_bak_drawarea);

					float bak_w_ratio = (float)mBackImage.getWidth()/mBakPatchViewSize.x;
					float bak_h_ratio = (float)mBackImage.getHeight()/mBakPatchViewSize.y;
					stv_bak_srcarea.set(stv_bak_dstarea.left*bak_w_ratio, stv_bak_dstarea.top*bak_h_ratio,
										stv_bak_dstarea.right*bak_w_ratio, stv_bak_dstarea.bottom*bak_h_ratio);
					scaleRect(stv_bak_dstarea, 1/(bak_ratio*ratio));

					stv_bak_srcarea.round(stv_srcrect);
					stv_bak_dstarea.round(stv_dstrect);
					bitmap = mBackImage;
				} else {
					// Last resort: the visible part is filled with white.
					mPaint.setColor(Color.WHITE);

					stv_bak_dstarea.intersect(stv_bak_drawarea);
					scaleRect(stv_bak_dstarea, 1/(bak_ratio*ratio));
					stv_bak_dstarea.round(stv_dstrect);
					canvas.drawRect(stv_dstrect, mPaint);
					continue;
				}
				canvas.drawBitmap(bitmap, stv_srcrect, stv_dstrect, mPaint);
			}
		}

		return true;
	}

	/**
	 * Converts area from page-rect pixels to tile indices and flags those tiles and tasks dirty,
	 * so the next addPatchTasks re-renders them while the stale bitmaps still draw. With ratio 2
	 * and a tile size of 256, area.left 300 gives 600 / 256 = column 2.
	 */
	private void removeDirtyPatchAndTasks(Rect area) {
		float ratio = (float)mPatchViewSize.x/mRect.width();
		int top     = (int)(area.top*ratio/DV_Constants.PATCH_SIZE);
		int left    = (int)(area.left*ratio/DV_Constants.PATCH_SIZE);
		int bottom  = (int)(area.bottom*ratio/DV_Constants.PATCH_SIZE);
		int right   = (int)(area.right*ratio/DV_Constants.PATCH_SIZE);

		int i, j;
		mBakPatchViewSize.set(mPatchViewSize.x, mPatchViewSize.y);
		for (j=top; j<=bottom; j++) {
			for (i=left; i<=right; i++) {
				Rect patch_rect = new Rect(i*DV_Constants.PATCH_SIZE, j*DV_Constants.PATCH_SIZE, Math.min((i+1)*DV_Constants.PATCH_SIZE, mPatchViewSize.x),
											  Math.min((j+1)*DV_Constants.PATCH_SIZE, mPatchViewSize.y));

				if (patch_rect.width() == 0 || patch_rect.height() == 0) {
					continue;
				}

				stv_dvrect.set(patch_rect);
				DV_Bitmap patch = mPatchs.get(stv_dvrect);
				if (patch != null) {
					patch.mIsDirty = true;
				}

				DV_DrawPageTask task = mPatchTasks.get(stv_dvrect);
				if (task != null) {
					task.setDirty(true);
				}
			}
		}
	}

	/**
	 * Scales the rectangle in place about the origin, not about its centre.
	 */
	private void scaleRect(RectF rect, float ratio) {
		rect.left   *= ratio;
		rect.top    *= ratio;
		rect.right  *= ratio;
		rect.bottom *= ratio;
	}

	/**
	 * Queues a render of the whole page at BACKIMAGE_SIZE with priority 4. A non-forced call does
	 * so only when there is neither an image nor a pending task. A forced call always queues a new
	 * task and points mBackImageTask at it; an earlier task's callback then no longer clears that
	 * field.
	 */
	private void updateBackImage(final boolean forced) {
		if ((mBackImage == null && mBackImageTask == null) || forced) {
			final Point back_image_size = DV_Constants.BACKIMAGE_SIZE;
			DV_Task back_image_task = new DV_DrawPageTask(mDocOpt, mDocument, mPageIndex, mContainer.getReadingStatus().mLayout, 0, 0, new Rect(0, 0, back_image_size.x, back_image_size.y),
							back_image_size, 2,
							mContainer.getDaynightMode(), new DV_Task.ICallBack() {
								@Override
								public void result(DV_Task async_task) {
									// The handwrite reload is requested on every completion,
									// including failed or stale ones.
									mContainer.reloadHandwrites(getPageIndex());

									DV_DrawPageTask task = (DV_DrawPageTask)async_task;
									if (mPageIndex == task.mPageIndex) {
										if (mBackImageTask == async_task) {
											mBackImageTask = null;
										}

										if (task.exeSuccess() && !task.isCanceled()) {
											// Back images use the pool's back-bitmap recycling,
											// not the patch recycling.
											if (mBackImage != null) {
												mDocOpt.getPool().recycleBackBitmap(mBackImage);
											}
											mBackImage = task.mBmp;

											// Forced callers run their own _layout, so only a
											// non-forced load triggers a tile layout and a full
											// redraw here.
											if (!forced && !mContainer.isAutoScrolling()) {
												onSettleForScroll();
												invalidate(null);
											}
										} else if (task.mBmp != null) {
											mDocOpt.getPool().recycleBackBitmap(task.mBmp);
										}
									} else if (task.mBmp != null) {
										mDocOpt.getPool().recycleBackBitmap(task.mBmp);
									}
								}
					});
			back_image_task.setPriority(4);
			mDocOpt.addTask(back_image_task);
			mBackImageTask = back_image_task;
		}
	}

	// ========================================================

	// functions
	@Override
	public void _layout(int left, int top, int right, int bottom, boolean refresh, boolean prioritized, final DM_Event.ICallback result) {
		// mRect is updated even when the method exits early.
		mRect.set(left, top, right, bottom);

		// These early exits report false with a null page to result and touch no tiles.
		if (mIsBlank || (DV_Constants.ST_FOR_AUTOSCROLL && mContainer.isAutoScrolling())) {
			if (result != null) {
				result.result(null, false, null);
			}
			return;
		}

		getDrawArea(stv_drawarea);
		// With no part of the page visible, every tile and task is dropped.
		if (stv_drawarea.width() == 0 || stv_drawarea.height() == 0) {
			removeAllPatchTasks();
			removeAllPatchImages();
			if (result != null) {
				result.result(null, false, null);
			}
			return;
		}

		// Remove patches which are out of draw area
		// Insert tasks ...
		float ratio = (float)mPatchViewSize.x/mRect.width();
		// Indices are in the patch-view grid; for example, with ratio 1.5 and a tile size of 256,
		// a draw-area top of 400 maps to 600 / 256 = row 2.
		int top_idx    = (int)(stv_drawarea.top*ratio/DV_Constants.PATCH_SIZE);
		int left_idx   = (int)(stv_drawarea.left*ratio/DV_Constants.PATCH_SIZE);
		int bottom_idx = (int)(stv_drawarea.bottom*ratio/DV_Constants.PATCH_SIZE);
		int right_idx  = (int)(stv_drawarea.right*ratio/DV_Constants.PATCH_SIZE);

		// After the swap, the live maps are the former reuse maps and the previous tiles and tasks
		// sit in mReusePatchs and mReusePatchTasks for addPatchTasks to reclaim.
		DV_HashMap<DV_Rect, DV_Bitmap> saved_patchs = mPatchs;
		mPatchs = mReusePatchs;
		mReusePatchs = saved_patchs;

		DV_HashMap<DV_Rect, DV_DrawPageTask> saved_tasks = mPatchTasks;
		mPatchTasks = mReusePatchTasks;
		mReusePatchTasks = saved_tasks;

		addPatchTasks(top_idx, bottom_idx, left_idx, right_idx, refresh, prioritized, result);

		// Whatever addPatchTasks did not reclaim is now off screen.
		for (DV_Bitmap bitmap : mReusePatchs.values()) {
			mDocOpt.getPool().recyclePatchBitmap(bitmap.mBitmap);
		}
		mReusePatchs.clear();

		for (DV_Task task : mReusePatchTasks.values()) {
			mDocOpt.cancelTask(task);
		}
		mReusePatchTasks.clear();
	}

	@Override
	public float calculateMatchScale() {
		float match_scale = 1.0f;

		if (mContainer.getReadingStatus().mLayout == 6) {
			int doc_width  = mContainer.getWidth();
			int doc_height = mContainer.getHeight();

			float ratio_w     = (float)doc_width/doc_height;
			float ratio_p     = mPageSize.x/mPageSize.y;

			if (ratio_p > ratio_w) { // fit_width
				match_scale = doc_width/mPageSize.x;
			} else { // fit_height
				match_scale = doc_height/mPageSize.y;
			}
		}
		return match_scale;
	}

	@Override
	public Point calculateMatchSize() {
		// Truncates toward zero; with scale 1.8, a page of 600x800 gives 1080x1440.
		return new Point((int)(mPageSize.x*mMatchScale), (int)(mPageSize.y*mMatchScale));
	}

	@Override
	public void clearPatchs() {
		mPatchs.clear();
		mReusePatchs.clear();
	}

	@Override
	public void drawPage(Canvas canvas) {
		drawPage_New(canvas);
	}

	public void drawPage_New (Canvas canvas) {
		// Maps the visible part of the page to tiles. The order for each tile is: its own bitmap,
		// then the backup tiles covering its area, then the back image, then BACK_COLOR. Controls
		// are drawn on top last.
		DV_PageView page_view = (DV_PageView)this;

		stv_drawarea.set(0, 0, mContainer.getWidth(), mContainer.getHeight());
		if (!stv_drawarea.intersect(mRect.left, mRect.top, mRect.right, mRect.bottom)) {
			return;
		}

		// Converts from container coordinates to page-local coordinates before clipping.
		stv_drawarea.offset(-mRect.left, -mRect.top);

		canvas.getClipBounds(stv_cliprect);
		if (!stv_drawarea.intersect(stv_cliprect.left, stv_cliprect.top, stv_cliprect.right, stv_cliprect.bottom)) {
			return;
		}

		// While zooming, mRect has changed but the patch size has not, so tiles are drawn
		// stretched by 1/ratio until onSettleForScale.
		float ratio = (float)mPatchViewSize.x/mRect.width();
		scaleRect(stv_drawarea, ratio);

		int left    = (int)(stv_drawarea.left/DV_Constants.PATCH_SIZE);
		int right   = (int)(stv_drawarea.right/DV_Constants.PATCH_SIZE);
		int top     = (int)(stv_drawarea.top/DV_Constants.PATCH_SIZE);
		int bottom  = (int)(stv_drawarea.bottom/DV_Constants.PATCH_SIZE);

		int i, j;
		for (j=top; j<=bottom; j++) {
			for (i=left; i<=right; i++) {
				stv_dvrect.set(i*DV_Constants.PATCH_SIZE, j*DV_Constants.PATCH_SIZE, Math.min((i+1)*DV_Constants.PATCH_SIZE, mPatchViewSize.x), Math.min((j+1)*DV_Constants.PATCH_SIZE, mPatchViewSize.y));

				if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0) {
					continue;
				}

				stv_srcarea.set(stv_dvrect.mRect);
				stv_dstarea.set(stv_dvrect.mRect);

				Bitmap bitmap;
				DV_Bitmap dv_bmp = mPatchs.get(stv_dvrect); // Try to get bitmap of the patch
				if (dv_bmp != null) {
					stv_srcarea.intersect(stv_drawarea);
					stv_srcarea.offset(-stv_dstarea.left, -stv_dstarea.top);

					stv_dstarea.intersect(stv_drawarea);
					scaleRect(stv_dstarea, 1/ratio);

					stv_srcarea.round(stv_srcrect);
					stv_dstarea.round(stv_dstrect);
					bitmap = dv_bmp.mBitmap;
				} else {
					// stv_dstarea is still the whole tile in patch-view pixels; a true result
					// means the backup tiles already painted it.
					if (!drawBakPatches(canvas, mPatchViewSize, stv_dstarea, ratio)) {
						if (mBackImage == null) {
							mPaint.setColor(DV_Constants.BACK_COLOR);

							stv_dstarea.intersect(stv_drawarea);
							scaleRect(stv_dstarea, 1 / ratio);
							stv_dstarea.round(stv_dstrect);
							canvas.drawRect(stv_dstrect, mPaint);
							continue;
						} else {
							stv_dstarea.intersect(stv_drawarea);

							// The back image is mapped onto the current patch view; for example, a
							// back image half the view width samples at 0.5.
							float bak_w_ratio = (float) mBackImage.getWidth() / mPatchViewSize.x;
							float bak_h_ratio = (float) mBackImage.getHeight() / mPatchViewSize.y;
							stv_srcarea.set(stv_dstarea.left * bak_w_ratio, stv_dstarea.top * bak_h_ratio,
									stv_dstarea.right * bak_w_ratio, stv_dstarea.bottom * bak_h_ratio);
							scaleRect(stv_dstarea, 1/ratio);

							stv_srcarea.round(stv_srcrect);
							stv_dstarea.round(stv_dstrect);
							bitmap = mBackImage;
						}
					} else {
						continue;
					}
				}
				canvas.drawBitmap(bitmap, stv_srcrect, stv_dstrect, mPaint);
			}
		}

		mDocViewer.onDrawEventForControls(page_view, canvas);
	}

	/**
	 * Merges current and backup tiles into one temporary map and draws from it. If both sets share
	 * a width, backups override current tiles that have the same key, because they are added last.
	 * Otherwise backups win if any exist, or else the current tiles.
	 */
	public void drawPage_Old(Canvas canvas) {
		DV_PageView page_view = (DV_PageView)this;

		stv_drawarea.set(0, 0, mContainer.getWidth(), mContainer.getHeight());
		if (!stv_drawarea.intersect(mRect.left, mRect.top, mRect.right, mRect.bottom)) {
			return;
		}

		stv_drawarea.offset(-mRect.left, -mRect.top);

		canvas.getClipBounds(stv_cliprect);
		if (!stv_drawarea.intersect(stv_cliprect.left, stv_cliprect.top, stv_cliprect.right, stv_cliprect.bottom)) {
			return;
		}

		DV_HashMap<DV_Rect, DV_Bitmap> patchs    = new DV_HashMap<DV_Rect, DV_Bitmap>(8);
		Point view_size = null;

		if (mPatchViewSize.x == mBakPatchViewSize.x) {
			// Try collect patches and background images
			patchs.putAll(mPatchs);
			patchs.putAll(mBakPatchs);
			view_size = mPatchViewSize;
		} else if (mBakPatchs.size() > 0) {
			patchs.putAll(mBakPatchs);
			view_size = mBakPatchViewSize;
		} else {
			patchs.putAll(mPatchs);
			view_size = mPatchViewSize;
		}

		// When the chosen tile size equals the on-screen width, tiles are drawn at 1:1 with no
		// scaling.
		if (view_size.x == mRect.width()) {
			int left    = (int)(stv_drawarea.left/DV_Constants.PATCH_SIZE);
			int top     = (int)(stv_drawarea.top/DV_Constants.PATCH_SIZE);
			int right   = (int)(stv_drawarea.right/DV_Constants.PATCH_SIZE);
			int bottom  = (int)(stv_drawarea.bottom/DV_Constants.PATCH_SIZE);

			int i, j;
			for (j=top; j<=bottom; j++) {
				for (i=left; i<=right; i++) {
					stv_dvrect.set(i*DV_Constants.PATCH_SIZE, j*DV_Constants.PATCH_SIZE, Math.min((i+1)*DV_Constants.PATCH_SIZE, mRect.width()), Math.min((j+1)*DV_Constants.PATCH_SIZE, mRect.height()));

					if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0) {
						continue;
					}

					stv_srcarea.set(stv_dvrect.mRect);
					stv_dstarea.set(stv_dvrect.mRect);

					Bitmap bitmap;
					DV_Bitmap dv_bmp = patchs.get(stv_dvrect); // Try to get bitmap of the patch
					if (dv_bmp != null) {
						stv_srcarea.intersect(stv_drawarea);
						stv_srcarea.offset(-stv_dstarea.left, -stv_dstarea.top);

						stv_dstarea.intersect(stv_drawarea);

						stv_srcarea.round(stv_srcrect);
						stv_dstarea.round(stv_dstrect);
						bitmap = dv_bmp.mBitmap;
					} else if (mBackImage != null) {
						stv_dstarea.intersect(stv_drawarea);
						float bak_w_ratio = (float)mBackImage.getWidth()/mRect.width();
						float bak_h_ratio = (float)mBackImage.getHeight()/mRect.height();
						stv_srcarea.set(stv_dstarea.left*bak_w_ratio, stv_dstarea.top*bak_h_ratio,
										stv_dstarea.right*bak_w_ratio, stv_dstarea.bottom*bak_h_ratio);

						stv_srcarea.round(stv_srcrect);
						stv_dstarea.round(stv_dstrect);
						bitmap = mBackImage;
					} else {
						mPaint.setColor(Color.WHITE);
						stv_dstarea.intersect(stv_drawarea);
						stv_dstarea.round(stv_dstrect);
						canvas.drawRect(stv_dstrect, mPaint);
						continue;
					}

					canvas.drawBitmap(bitmap, stv_srcrect, stv_dstrect, mPaint);
				}
			}
		} else {
			// Same tile walk as drawPage_New, scaled by ratio, with no further fallback to
			// backups.
			float ratio = (float)view_size.x/mRect.width();

			scaleRect(stv_drawarea, ratio);

			int left    = (int)(stv_drawarea.left/DV_Constants.PATCH_SIZE);
			int right   = (int)(stv_drawarea.right/DV_Constants.PATCH_SIZE);
			int top     = (int)(stv_drawarea.top/DV_Constants.PATCH_SIZE);
			int bottom  = (int)(stv_drawarea.bottom/DV_Constants.PATCH_SIZE);

			int i, j;
			for (j=top; j<=bottom; j++) {
				for (i=left; i<=right; i++) {
					stv_dvrect.set(i*DV_Constants.PATCH_SIZE, j*DV_Constants.PATCH_SIZE, Math.min((i+1)*DV_Constants.PATCH_SIZE, view_size.x), Math.min((j+1)*DV_Constants.PATCH_SIZE, view_size.y));

					if (stv_dvrect.width() == 0 || stv_dvrect.height() == 0) {
						continue;
					}

					stv_srcarea.set(stv_dvrect.mRect);
					stv_dstarea.set(stv_dvrect.mRect);

					DV_Bitmap bitmap = patchs.get(stv_dvrect); // Try to get bitmap of the patch
					if (bitmap != null) {
						stv_srcarea.intersect(stv_drawarea);
						stv_srcarea.offset(-stv_dstarea.left, -stv_dstarea.top);

						stv_dstarea.intersect(stv_drawarea);
						scaleRect(stv_dstarea, 1/ratio);

						stv_srcarea.round(stv_srcrect);
						stv_dstarea.round(stv_dstrect);

						canvas.drawBitmap(bitmap.mBitmap, stv_srcrect, stv_dstrect, mPaint);
					} else if (mBackImage != null) {
						stv_dstarea.intersect(stv_drawarea);
						float bak_w_ratio = (float)mBackImage.getWidth()/view_size.x;
						float bak_h_ratio = (float)mBackImage.getHeight()/view_size.y;
						stv_srcarea.set(stv_dstarea.left*bak_w_ratio, stv_dstarea.top*bak_h_ratio,
											stv_dstarea.right*bak_w_ratio, stv_dstarea.bottom*bak_h_ratio);
						scaleRect(stv_dstarea, 1/ratio);
						stv_srcarea.round(stv_srcrect);
						stv_dstarea.round(stv_dstrect);

						canvas.drawBitmap(mBackImage, stv_srcrect, stv_dstrect, mPaint);
					} else {
						mPaint.setColor(Color.WHITE);
						stv_dstarea.intersect(stv_drawarea);
						scaleRect(stv_dstarea, 1/ratio);
						stv_dstarea.round(stv_dstrect);
						canvas.drawRect(stv_dstrect, mPaint);
					}
				}
			}
		}

		patchs.clear();

		mDocViewer.onDrawEventForControls(page_view, canvas);
	}

	@Override
	public DM_Page getPage() {
		return mDmPage;
	}

	@Override
	public Point getReflowParseSize() {
		return new Point(0, 0);
	}

	@Override
	public void initPage(int page_w, int page_h, int screen_w, int screen_h) {

		if (mIsMeasured) return;

		float ratio_p = (float)page_w/page_h;
		float ratio_s = (float)screen_w/screen_h;
		float w;
		int match;

		if (ratio_p > ratio_s) { // fit_width
			mRect.left = 0;
			mRect.right = page_w + 0;
			mRect.top = (screen_h - page_h) / 2;
			mRect.bottom = mRect.top + page_h;
			w = mRect.width();
			match = mMatchSize.x;
		} else { // fit_height
			mRect.left = (screen_w - page_w) / 2;
			mRect.right = mRect.left + page_w;
			mRect.top = 0;
			mRect.bottom = page_h + 0;
			w = mRect.height();
			match = mMatchSize.y;
		}

		mDispScale        = w/match;// 页面显示和匹配页面之间的缩放因子
	}

	@Override
	public void invalidateForModify(Rect area, boolean modifyMode, boolean clearCache, final DM_Event.ICallback result) {
		if (modifyMode || clearCache) {
			pageViewToDocRect(new RectF(area));

			removeDirtyPatchAndTasks(area);
			updateBackImage(true);
		}

		_layout(mRect.left, mRect.top, mRect.right, mRect.bottom, true, true, new DM_Event.ICallback() {
			@Override
			public void result(DM_Event event, boolean is_cancelled, DM_Page page) {
				if (result != null) {
					result.result(event, is_cancelled, page);
				}
			}
		});
	}

	@Override
	public boolean isLoaded() {
		// A page counts as loaded only once its page model exists.
		return !mIsBlank && mDmPage != null;
	}

	@Override
	public void measure(int width, int height) {
		if (!mIsMeasured || mRect.width() != width || mRect.height() != height) {
			mRect.right  = mRect.left + width;
			mRect.bottom = mRect.top  + height;
			mDispScale   = (float)mRect.width()/mMatchSize.x;

			if (!mIsMeasured) {
				mIsMeasured = true;

				mPatchViewSize.set(mRect.width(), mRect.height());
			}
		}
	}

	@Override
	public boolean needDrawBackground() {
		// True when there is nothing at all to draw: no back image, no tiles and no backup tiles.
		return mIsBlank || (mBackImage == null && mPatchs.size() == 0 && mBakPatchs.size() == 0);
	}

	@Override
	public void onDaynightModeChanged() {
		if (mIsBlank) {
			return;
		}

		if (mBackImage != null) {
			mDocOpt.getPool().recycleBackBitmap(mBackImage);
			mBackImage = null;
		}
		if(mBackImageTask != null) {
			mDocOpt.cancelTask(mBackImageTask);
			mBackImageTask = null;
		}

		removeAllPatchTasks();
		removeAllPatchImages();
		removeAllBakPatchImages();

		updateBackImage(true);
		_layout(mRect.left, mRect.top, mRect.right, mRect.bottom, true, false, null);
	}

	@Override
	public void onParentSizeChanged() {
		if (mIsBlank) {
			return;
		}

		float match_scale = mMatchScale;
		mMatchScale = calculateMatchScale();       // 根据新的布局更新匹配尺寸
		mMatchSize  = calculateMatchSize();        // 根据新的布局更新匹配尺寸

		if (mDispScale != 1.0f) {
			mDispScale = Math.min(DV_Constants.MAX_SCALE, Math.max(DV_Constants.MIN_SCALE, mDispScale * match_scale / mMatchScale));
		}
	}

	@Override
	public void onSettleForScale() {
		if (mIsBlank) {
			return;
		}

		if (mPatchViewSize.x != mRect.width() || mPatchViewSize.y != mRect.height()) {
			// Try to update backgrounds
			if (mPatchs.size() >= mBakPatchs.size()) {
				// Remove old background
				removeAllBakPatchImages();
				mBakPatchViewSize.set(mPatchViewSize.x, mPatchViewSize.y);
				mBakPatchs.putAll(mPatchs);
			} else {
				// Remove new background
				removeAllPatchImages();
			}

			// Remove all tasks and clear patchs
			removeAllPatchTasks();
			mPatchViewSize.set(mRect.width(), mRect.height());
			mPatchs.clear();
		}

		_layout(mRect.left, mRect.top, mRect.right, mRect.bottom, false, false, new DM_Event.ICallback() {

			@Override
			public void result(DM_Event event, boolean is_cancelled, DM_Page page) {
				removeAllBakPatchImages();
			}
		});
	}

	@Override
	public void onSettleForScroll() {
		if (mIsBlank) {
			return;
		}

		_layout(mRect.left, mRect.top, mRect.right, mRect.bottom, false, false, null);
	}

	@Override
	public void releaseResources() {
		super.releaseResources();

		if (mDmPage != null) {
			mDmPage.release();
			mDmPage = null;
		}

		if (mLoadPageTask != null) {
			mDocOpt.cancelTask(mLoadPageTask);
			mLoadPageTask = null;
		}

		if (mBackImage != null) {
			mDocOpt.getPool().recycleBackBitmap(mBackImage);
			mBackImage = null;
		}

		if (mBackImageTask != null) {
			mDocOpt.cancelTask(mBackImageTask);
			mBackImageTask = null;
		}


		removeAllPatchTasks();
		removeAllPatchImages();
		removeAllBakPatchImages();

		if (mContentRectTask != null) {
			mDocOpt.cancelTask(mContentRectTask);
			mContentRectTask = null;
		}
	}

	/**
	 * Returns the backup bitmaps to the patch pool; mBakPatchViewSize is left unchanged.
	 */
	public void removeAllBakPatchImages() {
		for (DV_Bitmap bitmap : mBakPatchs.values()) {
			mDocOpt.getPool().recyclePatchBitmap(bitmap.mBitmap);
		}
		mBakPatchs.clear();
	}

	@Override
	public void setPage(DV_Document document, int index, PointF pdf_pt_size, PointF page_pt_size) {
		mDocument = document;
		mIsBlank = false;                       // 标记当前页是否为空页
		mPdfPageSize.set(pdf_pt_size);          // PDF尺寸
		mPageSize.set(page_pt_size);            // 页面尺寸
		mMatchScale  = calculateMatchScale();   // 设置匹配缩放比例
		mMatchSize   = calculateMatchSize();    // 设置匹配尺寸
		mDispScale = 1.0f;                      // 设置显示缩放系数
		boolean reloaded = true;
		if (mPageIndex != index) {
			mPageIndex = index;
			reloaded = false;
		}

		updateBackImage(false);

		mContainer.onPageLoaded(mPageIndex);

		if (reloaded) {
			if (mParentView != null) {
				mParentView.layout(mParentView.getLeft(), mParentView.getTop(), mParentView.getRight(), mParentView.getBottom());
			} else {
				mIsMeasured = false;
				mContainer.requestLayout(this);
			}
		}
	}
}
