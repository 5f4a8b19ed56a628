/*
 * The AES modes EncryptionUtil passes to the native AES calls, with their mode codes.
 */
package hik.common.hi.encryption;

public enum AES_MODE {
    AES128_CFB_NOPADING(AesEncryptionUtil.AES128_CFB_NOPADING),
    AES128_CFB_PKCSPADING(AesEncryptionUtil.AES128_CFB_PKCSPADING),
    AES256_CBC_PKCSPADING(AesEncryptionUtil.AES256_CBC_PKCSPADING),
    AES128_ECB_PKCSPADING(4);

    private final int value;

    AES_MODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
