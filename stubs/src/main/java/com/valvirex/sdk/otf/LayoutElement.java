// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

/** One cell of a requested layout: which participant, at which resolution. */
public class LayoutElement {
    private int participantId;
    private ResolutionRatio resolutionRatio;

    public int getParticipantId() { return participantId; }
    public void setParticipantId(int participantId) { this.participantId = participantId; }
    public ResolutionRatio getResolutionRatio() { return resolutionRatio; }
    public void setResolutionRatio(ResolutionRatio resolutionRatio) { this.resolutionRatio = resolutionRatio; }
}
