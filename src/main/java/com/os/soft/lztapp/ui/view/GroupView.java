/*
 * Fills a flow layout with one rounded image per URL. Each image is loaded through the image
 * loader with one shared option set: full disk caching, a person placeholder, and a square target
 * size of width_ pixels. Calling setImgList again replaces every earlier image.
 */
package com.os.soft.lztapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.internal.FlowLayout;
import com.os.soft.lztapp.R;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import imageloader.ImageOptions;

import java.util.List;

import imageloader.ImageLoader;

public class GroupView extends FlowLayout {

    public GroupView(Context context) {
        super(context);
    }

    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImgList(List<String> imgList, int width_) {
        ImageOptions options = ImageOptions.of(DiskCacheStrategyEnum.ALL).placeholder(ResUtils.getDrawable(R.drawable.person)).size(width_, width_);
        int padding = DensityUtils.dp2px(getContext(), 5.0F);
        // Clears the old images without requesting layout; the addView calls that follow request
        // it.
        removeAllViewsInLayout();

        for (String url : imgList) {
            RadiusImageView img = new RadiusImageView(getContext());
            // The corner radius is a quarter of width_ in integer division, so 80 gives 20.
            img.setCornerRadius((width_ / 4));
            // Adds 5 dp of padding inside each image's own bounds.
            img.setPadding(padding, padding, padding, padding);
            addView(img);
            ImageLoader.getInstance().loadImage(img, url, options);
        }
        this.postInvalidate();
    }
}
