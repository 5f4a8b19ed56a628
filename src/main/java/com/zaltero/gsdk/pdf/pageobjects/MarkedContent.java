/*
 * Reads and edits the items of a native marked-content block, addressed by its handle and the
 * PDFPage it lives on. Each item has a key, a parameter type (none, properties dictionary or
 * direct dictionary) and, for the dictionary types, a Dictionary handle. getItemType() and
 * getItemValue() share one native lookup, and addItem() sends a Dictionary's handle back down.
 * Every public method first rejects a zero mark handle or a missing or zero page handle with
 * ERRCODE_INVALIDHANDLE.
 */
package com.zaltero.gsdk.pdf.pageobjects;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.objects.Dictionary;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class MarkedContent {
	/**
	 * Private; PageObject.getMarkedContent() builds instances through reflection.
	 */
	private MarkedContent(PDFPage pdfPage, long markedContentHandle) {
		this.mcHandle = markedContentHandle;
		this.pdfPage = pdfPage;
	}

	//param type
	public static final int PARAMTYPE_NONE = 0;
    public static final int PARAMTYPE_PROPERTIESDICT = 1;
    public static final int PARAMTYPE_DIRECTDICT = 2;

    private PDFPage pdfPage = null;
	//member
	private long mcHandle = 0;

	public native int Na_countItems(long document, long mcHandle, Integer param);
	
	public int countItems() throws PDFException
	{
		if(0 == mcHandle || null == pdfPage || pdfPage.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		Integer count = new Integer(0);
		
		int errorCode = Na_countItems(pdfPage.getHandle(), mcHandle, count);
		
		if (0 != errorCode) {
			throw new PDFException(errorCode);
		}
		
		return count.intValue();
	}
	
	public native String Na_getTagName(long document, long mcHandle,int index,
			Integer errorCode);

	public String getTagName(int index) throws PDFException {
		if (0 == mcHandle || null == pdfPage || pdfPage.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// A negative index returns null without calling native code, and ERRCODE_NOTFOUND from
		// native code also yields null, so null covers both cases; other nonzero codes throw.
		if (index < 0)
			return null;

		Integer errorCode = new Integer(0);

		String tagName = Na_getTagName(pdfPage.getHandle(), mcHandle, index,
				errorCode);

        if (PDFException.ERRCODE_NOTFOUND == errorCode.intValue())
            return null;
		if (0 != errorCode.intValue())
		{
			throw new PDFException(errorCode);
		}

		return tagName;
	}

	public native boolean Na_hasTag(long document, long mcHandle, String tag,
			Integer errorCode);

	public boolean hasTag(String tag) throws PDFException {
		if (0 == mcHandle || null == pdfPage || pdfPage.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if (null == tag || tag.trim().length() == 0){
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		Integer errorCode = new Integer(0);

		// The boolean result is used only once the boxed error code reads 0.
		boolean hasTag = Na_hasTag(pdfPage.getHandle(), mcHandle, tag,
				errorCode);

		if (0 != errorCode.intValue()) {
			throw new PDFException(errorCode);
		}

		return hasTag;
	}

	public native int Na_getItemParam(long document, long mcHandle, String key,
			Integer type, Long paramHandle);
	
	public int getItemType(String key) throws PDFException
	{
		if (0 == mcHandle || null == pdfPage || pdfPage.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if(null == key || key.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int paramType = PARAMTYPE_NONE;
		
		Long paramHandle = new Long(0);
		Integer type = new Integer(PARAMTYPE_NONE);
		
		int errorCode = Na_getItemParam(pdfPage.getHandle(), mcHandle, key, type, paramHandle);
		
        // Unlike getItemValue(), a missing key here returns -1 instead of throwing; -1 lies
        // outside the PARAMTYPE range 0..2, so it marks "not found".
        if (PDFException.ERRCODE_NOTFOUND == errorCode)
            return -1;
		if (0 != errorCode) {
			throw new PDFException(errorCode);
		}
		paramType = type;
		return paramType;
	}
	
	/**
	 * Calls Dictionary's (PDFDocument, long) constructor by reflection and restores its
	 * accessibility afterward; every reflective exception propagates to createItemObject().
	 */
	private Dictionary createDictionary(PDFDocument document, long dictHandle) throws IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		Dictionary dictionary = null;
		Constructor<Dictionary> constructor = Dictionary.class
				.getDeclaredConstructor(new Class[] { PDFDocument.class, long.class });
		constructor.setAccessible(true);

		dictionary = constructor.newInstance(new Object[] {
				document, dictHandle });

		constructor.setAccessible(false);

		return dictionary;
	}
	
	private Object createItemObject(Integer itemType, Long objHandle) throws PDFException{
		int type = itemType.intValue();
		// Both dictionary types become a Dictionary over the returned handle, built with the
		// page's document; if construction fails, the stack trace is printed and ERRCODE_ERROR is
		// thrown. Type 0 and any unknown code give null.
		switch (type) {
		case MarkedContent.PARAMTYPE_PROPERTIESDICT:
		case MarkedContent.PARAMTYPE_DIRECTDICT:
		{
			try {
				return createDictionary(pdfPage.getDocument(), objHandle);
			} catch (Exception e) {
				e.printStackTrace();
			}
			throw new PDFException(PDFException.ERRCODE_ERROR);
		}
		case MarkedContent.PARAMTYPE_NONE:
		default:
		{
			return null;
		}
		}
	}
	
	public Object getItemValue(String key) throws PDFException {
		if (0 == mcHandle || null == pdfPage || pdfPage.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (null == key || key.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		Long paramHandle = new Long(0);
		Integer type = new Integer(PARAMTYPE_NONE);

		// Same native lookup as getItemType(), but here every nonzero code, ERRCODE_NOTFOUND
		// included, throws.
		int errorCode = Na_getItemParam(pdfPage.getHandle(), mcHandle, key, type, paramHandle);

		if (0 != errorCode) {
			throw new PDFException(errorCode);
		}
		return createItemObject(type, paramHandle);
	}

	public native int Na_deleteItem(long document, long mcHandle, String key);
	
	public void deleteItem(String key) throws PDFException {
		if (0 == mcHandle || null == pdfPage || pdfPage.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (null == key || key.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int errorCode = Na_deleteItem(pdfPage.getHandle(), mcHandle, key);

		if (0 != errorCode) {
			throw new PDFException(errorCode);
		}

	}

	
    public native int Na_addItem(long page, long mcHandle, String key, int type, long paramHandle);
    public void addItem(String key, int type, Object param) throws PDFException
    {
    	if (0 == mcHandle || null == pdfPage || pdfPage.getHandle() == 0)
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
        
        if (key == null || key.trim().length() == 0){
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        // Only 0..2 pass, matching the three PARAMTYPE constants. The checks below then pair type
        // with argument: type 0 needs a null param, types 1 and 2 need a non-null Dictionary,
        // otherwise ERRCODE_PARAM or ERRCODE_INVALIDTYPE is thrown.
        if (type < 0 || type > 2){
        	throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        //dict param check
        if ((MarkedContent.PARAMTYPE_PROPERTIESDICT == type || 
        	 MarkedContent.PARAMTYPE_DIRECTDICT == type) 
        	 && param == null)
        	throw new PDFException(PDFException.ERRCODE_PARAM);
        
        if ((MarkedContent.PARAMTYPE_NONE == type))
        {
        	if(param != null)
        		throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        
        if ((MarkedContent.PARAMTYPE_PROPERTIESDICT == type || 
           	 MarkedContent.PARAMTYPE_DIRECTDICT == type) 
           	&& !(param instanceof Dictionary))
        		throw new PDFException(PDFException.ERRCODE_INVALIDTYPE);
        
        // For type 0 the handle sent stays 0; for dictionary types it is the Dictionary's own
        // handle, e.g. addItem("k", PARAMTYPE_DIRECTDICT, dict) sends dict.getHandle().
        Long objHandle = new Long(0);
        if(MarkedContent.PARAMTYPE_NONE != type){
        	Dictionary dictionaryTemp = (Dictionary)param;
        	objHandle = dictionaryTemp.getHandle();
        }
        
        int errorCode = Na_addItem(pdfPage.getHandle(), mcHandle, key, type, objHandle);
        
        if (0 != errorCode) {
			throw new PDFException(errorCode);
		}
    }
}
