/*
 * Wraps one native file-attachment handle. Instances come from create, which asks the native layer
 * for a new attachment on a document, or from PDFAttachments.getAttachment, which reaches the
 * private constructor through reflection. Every method except getHandle first rejects a zero
 * handle and then calls its native counterpart. That counterpart reports failure as a nonzero
 * code, which becomes a PDFException. Results come back either through a passed-in Long, Boolean
 * or DateTime, or, for strings and the checksum, as the return value with the code in an Integer
 * argument. release zeroes the handle, so later calls throw ERRCODE_INVALIDHANDLE.
 */
package com.zaltero.gsdk.pdf;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.utils.DateTime;
import com.zaltero.gsdk.utils.FileHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PDFAttachment
{
	/**
	 * Zero means no native object, either never set or already released; the other methods test
	 * this before touching native code.
	 */
	private long mAttachmentHandle;

	// -------------------------- Native functions --------------------------
	public native static int Na_create(long document, Long attachment);

	public native byte[] Na_getCheckSum(long attachment, Integer error_code);

	public native int Na_getCreationDateTime(long attachment, DateTime datetime);

	public native String Na_getDescription(long attachment, Integer error_code);

	public native String Na_getFileName(long attachment, Integer error_code);

	public native int Na_getModifiedDateTime(long attachment, DateTime datetime);

	public native int Na_getSize(long attachment, Long size);

	public native int Na_isEmbedded(long attachment, Boolean isEmbedded);

	public native int Na_release(long attachment);

	public native int Na_setCheckSum(long attachment, byte[] check_sum);

	public native int Na_setCreationDateTime(long attachment, DateTime datetime);

	public native int Na_setDescription(long attachment, String description);

	public native int Na_setFile(long attachment, long file);

	public native int Na_setFileName(long attachment, String file_name, boolean is_embed);

	public native int Na_setModifiedDateTime(long attachment, DateTime datetime);

	public native int Na_writeToFile(long attachment, long file);

	/**
	 * Private, so other classes reach it only through create or, as PDFAttachments does, through
	 * reflection.
	 */
	private PDFAttachment(long mAttachmentHandle)
	{
		this.mAttachmentHandle = mAttachmentHandle;
	}

	/**
	 * To create a new file attachment for a PDF document.
	 */
	public static PDFAttachment create(PDFDocument document) throws PDFException
	{
		// A document with a zero handle counts as bad input here, giving ERRCODE_PARAM rather than
		// ERRCODE_INVALIDHANDLE.
		if (document == null || document.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		Long attachmentHandle = new Long(0);

		// The native layer writes the new handle into attachmentHandle, which is unboxed for the
		// private constructor only once errCode is zero.
		int errCode = Na_create(document.getHandle(), attachmentHandle);
		if (errCode != 0)
			throw new PDFException(errCode);

		return new PDFAttachment(attachmentHandle);
	}

	/**
	 * To get the checksum of file attachment as unsigned byte values.
	 */
	public int[] getCheckSum() throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer errorCode = new Integer(0);
		// The bytes are the return value and the error code arrives in errorCode, so check_sum is
		// read only after that code is zero.
		byte[] check_sum = Na_getCheckSum(mAttachmentHandle, errorCode);

		if (errorCode != 0)
		{
			throw new PDFException(errorCode);
		} else
		{
			// Java bytes are signed, so each negative value is masked to its unsigned form: byte
			// -1 becomes 255 and -128 becomes 128, while 0 to 127 pass through unchanged. An empty
			// array from native yields an empty int array.
			int[] check_sum_temp = new int[check_sum.length];
			for (int i = 0; i < check_sum.length; i++)
			{
				if (check_sum[i] < 0)
					check_sum_temp[i] = check_sum[i] & 0xFF;
				else
					check_sum_temp[i] = check_sum[i];
			}
			return check_sum_temp;
		}
	}

	/**
	 * To get the create date and time of this file attachment.
	 */
	public DateTime getCreationDateTime() throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// A fresh DateTime is handed to the native call to fill in, and it is returned only when
		// errCode is zero.
		DateTime datetime = new DateTime();

		int errCode = Na_getCreationDateTime(mAttachmentHandle, datetime);
		if (errCode != 0)
		{
			throw new PDFException(errCode);
		} else
		{
			return datetime;
		}
	}

	/**
	 * To get description for this file attachment.
	 */
	public String getDescription() throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer errCode = new Integer(0);
		String description = null;

		description = Na_getDescription(mAttachmentHandle, errCode);
		if (errCode != 0)
			throw new PDFException(errCode);

		return description;
	}

	/**
	 * To get file name for this file attachment.
	 */
	public String getFileName() throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Integer error_code = new Integer(0);

		String file_name = Na_getFileName(mAttachmentHandle, error_code);
		if (error_code != 0)
			throw new PDFException(error_code);

		return file_name;
	}

	public long getHandle()
	{
		return mAttachmentHandle;
	}

	/**
	 * To get the modified date and time of this file attachment.
	 */
	public DateTime getModifiedDateTime() throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		DateTime datetime = new DateTime();

		int errCode = Na_getModifiedDateTime(mAttachmentHandle, datetime);
		if (errCode != 0)
		{
			throw new PDFException(errCode);
		} else
		{
			return datetime;
		}
	}

	/**
	 * To get the file size of this file attachment.
	 */
	public long getSize() throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Long size = new Long(0);

		int errCode = Na_getSize(mAttachmentHandle, size);
		if (errCode != 0)
			throw new PDFException(errCode);

		return size;
	}

	/**
	 * To check if the file attachment is embedded into PDF document.
	 */
	public boolean isEmbedded() throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		Boolean isEmbedded = new Boolean(false);

		int errCode = Na_isEmbedded(mAttachmentHandle, isEmbedded);
		if (errCode != 0)
			throw new PDFException(errCode);

		return isEmbedded;
	}

	/**
	 * Function to release this object.
	 */
	public void release() throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		int errorCode = Na_release(mAttachmentHandle);

		if (errorCode != 0)
			throw new PDFException(errorCode);

		// The handle is zeroed only after the native release succeeds; on failure it keeps its
		// value and the exception carries the native code.
		mAttachmentHandle = 0;
	}

	/**
	 * To set the checksum of file attachment.
	 */
	public void setCheckSum(int[] check_sum) throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// A null or empty array is rejected before any conversion.
		if (check_sum == null || check_sum.length <= 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		byte temp[] = new byte[check_sum.length];

		// The cast keeps only the low 8 bits, the reverse of getCheckSum's masking. For example,
		// 255 becomes byte -1 and reads back as 255, while 256 becomes 0.
		for (int i = 0; i < check_sum.length; i++)
			temp[i] = (byte) check_sum[i];

		int errCode = Na_setCheckSum(mAttachmentHandle, temp);
		if (errCode != 0)
			throw new PDFException(errCode);
	}

	/**
	 * To set creation date and time for this file attachment.
	 */
	public void setCreationDateTime(DateTime datetime) throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (datetime == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int errCode = Na_setCreationDateTime(mAttachmentHandle, datetime);
		if (errCode != 0)
			throw new PDFException(errCode);
	}

	/**
	 * To set description for this file attachment.
	 */
	public void setDescription(String description) throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		// Whitespace-only text counts as empty, so " " gives ERRCODE_PARAM.
		if (description == null || description.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int errCode = Na_setDescription(mAttachmentHandle, description);

		if (errCode != 0)
			throw new PDFException(errCode);
	}

	/**
	 * To set the file from given FileHandler for this file attachment.
	 */
	public void setFile(FileHandler file) throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		// Unlike writeToFile, this method does not inspect the file's mode; only a null handler or
		// a zero handle is rejected.
		if (file == null || file.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int errCode = Na_setFile(mAttachmentHandle, file.getHandle());

		if (errCode != 0)
			throw new PDFException(errCode);
	}

	/**
	 * To set the file name for this file attachment.
	 */
	public void setFileName(String file_name, boolean is_embed) throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (file_name == null || file_name.trim().length() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);


		int errCode = Na_setFileName(mAttachmentHandle, file_name, is_embed);

		if (errCode != 0)
			throw new PDFException(errCode);
	}

	/**
	 * To set modified date and time for this file attachment.
	 */
	public void setModifiedDateTime(DateTime datetime) throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		if (datetime == null)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int errCode = Na_setModifiedDateTime(mAttachmentHandle, datetime);

		if (errCode != 0)
			throw new PDFException(errCode);
	}


	/**
	 * To write the contents of this file attachment to a file.
	 */
	public void writeToFile(FileHandler file) throws PDFException
	{
		if (mAttachmentHandle == 0)
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);

		if (file == null || file.getHandle() == 0)
			throw new PDFException(PDFException.ERRCODE_PARAM);
		
		// A file handler in mode 1 cannot be written to
		int fileMode = 1;
		// The mode is read by reflection on FileHandler's getFileMode. fileMode starts at 1, so if
		// the lookup or the invocation fails, the trace is printed and the check below rejects the
		// file with ERRCODE_PARAM instead of writing.
		try {
			Method fileGetMode = FileHandler.class.getDeclaredMethod("getFileMode");
			fileGetMode.setAccessible(true);
			try {
				fileMode = (Integer)fileGetMode.invoke(file);
			} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
				e.printStackTrace();
			}
			fileGetMode.setAccessible(false);
		} catch (SecurityException | NoSuchMethodException e) {
			e.printStackTrace();
		}
		// Mode 1 is refused here, while FontManager.createFromFile accepts only mode 1. Any other
		// mode value goes on to the native write.
		if(fileMode == 1)
			throw new PDFException(PDFException.ERRCODE_PARAM);

		int errCode = Na_writeToFile(mAttachmentHandle, file.getHandle());
		if (errCode != 0)
			throw new PDFException(errCode);
	}
}
