package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Wraps a native attachment list. Every method that takes the handle throws 9999 once it is 0
 * after release.
 */
public class PDFAttachments
{
	private PDFDocument document = null;
	private long mAttachmentsHandle;
	
	public PDFAttachments(long attachmentsHandle)
	{
		mAttachmentsHandle = attachmentsHandle;
	}

	//-------------------------- Native functions --------------------------
	public native int Na_countAttachment(long attachments, Integer count);
	public native int Na_getAttachment(long attachments, int index, Long attachment);
	public native int Na_insertAttachment(long attachments, int index, long attachment);
	public native int Na_release(long attachments);
	public native int Na_removeAttachment(long attachments, long attachment);
	
	/**
	 * PDFAttachment's constructor is private, so wrappers for handles from this list are built by
	 * reflection. Accessibility is reset only if newInstance does not throw.
	 */
	private PDFAttachment createAttachment(long handle) throws IllegalAccessException, InstantiationException,
		NoSuchMethodException, InvocationTargetException
	{
		Constructor<PDFAttachment> constructor = PDFAttachment.class.getDeclaredConstructor(long.class);
		constructor.setAccessible(true);

		PDFAttachment attachment = constructor.newInstance(handle);
		constructor.setAccessible(false);
		
		return attachment;
	}

	/**
	 * To get the total number of file attachments in this attachment list.
	 */
	public int countAttachment() throws PDFException
	{
		if (mAttachmentsHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		Integer count = new Integer(0);
		int errCode = Na_countAttachment(mAttachmentsHandle, count);
		if (errCode != 0)
		{
			throw new PDFException(errCode);
		}
		return count;
	}

	/**
	 * To get a file attachment instance from the attachment list with the given index.
	 */
	public PDFAttachment getAttachment(int index) throws PDFException
	{
		if (mAttachmentsHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// A negative index returns null without a native call, whereas insertAttachment throws -9
		// for one.
		if (index < 0)
			return null;

		int errCode;
		Long handle = new Long(0);
		PDFAttachment attachment = null;
		
		errCode = Na_getAttachment(mAttachmentsHandle, index, handle);
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
		{
			throw new PDFException(errCode);
		}

		// -14 yields null rather than an exception.
		if (errCode == PDFException.ERRCODE_NOTFOUND)
		{
			return null;
		} else
		{
			try
			{
				// If reflection fails, the trace is printed and error -1 is thrown, so it is not
				// mistaken for -14.
				attachment = createAttachment(handle);
			} catch (Exception e)
			{
				e.printStackTrace();
				throw new PDFException(PDFException.ERRCODE_ERROR);
			}
			
			return attachment;
		}
	}

	/**
	 * To insert an existing file attachment instance into a PDF document's attachment list with
	 * a given index.
	 */
	public void insertAttachment(int index, PDFAttachment attachment) throws
			PDFException
	{
		if (mAttachmentsHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		if (attachment == null || 0 == attachment.getHandle() ||index < 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int errCode = Na_insertAttachment(mAttachmentsHandle, index, attachment.getHandle());
		if (errCode != 0)
		{
			throw new PDFException(errCode);
		}
	}

	/**
	 * Function to release this object.
	 */
	public void release() throws PDFException
	{
		if(mAttachmentsHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		int errCode = Na_release(mAttachmentsHandle);
		
		if(errCode != 0)
			throw new PDFException(errCode);
		
		// Cleared only on success, so a failed release can be retried.
		mAttachmentsHandle = 0;
	}

	/**
	 * To remove an existing file attachment instance from the PDF document's attachment list.
	 */
	public boolean removeAttachment(PDFAttachment attachment) throws
			PDFException
	{
		if (mAttachmentsHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		
		if (attachment == null || attachment.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		int errCode = Na_removeAttachment(mAttachmentsHandle, attachment.getHandle());
		if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
		{
			throw new PDFException(errCode);
		}
		// Returns false only for -14 and true on success. Every other error throws.
		return (errCode != PDFException.ERRCODE_NOTFOUND);
	}

	public void setDocument(PDFDocument document)
	{
		this.document = document;
	}
}
