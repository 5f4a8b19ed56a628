/*
 * The key and IV both sides share after a Diffie-Hellman exchange.
 */
package hik.common.hi.encryption;

public class DHShareKeyBean {
    private String shareKey;
    private String shareIv;

    public String getShareKey() {
        return shareKey;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    public String getShareIv() {
        return shareIv;
    }

    public void setShareIv(String shareIv) {
        this.shareIv = shareIv;
    }
}
