/*
 * Handwriting overlay drawn over document pages, backed by a DocBook note stored under a CacheRoot
 * and named by the creation time, so each instance starts a fresh note. It starts in move mode; in
 * fountain-pen mode a second finger turns off ink input and sends the gesture to the page
 * container. Touch events reach the undo manager's input handler first, then the two-finger check,
 * then the base handwriting view. scroll and setPageViewAndIndex keep the current handwriting page
 * in step with the document page shown, creating book pages on demand.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;

import com.nj.wellsign.young.quill.Annotation;
import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.cache.book.CacheRoot;
import com.nj.wellsign.young.quill.cache.book.DocBook;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Object;

/**
 * handWriterView overLayer
 */

public class HQ_OverlayView extends HandWriterView{
    private int pageIndex = 0;
    private Context mContext;
    private int deviceWidth;
    private int deviceHeight;
    /**
     * Set on a second pointer and cleared on the next first-finger down; while set, every event of
     * the gesture goes to the page container.
     */
    private boolean doubleFinger;
    public HQ_OverlayView(Context context) {
        super(context);
        this.mContext = context;
        initBookInfo();
        //初始化只能是移动模式
        setToolType(Annotation.ItemType.MOVE);
    }
    /**
     * 判断双指操作
     * 双指中关闭绘制模式（下笔关闭书写功能）
     * 单指中打开绘制模式（下笔打开书写功能）
     * @param event
     * @return
     */
    private boolean checkDoubleFinger(MotionEvent event) {
        if (getToolType() == Annotation.ItemType.FOUNTAINPEN){
            int action = event.getActionMasked();
            Log.e("双指", "action" + action);
            if (action == MotionEvent.ACTION_DOWN) {
                doubleFinger = false;
                //打开绘制模式
                startInput();
            } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                doubleFinger = true;
                //关闭绘制模式
                stopInput();
            }
            if (action == MotionEvent.ACTION_MOVE && doubleFinger) {
                pageContainer.onTouchEvent(event);
                return true;
            }
            Log.e("双指", "状态" + doubleFinger);
            // Single-finger events return false so the base view draws them as ink.
            if (!doubleFinger) {
                return false;
            }
            pageContainer.onTouchEvent(event);
            return true;
        }
        return false;
    }

    public DV_PageContainer getPageContainer() {
        return pageContainer;
    }

    public void initBookInfo(){
        CacheRoot root = new CacheRoot(mContext);
        book = new DocBook(root,
                System.currentTimeMillis() + "_note", mContext);
        book.setUndoMgr(getUndoMgr());
        // New note with one page to start
        book.addPage(book.getPage(0));
        setPage(book.getPage(0));
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an undo manager the event is consumed and ignored.
        if (getUndoMgr() == null){
            return true;
        }
        getUndoMgr().getInputHandler().overlayViewTouch(event);
        if (checkDoubleFinger(event)){
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**刷新手写页数*/
    public void scroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1,DM_Object object) {
        // Acts only when the document page index changes; when the book lacks that page,
        // createPage is called for every index from 0 to indexPage before a page for indexPage is
        // added.
        if (indexPage != object.getIndex()){
            indexPage = object.getIndex();
            setPageView(object.getPageView());
            if (!book.hasPage(indexPage)){
                for (int i = 0; i < indexPage+1; i++) {
                    book.createPage(book.getPages(),i);
                }
                book.addPage(book.createPage(book.getPages(),indexPage));
            }else {
                book.addPage(book.getPage(indexPage));
            }
            setPage(book.getPage(indexPage));
        }
    }

    public void setPageContainer(DV_PageContainer pageContainer) {
        this.pageContainer = pageContainer;
    }

    /**
     * 设置书签页、跳转页可重写
     * @param pageView
     * @param type 0 书签 2 1、渲染 2跳转页
     */
    public void setPageViewAndIndex(DV_PageView pageView, int type) {
        if (pageView == null){
            setChangePage(true);
            return;
        }
        setChangePage(false);
        if (type == 0){
            indexPage = pageView.mPageIndex;
            setPageView(pageView);
        }else if (indexPage != pageView.mPageIndex){
            if (type == 2){
                setChangePage(true);
            }
        }
    }
}
