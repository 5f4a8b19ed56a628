/*
 * One page of a document, tracked by index, with a reference count and a damaged flag. It starts
 * damaged with a count of zero. Holders call retain and release, and isExpiried reports whether no
 * holder remains.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.model;

import com.nj.wellsign.young.verticalScreen.hq.doc.manager.DM_DocMgr;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;

/**
 * 底层版式文档页对象
 *
 */
public class DM_Page {

	public int mRotate;
	public boolean mIsDamaged;

	private DM_Document mDmDocument; // 电子文档对象
	private int mPageIndex;
	private DM_DocMgr mDocMananger;
	private App mApp;	
	private int mRefCount;
	
	/**
	 * 底层版式文档页构造方法
	 * 
	 * @param dm_doc 底层版式文档页对应的电子文档对象
	 * @param pageIndex 底层版式文档页索引
	 */
	public DM_Page(DM_Document dm_doc, int pageIndex) {
		mApp = App.instance();
		// Resolves the document manager through the display object registered for the document's
		// file id, so dm_doc must be non-null.
		mDocMananger = (DM_DocMgr)(mApp.getRead(null, dm_doc.mFileId).getDocMgr());
		mDmDocument = dm_doc;
		// Starting at zero means isExpiried is true until the first retain.
		mRefCount = 0;

		mPageIndex = pageIndex;
		
		// 需要重新加载页
		mIsDamaged = true;
	}

	public void onLoaded() {
	}

	public void unload() {
	}
	
	public void release() {
		// No lower bound: releasing more often than retaining drives the count negative, and the
		// page stays expired.
		mRefCount--;
	}
	
	public void retain() {
		mRefCount++;
	}
	
	public boolean isExpiried() {
		// For example, two retains and one release leave a count of 1 and return false; a second
		// release reaches 0 and returns true.
		return mRefCount <= 0;
	}
	
	/**
	 * 获取底层版式文档对象
	 */
	public DM_Document getDocument() {
		return mDmDocument;
	}
	
	/**
	 * 获取底层版式文档页索引
	 */
	public int getPageIndex() {
		return mPageIndex;
	}
	
	/**
	 * get page rotate
	 */
	public int getRotate() {
		return mRotate;
	}
	
	public int getRefCount() {
		return mRefCount;
	}
	
	public boolean isDamaged() {
		return mIsDamaged;
	}
	

}
