/*
 * Hosts a page container (and, when enabled, its overlay view) as an Android ViewGroup, and
 * forwards navigation, coordinate conversion, zoom changes and annotation-tool switches to that
 * container and to the current document. Navigation history lives in two lists of JumpViewNote
 * used as stacks, where the last element is the top. A jump pushes the old position onto the back
 * list and clears the forward list. Going back or forward moves the top node from one list to the
 * other. Positions are kept in document coordinates and converted with pageViewToDocPoint and
 * docToPageViewPoint. setDocument must run before any jump, because the jump methods dereference
 * mDocument. Separate listener lists fan out display, jump, touch, page and draw events.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.Annotation.ItemType;
import com.nj.wellsign.young.quill.cache.book.DocBook;
import com.nj.wellsign.young.quill.TransformableShape;
import com.nj.wellsign.young.verticalScreen.hq.display.IDisplay;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDM_DocManager;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDV_PageView;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.event.IMemoryEventListener;

import java.util.ArrayList;

public class DV_DocViewer extends ViewGroup implements IDV_DocViewer {


   /**
    * One history entry. The prev fields are filled when the node is created in a jump. The next
    * fields are filled by jumpToPreviousView just before the node moves to the forward list, and
    * jumpToNextView reads them. Both positions are document coordinates, except that a failed
    * conversion outside layout 3 stores 0,0.
    */
   public class JumpViewNote {
      public int mPrevIndex;   //上一页的页码
      public float mPrevX;  //跳转前的位置（x）
      public float mPrevY;  //跳转前的位置（y）
      public int mNextIndex;  //下一页的页码
      public float mNextX;  //跳转后的位置（x）
      public float mNextY;  //跳转后的位置（y）

      /**
       * The next fields stay at 0 until setNextPosition is called.
       */
      public JumpViewNote(int prevIndex, float prevX, float prevY) {
         mPrevIndex = prevIndex;
         mPrevX = prevX;
         mPrevY = prevY;
      }

      public void setNextPosition(int nextIndex, float nextX, float nextY) {
         mNextIndex = nextIndex;
         mNextX = nextX;
         mNextY = nextY;
      }
   }

   /**
    * Gets the first chance at a touch in onTouchEventForControls; a true result there stops
    * dispatch to the touch listeners.
    */
   public class ShortcutMenu {
      public boolean mIsCaptured;
      public int mHitMenuItem;

      public boolean onTouchEvent(MotionEvent e) {
         e.getAction();
         return false;
      }
   }

   /**
    * This constructor leaves the container, history lists and listener lists null; only the
    * two-argument constructor builds them.
    */
   public DV_DocViewer(Context context) {
      super(context);
   }

   public Context mContext;
   public App mApp;

   /**
    * Optional; set through setmHandwriteView, and every use is null-checked.
    */
   private HandWriterView mHandwriteView;
   public DV_DocViewer mDocViewer;
   public DV_PageContainer mContainer;
   public DV_Document mDocument;

   public IDM_DocManager mDocMgr;  //所属的文档管理器
   public DV_DocOpt mDocOpt;
   public ShortcutMenu mShortcutMenu;
   /**
    * Vertical shift applied to the container in onLayout. setTopOffset stores it as given and
    * setBottomOffset stores it negated, so whichever is called last wins.
    */
   public int mOffset; // 偏移位置
   /**
    * Top of the stack is the last element; the forward list mNextViewStack uses the same
    * convention.
    */
   public ArrayList<JumpViewNote> mPreViewStack;    //跳转页面之前的上一视图堆栈
   public ArrayList<JumpViewNote> mNextViewStack;    //跳转页面之后的下一视图堆栈

   public ArrayList<IDocDisplayEventListener> mDocDisplayEventListeners;
   public ArrayList<IDvJumpEventListener> mJumpEventListeners;
   public ArrayList<IDvTouchEventListener> mTouchEventListeners;
   public ArrayList<IDvPageEventListener> mPageEventListeners;
   public ArrayList<IDvDrawEventListener> mDrawEventListeners;

   public DV_DocViewer(IDisplay display, Context context) {
      super(context, null, 0);
      mContext = context;
      mApp = App.instance();
      mDocViewer = this;
      // container
      mContainer = new DV_PageContainer(context, this);
      // The container must be child 0 and exist before its overlay view is added as child 1, since
      // the overlay is read from the container.
      this.addView(mContainer, 0);


      if (DV_Constants.USE_OVERLAY_VIEW) {
         this.addView(mContainer.mOverlayView, 1);
      }
      mShortcutMenu = new ShortcutMenu();
      mDocOpt = new DV_DocOpt(this);

      mPreViewStack = new ArrayList<JumpViewNote>();
      mNextViewStack = new ArrayList<JumpViewNote>();
      mDocDisplayEventListeners = new ArrayList<IDocDisplayEventListener>();
      mJumpEventListeners = new ArrayList<IDvJumpEventListener>();
      mTouchEventListeners = new ArrayList<IDvTouchEventListener>();
      mPageEventListeners = new ArrayList<IDvPageEventListener>();
      mDrawEventListeners = new ArrayList<IDvDrawEventListener>();

      setBackgroundColor(Color.DKGRAY); // 设置背景色
      setDrawingCacheEnabled(true);//图片缓存

      //根据CPU的个数判断要不要开启AUTOSCROLL特性
      DV_Constants.ST_FOR_AUTOSCROLL = (1 >= Runtime.getRuntime().availableProcessors());

      // 添加低内存事件监听器
      mApp.getEventManager().registerMemoryEventListener(new IMemoryEventListener() {
         @Override
         public void onLowMemory() {
            if (mDocOpt != null) {
               mContainer.onOOMHappended();
               mDocOpt.getPool().onOOMHappended();
               mContainer._layoutPages();
            }
         }
      });
   }

   /**
    * Called by setDocument so that history nodes from the old document cannot be replayed on the
    * new one.
    */
   private void _uninit() {
      mPreViewStack.clear();
      mNextViewStack.clear();
   }

   /**
    * A new jump makes the forward history meaningless, so the forward list is cleared, as in a
    * browser.
    */
   public void addJumpViewNode(JumpViewNote node) {
      mPreViewStack.add(node);
      mNextViewStack.clear();
   }

   @Override
   public boolean canJumpToNextView() {
      return mNextViewStack.size() > 0;
   }

   @Override
   public boolean canJumpToPreviousView() {
      return mPreViewStack.size() > 0;
   }

   /**
    * Turns on the handwriting view's erase flag and stops input before switching the tool. It also
    * disables any enabled selected shape, clears the selection, calls pageContainer.run() and
    * passes null to the show-view listener.
    */
   public void changeEraseMode() {
      if (mHandwriteView != null) {
         mHandwriteView.isEraseMode = true;
      }
      mContainer.mOverlayView.stopInput();
      mContainer.mOverlayView.setToolType(ItemType.ERASER);
      TransformableShape ts = mContainer.mOverlayView.currentSelectedGraphics;
      if (null != ts && ts.enabled) {
         ts.enabled = false;
         mContainer.mOverlayView.currentSelectedGraphics = null;
         mContainer.mOverlayView.pageContainer.run();
         mContainer.mOverlayView.callShowViewListener(null);
      }
   }

   @Override
   public void changePageLayout(int layout, boolean isShowImage) {
      // Returns without clearing history when neither the layout nor the image flag changes.
      ReadingStatus last = mContainer.mRdStatus;
      if (last.mLayout == layout && last.mShowImage == isShowImage) {
         return;
      }

      //清除跳转视图堆栈中的所有节点
      clearJumpViewNodes();

      // A copy is changed instead of the live status, because resetPageLayout snapshots the live
      // status as the previous one before it applies the new status.
      ReadingStatus rdStatus = new ReadingStatus(mContainer.mRdStatus);
      rdStatus.mLayout = layout;
      rdStatus.mShowImage = isShowImage;

      resetPageLayout(rdStatus, false);
   }


   public void clearJumpViewNodes() {
      mPreViewStack.clear();
      mNextViewStack.clear();
   }


   public void closeCommentMode() {
      mContainer.mOverlayView.stopInput();
      mContainer.mOverlayView.setToolType(ItemType.MOVE);
   }

   //签名模式关闭
   public void closeSignMode() {
      if (mHandwriteView != null) {
         mHandwriteView.isEraseMode = false;
      }
      mContainer.mOverlayView.stopInput();
      mContainer.mOverlayView.setToolType(ItemType.MOVE);
   }

   /**
    * Delegates to the document together with the page view found for the page index.
    */
   @Override
   public boolean docToPageViewPoint(int id, PointF pt) {
      DV_PageView pv = (DV_PageView) getPageView(id);
      return mDocument.docToPageViewPoint(pv, id, pt);
   }

   @Override
   public boolean docToPageViewRect(int id, RectF r) {
      DV_PageView pv = (DV_PageView) getPageView(id);
      return mDocument.docToPageViewRect(pv, id, r);
   }

   @Override
   public boolean docViewerToPageViewPoint(int id, PointF pt) {
      // Returns false when the page has no page view in the container, and leaves pt unchanged.
      DV_PageView pv = mContainer.getPageViewFromPageIndex(id);
      if (pv == null)
         return false;
      return pv.docViewerToPageViewPoint(pt);
   }

   @Override
   public boolean docViewerToPageViewRect(int id, RectF r) {
      DV_PageView pv = mContainer.getPageViewFromPageIndex(id);
      if (pv == null)
         return false;
      return pv.docViewerToPageViewRect(r);
   }

   public void endEditStatus() {
   }


   @Override
   public Bitmap getBitmapFromCanvas(Rect r) {

      // Builds a new ARGB_4444 bitmap the size of r and paints r onto it in blue using r's own
      // coordinates. Nothing is copied from the viewer's drawing.
      Bitmap bitmap = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_4444);
      Canvas c = new Canvas(bitmap);
      Paint p = new Paint();
      p.setColor(Color.BLUE);
      c.drawRect(r, p);
      return bitmap;
   }

   @Override
   public int getCurrentPageIndex() {
      return mContainer.getCurrentPageIndex();
   }

   @Override
   public DM_Document getDocument() {
      return mDocument;
   }

   public DV_PageContainer getPageContainer() {
      return mContainer;
   }

   public float getPageScale(int id) {
      return mContainer.getPageScale(id);
   }

   @Override
   public IDV_PageView getPageView(int id) {
      return mContainer.getPageViewFromPageIndex(id);
   }

   @Override
   public IDV_PageView getPageViewAtPoint(Point pt) {
      return mContainer.getPageViewAtPoint(pt);
   }

   @Override
   public ReadingStatus getReadingStatus() {
      return mContainer.mRdStatus;
   }

   @Override
   public ViewGroup getRootLayout() {
      return this;
   }

   public Point getScreenSize() {
      DisplayMetrics metric;
      metric = new DisplayMetrics();
      // Reads the application display metrics, so the result is the display size in pixels and not
      // this view's size.
      metric = mContext.getApplicationContext().getResources().getDisplayMetrics();
      int width = metric.widthPixels;
      int height = metric.heightPixels;

      return new Point(width, height);
   }

   @Override
   public void invalidate(Rect r) {
      // A null rectangle invalidates the whole container.
      if (r == null) {
         mContainer.invalidate();
      } else {
         mContainer.invalidate(r);
      }
   }

   @Override
   public void invalidateAllPageViews() {
      mContainer.invalidateAllPageViews();
   }

   @Override
   public void invalidateF(RectF fr) {
      Rect r = new Rect();
      // roundOut grows the rectangle to whole pixels, for example (0.2, 0.7, 10.1, 20.9) becomes
      // (0, 0, 11, 21).
      fr.roundOut(r);
      invalidate(r);
   }


   @Override
   public boolean isMaxZoomScale() {
      //判断在最大缩放状态
      boolean ret = false;
      ReadingStatus rdStatus = mContainer.mRdStatus;
      // With layout value 3 the check uses mReflowScale; every other layout uses mScale. Both are
      // compared against DV_Constants.MAX_SCALE.
      if (rdStatus.mLayout == 3) {
         if (rdStatus.mReflowScale >= DV_Constants.MAX_SCALE) {
            ret = true;
         }
      } else {
         if (rdStatus.mScale >= DV_Constants.MAX_SCALE) {
            ret = true;
         }
      }
      return ret;
   }

   @Override
   public boolean isMinZoomScale() {
      //判断在最小缩放状态
      boolean ret = false;
      ReadingStatus rdStatus = mContainer.mRdStatus;
      // The lower bound is 1.0 for both scale fields, which matches the floor used in
      // zoomoutPageForReflow.
      if (rdStatus.mLayout == 3) {
         if (rdStatus.mReflowScale <= 1.0f) {
            ret = true;
         }
      } else {
         if (rdStatus.mScale <= 1.0f) {
            ret = true;
         }
      }
      return ret;
   }

   @Override
   public void jumpToNextPage(boolean navToHistory) {
      // No history node is pushed. On the last page the new index equals the page count, so the
      // call does nothing.
      int newid = mContainer.mRdStatus.mIndex + 1;
      if (newid >= 0 && newid < mDocument.getPageCount()) {
         if (navToHistory) {
            endEditStatus();
         }
         // Offsets 0,0 place the target page at its origin.
         mContainer.gotoPosition(newid, 0, 0);  // 用于显示指定的当前页面的位置
      }
   }

   @Override
   public void jumpToNextView(boolean navToHistory) {
      // Returns with nothing to do when the forward list is empty.
      if (mNextViewStack.size() == 0)   //没有下一个字页面参考
         return;

      if (navToHistory) {
         endEditStatus();
      }
      PointF pt = new PointF();
      JumpViewNote node = mNextViewStack.get(mNextViewStack.size() - 1);
      pt.set(node.mNextX, node.mNextY);
      // The stored document point is turned back into a page-view point. If conversion fails
      // outside layout 3 the page origin is used; in layout 3 the raw stored values are kept.
      if (!docToPageViewPoint(node.mNextIndex, pt)) {
         if (mContainer.mRdStatus.mLayout != 3) {
            pt.set(0, 0);
         }
      }
      // gotoPosition takes the negated point, which is the same sign convention by which
      // mRdStatus.mX and mY are negated into a point elsewhere.
      mContainer.gotoPosition(node.mNextIndex, -pt.x, -pt.y);
      // The node moves to the back list, so jumpToPreviousView can return to where this jump
      // started.
      mNextViewStack.remove(node);
      mPreViewStack.add(node);
   }

   @Override
   public void jumpToPage(int pageIndex, float x, float y, boolean navToHistory) {
      if (pageIndex < 0 || pageIndex >= mDocument.getPageCount()) {
         return;
      }

      if (navToHistory) {
         endEditStatus();
      }

      ReadingStatus rdStatus = mContainer.mRdStatus;
      // The negated scroll offsets of the current page are converted to document coordinates so
      // that the node stays valid independent of the view's scroll state.
      PointF start = new PointF(-rdStatus.mX, -rdStatus.mY);
      if (!pageViewToDocPoint(mContainer.mRdStatus.mIndex, start)) {
         if (mContainer.mRdStatus.mLayout != 3) {
            start.set(0, 0);
         }
      }
      //对前一个视图状态进行标记
      JumpViewNote prevNode = new JumpViewNote(mContainer.mRdStatus.mIndex, start.x, start.y);

      mContainer.gotoPosition(pageIndex, -x, -y);
      PointF end = new PointF(-mContainer.mRdStatus.mX, -mContainer.mRdStatus.mY);
      pageViewToDocPoint(mContainer.mRdStatus.mIndex, end);
      // A node is pushed and listeners are told only if the page changed or the position moved by
      // at least 1 on some axis. For example, start (page 3, 10, 20) and end (page 3, 10.5, 20.4)
      // push nothing.
      if (prevNode.mPrevIndex != mContainer.mRdStatus.mIndex || Math.abs(prevNode.mPrevX - end.x) >= 1.0f || Math.abs(prevNode.mPrevY - end.y) >= 1.0f) {
         //加入堆栈
         this.addJumpViewNode(prevNode);
         for (int i = 0; i < mJumpEventListeners.size(); ++i) {
            mJumpEventListeners.get(i).onJumped();
         }
      }
   }

   /**
    * Applies a complete reading status, which may include a new layout, instead of just scrolling
    * to a point.
    */
   @Override
   public void jumpToPage(ReadingStatus rdStatus, boolean navToHistory) {
      if (rdStatus.mIndex < 0 || rdStatus.mIndex >= mDocument.getPageCount())
         return;

      if (navToHistory) {
         endEditStatus();
      }
      ReadingStatus lastRdStatus = mContainer.mRdStatus;
      PointF start = new PointF(-lastRdStatus.mX, -lastRdStatus.mY);
      if (!pageViewToDocPoint(mContainer.mRdStatus.mIndex, start)) {
         if (mContainer.mRdStatus.mLayout != 3) {
            start.set(0, 0);
         }
      }
      //对前一个视图状态进行标记
      JumpViewNote prevNode = new JumpViewNote(mContainer.mRdStatus.mIndex, start.x, start.y);


      //如果页面布局模式发生相应的改变，则清空跳转历史
      if (mContainer.mRdStatus.mLayout != rdStatus.mLayout) {
         clearJumpViewNodes();
      }
      // The old index is read before resetPageLayout changes the status, so that the page-change
      // event can carry the index pair.
      int oldPageIndex = this.getCurrentPageIndex();
      resetPageLayout(rdStatus, true);
      int newPageIndex = rdStatus.mIndex;
      if (newPageIndex != oldPageIndex) {
         onCurrentPageChanged(oldPageIndex, newPageIndex);
      }

      PointF end = new PointF(-mContainer.mRdStatus.mX, -mContainer.mRdStatus.mY);
      pageViewToDocPoint(mContainer.mRdStatus.mIndex, end);
      if (prevNode.mPrevIndex != mContainer.mRdStatus.mIndex || Math.abs(prevNode.mPrevX - end.x) >= 1.0f || Math.abs(prevNode.mPrevY - end.y) >= 1.0f) {
         //加入堆栈
         this.addJumpViewNode(prevNode);
         for (int i = 0; i < mJumpEventListeners.size(); ++i) {
            mJumpEventListeners.get(i).onJumped();
         }
      }
   }

   @Override
   public void jumpToPageWithDocPoint(int pageIndex, float x, float y, boolean navToHistory) {
      if (pageIndex < 0 || pageIndex >= mDocument.getPageCount()) {
         return;
      }

      if (navToHistory) {
         endEditStatus();
      }

      ReadingStatus rdStatus = mContainer.mRdStatus;
      PointF start = new PointF(-rdStatus.mX, -rdStatus.mY);
      if (!pageViewToDocPoint(mContainer.mRdStatus.mIndex, start)) {
         if (mContainer.mRdStatus.mLayout != 3) {
            start.set(0, 0);
         }
      }
      //对前一个视图状态进行标记
      JumpViewNote prevNode = new JumpViewNote(mContainer.mRdStatus.mIndex, start.x, start.y);

      PointF docPt = new PointF(x, y);
      if (!docToPageViewPoint(pageIndex, docPt)) {   //获取所给点在所对应页面中的相对位置点
         docPt.x = 0;
         docPt.y = 0;
      }
      mContainer.gotoPosition(pageIndex, -docPt.x, -docPt.y);
      PointF end = new PointF(-mContainer.mRdStatus.mX, -mContainer.mRdStatus.mY);
      pageViewToDocPoint(mContainer.mRdStatus.mIndex, end);
      if (prevNode.mPrevIndex != mContainer.mRdStatus.mIndex || Math.abs(prevNode.mPrevX - end.x) >= 1.0f || Math.abs(prevNode.mPrevY - end.y) >= 1.0f) {
         //加入堆栈
         this.addJumpViewNode(prevNode);
         for (int i = 0; i < mJumpEventListeners.size(); ++i) {
            mJumpEventListeners.get(i).onJumped();
         }
      }
   }

   @Override
   public void jumpToPreviousPage(boolean navToHistory) {
      int newid = mContainer.mRdStatus.mIndex - 1;
      if (newid >= 0 && newid < mDocument.getPageCount()) {
         if (navToHistory) {
            endEditStatus();
         }
         // Like jumpToNextPage, this neither pushes a node nor notifies jump listeners.
         mContainer.gotoPosition(newid, 0, 0);
      }
   }

   @Override
   public void jumpToPreviousView(boolean navToHistory) {
      if (mPreViewStack.size() == 0)   //没有前一个字页面参考
         return;

      if (navToHistory) {
         endEditStatus();
      }
      PointF pt = new PointF();
      JumpViewNote node = mPreViewStack.get(mPreViewStack.size() - 1);
      // If the forward list is empty, the live position is recorded as this node's next position
      // so a later forward step can return here. Otherwise the viewer sits where the last back
      // step landed, which is the prev position of the top forward node, so that is reused.
      if (mNextViewStack.size() == 0) {  //根据下一个视图堆栈是否为空，原始参考值有所差异
         ReadingStatus rdStatus = mContainer.mRdStatus;
         pt.set(-rdStatus.mX, -rdStatus.mY);
         if (!pageViewToDocPoint(mContainer.mRdStatus.mIndex, pt)) {
            if (mContainer.mRdStatus.mLayout != 3) {
               pt.set(0, 0);
            }
         }
         node.setNextPosition(mContainer.mRdStatus.mIndex, pt.x, pt.y);
      } else {
         JumpViewNote nextNode = mNextViewStack.get(mNextViewStack.size() - 1);
         node.setNextPosition(nextNode.mPrevIndex, nextNode.mPrevX, nextNode.mPrevY);
      }
      pt.set(node.mPrevX, node.mPrevY);
      if (!docToPageViewPoint(node.mPrevIndex, pt)) {
         if (mContainer.mRdStatus.mLayout != 3) {
            pt.set(0, 0);
         }
      }
      // Moves to the node's start position, then shifts the node to the forward list.
      mContainer.gotoPosition(node.mPrevIndex, -pt.x, -pt.y);
      mPreViewStack.remove(node);
      mNextViewStack.add(node);
   }



   public void onCurrentPageChanged(int oldPageIndex, int newPageIndex) {
      // Page listeners are called even when both indices are equal; only the app-wide event
      // manager is limited to real changes.
      for (IDvPageEventListener listener : mPageEventListeners) {
         listener.onCurrentPageChanged(oldPageIndex, newPageIndex);
      }

      if (newPageIndex != oldPageIndex) {
         mApp.getEventManager().onCurrentPageChanged(mDocument, oldPageIndex, newPageIndex);
      }
   }

   /**
    * Gives draw listeners the viewer as the drawing source; the overload below passes a page view
    * instead.
    */
   public void onDrawEventForControls(Canvas canvas) {
      for (IDvDrawEventListener listener : mDrawEventListeners) {
         listener.onDraw(this, canvas);
      }
   }

   public void onDrawEventForControls(DV_PageView container, Canvas canvas) {
      for (IDvDrawEventListener listener : mDrawEventListeners) {
         listener.onDraw(container, canvas);
      }
   }


   @Override
   public void onLayout(boolean changed, int l, int t, int r, int b) {
      // l and t are ignored because child positions are relative to this view. The container fills
      // this view's size shifted down by mOffset; for example, height 800 with mOffset 50 gives
      // top 50 and bottom 850.
      mContainer.layoutWithOverlay(0, 0 + mOffset, r - l, b - t + mOffset);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // The container is measured with the same specs this view received.
      mContainer.measure(widthMeasureSpec, heightMeasureSpec);
   }

   public void onPageInvisible(int id) {
      // 发送事件
      for (IDvPageEventListener listener : mPageEventListeners) {
         listener.onPageInvisible(id);
      }

   }

   public void onPageVisible(int id) {
      // 发送事件
      for (IDvPageEventListener listener : mPageEventListeners) {
         listener.onPageVisible(id);
      }
   }

   public boolean onSingleTapForControls(MotionEvent ev) {
      // The first listener that returns true consumes the tap, and later listeners are not called.
      for (IDvTouchEventListener listener : mTouchEventListeners) {
         if (listener.onSingleTap(ev)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return super.onTouchEvent(event);
   }

   public boolean onTouchEventForControls(MotionEvent e) {
      //处理快捷菜单的点击事件
      if (mShortcutMenu.onTouchEvent(e)) {
         return true;
      }
      for (IDvTouchEventListener listener : mTouchEventListeners) {
         if (listener.onTouchEvent(e)) {
            return true;
         }
      }
      return false;
   }

   public void onUserInteraction(MotionEvent ev) {
      // Every listener is called; there is no consumption here.
      for (IDvTouchEventListener listener : mTouchEventListeners) {
         listener.onUserInteraction(ev);
      }
   }

   /**
    * Clears the erase flag and starts input with the fountain-pen tool.
    */
   public void openCommentMode() {
      if (null != mHandwriteView) {
         mHandwriteView.isEraseMode = false;
      }
      mContainer.mOverlayView.startInput();
      mContainer.mOverlayView.setToolType(ItemType.FOUNTAINPEN);
   }


   public DM_Document openDocument(DM_FileDescriptor fd, IAppTaskResult<DM_Document, Integer, Integer> result) {
      // The document manager is looked up from the app only on the first call, using this file's
      // id; later calls keep that same manager.
      if (mDocMgr == null)
         mDocMgr = mApp.getRead(null, fd.mFileId).getDocMgr();
      return mDocOpt.openDocument(fd, result);
   }

   public void openSignMode() {
      // Only the tool type changes here; input is not started and the erase flag is left as it is.
      mContainer.mOverlayView.setToolType(ItemType.SIGNAREA);
   }

   @Override
   public boolean pageViewToDocPoint(int id, PointF pt) {
      DV_PageView pv = (DV_PageView) getPageView(id);
      return mDocument.pageViewToDocPoint(pv, id, pt);
   }

   @Override
   public boolean pageViewToDocRect(int id, RectF r) {
      DV_PageView pv = (DV_PageView) getPageView(id);
      return mDocument.pageViewToDocRect(pv, id, r);
   }

   @Override
   public boolean pageViewToDocViewerPoint(int id, PointF pt) {
      // Returns false, leaving pt unchanged, when the page has no page view.
      DV_PageView pv = mContainer.getPageViewFromPageIndex(id);
      if (pv == null)
         return false;
      return pv.pageViewToDocViewerPoint(pt);
   }

   @Override
   public boolean pageViewToDocViewerRect(int id, RectF r) {
      DV_PageView pv = mContainer.getPageViewFromPageIndex(id);
      if (pv == null)
         return false;
      return pv.pageViewToDocViewerRect(r);
   }

   public void refreshPage() {
      mContainer.mOverlayView.refresh();
   }

   @Override
   public void registerDocDisplayEventListener(IDocDisplayEventListener listener) {
      mDocDisplayEventListeners.add(listener);
   }

   @Override
   public void registerDrawEventListener(IDvDrawEventListener listener) {
      mDrawEventListeners.add(listener);
   }

   @Override
   public void registerJumpEventListener(IDvJumpEventListener listener) {
      mJumpEventListeners.add(listener);
   }

   @Override
   public void registerPageEventListener(IDvPageEventListener listener) {
      mPageEventListeners.add(listener);
   }

   @Override
   public void registerTouchEventListener(IDvTouchEventListener listener) {
      mTouchEventListeners.add(listener);
   }


   public void resetPageLayout(ReadingStatus rdStatus, boolean keepPos) {
      // The current page's document size is captured before the change, or null if it has no page
      // view. The previous status is copied so that pageLayoutChanged receives the values from
      // before the change. The order is: will-change, reset, changed.
      DV_PageView pv = mContainer.getPageViewFromPageIndex(mContainer.mRdStatus.mIndex);
      PointF pageSize = (pv != null) ? pv.getDocPageSize() : null;
      ReadingStatus last = new ReadingStatus(mContainer.mRdStatus);
      mContainer.pageLayoutWillChange(rdStatus);
      mContainer.resetPageLayout(rdStatus, keepPos, pageSize);
      mContainer.pageLayoutChanged(last);
   }

   public boolean saveAndCloseDocument(String filePath, IAppTaskResult<DM_Document, Integer, Integer> result) {

      Bitmap old = null;

      // The overlay bitmap is recycled and its reference is cleared before closing, so nothing can
      // draw a recycled bitmap later.
      old = mContainer.mOverlayView.bitmap;
      if (old != null) {
         old.recycle();
         mContainer.mOverlayView.bitmap = null;
      }

      DocBook book = mContainer.mOverlayView.getBook();

      // The result arrives through the callback; this method itself returns true in every case.
      mDocOpt.closeDocument(filePath, book, result);

      return true;
   }

   @Override
   public void setBottomOffset(int offset) {
      // A bottom offset moves the container up; for example, an offset of 40 stores -40. A new
      // layout is requested only when the value changes.
      offset = -offset;
      if (mOffset != offset) {
         mOffset = offset;
         requestLayout();
      }
   }

   @Override
   public void setDocument(DM_Document doc, ReadingStatus rdStatus) {

      // 卸载老的文档
      mContainer.unloadDocument();

      DV_Document last = mDocument;
      _uninit();
      mDocument = (DV_Document) doc;

      // 装载新的文档
      if (rdStatus == null) {
         rdStatus = new ReadingStatus();
      }
      if (doc != null) {
         mContainer.loadDocument(mDocOpt, mDocument, rdStatus);
      }
      // 发送事件
      for (IDocDisplayEventListener listener : mDocDisplayEventListeners) {

         if (last != null) {
            listener.onDocumentInvisibled(last);
         }
         if (mDocument != null) {
            listener.onDocumentDisplayed(doc);
         }

      }
   }

   @Override
   public void setTopOffset(int offset) {
      // Stored without negation, unlike setBottomOffset.
      if (mOffset == offset) return;
      mOffset = offset;
      requestLayout();
   }


   public void setmHandwriteView(HandWriterView mHandwriteView) {
      this.mHandwriteView = mHandwriteView;
   }

   @Override
   public void slideToNextPage() {
      mContainer.slideToNextPage();
   }

   @Override
   public void slideToPreviousPage() {
      mContainer.slideToPreviousPage();
   }

   @Override
   public void unregisterDocDisplayEventListener(IDocDisplayEventListener listener) {
      // ArrayList.remove drops only the first match. Register allows duplicates, so a listener
      // added twice must be removed twice.
      mDocDisplayEventListeners.remove(listener);
   }

   @Override
   public void unregisterDrawEventListener(IDvDrawEventListener listener) {
      mDrawEventListeners.remove(listener);
   }

   @Override
   public void unregisterJumpEventListener(IDvJumpEventListener listener) {
      mJumpEventListeners.remove(listener);
   }

   @Override
   public void unregisterPageEventListener(IDvPageEventListener listener) {
      mPageEventListeners.remove(listener);
   }

   @Override
   public void unregisterTouchEventListener(IDvTouchEventListener listener) {
      mTouchEventListeners.remove(listener);
   }


   @Override
   public void zoominPageForReflow() {
      //清除跳转视图堆栈中的所有节点
      clearJumpViewNodes();

      //动态放缩比例因子
      float scale = mContainer.mRdStatus.mReflowScale * 1.5f;
      scale = Math.min(DV_Constants.MAX_SCALE, scale);

      ReadingStatus rdStatus = new ReadingStatus(mContainer.mRdStatus);
      rdStatus.mReflowScale = scale;
      // keepPos is true, so the container is asked to keep the current position across the new
      // scale.
      resetPageLayout(rdStatus, true);   //构架模式信息发生重大变化，需重新设置

   }

   @Override
   public void zoomoutPageForReflow() {
      //清除跳转视图堆栈中的所有节点
      clearJumpViewNodes();

      //动态放缩比例因子
      float scale = mContainer.mRdStatus.mReflowScale * 0.75f;
      scale = Math.max(1.0f, scale);

      ReadingStatus rdStatus = new ReadingStatus(mContainer.mRdStatus);
      rdStatus.mReflowScale = scale;
      resetPageLayout(rdStatus, true);   //构架模式信息发生重大变化，需重新设置

   }

}
