/*
 * Lets the user enter an event location by typing it, picking a past search, or opening the map
 * picker, then returns the text with longitude and latitude to the caller. Coordinates live in two
 * string fields. A GPS fix, a history tap or the map picker's result each overwrite them, so the
 * last of these wins. History is loaded from the database on creation and again after a map
 * result, because the picker records its choice there. The confirm button packs the current field
 * text and coordinates into the result intent.
 */
package com.selnedex.event.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.KeyboardUtils
import com.mellera.router.annotation.RouterUri
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.SearchHistory
import com.selnedex.common.utils.GPSManager
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.databinding.ActivityLocationInputBinding
import com.selnedex.event.adapter.SearchHistoryAdapter
import com.selnedex.event.viewModel.AddEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@RouterUri(path = ["/xmessage/location/input"])
class LocationInputActivity :
    BaseTitleViewActivity<ActivityLocationInputBinding, AddEventViewModel>() {
    // Address text received from the map picker; the returned text is read from the input field
    // instead.
    private var location = ""

    // Kept as strings because they go straight into result extras; "0" remains if no fix, history
    // tap or map result arrives.
    private var longitude = "0"

    private var latitude = "0"

    private var adapter = SearchHistoryAdapter()

    // Backing list for the adapter and indexed by the click listener, so it must keep the order
    // the adapter shows.
    private var historyList = ArrayList<SearchHistory>()

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_location_input
    }

    override fun getViewModel(): AddEventViewModel {
        return ViewModelProvider(this).get((AddEventViewModel::class.java))
    }

    private fun initTitle() {
        mBinding.titleBar.setGrayTitleTheme()
        mBinding.titleBar.setTitleText(resources.getString(R.string.input_address))

        val rightTextView = TextView(this)
        rightTextView.text = resources.getString(R.string.sure)
        // The text comes from the field, so manual edits made after a pick are kept in the result.
        mBinding.titleBar.addRightView(rightTextView) {
            if (TextUtils.isEmpty(longitude)) {
                longitude = ""
            }
            if (TextUtils.isEmpty(latitude)) {
                latitude = ""
            }
            val intent = Intent()
            intent.putExtra(LOCATION_FROM_INPUT, mBinding.etLocation.text.toString())
            intent.putExtra("longitude", longitude)
            intent.putExtra("latitude", latitude)
            setResult(RESULT_OK, intent)
            finish()
        }
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .init()
        // Runs KeyboardUtils.hideSoftInput only when KeyboardUtils.isSoftInputVisible reports true, then closes without setting a result.
        mBinding.titleBar.setBackClickListener(View.OnClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        })
        // INVISIBLE rather than GONE keeps the map entry's space in the layout.
        mViewModel.enableOfflineMap.observe(this, Observer {
            if (it == true) {
                mBinding.tvFromMap.visibility = View.INVISIBLE
            }
        })
        // Every fix replaces longitude and latitude, so a fix arriving after a history or map pick
        // overwrites those coordinates while the text stays.
        GPSManager.getInstance().setLocationCallBack { location ->
            longitude = location.longitude.toString()
            latitude = location.latitude.toString()
        }.getLocationInfo(Utils.getApp())
    }


    private fun searchFromDataBase() {
        // Queries on a new thread and delivers on the main thread so the views can be touched;
        // errors go to the empty handler.
        AppDatabase.getInstance(this).searchHistoryDao.selectTenHistory()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null or empty result hides the whole history group and leaves the previous
                // list contents as they were.
                if (it == null || it.isEmpty()) {
                    mBinding.searchHistoryGroup.visibility = View.GONE
                } else {
                    // Clearing first keeps repeated loads (on creation and after each map result)
                    // from duplicating rows.
                    historyList.clear()
                    mBinding.searchHistoryGroup.visibility = View.VISIBLE
                    historyList.addAll(it)
                    adapter.setList(historyList)
                }
            }, {})
    }

    private fun initRecyclerView() {
        mBinding.rvSearchHistory.layoutManager = LinearLayoutManager(this)
        // The text is the detail followed directly by the name, with no separator; "Main St" and
        // "Library" give "Main StLibrary".
        adapter.setOnItemClickListener { adapter, view, position ->
            mBinding.etLocation.setText(historyList[position].locationDetail + historyList[position].locationName)
            longitude = historyList[position].longitude
            latitude = historyList[position].latitude
        }
        mBinding.rvSearchHistory.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        data ?: return
        if (requestCode == MAP_REQUEST_CODE) {
            // The non-null assertions require all three keys, which the map picker puts on its
            // result.
            location = data.getStringExtra(LOCATION_FROM_MAP)!!
            longitude = data.getStringExtra("longitude")!!
            latitude = data.getStringExtra("latitude")!!
            mBinding.etLocation.setText(location)
            // Reloads history because the picker inserts the chosen place before returning.
            searchFromDataBase()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle()
        initRecyclerView()
        searchFromDataBase()
        mViewModel.getRepositoryMapVersion()
        mBinding.tvFromMap.setOnClickListener(View.OnClickListener {
            // The flag is read with a default of true, so the picker stays blocked until the flag
            // is stored as false.
            if (SPUtils.getInstance().getBoolean("offline_map_enable", true)) {
                ToastUtils.showShort("离线地图模式下，暂不可选址")
                return@OnClickListener
            }
            DefaultUriRequest(this, "/xmessage/location/select")
                .activityRequestCode(MAP_REQUEST_CODE)
                .start()
        })
        mBinding.tvClearHistory.setOnClickListener(View.OnClickListener {
            // The in-memory list is emptied directly instead of re-querying the database.
            AppDatabase.getInstance(this).searchHistoryDao.deleteAll()
            historyList.clear()
            adapter.setList(historyList)
        })
    }

    companion object {
        const val LOCATION_FROM_INPUT = "LOCATION_FROM_INPUT"

        /**
         * Links the launch in the map click handler to the check in onActivityResult.
         */
        const val MAP_REQUEST_CODE = 234

        /**
         * Must equal the literal key the map picker uses when it sets its result.
         */
        const val LOCATION_FROM_MAP = "LOCATION_FROM_MAP"
    }
}
