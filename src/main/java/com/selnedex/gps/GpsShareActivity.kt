/*
 * Shows a shared location on an AMap map: it reads the place name, address and share time from the
 * launching intent into the data binding and places an icon marker at the intent's coordinates.
 * onCreate sets the map cache directory, creates the MapView, then runs initTitle, initMap and
 * initData in that order. The lifecycle overrides pass each activity event on to the same MapView.
 * The map first opens on a center and zoom range stored in SPUtils, then moves to the marker when
 * the intent carries coordinates.
 */
package com.selnedex.gps

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.camera.util.MyBlankJUtils
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.utils.AndroidBug5497Workaround
import com.selnedex.common.utils.EvilTransform
import com.selnedex.common.utils.FileUtil
import com.selnedex.common.utils.LoggerUtils
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.databinding.ActivityGpsShareBinding

/**
 * @description：地图详情
 */
@RouterUri(path = ["/xmessage/gps/share"])
class GpsShareActivity : BaseTitleViewActivity<ActivityGpsShareBinding, BaseViewModel<*>>() {
    private val TAG = GpsShareActivity::class.java.simpleName
    /**
     * Resolved on first use, which is inside initMap, after the MapView has already received
     * onCreate.
     */
    private val aMap by lazy {
        findViewById<MapView>(R.id.map_view).map
    }
    private var markerOptions = MarkerOptions()
    override fun getLayoutId(): Int {
        return R.layout.activity_gps_share
    }


    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this@GpsShareActivity).get(BaseViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 调用 AndroidBug5497Workaround
        AndroidBug5497Workaround.assistActivity(this)

        // Assigned ahead of the MapView's onCreate below, so the setting is in place when the map
        // is built.
        MapsInitializer.sdcardDir = FileUtil.getMapDirPath()
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        findViewById<MapView>(R.id.map_view).onCreate(savedInstanceState)
        // initMap reads aMap, so it must stay after the MapView's onCreate; initData only touches
        // the binding.
        initTitle()
        initMap()
        initData()
    }

    /**
     * Returns the text unchanged, or "未知" when it is null or empty; for example, null gives "未知"
     * and "A" gives "A".
     */
    private fun checkNull(text: String?): String {
        return if (TextUtils.isEmpty(text)) {
            "未知"
        } else {
            text!!
        }
    }


    /**
     * Intent coordinates pass through EvilTransform.transform; index 0 of the result is read back
     * as latitude and index 1 as longitude.
     */
    private fun convert(lat: Double, lon: Double): DoubleArray {
        return EvilTransform.transform(lat, lon)
    }

    /**
     * Each missing or empty extra shows "未知" rather than leaving the bound field blank.
     */
    private fun initData() {
        if (intent != null) {
            mBinding.gpsName = checkNull(intent.getStringExtra("gps_name"))
            mBinding.gpsAddress = checkNull(intent.getStringExtra("gps_address"))
            val shareTime = intent.getStringExtra("gps_share_time")
            // The share time is parsed with XMsgConstants.TIME_STANDER_FORMAT and re-formatted
            // with TimeUtils.date2String's default pattern, so the extra must use that format.
            mBinding.msgTime =
                if (TextUtils.isEmpty(shareTime)) "未知" else TimeUtils.date2String(
                    TimeUtils.string2Date(
                        shareTime,
                        MyBlankJUtils.getSafeDateFormat(XMsgConstants.TIME_STANDER_FORMAT)
                    )
                )

        }
    }

    private fun initMap() {
        // 获取 UiSettings 单例
        //隐藏缩放控件（+/-）
        aMap.uiSettings.apply {
            isZoomControlsEnabled = false
        }
        // Stored center values are strings: an empty or missing one falls back to the built-in
        // default, and a present one must parse as a Float.
        val latitude = SPUtils.getInstance().getString("map_center_latitude")
        val longitude = SPUtils.getInstance().getString("map_center_longitude")
        val ret_latitude = if (TextUtils.isEmpty(latitude)) 30.246025f else latitude.toFloat()
        val ret_longitude = if (TextUtils.isEmpty(longitude)) 120.21079f else longitude.toFloat()
        //设置地图缩放级别范围：地图允许显示的最大级别-最小级别
        val max_zoom = SPUtils.getInstance().getInt("map_max_layer", 18).toFloat()
        val min_zoom = SPUtils.getInstance().getInt("map_min_layer", 10).toFloat()
        aMap.maxZoomLevel = max_zoom
        aMap.minZoomLevel = min_zoom
        //将地图显示的中心点移动到配置的中心位置
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(ret_latitude.toDouble(), ret_longitude.toDouble()), min_zoom))

//地图中心移动时，目标点会发生改变
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {

            }

            // Only logs the final camera position as JSON and leaves the map unchanged.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                LoggerUtils.t("onCameraChangeFinish po = " + GsonUtils.toJson(cameraPosition));

            }
        })

        //设置一个marker，并将地图中心移动到该位置
        if (intent.getStringExtra("latitude") != null && intent.getStringExtra(
                "latitude"
            ) != null
        ) {
            // A missing longitude (the !! throws) or a non-numeric value lands in the catch, which
            // logs it and leaves the map at the configured center with no marker.
            try {
                var latitude = intent.getStringExtra("latitude")!!.toDouble()
                var longitude = intent.getStringExtra("longitude")!!.toDouble()
                val d = convert(latitude, longitude)
                latitude = d[0]
                longitude = d[1]
                // Replaces the earlier move to the configured center with the converted point, at
                // the same min_zoom level.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), min_zoom))
                markerOptions.position(LatLng(latitude, longitude))
                markerOptions.draggable(false)
                val geocodeMarker = BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.icon_alarm
                    )
                )
                markerOptions.icon(geocodeMarker)
                aMap.addMarker(markerOptions)
            } catch (e: Exception) {
                Log.e(TAG, "initMap: ${e.localizedMessage}")
            }
        }
    }

    private fun initTitle() {
        findViewById<TitleBarView>(R.id.titleBar).setGrayTitleTheme()
        findViewById<TitleBarView>(R.id.titleBar).setTitleText(resources.getString(R.string.gps_share_details))
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        // Back hides the soft keyboard first, if it is shown, so it does not stay up while the
        // screen closes.
        findViewById<TitleBarView>(R.id.titleBar).setBackClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    /**
     * Each lifecycle override calls super first, then forwards the same event to the MapView,
     * which needs onResume, onPause, onSaveInstanceState and onDestroy passed on to manage its
     * map.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_view).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_view).onSaveInstanceState(outState)
    }


    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.map_view).onDestroy()
    }
}
