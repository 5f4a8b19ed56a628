/*
 * Describes one image by width, height, path, rotation and MIME type, with final fields set once
 * in the constructor. It travels between the chooser, the viewer and XyCallActivity in intent
 * extras. It is parceled by writing the whole object as a serializable value that CREATOR casts
 * back.
 */
package com.jalrovik.uisdk.share.imageselector;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrovik.uisdk.annotation.Resource;

public class ImageParams implements Resource, Parcelable {
    /**
     * w 图片的宽.
     */
    public final int w;

    /**
     * h 图片的高度.
     */
    public final int h;

    /**
     * path 图片的路径.
     */
    public final String path;

    /**
     * orientation 图片的旋转方向信息，如果是0，表示没有旋转.
     */
    public final int orientation;

    /**
     * type 图片的mime类型，用于发送.
     */
    public final String type;

    public ImageParams(int w,int h,String path,int orientation,String type){
        this.w = w;
        this.h = h;
        this.path = path;
        this.orientation = orientation;
        this.type = type;
    }

    @Override
    public long getId() {
        // Returns 0 for every instance, so the id does not tell images apart.
        return 0;
    }

    @Override
    public String toString() {
        // Example output: ImageParams{w=640, h=480, path='/a.jpg', orientation=90,
        // type='image/jpeg'}.
        final StringBuilder sb = new StringBuilder("ImageParams{");
        sb.append("w=").append(w);
        sb.append(", h=").append(h);
        sb.append(", path='").append(path).append('\'');
        sb.append(", orientation=").append(orientation);
        sb.append(", type='").append(type).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //传递对象
        dest.writeSerializable(this);
    }

    public static final Creator<ImageParams> CREATOR = new Creator<ImageParams>() {
        @Override
        public ImageParams createFromParcel(Parcel source) {
            return (ImageParams) source.readSerializable();
        }

        @Override
        public ImageParams[] newArray(int size) {
            return new ImageParams[size];
        }
    };
}
