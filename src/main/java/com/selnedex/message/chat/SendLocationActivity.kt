/*
 * Lets the user pick a location on an AMap map and returns it to the caller as an activity result.
 * Each time the camera settles, the centre becomes the current point, gets a marker, and starts a
 * reverse-geocode and a nearby POI search. The geocode result sets the city code used by keyword
 * searches from the search box. Both kinds of POI search feed one list and set the adapter's
 * selected name, detail and coordinates. The title bar's confirm button reads those selected
 * values, falling back to the map centre, and puts them in the result intent.
 */
package com.selnedex.message.chat

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivitySendLocationBinding
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.utils.AndroidBug5497Workaround
import com.selnedex.common.utils.FileUtil
import com.selnedex.common.utils.GpsUtil
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.message.chat.adapter.LocationAdapter
import com.selnedex.message.chat.data.LocationBean
import java.math.RoundingMode
import java.text.DecimalFormat

@RouterUri(path = ["/xmessage/send/location"])
class SendLocationActivity : BaseTitleViewActivity<ActivitySendLocationBinding, BaseViewModel<*>>(),
    AMap.OnCameraChangeListener, AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener,
    TextWatcher,
    GeocodeSearch.OnGeocodeSearchListener, LocationAdapter.OnClickListener {

    /**
     * Keys of the extras in the result intent set by the confirm button. The latitude and
     * longitude extras carry the converted coordinates as strings.
     */
    companion object {

        const val INTENT_ADDRESS = "INTENT_ADDRESS"

        const val INTENT_LATITUDE = "INTENT_LATITUDE"

        const val INTENT_LONGITUDE = "INTENT_LONGITUDE"

        const val INTENT_NAME = "INTENT_NAME"

        const val INTENT_THUMBNAIL = "INTENT_THUMBNAIL"
    }


    /**
     * Lazy, so it is first read after mapView.onCreate has run in onCreate.
     */
    private val aMap: AMap by lazy {
        mBinding.mapView.map
    }

    /**
     * Centre of the map, set only in onCameraChangeFinish. The confirm button and onPoiSearched
     * both read it, so a camera change must have finished before either runs.
     */
    private lateinit var mCurrentPoint: LatLonPoint

    private lateinit var myLocationStyle: MyLocationStyle

    private lateinit var geocodeSearch: GeocodeSearch

    private var clipBitmap: Bitmap? = null

    private var scaleBitmap: Bitmap? = null

    private lateinit var poiSearch: PoiSearch

    private lateinit var poiAroundSearch: PoiSearch

    /**
     * One instance, repositioned by initMarker and re-added after every aMap.clear().
     */
    private var markerOptions: MarkerOptions = MarkerOptions()

    /**
     * Stays empty until the first reverse-geocode result arrives, so earlier keyword searches
     * carry an empty city.
     */
    private var cityCode: String = ""

    private lateinit var query: PoiSearch.Query

    private lateinit var aroundQuery: PoiSearch.Query

    /**
     * Backing list shared with the adapter. Each POI result, keyword or nearby, clears and refills
     * it.
     */
    private val list = ArrayList<LocationBean>()

    private lateinit var adapter: LocationAdapter

    private var dialog: LoadingDialog? = null

    private var thumbnail = ""


    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_send_location
    }

    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this)[BaseViewModel::class.java]
    }

    /**
     * The map directory path is set before mapView.onCreate, and mapView.onCreate runs before
     * anything reads aMap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidBug5497Workaround.assistActivity(this)
        MapsInitializer.sdcardDir = FileUtil.getMapDirPath()
        mBinding.mapView.onCreate(savedInstanceState)
        initTitle()
        initMyLocation()
        initGeocodeSearch()
        aMap.setOnCameraChangeListener(this)
        mBinding.etSearch.addTextChangedListener(this)
        initRecyclerView()
        initPoiAroundSearch()
        // When the offline-map preference is on, zoom limits come from preferences. The camera
        // starts at the stored centre only if both stored coordinates are non-empty; otherwise the
        // map only zooms to 18 where it is.
        if (SPUtils.getInstance().getBoolean("offline_map_enable", false)) {
            val longitude = SPUtils.getInstance().getString("map_center_longitude")
            val latitude = SPUtils.getInstance().getString("map_center_latitude")
            val maxLayer = SPUtils.getInstance().getInt("map_max_layer", 18).toFloat()
            val minLayer = SPUtils.getInstance().getInt("map_min_layer", 10).toFloat()
            aMap.setMaxZoomLevel(maxLayer)
            aMap.setMinZoomLevel(minLayer)
            if (!TextUtils.isEmpty(longitude)&& !TextUtils.isEmpty(latitude)){
                aMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(latitude.toDouble(), longitude.toDouble()),
                        18F
                    )
                )
            }
        }else{
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18f))
        }
    }

    /**
     * Keyword-less query that returns 10 results per page, page 1. Its search bound is replaced on
     * each camera change before it runs.
     */
    private fun initPoiAroundSearch() {
        aroundQuery = PoiSearch.Query("", "", cityCode)
        aroundQuery.pageSize = 10// 设置每页最多返回多少条poiitem
        aroundQuery.pageNum = 1
        poiAroundSearch = PoiSearch(this, aroundQuery)
        poiAroundSearch.setOnPoiSearchListener(this)
    }


    private fun initRecyclerView() {
        adapter = LocationAdapter(this)
        adapter.setList(list)
        val layoutManager = LinearLayoutManager(this)
        mBinding.rvLocation.apply {
            this.adapter = this@SendLocationActivity.adapter
            this.layoutManager = layoutManager
        }
    }


    private fun initGeocodeSearch() {
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(this)
    }


    private fun initTitle() {
        mBinding.titleBar.setGrayTitleTheme()
        mBinding.titleBar.setTitleText(resources.getString(R.string.send_location_from_map))
        val textView = TextView(this)
        textView.text = resources.getString(R.string.sure)
        // Confirm handler. Coordinates come from the adapter's selection, or from mCurrentPoint if
        // either adapter string is empty. They go through GpsUtil.toWGS84Point, whose element 0
        // becomes the latitude extra and element 1 the longitude extra.
        mBinding.titleBar.addRightView(textView) {
            this.showLoading("位置分享中...")
            val intent = Intent()
            val latitude: Double
            val longitude: Double
            if (TextUtils.isEmpty(adapter.latitude) || TextUtils.isEmpty(adapter.longitude)) {
                latitude = mCurrentPoint.latitude
                longitude = mCurrentPoint.longitude
            } else {
                latitude = java.lang.Double.parseDouble(adapter.latitude)
                longitude = java.lang.Double.parseDouble(adapter.longitude)
            }
            val lngLats = GpsUtil.toWGS84Point(latitude, longitude)
            var locationName = ""
            // Without a selected name, a fixed label is used in its place.
            locationName = if (TextUtils.isEmpty(adapter.locationName)) {
                "经纬度"
            } else {
                adapter.locationName
            }
            var locationDetail = ""
            // Without a selected detail, the address becomes the truncated pair: latitude 39.90876
            // and longitude 116.397 give "39.9,116.39".
            locationDetail = if (TextUtils.isEmpty(adapter.locationDetail)) {
                "${getMoreThanTwoDigits(latitude)},${getMoreThanTwoDigits(longitude)}"
            } else {
                adapter.locationDetail
            }
            intent.putExtra(INTENT_ADDRESS, locationDetail)
            intent.putExtra(INTENT_NAME, locationName)
            intent.putExtra(INTENT_LATITUDE, lngLats[0].toString())
            intent.putExtra(INTENT_LONGITUDE, lngLats[1].toString())
            setResult(RESULT_OK, intent)
            dismissLoading()
            finish()
        }
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        // Hides the soft keyboard if it is showing, then closes without setting a result.
        mBinding.titleBar.setBackClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                //隐藏键盘
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
    }

    /**
     * Keeps at most two decimals, dropping trailing zeros. FLOOR rounds toward negative infinity,
     * so 116.397 gives "116.39" and -1.234 gives "-1.24".
     */
    private fun getMoreThanTwoDigits(number: Double): String {
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(number)

    }

    /**
     * Turns on the own-location layer and its button. The camera movement it causes reaches
     * onCameraChangeFinish like any other.
     */
    private fun initMyLocation() {
        myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(1)
        aMap.myLocationStyle = myLocationStyle
        aMap.uiSettings.isMyLocationButtonEnabled = true
        aMap.isMyLocationEnabled = true
    }

    override fun onMyLocationChange(location: Location?) {

    }

    /**
     * initMarker must run before addMarker so the marker sits on the new target. clear() removes
     * the previous marker first.
     */
    override fun onCameraChangeFinish(position: CameraPosition?) {
        position?.target?.let {
            this.initMarker(it)
        }
        aMap.clear()
        aMap.addMarker(markerOptions)

        position?.let {
            mCurrentPoint = LatLonPoint(it.target.latitude, it.target.longitude)
        }
        // Reverse-geocodes within 300 metres of the centre, asynchronously, and its result lands
        // in onRegeocodeSearched.
        val query = RegeocodeQuery(mCurrentPoint, 300f, GeocodeSearch.AMAP)
        geocodeSearch.getFromLocationAsyn(query)
        position?.let {
            val latLonPoint = LatLonPoint(it.target.latitude, it.target.longitude)
            // Restricts the nearby search to a 1000-metre circle around the new centre.
            poiAroundSearch.bound = PoiSearch.SearchBound(latLonPoint, 1000)
            poiAroundSearch.searchPOIAsyn()
        }

    }

    /**
     * Decodes the marker drawable again on every call.
     */
    private fun initMarker(latLng: LatLng) {
        markerOptions.position(latLng)
        markerOptions.draggable(false)
        markerOptions.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources, R.drawable.icon_mark_send
                )
            )
        )
    }

    override fun onCameraChange(position: CameraPosition?) {

    }


    /**
     * Builds a fresh query and search object for each keyword, scoped to the current cityCode, 10
     * results on page 1. The results go to the same onPoiSearched as the nearby search.
     */
    private fun initPoiSearch(keyWord: String) {
        query = PoiSearch.Query(keyWord, "", cityCode)
        query.pageSize = 10// 设置每页最多返回多少条poiitem
        query.pageNum = 1
        poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }


    override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
        val regeocodeAddress = result?.regeocodeAddress
        cityCode = regeocodeAddress?.cityCode ?: cityCode
    }

    override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {

    }

    /**
     * If the first POI sits exactly on mCurrentPoint (plain double equality), its own name,
     * snippet and coordinates become the selection. Otherwise the selection keeps the centre's
     * coordinates, and the first POI's title and snippet get a "nearby" suffix. The list group is
     * hidden when there are no results.
     */
    override fun onPoiSearched(result: PoiResult?, code: Int) {
        list.clear()
        val poiList = result?.pois ?: ArrayList()
        for (poi in poiList) {
            val bean = LocationBean()
            bean.locationName = poi.title
            bean.locationAddress = poi.snippet
            bean.longitude = poi.latLonPoint.longitude.toString()
            bean.latitude = poi.latLonPoint.latitude.toString()
            list.add(bean)
        }
        if (list.isEmpty()) {
            mBinding.locationListGroup.visibility = View.GONE
        } else if (mCurrentPoint.latitude == poiList[0].latLonPoint.latitude
            && mCurrentPoint.longitude == poiList[0].latLonPoint.longitude
        ) {
            adapter.latitude = poiList[0].latLonPoint.latitude.toString()
            adapter.longitude = poiList[0].latLonPoint.longitude.toString()
            adapter.locationName = poiList[0].title
            adapter.locationDetail = poiList[0].snippet
            adapter.location = adapter.locationDetail + adapter.locationName
            adapter.notifyDataSetChanged()
            mBinding.locationListGroup.visibility = View.VISIBLE
        } else {
            adapter.latitude = mCurrentPoint.latitude.toString()
            adapter.longitude = mCurrentPoint.longitude.toString()
            adapter.locationName = poiList[0].title + "附近"
            adapter.locationDetail = poiList[0].snippet + "附近"
            adapter.location = adapter.locationDetail + adapter.locationName
            adapter.notifyDataSetChanged()
            mBinding.locationListGroup.visibility = View.VISIBLE
        }
        // The list is handed to the adapter again after the selection fields are set.
        adapter.setList(list)
    }

    override fun onPoiItemSearched(item: PoiItem?, code: Int) {

    }


    /**
     * Moving the camera here makes onCameraChangeFinish re-centre the marker and rerun both
     * searches for the tapped POI.
     */
    override fun onClick(longitude: String, latitude: String) {
        val lngLat = LatLng(latitude.toDouble(), longitude.toDouble())
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(lngLat, 18F)
        aMap.moveCamera(cameraUpdate)
    }

    /**
     * MapView needs each activity lifecycle event forwarded to it, as these overrides do.
     */
    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.mapView.onDestroy()
    }

    /**
     * Every edit, including one that clears the box, starts a new keyword search with the full
     * current text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        this.initPoiSearch(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }


    /**
     * Creates the dialog on first use and reuses it after that, changing only the message.
     */
    private fun showLoading(message: String) {
        val d = dialog
        if (d == null) {
            dialog = LoadingDialog(this)
        }
        dialog!!.show(message)
    }

    private fun dismissLoading() {
        dialog?.let {
            it.dismiss()
        }
    }


}
