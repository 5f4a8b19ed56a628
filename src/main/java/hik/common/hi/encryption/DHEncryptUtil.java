/*
 * Package-private native Diffie-Hellman and ECDH calls wrapped by EncryptionUtil: generateDHKey
 * returns a JSON string, getEcdhPubkey returns a public key string, and the shared-key calls
 * return a DHShareKeyBean.
 */
package hik.common.hi.encryption;

class DHEncryptUtil {

    public DHEncryptUtil() {
    }

    public static native String generateDHKey();

    public static native DHShareKeyBean generateShareKey(String peerPublickKey, String peerPrivateKey,
                                                         String peerDHP, String peerDHG);

    public static native String getEcdhPubkey(int crvName);

    public static native DHShareKeyBean getEcdhSharedkey(String publickKey);

    public static native byte[] decryptDataKey(int type, byte[] encryptedKey, byte[] appPublickey,
                                               byte[] deviceIndexCode);

}
