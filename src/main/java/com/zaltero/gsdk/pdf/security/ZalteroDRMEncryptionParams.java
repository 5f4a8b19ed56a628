package com.zaltero.gsdk.pdf.security;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;

import java.util.HashMap;

/**
 * The ZalteroDRMEncryptionParams class.
 */
public class ZalteroDRMEncryptionParams extends EncryptionParams{
	public ZalteroDRMHandler.CryptionParams cryptionParams = null;
	public HashMap<String, String> drmParamMap = null;

	public ZalteroDRMEncryptionParams() {
		this(null);
	}

	/**
	 * Sets type 3 and the filter. cryptionParams and a non-blank subFilter must both be set before
	 * checkEncryptionParams returns 0.
	 */
	public ZalteroDRMEncryptionParams(PDFDocument doc) {
		document = doc;
		type = 3;
		filter = "ZalteroDRM";
	}

	/**
	 * Set the algorithm type information.
	 *
	 * @param cryptionParams valid values:{@link ZalteroDRMHandler.CryptionParams}.
	 * @throws PDFException
	 */
	public void setCryptionParams(ZalteroDRMHandler.CryptionParams cryptionParams) throws PDFException{
		if(null == cryptionParams)
			throw new PDFException(-9);

		this.cryptionParams = cryptionParams;
	}

	/**
	 * Check a DRM param name and DRM param value.
	 *
	 * @param paramName The param name, which must not be empty.
	 * @param paramValue The param value.
	 * @throws PDFException
	 */
	public void setDRMParam(String paramName, String paramValue) throws PDFException{
		if(paramName == null || paramName.trim().length() == 0)
			throw new PDFException(-9);
	}

	/**
	 * Get the parameter of DRM service with parameter name.
	 *
	 * @return The parameter value if success.
	 * @throws PDFException
	 */
	public String getDRMParam(String paramName) throws PDFException{
		String str = null;
		if (document != null && 0 != document.getHandle()) {
			// The name is checked only when a document is present.
			if(paramName == null || paramName.trim().length() == 0)
				throw new PDFException(-9);

			Integer errorCode = new Integer(0);
			str = Na_getZalteroDRMEncryptionParamValue(document.getHandle(), paramName, errorCode);
			// Unlike getParam, -14 is thrown here as well.
			if(errorCode != 0){
				throw new PDFException(errorCode);
			}
		}
		return str;
	}

	/**
	 * Set sub-filter name of ZalteroDRMHandler.
	 *
	 * @param subFilter The sub filter name.
	 * @throws PDFException
	 */
	public void setSubFilter(String subFilter) throws PDFException{
		if(subFilter == null || subFilter.trim().length() == 0)
			throw new PDFException(-9);

		this.subFilter = subFilter;
	}

	/**
	 * Verify ZalteroDRM encryption parameters.
	 *
	 * @return true if succeed, others false.
	 * @throws PDFException
	 */
	public boolean verifyDRMParams() throws PDFException{
		boolean bSuc = false;
		// Without a usable document this returns false and makes no native call.
		if (document != null && 0 != document.getHandle()) {
			Boolean result = new Boolean(false);
			int ret = Na_verifyZalteroDRMEncryptionParams(document.getHandle(), result);
			if(ret != 0){
				throw new PDFException(ret);
			}
			bSuc = (result == true);
		}

		return bSuc;
	}

	private native String Na_getZalteroDRMEncryptionParamValue(long document, String paramName, Integer errorCode);
	private native int Na_verifyZalteroDRMEncryptionParams(long document, Boolean result);
}
