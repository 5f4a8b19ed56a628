/*
 * Holds one Diffie-Hellman key set as strings: the public and private keys plus the P and G
 * parameters. EncryptionUtil.generateDHKey fills it by parsing native JSON with Gson, and
 * generateDHShareKey passes all four fields back to native code.
 */
package hik.common.hi.encryption;

public class DHEncryptBean {
    /**
     * Gson matches JSON keys to these field names, so a key missing from the JSON keeps its
     * empty-string default.
     */
    private String publicKey = "";
    private String privateKey = "";
    private String DHP = "";
    private String DHG = "";

    public String getDHG() {
        return DHG;
    }

    public String getDHP() {
        return DHP;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setDHG(String DHG) {
        this.DHG = DHG;
    }

    public void setDHP(String DHP) {
        this.DHP = DHP;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public String toString() {
        StringBuilder mString = new StringBuilder();
        mString.append("publicKey:").append(publicKey).append("\n");
        mString.append("privateKey:").append(privateKey).append("\n");
        mString.append("P:").append(DHP).append("\n");
        mString.append("G:").append(DHG).append("\n");
        return mString.toString();
    }
}
