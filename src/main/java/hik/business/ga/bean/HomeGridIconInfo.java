/*
 * Holds one home-grid web app entry (ids, names, download, version and icon data) and lets it move
 * between Android components as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, with each nullable Boolean packed into one byte, and CREATOR is
 * the hook the platform uses to rebuild instances. getWebAppName picks a display name by the
 * device language.
 */
package hik.business.ga.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mellera.pluginbase.utils.SystemUtil;

import java.util.HashMap;

public class HomeGridIconInfo implements Parcelable {
    public int id;
    public int updateCode;
    public String webAppName;
    public String downloadUrl;
    public String description;
    public String webName;
    public String webEnName;
    public String menuCode;
    public String portalUrl;
    public String[] componentId;
    public HashMap ext;
    public boolean isHideMenu;
    public String h5packCode;

    public String versionName; //h5 版本名称
    public String versionCode; //h5 版本code

    public String icon;
    public Bitmap iconBit;

    public String url;
    public String localPath;

    /**
     * Tri-state: null means not yet known, and every constructor sets it to null explicitly.
     */
    public Boolean hasUrl;
    public Boolean isFromLocal;

    public String webAppJson; //web app信息

    public String zipNameWithoutPostfix;

    /**
     * Returns webName when webEnName is empty; otherwise it picks webName for a Chinese locale and
     * webEnName for any other, and it never reads the webAppName field.
     */
    public String getWebAppName() {
        if (TextUtils.isEmpty(webEnName)) {
            return webName;
        }
        return SystemUtil.isZhLocalLanguage() ? webName : webEnName;
    }

    /**
     * Transient keeps it out of Java serialization and Gson's default field mapping; it is also
     * not written to the parcel.
     */
    public transient String status;

    public HomeGridIconInfo() {
        hasUrl = null;
    }

    public HomeGridIconInfo(int id, int updateCode, String webAppName) {
        this.hasUrl = null;
        this.id = id;
        this.updateCode = updateCode;
        this.webAppName = webAppName;
    }

    /**
     * Read order must mirror writeToParcel step for step; webEnName, portalUrl, ext, isHideMenu,
     * h5packCode and localPath are not parceled, so they come back at their defaults.
     */
    public HomeGridIconInfo(Parcel in) {
        hasUrl = null;

        id = in.readInt();
        updateCode = in.readInt();
        webAppName = in.readString();
        downloadUrl = in.readString();
        description = in.readString();
        webName = in.readString();
        menuCode = in.readString();
        byte isFromLocalByte = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value (2 as
        // written) gives false.
        this.isFromLocal = isFromLocalByte == 0 ? null: isFromLocalByte == 1;
        webAppJson = in.readString();
        componentId = in.createStringArray();

        versionName = in.readString();
        versionCode = in.readString();

        icon = in.readString();
        // Bitmap's class loader lets the parcel rebuild the bitmap; a null written by
        // writeToParcel reads back as null.
        iconBit = in.readParcelable(Bitmap.class.getClassLoader());

        byte hasUrlByte = in.readByte();
        hasUrl = hasUrlByte == 0 ? null : hasUrlByte == 1;
        url = in.readString();
        zipNameWithoutPostfix = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(updateCode);
        dest.writeString(webAppName);
        dest.writeString(downloadUrl);
        dest.writeString(description);
        dest.writeString(webName);
        dest.writeString(menuCode);
        // Example: isFromLocal false is written as 2, and the reader turns 2 into false because it
        // is not 1.
        dest.writeByte(isFromLocal == null ? (byte) 0 : isFromLocal ? (byte) 1 : (byte) 2);
        dest.writeString(webAppJson);
        dest.writeStringArray(componentId);
        dest.writeString(versionName);
        dest.writeString(versionCode);
        dest.writeString(icon);
        dest.writeParcelable(iconBit, flags);
        dest.writeByte(hasUrl == null ? (byte) 0 : hasUrl ? (byte) 1 : (byte) 2);
        dest.writeString(url);
        dest.writeString(zipNameWithoutPostfix);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Framework entry point that rebuilds instances through the Parcel constructor.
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
}
