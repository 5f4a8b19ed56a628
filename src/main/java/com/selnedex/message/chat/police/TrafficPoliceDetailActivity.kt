/*
 * Shows a detail page for one record passed in through Intent extras, with a map beside the bound
 * text fields. onCreate hands the saved state to the MapView, then sets up the title bar, the map
 * and the text fields in that order. The map starts at a center stored in SPUtils or at built-in
 * defaults. When the Intent also carries coordinates, they go through EvilTransform and a marker
 * with the alarm icon is built at the result. Each lifecycle callback is forwarded to the MapView
 * after the superclass call.
 */
package com.selnedex.message.chat.police

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityTrafficPoliceDetailBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.utils.AndroidBug5497Workaround
import com.selnedex.common.utils.EvilTransform
import com.selnedex.common.utils.FileUtil
import com.selnedex.common.utils.LoggerUtils
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.common.widget.bar.TitleBarView

@RouterUri(path = ["/traffic/police"])
class TrafficPoliceDetailActivity : BaseActivity<ActivityTrafficPoliceDetailBinding, BaseViewModel<*>>() {
    /**
     * Resolved on first use in initMap, after the MapView has received onCreate.
     */
    private val aMap by lazy {
        findViewById<MapView>(R.id.map_view).getMap()
    }

    private var markerOptions = MarkerOptions()


     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         AndroidBug5497Workaround.assistActivity(this)
         // Set to the map directory path from FileUtil before the MapView is created.
         MapsInitializer.sdcardDir = FileUtil.getMapDirPath()
         // The MapView must get onCreate with the saved state before its map is used, so this call
         // comes before initMap.
         findViewById<MapView>(R.id.map_view).onCreate(savedInstanceState)
         initTitle()
         initMap()
         initData()

     }

    private fun initData() {
        if (intent != null) {
            // Each extra goes through checkNull, so a missing or empty value shows the placeholder
            // text instead of null.
            mBinding.casualties = checkNull(intent.getStringExtra("shlx"))
            mBinding.location = checkNull(intent.getStringExtra("jqwz"))
            // Name and phone are checked separately: with no name extra and a phone of 123, the
            // result is the placeholder, then the label, then 123.
            mBinding.person = checkNull(intent.getStringExtra("lxr")) + " 联系电话 " + checkNull(intent.getStringExtra("lxdh"))
            mBinding.time = checkNull(intent.getStringExtra("bjsj"))
            mBinding.other = checkNull(intent.getStringExtra("bjxl"))
            mBinding.note = checkNull(intent.getStringExtra("content"))
        }
    }

    /**
     * TextUtils.isEmpty is true for null as well as for an empty string, so the non-null assertion
     * is only reached with a non-empty string.
     */
    private fun checkNull(str: String?): String {
        return if (TextUtils.isEmpty(str)) {
            "未知"
        } else {
            str!!
        }
    }

    private fun initMap() {
        aMap.uiSettings.isZoomControlsEnabled = false
        // A missing key yields an empty string, which keeps the defaults below. Non-numeric stored
        // text makes parseFloat throw NumberFormatException.
        val latitude = SPUtils.getInstance()
            .getString("map_center_latitude")
        val longitude = SPUtils.getInstance()
            .getString("map_center_longitude")


        var centerLatitude = 30.246025f
        var centerLongitude = 120.21079f
        if (!TextUtils.isEmpty(latitude)) {
            centerLatitude = java.lang.Float.parseFloat(latitude)
        }
        if (!TextUtils.isEmpty(longitude)) {
            centerLongitude = java.lang.Float.parseFloat(longitude)
        }

        // minZoomLevel reads the key map_max_layer with default 18, and maxZoomLevel reads
        // map_min_layer with default 10. Both are widened to Float.
        val minZoomLevel = SPUtils.getInstance().getInt("map_max_layer", 18).toFloat()
        val maxZoomLevel = SPUtils.getInstance().getInt("map_min_layer", 10).toFloat()

        aMap.maxZoomLevel = minZoomLevel
        aMap.minZoomLevel = maxZoomLevel
        LoggerUtils.d("TrafficPolice","minZoomLevel = $minZoomLevel.maxZoomLevel = $maxZoomLevel")

        // Uses the stored or default center with maxZoomLevel. This is the only placement when the
        // Intent lacks coordinates.
        aMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    centerLatitude.toDouble(),
                    centerLongitude.toDouble()
                ), maxZoomLevel
            )
        )
        // Both extras must be present, or no marker is built. parseDouble throws
        // NumberFormatException on non-numeric text.
        if (intent.getStringExtra("latitude") != null && intent.getStringExtra("longitude") != null) {
            val latitude = java.lang.Double.parseDouble(intent.getStringExtra("latitude")!!)
            val longitude = java.lang.Double.parseDouble(intent.getStringExtra("longitude")!!)
            // The returned array is read with index 0 as latitude and index 1 as longitude, both
            // for the map call and for the marker.
            val doubles = convert(latitude, longitude)

            aMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        doubles[0],
                        doubles[1]
                    ), maxZoomLevel
                )
            )

            markerOptions.position(
                LatLng(
                    doubles[0],
                    doubles[1]
                )
            )

            // The marker cannot be dragged, and its icon is the alarm drawable decoded to a
            // Bitmap.
            markerOptions.draggable(false)
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.icon_alarm
                    )
                )
            )

            aMap.addMarker(markerOptions)
        }
    }

    private fun convert(lat: Double, lon: Double): DoubleArray {
        return EvilTransform.transform(lat, lon)
    }

    private fun initTitle() {
        val titleBar = R.id.titleBar
        findViewById<TitleBarView>(titleBar).setGrayTitleTheme()
        findViewById<TitleBarView>(titleBar).setTitleText(resources.getString(R.string.industry_in_details))
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        // Hides the soft keyboard first if it is showing, then closes the activity.
        findViewById<TitleBarView>(titleBar).setBackClickListener { v ->
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
    }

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

    override fun getLayoutId(): Int {
        return R.layout.activity_traffic_police_detail
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    /**
     * Uses a plain activity-scoped BaseViewModel, because this screen takes all of its data from
     * the Intent.
     */
    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this).get(BaseViewModel::class.java)
    }
}
