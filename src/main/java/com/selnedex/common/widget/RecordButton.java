/*
 * The hold-to-talk button of the chat: pressing starts recording a voice message through the
 * phone's or terminal's audio strategy, releasing stops it and hands the file and its length to
 * the OnFinishedRecordListener; sliding off the button before releasing drops the recording.
 */
package com.selnedex.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.selnedex.common.constants.XMsgConstants;
import com.selnedex.common.device.Factory;
import com.selnedex.common.device.interfaces.IAudioStrategy;
import com.selnedex.common.utils.LoggerUtils;

import java.io.File;
import java.io.IOException;

public class RecordButton extends AppCompatButton {
    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    private IAudioStrategy audio;
    private OnFinishedRecordListener listener;
    private String file;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
        if (audio != null) {
            audio.setOnFinishedRecordListener(listener);
        }
    }

    private IAudioStrategy audio() {
        if (audio == null) {
            audio = Factory.getAudioImpl();
            if (listener != null) {
                audio.setOnFinishedRecordListener(listener);
            }
        }
        return audio;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                String dir = XMsgConstants.APP_SAVE_PATH + File.separator + "Audio";
                new File(dir).mkdirs();
                file = dir + File.separator + "voice_" + System.currentTimeMillis() + ".amr";
                try {
                    audio().startAudio(file);
                } catch (IOException e) {
                    LoggerUtils.INSTANCE.e("RecordButton", "cannot record: " + e.getMessage());
                    file = null;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (file != null) {
                    boolean inside = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
                    audio().stopAudio(file, inside);
                    file = null;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (file != null) {
                    audio().stopAudio(file, false);
                    file = null;
                }
                return true;
            default:
                return true;
        }
    }
}
