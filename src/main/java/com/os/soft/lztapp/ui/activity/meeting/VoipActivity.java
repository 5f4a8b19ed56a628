/*
 * Runs the screen for a one-to-one (type 0) or group (type 1) call, in voice (callType 0) or video
 * (callType 1) mode. Static fields set before launch configure the screen, and onCreate wires
 * everything in order: the signalling receiver and proximity sensor, then the control buttons,
 * then the participant avatars. Accepting moves the shared VoipUtil state to 2 and starts the SDK
 * call through makeCallAction. On success the presenter takes over, and its roster and
 * video-source callbacks fill the member cells through personViewMap. hangOff, the reject, cancel,
 * busy and off broadcasts, and onDestroy release SDK resources and close the screen, and onDestroy
 * also resets the statics for the next call.
 */
package com.os.soft.lztapp.ui.activity.meeting;

import app.presenter.MeetingCallPresenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.util2.AppState;
import app.util2.ImageUtils;
import app.util2.LogHelper;
import app.util2.StackBlur;
import app.util2.WebSocketManager;

import com.valvirex.module.call.data.RemoteUri;
import com.valvirex.sdk.model.ConfMgmtState;
import com.valvirex.sdk.model.InOutMeetingInfo;
import com.valvirex.sdk.otf.LayoutElement;
import com.valvirex.sdk.otf.MakeCallResponse;
import com.valvirex.sdk.otf.NemoSDK;
import com.valvirex.sdk.otf.ResolutionRatio;
import com.valvirex.sdk.otf.Roster;
import com.valvirex.sdk.otf.RosterWrapper;
import com.valvirex.sdk.otf.Speaker;
import com.valvirex.sdk.otf.VideoInfo;
import com.valvirex.sdk.otf.VideoStreamInfo;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.util.CallProximityUtil;
import com.os.soft.lztapp.core.util.VoipUtil;
import com.os.soft.lztapp.ui.view.PictureCellView;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import es.dmoral.toasty.Toasty;

import imageloader.ImageOptions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import app.ui.binding.ActivityMeetingBinding;

import imageloader.ImageLoader;

import contract.CallPresenter;
import contract.CallView;

/**
 * Receives CallView callbacks from the MeetingCallPresenter built in initPresenter, and
 * call-signalling broadcasts through the inner MyBroadcastReceiver.
 */
public class VoipActivity extends PresenterActivity<CallPresenter> implements CallView {

    private ActivityMeetingBinding binding;
    /**
     * Participants of the call. It is either set before launch or filled by initPersonList from
     * toUserListID. groupOfff removes members as they leave, and onDestroy sets it back to null.
     */
    public static List<UserBean> toUserList;
    /**
     * Ids that are resolved to UserBeans, and only when toUserList is null at creation.
     */
    public static List<String> toUserListID;
    /**
     * Peer id. It goes into every presenter reply, close and cancel, and showPerson matches it to
     * pick targetUser in a one-to-one call.
     */
    public static String targetUUId;
    /**
     * 0 selects the one-to-one layout and flow and 1 the group grid. onDestroy resets it to 0.
     */
    public static int type;

    /**
     * 0 is voice and 1 is video. In voice mode the local preview is hidden and the video helpers
     * return early.
     */
    public static int callType;

    /**
     * Action names for the signalling broadcasts. initEvent subscribes to all eight, and onReceive
     * dispatches on them.
     */
    public static String BORCADCAST_ACTION_REJECT = "reject";
    public static String BORCADCAST_ACTION_ACEPT = "accept";
    public static String BORCADCAST_ACTION_OFF = "off";
    public static String BORCADCAST_ACTION_OTHER = "other";
    public static String BORCADCAST_ACTION_CANCEL = "cancel";
    public static String BORCADCAST_ACTION_NEW_CALL = "newCall";
    public static String  BORCADCAST_ACTION_BUSY  = "busy";
    public static String  BORCADCAST_ACTION_TIMEOUT  = "timeout";
    /**
     * Meeting id sent with each presenter call and with makeCallAction. onDestroy sets it to null,
     * not back to the empty string.
     */
    public static String meetingId = "";

    /**
     * Built in initUI with getOplay. The toggle methods rely on child 0 being the button and child
     * 1 the label.
     */
    private LinearLayout layVolumn;
    private LinearLayout layMic, layVideo;
    private LinearLayout layAccept;

    /**
     * Set by showPerson from the list entry whose uuid equals targetUUId. setBackground and the
     * one-to-one branch of showPerson read it without a null check.
     */
    private UserBean targetUser;

    public MyBroadcastReceiver broadcastReceiver;

    private final boolean camerSmall = true;

    /**
     * Current mute flags. muteVideo starts true for voice calls and false for video calls.
     */
    private boolean muteMic;
    private boolean muteVideo;

    /**
     * Local-stream description built by buildLocalLayoutInfo once the call connects. It is null
     * before that.
     */
    private VideoInfo loalVideo;

    /**
     * Created during construction on the main thread, so posted work runs there. It carries the
     * subtitle hide and delayed relayouts, and onDestroy removes everything pending on it.
     */
    public Handler mainThreadHandler = new Handler();

    // 会议中成员 userId，以及连接过的成员
    private List<String> mGroupMeetingMembers = new ArrayList<>();
    /**
     * Every roster id ever seen, never cleared. A key present here but absent from
     * mGroupMeetingMembers marks a member who connected and then left.
     */
    private HashMap<String, Boolean> mGroupMeetingConnectedMembers = new HashMap<>();

    /**
     * Group cells take their view id from this array by list position; members past the tenth get
     * a generated id.
     */
    public int[] iconids = new int[]{R.id.meeting_icon_a, R.id.meeting_icon_b, R.id.meeting_icon_c, R.id.meeting_icon_d, R.id.meeting_icon_e, R.id.meeting_icon_f, R.id.meeting_icon_g, R.id.meeting_icon_h, R.id.meeting_icon_i, R.id.meeting_icon_m};

    /**
     * Maps a member uuid to the view id of that member's cell, filled by groupAudioHeader.
     * showMeVideo and reLayoutAudioHeader unbox the lookup to int, so the uuid must be present
     * when they run.
     */
    private final HashMap<String, Integer> personViewMap = new HashMap<>();

    public int[] getMainCellSize() {
        return new int[0];
    }

    /**
     * Sets up the two inputs that outlive the UI setup: broadcast signalling and the proximity
     * sensor. The receiver must be unregistered in onDestroy.
     */
    private void initEvent() {


        broadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        //添加自定义广播action
        filter.addAction(BORCADCAST_ACTION_ACEPT);
        filter.addAction(BORCADCAST_ACTION_REJECT);
        filter.addAction(BORCADCAST_ACTION_OTHER);
        filter.addAction(BORCADCAST_ACTION_OFF);
        filter.addAction(BORCADCAST_ACTION_CANCEL);
        filter.addAction(BORCADCAST_ACTION_NEW_CALL);
        filter.addAction(BORCADCAST_ACTION_BUSY);
        filter.addAction(BORCADCAST_ACTION_TIMEOUT);
        //注册广播
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);


        mCallProximityUtil = new CallProximityUtil(this);

        mCallProximityUtil.start(new CallProximityUtil.CallProximityListener() {
            @Override
            public void onNear() {
                // Near the ear, audio is forced off the loudspeaker regardless of the user's
                // choice.
                NemoSDK.getInstance().switchSpeakerOnModle(false);
            }

            @Override
            public void onFar() {
                // Moving away restores the user's speaker choice held in volumn, rather than
                // forcing the speaker on.
                NemoSDK.getInstance().switchSpeakerOnModle(volumn);
            }
        });

    }

    private CallProximityUtil mCallProximityUtil;

    /**
     * With neither list set, no participants are shown. On a failed fetch the error is only logged
     * and the avatars stay empty.
     */
    private void initPersonList() {
        if (toUserList != null) {
            showPerson(toUserList);
        } else if (toUserListID != null) {
            // Each id is fetched on the io scheduler, and the results are gathered into one list
            // delivered on the main thread. flatMap merges results as they arrive, so the list can
            // be in a different order from toUserListID, and the group cells follow that order.
            Flowable.fromIterable(toUserListID)
                    .flatMap(new Function<Object, Flowable<UserBean>>() {
                        @Override
                        public Flowable<UserBean> apply(Object o) throws Throwable {
                            return ApiProxy.getUserInfoById(o.toString());
                        }
                    })
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<UserBean>>() {
                        @Override
                        public void accept(List<UserBean> userBeans) throws Throwable {
                            toUserList = new ArrayList<>();
                            toUserList.addAll(userBeans);
                            showPerson(toUserList);
                        }
                    }, throwable -> LogHelper.logVerbose("meetingCall", "getUserInfoById failed " + throwable));

        }
    }

    /**
     * Builds the five control columns and places them by call mode. Video uses a top row of mic,
     * speaker and camera and a bottom row of hang-up and accept, with the speaker on. Voice puts
     * mic, hang-up, accept and speaker in the bottom row, hides all but hang-up, and leaves the
     * speaker off.
     */
    private void initUI() {

        binding.smallVideo.setCover(AppState.getInstance().user.getProfilePicture());

        muteVideo = callType == 0;
        muteMic = false;

        // Reply code 0 means accept. hangOff sends 1 from the ringing screen, the new-call
        // broadcast sends 3, and meetingReply maps the same codes back.
        layAccept = getOplay("接听", getOpButton(R.drawable.icon_phone_select, view -> presenter.replyMeeting(targetUUId, meetingId, type, 0)));

        layMic = getOplay("麦克风已开", getOpButton(R.drawable.icon_mic_select, view -> {
            toggleMic();
        }));
        LinearLayout layOff = getOplay("取消", getOpButton(R.drawable.icon_phone_off_select, view -> {
            hangOff();
        }));
        layVolumn = getOplay("扬声器已开", getOpButton(R.drawable.icon_volume_select, view -> {
            toggleVolumn();
        }));
        layVideo = getOplay("摄像头已开", getOpButton(R.drawable.icon_video_select, view -> {
            toggleVideo();
        }));

        binding.smallVideo.setOnClickListener(view -> {
            toggleSingleCamera();
        });


        if (callType == 1) {
            binding.opTop.setVisibility(View.VISIBLE);
            binding.opTop.addView(layMic);
            binding.opTop.addView(layVolumn);
            binding.opTop.addView(layVideo);

            binding.opBottom.addView(layOff);
            binding.opBottom.addView(layAccept);

            // The calling side never shows accept. The called side gets it back through
            // gotoState(1) below.
            if (VoipUtil.getInstance().meCall) {
                layAccept.setVisibility(View.GONE);
            } else {
                layAccept.setVisibility(View.VISIBLE);
            }
            volumn = true;
            // setVolumn also pushes the speaker route to the SDK, so the initial route matches the
            // button.
            setVolumn(true);
        } else {
            binding.smallVideo.setVisibility(View.GONE);

            binding.opBottom.addView(layMic);
            binding.opBottom.addView(layOff);

            layAccept.setVisibility(View.GONE);
            layMic.setVisibility(View.GONE);
            binding.opBottom.addView(layAccept);
            binding.opBottom.addView(layVolumn);
            layVolumn.setVisibility(View.GONE);

            volumn = false;
            setVolumn(false);
        }


        // In a group video call, own video is shown in the member's grid cell by showMeVideo, so
        // the small preview is hidden.
        if (callType == 1) {
            if (type != 0)
                binding.smallVideo.setVisibility(View.GONE);
        } else {
            binding.smallVideo.setVisibility(View.GONE);
        }

        binding.subTitle.setVisibility(View.VISIBLE);
        if (VoipUtil.getInstance().meCall) {
            binding.subTitle.setText("等待对方接受邀请");
        } else {
            if (targetUser != null) {
                binding.subTitle.setText("等待对方接受邀请");
            } else if (callType == 0) {
                binding.subTitle.setText("邀请您语音通话");
            } else if (callType == 1) {
                binding.subTitle.setText("邀请您视频通话");
            }
            // The called side enters state 1, the ringing state, which hangOff treats as a
            // decline.
            gotoState(1);
        }
    }

    /**
     * Hides the status subtitle. startTime posts it 3 seconds after the call is connected.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            binding.subTitle.setVisibility(View.GONE);
        }
    };

    /**
     * Runs when the call enters state 2. The chronometer counts from the current elapsed time. In
     * video calls the avatar block is made invisible so the remote video shows.
     */
    private void startTime() {
        mainThreadHandler.postDelayed(runnable, 3000);
        binding.topText.setBase(SystemClock.elapsedRealtime());
        binding.topText.start();
        if (callType == 1)
            binding.singleLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows a live stream in a cell by dropping the avatar cover before attaching the VideoInfo.
     */
    public void initVideoView(PictureCellView view, VideoInfo videoInfo) {
        view.showCover(false);
        view.setVisibility(View.VISIBLE);
        view.setVideoInfo(videoInfo);
    }

    private long lastChangeMicTime;

    /**
     * Taps are debounced with a strict 500 ms window. For example, taps at 1000 and 1300 ms toggle
     * once, since the gap of 300 is not over 500, while a tap at 1600 toggles again. The first
     * argument to enableMic equals the new muteMic value.
     */
    private void toggleMic() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastChangeMicTime > 500) {
            muteMic = !muteMic;
            if (!muteMic) {
                layMic.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_mic_select));
                ((TextView) layMic.getChildAt(1)).setText("麦克风已打开");
                NemoSDK.getInstance().enableMic(false, false);
            } else {
                layMic.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_mic_off_select));
                ((TextView) layMic.getChildAt(1)).setText("麦克风已关闭");
                NemoSDK.getInstance().enableMic(true, false);
            }
            lastChangeMicTime = now;
        }
    }

    public boolean volumn;
    private long lastChangeSpeakerTime;

    /**
     * Uses >= where toggleMic uses >, so a tap exactly 500 ms after the last one is accepted here.
     */
    private void toggleVolumn() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastChangeSpeakerTime >= 500) {
            volumn = !volumn;
            setVolumn(volumn);
            lastChangeSpeakerTime = now;
        }
    }

    /**
     * Sets the SDK speaker route and the button look together. layVolumn must already exist, which
     * holds after initUI has built it.
     */
    private void setVolumn(boolean ison) {
        NemoSDK.getInstance().switchSpeakerOnModle(ison);
        if (ison) {
            layVolumn.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_volume_select));
            ((TextView) layVolumn.getChildAt(1)).setText("扬声器已打开");
        } else {
            layVolumn.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_volume_off_select));
            ((TextView) layVolumn.getChildAt(1)).setText("扬声器已关闭");
        }
    }

    /**
     * Not debounced. Muting covers the local preview with the avatar and tells the SDK to stop
     * sending video.
     */
    private void toggleVideo() {
        muteVideo = !muteVideo;
        if (!muteVideo) {
            layVideo.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_video_select));
            ((TextView) layVideo.getChildAt(1)).setText("摄像头已开");
        } else {
            layVideo.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_video_off_select));
            ((TextView) layVideo.getChildAt(1)).setText("摄像头关");
        }
        binding.smallVideo.showCover(muteVideo);
        NemoSDK.getInstance().setVideoMute(muteVideo);
    }

    /**
     * Leaving depends on state. From state 1 (the ringing screen) it replies with code 1 and
     * returns early, so stopMeeting below is skipped on that path. In a one-to-one call, state 2
     * sends closeMeeting, state 0 sends cancelMeeting, and any other state only releases the SDK and
     * closes.
     */
    public void hangOff() {
        // The SDK hangup comes first on every path, before any signalling is sent.
        NemoSDK.getInstance().hangup();
        if (VoipUtil.getInstance().state == 1) {
            releaseNemoSDK();
            presenter.replyMeeting(targetUUId, meetingId, type, 1);
            finish();
            return;
        }
        if (type == 0) {
            if (VoipUtil.getInstance().state == 2) {
                releaseNemoSDK();
                presenter.closeMeeting(targetUUId, meetingId, type);
                finish();
            } else {
                if (VoipUtil.getInstance().state == 0) {
                    releaseNemoSDK();
                    presenter.cancelMeeting(targetUUId, meetingId, type);
                    finish();
                } else {
                    releaseNemoSDK();
                    finish();
                }
            }
        } else {
            // Counts invited members other than the current user who have never appeared in a
            // roster. If that count plus the current roster size is under 2, the meeting is closed
            // or cancelled rather than just left. For example, with members {me, A, B}, A
            // connected and B never: i is 1, and with two roster entries the total is 3, so the
            // user only leaves. If the roster drops to one entry and B has also connected and
            // left, the total is 0+1 and the meeting is closed.
            int i = 0;
            if (toUserList != null && toUserList.size() > 0) {
                for (UserBean user : toUserList) {
                    String id = user.getPersonUuid();
                    if (!mGroupMeetingConnectedMembers.containsKey(id)) {
                        if (!id.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid()))
                            i++;
                    }
                }
            }
            if (i + mGroupMeetingMembers.size() < 2) {
                if (VoipUtil.getInstance().state == 2) {
                    releaseNemoSDK();
                    presenter.closeMeeting(targetUUId, meetingId, type);
                    finish();
                } else {
                    if (VoipUtil.getInstance().state == 0) {
                        releaseNemoSDK();
                        presenter.cancelMeeting(targetUUId, meetingId, type);
                        finish();
                    } else {
                        releaseNemoSDK();
                        finish();
                    }
                }
            } else {
                releaseNemoSDK();
                finish();
            }
        }
        VoipUtil.getInstance().stopMeeting();
    }

    /**
     * A null bitmap leaves the current background in place.
     */
    public void showIcon(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        binding.background.setBackground(drawable);
    }

    @Override
    public void showCallConnected() {
        LogHelper.logVerbose("meetingCall", "showCallConnected" + Thread.currentThread().getName());
        binding.subTitle.setText("已接通");
        buildLocalLayoutInfo();
        showMeVideo();
    }

    /**
     * Starts the SDK call for meetingId with the loudspeaker as the default route, set again once
     * the call succeeds. Failure is only shown as a toast through runOnUiThread, so it displays
     * regardless of the callback's thread. Success hands control to presenter.start.
     */
    public void doCallAction() {
        NemoSDK.getInstance().setSpeakerOnModeDefault(true);
        LogHelper.logVerbose("meetingCall", "start make call");
        binding.subTitle.setText("连接中");
        VoipUtil.getInstance().makeCallAction(meetingId, new MakeCallResponse() {
            @Override
            public void onCallFail(String code, String msg) {
                LogHelper.logVerbose("meetingCall", "onCallFail = " + code + " " + msg);
                runOnUiThread(() -> Toast.makeText(VoipActivity.this, code + " " + msg, Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onCallSuccess() {
                LogHelper.logVerbose("meetingCall", "onCallSuccess");
                NemoSDK.getInstance().setSpeakerOnModeDefault(true);
                presenter.start();
            }
        });
    }


    public void showCallDisconnected(String reason) {//结束通话
    }


    @Override
    public void onBackPressed() {

    }

    @Override
    public void onHowlingDetected(boolean detected) {
        if (detected) {
            Toasty.info(this, "检测到杂音，请将通话设备保持间隔距离，亦或关闭其中麦克风。").show();
        }

    }

    /**
     * Switches to in-call mode, and if the speaker is off, turns it on and moves to communication
     * mode. The toast shows even when the audio calls throw.
     */
    public void OpenSpeaker() {
        AudioManager localAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {
            localAudioManager.setMode(AudioManager.MODE_IN_CALL);
            if (!localAudioManager.isSpeakerphoneOn()) {
                localAudioManager.setSpeakerphoneOn(true);
                localAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(VoipActivity.this, "打开扬声器", Toast.LENGTH_SHORT).show();
    }

    // 关闭扬声器
    public void closeSpeaker() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                0);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);

        audioManager.setMode(AudioManager.MODE_IN_CALL);
    }

    /**
     * Inner, so it reads and changes the activity's call state directly. The private constructor
     * limits creation to this activity.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        private MyBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the accept and other branches read fromDevid. When this side did not place the
            // call, those branches dereference it, so the broadcast must carry it.
            String fromDevid = intent.getStringExtra("fromDevid");
            LogHelper.logVerbose("ChatHandleMessageLogic", "onReceive Broadcast action = " + action);


            if (Objects.equals(action, BORCADCAST_ACTION_ACEPT)) {
                // A called member of a group call ignores accept broadcasts. A called party in a
                // one-to-one call reacts only when the accept came from this device, while the
                // caller always proceeds.
                if (!VoipUtil.getInstance().meCall && type == 1) {
                    return;
                }
                if (!VoipUtil.getInstance().meCall) {
                    if (!fromDevid.equals(WebSocketManager.getInstance().getDeviceId())) {
                        return;
                    }
                }
                // The order matters. State 2 reveals the controls and starts the timer, the
                // ringing media stops, own video is shown, and only then does the SDK call start.
                gotoState(2);
                stopMedia();
                showMeVideo();
                doCallAction();
            } else if (Objects.equals(action, BORCADCAST_ACTION_OTHER)) {
                // Only on the called side: an answer from another device closes this screen with a
                // message.
                if (!VoipUtil.getInstance().meCall) {
                    if (!fromDevid.equals(WebSocketManager.getInstance().getDeviceId())) {
                        showErrorMsg("在其他设备已经接听");
                        finish();
                        VoipUtil.getInstance().startMeeting();
                    }
                }
            } else if (Objects.equals(action, BORCADCAST_ACTION_REJECT)) {
                groupOfff(intent, "拒绝了您的呼叫");
            } else if (BORCADCAST_ACTION_CANCEL.equals(action)) {
                groupOfff(intent, "通话结束");
            } else if (BORCADCAST_ACTION_OFF.equals(action)) {
                meetingClose(intent, "通话结束");
            } else if (BORCADCAST_ACTION_BUSY.equals(action)) {
                groupOfff(intent, "对方忙");
            } else if (BORCADCAST_ACTION_NEW_CALL.equals(action)) {
                // Any new call arriving while this screen is open is answered with code 3, the
                // code meetingReply turns into a busy message.
                String meetId = intent.getStringExtra("meetingId");
                String fromUid = intent.getStringExtra("fromUid");
                int typeCall = intent.getIntExtra("type", 0);
                presenter.replyMeeting(fromUid, meetId, typeCall, 3);
            } else if (BORCADCAST_ACTION_TIMEOUT.equals(action)) {
                String toDO = intent.getStringExtra("toDO");
                if ("hangOff".equalsIgnoreCase(toDO)) {
                    hangOff();
                }
                if ("finish".equalsIgnoreCase(toDO)) {
                    finish();
                    VoipUtil.getInstance().startMeeting();
                }
            }
        }
    }

    /**
     * In a one-to-one call this only finishes, leaving SDK release to onDestroy. In a group call
     * the SDK is hung up and released first. Both paths end with startMeeting.
     */
    private void meetingClose(Intent intent, String action) {
        if (type == 0) {
            Toast.makeText(this, action, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            showSuccessMsg(action);
            NemoSDK.getInstance().hangup();
            releaseNemoSDK();
            finish();
        }

        VoipUtil.getInstance().startMeeting();
    }

    /**
     * In a one-to-one call, any reject, cancel or busy ends the screen. In a group call only the
     * sender in the from extra is removed. For example, {me, A, B} minus A leaves 2 members, so
     * the grid is rebuilt after 1 second, and then minus B leaves 1, so the screen closes.
     */
    private void groupOfff(Intent intent, String action) {
        if (type == 0) {
            Toast.makeText(this, action, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            String uid = intent.getStringExtra("from");
            UserBean toRemoveUser = null;
            if (toUserList != null && toUserList.size() > 0) {
                for (UserBean user : toUserList) {
                    if (user.getPersonUuid().equals(uid)) {
                        toRemoveUser = user;
                    }
                }
                // A sender not in the list returns before startMeeting. When several entries share
                // the uuid, the loop above picks the last.
                if (toRemoveUser == null)
                    return;
                toUserList.remove(toRemoveUser);
                personViewMap.remove(uid);

                if (toUserList == null || toUserList.size() < 2) {
                    showSuccessMsg(action);
                    finish();
                    return;
                }else {
                    showSuccessMsg(toRemoveUser.getPersonName() + action);
                    // The rebuild is delayed by 1 second and reads toUserList when it runs, so any
                    // removals made in that time are included.
                    mainThreadHandler.postDelayed(()-> {
                            reLayoutAudioHeader(toUserList);
                    },1000);
                }
            } else {
                showSuccessMsg(action);
                finish();
            }
        }
        // Reached on every path except the two early returns above.
        VoipUtil.getInstance().startMeeting();
    }

    /**
     * Undoes everything the call set up: SDK media and listeners, the receiver, pending handler
     * posts and the proximity sensor. It then resets the statics and the shared VoipUtil flags,
     * with state -1, so the next launch starts from defaults.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NemoSDK.getInstance().hangup();
        releaseNemoSDK();
        unregisterReceiver(broadcastReceiver);
        if (mainThreadHandler != null)
            mainThreadHandler.removeCallbacksAndMessages(null);
        mCallProximityUtil.stop();
        meetingId = null;
        toUserList = null;
        toUserListID = null;
        targetUUId = null;
        callType = 0;
        VoipUtil.getInstance().state = -1;
        type = 0;
        VoipUtil.getInstance().voipActivityOnCreate = false;
        VoipUtil.getInstance().stopMeeting();
    }

    /**
     * Stops ringing media, releases the layout, camera and mic, and detaches the SDK listeners by
     * setting them to null. On hangOff paths it runs again from onDestroy.
     */
    private void releaseNemoSDK() {
        stopMedia();
        NemoSDK.getInstance().releaseLayout();
        NemoSDK.getInstance().releaseCamera();
        NemoSDK.getInstance().releaseAudioMic();
        NemoSDK.getInstance().setNemoSDKListener(null);
        NemoSDK.getInstance().registerWhiteboardChangeListener(null);
        NemoSDK.getInstance().setInteractiveEventCallback(null);
        NemoSDK.getInstance().setMicAudioDataListener(null);
    }

    private void stopMedia() {
        VoipUtil.getInstance().stopMedia();
    }

    /**
     * Puts the local stream in the small preview, only for video calls and after loalVideo exists.
     */
    private void setMeLoal() {
        if (loalVideo != null && callType == 1) {
            binding.smallVideo.setVideoInfo(loalVideo);
            binding.smallVideo.showCover(false);
        }
    }

    /**
     * Same as setMeLoal but targets the large view.
     */
    private void setMeRemote() {
        if (loalVideo != null && callType == 1) {
            binding.targetVideo.setVideoInfo(loalVideo);
            binding.targetVideo.showCover(false);
        }
    }

    /**
     * Shows the remote stream full size. Voice calls return without touching the view.
     */
    private void setSinlgeVideo(VideoInfo remoteVideo) {
        if (callType == 0)
            return;
        binding.targetVideo.setVisibility(View.VISIBLE);
        binding.targetVideo.setVideoInfo(remoteVideo);
    }

    /**
     * Only for a connected one-to-one video call. The local stream goes to the small preview and
     * the first SDK video to the large view. With no SDK videos, the large view is hidden.
     */
    private void toggleSingleCamera() {
        if (callType == 0)
            return;
        if (type == 1)
            return;
        if (2 == VoipUtil.getInstance().state) {
            List<VideoInfo> videoInfo = NemoSDK.getInstance().getLastVideoInfos();
            VideoInfo videoInfo1 = null;
            if (videoInfo.size() > 0) {
                videoInfo1 = videoInfo.get(0);
            }
            setMeLoal();
            if (videoInfo1 != null) {
                binding.targetVideo.setVideoInfo(videoInfo1);
            } else {
                binding.targetVideo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * No profile picture means no background. Otherwise MyTask downloads and blurs it off the main
     * thread.
     */
    private void setBackground() {
        if (TextUtils.isEmpty(targetUser.getProfilePicture()))
            return;

        new MyTask().execute(targetUser.getProfilePicture());
    }

    /**
     * In a group call, own video goes into the user's grid cell found through personViewMap. In a
     * one-to-one call it goes into the small preview. The attached loalVideo is null until
     * showCallConnected has built it.
     */
    private void showMeVideo() {
        if (callType == 0)
            return;
        PictureCellView me;
        if (type == 1) {
            int viewId = personViewMap.get(AppState.getInstance().user.getPersonUuid());
            me = binding.getRoot().findViewById(viewId);
        } else {
            me = binding.smallVideo;
        }
        initVideoView(me, loalVideo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!VoipUtil.getInstance().needVoipActivityCreate)
            finish();
        // Marks the screen as live in the shared VoipUtil. onDestroy clears the flag.
        VoipUtil.getInstance().voipActivityOnCreate = true;
        VoipUtil.getInstance().startMeeting();
        binding = ActivityMeetingBinding.inflate(getLayoutInflater());
        // Keeps the display on for as long as this window is showing.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(binding.getRoot());

        // initUI must follow initEvent and precede initPersonList, because showPerson and the grid
        // methods use the views and controls it creates.
        initEvent();

        initUI();

        initPersonList();

    }


    /**
     * Writes the shared VoipUtil state before changing the UI. State 2 hides accept, shows mic and
     * speaker, and starts the timer. State 1 shows accept. Any other value is only recorded.
     */
    public void gotoState(int state) {
        VoipUtil.getInstance().state = state;
        if (state == 2) {
            layAccept.setVisibility(View.GONE);
            layMic.setVisibility(View.VISIBLE);
            layVolumn.setVisibility(View.VISIBLE);
            startTime();
        } else if (state == 1) {
            layAccept.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void meetingReply(int type) {
        if (type == 0) {//接受
            stopMedia();
            gotoState(2);
            showMeVideo();
            doCallAction();
        } else if (type == 1) {
            finish();
            VoipUtil.getInstance().startMeeting();
        } else if (type == 2) {
            finish();
            VoipUtil.getInstance().startMeeting();
        } else if (type == 3) {
            LogHelper.logVerbose("marsor", "我在电话中呢，不能接你的电话");
            showErrorMsg("对方忙");
            finish();
            VoipUtil.getInstance().startMeeting();
        }
    }

    @Override
    public void meetingOff() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callType == 1) {
            NemoSDK.getInstance().releaseCamera();
            NemoSDK.getInstance().requestCamera();
        }
    }

    @Override
    public CallPresenter initPresenter() {
        return new MeetingCallPresenter();
    }

    /**
     * Rebuilds the current member list, while the connected map only grows. In a group call,
     * members who connected and then left are dropped from the grid, while invited members who
     * never connected stay shown. For example, members {me, A, B}, current {me, B}, connected {me,
     * A, B} gives {me, B}. View work is posted to the main-thread handler.
     */
    @Override
    public void onRosterChanged(int changeType, RosterWrapper wrapper) {

        mGroupMeetingMembers.clear();
        if (wrapper.getRosters() != null && wrapper.getRosters().size() > 0) {
            for (Roster roster : wrapper.getRosters()) {
                mGroupMeetingMembers.add(roster.getExtUserId());
                mGroupMeetingConnectedMembers.put(roster.getExtUserId(), true);
            }
        }
        if (type == 1) {
            if (toUserList != null && toUserList.size() > 0) {
                List<UserBean> showList = toUserList.stream().filter(new java.util.function.Predicate<UserBean>() {
                    @Override
                    public boolean test(UserBean userBean) {
                        String id = userBean.getPersonUuid();
                        if (mGroupMeetingConnectedMembers.containsKey(id) && !mGroupMeetingMembers.contains(id))
                            return false;
                        return true;
                    }
                }).collect(Collectors.toList());
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reLayoutAudioHeader(showList);
                    }
                });

            }
        }
        if (callType == 1) {//视频会议需要重新设置视频参数
            mainThreadHandler.post(() -> {
                // The builder reads the roster when the SDK invokes it. It requests one 360p
                // element per participant, and a null roster gives an empty layout.
                NemoSDK.getInstance().setLayoutBuilder(policy -> {
                    List<LayoutElement> layoutElements = new ArrayList<>();
                    ArrayList<Roster> rosters = wrapper.getRosters();
                    if (rosters == null) {
                        return layoutElements;
                    }

                    if (!rosters.isEmpty()) {
                        for (Roster roster : rosters) {
                            LayoutElement element = new LayoutElement();
                            element.setParticipantId(roster.getParticipantId());
                            element.setResolutionRatio(ResolutionRatio.RESO_360P_NORMAL);
                            layoutElements.add(element);
                        }
                    }
                    return layoutElements;
                });
            });

        }

    }


    /**
     * Reuses the existing cells through personViewMap rather than building new ones, so avatars
     * and any attached video stay. Each user in showList must have an entry in the map.
     */
    private void reLayoutAudioHeader(List<UserBean> showList) {
        int childCount1 = binding.firstIconLayout.getChildCount();
        int childCount2 = binding.secondIconLayout.getChildCount();
        int childCount3 = binding.thirdIconLayout.getChildCount();

        List<PictureCellView> pictureCellViews = new ArrayList<>();
        for (UserBean user : showList) {
            int viewID = personViewMap.get(user.getPersonUuid());
            PictureCellView cellView = binding.getRoot().findViewById(viewID);
            cellView.setTag(user.getPersonUuid());
            pictureCellViews.add(cellView);
        }
        relayoutPictureViewList(pictureCellViews);

    }

    @Override
    public void onVideoStreamInfo(VideoStreamInfo videoStreamInfo) {
    }

    @Override
    public void onMeetingMuteQuery(String s) {
    }

    public void onInOutReminder(List<InOutMeetingInfo> list) {

    }

    @Override
    public void onSpeakerChanged(List<Speaker> list) {
    }

    public void onMeetingWaitStateChange(String s) {
    }


    @Override
    public void showInviteCall(int status, String reason, String uuid) {
    }

    public void showCallIncoming(int type, String s, String s1) {
    }

    @Override
    public void hideInviteCall() {
    }

    public void showCallOutGoing(String s) {
    }

    @Override
    public void showConfMgmtStateChanged(ConfMgmtState confMgmtState) {
    }

    @Override
    public void showKickout(int code, String reason) {
    }

    /**
     * In a one-to-one video call the first source fills the large view. Each source is then
     * matched by extUserId to a group cell. Sources without a mapped cell are skipped, and a
     * mapped id whose view is not in the hierarchy ends the loop for the remaining sources.
     */
    @Override
    public void showVideoDataSourceChange(List<VideoInfo> videoInfos, boolean isRouge) {

        if (videoInfos.size() > 0) {
            if (type == 0) {
                if (callType == 1)
                    setSinlgeVideo(videoInfos.get(0));
            }

            for (VideoInfo videoInfo : videoInfos) {
                Integer viewID = personViewMap.get(videoInfo.getExtUserId());
                if (viewID == null)
                    continue;
                PictureCellView view = binding.getRoot().findViewById(viewID);
                if (view == null)
                    return;
                initVideoView(view, videoInfo);

            }


        }
    }

    @Override
    public void showVideoStatusChange(int status) {
    }

    @Override
    public void showNetLevel(int level) {
    }


    /**
     * Builds a VideoInfo for the local camera from the SDK's local stream id and user identity.
     * The user id is cast from long to int for the participant id.
     */
    private void buildLocalLayoutInfo() {
        VideoInfo model = new VideoInfo();
        model.setLayoutVideoState("kLayoutStateReceived");
        model.setDataSourceID(NemoSDK.getLocalVideoStreamID());
        model.setVideoMuteReason("MuteByUser");
        model.setRemoteName(NemoSDK.getInstance().getUserName());
        model.setParticipantId((int) NemoSDK.getInstance().getUserId());
        model.setRemoteID(RemoteUri.generateUri(String.valueOf(NemoSDK.getInstance().getUserId()), "SOFT"));
        loalVideo = model;
    }

    /**
     * In a one-to-one call, targetUser is picked by matching targetUUId. Entries with a null uuid
     * are skipped, and the last match wins. The list must contain targetUUId, since targetUser is
     * then read directly. A group call builds the grid instead.
     */
    public void showPerson(List<UserBean> users) {
        if (type == 0) {
            binding.singleLayout.setVisibility(View.VISIBLE);
            binding.iconGroup.setVisibility(View.GONE);
            for (UserBean user : users) {
                if (user.getPersonUuid() == null)
                    continue;
                if (user.getPersonUuid().equals(targetUUId)) {
                    targetUser = user;
                }
            }
            setBackground();

            int size = DensityUtils.dp2px(this, 120);
            ImageOptions options = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person)).size(size, size);
            ImageLoader.getInstance().loadImage(binding.iconImage, targetUser.getProfilePicture(), options);
            binding.jobText.setText(targetUser.getJobName());
            binding.personNameText.setText(targetUser.getPersonName());

        } else {
            groupAudioHeader(users);
        }
    }

    /**
     * Creates one covered cell per user and records each uuid's view id. For example, with 12
     * users, indices 0 to 9 take ids from iconids and indices 10 and 11 get generated ids.
     */
    private void groupAudioHeader(List<UserBean> users) {
        List<PictureCellView> pictureCellViews = new ArrayList<>();
        for (int index = 0; index < users.size(); index++) {
            UserBean user = users.get(index);
            PictureCellView child = new PictureCellView(this);
            child.setCover(user.getProfilePicture());
            child.showCover(true);
            child.setTag(user.getPersonUuid());
            child.setId(index < iconids.length ? iconids[index] : View.generateViewId());
            String id = user.getPersonUuid();
            personViewMap.put(id, child.getId());
            pictureCellViews.add(child);
        }
        relayoutPictureViewList(pictureCellViews);
    }

    /**
     * Lays cells into up to three rows. Index 2 joins the first row only when there are more than
     * 4 cells, indices up to 5 fill the second row, and the rest go to the third. For example, 3
     * cells give 2+1, 4 give 2+2 at 150dp, 5 give 3+2 and 8 give 3+3+2 at 100dp. The third row is
     * only made visible here, never hidden.
     */
    private void relayoutPictureViewList(List<PictureCellView> pictureCellViews) {
        List<VideoInfo> videoInfos = NemoSDK.getInstance().getLastVideoInfos();
        binding.firstIconLayout.removeAllViews();
        binding.secondIconLayout.removeAllViews();
        binding.thirdIconLayout.removeAllViews();
        binding.singleLayout.setVisibility(View.GONE);
        binding.iconGroup.setVisibility(View.VISIBLE);
        int count1 = 2;

        int size = pictureCellViews.size();
        if (size <= 4) {
            binding.firstIconLayout.setWeightSum(2);
            binding.secondIconLayout.setWeightSum(2);
            binding.secondIconLayout.setVisibility(View.VISIBLE);

        } else if (size <= 6) {
            binding.firstIconLayout.setWeightSum(3);
            binding.secondIconLayout.setWeightSum(3);
            binding.secondIconLayout.setVisibility(View.VISIBLE);

        } else {
            binding.firstIconLayout.setWeightSum(3);
            binding.secondIconLayout.setWeightSum(3);
            binding.secondIconLayout.setVisibility(View.VISIBLE);

            binding.thirdIconLayout.setVisibility(View.VISIBLE);
        }

        // 不超过4个人的时候，图标大一点。
        int viewSize;
        if (pictureCellViews.size() <= 4)
            viewSize = DensityUtils.dp2px(this, 150);
        else
            viewSize = DensityUtils.dp2px(this, 100);

        // One LayoutParams instance is shared by every cell. The margins are 10 pixels, not dp.
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(viewSize, viewSize);
        ps.setMargins(10, 10, 10, 10);
        for (int index = 0; index < pictureCellViews.size(); index++) {
            PictureCellView picture = pictureCellViews.get(index);
            if (index < count1) {
                binding.firstIconLayout.addView(picture, ps);
            } else if (index == count1) {
                if (size > 4)
                    binding.firstIconLayout.addView(picture, ps);
                else
                    binding.secondIconLayout.addView(picture, ps);
            } else if (index < 6) {
                binding.secondIconLayout.addView(picture, ps);
            } else {
                binding.thirdIconLayout.addView(picture, ps);
            }
        }

        // Re-attaches the SDK's latest video streams to cells by extUserId, so rebuilt grids keep
        // live video.
        for (VideoInfo videoInfo : videoInfos) {
            Integer viewID = personViewMap.get(videoInfo.getExtUserId());
            if (viewID == null)
                continue;
            PictureCellView view = binding.getRoot().findViewById(viewID);
            if (view != null)
                view.setVideoInfo(videoInfo);
        }


    }

    /**
     * Returns a vertical column holding the button as child 0 and a 12sp white label as child 1,
     * spaced 10dp apart. The toggle methods depend on this child order.
     */
    public LinearLayout getOplay(String label, ShadowButton ov) {
        LinearLayout lay = new LinearLayout(this);
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setGravity(Gravity.CENTER);
        // Weight 1 spreads the controls evenly across the row.
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ps.weight = 1;
        lay.setLayoutParams(ps);
        lay.addView(ov);
        int margin = DensityUtils.dp2px(this, 10);
        ps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ps.setMargins(0, margin, 0, 0);
        TextView name = new TextView(this);
        name.setText(label);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(getColor(R.color.white));
        lay.addView(name, ps);
        return lay;
    }

    /**
     * Downloads the picture on a background thread and scales each side to a fifth, for example
     * 1000x800 to 200x160. It blurs with radius 25 and sets the result as the screen background on
     * the UI thread. A failed download leaves the background unchanged.
     */
    public class MyTask extends AsyncTask<String, String, Bitmap> {
        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap bitmap = ImageUtils.downloadBitmap(params[0]);
            if (bitmap != null) {
                Bitmap img = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5, false);
                if (img != null) {
                    return StackBlur.blur(img, 25, true);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            if (result != null) {
                showIcon(result);
            }
        }
    }

    /**
     * Makes a 60dp square button whose look is the given drawable, shape type 0, with the click
     * listener attached.
     */
    public ShadowButton getOpButton(int res, View.OnClickListener listener) {
        ShadowButton image = new ShadowButton(this);
        image.setShapeType(0);
        image.setBackground(getDrawable(res));
        int size = DensityUtils.dp2px(this, 60);
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(size, size);
        image.setLayoutParams(ps);
        image.setOnClickListener(listener);
        return image;
    }
}
