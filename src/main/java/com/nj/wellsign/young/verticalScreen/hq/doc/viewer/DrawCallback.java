/*
 * Task callback carrying a manual reference count changed by retain and release.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

abstract class DrawCallback implements DV_Task.ICallBack {
	public int mRefCount;

	public int getRefCount() {
		return mRefCount;
	}

	public void release() {
		--mRefCount;
	}

	public void retain() {
		++mRefCount;
	}
}
