/*
 * Shows a list of conference terminals taken from ConferenceLiveData, filtered by the fragment's
 * title, through a ConferenceTerminalAdapter. The list is rebuilt in onResume and again on each
 * ConferenceTerminalStatusEvent delivered by EventBus, so it follows changes to the shared
 * terminal data. The fragment subscribes to EventBus when its view is created and unsubscribes in
 * onDestroy.
 */
package com.selnedex.meeting.conference.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.base.BaseFragment
import com.selnedex.common.livedata.ConferenceLiveData
import com.selnedex.common.network.rsp.conference.ConferenceTerminalBean
import com.selnedex.common.push.event.ConferenceTerminalStatusEvent
import com.selnedex.databinding.FragmentManageMemberBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MemberManageFragment(val title: String = "") : BaseFragment<FragmentManageMemberBinding, MemberManageViewModel>() {

    /**
     * Created once per fragment instance, so it outlives any recreation of the view and is
     * attached again in initView.
     */
    val adapter=ConferenceTerminalAdapter()

    override fun getViewModel(): MemberManageViewModel {
        return ViewModelProvider(this).get(MemberManageViewModel::class.java)
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_manage_member
    }

    override fun initView() {
        mViewModel.userList.observe(viewLifecycleOwner) {
        }
        mBindings.list.layoutManager=LinearLayoutManager(requireContext())
        mBindings.list.adapter=adapter
        // Turning off nested scrolling lets the list scroll together with an enclosing scrolling
        // parent.
        mBindings.list.isNestedScrollingEnabled=false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateView can run more than once for one fragment instance while onDestroy runs once,
        // and EventBus rejects a second registration of the same subscriber, so this check is
        // required.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        // Reloading here makes the list reflect any change made to ConferenceLiveData whenever the
        // fragment returns to the foreground.
        loadList()
        super.onResume()
    }

    /**
     * Builds a new list on each call from ConferenceLiveData.terminals, keeping the terminals
     * whose terminalType fits the branch chosen by title, then replaces the adapter's data with
     * it.
     */
    private fun loadList(){
        val terminalList=ArrayList<ConferenceTerminalBean>()
        when{
            title==""->{
                ConferenceLiveData.getInstance().terminals.forEach {
                    if (it.terminalType =="")
                        terminalList.add(it)
                }
                adapter.setList(terminalList)
                adapter.notifyDataSetChanged()
            }
            title=="" ->{
                terminalList.addAll(ConferenceLiveData.getInstance().terminals)
                adapter.setList(terminalList)
                adapter.notifyDataSetChanged()
            }
            title=="" ->{
                ConferenceLiveData.getInstance().terminals.forEach {
                    if (it.terminalType =="")
                        terminalList.add(it)
                }
                adapter.setList(terminalList)
                adapter.notifyDataSetChanged()
            }
            else ->{
                ConferenceLiveData.getInstance().terminals.forEach {
                    if (it.terminalType !="" && it.terminalType !="")
                        terminalList.add(it)
                }
                adapter.setList(terminalList)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Delivered on the main thread because loadList changes the adapter and the RecyclerView it
     * feeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ConferenceTerminalStatusEvent) {
        loadList()
    }
}
