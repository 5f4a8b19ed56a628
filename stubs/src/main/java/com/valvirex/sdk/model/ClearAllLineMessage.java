// Stand-in for the conferencing SDK's annotation message that clears every line (com.valvirex.sdk.model, not in the tree).
package com.valvirex.sdk.model;

/** Sent (as JSON) when a participant clears the shared annotation; receivers clear on its type 2. */
public class ClearAllLineMessage extends BaseMessage {
    public ClearAllLineMessage() {
        type = 2;
    }
}
