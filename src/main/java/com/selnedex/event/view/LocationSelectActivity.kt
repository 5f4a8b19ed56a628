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
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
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
import d2.c_2
import kotlinx.android.synthetic.main.activity_location_select.*
import o1.a_2
import o1.e_2
import o1.j_2
import z1.b_2
import z1.d_2

@RouterUri(path = ["/xmessage/location/select"])
class LocationSelectActivity :
    BaseTitleViewActivity<ActivityLocationSelectBinding, AddEventViewModel>(),
    b_2.a_2,
    c_2.a_2,
    a_2.e_2,
    a_2.p_2,
    TextWatcher {

    /**
     * Lazy so the map view is looked up on first use, after the layout exists, not while the
     * activity is being constructed.
     */
    private val aMap by lazy { map_view.map }

    /**
     * A single options object is reused; each settled camera position rewrites it before it is
     * added to the map.
     */
    private var markerOptions = MarkerOptions()

    private lateinit var geocodeSearch: b_2

    /**
     * Set by each reverse geocode result and read when a keyword query is built; the around query
     * copies it once, at setup in onCreate.
     */
    private var cityCode = ""

    private val adapter = LocationAdapter()

    private val list = ArrayList<LocationBean>()

    private lateinit var poiSearch: c_2

    private lateinit var query: c_2.b_2

    /**
     * Last non-null camera target, which the reverse geocode reuses when a callback arrives
     * without a position.
     */
    private lateinit var mCurrentPoint: LatLonPoint

    private lateinit var poiAroundSearch: c_2

    private lateinit var aroundQuery: c_2.b_2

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
        titleBar.setGrayTitleTheme()
        titleBar.setTitleText(resources.getString(R.string.choose_location_from_map))
        val rightTextView = TextView(this)
        rightTextView.text = resources.getString(R.string.sure)
        // Saving the pick first lets LocationInputActivity show it when it reloads history on the
        // result; the extra keys match that screen's LOCATION_FROM_MAP, longitude and latitude
        // reads.
        titleBar.addRightView(rightTextView) {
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
        titleBar.setBackClickListener(View.OnClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        })
    }

    private fun initGeocodeSearch() {
        geocodeSearch = b_2(this)
        geocodeSearch.setOnGeocodeSearchListener(this)
    }

    /**
     * Each text change builds a new query and search object with cityCode as it stands at that
     * moment, then starts it at once.
     */
    private fun initPoiSearch(locationName: String) {
        query = c_2.b_2(locationName, "", cityCode)
        query.w(10)
        query.v(1)
        poiSearch = c_2(this, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.c()
    }

    /**
     * Only prepared here; its bound is set and the search is started from onCameraChangeFinish.
     */
    private fun initPoiAroundSearch() {
        aroundQuery = c_2.b_2("", "", cityCode)
        aroundQuery.w(10)
        aroundQuery.v(1)
        poiAroundSearch = c_2(this, aroundQuery)
        poiAroundSearch.setOnPoiSearchListener(this)
    }

    private fun initRecyclerView() {
        adapter.setList(list)
        val layoutManager = LinearLayoutManager(this)
        rv_location.adapter = adapter
        rv_location.layoutManager = layoutManager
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
        aMap.h(myLocationStyle)
        aMap.d().c(true)
        aMap.g(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidBug5497Workaround.assistActivity(this)
        // Hand the map SDK the app's map data directory
        j_2.a = FileUtil.getMapDirPath()
        map_view.a(savedInstanceState)
        initTitle()
        initMyLocation()
        initGeocodeSearch()
        aMap.setOnCameraChangeListener(this)
        et_search.addTextChangedListener(this)
        initRecyclerView()
        initPoiAroundSearch()
        // With the offline flag on, the stored centre is applied only when both values are
        // non-blank, and both must parse as doubles; otherwise the camera call gets e_2.c(18f),
        // which carries no position.
        if(SPUtils.getInstance().getBoolean("offline_map_enable",false)){
            val centerLongitude = SPUtils.getInstance().getString("map_center_longitude")
            val centerLatitude = SPUtils.getInstance().getString("map_center_latitude")
            if (!TextUtils.isEmpty(centerLongitude) && !TextUtils.isEmpty(centerLatitude)) {
                aMap.b(
                    e_2.b(
                        LatLng(
                            centerLongitude.toDouble(),
                            centerLatitude.toDouble()
                        ), 18f
                    )
                )
            }
        }else{
            aMap.b(e_2.c(18f))
        }
    }

    /**
     * Required by the listener interface; no forward geocode is requested here, so nothing is
     * handled.
     */
    override fun onGeocodeSearched(geocodeResult: z1.a_2?, rCode: Int) {

    }

    /**
     * Refreshes cityCode for later keyword searches; the assertion requires every step of the
     * result chain to be non-null.
     */
    override fun onRegeocodeSearched(regeocodeResult: d_2?, rCode: Int) {
        cityCode = regeocodeResult?.a()?.b()!!
    }

    /**
     * Clearing first makes each answer replace the list; keyword and around searches both land
     * here and share it.
     */
    override fun onPoiSearched(poiResult: d2.a_2?, rCode: Int) {
        list.clear()
        // Each item's name, address and coordinates are copied into a LocationBean, with the
        // coordinates turned into strings for the adapter.
        poiResult?.c()!!.forEach() {
            LoggerUtils.t(it.b() + it.c())
            val locationMapPoint = LocationBean()
            locationMapPoint.locationName = it.c()
            locationMapPoint.locationAddress = it.b()
            locationMapPoint.longitude = it.a().b().toString()
            locationMapPoint.latitude = it.a().a().toString()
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
        map_view.d()
    }

    override fun onPause() {
        super.onPause()
        map_view.c()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_view.e(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        map_view.b()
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
        aMap.c()
        aMap.a(markerOptions)
        if (cameraPosition != null) {
            mCurrentPoint = LatLonPoint(
                cameraPosition!!.target.latitude,
                cameraPosition!!!!.target.longitude
            )
        }
        val query = z1.c_2(
            mCurrentPoint, 300.0f,
            "autonavi"
        )
        geocodeSearch.a(query)
        // The around search runs only with a real position, while the reverse geocode above always
        // runs with the last recorded mCurrentPoint.
        if (cameraPosition != null) {
            poiAroundSearch.d(
                c_2.c_3(
                    LatLonPoint(
                        cameraPosition.target.latitude,
                        cameraPosition.target.longitude
                    ), 1000
                )
            )
            poiAroundSearch.c()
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
