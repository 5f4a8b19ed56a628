package contract;

import com.os.soft.lztapp.core.view.IBaseView;
import com.valvirex.sdk.model.ConfMgmtState;
import com.valvirex.sdk.otf.RosterWrapper;
import com.valvirex.sdk.otf.Speaker;
import com.valvirex.sdk.otf.VideoInfo;
import com.valvirex.sdk.otf.VideoStreamInfo;

import java.util.List;

/**
 * A call or meeting screen as MeetingCallPresenter drives it from the call engine's events and the
 * IM meeting replies.
 */
public interface CallView extends IBaseView {
    void showCallConnected();

    void showInviteCall(int dataSourceType, String key, String info);

    void hideInviteCall();

    void onRosterChanged(int participantCount, RosterWrapper rosterWrapper);

    void showNetLevel(int level);

    void showVideoDataSourceChange(List<VideoInfo> videoInfos, boolean hasContent);

    void showConfMgmtStateChanged(ConfMgmtState state);

    void showKickout(int kickOutType, String reason);

    void showVideoStatusChange(int status);

    void onVideoStreamInfo(VideoStreamInfo videoStreamInfo);

    void onSpeakerChanged(List<Speaker> speakers);

    void onMeetingMuteQuery(String speakerId);

    void onHowlingDetected(boolean isHowling);

    /** The other side answered: 0 accepted, 1 refused, 2 no answer, 3 busy. */
    void meetingReply(int replyType);

    void meetingOff();
}
