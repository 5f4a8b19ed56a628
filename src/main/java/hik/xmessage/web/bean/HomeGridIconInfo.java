package hik.xmessage.web.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one home-grid entry: icon, display names, links, version data and two
 * optional flags.
 */
public class HomeGridIconInfo implements Parcelable {
    public int id;
    public String icon;
    public String webName = "";
    public String url;
    public String webAppName = "";
    public String description = "";// 微应用描述
    public String menuPath;
    public String menuCode = "";
    public String portalUrl;
    public String downloadUrl;
    public String versionCode;
    public String versionName;
    public int updateCode;

    /**
     * Boxed Booleans allow a third, unset state; hasUrl starts as null.
     */
    public Boolean hasUrl = null;
    public Boolean isFromLocal;//是不是本地数据

    public HomeGridIconInfo() {
    }

    /**
     * None of these arguments are stored, so every field keeps its declared default.
     */
    public HomeGridIconInfo(int cloverId, int clover_root_category_id, String department_micro_name) {
    }

    public HomeGridIconInfo(Parcel in) {
    }

    /**
     * The Parcelable machinery uses CREATOR to rebuild instances through the Parcel constructor
     * and to allocate typed arrays.
     */
    public static final Creator<HomeGridIconInfo> CREATOR = new Creator<HomeGridIconInfo>() {
        @Override
        public HomeGridIconInfo createFromParcel(Parcel in) {
            return new HomeGridIconInfo(in);
        }

        @Override
        public HomeGridIconInfo[] newArray(int size) {
            return new HomeGridIconInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
