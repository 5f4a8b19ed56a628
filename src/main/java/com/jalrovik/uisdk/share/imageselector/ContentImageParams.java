/*
 * Wraps an ImageParams with a mutable checked flag, which the viewer flips as the user selects or
 * deselects a page. It is parceled by writing the whole object as a serializable value, and
 * CREATOR reads it back with a cast.
 */
package com.jalrovik.uisdk.share.imageselector;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrovik.uisdk.annotation.Resource;

public class ContentImageParams implements Resource, Parcelable {
    private ImageParams imageParams;

    private boolean checked;

    /**
     * checked starts as given, and queryImages in the chooser passes true for every image.
     */
    public ContentImageParams(ImageParams imageParams,boolean checked){
        this.imageParams = imageParams;
        this.checked = checked;
    }

    public ImageParams getImageParams(){
        return imageParams;
    }

    public boolean isChecked(){
        return checked;
    }

    public void setChecked(boolean checked){
        this.checked = checked;
    }
    public void setImageParams(ImageParams imageParams){
        this.imageParams = imageParams;
    }
    @Override
    public long getId() {
        // Returns 0 for every instance, so the id never tells entries apart.
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<ContentImageParams> CREATOR = new Creator<ContentImageParams>() {
        @Override
        public ContentImageParams createFromParcel(Parcel source) {
            return (ContentImageParams)source.readSerializable();
        }

        @Override
        public ContentImageParams[] newArray(int size) {
            return new ContentImageParams[size];
        }
    };
}
