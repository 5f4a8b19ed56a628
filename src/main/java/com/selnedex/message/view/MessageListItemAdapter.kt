/*
 * Binds rows of a recent-conversation list from RecentMsgListBean items. Each row gets a preview
 * line chosen by message type, a group or contact avatar, a time, a pin marker and an unread
 * marker. For group rows whose members string is empty, it requests group info over the network,
 * builds a short member-name string, writes it back through ChatDao and shows it. The context and
 * ChatDao are set in init from the constructor argument before any binding. Row taps go to
 * onItemClickListener and delete taps go to onItemMenuClickListener, each with the row position.
 */
package com.selnedex.message.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.mellera.mhttp.MelleraHttp
import com.selnedex.chat.databinding.ItemMessageListBinding
import com.selnedex.common.base.BaseAdapter
import com.selnedex.common.base.BaseServer
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.base.OnItemClickListener
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.bean.RecentMsgListBean
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.GetGroupInfoReq
import com.selnedex.common.utils.DateUtils
import com.selnedex.common.utils.HeadIconUtils
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.UserHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageListItemAdapter(context: Context) : BaseAdapter<RecentMsgListBean>() {
    /**
     * Kept apart from the base onItemClickListener, and receives the position only when the row's
     * delete view is tapped.
     */
    var onItemMenuClickListener: OnItemClickListener? = null
    var mContext: Context? =null
    private var apiService: ApiService = MelleraHttp.getInstance().create(ApiService::class.java)

    /**
     * Assigned in init from AppDatabase, and used inside the group-info callback to read and
     * rewrite the chat record for a session.
     */
    private val  chatDao: ChatDao
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Inflates with mContext, which init sets from the constructor, rather than with the
        // parent's context.
        val binding = ItemMessageListBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ItemViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding: ItemMessageListBinding = holder.binding as ItemMessageListBinding

        Log.e("MessageList","type:"+datas.get(position).type)

        // The message type selects the preview text: "txt" shows the message content itself, and
        // other known types show a bracketed label. "single_cdr" picks a label by callType, and
        // any unmatched type falls to the generic notice label.
        when (datas[position].type){
            "txt" -> binding.tvMessage.setText(mDatas[position].messageContent)
            "gps" -> binding.tvMessage.setText("[位置]")
            "audio" -> binding.tvMessage.setText("[语音]")
            "pic" -> binding.tvMessage.setText("[图片]")
            "file" -> binding.tvMessage.setText("[文件]")
            "video" -> binding.tvMessage.setText("[视频]")
            "TrafficPolice" -> binding.tvMessage.setText("[警情]")
            "ungroup" -> binding.tvMessage.setText("群组已解散")
            "single_cdr" -> {
                if (mDatas[position].callType == "audio" ){
                    binding.tvMessage.setText("[语音通话]")
                } else if(mDatas[position].callType == "video") {
                    binding.tvMessage.setText("[视频通话]")
                } else {}
            }
            else -> binding.tvMessage.setText("[通知消息]")
        }?:let{
            binding.tvMessage.setText("[通知消息]")
        }

        // A withdrawStatus of 1 replaces whatever preview the type switch chose with a recall
        // notice naming the sender looked up by sendUserID. Because it runs afterwards, it always
        // wins.
        if (datas[position].withdrawStatus == 1) {
            binding.tvMessage.setText(
                "\"" + UserHelper.getUserNameById(datas[position].sendUserID) + "\"撤回了一条消息"
            )
        }

        LoggerUtils.e("MessageList","datas[position].chatType = ${datas[position].chatType}")
        // chatType "6061", "6100" or empty is handled as a group row, and every other value as a
        // single contact whose avatar loads from the server.
        when (datas[position].chatType){
            "", "6061", "6100" -> {
                // Clears any pending Glide request on the image view, so a recycled view doesn't
                // later receive a photo started for an earlier row.
                if (mContext!=null) Glide.with(mContext!!).clear(binding.ivImg)
                binding.ivImg.setVisibility(View.GONE)
                binding.gvName.setVisibility(View.VISIBLE)
                // Only an empty members string triggers the group-info request. Results are
                // observed on the main thread, so the callback can touch the binding directly.
                if(mDatas[position].members.isEmpty()) {
                    val service = MelleraHttp.getInstance().create(ApiService::class.java)
                    val sessionId = datas[position].sessionId
                    service.getGroupInfo(GetGroupInfoReq(datas[position].sessionId,SPUtils.getInstance().getString("xmsg_user_id")))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            val nameBuilder = StringBuilder()
                            val chat = chatDao.queryChatBySessionId(sessionId)
                            chat?.targetName = it.name.toString()
                            chat?.chatType = it.type.toString()
                            var count = 0
                            // Appends the last character of each non-empty member name, with
                            // "@@@@" between entries, stopping after four names or at the final
                            // member. Example: members "Ann", "Bob", "", "Cy" give "n@@@@b@@@@y":
                            // the empty name is skipped, and "Cy" is the last index, so the loop
                            // stops there.
                            for (i in it.members.indices) {
                                if (it.members[i].name.isNotEmpty()) {
                                    if (count > 0) {
                                        nameBuilder.append("@@@@")
                                    }
                                    nameBuilder.append(it.members[i].name[it.members[i].name.length - 1])
                                    count++
                                    if (count >= 4) {
                                        break
                                    }
                                }
                            }
                            chat?.members = nameBuilder.toString()
                            binding.gvName.setText(nameBuilder.toString())
                            // Stores the chat record updated with the group's name, type and
                            // member string, so later binds find members non-empty and skip the
                            // request.
                            chatDao.insert(chat!!)
                        },{
                            // On failure only the sender label changes. The avatar and members
                            // views keep what the synchronous code set.
                            binding.tvSender.text = "未知群组"
                        })
                }else{
                    binding.ivImg.setVisibility(View.GONE)
                    binding.gvName.setVisibility(View.VISIBLE)
                    binding.gvName.setText(datas[position].members)
                }
                // After either members branch, a group row ends with the avatar visible and the
                // member-name view hidden. It shows the public-group icon for "6061" and the
                // common group icon otherwise.
                binding.ivImg.setVisibility(View.VISIBLE)
                binding.gvName.setVisibility(View.GONE)
                binding.ivImg.setImageResource(if(datas[position].chatType=="6061") HeadIconUtils.getPublicGroupIcon() else HeadIconUtils.getCommonGroupIcon())
            }
            else -> {
                binding.tvSender.text = mDatas[position].target_name
                binding.ivImg.setVisibility(View.VISIBLE)
                binding.gvName.setVisibility(View.GONE)
                // The photo URL is SERVER_IP + "/xmessage-cms" + photoUrl. The chatType's default
                // head icon serves as both placeholder and error image.
                if (mContext!=null) Glide.with(mContext!!).load(BaseServer.SERVER_IP+"/xmessage-cms"+ mDatas[position].photoUrl).placeholder(HeadIconUtils.getResHeadIcon(datas[position].chatType)).error(
                    HeadIconUtils.getResHeadIcon(datas[position].chatType)).into(binding.ivImg)
            }
        }
        // Runs for both group and contact rows, after the chatType switch.
        binding.tvSender.text = mDatas[position].target_name
        binding.tvTime.text = DateUtils.parseSQLTime(mDatas[position].time)
        // A topping of 1 shows the pin marker and 0 hides it. Any other value leaves the recycled
        // view's previous visibility.
        when(mDatas[position].topping){
            0 -> {
                binding.ivTopping.visibility = View.GONE
            }
            1 -> {
                binding.ivTopping.visibility = View.VISIBLE
            }
        }
        // Both listeners capture the position at bind time, not the holder's current adapter
        // position.
        binding.itemView.setOnClickListener { onItemClickListener?.onItemClick(position) }
        binding.tvDelete.setOnClickListener {
            onItemMenuClickListener?.onItemClick(position)
        }
        // The unread marker appears only when unRead is greater than zero.
        binding.viewUnread.visibility = if (mDatas[position].unRead>0) View.VISIBLE else View.GONE
    }

    /**
     * Runs after the property initializers declared above it, so mContext's null default is
     * already replaced when the first view holder is created.
     */
    init {
            mContext = context
            val database: AppDatabase = AppDatabase.getInstance(context)
            chatDao = database.chatDao()
    }
}
