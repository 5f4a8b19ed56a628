package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.action.PDFAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * PDFBookmarkIterator represents the pdf bookmark iterator class.
 * */
public class PDFBookmarkIterator {
	// POS_FIRSTCHILD: position of FirstChild bookmark.
	public static final int POS_FIRSTCHILD = 0;

	// POS_LASTCHILD: position of LastChild bookmark.
	public static final int POS_LASTCHILD = 1;

	// POS_PREVIOUS: position of Previous bookmark.
	public static final int POS_PREVIOUS = 2;

	// POS_NEXT: position of Next bookmark.
	public static final int POS_NEXT = 3;

	// POS_FIRSTSIBLING: position of FirstSibling bookmark.
	public static final int POS_FIRSTSIBLING = 4;

	// POS_LASTSIBLING: position of LastSibling bookmark.
	public static final int POS_LASTSIBLING = 5;

	/**
	 * PDF Document
	 * */
	private PDFDocument document;

	/**
	 * The bookmark iterator handle.
	 * */
	private long bookmarkHandle;

	/**
	 * Each native call returns 0 on success. Results come back through the boxed or data object
	 * passed in, which the call fills before Java reads it.
	 */
	public native int Na_cloneBookmark(long bookmarkHandle, Long cloneHandle);

	public native int Na_countActions(long bookmarkHandle, Integer count);

	public native int Na_getAction(long bookmarkHandle, int index, Long action);

	public native int Na_getBookmarkData(long bookmarkHandle,
			BookmarkData data);

	public native int Na_getPos(long bookmarkHandle, Long pos);

	public native int Na_hasChild(long bookmarkHandle, Boolean hasChild);

	public native int Na_insert(long bookmarkHandle, int index,
			BookmarkData data);

	public native int Na_insertAction(long bookmarkHandle, int index, long action);

	public native int Na_insertAtPos(long bookmarkHandle, long pos, int index);

	public native int Na_isFirstChild(long bookmarkHandle, Boolean isFirstChild);

	public native int Na_isLastChild(long bookmarkHandle, Boolean isLastChild);

	public native int Na_isRoot(long bookmarkHandle, Boolean isRoot);

	public native int Na_moveToFirstChild(long bookmarkHandle);

	public native int Na_moveToNextSibling(long bookmarkHandle);

	public native int Na_moveToParent(long bookmarkHandle);

	public native int Na_moveToPos(long bookmarkHandle, long pos);

	public native int Na_moveToPrevSibling(long bookmarkHandle);

	public native int Na_moveToRoot(long bookmarkHandle);

	public native int Na_release(long bookmarkHandle);

	public native int Na_remove(long bookmarkHandle);

	public native int Na_removeAction(long bookmarkHandle, int index);

	public native int Na_removeAllActions(long bookmarkHandle);

	public native int Na_setAction(long bookmarkHandle, int index, long action);

	public native int Na_setBookmarkData(long bookmarkHandle,
			BookmarkData data);

	public native int Na_update(long bookmarkHandle);

	/**
	 * 
	 * Constructors.
	 * 
	 * @param doc
	 *            PDF document
	 * @param handle
	 *            PDF bookmark iterator handle.
	 * */
	public PDFBookmarkIterator(PDFDocument doc, long handle) {
		// The handle is kept as given. A zero handle makes every method below throw 9999.
		this.document = doc;
		this.bookmarkHandle = handle;
	}

	/**
	 * Clone a bookmark iterator.
	 * 
	 * @return Return the bookmark iterator.
	 * */
	public PDFBookmarkIterator cloneBookmark() throws PDFException {
		// The document is checked as well, because the clone is built on this same document.
		if (bookmarkHandle == 0 || document == null) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		// Created with new rather than Long.valueOf. The native call writes the clone handle into
		// this object, and a cached shared instance would be altered for every other user.
		Long cloneHandle = new Long(0);
		int errorCode = Na_cloneBookmark(bookmarkHandle, cloneHandle);
		if (errorCode != 0) {
			throw new PDFException(errorCode);
		}
		// The clone holds the separate handle filled in above, so it needs its own release() call.
		return new PDFBookmarkIterator(document, cloneHandle);
	}

	/**
	 * Count the number of actions related with the bookmark.
	 * 
	 * @return Return the number of actions.
	 * */
	public int countActions() throws PDFException {
		// Every public method starts with this check, so any call after release() throws 9999.
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// A fresh Integer, because the native call writes the count into it.
		Integer count = new Integer(0);
		int errCode = Na_countActions(bookmarkHandle, count);
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
		return count;
	}

	/**
	 * Get the bookmark action at position 'index'.
	 * 
	 * @param index
	 *            The index of action to get, start from zero.
	 * 
	 * @return Return action.
	 */
	public PDFAction getAction(int index) throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// A negative index returns null without calling into native code.
		if (index < 0)
			return null;

		Long actionHandle = new Long(0);
		int errCode = Na_getAction(bookmarkHandle, index, actionHandle);
		// -14 is the only nonzero code that is not thrown; it yields null instead.
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		if (errCode == PDFException.ERRCODE_NOTFOUND)
			return null;

		// The PDFAction is built through its getAction(long) method by reflection. Any reflection
		// failure is only printed, so the method then returns null, the same as for -14.
		Method method = null;
		PDFAction action = null;
		try {
			method = PDFAction.class.getDeclaredMethod("getAction",
					new Class[] { long.class });
			method.setAccessible(true);
			try {
				// A null target suits the static method, and the Long argument is unboxed to the
				// long parameter.
				action = (PDFAction) method.invoke(null, new Object[] { actionHandle });
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			// This runs even after an invoke failure, since those are caught inside. It is skipped
			// only when the method lookup itself fails.
			method.setAccessible(false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return action;
	}

	/**
	 * Get bookmark data based on the current position.
	 * 
	 * @return A {@link #BookmarkData} object.
	 * 
	 * @see #BookmarkData
	 */
	public BookmarkData getBookmarkData() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// The native call fills in title, color and status of this fresh object.
		BookmarkData bookmarkData = new BookmarkData();
		int errCode = Na_getBookmarkData(bookmarkHandle, bookmarkData);
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
		return bookmarkData;
	}

	/**
	 * Get the position information of the current bookmark.
	 * 
	 * @return The position information.
	 * 
	 * @see #BookmarkPos
	 */
	public BookmarkPos getPos() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Long posHandle = new Long(0);
		int errCode = Na_getPos(bookmarkHandle, posHandle);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		// Status codes here follow the same 0 and -14 scheme as the other getters.
		if (errCode == PDFException.ERRCODE_NOTFOUND)
			return null;

		return new BookmarkPos(posHandle);
	}

	/**
	 * Determine whether the current bookmark has the child bookmark.
	 * 
	 * @return //true: has child. false: otherwise.
	 */
	public boolean hasChild() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// A fresh Boolean, because the native call writes the answer into it.
		Boolean hasChild = new Boolean(false);
		int errCode = Na_hasChild(bookmarkHandle, hasChild);
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
		return hasChild;
	}

	/**
	 * Insert a new bookmark under the position of 'position' of the current
	 * bookmark, inheriting the previous bookmark's properties.
	 * 
	 * @param position
	 *            Indicate the insert bookmark position, (see macro value listed
	 *            <a href="PDFBookmarkIterator.html" title=
	 *            "See PDFBookmarkIterator macro definition.">
	 *            PDFBookmarkIterator</a> insert positions definition).
	 * @param bookmarkData
	 *            Reference a {@link #BookmarkData} object.
	 * 
	 * @see #BookmarkData
	 */
	public void insert(int position, BookmarkData bookmarkData) throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// position must be one of the POS_* values, 0 to 5. A null data object or any other value
		// throws -9 before native code runs.
		if ((bookmarkData == null) || position < POS_FIRSTCHILD
				|| position > POS_LASTSIBLING) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int errCode = Na_insert(bookmarkHandle, position, bookmarkData);
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
	}

	/**
	 * Insert an action to the bookmark at position.
	 * 
	 * @param index
	 *            Indicate the insert position of actions related to the current
	 *            bookmark, start from zero.
	 * @param action
	 *            Reference a {@link #PDFAction} object.
	 * 
	 * @see #PDFAction
	 */
	public void insertAction(int index, PDFAction action) throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (action == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// index is not checked here; the native call decides whether it is in range.
		int errCode = Na_insertAction(bookmarkHandle, index, action.getHandle());
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
	}

	/**
	 * Move to the bookmark iterator at 'pos' and insert a sub-bookmark under
	 * this bookmark position 'index'.
	 *
	 * @param pos
	 *            Indicate the position of bookmark iterator being moved to.
	 * @param position
	 *            Indicate the insert bookmark position, (see macro value listed
	 *            <a href="PDFBookmarkIterator.html" title=
	 *            "See PDFBookmarkIterator macro definition.">
	 *            PDFBookmarkIterator</a> insert positions definition).
	 * 
	 * @return Returns true if the bookmark iterator is successfully moved to the position; otherwise false. 
	 *
	 */
	public boolean insertAtPos(BookmarkPos pos, int position) throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Only pos is checked here; position goes to the native call as given. A pos with handle 0
		// throws -9 rather than returning false.
		if (pos == null || pos.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int errCode = Na_insertAtPos(bookmarkHandle, pos.getHandle(), position);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		// false only for -14; every other nonzero code has already thrown.
		return (errCode != PDFException.ERRCODE_NOTFOUND);
	}

	/**
	 * Determine whether the position of current bookmark is the first child of
	 * the parent bookmark.
	 * 
	 * @return //true: is first . false: otherwise.
	 */
	public boolean isFirstChild() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Boolean isFirstChild = new Boolean(false);
		int errCode = Na_isFirstChild(bookmarkHandle, isFirstChild);
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
		return isFirstChild;
	}

	/**
	 * Determine whether the position of current bookmark is the last child of
	 * the parent bookmark.
	 * 
	 * @return //true: is last . false: otherwise.
	 */
	public boolean isLastChild() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Boolean isLastChild = new Boolean(false);
		int errCode = Na_isLastChild(bookmarkHandle, isLastChild);
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
		return isLastChild;
	}

	/**
	 * Determine whether the curent bookmark is the root of the bookmark tree.
	 * 
	 * @return //true: is root . false: otherwise.
	 */
	public boolean isRoot() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Boolean isRoot = new Boolean(false);
		int errCode = Na_isRoot(bookmarkHandle, isRoot);
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
		return isRoot;
	}

	/**
	 * Move the current bookmark to its first child. If the current bookmark
	 * doesn't have child bookmark, it is failed to move to its first child.
	 * 
	 * @return Returns true if the iterator is successfully moved to its first child; otherwise false. 
	 */
	public boolean moveToFirstChild() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		int errCode = Na_moveToFirstChild(bookmarkHandle);
		// -14 becomes false and every other nonzero code throws. The move and remove methods below
		// follow the same pattern.
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		return (errCode != PDFException.ERRCODE_NOTFOUND);
	}

	/**
	 * Move the current bookmark to its Next sibling. If the current bookmark
	 * doesn't have Next sibling bookmark, it is failed to move to its Next
	 * sibling.
	 * 
	 * @return Returns true if the iterator is successfully moved to its next sibling; otherwise false.
	 */
	public boolean moveToNextSibling() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		int errCode = Na_moveToNextSibling(bookmarkHandle);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		return (errCode != PDFException.ERRCODE_NOTFOUND);
	}

	/**
	 * Move the current bookmark to its parent.
	 * 
	 * @return  Returns true if the iterator is successfully moved to its parent; otherwise false.
	 */
	public boolean moveToParent() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		int errCode = Na_moveToParent(bookmarkHandle);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		return (errCode != PDFException.ERRCODE_NOTFOUND);
	}

	/**
	 * Move the bookmark iterator to the position indicated by {@code BookmarkPos}. 
	 * If the bookmark pointed to by the position is deleted, the bookmark iterator is failed to be moved to the move position.
	 * 
	 * @param pos
	 *            indicates the bookmark position being moved to.
	 *  
	 * @return returns true if the bookmark iterator is successfully moved to the position indicated by {@code BookmarkPos}; otherwise false.
	 */
	public boolean moveToPos(BookmarkPos pos) throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (pos == null || pos.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int errCode = Na_moveToPos(bookmarkHandle, pos.getHandle());
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		return (errCode != PDFException.ERRCODE_NOTFOUND);
	}

	/**
	 * Move the current bookmark to its previous sibling
	 * 
	 * @return Returns true if the iterator is successfully moved to its preSibling; otherwise false. 
	 */
	public boolean moveToPrevSibling() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		int errCode = Na_moveToPrevSibling(bookmarkHandle);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		return (errCode != PDFException.ERRCODE_NOTFOUND);
	}

	/**
	 * Move current bookmark to the root of the bookmark tree. If the current
	 * bookmark is the root, it does nothing.
	 */
	public void moveToRoot() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Unlike the other moves, any nonzero code throws here, -14 included.
		int errCode = Na_moveToRoot(bookmarkHandle);
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
	}

	/**
	 * Release the bookmark iterator.
	 */
	public void release() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// If the native release fails, the handle is kept, so release() can be called again.
		int errCode = Na_release(bookmarkHandle);
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
		// After a successful release, a second release() or any other call throws 9999.
		bookmarkHandle = 0;
	}

	/**
	 * Delete the current bookmark from the bookmark tree.
	 */
	public void remove() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// The handle is not zeroed here, so the iterator can still be used after remove().
		int errCode = Na_remove(bookmarkHandle);
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
	}

	/**
	 * Remove action at an index associated with a bookmark.
	 * 
	 * @return Returns actionRemoved True if an action is successfuly removed; otherwise false.
	 */
	public boolean removeAction(int index) throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// A negative index returns false without calling into native code.
		if (index < 0) {
			return false;
		}
		int errCode = Na_removeAction(bookmarkHandle, index);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		return (errCode != PDFException.ERRCODE_NOTFOUND);
	}

	/**
	 * Remove all Actions from a bookmark.
	 * 
	 * @return Returns true if a bookmark's actions are successfully removed otherwise false.
	 */
	public boolean removeAllActions() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		int errCode = Na_removeAllActions(bookmarkHandle);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		return (errCode != PDFException.ERRCODE_NOTFOUND);
	}

	/**
	 * Set an action at an index associated with a bookmark. 
	 * 
	 * @param index
	 *            Indicate the position of action to set.
	 * @param action
	 *            Reference a {@link #PDFAction} object.
	 * 
	 * @see #PDFAction
	 */
	public boolean setAction(int index, PDFAction action) throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// The null check runs before the index check, so setAction(-1, null) throws -9 rather than
		// returning false.
		if (action == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		if (index < 0) {
			return false;
		}
		int errCode = Na_setAction(bookmarkHandle, index, action.getHandle());
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		return (errCode != PDFException.ERRCODE_NOTFOUND);
	}

	/**
	 * Set bookmark data based on the current position.
	 * 
	 * @param bookmarkData
	 *            Reference a {@link #BookmarkData} object.
	 * 
	 * @see #BookmarkData
	 */
	public void setBookmarkData(BookmarkData bookmarkData) throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (bookmarkData == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int errCode = Na_setBookmarkData(bookmarkHandle, bookmarkData);
		if (errCode != 0) {
			throw new PDFException(errCode);
		}
	}

	/**
	 * Update the index table of the current bookmark.
	 * 
	 * @return Returns true if the index is successfully updated; otherwise false.
	 */
	public boolean update() throws PDFException {
		if (bookmarkHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Same rule as the moves: -14 gives false, and other codes throw.
		int errCode = Na_update(bookmarkHandle);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errCode);
		}
		return (errCode != PDFException.ERRCODE_NOTFOUND);
	}

	/**
	 * The bookmark data.
	 */
	public static class BookmarkData {
		// STATUS_NORMAL: indicates the bookmark title font is normal.
		public static final int STATUS_NORMAL = 0;

		// STATUS_BOLD: indicates the bookmark title font is bold.
		public static final int STATUS_BOLD = 1;

		// STATUS_ITALIC: indicates the bookmark title font is italic.
		public static final int STATUS_ITALIC = 2;

		// STATUS_EXPANDED: indicates the bookmark title is expanded or not.
		public static final int STATUS_EXPANDED = 4;

		/**
		 * The title of the bookmark. 
		 */
		public String title = null;
		/**
		 * The color of the bookmark title.
		 */
		public int color = 0;

		/**
		 * The bookmark's displayed status. It is any combination of the STATUS_* constants.
		 * 
		 */
		public int status = STATUS_NORMAL;

		/**
		 * Constructors.
		 */
		public BookmarkData() {
		}
	}
}
