/*
 * Wraps a Rect so a region can key the patch hash maps by value: equality compares the four edges,
 * and the hash folds left, top, right and bottom with multiplier 31. The wrapped Rect is mutable,
 * so changing it after it is stored as a key changes its hash.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Rect;

/*package*/ class DV_Rect{
	public Rect mRect;

	public DV_Rect(Rect rect){
		this.mRect = rect;
	}
	
	@Override
	public boolean equals(Object obj){
		DV_Rect dvRect = (DV_Rect) obj;
		return mRect.equals(dvRect.mRect);
	}
	
	@Override
	public int hashCode(){
		return (((mRect.left * 31 + mRect.top) * 31 + mRect.right) * 31 + mRect.bottom);
	}
	
	public int height(){
		return mRect.height();
	}
	
	public void set(int left, int top, int right, int bottom){
		mRect.set(left, top, right, bottom);
	}
	
	public void set(Rect rect){
		mRect.set(rect);
	}
	
	public int width(){
		return mRect.width();
	}
	
}
