/*
 * The client half of a session-key negotiation.
 */
package hik.common.hi.core.server.client.main.entity.request;

public class NegotiationRequest {
    private String publicKey;
    private String p;
    private String g;
    private String AESSupports;
    private String secuSID;
    private String curveType;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getAESSupports() {
        return AESSupports;
    }

    public void setAESSupports(String AESSupports) {
        this.AESSupports = AESSupports;
    }

    public String getSecuSID() {
        return secuSID;
    }

    public void setSecuSID(String secuSID) {
        this.secuSID = secuSID;
    }

    public String getCurveType() {
        return curveType;
    }

    public void setCurveType(String curveType) {
        this.curveType = curveType;
    }
}
