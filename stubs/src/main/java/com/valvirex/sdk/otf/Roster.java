// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

/** One participant of the meeting. */
public class Roster {
    private int participantId;
    private String extUserId;
    private String participantName;

    public int getParticipantId() { return participantId; }
    public void setParticipantId(int participantId) { this.participantId = participantId; }
    public String getExtUserId() { return extUserId; }
    public void setExtUserId(String extUserId) { this.extUserId = extUserId; }
    public String getParticipantName() { return participantName; }
    public void setParticipantName(String participantName) { this.participantName = participantName; }
}
