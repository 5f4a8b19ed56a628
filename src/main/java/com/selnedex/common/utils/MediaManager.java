/*
 * Plays one audio clip at a time through a single shared MediaPlayer and keeps one view in step
 * with it: either a chat bubble's animated ImageView or a PlayView. Both entry points toggle.
 * Tapping the playing view stops it, tapping it again replays, and tapping a different view stops
 * the old one before starting the new one. playSound reuses the player after a reset, and every
 * completion listener resets both the view and the player. isPlaying follows the view state, not
 * the player. release frees the player until the next playSound creates a new one.
 */
package com.selnedex.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;

import com.selnedex.common.R;
import com.selnedex.common.widget.PlayView;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MediaManager {
    /**
     * Created lazily by playSound and reused for every clip until release sets it to null.
     */
    private MediaPlayer mPlayer;
    /**
     * Set by the start helpers and cleared by the stop helpers and by reset. Both view kinds share
     * it.
     */
    private boolean isPlaying = false;
    @SuppressLint("StaticFieldLeak")
    private static MediaManager mediaManager;
    private AnimationDrawable animationDrawable;
    /**
     * The view currently tied to the player. It is never cleared, so a later tap on the same view
     * is handled as a toggle.
     */
    private ImageView imageView;
    /**
     * Same rule as imageView: once bound it stays bound, and a later tap on it toggles playback.
     */
    private PlayView playView;

    public static synchronized MediaManager getManager() {
        if (mediaManager == null) {
            mediaManager = new MediaManager();
        }
        return mediaManager;
    }

    //初始化外放
    private void initSpeaker(Context context) {
        // Bluetooth wins over a wired headset, which is given the receiver route. With neither,
        // the speaker is used.
        boolean isBlueSet = AudioUtils.isBluetoothA2dpOn(context);
        boolean isHeadset = AudioUtils.isWiredHeadsetOn(context);
        if (isBlueSet) {
            AudioUtils.changeToHeadset(context);
        } else if (isHeadset) {
            AudioUtils.changeToReceiver(context);
        } else {
            AudioUtils.changeToSpeaker(context);
        }
    }

    private void onChatViewStart(boolean isLeft) {
        if (imageView == null) {
            return;
        }
        isPlaying = true;
        // Requires the view's background to be an AnimationDrawable, because the cast fails
        // otherwise.
        animationDrawable = ((AnimationDrawable)imageView.getBackground());
        animationDrawable.start();
    }

    private void onChatViewStop(boolean isLeft) {
        if (imageView == null) {
            return;
        }
        isPlaying = false;
        // If no animation has been captured yet, the background is set from a resource: isLeft
        // true picks the right list and false the left list. Otherwise the captured animation is
        // set back to its first frame, stopped and reapplied.
        if (animationDrawable == null) {
            if (isLeft) {
                imageView.setBackgroundResource(R.drawable.audio_animation_right_list);
            } else {
                imageView.setBackgroundResource(R.drawable.audio_animation_left_list);
            }
        } else {
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
            imageView.setBackground(animationDrawable);
        }
    }

    private void onPlayViewStart() {
        if (playView == null) {
            return;
        }
        isPlaying = true;
        playView.setStatus(PlayView.PLAY_STATUS);
    }

    private void onPlayViewStop() {
        if (playView == null) {
            return;
        }
        isPlaying = false;
        playView.setStatus(PlayView.STOP_STATUS);
    }

    public void broadcastPlayAudio(Context context, PlayView playView,String path) {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            onChatViewStop(false);
        }
        if (this.playView == null) {
            this.playView = playView;
            onPlayViewStart();
            playSound(context, path, mp -> {
                onPlayViewStop();
                reset();
            });
        } else if (this.playView == playView) {
            // isPlaying decides the toggle. It is false again after a clip completes, so the next
            // tap plays path from the start.
            if (isPlaying) {
                reset();
                onPlayViewStop();
            } else {
                onPlayViewStart();
                playSound(context, path, mp -> {
                    onPlayViewStop();
                    reset();
                });
            }
        } else {
            // reset runs before onPlayViewStop while the field still points at the old view, so
            // the old view shows its stopped status before the new one is bound.
            reset();
            onPlayViewStop();
            this.playView = playView;
            onPlayViewStart();
            playSound(context, path, mp -> {
                onPlayViewStop();
                reset();
            });
        }
    }


    /**
     * isMyself is passed to onChatViewStop as isLeft to pick the background resource. initSpeaker
     * chooses the output route before every play.
     */
    public void chatPlayAudio(Context context, ImageView imageView, boolean isMyself, String path) {
        if (this.imageView == null) {
            this.imageView = imageView;
            onChatViewStart(isMyself);
            initSpeaker(context);
            playSound(context, path, mp -> {
                onChatViewStop(isMyself);
                reset();
            });
        } else if (this.imageView == imageView) {
            if (isPlaying) {
                reset();
                onChatViewStop(isMyself);
            } else {
                initSpeaker(context);
                onChatViewStart(isMyself);
                playSound(context, path, mp -> {
                    onChatViewStop(isMyself);
                    reset();
                });
            }
        } else {
            reset();
            onChatViewStop(isMyself);
            this.imageView = imageView;
            onChatViewStart(isMyself);
            initSpeaker(context);
            playSound(context, path, mp -> {
                onChatViewStop(isMyself);
                reset();
            });
        }
    }

    /**
     * 创建MediaPlayer，并通过反射为其设置SubtitleController；反射失败时返回普通实例
     */

    public MediaPlayer getMediaPlayer(Context context){

        // Builds a SubtitleController by reflection with a null time provider and listener, gives
        // it a Handler on the current thread, and attaches it with setSubtitleAnchor. Any
        // exception, including new Handler() on a thread without a looper, falls through, and the
        // plain player is returned.
        MediaPlayer mp = new MediaPlayer();
        try{
            Class<?> mediaTimeProviderClass = Class.forName("android.media.MediaTimeProvider");
            Class<?> subtitleControllerClass = Class.forName("android.media.SubtitleController");
            Class<?> anchorClass = Class.forName("android.media.SubtitleController$Anchor");
            Class<?> listenerClass = Class.forName("android.media.SubtitleController$Listener");

            Constructor<?> constructor = subtitleControllerClass.getConstructor(new Class[]{Context.class, mediaTimeProviderClass, listenerClass});

            Object subtitleInstance = constructor.newInstance(context, null, null);

            Field f = subtitleControllerClass.getDeclaredField("mHandler");

            f.setAccessible(true);
            try{
                f.set(subtitleInstance, new Handler());
            }catch (IllegalAccessException e){
                return mp;
            }finally{
                // The finally resets the accessibility flag even on the early return above.
                f.setAccessible(false);
            }

            Method setsubtitleanchor = mp.getClass().getMethod("setSubtitleAnchor", subtitleControllerClass, anchorClass);

            setsubtitleanchor.invoke(mp, subtitleInstance, null);
        }catch (Exception e){
            new StringBuilder().append("getMediaPlayer crash ,exception = ").append(e);
        }
        return mp;

    }

    /**
     * Asks the player directly instead of reading the isPlaying flag that the views use.
     */
    public boolean isStart() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            return true;
        }
        return false;
    }


    public void playSound(Context context, String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        // The first call creates the player and its error listener. Later calls reset it, because
        // MediaPlayer accepts setDataSource only in the idle state.
        if (mPlayer == null) {
            mPlayer = getMediaPlayer(context);
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                // By MediaPlayer's contract, returning false lets the completion listener run too,
                // which stops the view and resets again.
                mPlayer.reset();//出错时，调用reset()使MediaPlayer返回到未初始化状态
                return false;
            });

        } else {
            reset();
        }
        try {
            // prepare() is synchronous, so the file is loaded on the calling thread before start.
            // Any of the listed failures is printed and not rethrown.
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setDataSource(filePath);
            mPlayer.setVolume(90f, 90f);
            mPlayer.setLooping(false);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mPlayer);
            }
        }
    }

    /**
     * After release, the next playSound builds a new player through getMediaPlayer.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void reset() {
        if (mPlayer != null) {
            // reset returns the player to idle without freeing it and does not fire the completion
            // listener, so callers update the view themselves.
            mPlayer.reset();
        }
        isPlaying = false;
    }

    public void stop() {
        // Stops only a clip that is playing. isPlaying and the bound view are left as they are.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
    }
}
