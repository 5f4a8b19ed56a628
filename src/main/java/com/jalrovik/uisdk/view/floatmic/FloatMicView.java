/*
 * Floating microphone button for a call screen that shows mute and hand-raise state in a portrait
 * or a landscape layout, chosen from the current orientation each time it redraws. Mute and hand
 * state arrive from the activity's MenuBarViewModel, from direct setters and from audio-level
 * callbacks, and are kept in shared flags that every redraw reads. A single Handler runs four
 * delayed runnables: after 500 ms the view is hidden, after 3 s tips are hidden, after 5 s the
 * button fades to its weak style, and after 10 s tips are allowed again. Taps are turned into user
 * actions after the record-audio permission is checked.
 */
package com.jalrovik.uisdk.view.floatmic;

import app.permission.AnimUtils;
import app.permission.DensityUtils;
import app.permission.PermissionHelper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.log.L;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valvirex.sdk.otf.NemoSDK;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;
import com.jalrovik.uisdk.bean.HandUpState;
import com.jalrovik.uisdk.viewmodel.MenuBarViewModel;

import java.util.Locale;

import listener.UserActionListener;

/**
 * 浮动静音view
 */
public class FloatMicView extends RelativeLayout {

    /**
     * 麦克风图标
     */
    public ImageView portImage, landscapeImage;
    /**
     * 竖屏、横屏下的布局
     */
    public RelativeLayout portLayout, landscapeLayout;

    /**
     * 是否静音
     */
    public boolean muted;
    /**
     * 静音时是否还可以显示打开麦克风的提示
     */
    public boolean shouldShowOpenMicTip = true;
    /**
     * 举手状态下是否还可以显示静音主持人的提示
     */
    public boolean shouldShowMuteHostTip = true;
    /**
     * 是否显示
     */
    public boolean micVisible;
    /**
     * Context passed to the constructor; used for string lookups and the landscape slide
     * animations.
     */
    public Context context;
    public TextView portAudioText, landscapeAudioText, muteCenterTip;
    public TextView portTipText, landscapeTipText;
    public FloatAudioView portAudioView;
    public FloatAudioView landscapeAudioView;
    /**
     * Receives tap actions from performAudioAction; it must be set before the first tap, because
     * it is called without a null check.
     */
    public UserActionListener actionListener;
    /**
     * 计时器，主要用来移除view，以及自动取消提示
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    //do nothing,  用来区分消息message
                    break;
            }
        }
    };
    /**
     * One Bundle is created in initViews and reused for every mute-toggle action, so each toggle
     * overwrites the same key.
     */
    public Bundle extras;
    /**
     * 为true时才显示提示，操作后10秒内为false
     */
    public boolean canAutoHide;
    /**
     * Hand state flags, written only by setFloatHandState, setMuteState and resetHandState; handUp
     * wins over handDown when choosing icons.
     */
    public boolean handUp, handDown, endSpeech;
    public MenuBarViewModel menuBarViewModel;
    /**
     * Set only by setActivity; the touch handlers pass it to the permission check, so setActivity
     * must run before the user can tap.
     */
    public FragmentActivity activity;

    public FloatMicView(Context context) {
        super(context);
        // All three constructors inflate the same layout, so the child view fields are filled
        // whichever constructor the inflater uses.
        initViews(context);
    }

    public FloatMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FloatMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 是否显示view
     */
    public boolean isMicShown() {
        return micVisible;
    }

    public void setActionListener(UserActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setActivity(XyCallActivity activity) {
        this.activity = activity;

        // The view model comes from the activity's ViewModelStore, so this view shares one
        // instance with any other code that uses the same store; observers are bound to the
        // activity lifecycle and stop with it.
        ViewModelProvider.AndroidViewModelFactory viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
        menuBarViewModel = new ViewModelProvider(activity.getViewModelStore(), viewModelFactory).get(MenuBarViewModel.class);
        // Each value from the screen-share LiveData is passed on to setMuteState as a mute flag.
        menuBarViewModel.getScreenShareLive().observe(activity, this::onMuteChanged);
        menuBarViewModel.getHandUpStateLive().observe(activity, this::onHandUpStateChanged);
    }

    private void onMuteChanged(Boolean isMute) {
        setMuteState(isMute);
    }

    private void onHandUpStateChanged(HandUpState handUpState) {
        // Unpacks the three flags and passes them on in the same order, so one change redraws the
        // icon and restarts the tip and weak-style timers.
        setFloatHandState(handUpState.isHandup(), handUpState.isHanddown(), handUpState.isEndspeech());
    }

    /**
     * Only clears the flags; it does not redraw, so the icon changes on the next call that runs
     * setFloatAudioState.
     */
    public void resetHandState() {
        handUp = false;
        handDown = false;
        endSpeech = false;
    }

    public void onAudioLevelChanged(int level, boolean isMuted) {
        // The muted flag is stored on every call, even when nothing is drawn, so later redraws
        // choose the muted icons.
        this.muted = isMuted;

        // 静音时音量较大则显示提示，否则按音量刷新图标
        if (isMuted) {
            // Tips appear only for a loud level while muted, and only after canAutoHide has become
            // true again. For example: level 7000, muted, portrait, no hand flags, canAutoHide
            // true gives the open-mic tip once, and hideTipsTask clears it 3 s later.
            if (level > 6500 && canAutoHide) {
                if (isLandscape()) {

                    // While handUp is set, a loud sound shows the host tip; while only handDown or
                    // endSpeech is set, the tip is hidden instead of showing the open-mic tip.
                    if (handUp || handDown || endSpeech) {
                        if (handUp) {
                            showMuteHostTip(landscapeAudioView, landscapeAudioText);
                        } else {
                            landscapeAudioText.setVisibility(GONE);
                        }
                    } else {
                        showOpenMicTip(landscapeAudioView, landscapeAudioText);
                    }
                    // The text of the other orientation is hidden so a tip left from before a
                    // rotation does not stay on screen.
                    portAudioText.setVisibility(GONE);

                } else {
                    if (handUp || handDown || endSpeech) {
                        if (handUp) {
                            showMuteHostTip(portAudioView, portAudioText);
                        } else {
                            portAudioText.setVisibility(GONE);
                        }
                    } else {
                        showOpenMicTip(portAudioView, portAudioText);
                    }
                    landscapeAudioText.setVisibility(GONE);
                }
                // Reposted on every loud callback, so the 3 s countdown restarts while the user
                // keeps speaking.
                postTask(hideTipsTask, 3000);
            }
        } else {
            // While a hand state is shown, the icon is a hand drawable and not the level drawable,
            // so levels are not applied to it; endSpeech alone does not block the update.
            if (!handUp && !handDown) {
                if (isLandscape()) {
                    // The level is passed to the current drawable unchanged; what it changes
                    // depends on that drawable resource.
                    landscapeImage.getDrawable().setLevel(level);
                } else {
                    portImage.getDrawable().setLevel(level);
                }
            }
        }
    }

    /**
     * Every event goes to the draggable FloatAudioView first, so its drag and moved flags are up
     * to date before this handler reads them.
     */
    private boolean onPortTouch(View view, MotionEvent event) {

        portAudioView.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {

            //不是移动事件
            if (!portAudioView.isDragging()) {
                // A tap without a drag toggles the audio. If the permission is missing, the toggle
                // runs only after it has been granted, and the menu bar layout switch is set
                // first.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    performAudioAction();
                } else {
                    PermissionHelper.requestAudioPermission(activity, new PermissionHelper.ResultCallback() {
                        @Override
                        public void onResult(boolean allGranted) {
                            if (allGranted) {
                                menuBarViewModel.setLayoutSwitch(true);
                                performAudioAction();
                            }
                        }
                    });
                }
            }
        }

        // After a drag ends with the button moved, the weak style is delayed 5 s from the drop.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (portAudioView.isMoved()) {
                postTask(refreshAudioTask, 5000);
            }
        }

        // During a drag the button is drawn in its full style, so it does not look weak while it
        // is being moved.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            setFloatAudioState(false);
        }


        // Returning true consumes DOWN as well, which is needed so that MOVE and UP keep arriving
        // at this listener.
        return true;
    }

    /**
     * Same logic as onPortTouch, applied to the landscape views.
     */
    private boolean onLandscapeTouch(View view, MotionEvent event) {

        landscapeAudioView.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {

            //不是移动事件
            if (!landscapeAudioView.isDragging()) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    performAudioAction();
                } else {
                    PermissionHelper.requestAudioPermission(activity, new PermissionHelper.ResultCallback() {
                        @Override
                        public void onResult(boolean allGranted) {
                            if (allGranted) {
                                menuBarViewModel.setLayoutSwitch(true);
                                performAudioAction();
                            }
                        }
                    });
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (landscapeAudioView.isMoved()) {
                postTask(refreshAudioTask, 5000);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            setFloatAudioState(false);
        }

        return true;
    }

    /**
     * 隐藏提示
     */
    private void hideTips() {
        // Clears both side tips and the centre tip, because the tip may have been placed in any of
        // them.
        portAudioText.setVisibility(GONE);
        landscapeAudioText.setVisibility(GONE);
        muteCenterTip.setVisibility(GONE);
    }

    /**
     * true时使用弱化样式
     */
    private void setFloatAudioState(boolean hide) {
        if (isLandscape()) {
            landscapeLayout.setVisibility(VISIBLE);
            portLayout.setVisibility(GONE);
            if (handUp) {
                landscapeImage.setImageDrawable(hide ? getResources().getDrawable(R.drawable.icon_handup_weak) : getResources().getDrawable(R.drawable.icon_handup));
                landscapeTipText.setTextColor(getResources().getColor(hide? R.color.color_weak_hand: android.R.color.white));
                landscapeTipText.setText(context.getString(R.string.button_text_handup));
            } else if (handDown) {
                landscapeImage.setImageDrawable(hide ? getResources().getDrawable(R.drawable.icon_handdown_weak) : getResources().getDrawable(R.drawable.icon_handdown));
                landscapeTipText.setTextColor(getResources().getColor(hide? R.color.color_weak_hand: android.R.color.white));
                landscapeTipText.setText(context.getString(R.string.button_text_handdown));
            } else {
                // With no hand state the tip label is cleared, so text from an earlier hand state
                // does not stay.
                landscapeTipText.setText("");
                if (hide) {
                    landscapeImage.setImageDrawable(muted ? getResources().getDrawable(R.drawable.icon_float_mic_mute_weak) : getResources().getDrawable(R.drawable.audio_float_weak_style));
                } else {
                    landscapeImage.setImageDrawable(muted ? getResources().getDrawable(R.drawable.icon_float_audio_mute) : getResources().getDrawable(R.drawable.audio_float_style));
                }
            }
        } else {
            landscapeLayout.setVisibility(GONE);
            portLayout.setVisibility(VISIBLE);
            if (handUp) {
                portImage.setImageDrawable(hide ? getResources().getDrawable(R.drawable.icon_handup_weak) : getResources().getDrawable(R.drawable.icon_handup));
                portTipText.setTextColor(getResources().getColor(hide? R.color.color_weak_hand: android.R.color.white));
                portTipText.setText(context.getString(R.string.button_text_handup));
            } else if (handDown) {
                portImage.setImageDrawable(hide ? getResources().getDrawable(R.drawable.icon_handdown_weak) : getResources().getDrawable(R.drawable.icon_handdown));
                portTipText.setTextColor(getResources().getColor(hide? R.color.color_weak_hand: android.R.color.white));
                portTipText.setText(context.getString(R.string.button_text_handdown));
            } else {
                portTipText.setText("");
                if (hide) {
                    portImage.setImageDrawable(muted ? getResources().getDrawable(R.drawable.icon_float_mic_mute_weak) : getResources().getDrawable(R.drawable.audio_float_weak_style));
                } else {
                    portImage.setImageDrawable(muted ? getResources().getDrawable(R.drawable.icon_float_audio_mute) : getResources().getDrawable(R.drawable.audio_float_style));
                }
            }
        }

        // After each redraw with handUp while the button is visible, the host tip is shown if
        // allowed, and tips are always scheduled to clear in 3 s.
        if (handUp && micVisible) {
            if (isLandscape()) {
                portAudioText.setVisibility(GONE);
                if (canAutoHide) {
                    showMuteHostTip(landscapeAudioView, landscapeAudioText);
                }
            } else {
                landscapeAudioText.setVisibility(GONE);
                if (canAutoHide) {
                    showMuteHostTip(portAudioView, portAudioText);
                }
            }
            postTask(hideTipsTask, 3000);
        }
    }

    /**
     * 隐藏View
     */
    private void hideView() {
        // The view may have been shown again before this ran. In that case it is kept visible.
        if (micVisible) {
            return;
        }
        clearAnimation();
        setVisibility(GONE);
    }

    /**
     * 切换为弱化样式
     */
    private void refreshAudioState() {
        // Runs from refreshAudioTask 5 s after the last full-style redraw was scheduled.
        setFloatAudioState(true);
    }

    /**
     * 允许显示提示
     */
    private void allowHide() {
        // Runs from allowHideTask 10 s after the last scheduleAllowHide call unless that task was
        // reposted; only then can onAudioLevelChanged and setFloatAudioState show tips.
        canAutoHide = true;
    }

    /**
     * @param isHanup    是否举手/上麦
     * @param isHanddown 是否等待下麦
     * @param endSpeech  是否下麦
     */
    public void setFloatHandState(boolean isHanup, boolean isHanddown, boolean endSpeech) {
        L.i("FloatMicView", "setFloatHandState isHandup: " + isHanup + ",handdown: " + isHanddown + ",endspeech: " + endSpeech);
        // The three flags are replaced together. shouldShowMuteHostTip is reset to handUp, so each
        // new raised-hand state allows one host tip.
        this.handUp = isHanup;
        this.handDown = isHanddown;
        this.endSpeech = endSpeech;
        shouldShowMuteHostTip = handUp;
        scheduleAllowHide();
        // Tips are blocked first, then the full style is drawn, then the weak style is scheduled 5
        // s later. A second call after 4 s pushes the weak style back to 9 s.
        setFloatAudioState(false);
        postTask(refreshAudioTask, 5000);
    }

    public void setFloatMicVisible(boolean visible, boolean mute) {

        // muted is updated even when the visibility does not change, so a later redraw shows the
        // right icon.
        this.muted = mute;
        // Repeated calls with the same visibility return here and do not restart the animations or
        // timers.
        if (micVisible == visible) {
            return;
        }

        this.micVisible = visible;

        // Clears any running show or hide animation before a new one is set, so a fast
        // show-hide-show does not stack animations.
        clearAnimation();
        if (visible) {
            setVisibility(VISIBLE);
            setFloatAudioState(false);
            // A button the user has dragged fades in where it sits; one that has not been moved
            // slides in from the right in landscape or up from below in portrait.
            if (isLandscape()) {
                if (landscapeAudioView.isMoved()) {
                    setAnimation(AnimUtils.createFadeInAnimation());
                } else {
                    setAnimation(AnimationUtils.makeInAnimation(context, false));
                }
            } else {
                if (portAudioView.isMoved()) {
                    setAnimation(AnimUtils.createFadeInAnimation());
                } else {
                    setAnimation(AnimUtils.createSlideUpAnimation());
                }
            }

            //只有静音的时候才允许隐藏
            if (mute) {
                scheduleAllowHide();
            }

            postTask(refreshAudioTask, 5000);

        } else {
            // Blocks tips at once, so no tip appears while the button animates out.
            canAutoHide = false;

            if (isLandscape()) {
                if (landscapeAudioView.isMoved()) {

                    setAnimation(AnimUtils.createFadeOutAnimation());
                } else {
                    Animation animation = AnimationUtils.makeOutAnimation(context, true);
                    // The 500 ms duration matches the hideViewTask delay below, so the view is set
                    // to GONE when the slide ends.
                    animation.setDuration(500);
                    setAnimation(animation);
                }
                postTask(hideViewTask, 500);

            } else {
                if (portAudioView.isMoved()) {
                    setAnimation(AnimUtils.createFadeOutAnimation());
                    postTask(hideViewTask, 500);
                } else {
                    Animation animation = AnimUtils.createSlideDownAnimation();
                    setAnimation(animation);
                    // The portrait slide-down hides the view from its end callback and not from a
                    // timer; the check for micVisible keeps a view that was shown again during the
                    // slide.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (micVisible == false) {
                                clearAnimation();
                                setVisibility(GONE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }


        }

    }

    /**
     * 10秒后才允许隐藏
     */
    public final void scheduleAllowHide() {
        // Each call restarts the full 10 s, so frequent actions keep tips blocked until 10 s after
        // the last one.
        this.canAutoHide = false;
        postTask(allowHideTask, 10000);
    }

    /**
     * The layout is changed only when the default locale's language is exactly en, and only for
     * the orientation active at the time of the call.
     */
    public final void adjustEnglishMargin() {
        String languageCode = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(languageCode) && languageCode.equals("en")) {
            if (isLandscape()) {
                // The cast requires the tip text's parent to be a LinearLayout; otherwise this
                // line throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) landscapeTipText.getLayoutParams();
                params.leftMargin = DensityUtils.dpToPx(0);
                landscapeTipText.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) portTipText.getLayoutParams();
                params.leftMargin = DensityUtils.dpToPx(0);
                portTipText.setLayoutParams(params);
            }
        }

    }

    public final void performAudioAction() {
        // During any hand state a tap sends action 33 with no extras; otherwise it sends action
        // 232 with the requested mic state.
        if (handUp || handDown || endSpeech) {
            actionListener.onUserAction(33, null);
        } else {
            // The value is the inverse of the SDK's current mute state: if the mic is muted now it
            // is true, and if it is unmuted it is false.
            extras.putBoolean("key_audio_state", !NemoSDK.getInstance().isMicMuted());
            actionListener.onUserAction(232, extras);
        }
        // A tap restarts the 10 s tip block, so the user is not prompted just after acting.
        scheduleAllowHide();
    }

    /**
     * Each task is a fixed Runnable instance so postTask can find and remove its pending copy by
     * identity.
     */
    public Runnable hideTipsTask = this::hideTips;
    public Runnable hideViewTask = this::hideView;
    public Runnable refreshAudioTask = this::refreshAudioState;
    public Runnable allowHideTask = this::allowHide;

    /**
     * 先移除相同的任务，再延时执行
     */
    public final void postTask(Runnable runnable, int delay) {
        // Removing before posting keeps at most one pending copy of each task, so a repost
        // restarts its delay and does not add to it.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }

    /**
     * 显示静音主持人提示
     */
    public final void showMuteHostTip(FloatAudioView audioView, TextView audioText) {
        // The flag makes the tip show once. It is set to true again only by setFloatHandState with
        // handUp.
        if (shouldShowMuteHostTip) {
            shouldShowMuteHostTip = false;
            // A dragged button may be anywhere on screen, so its tip is shown in the fixed centre
            // text instead of next to the button.
            if (audioView.isMoved()) {
                muteCenterTip.setVisibility(VISIBLE);
                muteCenterTip.setText(context.getString(R.string.str_mute_host_handup));
            } else {
                audioText.setVisibility(VISIBLE);
                audioText.setText(context.getString(R.string.str_mute_host_handup));
            }
        }
    }

    /**
     * 显示开启麦克风提示
     */
    public final void showOpenMicTip(FloatAudioView audioView, TextView audioText) {
        // The flag makes the tip show once per mute. It is set to true again only by setMuteState
        // with mute true.
        if (shouldShowOpenMicTip) {
            shouldShowOpenMicTip = false;
            if (audioView.isMoved()) {
                muteCenterTip.setVisibility(VISIBLE);
                muteCenterTip.setText(context.getString(R.string.str_open_mic_speak));
            } else {
                audioText.setText(context.getString(R.string.str_open_mic_speak));
                audioText.setVisibility(VISIBLE);
            }
        }
    }

    public final void initViews(Context context) {
        this.context = context;
        extras = new Bundle();
        // The layout is inflated with this view as parent, so all later findViewById calls look
        // among its children.
        inflate(context, R.layout.layout_float_mic_state, this);
        portLayout = findViewById(R.id.layout_audio_float_port);
        portImage = findViewById(R.id.image_float_audio);
        portAudioText = findViewById(R.id.tv_audio);
        portAudioView = findViewById(R.id.audio_layout_port);

        landscapeLayout = findViewById(R.id.layout_audio_float_landscape);
        landscapeImage = findViewById(R.id.image_float_audio_landscape);
        landscapeAudioText = findViewById(R.id.tv_audio_landscape);
        landscapeAudioView = findViewById(R.id.audio_layout_landscape);

        muteCenterTip = findViewById(R.id.tv_mute_center_tip);
        portTipText = findViewById(R.id.tv_tip_port);
        landscapeTipText = findViewById(R.id.tv_tip_landscape);

        // Must run after the tip texts have been found, because it changes their layout params.
        adjustEnglishMargin();

        // Touch listeners are attached last, after every field they use has been assigned.
        portAudioView.setOnTouchListener(this::onPortTouch);
        landscapeAudioView.setOnTouchListener(this::onLandscapeTouch);
    }

    public final boolean isLandscape() {
        // Read from the live configuration on every call, so after a rotation the next redraw
        // switches layouts without any extra signal.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 外部设置mute状态
     */
    public void setMuteState(boolean mute) {
        L.i("FloatMicView", "setMuteState, mute : " + mute);
        //如果处于hand up或者hand down，禁麦不应该刷新界面
        if (handUp || handDown) {
            return;
        }
        // Setting a new mute state also clears every hand flag, endSpeech included, and allows one
        // open-mic tip only when muting.
        this.muted = mute;
        this.handUp = false;
        this.handDown = false;
        this.endSpeech = false;
        this.shouldShowOpenMicTip = mute;
        scheduleAllowHide();
        // Only the current orientation's icon is set here, in its full style; the weak style
        // follows 5 s later through refreshAudioTask.
        if (isLandscape()) {
            landscapeImage.setImageDrawable(mute ? getResources().getDrawable(R.drawable.icon_float_audio_mute) : getResources().getDrawable(R.drawable.audio_float_style));
            landscapeTipText.setText("");
        } else {
            portImage.setImageDrawable(mute ? getResources().getDrawable(R.drawable.icon_float_audio_mute) : getResources().getDrawable(R.drawable.audio_float_style));
            portTipText.setText("");
        }
        postTask(refreshAudioTask, 5000);
    }

    public void resetFloatView() {
        clearAnimation();
        setFloatAudioState(false);
        postTask(refreshAudioTask, 5000);
        // Clearing both moved flags brings back the slide animations and the side tips next to the
        // button in place of the centre tip.
        portAudioView.setMove(false);
        landscapeAudioView.setMove(false);
    }

}
