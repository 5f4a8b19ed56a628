package com.zaltero.gsdk.pdf;

import android.graphics.RectF;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.layer.Layer;
import com.zaltero.gsdk.pdf.layer.LayerContext;
import com.zaltero.gsdk.pdf.layer.LayerNode;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** The PDFTextSelection class represents a selection of text on a PDF page. */
public class PDFTextSelection {
	/**
	 * Native selection handle. 0 means none or released, and every method then throws
	 * PDFException(9999) before reaching native code.
	 */
	private long mSelectionHandle;
	
	/**
	 * An object built this way can never be used. The handle is private and only a constructor
	 * sets it non-zero, so every method throws PDFException(9999).
	 */
	public PDFTextSelection(){
		mSelectionHandle = 0;
	}

	/**
	 * Wraps an existing native handle, which release() frees.
	 */
	public PDFTextSelection(long selectionHandle) {
		mSelectionHandle = selectionHandle;
	}

	// Builds a Layer from a native handle through its non-public constructor.
	private Layer create(long layerHandle) 
			throws IllegalAccessException, 
					InstantiationException, 
		            NoSuchMethodException, 
		            InvocationTargetException {
		// Reflection is used because Layer's long-handle constructor is not public. Any reflective
		// failure is thrown on to getLayerArray's caller.
		Constructor<Layer> constructor = Layer.class
				.getDeclaredConstructor(new Class[] { long.class });

		constructor.setAccessible(true);

		Layer result = constructor
				.newInstance(new Object[] { layerHandle });

		// Restores the access flag on this Constructor object once the instance exists.
		constructor.setAccessible(false);

		return result;
	}

	public native int Na_countPieces(long selectionHandle,Integer count);

	public native int Na_getBBox(long selectionHandle,RectF rect);
	public native String Na_getChars(long selctionHandle,Integer error);
	
	public native long[] Na_getLayerArray(long selctionHandle,long layerNodeHandle,Integer error);
	
	public native int  Na_getPieceCharRange(long selectionHandle,int pieceIndex,Integer charIndex,Integer charCount);
	public native int Na_getPieceRect(long selectionHandle,int pieceIndex,RectF rect);
	public native int Na_getPieceRotation(long selectionHandle,int pieceIndex,Integer rotation);
	
	public native int Na_getVisibleSelection(long selctionHandle,long layerContextHandle ,Long selHandle_OUT);
	
	public native int Na_release(long selecitonHandle);
	
	/**
	 * Count text pieces about the selection.
	 * 
	 * This function will give out the number of text pieces about the selection.
	 * 
	 * @return	number of pieces of the selection.
	 * @throws PDFException	If the object is invalid.
	 */
	public int countPieces() throws PDFException{
		if(mSelectionHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		// Out parameter for the native call. 0 is returned if native code does not write it.
		Integer count = new Integer(0);
		int errorCode = Na_countPieces(mSelectionHandle,count);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		return  count.intValue();
	}
	
	/**
	 * Get the bounding box of the selection.
	 * 
	 * @return the bounding rectangle about the selection.
	 * @throws PDFException If the object is invalid.
	 */
	public RectF getBBox()throws PDFException{
		if(mSelectionHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		RectF rect = new RectF();
		int errorCode = Na_getBBox(mSelectionHandle,rect);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		return rect;
	}
	
	/**
	 * Generates the chars in the selection.
	 * 
	 * @return	the unicode chars about the selection.
	 * @throws PDFException If the object is invalid.
	 */
	public String getChars()throws PDFException{
		if(mSelectionHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		Integer errCode = new Integer(0);
		String text = Na_getChars(mSelectionHandle,errCode);
	
	    if(errCode.intValue() != 0)
	    	throw new PDFException(errCode.intValue());
	    
	    return text;
	}
	
	/**
	 * Get a series of layers that remain "on" for a selection with respect to the specified naming destination, i.e. LayerNode.
	 * 
	 * @param naming	the naming-destination, which represents a "on/off" state for every layer.
	 * @return	an array of layers that remain "on" for the selection.
	 * @throws PDFException If the selection are invalid or naming is a null pointer.
	 */
	public Layer[] getLayerArray(LayerNode naming)throws PDFException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException{
		if(mSelectionHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// A missing or released LayerNode is rejected with -9 before its handle reaches native
		// code.
		if(naming == null || naming.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// Starts at -1, so the call fails unless the native side writes 0.
		Integer errCode = new Integer(-1);
		
		long[] layerHandles = Na_getLayerArray(mSelectionHandle,naming.getHandle(),errCode);
		if(errCode.intValue() != 0)
			throw new PDFException(errCode.intValue());
		
		// An empty handle array yields an empty Layer array, not an exception.
		int size = layerHandles.length;
		
		Layer[] result = new Layer[size];
		for(int i = 0 ; i < size ; i++){
			result[i] = create(layerHandles[i]);
		}
		
		return result;
	}
	
	
	/**
	 * Get the char-count for a piece index.
	 * 
	 * @param pieceIndex - [in] pieceIndex.
	 * @param charIndex - not filled in by this method.
	 * @return - count of characters about the piece, or -1 if pieceIndex is negative.
	 * @throws PDFException - If the selection are invalid or piece does not specify a sub-piece in the selection.
	 */
   public int getPieceCharRange(int pieceIndex,Integer charIndex)throws PDFException{ 
	   	if(mSelectionHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// Negative indexes return -1 without calling native code. Indexes past the end are left to
		// the native check.
		if(pieceIndex < 0)
			return -1;
		
		Integer count = new Integer(-1);
		Integer index = new Integer(-1);
		
		int errorCode = Na_getPieceCharRange(mSelectionHandle,pieceIndex,index,count);
		
		// -14 is not raised. The count then stays at its initial -1 unless the native call wrote
		// it.
		if(errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errorCode);
		
		return count.intValue();
   }
	
   /**
    * Gets the bounding rectangle of a selection piece on a page.
    * 
    * @param pieceIndex	a sub-piece in the selection.
    * @return the bounding rectangle of the piece, or null if it is not available.
    * @throws PDFException If the selection are invalid or piece does not specify a sub-piece in the selection.
    */
   public RectF getPieceRect(int pieceIndex)throws PDFException{
	   if(mSelectionHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(pieceIndex < 0)
			return null;
	   RectF result = new RectF();
	   int errorCode = Na_getPieceRect(mSelectionHandle,pieceIndex,result);
	   
	   if(errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND)
		   throw new PDFException(errorCode);
	   
	   // For -14 the caller gets null, the same result as a negative index, so null does not tell
	   // the two cases apart.
	   if(errorCode == PDFException.ERRCODE_NOTFOUND)
		   return null;
	   	
	   return result;
   }
   
   /**
    * Gets a selection piece's rotation angle to it's horizontal.
    * @param pieceIndex	an index to a sub-piece in the selection.
    * @return	the rotation of the text selection piece, or -1 if pieceIndex is negative.
    * @throws PDFException If the selection are invalid or piece does not specify a sub-piece in the selection.
    */
   public int getPieceRotation(int pieceIndex)throws PDFException{
	   if(mSelectionHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(pieceIndex < 0)
			return -1;
	   
	   Integer rotation = new Integer(-1);
	   int errorCode = Na_getPieceRotation(mSelectionHandle,pieceIndex,rotation);
	   
	   // -14 is not raised, so the initial -1 is returned unless native code wrote a rotation. A
	   // negative index also returns -1.
	   if(errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND){
		   throw new PDFException(errorCode);
	   }
	   
	   return rotation.intValue();
   }
   
   /**
    * Get the foreground visible objects selection.
    * 
    * @param lc	the layer context that represents the visibilities of all layers for the extraction.
    * @return the visible objects selection.
    * @throws PDFException if the selection are invalid or the param lc is a null pointer.
    */
   public PDFTextSelection getVisibleSelection(LayerContext lc) throws PDFException{
	   if(mSelectionHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(lc == null || lc.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Long handle = new Long(0);
		int errorCode = Na_getVisibleSelection(mSelectionHandle,lc.getHandle(),handle);
		
		if(errorCode != 0)
			throw new PDFException(errorCode);
		
		// The result wraps its own handle and has its own release, separate from this selection.
		return new PDFTextSelection(handle.longValue());
   }	
	
   /**
    * Release this selection.
    * @throws PDFException If the selection are invalid.
    */
   public void release()throws PDFException{   
	  if(mSelectionHandle == 0)
		throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
	  int errorCode = Na_release(mSelectionHandle);
		
	  if(errorCode != 0)
		throw new PDFException(errorCode);
		
	  // Cleared only after a successful native release. A failed release can be retried, while a
	  // second call after success throws 9999.
	  mSelectionHandle = 0;
   }
}
