/*
 * Builds a pen settings panel from the pop_pen_setting layout: colour radio buttons and a
 * thickness seek bar whose thumb previews the pen as a coloured dot. The constructor inflates the
 * view and stores the colour and a zero-based thickness. initView then checks the matching colour
 * button, positions the seek bar and builds a three-layer thumb. The two listeners share
 * mPenColor, penThickShow, size and array, rebuild the thumb after each change, and report the new
 * colour, or the snapped thickness, through the callback.
 */
package com.os.soft.lztapp.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.os.soft.lztapp.R;

public class PenSettingView {
    private TextView tvPenThick;
    private Context mContext;
    private int mPenColor;
    /**
     * Zero-based thickness index, one less than the value the caller passed in.
     */
    private int mPenThick;
    /**
     * 层叠颜色背景
     */
    private final Drawable[] array = new Drawable[3];
    private SeekBar penThickSeekBar;
    /**
     * One-based thickness shown in tvPenThick, used as the dot diameter in dp, and reported to the
     * callback.
     */
    private int penThickShow;
    /**
     * Inset of the dot inside the thumb, in pixels. A thicker pen gives a smaller inset, so the
     * dot grows.
     */
    private int size = 1;
    private final SettingViewCallback mCallback;
    public View mSettingView;
    /**
     * 调色板，笔颜色改变Listener
     **/
    public RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only the colour group is handled; any other group is ignored.
            if (group.getId() == R.id.rgPenColor) {
                // An unmatched id leaves mPenColor unchanged, but the thumb is still rebuilt and
                // onColorSelected still fires with that colour.
                if (checkedId == R.id.rbBlack) {
                    mPenColor = mContext.getResources().getColor(R.color.pen_black_new);
                } else if (checkedId == R.id.rbGray) {
                    mPenColor = mContext.getResources().getColor(R.color.pen_gray_new);
                } else if (checkedId == R.id.rbRed) {
                    mPenColor = mContext.getResources().getColor(R.color.pen_red_new);
                } else if (checkedId == R.id.rbBlue) {
                    mPenColor = mContext.getResources().getColor(R.color.pen_blue_new);
                } else if (checkedId == R.id.rbViolet) {
                    mPenColor = mContext.getResources().getColor(R.color.pen_violet_new);
                } else if (checkedId == R.id.rbOrange) {
                    mPenColor = mContext.getResources().getColor(R.color.pen_orange_new);
                } else if (checkedId == R.id.rbGreen) {
                    mPenColor = mContext.getResources().getColor(R.color.pen_green_new);
                }
                // The dot keeps the current thickness and inset, so a colour change does not alter
                // its size.
                PaintDrawable paintDrawable = new PaintDrawable(mPenColor);
                paintDrawable.setCornerRadius(360);
                paintDrawable.setIntrinsicWidth(dip2px(mContext, penThickShow));
                paintDrawable.setIntrinsicHeight(dip2px(mContext, penThickShow));
                array[2] = paintDrawable;
                LayerDrawable lay = new LayerDrawable(array);
                lay.setLayerInset(0, 0, 0, 0, 0);
                // The white disc sits 1px inside the ring, and the dot sits size pixels inside the
                // thumb bounds.
                lay.setLayerInset(1, 1, 1, 1, 1);
                lay.setLayerInset(2, size, size, size, size);
                penThickSeekBar.setThumb(lay);
                mCallback.onColorSelected(mPenColor);

            }
        }
    };

    /**
     * mSettingView has to be inflated before initView, because initView looks up all of its
     * controls in it.
     */
    public PenSettingView(Context paramContext, int mPenColor, int mPenThick,
                          SettingViewCallback callback) {
        this.mSettingView = LayoutInflater.from(paramContext).inflate(R.layout.pop_pen_setting, null);
        this.mContext = paramContext;
        this.mPenColor = mPenColor;
        // -1 转为从0开始的索引
        this.mPenThick = mPenThick - 1;
        this.mCallback = callback;
        initView();
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel; for example, 11dp at density 2.75
     * gives 30.25 + 0.5, which truncates to 30.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initView() {
        RadioGroup radioGroup = mSettingView.findViewById(R.id.rgPenColor);
        RadioButton rbBlack = mSettingView.findViewById(R.id.rbBlack);
        RadioButton rbGray = mSettingView.findViewById(R.id.rbGray);
        RadioButton rbRed = mSettingView.findViewById(R.id.rbRed);
        RadioButton rbBlue = mSettingView.findViewById(R.id.rbBlue);
        RadioButton rbViolet = mSettingView.findViewById(R.id.rbViolet);
        RadioButton rbGreen = mSettingView.findViewById(R.id.rbGreen);
        RadioButton rbOrange = mSettingView.findViewById(R.id.rbOrange);
        penThickSeekBar = mSettingView.findViewById(R.id.seekbar_pen_thick);
        tvPenThick = mSettingView.findViewById(R.id.tv_pen_thick);
        // The colour is matched against each palette colour in turn; if none matches, no button is
        // checked.
        if (mPenColor == mContext.getResources().getColor(R.color.pen_black_new)) {
            rbBlack.setChecked(true);
        } else if (mPenColor == mContext.getResources().getColor(R.color.pen_red_new)) {
            rbRed.setChecked(true);
        } else if (mPenColor == mContext.getResources().getColor(R.color.pen_green_new)) {
            rbGreen.setChecked(true);
        } else if (mPenColor == mContext.getResources().getColor(R.color.pen_gray_new)) {
            rbGray.setChecked(true);
        } else if (mPenColor == mContext.getResources().getColor(R.color.pen_blue_new)) {
            rbBlue.setChecked(true);
        } else if (mPenColor == mContext.getResources().getColor(R.color.pen_orange_new)) {
            rbOrange.setChecked(true);
        } else if (mPenColor == mContext.getResources().getColor(R.color.pen_violet_new)) {
            rbViolet.setChecked(true);
        }

        // Each thickness step covers 14 progress units, so thickness 3 (index 2) gives progress
        // 28. Its inset is 10 - 2 = 8dp, the same value that 11 - penThickShow gives in
        // onProgressChanged; index 0 uses 11dp.
        tvPenThick.setText(mPenThick + 1 + "");
        penThickShow = mPenThick + 1;
        if (mPenThick == 0) {
            this.penThickSeekBar.setProgress(0);
            size = dip2px(mContext, 11);
        } else {
            this.penThickSeekBar.setProgress(mPenThick * 14);
            size = dip2px(mContext, 10 - mPenThick);
        }
        // Outer ring: a 25dp circle drawn as a 3px stroke, so only its edge shows.
        PaintDrawable paintDrawable = new PaintDrawable(mContext.getResources().getColor(R.color.gray_white_bg));
        Paint paint = paintDrawable.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paintDrawable.setCornerRadius(360);
        paintDrawable.setIntrinsicWidth(dip2px(mContext, 25));
        paintDrawable.setIntrinsicHeight(dip2px(mContext, 25));
        array[0] = paintDrawable;

        PaintDrawable paintDrawable2 = new PaintDrawable(mContext.getResources().getColor(R.color.white));
        paintDrawable2.setCornerRadius(360);
        paintDrawable2.setIntrinsicWidth(dip2px(mContext, 20));
        paintDrawable2.setIntrinsicHeight(dip2px(mContext, 20));
        array[1] = paintDrawable2;

        PaintDrawable paintDrawable3 = new PaintDrawable(mPenColor);
        paintDrawable3.setCornerRadius(360);
        paintDrawable3.setIntrinsicWidth(dip2px(mContext, penThickShow));
        paintDrawable3.setIntrinsicHeight(dip2px(mContext, penThickShow));
        array[2] = paintDrawable3;

        LayerDrawable layerDrawable = new LayerDrawable(array);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 1, 1, 1, 1);
        layerDrawable.setLayerInset(2, size, size, size, size);

        penThickSeekBar.setThumb(layerDrawable);
        penThickSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The listeners are attached last, so the setChecked and setProgress calls above neither
        // fire them nor reach the callback.
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Seekbar变化Listener
     **/
    public SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekbar, int paramAnonymousInt,
                                      boolean paramAnonymousBoolean) {
            // Integer division maps progress to a step: 0 to 13 gives 1, 14 to 27 gives 2, and 30
            // gives 3.
            penThickShow = paramAnonymousInt / 14 + 1;
            String penThickStr = penThickShow + "";
            tvPenThick.setText(penThickStr);
            // Thickness 1 uses an 11dp inset instead of the 10dp the general formula would give,
            // matching the index-0 case in initView.
            if (penThickShow == 1) {
                size = dip2px(mContext, 11);
            } else {
                size = dip2px(mContext, 11 - penThickShow);
            }
            PaintDrawable paintDrawable = new PaintDrawable(mPenColor);
            paintDrawable.setCornerRadius(360);
            paintDrawable.setIntrinsicWidth(dip2px(mContext, penThickShow));
            paintDrawable.setIntrinsicHeight(dip2px(mContext, penThickShow));
            array[2] = paintDrawable;
            LayerDrawable lay = new LayerDrawable(array);
            lay.setLayerInset(0, 0, 0, 0, 0);
            lay.setLayerInset(1, 1, 1, 1, 1);
            lay.setLayerInset(2, size, size, size, size);

            // Only the thumb preview updates while dragging; the thickness is reported when the
            // drag ends.
            seekbar.setThumb(lay);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekbar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekbar) {
            // Snaps the bar to the start of its step, so progress 20 becomes thickness 2 and
            // progress 14, and then reports that thickness.
            seekbar.setProgress((penThickShow - 1) * 14);
            mCallback.onPenThickChoosed(penThickShow);
        }
    };

    /**
     * Receives the chosen colour and the one-based thickness from the two listeners above.
     */
    public interface SettingViewCallback {
        void onColorSelected(int paramInt);

        void onPenThickChoosed(int paramInt);

        void onSwitchButtonChanged(boolean paramBoolean);
    }
}
