// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

import com.valvirex.sdk.model.ConfMgmtState;

import java.util.List;

public interface NemoSDKListener {
    enum CallState {CONNECTING, CONNECTED, DISCONNECTED, WAITING}

    void onCallStateChange(CallState state, String reason);

    void onCallInvite(CallState state, int dataSourceType, String key, String info);

    void onRosterChange(RosterWrapper roster);

    void onNetworkIndicatorLevel(int level);

    void onVideoDataSourceChange(List<VideoInfo> videoInfos, boolean hasContent);

    void onConfMgmtStateChanged(ConfMgmtState state);

    void onKickOut(int kickOutType, int reason);

    void onVideoStatusChange(int status);

    void onVideoStreamInfo(VideoStreamInfo videoStreamInfo);

    void onSpeakerChanged(List<Speaker> speakerList);

    void onMeetingMuteQuery(String meetingId, String speakerId);

    void onHowlingDetected(boolean isHowling);
}
