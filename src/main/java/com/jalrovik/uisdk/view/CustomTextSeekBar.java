/*
 * Wraps a SeekBar with a text label that shows the current value and is moved to sit above the
 * thumb. Each progress change goes first to the optional ProgressListener, then updates the
 * label's text and X position; the label becomes visible only on user drags and turns invisible
 * when tracking stops.
 */
package com.jalrovik.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrovik.uisdk.R;

public class CustomTextSeekBar extends LinearLayout {
    public TextView seekText;
    public float trackWidth;
    /**
     * Holds the label's width, not the thumb's; both widths are recomputed on every progress
     * change.
     */
    public float thumbWidth;
    public Context context;
    public SeekBar seekBar;
    public ProgressListener progressListener;
    /**
     * Only one listener is held; a later call replaces it and null stops the callbacks.
     */
    public void setCallback(ProgressListener progressListener){
        this.progressListener = progressListener;
    }
    public CustomTextSeekBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * A programmatic change reaches onProgressChanged with fromUser false, so the label text and
     * position update but its visibility does not.
     */
    public void setProgress(int progress){
        seekBar.setProgress(progress);
    }

    public CustomTextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CustomTextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        inflate(context, R.layout.layout_custom_seekbarview, this);
        seekText = findViewById(R.id.seek_text);
        seekBar = findViewById(R.id.seekBar);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if(progressListener!=null){
                    progressListener.onProgress(progress);
                }

                if(fromUser){
                    seekText.setVisibility(VISIBLE);
                }
                seekText.setText(String.valueOf(progress));
                // Example: a 540px seekbar with 20px padding each side gives a 500px track; max
                // 100 gives 5px per step; a 40px label gives leftEdge 20-20=0, so progress 30 puts
                // the label at x=150.
                trackWidth = seekBar.getWidth()-seekBar.getPaddingStart()-seekBar.getPaddingEnd();
                thumbWidth = seekText.getWidth();
                float maxValue = Math.abs(bar.getMax());
                // 求出每移动一个值，应该移动多少像素
                float pixelsPerStep = trackWidth/maxValue;
                // 刻度的左边缘经水准化后,距离seekbar最左端的距离
                float leftEdge = seekBar.getPaddingStart() -thumbWidth/2;
                // 求出最终偏移的X
                float offSetX = leftEdge+pixelsPerStep*progress;
                seekText.setX(offSetX);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Hides the label after a drag without clearing its text or position.
                seekText.setVisibility(INVISIBLE);
            }
        });
    }

    public interface ProgressListener{
        void onProgress(int progress);
    }
}
