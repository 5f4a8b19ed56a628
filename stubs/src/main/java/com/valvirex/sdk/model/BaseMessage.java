// Stand-in for the conferencing SDK's annotation message base (com.valvirex.sdk.model, not in the tree): every message's type.
package com.valvirex.sdk.model;

/** The part every annotation message shares on the wire: its type (2 clears all lines). */
public class BaseMessage {
    protected int type;

    public int getType() {
        return type;
    }
}
