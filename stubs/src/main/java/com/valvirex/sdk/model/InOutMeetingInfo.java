// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.model;

/** Somebody joined or left the meeting. */
public class InOutMeetingInfo {
    public String displayName;
    public boolean in;
}
