/*
 * Holds the settings for a custom security handler (type 4) with no preset filter.
 * checkEncryptionParams returns -9 until setFilter stores a non-blank name, while encryptInfo and
 * subFilter are stored unchecked, null included.
 */
package com.zaltero.gsdk.pdf.security;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;

/**
 * The CustomEncryptionParams class.
 */
public class CustomEncryptionParams extends EncryptionParams{
	public String encryptInfo = null;
	public SecurityHandler securityHandler = null;


	public CustomEncryptionParams() {
		this(null);
	}

	public CustomEncryptionParams(PDFDocument doc) {
		document = doc;
		type = 4;
	}

	public void setEncryptInfo(String encryptInfo){
		this.encryptInfo = encryptInfo;
	}

	public void setFilter(String filter) throws PDFException{
		// A name of only spaces, such as "  ", trims to length 0 and fails.
		if (filter == null || filter.trim().length() == 0) {
			throw new PDFException(-9);
		}

		this.filter = filter;
	}

	public void setSubFilter(String subFilter) {
		this.subFilter = subFilter;
	}
}
