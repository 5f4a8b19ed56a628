package com.zaltero.gsdk.pdf.security;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;

/**
 * This is a base object for various encryption parameter objects, such as standard, certificate and ZalteroDRM encryption.
 */
public class EncryptionParams{
	/** No encryption is used.*/
	public static final int CIPHER_NONE = 0;
	/** Use RC4 algorithm for encrypt data.*/
	public static final int CIPHER_RC4 = 1;
	/** Use AES algorithm for encrypt data.*/
	public static final int CIPHER_AES = 2;

	public PDFDocument document = null;
	public int type = 0;
	public String filter = null;
	public String subFilter = null;

	public int cipher = CIPHER_NONE;
	/**
	 * -1 means no key length chosen. checkCipher rejects it for both RC4 and AES.
	 */
	public int keyLen = -1;
	public boolean  encryptMetadata = false;

	public EncryptionParams() {

	}

	/**
	 * Create a new EncryptionParams from existing document encryption, for initializing the encryption parameters.
	 *
	 * @param doc The PDF document.
	 * @param encryptType The security handler type used.Valid value as follows:
	 * 		  <ul>
	 * 		  <li>1: standard (password)</li>
	 * 		  <li>2: certificate</li>
	 * 		  <li>3: ZalteroDRM</li>
	 * 		  <li>4: custom</li>
	 * 		  <li>5: rights management</li>
	 * 		  </ul>
	 * @return The new instance.
	 */
	public static EncryptionParams create(PDFDocument doc, int encryptType){
		// Returns null when doc is null or has handle 0, or when encryptType is outside 1 to 5.
		// For example, create(doc, 0) gives null.
		EncryptionParams newParams = null;
		boolean isValidDoc = doc != null && doc.getHandle() != 0;
		int type = encryptType;

		if(isValidDoc && type != 1){
			switch(encryptType){
				case 2:
					newParams = new CertificateEncryptionParams(doc);
					break;
				case 4:
					newParams = new CustomEncryptionParams(doc);
					break;
				case 3:
					newParams = new ZalteroDRMEncryptionParams(doc);
					break;
				case 5:
					newParams = new RMSEncryptionParams(doc);
					break;
			}
		} else if(isValidDoc && type == 1) {
			newParams = new PasswordEncryptionParams(doc);
		}

		return newParams;
	};


	/**
	 * Get the security handler type of current EncryptionParams used.
	 *
	 * @return The security handler type used.
	 */
	public int getType( ){
		return type;
	}

	/**
	 * Get the filter name of current EncryptionParams used.
	 *
	 * @return The filter name.
	 * @throws PDFException
	 */
	public String getFilter() throws PDFException{
		String str = null;
		// Reads from the document's existing encryption, not from the filter field. Without a
		// usable document it returns null even when filter is set.
		if (document != null && 0 != document.getHandle()) {
			Integer errorCode = new Integer(0);
			str = Na_getEncryptionFilter(document.getHandle(), errorCode);
			// -14 is not thrown; whatever the native call returned is passed back.
			if(errorCode != 0 && errorCode != -14){
				throw new PDFException(errorCode);
			}
		}
		return str;
	};

	/**
	 * Get the sub filter name of current EncryptionParams used.
	 *
	 * @return The sub filter name.
	 * @throws PDFException
	 */
	public String getSubFilter() throws PDFException{
		String str = null;
		if (document != null && 0 != document.getHandle()) {
			Integer errorCode = new Integer(0);
			str = Na_getEncryptionSubFilter(document.getHandle(), errorCode);
			if(errorCode != 0 && errorCode != -14){
				throw new PDFException(errorCode);
			}
		}
		return str;
	};

	/**
	 * Get the parameter of security handler with parameter name.
	 *
	 * @return The parameter value if success.
	 * @throws PDFException
	 */
	public String getParam(String name) throws PDFException{
		String str = null;
		if (document != null && 0 != document.getHandle()) {
			// name is checked only when a document is present, so a blank name without one returns
			// null instead of throwing.
			if(name == null || name.trim().length()<1)
					throw new PDFException(-9);

			Integer errorCode = new Integer(0);
			str = Na_getEncryptionParam(document.getHandle(), name, errorCode);
			if(errorCode != 0 && errorCode != -14){
				throw new PDFException(errorCode);
			}
		}
		return str;
	};

	/**
	 * Set whether to encrypt meta data.
	 *
	 * @param value  True means encrypt meta data, false means not.
	 */
	public void setEncryptMetadata(boolean value){
		encryptMetadata = value;
	}

	/**
	 * Key lengths are in bytes. RC4 accepts 5 to 16, where 5 bytes is 40 bits. AES accepts only 16
	 * or 32, that is 128 or 256 bits. CIPHER_NONE yields defaultValue whatever keyLen is, and any
	 * other cipher yields false.
	 */
	public boolean checkCipher(int cipher, int keyLen, boolean defaultValue) {
		if(cipher == CIPHER_RC4) {
			if(keyLen >=5 && keyLen <= 16) {
				return true;
			}
		} else if(cipher == CIPHER_AES) {
			if(keyLen == 16 || keyLen == 32) {
				return true;
			}
		} else if(cipher == CIPHER_NONE) {
			return defaultValue;
		}

		return false;
	}

	/**
	 * Casts by getType(), so type must match the runtime class. A public type field holding a
	 * mismatching value makes the cast throw ClassCastException. Returns 0 when usable, -16 for a
	 * rejected cipher, and -9 otherwise, including type 0.
	 */
	public int checkEncryptionParams() {
		switch(getType()){
		case 1:
			PasswordEncryptionParams params1 = (PasswordEncryptionParams)this;
			// false is passed as the default, so type 1 with CIPHER_NONE returns -16.
			if(checkCipher(params1.cipher,  params1.keyLen, false)){
				return 0;
			}else{
				return -16;
			}

		case 2:
			CertificateEncryptionParams params2 = (CertificateEncryptionParams)this;
			
			if(params2.certFilePath==null || params2.certFilePath.trim().length()==0)
			{
				return -9;
			}

			return 0;

		case 4:
			CustomEncryptionParams params4 = (CustomEncryptionParams)this;
			if(params4.filter != null && params4.filter.trim().length()!=0){
				return 0;
			}else{
				return -9;
			}

		case 3:
			ZalteroDRMEncryptionParams params3 = (ZalteroDRMEncryptionParams)this;
			if(params3.cryptionParams == null){
				return -9;
			}

			// An unsupported cipher is reported before an invalid sub filter.
			if(!checkCipher(params3.cryptionParams.cipher, params3.cryptionParams.keyLen, false)){
				return -16;
			}

			if(params3.subFilter  == null || params3.subFilter.trim().length() == 0 ){
				return -9;
			}

			return 0;

		case 5:
			RMSEncryptionParams params5 = (RMSEncryptionParams)this;
			if(params5.publishLicense == null) {
				return -9;
			}
			
			// A null list passes. Otherwise the length must be even and at least 2, so 2 or 4 pass
			// while 0 or 3 give -9.
			if(params5.serverEulList != null && (params5.serverEulList.length < 2 || params5.serverEulList.length%2 != 0)) {
				return -9;
			}			
			
			return 0;
		}

		return -9;
	}

	public native String Na_getEncryptionFilter(long document, Integer errorCode);
	public native String Na_getEncryptionSubFilter(long document, Integer errorCode);
	public native String Na_getEncryptionParam(long document, String paramName, Integer errorCode);

}
