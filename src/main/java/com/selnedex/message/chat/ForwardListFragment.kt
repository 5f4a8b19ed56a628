/*
 * Shows recent chats as forwarding targets. The view model's recentMsgData feeds the adapter, and
 * tapping a row opens a forward dialog for that session, using the message uuid from the host
 * activity's intent. Each row that has a photo also starts a download of that avatar to local
 * storage. queryMsgList runs last, after the observer is registered, so the first result reaches
 * the list.
 */
package com.selnedex.message.chat

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.FragmentForwardListBinding
import com.selnedex.common.base.BaseAdapter
import com.selnedex.common.base.BaseFragment
import com.selnedex.common.base.BaseServer
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.database.bean.RecentMsgListBean
import com.selnedex.common.utils.ImageUtils
import com.selnedex.common.widget.XForwardMsgDialog

/**
 * 转发消息页面，最近聊天列表
 */
class ForwardListFragment: BaseFragment<FragmentForwardListBinding, ForwardListViewModel>() {

    private lateinit var itemAdapter: ForwardListItemAdapter

    lateinit var uuid:String

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_forward_list
    }

    override fun getViewModel(): ForwardListViewModel {
        return ViewModelProvider(this).get(ForwardListViewModel::class.java)
    }

    override fun initView() {
        // The host activity must supply a uuid extra; the !! assertion throws otherwise.
        uuid = requireActivity().intent.getStringExtra("uuid")!!
        itemAdapter = ForwardListItemAdapter(requireActivity())
        mBindings.rvForwardList.adapter = itemAdapter
        mBindings.rvForwardList.layoutManager = LinearLayoutManager(context)
        mViewModel.recentMsgData.observe(this, Observer {
            itemAdapter.setDatas(it)
            // A null or empty list shows the empty image, and the adapter still receives the list
            // first.
            if (it == null|| it.isEmpty()){
                mBindings.ivEmpty.visibility = View.VISIBLE
            }else{
                mBindings.ivEmpty.visibility = View.GONE
                for (item in it){
                    if (!TextUtils.isEmpty(item.photoUrl)){
                        // The avatar URL is the server address plus "/xmessage-cms" plus the
                        // relative photo path; the file is saved in the head-picture folder under
                        // the sender's user id.
                        ImageUtils.getInstance().downloadPicToLocal(BaseServer.SERVER_IP + "/xmessage-cms" + item.photoUrl,
                            XMsgConstants.HEAD_PIC_PATH, item.sendUserID)
                    }
                }
            }
        })
        itemAdapter.setOnItemClickListener (object : com.selnedex.common.base.OnItemClickListener{
            override fun onItemClick(position: Int) {
                // Position indexes datas; the row's sessionId and target_number choose where the
                // message identified by uuid is forwarded.
                val item = itemAdapter.datas[position] as RecentMsgListBean
                val dialog = XForwardMsgDialog(requireActivity(),item.sessionId,item.target_number,uuid)
                // Confirming closes the host activity along with the dialog, which ends the
                // forward flow.
                dialog.setOnSureClickListener {
                    activity?.finish()
                    dialog.dismiss()
                }
                dialog.show()
            }

        })
        mViewModel.queryMsgList()
    }
}
