/*
 * Shows a swipeable full-screen pager of images and videos, with a horizontal thumbnail strip
 * below it, read from the static lists of either AddEventActivity or EventDetailActivity depending
 * on the FROM extra. Swiping updates the "n/total" title and curPosition, and tapping a thumbnail
 * moves the pager to that index. Unless opened from EventDetailActivity, a delete button removes
 * the current item from AddEventActivity's shared lists and rebuilds both adapters. from must be
 * set before initTitle runs, because initTitle decides from it whether to add the delete button.
 */
package com.selnedex.event.view

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.R
import com.selnedex.common.widget.CommonDialog
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.event.adapter.POVAdapter
import com.selnedex.event.adapter.POVPagerAdapter
import com.selnedex.event.bean.UploadRecordBean
import com.selnedex.event.fragment.PicFragment
import com.selnedex.event.fragment.PicVideoFragment
import com.selnedex.event.fragment.VideoFragment

@RouterUri(path = ["/xmessage/pic/video"])
class PicOrVideoDetailActivity : AppCompatActivity() {
    /**
     * Holds the FROM extra; comparing it to "EventDetailActivity" selects the data source and
     * whether deletion is offered.
     */
    private var from: String = ""
    private lateinit var smallPicList: ArrayList<UploadRecordBean>
    private lateinit var fragmentList: ArrayList<PicVideoFragment>
    /**
     * Index of the page shown now, kept in step by onPageSelected and read by the delete handler.
     */
    private var curPosition = 0

    private lateinit var povAdapter: POVAdapter
    private lateinit var povPagerAdapter: POVPagerAdapter

    companion object {
        /**
         * Intent extra key for the starting index.
         */
        var POSITION: String = "POSITION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_or_video_detail)
        // The caller must supply FROM; if it is missing, !! throws and the activity fails to
        // start.
        from = intent.getStringExtra("FROM")!!
        initTitle()
        curPosition = intent.getIntExtra(POSITION, 0)
        // When the first entry of picOrVideoList has type "3", the incoming index is lowered by
        // one to match lists that skip that entry. For example, a POSITION of 3 becomes page 2.
        // This indexing requires picOrVideoList to be non-empty.
        if (from != "EventDetailActivity" && AddEventActivity.picOrVideoList[0].type == "3") {
            curPosition -= 1
        }
        initBigPicViewPager(curPosition)
        initSmallPicRecyclerView()
    }

    /**
     * Builds one fragment per entry, PicFragment for type "2" and VideoFragment for type "1", and
     * skips all other types.
     */
    private fun initBigPicViewPager(curPosition: Int) {
        fragmentList = ArrayList()
        if (from != "EventDetailActivity") {
            for (bean in AddEventActivity.picOrVideoList) {
                if (bean.type == "2") {
                    fragmentList.add(PicFragment(bean.path))
                } else if (bean.type == "1") {
                    fragmentList.add(VideoFragment(bean.path))
                }
            }
        } else {
            for (bean in EventDetailActivity.resourceList) {
                if (bean.type == "2") {
                    fragmentList.add(PicFragment(bean.path))
                } else if (bean.type == "1") {
                    fragmentList.add(VideoFragment(bean.path))
                }
            }
        }
        povPagerAdapter = POVPagerAdapter(supportFragmentManager, 0, this, fragmentList)
        findViewById<ViewPager>(R.id.vp_pic_or_video).adapter = povPagerAdapter
        findViewById<ViewPager>(R.id.vp_pic_or_video).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                findViewById<TitleBarView>(R.id.titleBar).setTitleText("${position + 1}/${fragmentList.size}")
                this@PicOrVideoDetailActivity.curPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Sets the page and title only when curPosition is a valid index. For example, 2 out of 5
        // fragments shows "3/5". An index that is out of range, such as -1, leaves page 0 selected
        // and no title set.
        for (i in fragmentList.indices) {
            if (i == curPosition) {
                findViewById<ViewPager>(R.id.vp_pic_or_video).currentItem = i
                findViewById<TitleBarView>(R.id.titleBar).setTitleText("${i + 1}/${fragmentList.size}")
                break
            }
        }
    }

    /**
     * Filters the same source as the pager with the same type rule, so thumbnail positions line up
     * with pager pages.
     */
    private fun initSmallPicRecyclerView() {
        smallPicList = ArrayList()
        if(from != "EventDetailActivity"){
            for (bean in AddEventActivity.picOrVideoList) {
                if (bean.type == "2" || bean.type == "1") {
                    smallPicList.add(bean)
                }
            }
        } else {
            for (bean in EventDetailActivity.resourceList) {
                if (bean.type == "2" || bean.type == "1") {
                    smallPicList.add(bean)
                }
            }
        }

        // A thumbnail tap changes only the pager item, and onPageSelected then updates the title
        // and curPosition.
        povAdapter = POVAdapter(object : POVAdapter.OnClickListener {
            override fun onClick(position: Int) {
                findViewById<ViewPager>(R.id.vp_pic_or_video).currentItem = position
            }
        })
        povAdapter.setList(smallPicList)
        findViewById<RecyclerView>(R.id.rv_pic_or_video_list).adapter = povAdapter
        findViewById<RecyclerView>(R.id.rv_pic_or_video_list).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    private fun initTitle() {
        findViewById<TitleBarView>(R.id.titleBar).setGrayTitleTheme()
        val rightView = TextView(this@PicOrVideoDetailActivity)
        if (from != "EventDetailActivity") {
            rightView.background = resources.getDrawable(R.drawable.delete_pic)
            // Size is given in pixels, not dp.
            rightView.layoutParams = LinearLayout.LayoutParams(80, 80)
            findViewById<TitleBarView>(R.id.titleBar).addRightView(rightView) {
                val commonDialog = CommonDialog(this@PicOrVideoDetailActivity)
                commonDialog.setContent("确定删除此文件吗？")
                commonDialog.setCancelClickListener {
                    commonDialog.dismiss()
                }
                commonDialog.setSureListener {
                    commonDialog.dismiss()
                    // Finds the entry at curPosition and removes it at that same index from
                    // resourceList, smallPicList and fragmentList. It then raises numCanAdd by one
                    // and rebuilds picOrVideoList as addBean followed by the remaining resources.
                    for (i in AddEventActivity.resourceList.indices) {
                        if (i == curPosition) {
                            AddEventActivity.resourceList.removeAt(i)
                            AddEventActivity.numCanAdd += 1
                            AddEventActivity.picOrVideoList.clear()
                            AddEventActivity.picOrVideoList.add(AddEventActivity.addBean)
                            AddEventActivity.picOrVideoList.addAll(AddEventActivity.resourceList)
                            smallPicList.removeAt(i)
                            povAdapter.setList(smallPicList)
                            fragmentList.removeAt(i)
                            povPagerAdapter.notifyDataSetChanged()
                            // The title is recomputed from curPosition over the new size. For
                            // example, deleting index 1 of 3 items shows "2/2".
                            findViewById<TitleBarView>(R.id.titleBar).setTitleText("${curPosition + 1}/${fragmentList.size}")
                            // With nothing left to show, the screen closes.
                            if (fragmentList.size == 0) {
                                finish()
                            }
                            break
                        }
                    }
                }
                commonDialog.show()
            }
        }
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        // Hides the soft keyboard, if it is showing, before closing.
        findViewById<TitleBarView>(R.id.titleBar).setBackClickListener() {
            if (KeyboardUtils.isSoftInputVisible(this@PicOrVideoDetailActivity)) {
                KeyboardUtils.hideSoftInput(this@PicOrVideoDetailActivity)
            }
            finish()
        }
    }
}
