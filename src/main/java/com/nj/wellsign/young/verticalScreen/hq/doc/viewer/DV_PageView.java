/*
 * Abstract page view that places one document page inside a DV_PageContainer and converts between
 * document, page-view and viewer coordinates. mRect holds the page's bounds in container
 * coordinates: page-view/viewer conversions just shift by its left/top, while document/page-view
 * conversions go through DV_Document with this view and mPageIndex. onDraw clips and translates
 * the canvas to mRect, then either fills a background while the page is blank or hands off to the
 * subclass's drawPage. Subclasses supply scaling, layout, measuring and patch rendering, and
 * blank, setPage and releaseResources move a view between blank and loaded states.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_PageView;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Event;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Page;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_PointF;

public abstract class DV_PageView implements IDV_PageView{
	public final static int TYPESET_PANEL = 1;
	public final static int TYPESET_REFLOW = 2;
	public final static int TYPESET_TEXT = 3;
	public final static int TYPESET_SINGLE_HORIZONTAL = 3;

	/**
	 * Static scratch rectangles shared by every page view so drawing does not allocate; their
	 * contents last only until the next method that writes them, for example isVisible overwrites
	 * stv_drawarea.
	 */
	public static DV_Rect stv_dvrect = new DV_Rect(new Rect());
	public static Rect stv_cliprect = new Rect();
	public static Rect stv_srcrect = new Rect();
	public static Rect stv_dstrect = new Rect();
	
	public static RectF stv_drawarea = new RectF();
	public static RectF stv_srcarea = new RectF();
	public static RectF stv_dstarea = new RectF();
	
	public static RectF stv_bak_drawarea = new RectF();
	public static RectF stv_bak_srcarea = new RectF();
	public static RectF stv_bak_dstarea = new RectF();
	public static RectF stv_reflow_drawarea = new RectF();

	public DV_DocViewer mDocViewer; 
	public DV_DocOpt mDocOpt; 
	public DV_PageContainer mContainer;
	/**
	 * Page bounds in the container's coordinate space; the getLeft/getTop/getWidth/getHeight
	 * accessors and onDraw's clip and translate all read it.
	 */
	public Rect mRect;
	public int mPageIndex;
	/**
	 * -1 means no separate view index, so getViewIndex falls back to mPageIndex.
	 */
	public int mViewIndex=-1;
	public PointF mPdfPageSize; 
	public PointF mPageSize;
	public Point mMatchSize;
	public float mMatchScale;
	public boolean mIsBlank;
	public boolean mIsMeasured;
	public boolean mIsShowed;

	public Point mPatchViewSize; 
	/**
	 * Rendered patch bitmaps and their draw tasks, keyed by the patch region; removeAllPatchImages
	 * hands the bitmaps back to the DV_DocOpt pool.
	 */
	public DV_HashMap<DV_Rect, DV_Bitmap> mPatchs;
	public DV_HashMap<DV_Rect, DV_Bitmap> mReusePatchs;
	public DV_HashMap<DV_Rect, DV_DrawPageTask> mPatchTasks;
	public DV_HashMap<DV_Rect, DV_DrawPageTask> mReusePatchTasks;

	public DV_Document mDocument; 
	public Bitmap mBackImage;
	public float mDispScale;
	
	public Paint mPaint;

	public int mTypeset;
	
	/**
	 * Starts blank with page index -1 and unit scales; the paint is a white fill with antialiasing
	 * and bitmap filtering off.
	 */
	public DV_PageView(DV_DocViewer docviewer, DV_DocOpt docopt, DV_PageContainer container, DV_Document document) {
		mContainer = container; 
		mDocViewer = docviewer;
		mDocOpt = docopt;
		mDocument = document;
		mRect = new Rect();
		mIsBlank = true;
		mIsMeasured = false;
		mIsShowed = false;
		mPageIndex = -1;
		mPdfPageSize = new PointF();
		mPageSize = new PointF();
		mMatchSize = new Point();
		mMatchScale = 1;
		mDispScale = 1;
		mPatchViewSize = new Point();
		mPatchs = new DV_HashMap<DV_Rect, DV_Bitmap>(8);
		mReusePatchs = new DV_HashMap<DV_Rect, DV_Bitmap>(8);
		mPatchTasks = new DV_HashMap<DV_Rect, DV_DrawPageTask>(8);
		mReusePatchTasks = new DV_HashMap<DV_Rect, DV_DrawPageTask>(8);
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		mPaint.setAntiAlias(false);
		mPaint.setFilterBitmap(false);
	}
	
	/**
	 * Re-points the view at a page of a possibly different document and returns it to the blank,
	 * unmeasured, unshown state. Both page sizes are set from docsize before the subclass
	 * recomputes match scale and size, and the display scale goes back to 1.
	 */
	public void blank(DV_Document document, int pageindex, PointF docsize) {
		mDocument = document;
		mIsBlank = true;
		mIsMeasured = false;
		mIsShowed = false;
		mPageIndex = pageindex;
		mPdfPageSize.set(docsize);
		mPageSize.set(docsize);
		mMatchScale = calculateMatchScale();
		mMatchSize = calculateMatchSize();
		mDispScale = 1;
	}
	
	public abstract float calculateMatchScale();
	public abstract Point calculateMatchSize();
	public abstract void clearPatchs();
	
	public boolean docToPageViewInitPoint(PointF point){
		return mDocument.docToPageViewInitPoint(this, mPageIndex, point);  
	}

	/**
	 * Converts a stroke width by mapping a thickness-by-thickness square and taking its width,
	 * e.g. 2 under a 1.5x mapping becomes 3; if the document rejects the mapping the input comes
	 * back unchanged.
	 */
	public float docToPageViewInitThickness(float thickness){
		RectF rc = new RectF(0,0,thickness,thickness);
		if(mDocument.docToPageViewInitRect(this, mPageIndex, rc))
			thickness = rc.width();
		return thickness;
	}
	
	@Override
	public boolean docToPageViewPoint(PointF point) {
		return mDocument.docToPageViewPoint(this, mPageIndex, point);  
	}

	@Override
	public boolean docToPageViewPoint(DM_PointF point) {
		return mDocument.docToPageViewPoint(this, mPageIndex, point);  
	}

	@Override
	public boolean docToPageViewRect(RectF rect){
		return mDocument.docToPageViewRect(this, mPageIndex, rect);
	}
	
	@Override
	public float docToPageViewThickness(float thickness){
		RectF rc = new RectF(0,0,thickness,thickness);
		if(mDocument.docToPageViewRect(this, mPageIndex, rc))
			thickness = rc.width();
		return thickness;
	}
	
	@Override
	public boolean docViewerToPageViewPoint(PointF point){	
		// Viewer to page view is a pure shift by the page origin, so it always reports success.
		point.x -= getLeft();
		point.y -= getTop();
		return true;
	}
	
	@Override
	public boolean docViewerToPageViewRect(RectF rect){
		rect.offset(-getLeft(), -getTop());
		return true;
	}
	
	/**
	 * Fills only the visible part of the page: the container bounds are cut to mRect, shifted into
	 * page-local coordinates to match onDraw's translate, then cut to the canvas clip. With a
	 * 1080x1920 container and mRect (0,1500,1080,3000) the area is (0,1500,1080,1920), then
	 * (0,0,1080,420) after the shift. Either intersection being empty returns without drawing.
	 */
	public void drawBackground(Canvas canvas){
		stv_drawarea.set(0,0,mContainer.getWidth(),mContainer.getHeight());
		if(!stv_drawarea.intersect(mRect.left, mRect.top, mRect.right, mRect.bottom))
			return;
		stv_drawarea.offset(-mRect.left, -mRect.top);
		canvas.getClipBounds(stv_cliprect);
		if(!stv_drawarea.intersect(stv_cliprect.left, stv_cliprect.top, stv_cliprect.right, stv_cliprect.bottom))
			return;
		// Only a nonzero day/night mode sets the color; otherwise the paint keeps the color it
		// last had, white from the constructor.
		if(mContainer.getDaynightMode()!=0){
		int color =DV_Constants.BACK_COLOR;
		mPaint.setColor(color);
		}
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(stv_drawarea, mPaint);
	}
	
	public abstract void drawPage(Canvas canvas);
	
	public int getBottom() {
		return mRect.bottom;
	}
	
	@Override
	public Matrix getDisplayMatrix(){
		return mDocument.getDisplayMatrix(this,mPageIndex);
	}

	public float getDisplayScale(){
		return mDispScale;
	}
	
	public PointF getDocPageSize() {
		return mPdfPageSize;
	}

	/**
	 * Same visible-area calculation as drawBackground but without the canvas clip, writing an
	 * empty rect when the page lies outside the container.
	 */
	public void getDrawArea(RectF rect){
		rect.set(0,0,mContainer.getWidth(),mContainer.getHeight());
		if(!rect.intersect(mRect.left, mRect.top, mRect.right, mRect.bottom))
			rect.set(0,0,0,0);
		else
			rect.offset(-mRect.left, -mRect.top);
	}
	
	@Override
	public int getHeight() {
		return mRect.height();
	}
	
	public int getLeft() {
		return mRect.left;
	}

	public float getMatchPageScale(){
		return mMatchScale;
	}
	
	public Point getMatchPageSize(){
		return mMatchSize;
	}
	
	@Override
	public DM_Page getPage() {
		return null;
	}
	
	@Override
	public int getPageIndex() {
		return mPageIndex;
	}
	
	public PointF getPageSize() {
		return mPageSize;
	}
	
	public int getRight() {
		return mRect.right;
	}
	
	public abstract Point getReflowParseSize();
	
	public int getTop() {
		return mRect.top;
	}

	public int getTypeset(){
		return mTypeset;
	}
	
	public int getViewIndex(){
		return mViewIndex<0 ? mPageIndex : mViewIndex;
	}
	
	public float getViewScale() {
		return mContainer.getZoomScale();
	}
	
	@Override
	public int getWidth() {
		return mRect.width();
	}
	
	public Bitmap getmBackImage() {
		return mBackImage;
	}
	
	public abstract void initPage(int pageindex, int width, int height, int dpi);
	
	@Override
	public void invalidate(Rect rect) {
		// A null rect repaints the whole container; otherwise the page-local rect is copied and
		// shifted into container coordinates, leaving the caller's rect untouched.
		if(rect==null)
			mContainer.invalidate();
		else{
		    Rect dstRect = new Rect(rect);
	        dstRect.offset(mRect.left, mRect.top);
	        mContainer.invalidate(dstRect);
		}
	}
	
	@Override
	public void invalidateF(RectF rect)
	{
		// roundOut grows the rect to whole pixels that enclose it, so partly covered pixels are
		// repainted too.
		Rect r = new Rect();
		rect.roundOut(r);
		invalidate(r);
	}
	
	@Override
	public void invalidateForModify(Rect rect,boolean all, boolean invalidate,DM_Event.ICallback clbk) {
		// In this base class the all, invalidate and callback arguments are ignored and only the
		// area is repainted.
		invalidate(rect);
	}
	
	@Override
	public void invalidateForModifyF(RectF rect,boolean all, boolean invalidate,DM_Event.ICallback clbk) {
		Rect r = new Rect();
		rect.roundOut(r);
		invalidateForModify(r,all,invalidate,clbk);
	}

	public boolean isBlank() {
		return mIsBlank;
	}
	

    public boolean isLoaded() {
	    return !mIsBlank;
    }
	
    public boolean isShowed() {
	    return mIsShowed;
    }	

	@Override
	public boolean isVisible(){
		// Writes into the shared stv_drawarea and treats the page as visible only when both sides
		// of the overlap are positive.
		getDrawArea(stv_drawarea);
		return stv_drawarea.width()>0&&stv_drawarea.height()>0;
	}
	
	public void layout(int pageindex, int width, int height, int orien) {
		_layout(pageindex, width, height, orien, false, false, null);
	}
	
	public abstract void _layout(int pageindex, int width, int height, int orien, boolean forceLayout, boolean relayout, DM_Event.ICallback clbk);

	public abstract void measure(int widthMeasureSpec, int heightMeasureSpec);

	public boolean needDrawBackground(){
		return mIsBlank;
	}
	
	public abstract void onDaynightModeChanged();
	
	public void onDraw(Canvas canvas){
		// Save/restore brackets the clip and translate so later pages draw in container
		// coordinates again.
		canvas.save();
		canvas.clipRect(mRect);
		canvas.translate(mRect.left, mRect.top);
		if(needDrawBackground()) 
			drawBackground(canvas);
		else 
			drawPage(canvas);
		canvas.restore();
	}
	
	public abstract void onParentSizeChanged();
	
	public void onSettleForScale(){}
	public void onSettleForScroll(){}
	
	@Override
	public boolean pageViewToDocPoint(PointF point) {
		return mDocument.pageViewToDocPoint(this, mPageIndex, point);  
	}

	@Override
	public boolean pageViewToDocPoint(DM_PointF point) {
		return mDocument.pageViewToDocPoint(this, mPageIndex, point);  
	}
	
	@Override
	public boolean pageViewToDocRect(RectF rect){
		return mDocument.pageViewToDocRect(this, mPageIndex, rect);
	}
	
	@Override
	public float pageViewToDocThickness(float thickness){
		RectF rc = new RectF(0,0,thickness,thickness);
		if(mDocument.pageViewToDocRect(this, mPageIndex, rc))
			thickness = rc.width();
		return thickness;
	}
	
	@Override
	public boolean pageViewToDocViewerPoint(PointF point){	
		point.x += getLeft();
		point.y += getTop();
		return true;
	}
	
	@Override
	public boolean pageViewToDocViewerRect(RectF rect){
		rect.offset(getLeft(), getTop());
		return true;
	}
	
	/**
	 * Resets only the state flags and page index; patch bitmaps and tasks are released through
	 * removeAllPatchImages and removeAllPatchTasks.
	 */
	public void releaseResources() {
		mIsBlank = true;
		mIsMeasured = false;
		mIsShowed = false;
		mPageIndex = -1;
	}
	
	public void removeAllPatchImages() {
		// The pool keeps only as many bitmaps as its cap allows.
		for (DV_Bitmap bmp : mPatchs.values())
			mDocOpt.getPool().recyclePatchBitmap(bmp.mBitmap);
		mPatchs.clear();
	}

	public void removeAllPatchTasks() {
		// Each pending task is cancelled through DV_DocOpt before the map is cleared, so no task
		// stays tracked here after this returns.
		for (DV_DrawPageTask task : mPatchTasks.values()){
		    mDocOpt.cancelTask(task);
		}
		mPatchTasks.clear();
	}
	
	public abstract void setPage(DV_Document document, int pageindex, PointF docsize, PointF pagesize);
	
	public void setShowed(boolean showed) {
	    mIsShowed = showed;
    }

	public void setViewIndex(int index) {
		mViewIndex = index;
	}

	public void setmBackImage(Bitmap mBackImage) {
		this.mBackImage = mBackImage;
	}

}
