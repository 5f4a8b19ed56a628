// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.model;

/** A meeting host's management action (mute, unmute, ...) as the engine reports it. */
public class ConfMgmtState {
    public String operation;
    public boolean muteIsDisabled;
}
