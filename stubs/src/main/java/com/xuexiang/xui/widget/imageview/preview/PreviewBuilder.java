// Stand-in for XUI (com.xuexiang.xui.widget.imageview.preview.PreviewBuilder), written from its callers in this tree.
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen on black, one at a time: a tap goes to the next one (or closes
 * after the last unless singleFling); a "n/m" counter shows with IndicatorType.Number.
 */
public class PreviewBuilder {
    public enum IndicatorType {
        Dot, Number
    }

    private final Context context;
    private final List<IPreviewInfo> imgs = new ArrayList<>();
    private int currentIndex;
    private boolean singleFling;
    private IndicatorType type = IndicatorType.Dot;

    private PreviewBuilder(Context context) {
        this.context = context;
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public static PreviewBuilder from(Context context) {
        return new PreviewBuilder(context);
    }

    public static PreviewBuilder from(Fragment fragment) {
        return new PreviewBuilder(fragment.requireActivity());
    }

    public <T extends IPreviewInfo> PreviewBuilder setImgs(List<T> list) {
        imgs.clear();
        imgs.addAll(list);
        return this;
    }

    public <T extends IPreviewInfo> PreviewBuilder setImg(T info) {
        imgs.clear();
        imgs.add(info);
        return this;
    }

    public PreviewBuilder setCurrentIndex(int index) {
        currentIndex = index;
        return this;
    }

    public PreviewBuilder setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
        return this;
    }

    public PreviewBuilder setProgressColor(int colorRes) {
        return this;
    }

    public PreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    public PreviewBuilder setSingleShowType(boolean singleShowType) {
        return this;
    }

    public void start() {
        if (imgs.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        root.addView(counter, lp);
        int[] index = {Math.max(0, Math.min(currentIndex, imgs.size() - 1))};
        Runnable showCurrent = () -> {
            Glide.with(context.getApplicationContext()).load(imgs.get(index[0]).getUrl()).into(image);
            counter.setText(type == IndicatorType.Number && imgs.size() > 1 ? (index[0] + 1) + "/" + imgs.size() : "");
        };
        root.setOnClickListener(v -> {
            if (singleFling || index[0] + 1 >= imgs.size()) {
                dialog.dismiss();
            } else {
                index[0]++;
                showCurrent.run();
            }
        });
        showCurrent.run();
        dialog.setContentView(root);
        dialog.show();
    }
}
