package com.zaltero.gsdk.pdf.security;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;

/**
 * This class is for managing encryption parameters that are related to rights management service.
 */
public class RMSEncryptionParams extends EncryptionParams{
	public String publishLicense = null;
	public String[] serverEulList = null;
	public int irmVersion = 1;

	public RMSEncryptionParams() {
		this(null);
	}

	/**
	 * Type 5. checkEncryptionParams returns -9 until a publish license is set.
	 */
	public RMSEncryptionParams(PDFDocument doc) {
		document = doc;
		type = 5;
		filter = "MicrosoftIRMServices";
	}

	/**
	 * Set the publish license.
	 *
	 * @param license The publish license, which must not be empty.
	 * @throws PDFException
	 */
	public void setPublishLicense(String license) throws PDFException{
		// Blank licenses are rejected, but a valid one is stored untrimmed.
		if(license == null || license.trim().length()==0) 
			throw new PDFException(-9);
		
		publishLicense = license;
	}

	/**
	 * Set the irm version.
	 * @param version The IRM version.
	 */
	public void setIrmVersion(int version){
		// Any value is stored, with no range check.
		irmVersion = version;
	}

	/**
	 * Set the server eul list.
	 *
	 * @param eulList A string array made up of pairs of strings, or null.
	 * @throws PDFException
	 */
	public void setServerEulList(String []eulList) throws PDFException{
		// Same pairing rule as checkEncryptionParams: null clears the list. Otherwise the length
		// must be even and at least 2. For example, 4 entries form 2 pairs, while 3 entries throw
		// -9.
		if(eulList != null && (eulList.length < 2 || eulList.length%2 != 0))
			throw new PDFException(-9);
		
		serverEulList = eulList;
	}
}
