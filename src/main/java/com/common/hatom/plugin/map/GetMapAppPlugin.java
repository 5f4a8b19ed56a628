/*
 * Takes a coordinate from a bridge call, converts it to GCJ02 and shows a bottom sheet that lists
 * the supported map apps installed on the device. getMapApp normalizes the coordinate type,
 * rewrites the shared latitude and longitude fields through the matching conversion, then builds
 * the dialog. A tap on an app reads those fields when the tap happens and starts that app through
 * a custom-scheme URI intent. For one app the GCJ02 value is turned into BD09 first, and a long
 * press opens the system details page for the tapped app.
 */
package com.common.hatom.plugin.map;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.hatom.R;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import com.common.hatom.annotation.PluginName;
import com.common.mellera.utils.JsonHelper;

import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

@PluginName(name = "GetMapAppPlugin")
public class GetMapAppPlugin extends MelleraPlugin {

    public static final String MAP_TENG_XUN = "com.tencent.map";
    public static final String MAP_GAO_DE = "com.autonavi.minimap";
    public static final String MAP_BAI_DU = "com.baidu.BaiduMap";
    public static final String MAP_GU_GE = "com.google.android.apps.maps";

    public static final String COORD_BD09 = "BD09";
    public static final String COORD_WGS84 = "WGS84";
    public static final String COORD_GCJ02 = "GCJ02";

    /**
     * Handled exactly like WGS84 in getMapApp, and also used when the request leaves the type
     * empty.
     */
    public static final String COORD_CGCS2000 = "CGCS2000";

    // 定义常用的经纬度常量
    public double pi = 3.14159265358979324;
    public double a = 6378245.0;// 地球长半轴
    public double ee = 0.00669342162296594323;// 偏心率平方

    /**
     * Shared between getMapApp and the click listener: they hold the request strings at first and
     * are then overwritten with the converted values, so a later getMapApp call changes the
     * destination of a dialog that is already open.
     */
    public String latitude = "";
    public String longitude = "";

    /**
     * Hyphens are removed before matching, so "WGS-84" becomes "WGS84" and "BD-09" becomes "BD09".
     * A null or empty type becomes CGCS2000, GCJ02 values pass through unchanged, and any other
     * string also skips conversion. For the converting types, both fields must be empty or parse
     * as doubles, because Double.parseDouble throws otherwise.
     */
    public void getMapApp(MelleraFragment fragment, String data, CallBackFunction function) {
        LocationInfo info = JsonHelper.parseObject(data, LocationInfo.class);
        String coordType = info.coordType;
        if (coordType != null) {
            coordType = coordType.replace("-", "");
        }
        latitude = info.latitude;
        longitude = info.longitude;

        if (TextUtils.isEmpty(coordType)) {
            coordType = COORD_CGCS2000;
        }

        switch (coordType) {
            case COORD_WGS84:
            case COORD_CGCS2000:
                convertWGS842GCJ02(latitude, longitude);
                break;
            case COORD_BD09:
                convertBD092GCJ02(latitude, longitude);
                break;
            case COORD_GCJ02:
                break;
            default:
                break;
        }

        // The dialog is shown without calling the callback.
        initMapGuide(fragment.getContext());
    }

    public BottomSheetDialog mBottomSheetDialog;

    /**
     * 初始化地图导航
     */
    private void initMapGuide(Context context) {

        // Must be assigned before initBottomDialog, which builds its adapter from this field. An
        // empty result shows a toast and no dialog.
        listMapAppInfos = getMapApps(context);//获取用户手机已安装的地图app
        if (listMapAppInfos.size() == 0) {
            Toast.makeText(context, "该手机没有安装导航软件", Toast.LENGTH_SHORT).show();
            return;
        }
        mBottomSheetDialog = new BottomSheetDialog(context);
        // The content view must be set before initBottomDialog, because it looks up the list view
        // inside this layout.
        mBottomSheetDialog.setContentView(R.layout.mellera_lib_bottom_sheet_dialog);

        initBottomDialog(context, mBottomSheetDialog);

        mBottomSheetDialog.show();
    }

    //保存获取到的APP地图APP信息
    public ArrayList<MapAppInfo> listMapAppInfos;
    public MapAppInfoAdapter mapAppAdapter;
    public RecyclerView mRecyclerView;

    /**
     * 初始化底部弹框具体内容
     */
    private void initBottomDialog(Context context, Dialog dialog) {
        //初始化控件
        mapAppAdapter = new MapAppInfoAdapter(context, listMapAppInfos);
        mRecyclerView = dialog.findViewById(R.id.list_view);
        // Lays the installed apps out in a grid four columns wide.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerView.setAdapter(mapAppAdapter);
        mapAppAdapter.setOnItemClickListener(new MapAppInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MapAppInfo mapAppInfo, View view, int position) {
                // Checks emptiness only; the values here are the converted strings that getMapApp
                // stored. Packages other than the three handled cases do nothing on a tap.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    switch (mapAppInfo.getPkgName()) {
                        case MAP_TENG_XUN:
                            guideInTengxun();
                            break;
                        case MAP_GAO_DE:
                            guideInGaode();
                            break;
                        case MAP_BAI_DU:
                            guideInBaidu();
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(context, "经度或纬度为空", Toast.LENGTH_SHORT).show();
                    mBottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onItemLongClick(MapAppInfo mapAppInfo, View view, int position) {
                //长按跳转到app信息界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens the system app-details page for the tapped package, using the "package:"
                // URI form that this settings action expects.
                intent.setData(Uri.parse("package:" + mapAppInfo.getPkgName()));
                context.startActivity(intent);
            }

            //腾讯地图
            private void guideInTengxun() {
                invokeTengxunNav(context, latitude, longitude, "");
                mBottomSheetDialog.dismiss();
            }

            //百度地图
            private void guideInBaidu() {
                invokeBaiduNav(context, latitude, longitude, "");
                mBottomSheetDialog.dismiss();
            }

            //高德地图
            private void guideInGaode() {
                invokeGaodeNav(context, latitude, longitude, "");
                mBottomSheetDialog.dismiss();
            }
        });
    }

    /***
     * 通过隐式意图调用高德地图
     */
    private void invokeGaodeNav(Context context, String lat, String lon, String address) {
        //sourceApplication 为应用名称
        //lat 纬度
        //lon 经度
        //dev 固定传0
        StringBuffer stringBuffer = new StringBuffer("androidamap://")
                .append("viewReGeo?")
                .append("sourceApplication=")
                .append(context.getString(R.string.app_name))
                .append("&lat=")
                .append(lat)
                .append("&lon=")
                .append(lon)
                .append("&dev=")
                .append(0);

        // The intent carries only a data URI, so the system picks the handler by scheme;
        // startActivity throws ActivityNotFoundException when no installed app claims it.
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 通过隐式意图调用百度地图，坐标先由GCJ02转换为BD09
     */
    private void invokeBaiduNav(Context context, String lat, String lon, String address) {
        // The incoming lat and lon are GCJ02 values, the result of getMapApp's conversion. They go
        // through a forward polar transform: the radius gets a small sine term and the angle a
        // small cosine term, and fixed offsets are added back. Both strings must parse as doubles.
        double bd_lon, bd_lat;
        double gg_lon = Double.parseDouble(lon);
        double gg_lat = Double.parseDouble(lat);
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gg_lon, y = gg_lat;
        double z = sqrt(x * x + y * y) + 0.00002 * sin(y * x_pi);
        double theta = atan2(y, x) + 0.000003 * cos(x * x_pi);
        bd_lon = z * cos(theta) + 0.0065;
        bd_lat = z * sin(theta) + 0.006;
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/")
                .append("geocoder?")
                .append("location=")
                .append(bd_lat)
                .append(",")
                .append(bd_lon)
                .append("&src=")
                .append("andr.baidu.openAPIdemo");
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 通过隐式意图调用腾讯地图
     */
    public void invokeTengxunNav(Context context, String lat, String lon, String address) {
        // Passes the GCJ02 latitude and longitude strings unchanged, as "lat,lon", in the coord
        // parameter.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/")
                .append("geocoder?")
                .append("coord=")
                .append(lat)
                .append(",")
                .append(lon)
                .append("&referer=")
                .append(context.getString(R.string.app_name));
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 把所有支持的map app放在这个方法里面，如果需要增加app支持，加在这里，就可以再后面getMapApps正确调用到
     */
    public List<String> mapsList() {
        // getMapApps matches installed packages only against the names returned here, so only
        // these packages can appear in the dialog.
        List<String> appList = new ArrayList<>();

        appList.add(MAP_GAO_DE);
        appList.add(MAP_BAI_DU);
        appList.add(MAP_TENG_XUN);

        return appList;

    }

    /***
     * 获取用户手机安装的map应用
     * 1。 区分是否安装百度，高德地图
     * 2。 获取所有安装软件的集合
     */
    private ArrayList<MapAppInfo> getMapApps(Context context) {
        ArrayList<MapAppInfo> listMapAppInfos = new ArrayList<>();
        List<String> listAppNames = mapsList();
        PackageManager packageManager = context.getPackageManager();

        // Flag 0 asks for basic package info, which is enough for the package name, label and icon
        // used below.
        List<PackageInfo> list = packageManager.getInstalledPackages(0);

        // Goes through every installed package and compares it with each supported name, so the
        // dialog order follows the installed-package list, not mapsList. Each package appears at
        // most once, since it can equal only one name.
        for (PackageInfo info : list) {
            for (int i = 0; i < listAppNames.size(); i++) {
                if (info.packageName.equals(listAppNames.get(i))) {
                    MapAppInfo mapInfo = new MapAppInfo();
                    mapInfo.setPkgName(info.applicationInfo.packageName);
                    mapInfo.setAppName(info.applicationInfo.loadLabel(packageManager).toString());
                    mapInfo.setAppIcon(info.applicationInfo.loadIcon(packageManager));
                    listMapAppInfos.add(mapInfo);
                }
            }
        }
        return listMapAppInfos;
    }

    // 将BD09坐标系转换为国测局(GCJ02)坐标系
    private void convertBD092GCJ02(String bd09_Lat, String bd09_Lon) {
        // Empty values stay empty, so a tap in the dialog shows the empty-value toast.
        if (TextUtils.isEmpty(bd09_Lat) || TextUtils.isEmpty(bd09_Lon)) {
            return;
        }
        // Reverses the forward transform used in invokeBaiduNav: it removes the fixed offsets,
        // corrects radius and angle in polar form, and converts back to Cartesian. The result
        // overwrites the shared fields.
        double lat = Double.parseDouble(bd09_Lat);
        double lon = Double.parseDouble(bd09_Lon);
        double x, y, z, theta, gg_lat, gg_lon;
        double x_pi = pi * 3000.0 / 180.0;
        x = lon - 0.0065;
        y = lat - 0.006;
        z = sqrt(x * x + y * y) - 0.00002 * sin(x_pi * y);
        theta = atan2(y, x) - 0.000003 * cos(x * x_pi);
        gg_lon = z * cos(theta);
        gg_lat = z * sin(theta);
        latitude = String.valueOf(gg_lat);
        longitude = String.valueOf(gg_lon);
    }

    private void convertWGS842GCJ02(String wgsLat, String wgsLon) {
        if (TextUtils.isEmpty(wgsLat) || TextUtils.isEmpty(wgsLon)) {
            return;
        }
        double lat = Double.parseDouble(wgsLat);
        double lon = Double.parseDouble(wgsLon);

        // Offsets are computed relative to longitude 105 and latitude 35, so transformLat gets x =
        // lon - 105 and y = lat - 35.
        double dLat =
                transformLat(
                        lon - 105.0,
                        lat - 35.0);
        double dLon =
                transformLon(
                        lon - 105.0,
                        lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = sin(radLat);
        // magic becomes 1 - ee·sin²(lat), the ellipsoid term used by both radii below; at the
        // equator sin is 0, so magic and sqrtMagic are both 1.
        magic = 1 - ee * magic * magic;
        double sqrtMagic = sqrt(magic);
        // Converts the latitude offset to degrees through the meridian radius a(1-ee)/magic^1.5;
        // at the equator this is dLat·180/(a(1-ee)·π).
        dLat =
                (dLat * 180.0)
                        / ((a * (1 - ee))
                        / (magic * sqrtMagic)
                        * pi);
        // The longitude offset is divided by the parallel radius (a/sqrtMagic)·cos(lat), so the
        // same offset gives a larger degree shift farther from the equator.
        dLon =
                (dLon * 180.0)
                        / (a / sqrtMagic * cos(radLat) * pi);
        latitude = String.valueOf(lat + dLat);
        longitude = String.valueOf(lon + dLon);

    }

    /**
     * A polynomial in the shifted x and y plus sine series with periods in x and y. At x = 0 and y
     * = 0 every sine term is 0, so it returns -100.
     */
    private double transformLat(double x, double y) {
        double lat =
                -100.0
                        + 2.0 * x
                        + 3.0 * y
                        + 0.2 * y * y
                        + 0.1 * x * y
                        + 0.2 * sqrt(abs(x));
        lat += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0;
        lat += (20.0 * sin(y * pi) + 40.0 * sin(y / 3.0 * pi)) * 2.0 / 3.0;
        lat += (160.0 * sin(y / 12.0 * pi) + 320 * sin(y * pi / 30.0)) * 2.0 / 3.0;
        return lat;
    }

    /**
     * Built like transformLat, but its periodic terms depend only on x. At x = 0 and y = 0 it
     * returns 300.
     */
    private double transformLon(double x, double y) {
        double lon =
                300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x));
        lon += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0;
        lon += (20.0 * sin(x * pi) + 40.0 * sin(x / 3.0 * pi)) * 2.0 / 3.0;
        lon +=
                (150.0 * sin(x / 12.0 * pi) + 300.0 * sin(x / 30.0 * pi))
                        * 2.0
                        / 3.0;
        return lon;
    }
}
