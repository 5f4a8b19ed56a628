// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

/** One video stream shown in a layout cell. */
public class VideoInfo {
    private String layoutVideoState;
    private String dataSourceID;
    private String videoMuteReason;
    private String remoteName;
    private int participantId;
    private String remoteID;
    private String extUserId;
    private boolean audioMute;
    private boolean videoMute;
    /** Set by an engine for a participant that sends no video at all; this stand-in has none. */
    private boolean audioOnly;

    public void setLayoutVideoState(String layoutVideoState) { this.layoutVideoState = layoutVideoState; }
    public String getLayoutVideoState() { return layoutVideoState; }
    public void setDataSourceID(String dataSourceID) { this.dataSourceID = dataSourceID; }
    public String getDataSourceID() { return dataSourceID; }
    public void setVideoMuteReason(String videoMuteReason) { this.videoMuteReason = videoMuteReason; }
    public String getVideoMuteReason() { return videoMuteReason; }
    public void setRemoteName(String remoteName) { this.remoteName = remoteName; }
    public String getRemoteName() { return remoteName; }
    public void setParticipantId(int participantId) { this.participantId = participantId; }
    public int getParticipantId() { return participantId; }
    public void setRemoteID(String remoteID) { this.remoteID = remoteID; }
    public String getRemoteID() { return remoteID; }
    public void setExtUserId(String extUserId) { this.extUserId = extUserId; }
    public String getExtUserId() { return extUserId; }
    public void setAudioMute(boolean audioMute) { this.audioMute = audioMute; }
    public boolean isAudioMute() { return audioMute; }
    public void setVideoMute(boolean videoMute) { this.videoMute = videoMute; }
    public boolean isVideoMute() { return videoMute; }
    public boolean isAudioOnly() { return audioOnly; }
}
