/*
 * Runs one audio or video call screen on top of the NemoSDK conferencing client, either one-to-one
 * (type 0) or as a group (type 1). Callers first fill the static fields through startMeeting (this
 * side calls, state 0) or startCall (this side is called, state 1), then launch the activity.
 * onCreate registers a broadcast receiver, builds the controls and joins the SDK call. Accept,
 * reject, hang-up and busy signals arrive as broadcasts and as presenter callbacks, and an accept
 * moves state to 2, which starts the one-second timer behind the elapsed-time display. hangOff and
 * onDestroy release the SDK, and onDestroy also clears the shared statics.
 */
package com.os.soft.lztapp.ui.activity.meeting;

import app.presenter.MeetingCallPresenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.util2.AppState;
import app.util2.ImageUtils;
import app.util2.LogHelper;
import app.util2.PrefsUtils;
import app.util2.WebSocketManager;

import com.valvirex.sdk.model.ConfMgmtState;
import com.valvirex.sdk.model.InOutMeetingInfo;
import com.valvirex.sdk.otf.MakeCallResponse;
import com.valvirex.sdk.otf.NemoSDK;
import com.valvirex.sdk.otf.NemoSDKErrorCode;
import com.valvirex.sdk.otf.RosterWrapper;
import com.valvirex.sdk.otf.Speaker;
import com.valvirex.sdk.otf.VideoInfo;
import com.valvirex.sdk.otf.VideoStreamInfo;
import com.kongzue.dialogx.dialogs.PopTip;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.ui.view.PictureCellView;
import com.os.soft.lztapp.util.DateUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.binding.ActivityMeetingBinding;

import contract.CallPresenter;
import contract.CallView;

public class NMeetingActivity extends PresenterActivity<CallPresenter> implements CallView {

    /**
     * 1 selects video controls and the local stream; 0 is audio only, which also starts with video
     * muted in onCreate.
     */
    public static int callType = 0;
    /**
     * 0 gives the single-person layout in showPerson; any other value gives the group grid and
     * lets groupOfff drop members.
     */
    public static int type = 0;
    public static String meetingId = "";
    public static List<UserBean> toUserList;
    /**
     * True when this side placed the call through startMeeting; onDestroy leaves it as set, and
     * both start methods set it again.
     */
    public static Boolean meCall = false;
    /**
     * Preference key under which startMeeting stores the time of the last accepted outgoing call.
     */
    public static String call_time_limie = "meeting.call.time.limit";
    public static String targetUUId;
    //state
    public static int state = -1;
    /**
     * Action strings the receiver registers for in onCreate; senders must use the same values.
     */
    public static String BORCADCAST_ACTION_ACEPT = "accept";
    public static String BORCADCAST_ACTION_REJECT = "reject";
    public static String BORCADCAST_ACTION_OFF = "off";
    public static String BORCADCAST_ACTION_OTHER = "other";
    public static String BORCADCAST_ACTION_BUSY = "busy";
    public static String BORCADCAST_ACTION_NEW_CALL = "newCall";
    private ActivityMeetingBinding binding;
    private boolean muteVideo;
    private boolean muteMic;

    private LinearLayout layMic;
    private LinearLayout layOff;
    private LinearLayout layVideo;
    private LinearLayout layVolumn;
    private LinearLayout layAccept;
    private VideoInfo loalVideo;

    /**
     * Chooses which view toggleVideo and toggleSingleCamera treat as the local preview: smallVideo
     * when true, targetVideo when false.
     */
    private boolean camerSmall = true;

    private MediaPlayer ringMedia;
    private Timer timer;
    private UserBean targetUser;
    public MyBroadcastReceiver broadcastReceiver;

    /**
     * Runs delayed regroup work; onDestroy removes every pending callback, so none runs after the
     * views are gone.
     */
    public Handler mainThreadHandler = new Handler();

    /**
     * Start point for the elapsed time shown by mHandler; it is set when the activity object is
     * constructed and is not reset when the call connects.
     */
    private long recordTime = System.currentTimeMillis();

    /**
     * Group cells take their ids from this table by position; members past the tenth get a
     * generated id.
     */
    public int[] iconids = {
            R.id.meeting_icon_a,
            R.id.meeting_icon_b,
            R.id.meeting_icon_c,
            R.id.meeting_icon_d,
            R.id.meeting_icon_e,
            R.id.meeting_icon_f,
            R.id.meeting_icon_g,
            R.id.meeting_icon_h,
            R.id.meeting_icon_i,
            R.id.meeting_icon_m
    };

    /**
     * This maps a personUuid to the id of its cell view. Member and own-cell lookups unbox straight
     * to int, so the uuid queried must already be present; a stream's lookup skips a missing one.
     */
    private HashMap<String, Integer> personViewMap = new HashMap();

    /**
     * Fires once per second after startTime and only posts a message, so the view work in mHandler
     * runs on the main thread rather than on the Timer's own thread.
     */
    public TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    };
    /**
     * Refreshes the in-call screen on each tick: the elapsed time since recordTime, then the
     * connected control set, with mic, speaker and hang-up shown and accept hidden. For 61,500 ms
     * elapsed it passes 61 seconds to DateUtil.formatSecondsAsTime.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long offStart = System.currentTimeMillis() - recordTime;
            int secondsTime = (int) offStart / 1000;
            binding.topText.setText(DateUtil.formatSecondsAsTime(secondsTime));
            layMic.setVisibility(View.VISIBLE);
            layVolumn.setVisibility(View.VISIBLE);
            layOff.setVisibility(View.VISIBLE);
            layAccept.setVisibility(View.GONE);
            binding.opBottom.postInvalidate();
            binding.opTop.postInvalidate();
            // Re-applies the current muteMic flag to the SDK on every tick, so the mic state set
            // by toggleMic is pushed again each second.
            NemoSDK.getInstance().enableMic(muteMic, true);
            PopTip.show(NemoSDK.getInstance().isMicMuted()+" mic");
            // In a video call the single-person avatar panel is hidden once the timer runs,
            // leaving the video views.
            if (callType == 1) {
                binding.singleLayout.setVisibility(View.INVISIBLE);
            }
        }
    };
    public boolean volumn =false;

    /**
     * Creates one PictureCellView per member in list order and tags it with the member's
     * personUuid. It records the uuid-to-id pair in personViewMap, then hands the list to
     * relayoutPictureViewList. A repeated uuid overwrites the earlier map entry.
     */
    private void groupAudioHeader(List<UserBean> persons) {
        List<PictureCellView> pictureCellViews = new ArrayList<>();
        for(int i = 0;i < persons.size();i ++) {
            UserBean userBean = persons.get(i);
            PictureCellView pictureCellView = new PictureCellView(this);
            pictureCellView.setCover(userBean.getProfilePicture());
            pictureCellView.showCover(true);
            pictureCellView.setTag(userBean.getPersonUuid());
            pictureCellView.setId(i < iconids.length ? iconids[i] : View.generateViewId());
            String key = userBean.getPersonUuid();
            personViewMap.put(key, pictureCellView.getId());
            pictureCellViews.add(pictureCellView);
        }
        relayoutPictureViewList(pictureCellViews);
    }

    /**
     * Handles a reject, hang-up or busy broadcast. In a one-to-one call any of them shows the tip
     * and closes the screen. In a group call the intent's from extra names the member; a uuid
     * found in toUserList is removed from the list and from personViewMap and the grid is rebuilt
     * a second later, while an unknown or missing uuid changes nothing.
     */
    private void groupOfff(Intent intent, String tip) {
        if (type == 0) {
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            String from = intent.getStringExtra("from");
            UserBean p = null;
            // If the uuid occurs more than once, the last match is the one removed.
            for (UserBean u : toUserList) {
                if (u.getPersonUuid().equals(from)) {
                    p = u;
                }
            }
            if (p == null) return;
            showSuccessMsg(p.getPersonName() + tip);
            // toUserList is the list passed to startCall or startMeeting, so this removal is also
            // seen by whoever holds that list.
            toUserList.remove(p);
            personViewMap.remove(from);

            // The delayed rebuild runs on mainThreadHandler, which onDestroy clears, so closing
            // within the second skips it.
            mainThreadHandler.postDelayed(() -> {
                reLayoutAudioHeader(toUserList);
            }, 1000);

        }
    }

    /**
     * Builds the five control groups and places them by callType. Each group is a wrapper whose
     * child 0 is the button and child 1 the label, an order the toggle methods read back. It ends
     * by showing the waiting text for an outgoing call or entering state 1 for an incoming one.
     */
    private void initUI() {

        layAccept = getOplay("接听", getOpButton(R.drawable.icon_phone_select, view -> {
            // Reply code 0 accepts the call; hangOff sends code 1 to decline, and the receiver
            // sends code 2 to a second caller.
            presenter.replyMeeting(targetUUId, meetingId, type, 0);
        }));
        layMic = getOplay("麦克风已开", getOpButton(R.drawable.icon_mic_select, view -> {
            toggleMic();
        }));
        layOff = getOplay("取消", getOpButton(R.drawable.icon_phone_off_select, view -> {
            hangOff();
        }));
        layVolumn = getOplay("扬声器已关", getOpButton(R.drawable.icon_volume_off_select, view -> {
            toggleVolumn();
        }));
        layVideo = getOplay("摄像头已开", getOpButton(R.drawable.icon_video_select, view -> {
            toggleVideo();
        }));

        binding.smallVideo.setOnClickListener(view -> {
            toggleSingleCamera();
        });

        List<String> memberIds = new ArrayList<>();
        memberIds.add(AppState.getInstance().user.getPersonUuid());

        // The timer is created here but started only by startTime when state reaches 2; onDestroy
        // cancels it.
        timer = new Timer();

        // Video call: the local stream is wrapped in loalVideo now, using the current muteVideo,
        // and the controls are split between the top and bottom rows.
        if (callType == 1) {
            loalVideo = new VideoInfo();
            loalVideo.setDataSourceID(NemoSDK.getLocalVideoStreamID());
            loalVideo.setAudioMute(false);
            loalVideo.setVideoMute(muteVideo);

            binding.opTop.setVisibility(View.VISIBLE);
            binding.opTop.addView(layMic);
            binding.opTop.addView(layVolumn);
            binding.opTop.addView(layVideo);

            binding.opBottom.addView(layAccept);
            binding.opBottom.addView(layOff);

            // The accept button shows only on the receiving side.
            if (meCall) {
                layAccept.setVisibility(View.GONE);
            } else {
                layAccept.setVisibility(View.VISIBLE);
            }

        } else {
            // Audio call: every control sits in the bottom row, and only hang-up is visible until
            // the call connects.
            binding.smallVideo.setVisibility(View.GONE);

            binding.opBottom.addView(layAccept);
            layAccept.setVisibility(View.GONE);

            binding.opBottom.addView(layMic);
            layMic.setVisibility(View.GONE);

            binding.opBottom.addView(layOff);

            binding.opBottom.addView(layVolumn);
            layVolumn.setVisibility(View.GONE);
        }
        //如果是群呼，暂时屏蔽camera

        if (type == 0 && callType == 1) {

        } else {
            // The small preview stays only for a one-to-one video call; group and audio calls hide
            // it.
            binding.smallVideo.setVisibility(View.GONE);
        }
        if (meCall) {
            binding.topText.setText("等待接听");
        } else {
            // targetUser is filled only by showPerson, so the caller's name appears here only if
            // showPerson has already run.
            if (targetUser != null) binding.topText.setText(targetUser.getPersonName() + "正在呼叫");
            gotoState(1);
        }
    }

    /**
     * Stops and releases the ring player, then clears the field, so every call after the first
     * does nothing.
     */
    private void stopMedia() {
        if (ringMedia != null) {
            ringMedia.stop();
            ringMedia.release();
            ringMedia = null;
        }
    }

    /**
     * Rebuilds the group grid for the remaining members by reusing their existing cells. Each
     * member's uuid must still be in personViewMap and its cell must be in the view tree. The
     * views are looked up here, before relayoutPictureViewList detaches all rows, because once
     * removed they can no longer be found by id.
     */
    private void reLayoutAudioHeader(List<UserBean> members) {
        int first = binding.firstIconLayout.getChildCount();
        int second = binding.secondIconLayout.getChildCount();
        int third = binding.thirdIconLayout.getChildCount();
        List<PictureCellView> pictureCellViews = new ArrayList<>();

        for (UserBean membeber : members) {
            PictureCellView view = binding.getRoot().findViewById(personViewMap.get(membeber.getPersonUuid()));
            view.setTag(membeber.getPersonUuid());
            pictureCellViews.add(view);
        }

        relayoutPictureViewList(pictureCellViews);

    }

    /**
     * Clears the three icon rows and refills them from picViews, then attaches the SDK's latest
     * remote video streams to the matching cells. Up to four cells fill two rows of two at 150 dp;
     * five or more use 100 dp cells, three to a row. With five, cells 0 to 2 go to the first row
     * and 3 and 4 to the second; with seven, cell 6 starts the third row.
     */
    private void relayoutPictureViewList(List<PictureCellView> picViews) {

        List<VideoInfo> videoInfos = NemoSDK.getInstance().getLastVideoInfos();

        binding.firstIconLayout.removeAllViews();
        binding.secondIconLayout.removeAllViews();
        binding.thirdIconLayout.removeAllViews();
        // Switching to the grid hides the single-person panel.
        binding.singleLayout.setVisibility(View.GONE);
        binding.iconGroup.setVisibility(View.VISIBLE);

        Integer pictNum = picViews.size();
        if (pictNum <= 4) {
            binding.firstIconLayout.setWeightSum(2f);
            binding.secondIconLayout.setWeightSum(2f);
            binding.secondIconLayout.setVisibility(View.VISIBLE);
        } else if (pictNum <= 6) {
            binding.firstIconLayout.setWeightSum(3f);
            binding.secondIconLayout.setWeightSum(3f);
            binding.secondIconLayout.setVisibility(View.VISIBLE);
        } else {
            binding.firstIconLayout.setWeightSum(3f);
            binding.secondIconLayout.setWeightSum(3f);
            binding.secondIconLayout.setVisibility(View.VISIBLE);
            binding.thirdIconLayout.setVisibility(View.VISIBLE);
        }



        int size = 0;
        if (picViews.size() <= 4) {
            size = DensityUtils.dp2px(this, 150);
        } else {
            size = DensityUtils.dp2px(this, 100);
        }

        // One LayoutParams object with fixed 10 px margins is shared by every cell in this pass.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.setMargins(10, 10, 10, 10);

        for (int i = 0; i < picViews.size(); i++) {
            PictureCellView view = picViews.get(i);

            // Row choice depends only on index and total count, so the order of picViews is the
            // order on screen.
            if (i < 2) {
                binding.firstIconLayout.addView(view, layoutParams);
            } else if (i == 2) {
                if (pictNum > 4) {
                    binding.firstIconLayout.addView(view, layoutParams);
                } else {
                    binding.secondIconLayout.addView(view, layoutParams);
                }
            } else {
                if (i < 6) {
                    binding.secondIconLayout.addView(view, layoutParams);
                } else {
                    binding.thirdIconLayout.addView(view, layoutParams);
                }
            }
        }

        // Each current remote stream goes to the cell of its extUserId. A stream of no member in
        // personViewMap (one who left) or of a cell missing from the view tree is skipped.
        for (VideoInfo videoInfo : videoInfos) {
            Integer viewId = personViewMap.get(videoInfo.getExtUserId());
            if (viewId == null) continue;
            PictureCellView targetView = binding.getRoot().findViewById(viewId);
            if(targetView!=null) {
                targetView.setVideoInfo(videoInfo);
            }

        }
    }

    /**
     * Loads the caller's picture in the background as a blurred backdrop. It needs targetUser set
     * and skips an empty picture address.
     */
    private void setBackground() {
        if (!TextUtils.isEmpty(targetUser.getProfilePicture())) {
            new MyTask().execute(targetUser.getProfilePicture());
        }

    }

    /**
     * Puts the local stream in the small preview and hides its cover; it does nothing before
     * initUI creates loalVideo or in an audio call.
     */
    private void setMeLoal() {
        if (loalVideo == null) return;
        if (callType == 1) {
            binding.smallVideo.setVideoInfo(loalVideo);
            binding.smallVideo.showCover(false);
        }
    }


    /**
     * Same as setMeLoal, but shows the local stream in the large targetVideo view instead.
     */
    private void setMeRemote() {
        if (loalVideo == null) return;
        if (callType == 1) {
            binding.targetVideo.setVideoInfo(loalVideo);
            binding.targetVideo.showCover(false);
        }
    }

    /**
     * Shows a given stream full size; it is ignored in audio calls.
     */
    private void setSinlgeVideo(VideoInfo videoInfo) {
        if (callType == 0) return;
        binding.targetVideo.setVisibility(View.VISIBLE);
        binding.targetVideo.setVideoInfo(videoInfo);
    }

    /**
     * Attaches the local stream once the call connects: to the viewer's own grid cell in a group
     * call, otherwise to the small preview. The group branch unboxes the map lookup, so the
     * current user's uuid must have been among the persons given to showPerson.
     */
    private void showMeVideo() {
        if (callType == 0) return;
        PictureCellView targetView = null;
        if (type == 1) {
            int viewId = personViewMap.get(AppState.getInstance().user.getPersonUuid());
            targetView = binding.getRoot().findViewById(viewId);
        } else {
            targetView = binding.smallVideo;
        }
        initVideoView(targetView, loalVideo);
    }

    /**
     * Entry point for an incoming call. It stores the call details in the statics read by onCreate
     * and initUI, marks this side as the callee and starts at state 1.
     */
    public static void startCall(Context c, List<UserBean> toUserId, int callType, int type, String meetingId,String targetUUId) {
        NMeetingActivity.toUserList = toUserId;
        NMeetingActivity.callType = callType;
        NMeetingActivity.meetingId = meetingId;
        NMeetingActivity.type = type;
        NMeetingActivity.state = 1;
        NMeetingActivity.targetUUId = targetUUId;
        meCall = false;
        c.startActivity(new Intent(c, NMeetingActivity.class));
    }

    /**
     * Entry point for an outgoing call, limited to one start per 5000 ms across launches through a
     * stored timestamp. If the last start was at 10,000 ms, a try at 13,000 ms is refused with a
     * toast and one at 15,000 ms goes ahead. A refused try leaves the stored time unchanged, and
     * the default of 0 lets the first call through.
     */
    public static void startMeeting(Context c, List<UserBean> toUserId, int callType, int type, String meetingId,String targetUUId) {
        long callTime = PrefsUtils.getLong(c, NMeetingActivity.call_time_limie, 0);
        long timeNow = System.currentTimeMillis();

        if ((timeNow - callTime) < 5000) {
            Toast.makeText(c, "呼叫过于频繁，请稍等再发起", Toast.LENGTH_SHORT).show();
            return;
        }
        PrefsUtils.putLong(c, NMeetingActivity.call_time_limie, timeNow);

        NMeetingActivity.toUserList = toUserId;
        NMeetingActivity.callType = callType;
        NMeetingActivity.meetingId = meetingId;
        NMeetingActivity.targetUUId = targetUUId;
        NMeetingActivity.type = type;
        meCall = true;
        NMeetingActivity.state = 0;
        c.startActivity(new Intent(c, NMeetingActivity.class));
    }

    /**
     * The first tick comes after 1 ms, then one every 1000 ms. java.util.Timer accepts a given
     * TimerTask only once, so a second schedule of timerTask throws IllegalStateException.
     */
    private void startTime() {

        timer.schedule(timerTask, 1, 1000);
    }

    /**
     * Swaps local and remote video between the small and large views, only in a connected
     * one-to-one video call; in other states it returns or only logs. The remote stream is the
     * first in the SDK's latest list; with none, the large view is hidden or the small view shows
     * its cover.
     */
    private void toggleSingleCamera() {
        if (callType == 0) return;
        if (type == 1) return;
        if (state == 0) {
            return;
        }
        if (state == 2) {
            //单人的时候切换camera
            List<VideoInfo> infos = NemoSDK.getInstance().getLastVideoInfos();
            VideoInfo v = null;
            if (infos.size() > 0) {
                v = infos.get(0);
            }

            if (camerSmall) {
                setMeLoal();
                if (v != null) {
                    binding.targetVideo.setVideoInfo(v);
                } else {
                    //没有远端视频时隐藏
                    binding.targetVideo.setVisibility(View.INVISIBLE);
                }
            } else {
                setMeRemote();

                if (v != null) {
                    binding.smallVideo.setVideoInfo(v);
                } else {
                    binding.smallVideo.showCover(true);
                }


            }
        } else {
            LogHelper.logVerbose("", "不允许切换摄像头");
        }
    }


    /**
     * Flips the camera flag and updates the button's icon and label through the wrapper's
     * children. It then covers or uncovers the preview chosen by camerSmall and passes the flag to
     * the SDK.
     */
    private void toggleVideo() {
        muteVideo = !muteVideo;
        if (muteVideo) {
            layVideo.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_video_select));
            ((TextView) layVideo.getChildAt(1)).setText("摄像头关");
        } else {
            layVideo.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_video_off_select));
            ((TextView) layVideo.getChildAt(1)).setText("摄像头已开");
        }
        if (camerSmall) {
            binding.smallVideo.showCover(muteVideo);
        } else {
            binding.targetVideo.showCover(muteVideo);
        }

        NemoSDK.getInstance().setVideoMute(muteVideo);

    }

    /**
     * Changes only the speaker button's icon and label and leaves audio routing as it is. The
     * volumn flag is shared with toggleMySpeaker, so each of them flips the same state.
     */
    private void toggleVolumn() {
        volumn = !volumn;
        if (volumn) {
            layVolumn.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_volume_select));
            ((TextView) layVolumn.getChildAt(1)).setText("扬声器已打开");
        } else {
            layVolumn.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_volume_off_select));
            ((TextView) layVolumn.getChildAt(1)).setText("扬声器已关闭");
        }


    }

    /**
     * Routes audio to the loudspeaker when volumn becomes true; otherwise it turns the speaker off
     * and puts the system in earpiece routing and in-call mode.
     */
    private void toggleMySpeaker(){
        volumn = !volumn;
        AudioManager audioManager=(AudioManager)getSystemService(AUDIO_SERVICE);
        if(volumn){
            audioManager.setSpeakerphoneOn(true);
        }else{

            audioManager.setSpeakerphoneOn(false);//关闭扬声器
            audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);  //设置系统处于听筒模式
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * Flips muteMic and passes it straight to enableMic as its first argument, so true here means
     * muted; the tick handler later passes the same flag again.
     */
    private void toggleMic() {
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


    }

    /**
     * Builds a 60 dp square button with the given drawable as background and the click action
     * attached.
     */
    public ShadowButton getOpButton(int id, View.OnClickListener listener) {
        ShadowButton button = new ShadowButton(this);
        button.setShapeType(0);
        Drawable drawable = getDrawable(id);
        button.setBackground(drawable);
        int size = DensityUtils.dp2px(this, 60);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Wraps a button and a 12 sp white label in a vertical, centred column with weight 1, so the
     * columns share a row evenly. The button is added first, so the toggles find it at child 0 and
     * the label at child 1.
     */
    public LinearLayout getOplay(String name, ShadowButton button) {
        LinearLayout waper = new LinearLayout(this);
        waper.setOrientation(LinearLayout.VERTICAL);
        waper.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        waper.setLayoutParams(layoutParams);
        waper.addView(button);

        int marginL = DensityUtils.dp2px(this, 10);
        ViewGroup.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams nLayoutParams = (LinearLayout.LayoutParams) buttonLayoutParams;
        nLayoutParams.setMargins(0, marginL, 0, 0);

        TextView textView = new TextView(this);
        textView.setText(name);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getColor(R.color.white));
        waper.addView(textView, buttonLayoutParams);
        return waper;
    }

    /**
     * Stores the new state in the static read by hangOff and the camera toggle. State 2 swaps
     * accept for the in-call controls and starts the timer; state 1 shows accept; any other value
     * is only stored.
     */
    public void gotoState(int s) {
        state = s;
        if (s == 2) {
            layAccept.setVisibility(View.GONE);
            layMic.setVisibility(View.VISIBLE);
            layVolumn.setVisibility(View.VISIBLE);
            //开始计时
            startTime();
        } else if (s == 1) {
            layAccept.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Back is swallowed, so the screen closes only through hangOff, a remote signal or a finish
     * call elsewhere.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public CallPresenter initPresenter() {
        return new MeetingCallPresenter();
    }

    /**
     * The SDK is released before the server is told. State 1 declines with code 1, states 0 and 2
     * end the meeting, and state -1 sends nothing.
     */
    public void hangOff() {
        NemoSDK.getInstance().hangup();
        NemoSDK.getInstance().releaseLayout();
        NemoSDK.getInstance().releaseCamera();
        NemoSDK.getInstance().releaseAudioMic();
        NemoSDK.getInstance().setNemoSDKListener(null);
        NemoSDK.getInstance().registerWhiteboardChangeListener(null);
        NemoSDK.getInstance().setInteractiveEventCallback(null);
        NemoSDK.getInstance().setMicAudioDataListener(null);
        Toast.makeText(this, "挂掉电话了", Toast.LENGTH_SHORT).show();
        if (state == 1) {
            presenter.replyMeeting(targetUUId, meetingId, type, 1);
        } else if (state == 0) {
            presenter.cancelMeeting(targetUUId, meetingId, type);
        } else if (state == 2) {
            presenter.closeMeeting(targetUUId, meetingId, type);
        }
        // Finishing leads to onDestroy, which repeats the same SDK release and resets the statics.
        finish();
    }

    /**
     * Uncovers a cell, makes it visible and binds the stream to it.
     */
    public void initVideoView(PictureCellView cellView, VideoInfo videoInfo) {
        cellView.showCover(false);
        cellView.setVisibility(View.VISIBLE);
        cellView.setVideoInfo(videoInfo);
    }

    /**
     * Order matters here. The binding must exist before initUI adds controls, and the statics from
     * startCall or startMeeting must be set before this runs, because initUI and the mute flags
     * read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMeetingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        broadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BORCADCAST_ACTION_ACEPT);
        intentFilter.addAction(BORCADCAST_ACTION_REJECT);
        intentFilter.addAction(BORCADCAST_ACTION_OTHER);
        intentFilter.addAction(BORCADCAST_ACTION_OFF);
        intentFilter.addAction(BORCADCAST_ACTION_NEW_CALL);
        intentFilter.addAction(BORCADCAST_ACTION_BUSY);
        // Registered as not exported, so broadcasts from other apps do not reach the receiver;
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Audio calls start with video muted; the mic starts open.
        muteVideo = callType == 0;
        muteMic = false;

        initUI();
        // Joins the SDK call. A failure hides the loader and shows the error, with a wrong
        // password given its own message.
        NemoSDK.getInstance().makeCall("900000000000", "", false, false, new MakeCallResponse() {
            @Override
            public void onCallFail(String code, String msg) {
                // The failure handling is scheduled on the Android main thread before it touches
                // the UI.
                Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> {
                    hideLoading();
                    if (NemoSDKErrorCode.WRONG_PASSWORD.getCode().equals(code)) {
                        showErrorMsg("密码错误");
                    } else {
                        showErrorMsg(msg);
                    }
                });
            }

            @Override
            public void onCallSuccess() {
                hideLoading();
                // The presenter is started only after the SDK call succeeds.
                presenter.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the SDK and the receiver, drops pending delayed work, stops the timer and
        // resets the statics, so the next launch starts from the defaults.
        super.onDestroy();

        NemoSDK.getInstance().hangup();
        NemoSDK.getInstance().releaseLayout();
        NemoSDK.getInstance().releaseCamera();
        NemoSDK.getInstance().releaseAudioMic();
        NemoSDK.getInstance().setNemoSDKListener(null);
        NemoSDK.getInstance().registerWhiteboardChangeListener(null);
        NemoSDK.getInstance().setInteractiveEventCallback(null);
        NemoSDK.getInstance().setMicAudioDataListener(null);
        unregisterReceiver(broadcastReceiver);
        mainThreadHandler.removeCallbacksAndMessages(null);
        timer.cancel();

        //清除static
        meetingId = null;
        toUserList = null;
        targetUUId = null;
        callType = 0;
        state = -1;
        type = 0;
    }

    @Override
    public void onHowlingDetected(boolean status) {
        // Warns only when howling is reported as present, not when it stops.
        if (status)
            es.dmoral.toasty.Toasty.info(this, "检测到杂音，请将通话设备保持间隔距离，亦或关闭其中麦克风。").show();
    }

    public void onInOutReminder(List<InOutMeetingInfo> list) {

    }

    @Override
    public void meetingReply(int action) {
        // Presenter result of a reply: 0 connects the call the same way as the accept broadcast, 1
        // closes the screen, and other codes do nothing.
        if (action == 0) {
            stopMedia();
            gotoState(2);
            showMeVideo();
            doCallAction();
        } else if (action == 1) {
            finish();
        }
    }

    @Override
    public void showConfMgmtStateChanged(ConfMgmtState state) {

    }

    @Override
    public void hideInviteCall() {

    }

    @Override
    public void meetingOff() {
        // The presenter reports the meeting ended; the screen closes and onDestroy does the
        // cleanup.
        finish();
    }

    @Override
    public void showVideoDataSourceChange(List<VideoInfo> videoInfos, boolean filterSelf) {

    }

    @Override
    public void showVideoStatusChange(int status) {

    }

    @Override
    public void onSpeakerChanged(List<Speaker> speakers) {

    }

    @Override
    public void onVideoStreamInfo(VideoStreamInfo videoStreamInfos) {

    }

    @Override
    public void onRosterChanged(int state, RosterWrapper rosterWrapper) {

    }

    /**
     * The call's clock and state stay as they are while the screen is out of sight; onDestroy
     * cancels the timer and resets the state.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopMedia();
    }

    /**
     * Sets the blurred picture as the screen background; a null result leaves the background
     * unchanged.
     */
    public void showIcon(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        binding.background.setBackground(bitmapDrawable);
    }

    /**
     * Fills the screen once the member list is known. A one-to-one call picks the entry whose uuid
     * equals targetUUId and shows its picture, job and name over a blurred backdrop; a group call
     * builds the grid. The single branch needs such an entry because targetUser is dereferenced
     * without a check, and with duplicates the last one wins.
     */
    public void showPerson(List<UserBean> persons) {
        if (type == 0) {//单呼界面展示
            binding.singleLayout.setVisibility(View.VISIBLE);
            binding.iconGroup.setVisibility(View.GONE);
            for (UserBean u : persons) {
                if (u.getPersonUuid() == null) continue;
                if (u.getPersonUuid().equals(targetUUId)) {
                    this.targetUser = u;
                }
            }
            setBackground();
            int imageSize = DensityUtils.dp2px(this, 120);
            // A 120 dp image cached on disk, with the generic person drawable shown until it
            // loads.
            imageloader.ImageOptions displayOption = imageloader.ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person)).size(imageSize, imageSize);
            imageloader.ImageLoader.getInstance().loadImage(binding.iconImage, targetUser.getProfilePicture(), displayOption);
            binding.jobText.setText(targetUser.getJobName());
            binding.personNameText.setText(targetUser.getPersonName());
        } else {
            groupAudioHeader(persons);
        }
    }

    public void showCallOutGoing(String account) {
    }

    public void showCallIncoming(int type, String account, String callId) {

    }

    public void onMeetingWaitStateChange(String status) {

    }

    @Override
    public void onMeetingMuteQuery(String state) {

    }

    @Override
    public void showCallConnected() {

    }

    public void showCallDisconnected(String reason) {

    }

    @Override
    public void showKickout(int type, String desc) {

    }

    @Override
    public void showNetLevel(int level) {

    }

    @Override
    public void showInviteCall(int conType, String inviterName, String inviterNumber) {

    }

    /**
     * Receives the call signals registered in onCreate; each action has its own branch, and
     * unmatched actions are ignored.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        private MyBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // fromDevid is read only by the other-device branch, which calls equals on it, so that
            // action needs the extra.
            String dId = intent.getStringExtra("fromDevid");

            // Same connect sequence as meetingReply(0). State 2 is set first, so the timer and
            // in-call controls start before the ring stops and the local video is shown.
            if (Objects.equals(action, NMeetingActivity.BORCADCAST_ACTION_ACEPT)) {
                //呼叫对象接听
                gotoState(2);
                stopMedia();
                showMeVideo();
                doCallAction();
            } else if (Objects.equals(action, NMeetingActivity.BORCADCAST_ACTION_OTHER)) {
                //其他设备处理过
                if (!NMeetingActivity.meCall) {
                    // Only the callee side reacts: if another device of this user handled the
                    // call, the screen closes. The device id is compared with the one held by
                    // WebSocketManager.
                    if (!dId.equals(WebSocketManager.getInstance().getDeviceId())) {
                        showErrorMsg("在其他设备已经接听");
                        finish();
                    }
                    // This toast appears whether or not the screen closed.
                    Toast.makeText(NMeetingActivity.this, "收到接听消息了", Toast.LENGTH_SHORT).show();
                }
            } else if (Objects.equals(action, NMeetingActivity.BORCADCAST_ACTION_REJECT)) {
                //呼叫对象拒绝
                groupOfff(intent, "拒绝了您的呼叫");
            } else if (NMeetingActivity.BORCADCAST_ACTION_OFF.equals(action)) {
                groupOfff(intent, "通话结束");
            } else if (NMeetingActivity.BORCADCAST_ACTION_BUSY.equals(action)) {
                groupOfff(intent, "对方忙");
            } else if (NMeetingActivity.BORCADCAST_ACTION_NEW_CALL.equals(action)) {
                //新的呼叫通知
                String newMeetingId = intent.getStringExtra("meetingId");
                //发起人
                String targetPersonUuid = intent.getStringExtra("fromUid");
                int newType = intent.getIntExtra("type", 0);
                // A second incoming call is answered with reply code 2 to its caller, while the
                // current call's state and screen stay unchanged.
                presenter.replyMeeting(targetPersonUuid, newMeetingId, newType, 2);
            }
        }
    }
    /**
     * Empty hook called right after both connect paths.
     */
    public void doCallAction(){

    }

    /**
     * Returns a zero-length array.
     */
    public int[] getMainCellSize(){
        return new int[]{};
    }

    /**
     * Downloads and blurs a picture off the main thread, then hands the bitmap to showIcon on the
     * main thread.
     */
    public class MyTask extends AsyncTask<String, String, Bitmap> {

        @Override
        public Bitmap doInBackground(String... params) {
            // Only the first parameter is used; setBackground passes exactly one.
            String url = params[0];

            Bitmap bitmap = ImageUtils.downloadBitmap(url);
            bitmap = ImageUtils.blurBitmap(bitmap, NMeetingActivity.this);

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            showIcon(result);
        }
    }
}
