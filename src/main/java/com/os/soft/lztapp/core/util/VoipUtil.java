package com.os.soft.lztapp.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.text.TextUtils;

import app.util2.AppState;
import app.util2.LogHelper;

import callback.MeetingCallback;

import com.os.soft.lztapp.api.VideoMeetingApi;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.ui.activity.meeting.CallingRingActivity;
import com.os.soft.lztapp.ui.activity.meeting.MeetingActivity;
import com.os.soft.lztapp.ui.activity.meeting.VoipActivity;
import com.valvirex.sdk.otf.MakeCallResponse;
import com.valvirex.sdk.otf.NemoSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts and ends calls and meetings: makes the meeting room, sends the IM call message (code
 * 6001), opens the call screens, drives the call engine and plays the ring.
 */
public class VoipUtil {
    private static final String TAG = "VoipUtil";
    private static final VoipUtil INSTANCE = new VoipUtil();

    private final VideoMeetingApi videoMeetingApi = HttpUtil.initService("https://10.203.203.1:7080", VideoMeetingApi.class);

    /** VoipActivity's call state: -1 none, 0 calling out, 1 ringing in, 2 connected. */
    public int state = -1;
    /** True when this device started the call. */
    public boolean meCall;
    /** Set while VoipActivity is created. */
    public boolean voipActivityOnCreate;
    /** Set by a start until VoipActivity takes the call, so a re-created screen closes itself. */
    public boolean needVoipActivityCreate;

    private Context context;
    private MediaPlayer ring;

    public static VoipUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Signs the call engine in as the logged-in user. */
    public void initXySDK() {
        UserBean user = AppState.getInstance().user;
        if (user != null) {
            NemoSDK.getInstance().setUser(user.getPersonUuid() == null ? 0 : Math.abs(user.getPersonUuid().hashCode()), user.getPersonName());
        }
    }

    public void moveToForeground() {
        if (state >= 0 && context != null && !checkMeetingActivityAlive()) {
            Intent intent = new Intent(context, VoipActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A 1:1 or group call from a chat, once its presenter has made the meeting room and sent the
     * call message: opens the call screen as caller for that meeting and chat target.
     */
    public void startMeeting(Context ctx, List<UserBean> users, int mediaType, int chatType, String meetingNum, String targetId) {
        VoipActivity.toUserList = users;
        VoipActivity.toUserListID = null;
        VoipActivity.callType = mediaType;
        VoipActivity.type = chatType;
        VoipActivity.meetingId = meetingNum;
        VoipActivity.targetUUId = targetId;
        meCall = true;
        state = 0;
        needVoipActivityCreate = true;
        ctx.startActivity(new Intent(ctx, VoipActivity.class));
    }

    /** VoipActivity has taken the pending start. */
    public void startMeeting() {
        needVoipActivityCreate = false;
    }

    public void makeCallAction(String meetingId, MakeCallResponse response) {
        NemoSDK.getInstance().makeCall(meetingId, "", false, false, response);
    }

    public void stopMeeting() {
        NemoSDK.getInstance().hangup();
        voipActivityOnCreate = false;
        state = -1;
    }

    /** Somebody calls this device into a meeting (MeetingActivity, ringing). */
    public void startCallWithID(Context ctx, List<String> members, int callType, int type, String meetingNum, String fromUid) {
        playRing();
        MeetingActivity.startCallWithID(ctx, members, callType, type, meetingNum, fromUid);
    }

    /** This device starts a meeting with the given members (MeetingActivity, calling out). */
    public void startMeetingWithID(Context ctx, List<String> members, int callType, int type, String meetingNum, String fromUid) {
        MeetingActivity.startMeetingWithID(ctx, members, callType, type, meetingNum, fromUid);
    }

    /** Joins the numbered meeting (a meeting link) as a group video meeting. */
    public void joinMeeting(Activity activity, String meetingNum, String password, String displayName, boolean micOn, boolean cameraOn) {
        join(activity, meetingNum, "");
    }

    /** Opens the meeting screen for this user alone, already answered (state 2), so it enters the numbered meeting. */
    private void join(Activity activity, String meetingNum, String founder) {
        MeetingActivity.startMeetingWithID(activity, new ArrayList<>(Collections.singletonList(AppState.getInstance().user.getPersonUuid())),
                1, 1, meetingNum, founder);
        MeetingActivity.state = 2;
    }

    /** Joins the numbered meeting from an invite; the callback hears when the meeting screen has taken over. */
    public void joinMeeting(String password, Activity activity, String meetingNum, String meetingPassword, String displayName,
                            boolean micOn, boolean cameraOn, String extra, String inviteTc, boolean canInvite,
                            String requestUrl, String subTitle, String founder, MeetingCallback callback) {
        if (TextUtils.isEmpty(meetingNum)) {
            callback.error();
            return;
        }
        callback.showLoading();
        join(activity, meetingNum, founder);
        callback.hideLoading();
        callback.finish();
    }

    /** Rings for a video-meeting invite until it is answered, refused or expires. */
    public void videoMeetingCall(Context ctx, String meetingNum, String theme, String userName, String userId,
                                 boolean isVideo, String rightUri, String expiresTime) {
        long expires = app.util2.ObjectConverter.toLong(expiresTime, 0L);
        if (expires > 0 && expires < AppUtil.getCurrentServerTime()) {
            return;
        }
        Intent intent = new Intent(ctx, CallingRingActivity.class);
        intent.putExtra("meetingNum", meetingNum);
        intent.putExtra("inviteTc", theme);
        intent.putExtra("inviteUserName", userName);
        intent.putExtra("founder", userId);
        intent.putExtra("requestUrl", rightUri);
        playRing();
        ctx.startActivity(intent);
    }

    /** Ends the online meeting on the meeting server once its room is left. */
    public void closeMeeting(String meetingNum) {
        if (TextUtils.isEmpty(meetingNum)) return;
        videoMeetingApi.closeMeeting(meetingNum)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(rsp -> LogHelper.logVerbose(TAG, "meeting closed", meetingNum),
                        e -> LogHelper.logVerbose(TAG, "close meeting failed", e.getMessage()));
    }

    /** The caller gave up before this device answered. */
    public void callCancel() {
        stopMedia();
        state = -1;
        needVoipActivityCreate = false;
    }

    public void clearStartUpCalling() {
        needVoipActivityCreate = false;
    }

    /** True while a call or meeting screen is on top of this app's task. */
    public boolean checkMeetingActivityAlive() {
        if (context == null) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            if (task.getTaskInfo().topActivity == null) continue;
            String top = task.getTaskInfo().topActivity.getClassName();
            if (top.equals(MeetingActivity.class.getName()) || top.equals(VoipActivity.class.getName())
                    || top.equals(CallingRingActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private void playRing() {
        stopMedia();
        if (context == null) return;
        ring = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ring != null) {
            ring.setLooping(true);
            ring.start();
        }
    }

    public void stopMedia() {
        if (ring != null) {
            ring.release();
            ring = null;
        }
    }
}
