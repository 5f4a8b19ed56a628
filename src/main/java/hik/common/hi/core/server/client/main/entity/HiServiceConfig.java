/*
 * One configuration entry of a platform service (its value may be encrypted).
 */
package hik.common.hi.core.server.client.main.entity;

public class HiServiceConfig {
    private String key;
    private String value;
    private boolean encrypt;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }
}
