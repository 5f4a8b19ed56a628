/*
 * Shows a map whose centre the user moves to choose a place, lists nearby points of interest or
 * keyword matches, and returns the chosen one. When the camera settles, the centre is marked,
 * reverse geocoded to update cityCode, and searched around. Typing in the search box starts a
 * keyword search built with the current cityCode. Both searches report to onPoiSearched, which
 * replaces the shared list, so whichever answer arrives last is shown. Confirming stores the
 * adapter's selected place as a history row and returns its address and coordinates.
 */
package com.selnedex.event.view

import android.content.Intent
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
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.SearchHistory
import com.selnedex.common.utils.AndroidBug5497Workaround
import com.selnedex.common.utils.FileUtil
import com.selnedex.common.utils.LoggerUtils
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.databinding.ActivityLocationSelectBinding
import com.selnedex.event.adapter.LocationAdapter
import com.selnedex.event.bean.LocationBean
import com.selnedex.event.viewModel.AddEventViewModel

@RouterUri(path = ["/xmessage/location/select"])
class LocationSelectActivity :
    BaseTitleViewActivity<ActivityLocationSelectBinding, AddEventViewModel>(),
    GeocodeSearch.OnGeocodeSearchListener,
    PoiSearch.OnPoiSearchListener,
    AMap.OnCameraChangeListener,
    AMap.OnMyLocationChangeListener,
    TextWatcher {

    /**
     * Lazy so the map view is looked up on first use, after the layout exists, not while the
     * activity is being constructed.
     */
    private val aMap by lazy { mBinding.mapView.map }

    /**
     * A single options object is reused; each settled camera position rewrites it before it is
     * added to the map.
     */
    private var markerOptions = MarkerOptions()

    private lateinit var geocodeSearch: GeocodeSearch

    /**
     * Set by each reverse geocode result and read when a keyword query is built; the around query
     * copies it once, at setup in onCreate.
     */
    private var cityCode = ""

    private val adapter = LocationAdapter()

    private val list = ArrayList<LocationBean>()

    private lateinit var poiSearch: PoiSearch

    private lateinit var query: PoiSearch.Query

    /**
     * Last non-null camera target, which the reverse geocode reuses when a callback arrives
     * without a position.
     */
    private lateinit var mCurrentPoint: LatLonPoint

    private lateinit var poiAroundSearch: PoiSearch

    private lateinit var aroundQuery: PoiSearch.Query

    private lateinit var myLocationStyle: MyLocationStyle

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_location_select
    }

    override fun getViewModel(): AddEventViewModel {
        return ViewModelProvider(this).get((AddEventViewModel::class.java))
    }

    private fun initTitle() {
        mBinding.titleBar.setGrayTitleTheme()
        mBinding.titleBar.setTitleText(resources.getString(R.string.choose_location_from_map))
        val rightTextView = TextView(this)
        rightTextView.text = resources.getString(R.string.sure)
        // Saving the pick first lets LocationInputActivity show it when it reloads history on the
        // result; the extra keys match that screen's LOCATION_FROM_MAP, longitude and latitude
        // reads.
        mBinding.titleBar.addRightView(rightTextView) {
            val searchHistory = SearchHistory()
            searchHistory.locationName = adapter.locationName
            searchHistory.locationDetail = adapter.locationDetail
            searchHistory.longitude = adapter.longitude
            searchHistory.latitude = adapter.latitude
            AppDatabase.getInstance(this).searchHistoryDao.insert(searchHistory)
            val intent = Intent()
            intent.putExtra("LOCATION_FROM_MAP", adapter.location)
            intent.putExtra("longitude", adapter.longitude)
            intent.putExtra("latitude", adapter.latitude)
            setResult(RESULT_OK, intent)
            finish()
        }
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .init()
        mBinding.titleBar.setBackClickListener(View.OnClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        })
    }

    private fun initGeocodeSearch() {
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(this)
    }

    /**
     * Each text change builds a new query and search object with cityCode as it stands at that
     * moment, then starts it at once.
     */
    private fun initPoiSearch(locationName: String) {
        query = PoiSearch.Query(locationName, "", cityCode)
        query.pageSize = 10
        query.pageNum = 1
        poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    /**
     * Only prepared here; its bound is set and the search is started from onCameraChangeFinish.
     */
    private fun initPoiAroundSearch() {
        aroundQuery = PoiSearch.Query("", "", cityCode)
        aroundQuery.pageSize = 10
        aroundQuery.pageNum = 1
        poiAroundSearch = PoiSearch(this, aroundQuery)
        poiAroundSearch.setOnPoiSearchListener(this)
    }

    private fun initRecyclerView() {
        adapter.setList(list)
        val layoutManager = LinearLayoutManager(this)
        mBinding.rvLocation.adapter = adapter
        mBinding.rvLocation.layoutManager = layoutManager
    }

    /**
     * The icon bitmap is decoded from resources on every call, which happens once per settled
     * camera move.
     */
    private fun initMarker(latLng: LatLng) {
        markerOptions.position(latLng)
        markerOptions.draggable(false)
        markerOptions.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.icon_mark
                )
            )
        )
    }

    private fun initMyLocation() {
        myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(1)
        aMap.setMyLocationStyle(myLocationStyle)
        aMap.uiSettings.isMyLocationButtonEnabled = true
        aMap.isMyLocationEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidBug5497Workaround.assistActivity(this)
        // Hand the map SDK the app's map data directory
        MapsInitializer.sdcardDir = FileUtil.getMapDirPath()
        mBinding.mapView.onCreate(savedInstanceState)
        initTitle()
        initMyLocation()
        initGeocodeSearch()
        aMap.setOnCameraChangeListener(this)
        mBinding.etSearch.addTextChangedListener(this)
        initRecyclerView()
        initPoiAroundSearch()
        // With the offline flag on, the stored centre is applied only when both values are
        // non-blank, and both must parse as doubles; otherwise the camera call gets CameraUpdateFactory.zoomTo(18f),
        // which carries no position.
        if(SPUtils.getInstance().getBoolean("offline_map_enable",false)){
            val centerLongitude = SPUtils.getInstance().getString("map_center_longitude")
            val centerLatitude = SPUtils.getInstance().getString("map_center_latitude")
            if (!TextUtils.isEmpty(centerLongitude) && !TextUtils.isEmpty(centerLatitude)) {
                aMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            centerLatitude.toDouble(),
                            centerLongitude.toDouble()
                        ), 18f
                    )
                )
            }
        }else{
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18f))
        }
    }

    /**
     * Required by the listener interface; no forward geocode is requested here, so nothing is
     * handled.
     */
    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {

    }

    /**
     * Refreshes cityCode for later keyword searches; a result without a city code keeps the
     * previous value.
     */
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        cityCode = regeocodeResult?.regeocodeAddress?.cityCode ?: cityCode
    }

    /**
     * Clearing first makes each answer replace the list; keyword and around searches both land
     * here and share it.
     */
    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        list.clear()
        // Each item's name, address and coordinates are copied into a LocationBean, with the
        // coordinates turned into strings for the adapter.
        poiResult?.pois?.forEach() {
            LoggerUtils.t(it.snippet + it.title)
            val locationMapPoint = LocationBean()
            locationMapPoint.locationName = it.title
            locationMapPoint.locationAddress = it.snippet
            locationMapPoint.longitude = it.latLonPoint.longitude.toString()
            locationMapPoint.latitude = it.latLonPoint.latitude.toString()
            list.add(locationMapPoint)
        }
        adapter.setList(list)
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {
    }

    /**
     * The map view gets a call after the superclass call in each of onResume, onPause,
     * onSaveInstanceState and onDestroy.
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
     * Only the settled position matters, so moves still in progress are ignored.
     */
    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    /**
     * Runs when the camera stops: it rebuilds the marker at the target, adds it, records the
     * centre, then starts a reverse geocode and an around search from there.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        cameraPosition?.target?.let { initMarker(it) }
        aMap.clear()
        aMap.addMarker(markerOptions)
        if (cameraPosition != null) {
            mCurrentPoint = LatLonPoint(
                cameraPosition!!.target.latitude,
                cameraPosition!!!!.target.longitude
            )
        }
        val query = RegeocodeQuery(
            mCurrentPoint, 300.0f,
            "autonavi"
        )
        geocodeSearch.getFromLocationAsyn(query)
        // The around search runs only with a real position, while the reverse geocode above always
        // runs with the last recorded mCurrentPoint.
        if (cameraPosition != null) {
            poiAroundSearch.setBound(
                PoiSearch.SearchBound(
                    LatLonPoint(
                        cameraPosition.target.latitude,
                        cameraPosition.target.longitude
                    ), 1000
                )
            )
            poiAroundSearch.searchPOIAsyn()
        }
    }

    override fun onMyLocationChange(location: Location?) {

    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Fires on every keystroke, including when the box is emptied, so each edit starts a fresh
     * keyword search.
     */
    override fun onTextChanged(keyword: CharSequence?, start: Int, before: Int, count: Int) {
        initPoiSearch(keyword.toString())
    }

    override fun afterTextChanged(editable: Editable?) {

    }
}
