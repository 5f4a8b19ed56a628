/*
 * Renders each conference terminal as a row and lets the local user, when they are the conference
 * chairman, remove that terminal or toggle its video and audio input. convert binds a row from
 * ConferenceTerminalBean and the current conference in ConferenceLiveData, and wires the row's
 * buttons to the three private request methods. Each request is built against ApiService, runs on
 * a new thread and reports back on the main thread, where the row or the list is updated. All
 * subscriptions go into one CompositeDisposable owned by the adapter.
 */
package com.selnedex.meeting.conference.fragment

import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.livedata.ConferenceLiveData
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.conference.JoinOrLeaveConferenceReq
import com.selnedex.common.network.rsp.conference.ConferenceTerminalBean
import com.selnedex.common.utils.OkhttpVersionUtils
import com.selnedex.databinding.ItemConferenceTerminalBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class ConferenceTerminalAdapter : BaseQuickAdapter<ConferenceTerminalBean, BaseDataBindingHolder<ItemConferenceTerminalBinding>>(R.layout.item_conference_terminal) {
    /**
     * Collects the disposables of every request started from any row, so they share one container
     * for the adapter's lifetime.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Asks the server to take this one terminal out of the current conference, sending its
     * terminalId as a single-element list together with the current conferenceId.
     */
    private fun removeTerminal(bean: ConferenceTerminalBean) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        compositeDisposable.add(
            apiService.removeConference(
                JoinOrLeaveConferenceReq(
                    ConferenceLiveData.getInstance().curConferenceData.conferenceId,
                    "",
                    SPUtils.getInstance().getString(""),
                    listOf(bean.terminalId)
                )
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only after the server accepts is the terminal dropped, both from the shared
                    // ConferenceLiveData and from this adapter's data, and the whole list redrawn;
                    // on failure both stay as they were and only a toast appears.
                    ConferenceLiveData.getInstance().delTerminal(bean)
                    data.remove(bean)
                    notifyDataSetChanged()
                }) {
                    ToastUtils.showShort("踢出会议失败")
                }
        )
    }

    /**
     * Sends the opposite of the bean's current audioInputDisabled flag, so a terminal with audio
     * allowed (false) is sent true, and one with audio disabled (true) is sent false.
     */
    private fun setAudioInputDisable(holder: BaseDataBindingHolder<ItemConferenceTerminalBinding>,bean: ConferenceTerminalBean) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        // The voice button stays disabled while the request is pending, which blocks further
        // clicks on it until the call finishes, whether it succeeds or fails.
        holder.dataBinding?.ivVoice?.isEnabled = false
        val map=HashMap<String,Any>()
        map["conferenceId"]=ConferenceLiveData.getInstance().curConferenceData.conferenceId
        map["operatorId"]=SPUtils.getInstance().getString("")
        map["terminalIdList"]= listOf(bean.terminalId)
        map["audioInputDisabled"]=!bean.audioInputDisabled
        compositeDisposable.add(
            apiService.audioInputConference(RequestBody.create(OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"), GsonUtils.toJson(map)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ holder.dataBinding?.ivVoice?.isEnabled = true }) {
                    holder.dataBinding?.ivVoice?.isEnabled = true
                    // On failure the checked state is set back to match the bound bean, e.g.
                    // audioInputDisabled false gives checked true, putting back any change the
                    // click made.
                    holder.dataBinding?.ivVoice?.isChecked = !bean.audioInputDisabled
                    ToastUtils.showShort("操作失败")
                })
    }

    /**
     * Same flow as setAudioInputDisable, but for the video button and the videoInputDisabled flag,
     * sent to videoInputConference.
     */
    private fun setVideoInputDisable(holder: BaseDataBindingHolder<ItemConferenceTerminalBinding>,bean: ConferenceTerminalBean) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        holder.dataBinding?.ivVideo?.isEnabled = false
        val map=HashMap<String,Any>()
        map["conferenceId"]=ConferenceLiveData.getInstance().curConferenceData.conferenceId
        map["operatorId"]=SPUtils.getInstance().getString("")
        map["terminalIdList"]= listOf(bean.terminalId)
        map["videoInputDisabled"]=!bean.videoInputDisabled
        compositeDisposable.add(
            apiService.videoInputConference(RequestBody.create(OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"), GsonUtils.toJson(map)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ holder.dataBinding?.ivVideo?.isEnabled = true },{
                    holder.dataBinding?.ivVideo?.isEnabled = true
                    // Restores the checked state from the unchanged bean, so a failed toggle shows
                    // the previous video state again.
                    holder.dataBinding?.ivVideo?.isChecked = !bean.videoInputDisabled
                    ToastUtils.showShort("操作失败")
                }))
    }

    override fun convert(holder: BaseDataBindingHolder<ItemConferenceTerminalBinding>, item: ConferenceTerminalBean) {
        holder.dataBinding?.name = item.name
        // The row's controls depend on whether the string read from SPUtils equals the
        // conference's chairman id; this is evaluated each time a row is bound.
        val isChairman=SPUtils.getInstance().getString("") == ConferenceLiveData.getInstance().curConferenceData.chairman
        if (!isChairman){
            holder.dataBinding?.ivMove?.visibility= View.GONE
            holder.dataBinding?.tvChairman?.visibility=View.GONE
        }else{
            // For the chairman, their own row shows the chairman label and hides the remove
            // button, while every other row shows the remove button.
            if (item.terminalId == ConferenceLiveData.getInstance().curConferenceData.chairman){
                holder.dataBinding?.tvChairman?.visibility=View.VISIBLE
                holder.dataBinding?.ivMove?.visibility= View.GONE
            }else{
                holder.dataBinding?.ivMove?.visibility= View.VISIBLE
                holder.dataBinding?.tvChairman?.visibility=View.GONE
            }
        }
        // The video button only appears for terminals that report supportVideoInputDisableCap; the
        // voice button has no such check.
        holder.dataBinding?.ivVideo?.visibility= if (item.supportVideoInputDisableCap) View.VISIBLE else View.GONE
        if (SPUtils.getInstance().getString("") != ConferenceLiveData.getInstance().curConferenceData.chairman){
            holder.dataBinding?.ivVideo?.isEnabled=false
            holder.dataBinding?.ivVoice?.isEnabled=false
        }else{
            holder.dataBinding?.ivVideo?.isEnabled=true
            holder.dataBinding?.ivVoice?.isEnabled=true
        }
        // Checked means input is allowed, so the flags are inverted: videoInputDisabled true shows
        // the button unchecked.
        holder.dataBinding?.ivVideo?.isChecked=!item.videoInputDisabled
        holder.dataBinding?.ivVoice?.isChecked=!item.audioInputDisabled
        // Listeners are set again on every bind, so a recycled holder always acts on the item from
        // its latest bind.
        holder.dataBinding?.ivMove?.setOnClickListener {
            removeTerminal(item)
        }
        holder.dataBinding?.ivVideo?.setOnClickListener {
            // The chairman test is repeated at click time against the current ConferenceLiveData,
            // so the request is only sent if the local user is chairman when the click happens.
            if (SPUtils.getInstance().getString("")!=ConferenceLiveData.getInstance().curConferenceData.chairman){
                ToastUtils.showShort("仅限主持人进行操作")
                return@setOnClickListener
            }
            setVideoInputDisable(holder,item)
        }
        holder.dataBinding?.ivVoice?.setOnClickListener {
            if (SPUtils.getInstance().getString("")!=ConferenceLiveData.getInstance().curConferenceData.chairman){
                ToastUtils.showShort("仅限主持人进行操作")
                return@setOnClickListener
            }
            setAudioInputDisable(holder,item)
        }
    }

}
