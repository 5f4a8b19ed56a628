/*
 * Shows a message's read status in two swipeable pages. onCreated checks the res_id and message_id
 * extras, builds both RecyclerView pages with their adapters and installs the pager. Only then
 * does initView make one request and fill both adapters from the reply. Because the adapters are
 * already attached, the lists redraw when the result arrives.
 */
package com.selnedex.message.group

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.chat.R
import com.selnedex.common.base.BaseBarActivity
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.MsgOptionReq
import com.selnedex.message.group.adapter.XSimpleUserAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * 消息阅读状态
 */
class XGroupMsgStatusActivity : BaseBarActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_x_group_msg_status
    }


    /**
     * Required non-empty. onCreated finishes the screen when it or uuid is missing.
     */
    private var sessionId: String? = ""
    /**
     * Filled from the message_id extra. The `uuid!!` in initView relies on the emptiness check in
     * onCreated.
     */
    private var uuid: String? = ""
    /**
     * Its order sets the page order. Each page's tag doubles as its tab title.
     */
    private val viewList = ArrayList<RecyclerView>()
    private val unreadAdapter = XSimpleUserAdapter()
    private val readAdapter = XSimpleUserAdapter()
    private val disposable = CompositeDisposable()

    override fun onCreated(savedInstanceState: Bundle?) {
        setWhiteTitleTheme()
        setTitleText("消息阅读状态")
        sessionId = intent.getStringExtra("res_id")
        uuid = intent.getStringExtra("message_id")

        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(uuid)) {
            ToastUtils.showShort("数据错误")
            finish()
            return
        }

        // The page tagged "未读" shows unreadAdapter.
        val readRv = RecyclerView(this)
        readRv.layoutManager = LinearLayoutManager(this)
        readRv.adapter = unreadAdapter
        readRv.tag = "未读"

        // The page tagged "已读" shows readAdapter.
        val unReadRv = RecyclerView(this)
        unReadRv.layoutManager = LinearLayoutManager(this)
        unReadRv.adapter = readAdapter
        unReadRv.tag = "已读"


        // Added first, so the "已读" page comes first.
        viewList.add(unReadRv)
        viewList.add(readRv)

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept alive.
        viewPager.offscreenPageLimit = 0
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = viewList.size

            override fun isViewFromObject(view: View, obj: Any) = view == obj

            override fun getPageTitle(position: Int): CharSequence = viewList[position].tag.toString()

            // The same RecyclerView instance is reused each time a page is recreated. destroyItem
            // detaches it, so it is never attached to two parents.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(viewList[position])
                return viewList[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
        initView()
    }

    /**
     * Fetches the status with the message uuid and the stored user id, which is passed for both
     * user arguments. The reply's unread and read lists replace each adapter's contents.
     */
    private fun initView() {
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        disposable.add(
            MelleraHttp.getInstance().create(ApiService::class.java)
                .getMsgReadStatus(MsgOptionReq(uuid!!, userId, userId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    unreadAdapter.setList(it.unreadList)
                    readAdapter.setList(it.readList)
                }
        )
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

}
