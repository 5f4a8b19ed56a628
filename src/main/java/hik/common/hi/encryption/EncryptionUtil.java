/*
 * Public entry point for native cryptography: loading the class loads the native libraries once,
 * and each method then forwards AES, Diffie-Hellman or ECDH work to the package-private native
 * classes. DH key generation output is parsed from JSON into DHEncryptBean, while the ECDH public
 * key is cached in a static field and reused. Hex-encoded data keys are turned into bytes here
 * before the native call.
 */
package hik.common.hi.encryption;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class EncryptionUtil {

    static {
        // A missing library throws UnsatisfiedLinkError, and the class then fails to initialise.
        System.loadLibrary("crypto_1.1.1v");
        System.loadLibrary("ssl_1.1.1v");
        System.loadLibrary("hpr");
        System.loadLibrary("HiEncryption");
    }

    /**
     * @brief aes 解密
     */
    public static String aesDecrypt(@NonNull AES_MODE type, String encodeText, String key, String iv) {
        return AesEncryptionUtil.decrypt(type.getValue(), encodeText, key, iv);
    }

    /**
     * @brief aes 加密
     */
    public static String aesEncrypt(@NonNull AES_MODE type, String text, String key, String iv) {
        return AesEncryptionUtil.encrypt(type.getValue(), text, key, iv);
    }

    /**
     * 解密协商密钥加密数据密钥
     *
     * @param data        加密的数据密钥（十六进制字符串）
     * @param appKey      协商公钥的私钥
     * @param deviceIndex 区域索引code
     * @return null 表示操作失败，非null:表示操作成功
     */
    public static byte[] dhDecryptDataKey(String data, byte[] appKey, byte[] deviceIndex) {
        // Null or empty data reaches native code as a null array, and the mode is always the
        // AES_MODE ECB value.
        return DHEncryptUtil.decryptDataKey(AES_MODE.AES128_ECB_PKCSPADING.getValue(),
                hexStringToBytes(data), appKey, deviceIndex);
    }

    /**
     * 生成DH协商密钥
     *
     * @return null 表示操作失败，非null:表示操作成功
     */
    public static DHEncryptBean generateDHKey() {
        String dhKey = DHEncryptUtil.generateDHKey();
        // Null or empty native output signals failure, so null is returned before Gson sees it.
        if (TextUtils.isEmpty(dhKey)) {
            return null;
        }

        return new Gson().fromJson(dhKey, DHEncryptBean.class);
    }

    /**
     * 根据DH密钥生成共享密钥
     *
     * @return null 表示操作失败，非null:表示操作成功
     */
    public static DHShareKeyBean generateDHShareKey(DHEncryptBean dhEncryptBean) {
        if (dhEncryptBean == null) {
            return null;
        }

        return DHEncryptUtil.generateShareKey(dhEncryptBean.getPublicKey(), dhEncryptBean.getPrivateKey(),
                dhEncryptBean.getDHP(), dhEncryptBean.getDHG());
    }


    public static String ECDHPublickey = "";
    public static final int ECDH_NID_X9_62_PRIME256V1 = 415; //OpenSSL nid for curve name X9_62_PRIME256V1

    /**
     * 根据获取的椭圆曲线算法类型名称nid生成密钥对，公钥只生成一次
     *
     * @return null 表示操作失败，非null:表示操作成功
     */
    public synchronized static String generateECDHKey(int nid) {
        // The method is already synchronized on EncryptionUtil.class, so the inner block adds
        // nothing. Once a key is cached, nid is ignored and a later call with another curve still
        // gets the first key. After a failure the field is left empty or null, so the next call
        // retries.
        if (TextUtils.isEmpty(ECDHPublickey)) {
            synchronized (EncryptionUtil.class) {
                ECDHPublickey = DHEncryptUtil.getEcdhPubkey(nid);
                if (TextUtils.isEmpty(ECDHPublickey)) {
                    return null;
                }
            }
        }
        return ECDHPublickey;
    }

    /**
     * 根据获取的椭圆曲线算法类型名称里的公钥和曲线生成对称密钥
     */
    public static DHShareKeyBean generateECDHShareKey(String publickKey) {
        return DHEncryptUtil.getEcdhSharedkey(publickKey);
    }

    private static byte charToByte(char c) {
        // Maps '0'-'9' and 'A'-'F' to 0-15; any other character gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    private static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }

        hexString = hexString.toUpperCase();
        // An odd length drops the last character: "ABC" gives one byte, 0xAB.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The high nibble is shifted up and ORed with the low nibble: "3F" gives 3<<4 | 15 =
            // 0x3F. A -1 from a bad low character makes the whole byte 0xFF.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * @brief aes解密
     */
    public static byte[] aesDecrypt(@NonNull AES_MODE type, byte[] text, byte[] key, byte[] iv) {
        return AesEncryptionUtil.decryptByte(type.getValue(), text, key, iv);
    }

    /**
     * @brief aes加密
     */
    public static byte[] aesEncrypt(@NonNull AES_MODE type, byte[] text, byte[] key, byte[] iv) {
        return AesEncryptionUtil.encryptByte(type.getValue(), text, key, iv);
    }
}
