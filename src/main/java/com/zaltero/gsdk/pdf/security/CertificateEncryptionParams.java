/*
 * Holds the settings for certificate encryption (type 2, filter Adobe.PubSec, sub filter
 * adbe.pkcs7.s5). The setters reject bad input with -9, and checkEncryptionParams later returns -9
 * while certFilePath is blank.
 */
package com.zaltero.gsdk.pdf.security;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;

/**
 * The CertificateEncryptionParams class.
 */
public class CertificateEncryptionParams extends EncryptionParams{
	public String certFilePath = null;


	public CertificateEncryptionParams() {
		this(null);
	}

	public CertificateEncryptionParams(PDFDocument doc) {
		document = doc;
		type = 2;

		filter = "Adobe.PubSec";
		subFilter = "adbe.pkcs7.s5";
	}

	public void setCipher(int cipher) throws PDFException{
		// Only RC4 and AES pass; CIPHER_NONE is rejected here as well.
		if (CIPHER_AES != cipher && CIPHER_RC4 != cipher) {
			throw new PDFException(-9);
		}

		this.cipher = cipher;
	}

	public void setFilePath(String certFilePath) throws PDFException{
		if (null == certFilePath || certFilePath.trim().length() == 0) {
			throw new PDFException(-9);
		}

		this.certFilePath = certFilePath;
	}

}
