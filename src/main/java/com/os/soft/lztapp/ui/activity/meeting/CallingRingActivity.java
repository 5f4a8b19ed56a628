/*
 * Shows an incoming meeting-call screen built from Intent extras and lets the user answer or, when
 * a founder is given, decline. Answering sends a code 6101 message, passes the meeting fields to
 * VoipUtil.joinMeeting and stops the ring media. Declining sends 6101 and then a code 6102 message
 * to the founder, stops the media and closes the screen. The screen also closes after 30 seconds,
 * on a "close_video_meeting_call" broadcast for the same meeting, or 500 ms after the join
 * callback reports error or finish; onDestroy releases the Handler callbacks and receiver set up
 * in onCreate.
 */
package com.os.soft.lztapp.ui.activity.meeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.AppState;
import app.util2.LogHelper;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.RxBaseActivity;
import com.os.soft.lztapp.core.model.http.response.MsgApiBaseResponse;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.core.util.VoipUtil;
import com.os.soft.lztapp.util.DisplayFormatUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import imageloader.ImageOptions;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

import app.ui.binding.ActivityMeetingBinding;
import callback.MeetingCallback;
import imageloader.ImageLoader;

public class CallingRingActivity extends RxBaseActivity {
    private ActivityMeetingBinding binding;
    private MsgBroadcastReceiver broadcastReceiver;

    /**
     * Read once from the Intent extras in onCreate, with each String defaulting to "" when its key
     * is missing, so they are non-null whenever a bundle was present.
     */
    private String meetingNum;
    private String inviteTc;
    private String callerName;
    private String subTitle;
    private boolean canInvite;
    private String requestUrl;
    /**
     * A non-empty founder both adds the decline button in initUI and lets refuse() send; when it
     * is empty only the answer button appears.
     */
    private String founder;

    private final MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class, true);
    /**
     * Created in onCreate on the main thread, so the 30 s timeout and the 500 ms delayed closes
     * run on the UI thread; onDestroy drops every pending one.
     */
    private Handler mHandler;

    /**
     * Builds a square button, 60 dp converted to pixels for the current screen density, whose
     * background is the given drawable and whose click runs the listener.
     */
    private ShadowButton getOpButton(int iconId, View.OnClickListener listener) {
        ShadowButton button = new ShadowButton(this);
        button.setShapeType(0);
        button.setBackground(getDrawable(iconId));
        int size = DensityUtils.dp2px(this, 60);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Wraps a button and its caption in a centred vertical column; layout weight 1 gives every
     * column added to the same row an equal share of the width, so one or two buttons spread
     * evenly. The 12 sp white caption sits 10 dp below the button.
     */
    private LinearLayout getOplay(String text, ShadowButton button) {
        LinearLayout oplay = new LinearLayout(this);
        oplay.setOrientation(LinearLayout.VERTICAL);
        oplay.setGravity(Gravity.CENTER);
        oplay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        oplay.addView(button);
        int margin = DensityUtils.dp2px(this, 10);
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParam.setMargins(0, margin, 0, 0);
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getColor(R.color.white));
        oplay.addView(textView, textParam);
        return oplay;
    }

    private void initUI() {

        binding.smallVideo.setCover(AppState.getInstance().user.getProfilePicture());

        // Answer path: sends the 6101 message, starts joining the meeting, then stops the ringing.
        LinearLayout accept = getOplay("接听", getOpButton(R.drawable.icon_phone_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
                joinMeeting();
                VoipUtil.getInstance().stopMedia();
            }
        }));
        // Decline path: accept() runs before refuse(), so both the 6101 and the 6102 messages go
        // out, then ringing stops and the screen closes without joining.
        LinearLayout finish = getOplay("取消", getOpButton(R.drawable.icon_phone_off_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
                refuse();
                VoipUtil.getInstance().stopMedia();
                finish();
            }
        }));
        // The decline button is offered only when a founder is known, matching refuse(), which
        // sends nothing without one; it is added before the answer button, so it comes first in
        // the row.
        if (!TextUtils.isEmpty(founder)) {
            binding.opBottom.addView(finish);
        }
        binding.opBottom.addView(accept);
        // Switches to the single-person layout with the app logo and hides the icon group.
        binding.centerText.setText("");
        binding.singleLayout.setVisibility(View.VISIBLE);
        binding.iconGroup.setVisibility(View.GONE);
        binding.iconImage.setImageResource(R.drawable.ic_logo);
        if (!TextUtils.isEmpty(subTitle)) {
            binding.subTitle.setText(subTitle);
        } else {
            binding.subTitle.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMeetingBinding.inflate(getLayoutInflater());
        // Keeps the screen on so the ringing call stays visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(binding.getRoot());
        mHandler = new Handler();

        // Without extras there is nothing to show, so the activity finishes; the timeout and
        // receiver below are still set up, and onDestroy releases them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            meetingNum = bundle.getString("meetingNum", "");
            inviteTc = bundle.getString("inviteTc", "");
            callerName = bundle.getString("inviteUserName", "");
            subTitle = bundle.getString("subTitle", "");
            canInvite = bundle.getBoolean("canInvite", false);
            requestUrl = bundle.getString("requestUrl", "");
            founder = bundle.getString("founder", "");
            LogHelper.logVerbose("test_6100", "subTitle = " + subTitle, "canInvite = " + canInvite);
            binding.personNameText.setText(callerName);
            initUI();
        } else {
            finish();
        }

        // Auto-dismiss after 30 * 1000 ms = 30 s; the Runnable stays pending until it fires or
        // onDestroy removes it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 30 * 1000);

        // Lets another component dismiss this ring by broadcast; it is registered here and
        // unregistered in onDestroy.
        broadcastReceiver = new MsgBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("close_video_meeting_call");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Does nothing when meetingNum is empty; otherwise forwards the extras to VoipUtil together
     * with the current user's display name, and every other argument is a fixed literal.
     */
    private void joinMeeting() {
        if (!TextUtils.isEmpty(meetingNum)) {
            VoipUtil.getInstance().joinMeeting("", this, meetingNum
                    , null, AppState.getInstance().user.getPersonName(), true
                    , true, "", inviteTc
                    , canInvite, requestUrl, subTitle, founder, new MeetingCallback() {

                        @Override
                        public void showLoading() {

                        }

                        @Override
                        public void hideLoading() {

                        }

                        // Inside this anonymous MeetingCallback an unqualified finish() would call
                        // the callback's own method, so the activity is closed through
                        // CallingRingActivity.this after 500 ms on mHandler.
                        @Override
                        public void error() {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CallingRingActivity.this.finish();
                                }
                            }, 500);
                        }

                        // Same delayed close of the activity as error().
                        @Override
                        public void finish() {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CallingRingActivity.this.finish();
                                }
                            }, 500);
                        }
                    });
        }
    }

    private void initPerson(String uid) {
        addSubscribe(ApiProxy.getUserInfoById(uid).subscribe(new Consumer<UserBean>() {
            @Override
            public void accept(UserBean user) throws Throwable {
                showPerson(user);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Throwable {
            }
        }));
    }

    private void showPerson(UserBean user) {
        binding.singleLayout.setVisibility(View.VISIBLE);
        binding.iconGroup.setVisibility(View.GONE);
        int size = DensityUtils.dp2px(this, 120);
        ImageOptions options = ImageOptions.of(DiskCacheStrategyEnum.ALL)
                .placeholder(ResUtils.getDrawable(R.drawable.person))
                .size(size, size);
        ImageLoader.getInstance().loadImage(binding.iconImage, user.getProfilePicture(), options);
        binding.jobText.setText(user.getJobName());
        binding.personNameText.setText(user.getPersonName());

    }

    /**
     * Builds a message envelope with a fresh UUID id, sender params from AppState, the recipient
     * uid set to this user's own sessionId, type 0 and code 6101, and the meeting id and caller
     * name in the body; the response and any error are both ignored.
     */
    private void accept() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", DisplayFormatUtil.generateUuid());
        jsonObject.add("from", AppState.getInstance().buildRequestParams());
        JsonObject to = new JsonObject();
        to.addProperty("uid", AppState.getInstance().sessionId);
        jsonObject.add("to", to);
        jsonObject.addProperty("type", 0);
        jsonObject.addProperty("code", 6101);
        JsonObject body = new JsonObject();
        body.addProperty("meetingId", meetingNum);
        body.addProperty("callerName", callerName);
        jsonObject.add("body", body);
        msgApi.sendGeneralMsg(jsonObject)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<MsgApiBaseResponse<HashMap<String, Object>>>() {
                    @Override
                    public void accept(MsgApiBaseResponse<HashMap<String, Object>> hashMapApiBaseResponse) throws Throwable {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                    }
                });
    }

    /**
     * Uses the same envelope as accept(), but it is addressed to the founder with code 6102 and
     * adds this user's name to the body; nothing is sent when founder is empty.
     */
    private void refuse() {

        if (TextUtils.isEmpty(founder)) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", DisplayFormatUtil.generateUuid());
        jsonObject.add("from", AppState.getInstance().buildRequestParams());
        JsonObject to = new JsonObject();
        to.addProperty("uid", founder);
        jsonObject.add("to", to);
        jsonObject.addProperty("type", 0);
        jsonObject.addProperty("code", 6102);
        JsonObject body = new JsonObject();
        body.addProperty("meetingId", meetingNum);
        body.addProperty("callerName", callerName);
        body.addProperty("name", AppState.getInstance().user.getPersonName());
        jsonObject.add("body", body);
        msgApi.sendGeneralMsg(jsonObject)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<MsgApiBaseResponse<HashMap<String, Object>>>() {
                    @Override
                    public void accept(MsgApiBaseResponse<HashMap<String, Object>> hashMapApiBaseResponse) throws Throwable {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {

                    }
                });
    }

    /**
     * Closes only on a matching meetingId, compared ignoring case; a missing or empty id, or one
     * for another meeting, leaves this ring open.
     */
    public class MsgBroadcastReceiver extends BroadcastReceiver {
        private MsgBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("close_video_meeting_call".equals(action)) {
                String meetingId = intent.getStringExtra("meetingId");
                if (!TextUtils.isEmpty(meetingId) && meetingId.equalsIgnoreCase(meetingNum)) {
                    finish();
                }
            }
        }
    }


    /**
     * Clears all pending Runnables so no delayed finish fires after destruction, stops media in
     * case the screen closed by timeout or broadcast, and unregisters the receiver from onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        VoipUtil.getInstance().stopMedia();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the call is ringing
    }
}
