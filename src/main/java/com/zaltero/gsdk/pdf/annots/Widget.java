package com.zaltero.gsdk.pdf.annots;

import android.graphics.Bitmap;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.image.Image;
import com.zaltero.gsdk.pdf.action.PDFAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Widget extends Annot{

	public Widget(long handle) {
		super(handle);
	}

	/**
	 * Get  identified action(s) in Widget.
	 * @param actionType index of action type, from 0 to 9.
	 * @return the count of the specified action type in Widget.
     * @throws PDFException if this annotation has been released.
     * @throws PDFException if parameter actionType is invalid.
	 */
	public int countActions(int actionType) throws PDFException
	{
		// A handle of 0 marks a released annotation; every method checks it first and throws 9999.
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// Action types outside 0 to 9 are rejected with -9 before reaching native code.
		if(actionType < 0 || actionType > 9)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// The count is read back from this box after the native call, so the native side must fill
		// it. A fresh object from new gives it a box that only this call holds.
		Integer count = new Integer(0);
		
		int result = Na_countActions(mAnnotHandle, actionType, count);
		if(result != 0)
			throw new PDFException(result);
		else
			return count.intValue();
	}
	
	/**
	 * Get  identified action in Widget.
	 * @param actionType index of action type, from 0 to 9.
     * @param index the action index of action type.
     * @return the specified action object; null if no action is identified.
     * @throws PDFException if this annotation has been released.
     * @throws PDFException if parameter actionType is invalid.
	 */
	public PDFAction getAction(int actionType, int index) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(actionType < 0 || actionType > 9)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// A negative index returns null without a native call; insertAction is the only action
		// method that passes any index through.
		if(index < 0)
			return null;
		
		PDFAction action = null;
		Long actionHandle = new Long(0);
		
		int result = Na_getAction(mAnnotHandle, actionType, index, actionHandle);
		
		// -14 means the action was not found and gives null instead of an exception; any other
		// nonzero code is an error.
		if(result != 0 && result != PDFException.ERRCODE_NOTFOUND)
		{
			throw new PDFException(result);
		}else if(result == PDFException.ERRCODE_NOTFOUND){
			return null;
		}else{
			try {
				// PDFAction.getAction(long) is reached by reflection, and any reflection failure
				// is only printed, so null here means either "no such action" or "the action could
				// not be wrapped".
				Method method = PDFAction.class.getDeclaredMethod("getAction", new Class[]{long.class});
				method.setAccessible(true);
				try {
					// The receiver is null because getAction is static; the Long is unboxed to the
					// long parameter.
					action = (PDFAction)method.invoke(null, actionHandle);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				// Access is turned back off once the call has returned; every invoke failure is
				// caught above, so this line always runs after the lookup succeeds.
				method.setAccessible(false);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		return action;
	}
	
	
	/**
	 * Get highlighting mode .
	 * @return the highlighting mode.
     * @throws PDFException if this annotation has been released.
	 */
	public int getHighlightingMode() throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		Integer mode = new Integer(0);
		int result = Na_getHighLightingMode(mAnnotHandle, mode);
		// On -14 the box keeps its initial 0, so a missing mode reads as 0.
		if(result != 0 && result != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(result);
		else
			return mode.intValue();
		
	}
	
	/**
	 * The FLAG_ values are distinct bits and combine with |, for example FLAG_SCALEWAY |
	 * FLAG_POSITION == 5. The SCALEWAY_ values are plain choices for scaleWay, not bits.
	 */
	public static class AnnotIconFit
	{
		public static final int FLAG_ASPECTRATIO = 2;
		public static final int FLAG_FITBOUNDS = 8;
		public static final int FLAG_POSITION = 4;
		public static final int FLAG_SCALEWAY = 1;
		public static final int SCALEWAY_ALWAYS = 0;
		public static final int SCALEWAY_BIGGER = 1;
		public static final int SCALEWAY_NEVER = 3;
		public static final int SCALEWAY_SMALLER = 2;
		/**When to scale the icon image to fit rectangle of widget annotation. From {@link #SCALEWAY_ALWAYS} to {@link #SCALEWAY_NEVER}. **/
		public int scaleWay;
		/**
		 * {@link #FLAG_SCALEWAY} / {@link #FLAG_ASPECTRATIO} / {@link #FLAG_POSITION} / {@link #FLAG_FITBOUNDS}.
    	 */
		public int flags;
		/**Whether to maintain the aspect ratio of the icon image when it is scaled to fit the annotation. **/
		public boolean originalRatio;
		/**The position of icon stream in annotation rectangle. **/
		public float left;
		/**The position of icon stream in annotation rectangle. **/
		public float bottom;
		/**If icon stream fit the bounds of Annot. **/
		public boolean fitBounds;
	}
	
	/**
	 * Get icon fit parameters for widget annotation.
	 * @return icon fit parameters for widget annotation; <code>null</code> if the icon fit parameters not exist.
	 * @throws PDFException  if the widget annotation has been released.
	 */
	public AnnotIconFit getIconFit() throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		AnnotIconFit iconFit = new AnnotIconFit();
		
		// The native call fills the fields of iconFit in place. On -14 the partly filled object is
		// dropped and null is returned.
		int result = Na_getIconFit(mAnnotHandle, iconFit);
		
		if(result != 0 && result != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(result);
		else
			return (result == PDFException.ERRCODE_NOTFOUND) ? null : iconFit;
	}
	
	
	/**
	 * Get mark caption string associated with the <code>WidgetAnnot</code>.
	 * @param entry The type of caption string, from 3 to 5.
	 * @return the caption string.
	 * @throws PDFException if this annotation has been released.
	 * @throws PDFException if the entry is out of range.
	 */
	public String getMKCaption(int entry) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
			
		// Caption entries are only 3 to 5; icon entries use 6 to 8 and colors 1 or 2.
		if(3 > entry || entry > 5)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Integer errorCode = new Integer(0);		
		String caption = Na_getMKCaption(mAnnotHandle, entry, errorCode);
		// For this call the status comes back through the Integer box, not the return value; a
		// caption found under -14 is still returned as is.
		if(errorCode.intValue() != 0 && errorCode.intValue() != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errorCode);
		else
			return caption;
	}
	
	
	/**
	 * Get one of the component colors for widget annotation.
	 * @param type : entry of color in widget annotation, 1 or 2.
	 * @return the color.
	 * @throws PDFException if the widget annotation has been released.
	 * @throws PDFException if the entry is out of range.
	 */
	public long getMKColor(int type) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(1 > type || type > 2)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Long color = new Long(0);
		
		int result = Na_getMKColor(mAnnotHandle, type, color);
		// On -14 the box keeps 0, so a missing color reads as 0 and cannot be told apart from a
		// stored 0.
		if(result != 0 && result != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(result);
		else
			return color;
	}
	
	
	/**
	 * Get mark icon image for widget annotation.
	 * @param entry The status of icon stream associated with the <code>WidgetAnnot</code>, from 6 to 8.
	 * @return the icon image.
	 * @throws PDFException  if the widget annotation has been released.
	 * @throws PDFException if the entry is out of range.
	 */
	public Bitmap getMKIconBitmap(int entry) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(6 > entry || entry > 8)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Integer errorCode = new Integer(0);
		Bitmap bitmap = Na_getMKIconBitmap(mAnnotHandle, entry, errorCode);
		// On -14 the bitmap from the native call is returned unchanged.
		if(errorCode != 0 && errorCode != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(errorCode);
		else
			return bitmap;
	}
	
	/**
	 * Get rotation for widget annotation.
	 * @return the rotation(in degrees).
	 * @throws PDFException if the widget annotation has been released.
	 */
	public int getMKRotation() throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		Integer rotation = new Integer(0);
		
		int result = Na_getMKRotation(mAnnotHandle, rotation);
		// A missing rotation (-14) reads as 0.
		if(result != 0 && result != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(result);
		else
			return rotation.intValue();
	}
	
	/**
	 * Indicate whether the Entry in widget annotation exists.
	 * @param type : the entry type, from 0 to 10.
	 * @return {@code true} if the specified entry exists, otherwise <code>false</code>.
	 * @throws PDFException if the widget annotation has been released.
	 */
	public boolean hasMKEntry(int type) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(type < 0 || type > 10)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		Boolean hasEntry = new Boolean(false);
		
		int result = Na_hasMKEntry(mAnnotHandle, type, hasEntry);
		// A missing entry (-14) reads as false, just like an entry reported absent.
		if(result != 0 && result != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(result);
		else
			return hasEntry.booleanValue();
	}
	
	/**
	 * Insert identified action for widget.
	 * @param actionType the action type, from 0 to 9.
	 * @param index the index of action type.
	 * @param action the action object need to be inserted.
	 * @throws PDFException if this annotation has been released.
	 * @throws PDFException if parameter actionType is invalid, or the action's handle is 
	 * invalid (0).
	 */
	public void insertAction(int actionType, int index, PDFAction action) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(actionType < 0 || actionType > 9
				|| action == null || action.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// The index is not range-checked here and goes to the native side unchanged.
		int result = Na_insertAction(mAnnotHandle, actionType, index, action.getHandle());
		
		// Unlike the getters, -14 is not tolerated here; any nonzero code throws.
		if(result != 0)
			throw new PDFException(result);
	}
	
	/**
	 * Remove identified action from widget.
	 * @param actionType the action type, from 0 to 9.
	 * @param index the index of action type.
	 * @return {@code true} if remove succeed; {@code false} if the specified action not found.
	 * @throws PDFException if the widget has been released.
	 * @throws PDFException if parameter actionType is invalid.
	 */
	public boolean removeAction(int actionType, int index) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(actionType < 0 || actionType > 9)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// A negative index is reported as "not found" without a native call.
		if(index < 0)
			return false;
		
		int result = Na_removeAction(mAnnotHandle, actionType, index);
		
		// -14 maps to false (nothing removed); 0 maps to true.
		if(result != 0 && result != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(result);
		else
			return result != PDFException.ERRCODE_NOTFOUND;
	}
	
	/**
	 * Remove all actions of a specified action type.
	 * @param actionType the action type, from 0 to 9.
     * @return {@code true} if remove succeed; {@code false} if the specified action type not found.
	 * @throws PDFException  if parameter actionType is invalid.
	 * @throws PDFException if the widget has been released.
	 */
	public boolean removeAllActions(int actionType) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(actionType < 0 || actionType > 9)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int result = Na_removeAllActions(mAnnotHandle, actionType);
		if(result != 0 && result != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(result);
		else
			return result != PDFException.ERRCODE_NOTFOUND;
	}
	
	/**
	 * Remove the specified Entry from widget.
	 * @param type the entry type, from 0 to 10.
	 * @return {@code true} if remove succeed; {@code false} if the specified entry not found.
	 * @throws PDFException if the widget annotation has been released.
	 * @throws PDFException if parameter type is out of range.
	 */
	public boolean removeMKEntry(int type) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(type < 0 || type > 10)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int result = Na_removeMKEntry(mAnnotHandle, type);
		if(result != 0 && result != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(result);
		else
			return result != PDFException.ERRCODE_NOTFOUND;
	}
	
	/**
	 * Reset the appearance stream for widget.
	 * @throws PDFException if the current Widget has been released or resetting fails.
	 */
	public void resetAppearance() throws PDFException
	{
		if (0 == this.mAnnotHandle)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// Any nonzero result, including -14, is raised as a PDFException.
		int result = Na_resetAppearance(mAnnotHandle);
		if(result != 0)
			throw new PDFException(result);
	}
	
	/**
	 * Set identified action for widget.
	 * @param actionType the action type need to be set, from 0 to 9.
	 * @param index the specific action index of  actionType to be set.
	 * @param action the action object need to be set.
	 * @return {@code true} if set succeed; {@code false} if the specified action not found
	 * @throws PDFException if the current annotation has been released.
	 * @throws PDFException if parameter actionType is invalid, or the action's handle 
	 * is invalid(0).
	 */
	public boolean setAction(int actionType, int index, PDFAction action) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(actionType < 0 || actionType > 9
				|| action == null || action.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// A negative index is reported as "not found" before the native call.
		if(index < 0) return false;
		
		int result = Na_setAction(mAnnotHandle, actionType, index, action.getHandle());
		
		if(result != 0 && result != PDFException.ERRCODE_NOTFOUND)
			throw new PDFException(result);
		else
			return result != PDFException.ERRCODE_NOTFOUND;
	}
	
	/**
	 * Set highlighting mode for widget.
	 * @param mode the highlighting mode, from 0 to 4.
	 * @throws PDFException if the widget annotation has been released.
	 * @throws PDFException if the mode is invalid.
	 */
	public void setHighLightingMode(int mode) throws PDFException 
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// Modes run from 0 to 4; anything else throws -9 before the native call.
		if(mode > 4 || mode < 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int result = Na_setHighLightingMode(mAnnotHandle, mode);
		if(result != 0)
			throw new PDFException(result);
	}

	/**
	 * Set icon fit parameters for widget annotation.
	 * @param iconFit  the icon fit parameters for widget annotation.
	 * @throws PDFException If the widget annotation has been released.
	 * @throws PDFException  If the parameter <code>iconFit</code> is <code>null</code>.
	 */
	public void setIconFit(AnnotIconFit iconFit) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// null is rejected here, so the native side always receives an object.
		if(iconFit == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int result = Na_setIconFit(mAnnotHandle, iconFit);
		if(result != 0)
			throw new PDFException(result);
	}

	/**
	 * Set and update the mark caption string for the widget annotation.
	 * @param entry  The type of the caption string, from 3 to 5.
	 * @param caption The string of caption.
	 * @throws PDFException  If the widget annotation has been released.
	 * @throws PDFException If the parameter <code>entry</code> is invalid.
	 */
	public void setMKCaption(int entry, String caption) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(3 > entry || entry > 5)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int result = Na_setMKCaption(mAnnotHandle, entry, caption);
		if(result != 0)
			throw new PDFException(result);
	}

	/**
	 * Set one of the component colors for widget annotation.
	 * @param type  entry of color in widget annotation, 1 or 2.
	 * @param color the color.
	 * @throws PDFException if the widget annotation has been released.
	 * @throws PDFException if parameter is invalid.
	 */
	public void setMKColor(int type, long color) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(1 > type || type > 2)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int result = Na_setMKColor(mAnnotHandle, type, color);
		
		if(result != 0)
			throw new PDFException(result);
	}

	/**
	 * Set and update the mark icon image for the widget annotation.
	 * @param entry  The status of icon stream associated with the <code>WidgetAnnot</code>, from 6 to 8.
	 * @param image The icon image.
	 * @throws PDFException If the widget annotation has been released.
	 * @throws PDFException If one of the parameters is invalid.
	 */
	public void setMKIconImage(int entry, Image image) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(6 > entry || entry > 8 || image == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int result;
		// Android-backed images send the bitmap of the current frame, and other images send their
		// native handle. Either one being null or 0 is treated as an invalid parameter.
		if (image.isAndroidBitmap()) {
			Bitmap image_bitmap = image.getCurrentFrameBitmap();
			if (null == image_bitmap) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}
			result = Na_setMKIconBitmapImage(mAnnotHandle, entry, image_bitmap);
		} else {
			long image_handle = image.getHandle();
			if (0 == image_handle) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}
			result = Na_setMKIconImage(mAnnotHandle, entry, image_handle);
		}
		
		if(result != 0)
			throw new PDFException(result);
	}

	/**
	 * Set the rotation for widget annotation.
	 * @param rotateDegree The rotation, a multiple of 90.
	 * @throws PDFException If the widget annotation has been released.
	 * @throws PDFException If any parameter is invalid.
	 */
	public void setMKRotation(int rotateDegree) throws PDFException
	{
		if(mAnnotHandle == 0) throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		// Only divisibility is checked, so negative and large values pass: -90 % 90 == 0 and 450 %
		// 90 == 0 are both accepted, while 45 is rejected with -9.
		if(rotateDegree % 90 != 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int result = Na_setMKRotation(mAnnotHandle, rotateDegree);
		if(result != 0)
			throw new PDFException(result);
	}
	
	
	public native int Na_getIconFit(long handle, AnnotIconFit iconFit);
	
	/**
	 * Returns the caption and writes the status code into the passed Integer.
	 */
	public native String Na_getMKCaption(long handle, int entry, Integer status);
	
	public native Bitmap Na_getMKIconBitmap(long handle, int dir, Integer status);
	
	public native int Na_setIconFit(long handle, AnnotIconFit iconFit);
	
	public native int Na_setMKCaption(long handle, int entry, String caption);

	public native int Na_setMKIconBitmapImage(long handle, int dir, Bitmap bmp_image);
	
	public native int Na_setMKIconImage(long handle, int dir, long image_handle);
}
