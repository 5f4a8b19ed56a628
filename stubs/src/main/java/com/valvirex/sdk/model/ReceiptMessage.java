// Stand-in for the conferencing SDK's annotation receipt (com.valvirex.sdk.model, not in the tree): acknowledges one received line.
package com.valvirex.sdk.model;

/** Sent back (as JSON) once a received annotation line is drawn: the line's client id. */
public class ReceiptMessage extends BaseMessage {
    private final String cid;

    public ReceiptMessage(String cid) {
        this.cid = cid;
    }
}
