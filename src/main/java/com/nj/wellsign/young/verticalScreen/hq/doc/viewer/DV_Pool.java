/*
 * Pools ARGB_8888 bitmaps of two fixed sizes, back images and square patches, so page drawing can
 * reuse them instead of allocating. The get methods reuse the oldest pooled bitmap or create a new
 * one, and return null if creation runs out of memory after notifying the app's event manager. The
 * recycle methods put a bitmap back only while its list is under its cap, and onOOMHappended
 * recycles and drops everything pooled.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.nj.wellsign.young.verticalScreen.hq.manager.App;

import java.util.ArrayList;

/*package*/ class DV_Pool {
	private static int BKIMG_CACHE_COUNT = 2;
	private static int PATCH_CACHE_COUNT = 4;

	private ArrayList<Bitmap> mBackBitmapList = new ArrayList<Bitmap>(8); 
	private ArrayList<Bitmap> mPatchBitmapList = new ArrayList<Bitmap>(8); 

	/**
	 * The patch cap uses ceiling division so edge patches that are only partly on screen still
	 * count; if PATCH_SIZE were 512, a 1080x1920 screen gives 3 columns and 4 rows, a cap of 12.
	 * The cap is a static field, so each new pool resets it for all pools.
	 */
	public DV_Pool(){
		// enough 512x512 patches to cover the whole screen
		int screenWidth = App.instance().getDisplay().getRawScreenWidth();
		int screenHeight = App.instance().getDisplay().getRawScreenHeight();
		int columns = (screenWidth+DV_Constants.PATCH_SIZE-1)/DV_Constants.PATCH_SIZE;
		int rows = (screenHeight+DV_Constants.PATCH_SIZE-1)/DV_Constants.PATCH_SIZE;
		PATCH_CACHE_COUNT = rows * columns;
	}

	public Bitmap getBackBitmap() {
		Bitmap bmp = null;
		if (mBackBitmapList.size() > 0) {
			bmp = mBackBitmapList.remove(0);
		} else {
			try {
				Point size = DV_Constants.BACKIMAGE_SIZE;
				bmp = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				App.instance().getEventManager().onLowMemory();
			}
		}
		return bmp;
	}

	public Bitmap getPatchBitmap() {
		Bitmap bmp = null;
		if (mPatchBitmapList.size() > 0) {
			bmp = mPatchBitmapList.remove(0);
		} else {
			try {
				int w = DV_Constants.PATCH_SIZE;
				int h = DV_Constants.PATCH_SIZE;
				bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				App.instance().getEventManager().onLowMemory();
			}
		}
		return bmp;
	}

	public void onOOMHappended(){
		for(Bitmap bmp : mBackBitmapList)
			bmp.recycle();
		for(Bitmap bmp : mPatchBitmapList)
			bmp.recycle();
		mBackBitmapList.clear();
		mPatchBitmapList.clear();
	}
	
	public void recycleBackBitmap(Bitmap bmp) {
		if (mBackBitmapList.size() < BKIMG_CACHE_COUNT)
			mBackBitmapList.add(bmp);
	}

	public void recyclePatchBitmap(Bitmap bmp) {
		if (mPatchBitmapList.size() < PATCH_CACHE_COUNT)
			mPatchBitmapList.add(bmp);
	}
	
}
