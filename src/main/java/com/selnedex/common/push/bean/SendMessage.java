/*
 * Outgoing counterpart to ReceiveMessage. It shares Type, Seq and Version with it and adds client
 * identity attributes and a security token.
 */
package com.selnedex.common.push.bean;

public class SendMessage {
    public int Type;
    public int Seq;
    public int Version;
    public Client Client;
    public Security Security;

    public static class Client {
        public String user;
        public String agent;
        public String way;
        public String[] componentSet;
        /**
         * Attrs is an inner, non-static class, so creating one needs an enclosing Client instance.
         */
        public class Attrs {
            public String devToken;
            public String bundleId;
            public String secretKey;
            public String timeout;
        }
        public Attrs attrs;

    }

    public static class Security {
        public String token;

        public Security(String token) {
            this.token = token;
        }
    }

}
