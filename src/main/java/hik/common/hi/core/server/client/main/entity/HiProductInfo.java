/*
 * A product installed on the platform.
 */
package hik.common.hi.core.server.client.main.entity;

public class HiProductInfo {
    private String productId;
    private String productName;
    private String productVersion;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }
}
