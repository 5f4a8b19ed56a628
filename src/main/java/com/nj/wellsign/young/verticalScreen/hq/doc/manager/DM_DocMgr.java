/*
 * Tracks the open documents of one display object and passes open and close work to the document
 * viewer, notifying registered listeners at each stage. openDocument gets the viewer from the
 * display on first use, announces the open, asks the viewer to open the file and records the
 * returned document. Its callback reports success to listeners or drops the document on failure.
 * Both close methods look up the document by file id, announce the close, ask the viewer to save
 * and close, then clear the viewer's document in the callback and notify listeners. They differ
 * only in marking the document modified first. mDocViewer is set only by openDocument, so a close
 * needs an earlier open.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.manager;

import com.nj.wellsign.young.verticalScreen.hq.display.IDisplay;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.IDM_DocManager;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.AppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.IAppTaskResult;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 底层版式文档管理对象
 * 
 *
 */
public class DM_DocMgr implements IDM_DocManager {
	
	public DV_DocViewer mDocViewer;
	public ArrayList<DM_Document> mDocuments;
	public ArrayList<IDocEventListener> mDocEventListeners;
	public IDisplay mRead;
	
	public DM_DocMgr(IDisplay read) {
		mDocuments = new ArrayList<DM_Document>();
		mDocEventListeners = new ArrayList<IDocEventListener>();
		mRead = read;
	}
	
	/**
	 * 关闭并且不保存
	 */
	public void closeDocument(String fileID, final IAppTaskResult<DM_Document, Integer, Integer> result) {
		// If the id is unknown, the caller gets a failure with a null document and zero codes, and
		// the viewer is not touched.
		final DM_Document doc = getDocument(fileID);
		if (doc == null) {
			if (result != null) result.onResult(false, null, 0, 0);
			return;
		}

		// Listeners are told about the viewer's current document, not about the document found by
		// id.
		onDocumentWillClose(mDocViewer.getDocument());
		
		mDocViewer.saveAndCloseDocument(fileID, new AppTaskResult<DM_Document, Integer, Integer>(){

			public void onResult(boolean succ, DM_Document doc, Integer errorCode, Integer progress) {
				// Detaches the closed document from the viewer before the caller and then the
				// listeners hear the result.
				mDocViewer.setDocument(null, null);
				if (result != null) result.onResult(succ, doc, errorCode, progress);
				onDocumentClosed(doc, errorCode, progress);
			}
			
		});
		// The document is removed right after the request is handed to the viewer, not in the
		// callback, so it leaves the list whatever the save outcome.
		mDocuments.remove(doc);
	}
	
	/**
	 * 关闭并保存文档
	 */
	public void closeAndSaveDocument(String fileID, final IAppTaskResult<DM_Document, Integer, Integer> result) {
		DM_Document doc = getDocument(fileID);
		if (doc == null) {
			if (result != null) result.onResult(false, null, 0, 0);
			return;
		}

		onDocumentWillClose(mDocViewer.getDocument());
		// Forces the modified flag before closing. setModified also copies the flag into the file
		// descriptor and fires the modified event if the flag was false.
		doc.setModified(true);
		
		mDocViewer.saveAndCloseDocument(fileID, new AppTaskResult<DM_Document, Integer, Integer>(){

			public void onResult(boolean succ, DM_Document doc, Integer errorCode, Integer progress) {
				mDocViewer.setDocument(null, null);
				if (result != null) result.onResult(succ, doc, errorCode, progress);
				onDocumentClosed(doc, errorCode, progress);
			}
			
		});
		mDocuments.remove(doc);
	}
	
	public DM_Document getDocument(String fileId) {
		Iterator<DM_Document> it = mDocuments.iterator();
		while (it.hasNext()) {
			DM_Document doc = it.next();
			// Linear scan matching on the file descriptor's id, so each tracked document must have
			// a descriptor set; returns the first match, or null when none matches.
			if (doc.getFileDescriptor().mFileId.equals(fileId)){
				return doc;
			}
		}
		return null;
	}
	
	public void onDocumentClosed(DM_Document doc, int errorCode, int progress) {
		// Calls listeners in registration order; a listener registered twice is called twice.
		Iterator<IDocEventListener> it = mDocEventListeners.iterator();
		while (it.hasNext()) {
			it.next().onDocumentClosed(doc, errorCode, progress);
		}		
	}
	
	/**
	 * 打开文档回调
	 */
	public void onDocumentOpened(DM_Document doc, int errorCode, int progress) {
		Iterator<IDocEventListener> it = mDocEventListeners.iterator();
		while (it.hasNext()) {
			it.next().onDocumentOpened(doc, errorCode, progress);
		}
	}
	
	public void onDocumentWillClose(DM_Document doc) {
		Iterator<IDocEventListener> it = mDocEventListeners.iterator();
		while (it.hasNext()) {
			it.next().onDocumentWillClose(doc);
		}		
	}
	
	public void onDocumentWillOpen(DM_FileDescriptor fileDesc) {
		Iterator<IDocEventListener> it = mDocEventListeners.iterator();
		while (it.hasNext()) {
			it.next().onDocumentWillOpen(fileDesc);
		}		
	}
	
	/**
	 * 打开新文档
	 */
	public void openDocument(DM_FileDescriptor fileDesc, final IAppTaskResult<DM_Document, Integer, Integer> result) {
		// The viewer is fetched lazily from the display object the first time a document is opened
		// and reused after that.
		if (mDocViewer == null) {
			mDocViewer = (DV_DocViewer)(mRead.getDocViewer());
		}
		
		onDocumentWillOpen(fileDesc);
		DM_Document doc = mDocViewer.openDocument(fileDesc, new AppTaskResult<DM_Document, Integer, Integer>(){

			public void onResult(boolean succ, DM_Document doc, Integer errorCode, Integer progress) {
				// On failure the caller receives a null document even if the viewer passed one.
				if (result != null) result.onResult(succ, succ ? doc : null, errorCode, progress);
				// If open document failed ,doc = null
				if (succ) {
					onDocumentOpened(succ ? doc : null, errorCode, progress);
				} else {
					// A failed open removes the document from the tracked list, so getDocument
					// will no longer find it.
					mDocuments.remove(doc);
				}
			}
			
		});
		
		// Records the document object the viewer returns from openDocument, whatever the callback
		// later reports.
		mDocuments.add(doc);
	}
	
	public void registerDocEventListener(IDocEventListener listener) {
		// No duplicate check is made.
		mDocEventListeners.add(listener);
	}

	public void unregisterDocEventListener(IDocEventListener listener) {
		// ArrayList.remove drops only the first occurrence of the listener.
		mDocEventListeners.remove(listener);
	}
}
