/*
 * Abstract base for a document: it stores identity, page and permission fields shared with the
 * document manager, and leaves opening, rendering, page access and capability checks to
 * subclasses. The constructor binds the document to the manager of the display object registered
 * for its file id. A file descriptor must be attached with setFileDescriptor before getFileId or
 * manager lookups that read the descriptor's id. setModified keeps the document's flag and the
 * descriptor's flag in step and raises an application event only when the value changes.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.model;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.manager.DM_DocMgr;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;

import java.util.ArrayList;

/**
 * 底层版式文档对象(描述底层电子文档)
 * 
 *
 */
public abstract class DM_Document {

	public DocumentInfo mDocInfo;// 电子文档对象
	
	public boolean mModified; // 电子文档是否修改过
	public App mApp; // app对象
	public String mFileId;// 电子文档Id
	public DM_FileDescriptor mFileDescriptor;// 文件描述对象
	public DM_DocMgr mDocMgr;// 底层版式文档管理对象
	public SparseArray<DM_Page> mPageInfos; // 电子文档pdf页集合
	public int mPageCount; // 电子文档页数
	public ArrayList<byte[]> mIdArray;
	public int mOrigPermissions;
	public int mSecurityPermissions;
	public int mSignPermissions;
	public int mHaveXfaForm;
	public int mHaveForm;
	public int mSecurityType;
	public boolean mIsOwner;
	public String mSecurityName;
	
	/**
	 * 文档对象构造方法
	 */
	public DM_Document(String fileId) {
		mFileId = fileId;
		mApp = App.instance();
		// Looks up the display object by file id and casts its manager to DM_DocMgr, so a matching
		// display object must already exist.
		mDocMgr = (DM_DocMgr) (mApp.getRead(null, fileId).getDocMgr());
		mIdArray = new ArrayList<byte[]>();
	}
	
	/**
	 * 是否可以另存为
	 */
	public abstract boolean canSaveAsFile();
	/**
	 * 是否可以编辑
	 */
	public abstract boolean canModifyFile();
	/**
	 * 获取指定索引的页
	 */
	public abstract DM_Page getPage(int pageIndex) ; 
	
	
	/**
	 * 获取文件密码
	 */
	public abstract String getPassword();

	
	/**
	 * Renders an area of a page and delivers the Bitmap through the callback, so callers must not
	 * expect a return value.
	 */
	public abstract void renderPage(int pageIndex, int x, int y, int width, int height, int rotate, int index, IAppTaskResult<Bitmap, Void, Void> callback);
	
	

	/**
	 * 电子文档是否打开
	 */
	public abstract boolean isOpened();
	/**
	 * 电子文档是否关闭
	 */
	public abstract boolean isClosed();
	
	/**
	 * 获取电子文档对象
	 */
	public DocumentInfo getDocumentInfo() {
		return mDocInfo;
	}
	
	public void setFileDescriptor(DM_FileDescriptor fileDesc) {
		mFileDescriptor = fileDesc;
	}
	/**
	 * 是否有等待修改任务
	 */
	public abstract boolean haveModifyTasks();

	/**
	 *  获取文档文件描述对象
	 */
	public DM_FileDescriptor getFileDescriptor() {
		return mFileDescriptor;
	}
	
	/**
	 * 获取电子文档Id
	 */
	public String getFileId() {
		// Reads the id from the file descriptor rather than mFileId, so it fails until
		// setFileDescriptor has been called.
		return mFileDescriptor.mFileId;
	}
	
	public ArrayList<byte[]> getIdArray() {
		return mIdArray;
	}
	
	/**
	 * 获取电子文档页码数
	 */
	public int getPageCount() {
		return mPageCount;
	}
	
	/**
	 * 当前电子文档是否修改过
	 */
	public boolean isModified() {
		return mModified;
	}
	
	/**
	 * 设置当前电子文档是否修改标示
	 */
	public boolean setModified(boolean modified) {
		// Returns the previous value; for example, calling setModified(true) on an unmodified
		// document returns false and fires onDocumentModified once, and a second identical call
		// fires nothing.
		boolean old = mModified;
		mModified = modified;
		
		if (mFileDescriptor != null) {
			// Mirrors the flag into the descriptor when one is attached.
			mFileDescriptor.mDocIsModified = modified;
		}
		
		if (modified != old) {
			App.instance().getEventManager().onDocumentModified(this);
		}
		
		return old;
	}
	
	/**
	 * Plain holder of file metadata; mFileSize is an int, so sizes above Integer.MAX_VALUE bytes
	 * cannot be stored.
	 */
	static public class DocumentInfo {
		public String mFilePath;
		public String mAuthor;
		public String mSubject;
		public String mModTime;
		public String mCreateTime;
		public int mFileSize;
	}
	
}
