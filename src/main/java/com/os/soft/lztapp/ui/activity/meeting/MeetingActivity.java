/*
 * Runs one call screen for a voice or video call, either one-to-one or a group call, on top of
 * NemoSDK and a presenter that sends call signalling. The static start methods store the call
 * parameters in static fields and launch the activity. onCreate then registers a broadcast
 * receiver, builds the control buttons and loads the participants. Answer, reject, cancel, busy
 * and hang-up events arrive as local broadcasts or presenter callbacks, and all of them move the
 * shared state field. SDK callbacks (connection, video sources, roster) attach streams to
 * per-person cells through a uuid-to-view-id map. Every exit path releases SDK resources and
 * finishes, and onDestroy resets the statics.
 */
package com.os.soft.lztapp.ui.activity.meeting;

import app.presenter.MeetingCallPresenter;
import app.ui.binding.ActivityMeetingBinding;
import app.util2.AppState;
import app.util2.ImageUtils;
import app.util2.LogHelper;
import app.util2.WebSocketManager;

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
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.valvirex.module.call.data.RemoteUri;
import com.valvirex.sdk.model.ConfMgmtState;
import com.valvirex.sdk.model.InOutMeetingInfo;
import com.valvirex.sdk.otf.LayoutElement;
import com.valvirex.sdk.otf.LayoutPolicy;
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
import com.os.soft.lztapp.ui.view.PictureCellView;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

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
import java.util.function.Predicate;
import java.util.stream.Collectors;

import imageloader.ImageLoader;

import contract.CallPresenter;
import contract.CallView;

public class MeetingActivity extends PresenterActivity<CallPresenter> implements CallView {
    /**
     * The receiver registers all seven action strings, and onReceive dispatches on the intent's
     * action by comparing it with them.
     */
    public static String BORCADCAST_ACTION_BUSY = "busy";
    public static String BORCADCAST_ACTION_NEW_CALL = "newCall";

    public static String BORCADCAST_ACTION_ACEPT = "accept";
    public static String BORCADCAST_ACTION_OTHER = "other";
    public static String BORCADCAST_ACTION_REJECT = "reject";
    public static String BORCADCAST_ACTION_CANCEL = "cancel";
    public static String BORCADCAST_ACTION_OFF = "off";
    /**
     * True when this device placed the call (the startMeeting methods) and false when it is
     * receiving one (the startCall methods). It hides the answer control and decides whether an
     * accept broadcast is acted on.
     */
    public static Boolean meCall = false;
    /**
     * Call phase shared by every handler: 0 is set by startMeeting while the caller waits, 1 by
     * startCall while the callee rings, 2 by gotoState(2) once the call is answered, and -1 by
     * onDestroy. The 60 second timer and hangOff both branch on it.
     */
    public static int state = -1;
    /**
     * Zero selects the single-person layout and the one-to-one hang-up rules; any other value
     * selects the avatar grid and roster tracking. It is also passed through to every presenter
     * call.
     */
    public static int type = 0;
    public static String meetingId = "";

    /**
     * A launcher supplies either full users here or plain ids in toUserListID. The id variants
     * null this list, so initPersonList fetches the users instead.
     */
    public static List<UserBean> toUserList;
    public static List<String> toUserListID;
    /**
     * A value of 1 enables the video views, camera handling and layout builder; 0 hides the
     * previews and starts with video muted.
     */
    public static int callType;
    /**
     * Set from the launcher's sendMsgId. In the single layout it selects the target user from the
     * list, and it is the peer id sent with every reply, close and cancel.
     */
    public static String targetUUId;
    private LinearLayout layVideo;
    private LinearLayout layMic;
    private LinearLayout layAccept;
    public MyBroadcastReceiver broadcastReceiver;
    private UserBean targetUser;
    private boolean muteMic;
    private boolean muteVideo;


    private final boolean camerSmall = true;
    private LinearLayout layVolumn;
    private ActivityMeetingBinding binding;
    /**
     * Created while the framework constructs the activity on the main thread, so the delayed grid
     * rebuilds and roster updates posted here run on the UI thread.
     */
    public Handler mainThreadHandler = new Handler();
    /**
     * External user ids in the latest roster, cleared and refilled on each onRosterChanged.
     */
    private List<String> mGroupMeetingMembers = new ArrayList<>();
    /**
     * Entries are only ever added, so this holds everyone who has appeared in any roster. That
     * lets the code tell "not joined yet" apart from "joined and then left".
     */
    private HashMap<String, Boolean> mGroupMeetingConnectedMembers = new HashMap<>();
    /**
     * Fixed view ids for the first ten grid cells, handed out by position in the user list.
     */
    public int[] iconids = {R.id.meeting_icon_a, R.id.meeting_icon_b,
            R.id.meeting_icon_c, R.id.meeting_icon_d,
            R.id.meeting_icon_e, R.id.meeting_icon_f,
            R.id.meeting_icon_g, R.id.meeting_icon_h,
            R.id.meeting_icon_i, R.id.meeting_icon_m};
    /**
     * Maps a person uuid to the view id of that person's grid cell. Stream and roster lookups key
     * it by the SDK's external user id, so the two ids must be the same value.
     */
    private final HashMap<String, Integer> personViewMap = new HashMap();


    /**
     * Launches the receiving side with full user objects: state 1 means ringing, and meCall false
     * shows the answer control. The statics must be set before startActivity, because onCreate
     * reads them.
     */
    public static void startCall(Context context, List<UserBean> toUserListID, int callType, int type, String meetingId, String sendMsgId) {
        MeetingActivity.toUserList = toUserListID;
        MeetingActivity.callType = callType;

        MeetingActivity.meetingId = meetingId;
        MeetingActivity.type = type;
        state = 1;
        targetUUId = sendMsgId;
        meCall = false;
        Intent aty = new Intent(context, MeetingActivity.class);
        context.startActivity(aty);
    }

    /**
     * Receiving-side launch with only user ids. Clearing toUserList forces initPersonList to fetch
     * each user before the avatars appear.
     */
    public static void startCallWithID(Context context, List<String> toUserListID, int callType, int type, String meetingId, String sendMsgId) {
        toUserList = null;
        MeetingActivity.toUserListID = toUserListID;
        MeetingActivity.callType = callType;

        MeetingActivity.meetingId = meetingId;
        MeetingActivity.type = type;
        state = 1;
        targetUUId = sendMsgId;
        meCall = false;
        Intent aty = new Intent(context, MeetingActivity.class);
        context.startActivity(aty);
    }

    /**
     * Launches the calling side: state 0 means waiting for an answer, and meCall true hides the
     * answer control.
     */
    public static void startMeeting(Context context, List<UserBean> toUserListID, int callType, int type,
                                    String meetingId, String sendMsgId) {
        toUserList = toUserListID;
        MeetingActivity.callType = callType;
        MeetingActivity.meetingId = meetingId;
        targetUUId = sendMsgId;
        MeetingActivity.type = type;
        meCall = true;
        state = 0;
        Intent aty = new Intent(context, MeetingActivity.class);
        context.startActivity(aty);
    }

    /**
     * Calling-side launch with user ids. The users are fetched asynchronously in initPersonList.
     */
    public static void startMeetingWithID(Context context, List<String> toUserListID, int callType, int type,
                                          String meetingId, String sendMsgId) {
        toUserList = null;
        MeetingActivity.toUserListID = toUserListID;
        MeetingActivity.callType = callType;
        MeetingActivity.meetingId = meetingId;
        targetUUId = sendMsgId;
        MeetingActivity.type = type;
        meCall = true;
        state = 0;
        Intent aty = new Intent(context, MeetingActivity.class);
        context.startActivity(aty);
    }

    /**
     * Describes this device's own camera stream as a VideoInfo, using the SDK's local stream id
     * and the current user's id and name. The result goes into loalVideo, which stays null until
     * this runs from showCallConnected.
     */
    private void buildLocalLayoutInfo() {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setLayoutVideoState("kLayoutStateReceived");
        videoInfo.setDataSourceID(NemoSDK.getLocalVideoStreamID());
        videoInfo.setVideoMuteReason("MuteByUser");
        videoInfo.setRemoteName(NemoSDK.getInstance().getUserName());
        videoInfo.setParticipantId((int) NemoSDK.getInstance().getUserId());
        videoInfo.setRemoteID(RemoteUri.generateUri(String.valueOf(NemoSDK.getInstance().getUserId()), "SOFT"));
        loalVideo = videoInfo;
    }

    /**
     * Cell ids come from iconids by list position; users past iconids.length (10) get a generated
     * id. The uuid to id map is what later links video streams and roster updates to a cell.
     */
    private void groupAudioHeader(List<UserBean> users) {
        List<PictureCellView> list = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            UserBean personBean = users.get(i);
            PictureCellView p = new PictureCellView(this);
            p.setCover(personBean.getProfilePicture());
            p.showCover(true);
            // The tag carries the uuid so a cell can be matched to its person when the grid is
            // rebuilt from existing views.
            p.setTag(personBean.getPersonUuid());
            p.setId(i < iconids.length ? iconids[i] : View.generateViewId());
            String key = personBean.getPersonUuid();
            personViewMap.put(key, p.getId());
            list.add(p);


        }
        relayoutPictureViewList(list);
    }

    /**
     * Shared handler for the reject, cancel and busy broadcasts. One-to-one calls show the message
     * and close. Group calls drop the sender from the list and the cell map, and close only when
     * fewer than two people remain. For example, with three invitees one rejection leaves two and
     * the screen stays; a second rejection leaves one and it finishes.
     */
    private void groupOfff(Intent intent, String msg) {
        if (type == 0) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            finish();
        } else {

            String user_id = intent.getStringExtra("from");
            UserBean user = null;

            List<UserBean> toUserList1 = toUserList;
            if (toUserList1 != null && toUserList1.size() > 0) {
                for (UserBean userBean : toUserList) {
                    if (userBean.getPersonUuid().equals(user_id)) {
                        user = userBean;
                    }
                }
                // A broadcast from someone not in the list changes nothing.
                if (user == null) {
                    return;
                }
                toUserList.remove(user);
                personViewMap.remove(user_id);
                if (toUserList == null || toUserList.size() < 2) {
                    showSuccessMsg(msg);
                    finish();
                } else {
                    showSuccessMsg(user.getPersonName() + msg);
                    Handler handler = mainThreadHandler;

                    // The grid is rebuilt a second later on the main-thread handler, which
                    // onDestroy clears.
                    handler.postDelayed(() -> {
                        reLayoutAudioHeader(toUserList);
                    }, 1000);
                }
            } else {
                showSuccessMsg(msg);
                finish();
            }


        }
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. onDestroy unregisters the
     * receiver.
     */
    private void initEvent() {
        broadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BORCADCAST_ACTION_ACEPT);
        intentFilter.addAction(BORCADCAST_ACTION_REJECT);
        intentFilter.addAction(BORCADCAST_ACTION_OTHER);
        intentFilter.addAction(BORCADCAST_ACTION_OFF);
        intentFilter.addAction(BORCADCAST_ACTION_CANCEL);
        intentFilter.addAction(BORCADCAST_ACTION_NEW_CALL);
        intentFilter.addAction(BORCADCAST_ACTION_BUSY);
        ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Either shows the given users at once or fetches each id through ApiProxy on the io
     * scheduler, gathers the results into one list, and shows it on the main thread. Because
     * flatMap can merge results out of order, the fetched list, and so each grid position and icon
     * id, need not follow the id order.
     */
    private void initPersonList() {
        if (toUserList != null) {
            showPerson(toUserList);
        } else {
            if (toUserListID != null) {
                Flowable.fromIterable(toUserListID)
                        .flatMap(new Function<Object, Flowable<UserBean>>() {
                            @Override
                            public Flowable<UserBean> apply(Object o) throws Throwable {

                                return ApiProxy.getUserInfoById(o.toString());
                            }
                        }).toList().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<UserBean>>() {
                            @Override
                            public void accept(List<UserBean> personBeans) throws Throwable {
                                // Copied into a fresh ArrayList because groupOfff later removes
                                // entries from this list.
                                toUserList = new ArrayList<>();
                                toUserList.addAll(personBeans);
                                showPerson(toUserList);
                                // joined by its number (VoipUtil.joinMeeting): nobody is to answer, so the meeting is entered now
                                if (state == 2) meetingReply(0);
                            }
                        });
            }
        }


    }

    private void initUI() {
        // Audio calls start with video muted, so the preview cover shows.
        muteVideo = callType == 0;
        muteMic = false;
        // Reply codes used in this class: 0 from this answer control, 1 from hangOff while
        // ringing, and 3 sent automatically to a second incoming call. meetingReply handles the
        // same codes when they come back.
        layAccept = getOplay("接听", getOpButton(R.drawable.icon_phone_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                presenter.replyMeeting(targetUUId, meetingId, type, 0);
            }
        }));
        layMic = getOplay("麦克风已开", getOpButton(R.drawable.icon_mic_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMic();


            }
        }));

        LinearLayout layCancel = getOplay("取消", getOpButton(R.drawable.icon_phone_off_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hangOff();

            }
        }));

        layVolumn = getOplay("扬声器已开", getOpButton(R.drawable.icon_volume_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleVolumn();
            }
        }));

        layVideo = getOplay("摄像头已开", getOpButton(R.drawable.icon_video_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleVideo();


            }
        }));
        binding.smallVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSingleCamera();

            }
        });
        // Video calls show mic, speaker and camera controls in the top row, with answer and cancel
        // below. The caller never sees answer.
        if (callType == 1) {
            binding.opTop.setVisibility(View.VISIBLE);
            binding.opTop.addView(layMic);
            binding.opTop.addView(layVolumn);
            binding.opTop.addView(layVideo);
            binding.opBottom.addView(layAccept);
            binding.opBottom.addView(layCancel);
            if (meCall) {
                layAccept.setVisibility(View.GONE);
            } else {
                layAccept.setVisibility(View.VISIBLE);
            }


        } else {
            // Audio calls put all four controls in the bottom row but show only cancel until
            // gotoState(2) reveals mic and speaker.
            binding.smallVideo.setVisibility(View.GONE);


            binding.opBottom.addView(layAccept);
            layAccept.setVisibility(View.GONE);
            binding.opBottom.addView(layMic);
            layMic.setVisibility(View.GONE);
            binding.opBottom.addView(layCancel);
            binding.opBottom.addView(layVolumn);
            layVolumn.setVisibility(View.GONE);
        }
        //显示按钮逻辑
        if (callType != 1) {
            binding.smallVideo.setVisibility(View.GONE);
        } else {
            // Group video calls hide the small preview because showMeVideo puts the user's own
            // stream into their grid cell instead.
            if (type != 0) {
                binding.smallVideo.setVisibility(View.GONE);
            }
        }
        // The caller shows a waiting message. The callee enters state 1, which shows the answer
        // control.
        if (meCall) {
            binding.topText.setText("等待接听");
        } else {
            if (targetUser != null) {
                binding.topText.setText(targetUser.getPersonName() + "正在呼叫");

            }

            gotoState(1);
        }
        //倒计时
        mHandler = new Handler();
        // Fires once after 60 s. A caller still in state 0 hangs up, which sends a cancel. A
        // callee still ringing in state 1 just closes. A connected call (state 2) is left alone.
        // onDestroy removes the callback so it cannot fire after the screen is gone.
        mHandler.postDelayed(() -> {

            if (state == 0) {


                //对面无应答
                hangOff();

            }
            if (state == 1) {
                finish();

            }
        }, 60000);

    }

    /**
     * Handles the off broadcast. Group calls hang up and release the SDK here before finishing;
     * one-to-one calls only show the message and finish, leaving that to onDestroy.
     */
    private void meetingClose(Intent intent, String msg) {
        if (type == 0) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            showSuccessMsg(msg);
            NemoSDK.getInstance().hangup();
            releaseNemoSDK();
            finish();
        }
    }

    /**
     * Rebuilds the grid from cells that already exist, looking each up by its uuid in
     * personViewMap. Every user passed in must therefore already have a cell.
     */
    private void reLayoutAudioHeader(List<UserBean> list) {
        int firstIconCount = binding.firstIconLayout.getChildCount();
        int secondIconCount = binding.secondIconLayout.getChildCount();
        int thirdIconCount = binding.thirdIconLayout.getChildCount();
        List<PictureCellView> pictureCellViews = new ArrayList<>();
        for (UserBean personBean : list) {
            //拿到控件
            PictureCellView cellView = binding.getRoot().findViewById(personViewMap.get(personBean.getPersonUuid()));
            cellView.setTag(personBean.getPersonUuid());
            pictureCellViews.add(cellView);
        }
        relayoutPictureViewList(pictureCellViews);

    }

    /**
     * Empties all three rows and chooses column weights from the count, then places cells by
     * index. With 4 cells: indexes 0–1 go to row one and 2–3 to row two. With 5: indexes 0–2 go to
     * row one and 3–4 to row two. With 8: 0–2, 3–5 and 6–7. It then re-applies the SDK's last
     * known streams to the cells.
     */
    private void relayoutPictureViewList(List<PictureCellView> cellViews) {
        List<VideoInfo> lastVideoInfos = NemoSDK.getInstance().getLastVideoInfos();
        binding.firstIconLayout.removeAllViews();
        binding.secondIconLayout.removeAllViews();
        binding.thirdIconLayout.removeAllViews();
        binding.singleLayout.setVisibility(View.GONE);
        binding.iconGroup.setVisibility(View.VISIBLE);
        int count = cellViews.size();
        // up to 4 heads in two rows of two, otherwise three per row
        if (count <= 4) {
            binding.firstIconLayout.setWeightSum(2);
            binding.secondIconLayout.setWeightSum(2);
            binding.secondIconLayout.setVisibility(View.VISIBLE);
        } else if (count <= 6) {
            binding.firstIconLayout.setWeightSum(3);
            binding.secondIconLayout.setWeightSum(3);
            binding.secondIconLayout.setVisibility(View.VISIBLE);
        } else {
            binding.firstIconLayout.setWeightSum(3);
            binding.secondIconLayout.setWeightSum(3);
            binding.secondIconLayout.setVisibility(View.VISIBLE);
            binding.thirdIconLayout.setVisibility(View.VISIBLE);
        }
        int cellSize;
        // 150 dp cells for up to four people and 100 dp beyond that, so three fit across a row.
        if (cellViews.size() <= 4) {
            cellSize = DensityUtils.dp2px(this, 150);
        } else {
            cellSize = DensityUtils.dp2px(this, 100);
        }
        ViewGroup.MarginLayoutParams cellParams = new LinearLayout.LayoutParams(cellSize, cellSize);
        // setMargins takes pixels, so this is 10 px on each side, not 10 dp.
        cellParams.setMargins(10, 10, 10, 10);
        for (int i = 0; i < cellViews.size(); i++) {
            PictureCellView cellView = cellViews.get(i);
            if (i < 2) {
                binding.firstIconLayout.addView(cellView, cellParams);
            } else if (i == 2) {
                if (count > 4) {
                    binding.firstIconLayout.addView(cellView, cellParams);
                } else {
                    binding.secondIconLayout.addView(cellView, cellParams);
                }
            } else if (i < 6) {
                binding.secondIconLayout.addView(cellView, cellParams);
            } else {
                binding.thirdIconLayout.addView(cellView, cellParams);
            }
        }
        // Re-attaches the most recent stream of each participant who has a cell; participants
        // without one are skipped. Cells with no stream keep their avatar cover.
        for (VideoInfo info : lastVideoInfos) {
            Integer viewId = personViewMap.get(info.getExtUserId());
            if (viewId == null) continue;
            PictureCellView cellView = binding.getRoot().findViewById(viewId);
            if (cellView != null) {
                cellView.setVideoInfo(info);
            }
        }
    }

    /**
     * Releases layout, camera and mic, and detaches every SDK listener this screen set. onDestroy
     * calls it again after each finishing path, so a second call must be harmless.
     */
    private void releaseNemoSDK() {
        //销毁
        stopMedia();
        NemoSDK.getInstance().releaseLayout();
        NemoSDK.getInstance().releaseCamera();
        NemoSDK.getInstance().releaseAudioMic();
        NemoSDK.getInstance().setNemoSDKListener(null);
        NemoSDK.getInstance().registerWhiteboardChangeListener(null);
        NemoSDK.getInstance().setInteractiveEventCallback(null);
        NemoSDK.getInstance().setMicAudioDataListener(null);
    }

    /**
     * Downloads and blurs the target user's avatar on a background task and uses it as the screen
     * background. It needs targetUser to be set, and does nothing when the picture url is empty.
     */
    private void setBackground() {

        if (!TextUtils.isEmpty(targetUser.getProfilePicture())) {
            //在子线程中执行的逻辑代码
            new MyTask().execute(targetUser.getProfilePicture());

        }
    }

    /**
     * Shows this device's stream in the small preview. It does nothing until buildLocalLayoutInfo
     * has produced loalVideo, and nothing for audio calls.
     */
    private void setMeLoal() {
        if (loalVideo != null) {

            if (callType == 1) {
                binding.smallVideo.setVideoInfo(loalVideo);
                binding.smallVideo.showCover(false);
            }
        }
    }

    /**
     * Same as setMeLoal but targets the large view.
     */
    private void setMeRemote() {
        if (loalVideo != null) {

            if (callType == 1) {
                binding.targetVideo.setVideoInfo(loalVideo);
                binding.targetVideo.showCover(false);
            }
        }
    }

    /**
     * Shows the given stream in the large one-to-one view; audio calls ignore it.
     */
    private void setSinlgeVideo(VideoInfo videoInfo) {
        if (callType == 0) return;
        binding.targetVideo.setVisibility(View.VISIBLE);
        binding.targetVideo.setVideoInfo(videoInfo);
    }

    /**
     * Places the user's own stream: into their grid cell for group calls, or into the small
     * preview otherwise. In the group case the user's own uuid must be in personViewMap, because
     * the Integer is unboxed to int.
     */
    private void showMeVideo() {
        if (callType == 0) return;

        if (type == 1) {
            int viewid = personViewMap.get(AppState.getInstance().user.getPersonUuid());
            PictureCellView cellView = binding.getRoot().findViewById(viewid);
            initVideoView(cellView, loalVideo);
        } else {
            initVideoView(binding.smallVideo, loalVideo);
        }


    }

    /**
     * Starts the top text view's timer and, for video calls, makes the avatar block INVISIBLE
     * rather than GONE so it still takes up its space.
     */
    private void startTime() {
        binding.topText.start();
        if (callType == 1) binding.singleLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Child 0 of each control cell is the button and child 1 its label, matching the order
     * getOplay adds them. The first enableMic argument follows muteMic.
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
     * Applies only to connected one-to-one video calls. It puts the user's own stream in the small
     * preview and the first remote stream in the large view, or hides the large view when there is
     * no remote stream.
     */
    private void toggleSingleCamera() {
        if (callType == 0) return;
        if (type == 1) return;
        if (2 == state) {

            List<VideoInfo> temp = NemoSDK.getInstance().getLastVideoInfos();
            VideoInfo videoInfo = null;
            if (temp.size() > 0) {
                videoInfo = temp.get(0);

            }
            setMeLoal();

            if (videoInfo != null) binding.targetVideo.setVideoInfo(videoInfo);
            else
                binding.targetVideo.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Flips muteVideo and keeps the icon, label, preview cover and SDK mute state matching it.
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

        binding.smallVideo.showCover(muteVideo);
        NemoSDK.getInstance().setVideoMute(muteVideo);
    }

    /**
     * Speaker-on flag, initially true, flipped by toggleVolumn.
     */
    public boolean volumn = true;

    /**
     * Passes the new speaker state to the SDK, then updates the speaker control's icon and label.
     */
    private void toggleVolumn() {
        volumn = !volumn;
        NemoSDK.getInstance().switchSpeakerOnModle(volumn);
        if (volumn) {
            layVolumn.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_volume_select));
            ((TextView) layVolumn.getChildAt(1)).setText("扬声器已打开");
        } else {
            layVolumn.getChildAt(0).setBackground(AppCompatResources.getDrawable(this, R.drawable.icon_volume_off_select));
            ((TextView) layVolumn.getChildAt(1)).setText("扬声器已关闭");
        }
    }

    /**
     * Enters in-call mode, then turns the speakerphone on and switches to communication mode only
     * if it was off. Audio errors are printed and the toast is shown regardless.
     */
    public void OpenSpeaker() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        try {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        Toast.makeText(this, "打开扬声器", Toast.LENGTH_SHORT).show();
    }

    /**
     * Raises the voice-call stream to its maximum, then turns the speakerphone off and ends in
     * in-call mode.
     */
    public void closeSpeaker() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
    }


    /**
     * Joins the meeting named by meetingId through the SDK. It is reached from the accept
     * broadcast on the calling side and from meetingReply(0) on the answering side. The failure
     * toast goes through runOnUiThread so it shows on the main thread whichever thread runs the
     * callback; success starts the presenter.
     */
    public void doCallAction() {


        NemoSDK.getInstance().setSpeakerOnModeDefault(true);
        NemoSDK.getInstance().makeCall(meetingId, "", false, false, new MakeCallResponse() {
            @Override
            public void onCallFail(String code, String msg) {
                LogHelper.logVerbose("meetingCall", "makeCall Fail = " + code + " " + msg);
                runOnUiThread(() -> Toast.makeText(MeetingActivity.this, code + " " + msg, Toast.LENGTH_SHORT).show());

            }

            @Override
            public void onCallSuccess() {
                LogHelper.logVerbose("meetingCall", "makeCall success");
                NemoSDK.getInstance().setSpeakerOnModeDefault(true);

                presenter.start();

            }
        });


    }

    @Override
    public CallPresenter initPresenter() {
        return new MeetingCallPresenter();
    }

    /**
     * Builds a 60 dp square control button with the given drawable and click handler.
     */
    public ShadowButton getOpButton(int backgroundId, View.OnClickListener onClickListener) {
        ShadowButton opButton = new ShadowButton(this);
        opButton.setShapeType(0);
        opButton.setBackground(getDrawable(backgroundId));
        int size = DensityUtils.dp2px(this, 60);
        opButton.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        opButton.setOnClickListener(onClickListener);
        return opButton;
    }

    /**
     * Wraps a button and a 12 sp label in a vertical cell with weight 1, so the cells share a row
     * evenly. The toggle methods depend on the button being child 0 and the label child 1.
     */
    public LinearLayout getOplay(String text, ShadowButton op) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams valueLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        valueLayoutParams.weight = 1;
        linearLayout.setLayoutParams(valueLayoutParams);
        linearLayout.addView(op);
        LinearLayout.LayoutParams textlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int mar = DensityUtils.dp2px(this, 10);
        textlay.setMargins(0, mar, 0, 0);
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        textView.setTextColor(getColor(R.color.white));
        linearLayout.addView(textView, textlay);
        return linearLayout;
    }

    /**
     * State 2 swaps the answer control for mic and speaker and starts the timer; state 1 shows
     * answer. Any other value is only stored.
     */
    public void gotoState(int mstate) {
        state = mstate;
        if (state == 2) {
            layAccept.setVisibility(View.GONE);
            layMic.setVisibility(View.VISIBLE);
            layVolumn.setVisibility(View.VISIBLE);
            startTime();
        } else if (state == 1) {

            layAccept.setVisibility(View.VISIBLE);
        }
    }


    public void showCallIncoming(int callType, String displayName, String uri) {

    }

    @Override
    public void showInviteCall(int callType, String displayName, String uri) {

    }

    @Override
    public void hideInviteCall() {

    }

    /**
     * The order matters: showMeVideo reads loalVideo, which buildLocalLayoutInfo creates.
     */
    @Override
    public void showCallConnected() {
        buildLocalLayoutInfo();
        showMeVideo();

    }

    public void showCallOutGoing(String displayName) {

    }

    @Override
    public void showNetLevel(int level) {

    }

    public void showCallDisconnected(String reason) {

    }

    public void onMeetingWaitStateChange(final String waitState) {
    }

    @Override
    public void onMeetingMuteQuery(String participantId) {
    }

    @Override
    public void showConfMgmtStateChanged(ConfMgmtState confMgmtState) {

    }

    @Override
    public void showVideoStatusChange(int status) {
    }

    private VideoInfo loalVideo;

    @Override
    public void onVideoStreamInfo(VideoStreamInfo videoStreamInfo) {

    }

    /**
     * In a one-to-one video call the first stream fills the large view. Then each stream whose
     * external user id has a grid cell is attached to that cell, and streams from unknown ids are
     * skipped.
     */
    @Override
    public void showVideoDataSourceChange(List<VideoInfo> videoInfoList, boolean forceShow) {
        if (videoInfoList.size() > 0) {

            if (type == 0 && callType == 1) {

                setSinlgeVideo(videoInfoList.get(0));
            }


            for (VideoInfo info : videoInfoList) {
                //遍历查找ID
                String key = info.getExtUserId();
                Integer sydd = personViewMap.get(key);
                if (sydd == null) continue;
                PictureCellView cellView = binding.getRoot().findViewById(sydd);
                if (cellView == null) return;
                initVideoView(cellView, info);
            }
        }
    }

    @Override
    public void onSpeakerChanged(List<Speaker> list) {

    }

    /**
     * Hides the avatar cover, makes the cell visible and hands it the stream to render.
     */
    public void initVideoView(PictureCellView p, VideoInfo videoInfo) {
        p.showCover(false);
        p.setVisibility(View.VISIBLE);
        p.setVideoInfo(videoInfo);

    }

    private void stopMedia() {
    }


    /**
     * For video calls the camera is released and requested again on each start, so it is
     * reacquired after the activity returns from the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 重新打开摄像头
        if (callType == 1) {
            NemoSDK.getInstance().releaseCamera();
            NemoSDK.getInstance().requestCamera();
        }
    }

    public int[] getMainCellSize() {
        return new int[]{};
    }

    /**
     * Downloads the bitmap and blurs it off the main thread; onPostExecute then delivers the
     * result to showIcon on the main thread.
     */
    public class MyTask extends AsyncTask<String, String, Bitmap> {

        @Override

        public Bitmap doInBackground(String... strings) {
            //如果是多任务并发，可以再写一个for循环，这里就处理单个任务
            Bitmap bitmap = ImageUtils.downloadBitmap(strings[0]);
            return ImageUtils.blurBitmap(bitmap, MeetingActivity.this);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            showIcon(result);
        }
    }

    /**
     * A null bitmap leaves the background unchanged.
     */
    public void showIcon(Bitmap bitmap) {
        if (bitmap == null) return;
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        binding.background.setBackground(bd);

    }

    /**
     * The single layout picks the user whose uuid equals targetUUId and shows their avatar (120
     * dp, with a placeholder), job and name. That user must be in the list, because targetUser is
     * read without a null check. Group calls build the avatar grid instead.
     */
    public void showPerson(List<UserBean> personList) {
        if (type == 0) {
            binding.singleLayout.setVisibility(View.VISIBLE);
            binding.iconGroup.setVisibility(View.GONE);
            for (UserBean personBean : personList) {
                // Users without a uuid are skipped so equals is never called on null.
                if (personBean.getPersonUuid() == null) continue;
                if (personBean.getPersonUuid().equals(targetUUId)) {
                    targetUser = personBean;
                }

            }
            int size = DensityUtils.dp2px(this, 120);
            final ImageOptions imageOptions;
            imageOptions = ImageOptions.of(DiskCacheStrategyEnum.ALL)
                    .placeholder(ResUtils.getDrawable(R.drawable.person))
                    .size(size, size);
            ImageLoader.getInstance().loadImage(binding.iconImage, targetUser.getProfilePicture(), imageOptions);
            binding.jobText.setText(targetUser.getJobName());
            binding.personNameText.setText(targetUser.getPersonName());
        } else {
            groupAudioHeader(personList);
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        private MyBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            String devid = intent.getStringExtra("fromDevid");
            if (Objects.equals(action, BORCADCAST_ACTION_ACEPT)) {
                // A group invitee ignores accept broadcasts. The caller, or a one-to-one callee,
                // moves to the connected state, shows its own video and joins the meeting.
                if (!meCall && type == 1) return;
                gotoState(2);
                stopMedia();
                showMeVideo();
                doCallAction();

            } else if (Objects.equals(action, BORCADCAST_ACTION_OTHER)) {

                // Tells the callee that the call was answered. If the answering device id differs
                // from this device's id, another device took the call and this screen closes.
                if (!meCall) {
                    String mdevid = WebSocketManager.getInstance().getDeviceId();
                    if (!devid.equals(mdevid)) {
                        showErrorMsg("在其他设备已经接听");

                        finish();
                    }
                    Toast.makeText(MeetingActivity.this, "收到接听消息了", Toast.LENGTH_SHORT).show();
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

                // A new call arriving while this screen is open gets reply code 3 straight away.
                // These locals shadow the static meetingId and type, so the current call's values
                // are untouched.
                String meetingId = intent.getStringExtra("meetingId");
                String senderMsg = intent.getStringExtra("fromUid");
                int type = intent.getIntExtra("type", 0);
                presenter.replyMeeting(senderMsg, meetingId, type, 3);

            }

        }
    }

    /**
     * Holds the 60 second no-answer timer created in initUI.
     */
    private Handler mHandler;

    /**
     * Replaces the current-member list and records every member as seen. Group calls then show
     * each invitee who is either not seen yet or present now. For example, with A, B and C
     * invited: after A and B join, all three show (C not seen yet); if B then leaves, B is seen
     * but absent and drops from the grid.
     */
    @Override
    public void onRosterChanged(int participantCount, RosterWrapper rosterWrapper) {
        mGroupMeetingMembers.clear();

        if (rosterWrapper.getRosters() != null && rosterWrapper.getRosters().size() > 0) {

            for (Roster roster : rosterWrapper.getRosters()) {
                mGroupMeetingMembers.add(roster.getExtUserId());
                mGroupMeetingConnectedMembers.put(roster.getExtUserId(), true);
            }
        }
        if (type == 1) {
            List<UserBean> toUserList1 = toUserList;
            if (toUserList1 != null && toUserList1.size() > 0) {

                List<UserBean> showList = toUserList.stream().filter(new Predicate<UserBean>() {
                    @Override
                    public boolean test(UserBean personBean) {
                        String uuid = personBean.getPersonUuid();
                        return !mGroupMeetingConnectedMembers.containsKey(uuid)
                                || mGroupMeetingMembers.contains(uuid);
                    }
                }).collect(Collectors.toList());
                Runnable r = new Runnable() {
                    @Override
                    public void run() {

                        reLayoutAudioHeader(showList);

                    }
                };
                mainThreadHandler.post(r);
            }
        }

        // For video calls the SDK layout asks for every participant in this roster at 360p normal
        // resolution. An empty roster gives an empty layout.
        if (callType == 1) {
            mainThreadHandler.post(() -> {
                NemoSDK.getInstance().setLayoutBuilder((LayoutPolicy policy) -> {
                    List<LayoutElement> elementList = new ArrayList<>();

                    List<Roster> rosters = rosterWrapper.getRosters();
                    if (rosters == null || rosters.isEmpty()) {
                        return elementList;
                    }
                    for (Roster roster : rosters) {
                        LayoutElement layoutElement = new LayoutElement();
                        layoutElement.setParticipantId(roster.getParticipantId());
                        layoutElement.setResolutionRatio(ResolutionRatio.RESO_360P_NORMAL);
                        elementList.add(layoutElement);
                    }
                    return elementList;
                });
            });

        }

    }

    /**
     * Handles the reply codes: 0 connects and joins the meeting, 1 and 2 close the screen, and 3
     * shows a busy message and closes.
     */
    @Override
    public void meetingReply(int isAccept) {
        if (isAccept == 0) {
            stopMedia();
            gotoState(2);

            showMeVideo();
            doCallAction();
        } else if (isAccept == 1) {
            finish();
        } else if (isAccept == 2) {

            finish();
        } else if (isAccept == 3) {
            LogHelper.logVerbose("marsor", "我在电话中呢，不能接你的电话");
            showErrorMsg("对方忙");
            finish();
        }
    }

    public void onInOutReminder(List<InOutMeetingInfo> list) {

    }

    /**
     * Only shows a warning when howling is detected; clearing the detection does nothing.
     */
    @Override
    public void onHowlingDetected(boolean isDetected) {
        if (isDetected) {
            es.dmoral.toasty.Toasty.info(this, "检测到杂音，请将通话设备保持间隔距离，亦或关闭其中麦克风。").show();
        }
    }

    @Override
    public void showKickout(int reason, String message) {

    }

    /**
     * Overridden without calling super, so the back key does nothing and the screen can only be
     * left through the call controls or events.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The order matters: binding must exist before initUI adds the controls, and initPersonList
     * runs last because it may call meetingReply, which uses those controls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMeetingBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        initEvent();
        initUI();
        initPersonList();

    }

    /**
     * Hangs up and releases the SDK, stops broadcasts and pending timers, and resets the call
     * statics so the next launch does not start from stale values.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


        NemoSDK.getInstance().hangup();
        releaseNemoSDK();
        unregisterReceiver(broadcastReceiver);
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (mainThreadHandler != null)
            mainThreadHandler.removeCallbacksAndMessages(null);
        meetingId = null;
        toUserList = null;
        toUserListID = null;
        targetUUId = null;
        callType = 0;
        state = -1;
        type = 0;
    }

    @Override
    public void meetingOff() {
        finish();
    }

    /**
     * Clears the app-wide meeting and hangs up. While ringing it sends decline code 1. A
     * one-to-one call closes the meeting when connected and cancels it while waiting. A group call
     * counts invitees not yet seen, excluding the user, and adds the current roster; below two it
     * closes or cancels like a one-to-one call, otherwise it only leaves. For example, one unseen
     * invitee plus two present gives 3, so the user just leaves.
     */
    public void hangOff() {

        NemoSDK.getInstance().hangup();
        AppState.getInstance().meeting = null;

        if (state == 1) {
            releaseNemoSDK();
            presenter.replyMeeting(targetUUId, meetingId, type, 1);

            finish();
        } else {
            if (type == 0) {

                if (state == 2) {
                    releaseNemoSDK();
                    presenter.closeMeeting(targetUUId, meetingId, type);

                    finish();

                } else if (state == 0) {

                    releaseNemoSDK();
                    presenter.cancelMeeting(targetUUId, meetingId, type);

                    finish();

                } else {
                    releaseNemoSDK();
                    finish();
                    //退出
                }
            } else {
                int remainNum = 0;
                List<UserBean> toUserList1 = toUserList;
                if (toUserList1 != null && toUserList1.size() > 0) {
                    for (UserBean user : toUserList) {
                        String uuid = user.getPersonUuid();
                        if (!mGroupMeetingConnectedMembers.containsKey(uuid) && !uuid.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())) {
                            remainNum += 1;
                        }
                    }
                }
                if (remainNum + mGroupMeetingMembers.size() < 2) {
                    if (state == 2) {
                        releaseNemoSDK();
                        presenter.closeMeeting(targetUUId, meetingId, type);

                        finish();

                    } else if (state == 0) {

                        releaseNemoSDK();
                        presenter.cancelMeeting(targetUUId, meetingId, type);

                        finish();

                    } else {
                        releaseNemoSDK();
                        finish();
                        //退出
                    }
                } else {
                    releaseNemoSDK();
                    finish();
                }


            }
        }


    }

}
