/*
 * Envelope decoded from each push payload; onSuccess reads only Message.
 */
package com.selnedex.common.push.bean;

public class ReceiveMessage {
    public int Type;
    public MessagePush Message;
    public int Seq;
    public int Version;
    public int Code = -1;
    public String Describe;

}
