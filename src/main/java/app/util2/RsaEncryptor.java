/*
 * Encrypts UTF-8 text with RSA and PKCS#1 v1.5 padding under a public key given as Base64 of X.509
 * SubjectPublicKeyInfo bytes, and returns the ciphertext as Base64. Parsing and cipher errors
 * propagate to the caller.
 */
package app.util2;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    public static String encryptWithPublicKey(String plainText, String publicKeyBase64) throws Exception {
        PublicKey publicKey = parsePublicKey(publicKeyBase64);

        // RSA/ECB/PKCS1Padding
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 caps the plaintext at the key size in bytes minus 11, for example 245 bytes
        // for a 2048-bit key. Longer input makes doFinal throw.
        byte[] encryptedBytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

        return Base64Codec.encodeToString(encryptedBytes);
    }

    public static PublicKey parsePublicKey(String publicKeyBase64) throws Exception {
        byte[] keyBytes = Base64Codec.decodeString(publicKeyBase64);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePublic(keySpec);
    }
}
