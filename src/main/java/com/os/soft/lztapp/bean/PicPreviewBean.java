/*
 * Describes one image for the XUI preview widget: the full image url and the screen rect of its
 * thumbnail, which the widget reads through getUrl and getBounds. It is Parcelable, so instances
 * can be placed in an Intent or Bundle. The Parcel constructor reads fields back in the order
 * writeToParcel writes them.
 */
package com.os.soft.lztapp.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

public class PicPreviewBean implements IPreviewInfo {
    //缩略图
    private Rect thumbRect;
    //实际图片
    private String url;


    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public,
     * static and named exactly this.
     */
    public static final Parcelable.Creator<PicPreviewBean> CREATOR = new Parcelable.Creator<PicPreviewBean>() {
        @Override
        public PicPreviewBean createFromParcel(Parcel source) {
            return new PicPreviewBean(source);
        }

        @Override
        public PicPreviewBean[] newArray(int size) {
            return new PicPreviewBean[size];
        }
    };

    /**
     * Reads url and then thumbRect, the same order writeToParcel uses; changing the order on only
     * one side makes the reads mismatch.
     */
    public PicPreviewBean(Parcel source) {
        this.url = source.readString();
        this.thumbRect = source.readParcelable(Rect.class.getClassLoader());
    }

    public PicPreviewBean() {
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    @Nullable
    public String getVideoUrl() {
        // Always null, so each entry describes a still picture only.
        return null;
    }

    @Override
    public Rect getBounds() {
        return thumbRect;
    }

    public void setThumbRect(Rect bounds) {
        this.thumbRect = bounds;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeParcelable(this.thumbRect, flags);
    }
}
