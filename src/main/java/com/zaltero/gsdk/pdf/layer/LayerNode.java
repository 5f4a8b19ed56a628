/*
 * Walks a native layer tree: each node wraps a handle and a root flag, hands out child nodes by
 * index and the Layer attached to it, and reports its name. Children from getChildren() are always
 * flagged non-root, and clear() forwards that flag to native code. clear() zeroes the handle,
 * after which every method throws ERRCODE_INVALIDHANDLE.
 */
package com.zaltero.gsdk.pdf.layer;

import com.zaltero.gsdk.PDFException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class LayerNode {
	private LayerNode(long handle,boolean isRoot){
		this.handle = handle;
		this.isRoot = isRoot;
	}
		
	//attributes
	private long handle;
	private boolean isRoot;
		
	//method
	//release layer tree
	private native int Na_clear(long handle, boolean isRoot);
	public void clear() throws PDFException{
		if (0 == handle){
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		int errorCode = Na_clear(handle, isRoot);
		if (0 != errorCode)
		{
			throw new PDFException(errorCode);
		}
		handle = 0;
	}

	private native void Na_countChildren(long handle,Integer count);
	/**
	 *@return children of nodes in layer tree.
	 * @throws PDFException 
	 */
	public int countChildren() throws PDFException
	{
		if (0 == handle)
		{
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		Integer count = new Integer(0);
		// The native count call returns no error code, so the method returns whatever the boxed
		// count holds afterward, starting from 0.
		Na_countChildren(handle, count);
		return count.intValue();
	}

	private native int Na_getChildren(long handle, int index, Long childNode);
	/**
	 * @throws PDFException 
	 */
	public LayerNode getChildren(int index) throws PDFException
	{
		if (0 == handle)
		{
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
			
		if( index < 0 )
		{
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}
		Long childHandle = new Long(0);
	    int errorCode = Na_getChildren(handle, index, childHandle);
	    // When native code reports ERRCODE_NOTFOUND for the index, the caller gets null instead of
	    // an exception; any other nonzero code throws.
	    if( PDFException.ERRCODE_NOTFOUND == errorCode){
	    	return null;
	    }
	    if (0 != errorCode
	    		&& PDFException.ERRCODE_NOTFOUND != errorCode)
	    {
	    	throw new PDFException(errorCode);
	    }
	    // The boxed child handle is unboxed here, and the new node is marked non-root.
	    LayerNode layerNode = new LayerNode(childHandle,false);
	    return layerNode;
	}

	public long getHandle()
	{
	    return handle;
	}

	private native void Na_getLayer(long handle, Long layerHandle);
	/**
	 * @throws PDFException 
	 */
	public Layer getLayer() throws PDFException
	{
		if (0 == handle)
		{
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		
		Long layerHandle = new Long(0);
		Na_getLayer(handle, layerHandle);
		// A zero layer handle from native code yields null rather than a Layer.
		if(layerHandle==0){
			return null;
		}
		Constructor<Layer> constructor;
		Layer layer = null;
		try {
			// Layer's only constructor is private, so it is reached by reflection; any reflective
			// failure is printed and leaves layer null, which the caller cannot tell apart from a
			// node without a layer.
			constructor = Layer.class.getDeclaredConstructor(new Class[] { long.class });
			constructor.setAccessible(true);
	        try {
	            layer = constructor.newInstance(new Object[] { layerHandle });
	        } catch (IllegalArgumentException e) {
	        	e.printStackTrace();
	        } catch (InstantiationException e) {
	        	e.printStackTrace();
	        } catch (IllegalAccessException e) {
	        	e.printStackTrace();
	        } catch (InvocationTargetException e) {
	        	e.printStackTrace();
	        }
	        constructor.setAccessible(false);

		} catch (SecurityException e) {
	            e.printStackTrace();
		} catch (NoSuchMethodException e) {
	            e.printStackTrace();
		}
		return layer;
	}

	private native String Na_getName(long handle);
	/**
	 *@return name of nodes.
	 * @throws PDFException 
	 */
	public String getName() throws PDFException
	{
		if (0 == handle)
		{
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}
		
		return Na_getName(handle);
	}
}
