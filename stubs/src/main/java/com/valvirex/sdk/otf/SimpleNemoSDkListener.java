// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

import com.valvirex.sdk.model.ConfMgmtState;

import java.util.List;

/** A listener that ignores every event; callers override the ones they want. */
public class SimpleNemoSDkListener implements NemoSDKListener {
    @Override public void onCallStateChange(CallState state, String reason) {}
    @Override public void onCallInvite(CallState state, int dataSourceType, String key, String info) {}
    @Override public void onRosterChange(RosterWrapper roster) {}
    @Override public void onNetworkIndicatorLevel(int level) {}
    @Override public void onVideoDataSourceChange(List<VideoInfo> videoInfos, boolean hasContent) {}
    @Override public void onConfMgmtStateChanged(ConfMgmtState state) {}
    @Override public void onKickOut(int kickOutType, int reason) {}
    @Override public void onVideoStatusChange(int status) {}
    @Override public void onVideoStreamInfo(VideoStreamInfo videoStreamInfo) {}
    @Override public void onSpeakerChanged(List<Speaker> speakerList) {}
    @Override public void onMeetingMuteQuery(String meetingId, String speakerId) {}
    @Override public void onHowlingDetected(boolean isHowling) {}
}
