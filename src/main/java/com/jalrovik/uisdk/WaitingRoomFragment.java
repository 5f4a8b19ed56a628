/*
 * Shows the waiting or preview screen before a call starts, with microphone and camera toggles, a
 * hang-up button and a reason line. Views come from a data-binding inflate, and the starting icon
 * states and the reason text come from the fragment arguments. Each toggle flips a flag stored in
 * the host activity's intent and updates its icon. The host must be an XyCallActivity, since both
 * attach callbacks cast it.
 */
package com.jalrovik.uisdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.valvirex.sdk.otf.NemoSDK;

import app.binding.CallWaitingBinding;

/**
 * 等候室/预览界面
 *
 */
public class WaitingRoomFragment extends Fragment {
    public CallWaitingBinding binding;
    public XyCallActivity activity;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This throws ClassCastException if the host is not an XyCallActivity. This overload may
        // run alongside onAttach(Context), which assigns the same field.
        this.activity = (XyCallActivity) activity;
    }

    /**
     * 设置麦克风状态图标
     */
    public static void toggleMic(WaitingRoomFragment instance, boolean isMute) {
        // This only changes the icon, because the click handler keeps the mute flag itself in the
        // intent.
        instance.setMicMuteIcon(isMute);
    }

    /**
     * 设置摄像头状态图标
     */
    public static void toggleVideo(WaitingRoomFragment instance, boolean isMute) {
        instance.setVideoMuteIcon(isMute);
    }

    /**
     * 挂断
     */
    public static void onHangupClicked(View v) {
        // Ends the call through the SDK singleton. The view argument is ignored, which lets this
        // serve as a click listener by method reference.
        NemoSDK.getInstance().hangup();
    }

    public final void setMicMuteIcon(boolean isMute) {
        // binding is set in onCreateView, so calling this before the view exists fails.
        binding.ibWaitingRoomMic.setImageResource(
                isMute ? R.drawable.ic_preview_audio_mute : R.drawable.ic_preview_audio);
    }

    public final void setVideoMuteIcon(boolean isMute) {
        binding.ibWaitingRoomVideo.setImageResource(
                isMute ? R.drawable.ic_preview_video_mute : R.drawable.ic_preview_video);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (XyCallActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_waiting_room, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The intent is captured once, and every click reads and rewrites its extras, so the state
        // carries over between clicks while the activity keeps this intent.
        final Intent intent = activity.getIntent();
        binding.dropCall.setOnClickListener(WaitingRoomFragment::onHangupClicked);
        binding.ibWaitingRoomMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the default is true, the first click with no extra yields false
                // (unmuted), and after that each click inverts the stored value. This reads the
                // muteMic extra, while the starting icon comes from the muteAudio argument.
                boolean newState = !intent.getBooleanExtra("muteMic", true);
                intent.putExtra("muteMic", newState);
                toggleMic(WaitingRoomFragment.this, newState);
            }
        });

        binding.ibWaitingRoomVideo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                boolean newState = !intent.getBooleanExtra("muteVideo", true);
                intent.putExtra("muteVideo", newState);
                toggleVideo(WaitingRoomFragment.this, newState);
            }
        });


        // getArguments must be non-null here, and a missing boolean defaults to false, which shows
        // the unmuted icon.
        Bundle bundle = this.getArguments();
        String reason = bundle.getString("reason");
        boolean muteAudio = bundle.getBoolean("muteAudio");
        boolean muteVideo = bundle.getBoolean("muteVideo");
        setMicMuteIcon(muteAudio);
        setVideoMuteIcon(muteVideo);
        String STR_WAITING_ROOM_REASON_UN_START = "MEETING_ROOM_UN_START";
        // Calling equals on the constant lets a null reason fall through to the generic waiting
        // text, as does any value other than MEETING_ROOM_UN_START.
        if (STR_WAITING_ROOM_REASON_UN_START.equals(reason)) {
            binding.tvWaitingReason.setText(R.string.str_waiting_room_reason_un_start);
        } else {
            binding.tvWaitingReason.setText(R.string.str_waiting_room_reason_wait);
        }
    }
}
