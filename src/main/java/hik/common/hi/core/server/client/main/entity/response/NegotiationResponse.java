/*
 * The core service's half of a session-key negotiation.
 */
package hik.common.hi.core.server.client.main.entity.response;


public class NegotiationResponse {
    public String code;
    public String msg;
    public Data data;

    public static class Data {
        public String mPublicKey;
        public String mAESParam;
        public long mExpireTime;
    }
}
