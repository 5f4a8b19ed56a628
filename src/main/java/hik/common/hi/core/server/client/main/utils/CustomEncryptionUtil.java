/*
 * Decrypts what the core service sends encrypted: a service's data key (with the negotiated
 * share key) and its configuration values (with that data key).
 */
package hik.common.hi.core.server.client.main.utils;

import android.util.Base64;

import hik.common.hi.encryption.AES_MODE;
import hik.common.hi.encryption.EncryptionUtil;

import java.nio.charset.StandardCharsets;

public final class CustomEncryptionUtil {
    private CustomEncryptionUtil() {
    }

    public static byte[] dhDecryptDataKey(String sDataKey, String shareKey, String shareIv) {
        if (sDataKey == null || shareKey == null) {
            return null;
        }
        return EncryptionUtil.aesDecrypt(AES_MODE.AES128_CFB_PKCSPADING, Base64.decode(sDataKey, Base64.NO_WRAP),
                shareKey.getBytes(StandardCharsets.UTF_8), shareIv == null ? null : shareIv.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decryptConfig(String value, byte[] dataKey, String shareIv) {
        if (value == null || dataKey == null) {
            return null;
        }
        return EncryptionUtil.aesDecrypt(AES_MODE.AES128_CFB_PKCSPADING, Base64.decode(value, Base64.NO_WRAP), dataKey,
                shareIv == null ? null : shareIv.getBytes(StandardCharsets.UTF_8));
    }
}
