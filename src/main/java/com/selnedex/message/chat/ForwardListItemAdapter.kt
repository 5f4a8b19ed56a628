/*
 * Binds recent chats as rows of a forward-target list. Each row shows a name and an avatar, and
 * the current session is greyed out. onBindViewHolder branches on chatType. The three listed types
 * take a group path: if the member initials are missing, they are fetched from the server, built
 * into a short string and written back to the chat table. Every other type loads a remote photo
 * with Glide. setSessionId must be called before rows bind for the highlight to apply, and taps
 * are passed by position to onItemClickListener.
 */
package com.selnedex.message.chat

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.mellera.mhttp.MelleraHttp
import com.selnedex.chat.databinding.ItemForwardListBinding
import com.selnedex.common.base.BaseAdapter
import com.selnedex.common.base.BaseServer
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.base.OnItemClickListener
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.bean.RecentMsgListBean
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.GetGroupInfoReq
import com.selnedex.common.utils.HeadIconUtils
import com.selnedex.common.utils.LoggerUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ForwardListItemAdapter(context: Context) :
    BaseAdapter<RecentMsgListBean>() {
    var mContext: Context? = null
    private var mChatDao: ChatDao
    private var apiService: ApiService
    private var sessionId: String = ""

    init {
        this.mContext = context
        apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        // The DAO is reused by every group binding to read and rewrite chat rows.
        mChatDao = AppDatabase.getInstance(context).chatDao()
    }

    /**
     * Rows bound after this call compare their sessionId with this value; rows already bound keep
     * their look until they are rebound.
     */
    fun setSessionId(id: String) {
        sessionId = id
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemForwardListBinding

        Log.e("MessageList", "type:${datas[position].type}")
        LoggerUtils.e("MessageList", "datas[position].chatType = ${(datas[position] as RecentMsgListBean).chatType}")

        when ((datas[position] as RecentMsgListBean).chatType) {
            "", "6061", "6100" -> {
                mContext?.let {
                    // Clears any Glide request left on a recycled row, so a late photo load from a
                    // non-group item cannot land in this group row's avatar.
                    Glide.with(it).clear(binding.ivImg)
                }
                // 先将 ivImg  设置为不可见
                binding.ivImg.visibility = View.GONE
                // 将宫图设置为可见
                binding.gvName.visibility = View.VISIBLE

                // get from db
                val members =
                    mDatas[position].members
                // An empty members string means the initials were never cached, so they are
                // fetched from the server; otherwise the stored string is shown directly.
                if (members.isEmpty()) {
                    // query server
                    val groupInfoService = MelleraHttp.getInstance().create(ApiService::class.java)
                    // This local shadows the adapter's sessionId field, so the chat lookup below
                    // uses the bound item's session, not the highlighted one.
                    val sessionId = (datas[position] as RecentMsgListBean).sessionId
                    groupInfoService.getGroupInfo(
                        GetGroupInfoReq(
                            (datas[position] as RecentMsgListBean).sessionId,
                            SPUtils.getInstance().getString("")
                        )
                    )
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // 处理查询到的  members 的名字
                            var appenedName = StringBuilder()
                            var chat = mChatDao.queryChatBySessionId(sessionId)
                            // Refreshes the stored name and type from the server reply before the
                            // row is written back.
                            chat?.targetName = it.name.toString()
                            chat?.chatType = it.type.toString()
                            var count = 0
                            // Takes the last character of each non-empty member name, joined by
                            // @@@@, and stops after four; e.g. names Anna, Bo, an empty name and
                            // Cy give a@@@@o@@@@y.
                            for (i in 0 until it.members.size) {
                                // 处理完之后将其写入到 db 中
                                val name: String = it.members[i].name
                                if (name.isNotEmpty()) {
                                    if (count > 0) {
                                        appenedName.append("@@@@")
                                    }
                                    appenedName.append(name[name.length - 1])
                                    count++
                                    if (count >= 4) {
                                        break
                                    }
                                }
                            }
                            // db
                            chat?.members = appenedName.toString()

                            // 进行UI层面的绘制
                            binding.gvName.setText(appenedName.toString())

                            // Written with insert; if no chat row exists for this session, the
                            // non-null assertion throws here, after the grid text has already been
                            // set.
                            mChatDao.insert(chat!!)
                        }, {
                            // 请求失败时清空发送者名称
                            binding.tvSender.setText("")
                        })

                } else {
                    val members =
                        (datas[position] as RecentMsgListBean).members
                    binding.ivImg.visibility = View.GONE
                    binding.gvName.visibility = View.VISIBLE
                    binding.gvName.setText(members)
                }

                // 将头像设置为可见
                binding.ivImg.visibility = View.VISIBLE
                // 将宫图设置为不可见
                binding.gvName.visibility = View.GONE
                // 设置头像
                binding.ivImg.setImageResource(
                    if ((datas[position] as RecentMsgListBean).chatType == "") HeadIconUtils.getPublicGroupIcon() else HeadIconUtils.getCommonGroupIcon()
                )
            }
            else -> {
                binding.tvSender.setText(mDatas[position].target_name)
                // 将头像设置为可见
                binding.ivImg.visibility = View.VISIBLE
                // 将宫图设置为不可见
                binding.gvName.visibility = View.GONE
                // 设置头像
                mContext?.let {
                    // The photo URL is the server base plus the /xmessage-cms path and the item's
                    // photoUrl; the local icon for the chatType shows while loading and on
                    // failure.
                    Glide.with(it)
                        .load(BaseServer.SERVER_IP + "/xmessage-cms" + mDatas[position].photoUrl)
                        .placeholder(HeadIconUtils.getResHeadIcon((datas[position] as RecentMsgListBean).chatType))
                        .error(HeadIconUtils.getResHeadIcon((datas[position] as RecentMsgListBean).chatType))
                        .into(binding.ivImg)
                }
            }
        }

        // 给 itemView 设置信息
        binding.tvSender.setText(mDatas[position].target_name)

        binding.itemView.setOnClickListener { view ->
            if (onItemClickListener != null) {
                // position is captured at bind time, so the reported index is the one from the
                // last bind of this view.
                onItemClickListener!!.onItemClick(position)
            }
        }
        if (mDatas[position].sessionId == sessionId) {
            binding.itemView.setBackgroundColor(Color.LTGRAY)
            // Must follow setOnClickListener, which marks the view clickable again; reversing the
            // order would leave the current session tappable.
            binding.itemView.isClickable = false
        }
    }

    /**
     * attachToRoot is false because the list attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemForwardListBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            )
        )
    }

    var onItemMenuClickListener: OnItemClickListener? = null
}
