package com.zaltero.gsdk.pdf.security;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;

/**
 * The PasswordEncryptionParams class.
 */
public class PasswordEncryptionParams extends EncryptionParams {

	public long userPermissions = 0;
	public byte[] userPassword = null;
	public byte[] ownerPassword = null;

	public PasswordEncryptionParams() {
		this(null);
	}

	/**
	 * Type 1 with filter "Standard". checkEncryptionParams needs a cipher and keyLen accepted by
	 * checkCipher.
	 */
	public PasswordEncryptionParams(PDFDocument doc) {
		document = doc;
		type = 1;

		filter = "Standard";
	}

	/**
	 * Set user password.
	 *
	 * @param userPassword the user password.
	 */
	public void setUserPassword(byte[] userPassword) {
		// The bytes are copied, so later changes to the caller's array do not reach this object.
		// Null or empty input leaves any earlier password in place rather than clearing it.
		if (userPassword != null && userPassword.length > 0) {
			this.userPassword = new byte[userPassword.length];
			System.arraycopy(userPassword, 0, this.userPassword, 0, userPassword.length);
		}
	}

	/**
	 * Set owner password.
	 *
	 * @param ownerPassword the owner password.
	 */
	public void setOwnerPassword(byte[] ownerPassword) {
		// Same copy rule as setUserPassword; null or empty keeps the previous value.
		if (ownerPassword != null && ownerPassword.length > 0) {
			this.ownerPassword = new byte[ownerPassword.length];
			System.arraycopy(ownerPassword, 0, this.ownerPassword, 0, ownerPassword.length);
		}
	}

	/**
	 * Set algorithm type.
	 * @param cipher The algorithm type. Valid values: {@link #CIPHER_NONE},{@link #CIPHER_RC4},{@link #CIPHER_AES}.
	 * @param  keyLen If AES use, valid values are 16 or 32 which means using 128-bits or 256-bits encryption;
	 * 				  if RC4 use, valid range is from 5 to 16.
	 *
	 * @throws PDFException PDFException
	 */
	public void setCipher(int cipher, int keyLen) throws PDFException {
		// On rejection neither cipher nor keyLen changes. For example, (CIPHER_AES, 24) throws
		// -16, and so does CIPHER_NONE.
		if(checkCipher(cipher, keyLen, false))
		{
			this.cipher = cipher;
			this.keyLen = keyLen;
		}else{
			throw new PDFException(-16);
		}
	}

	/**
	 * Set user permissions.
	 *
	 * @param userPermissions the user permission.
	 */
	public void setUserPermissions(long userPermissions) {
		this.userPermissions = userPermissions;
	}

	/**
	 * Check the password.
	 *
	 * @param password the password to be checked.
	 * @return The password type reported for the document, or -1 if there is no valid document.
	 * @throws PDFException
	 */
	public int checkPassword(byte[] password) throws PDFException {
		int passwordType = -1;
		// Without a usable document this returns -1 and does not check password, even when it is
		// null.
		if (document != null && 0 != document.getHandle()) {
			if (null == password || password.length == 0)
				throw new PDFException(-9);

			Integer type = new Integer(0);
			int errorCode = Na_checkPassword(document.getHandle(), password, type);
			if (0 != errorCode){
				throw new PDFException(errorCode);
			}
			passwordType = type;
		}

		return passwordType;
	}

	private native int Na_checkPassword(long document, byte[] password, Integer passwordType);
}
