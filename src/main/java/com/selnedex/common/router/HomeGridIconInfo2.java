/*
 * Parcelable holder of menu and plugin metadata (codes, paths, URLs, version data, web app names).
 * DownloadPlugin keys these by webAppName or matches them by menuCode, and turns maps of them into
 * JSON and back through JsonUtils. Only the no-argument constructor is needed to build one for
 * such deserialization.
 */
package com.selnedex.common.router;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeGridIconInfo2 implements Parcelable {
    public int id;
    public String menuCode;
    public String menuPath;
    public String icon;
    public String url;
    public String portalUrl;
    public String description;
    public int updateCode;
    public String versionCode;
    public String versionName;
    public String downloadUrl;
    /**
     * Boxed Boolean, so besides true and false it can hold null, which it starts as; isFromLocal
     * is boxed too and also defaults to null.
     */
    public Boolean hasUrl = null;
    public Boolean isFromLocal;
    public String webName;
    public String webAppName;

    public HomeGridIconInfo2(Parcel in) {
    }

    public static final Creator<HomeGridIconInfo2> CREATOR = new Creator<HomeGridIconInfo2>() {
        @Override
        public HomeGridIconInfo2 createFromParcel(Parcel in) {
            return new HomeGridIconInfo2(in);
        }

        @Override
        public HomeGridIconInfo2[] newArray(int size) {
            return new HomeGridIconInfo2[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero is the Parcelable convention for contents that carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public HomeGridIconInfo2() {
    }

    public HomeGridIconInfo2(int first, int second, String text) {
    }
}
