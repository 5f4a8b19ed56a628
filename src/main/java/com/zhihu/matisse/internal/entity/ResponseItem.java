/*
 * Holds the metadata of one picked media file (path, file name, MIME type, size, duration and date
 * added) and carries it between Android components as a Parcelable. writeToParcel, the Parcel
 * constructor and readFromParcel all use one field order: duration, path, size, fileName, addDate,
 * mimeType. CREATOR rebuilds instances through that constructor. equals and hashCode cover all six
 * fields, so two items match only when every value agrees.
 */
package com.zhihu.matisse.internal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ResponseItem implements Parcelable {
    private long duration;
    private String path;
    private long size;
    private String fileName;
    private long addDate;
    private String mimeType;


    /**
     * Leaves every field at its default (0 or null); callers fill it through the setters.
     */
    public ResponseItem() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResponseItem that = (ResponseItem) o;
        // Strings go through Objects.equals, so two null paths, names or MIME types count as equal
        // instead of throwing.
        return duration == that.duration && size == that.size && addDate == that.addDate && Objects.equals(path, that.path) && Objects.equals(fileName, that.fileName) && Objects.equals(mimeType, that.mimeType);
    }

    public long getAddDate() {
        return addDate;
    }

    public long getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the six fields that equals compares, so equal items always give equal
        // hashes.
        return Objects.hash(duration, path, size, fileName, addDate, mimeType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only longs and strings are written, never file descriptors.
        return 0;
    }

    /**
     * Overwrites this instance in place; the reads must follow the order writeToParcel wrote, or
     * each value lands in the wrong field.
     */
    public void readFromParcel(Parcel source) {
        duration = source.readLong();
        path = source.readString();
        size = source.readLong();
        fileName = source.readString();
        addDate = source.readLong();
        mimeType = source.readString();
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "ReponseItem{" +
                "duration=" + duration +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", fileName='" + fileName + '\'' +
                ", addDate=" + addDate +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout; changing it here needs the same change in the
        // Parcel constructor and readFromParcel.
        dest.writeLong(this.duration);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeString(this.fileName);
        dest.writeLong(this.addDate);
        dest.writeString(this.mimeType);
    }

    public ResponseItem(Parcel in) {
        this.duration = in.readLong();
        this.path = in.readString();
        this.size = in.readLong();
        this.fileName = in.readString();
        this.addDate = in.readLong();
        this.mimeType = in.readString();
    }

    public static final Parcelable.Creator<ResponseItem> CREATOR = new Parcelable.Creator<ResponseItem>() {
        @Override
        public ResponseItem createFromParcel(Parcel source) {
            return new ResponseItem(source);
        }

        @Override
        public ResponseItem[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the parcel reader then
            // fills.
            return new ResponseItem[size];
        }
    };
}
