/*
 * Package-private native AES calls for strings and byte arrays; they depend on the native
 * libraries that EncryptionUtil loads in its static initialiser.
 */
package hik.common.hi.encryption;

class AesEncryptionUtil {

    /**
     * Codes for the int mode argument.
     */
    public static final int AES128_CFB_NOPADING = 1;
    public static final int AES128_CFB_PKCSPADING = 2;
    public static final int AES256_CBC_PKCSPADING = 3;

    public AesEncryptionUtil() {
    }

    public static native String decrypt(int mode, String encodeText, String key, String iv);

    public static native String encrypt(int mode, String text, String key, String iv);

    public static native byte[] encryptByte(int mode, byte[] text, byte[] key, byte[] iv);

    public static native byte[] decryptByte(int mode, byte[] text, byte[] key, byte[] iv);

}
