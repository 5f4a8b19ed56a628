// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.pdf.security;

/** The DRM encryption handler and its parameters. */
public interface ZalteroDRMHandler {
    class CryptionParams {
        public int cipher;
        public int keyLen;
        public byte[] key;
    }
}
