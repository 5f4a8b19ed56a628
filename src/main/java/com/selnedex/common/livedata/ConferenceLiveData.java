/*
 * Process-wide, lazily created holder of the current conference: local media flags, whether a
 * meeting is running, the conference data and the list of participant terminals. Screens and push
 * handlers share the one instance from getInstance; startConference and endConference bracket a
 * meeting, and endConference drops the conference data and terminals but keeps the media flags.
 * Only getInstance takes a lock, and the terminal list is a plain ArrayList.
 */
package com.selnedex.common.livedata;

import com.selnedex.common.network.rsp.conference.ConferenceListRsp;
import com.selnedex.common.network.rsp.conference.ConferenceTerminalBean;
import com.selnedex.common.push.bean.MessagePush;
import com.selnedex.common.utils.ConversationHelper;

import java.util.ArrayList;
import java.util.List;

public class ConferenceLiveData {
    private static ConferenceLiveData INSTANCE;
    private boolean voiceInput = true;//是否开启语音输入
    private boolean videoInput = true;//是否开启视频输入
    private boolean speakerOpen = true;//是否打开扬声器
    private boolean onConference = false;//是否是正在进行会议;

    /**
     * Always non-null; only its conference data is changed here.
     */
    private ConferenceBean mData = new ConferenceBean();
    private List<ConferenceTerminalBean> terminals = new ArrayList<>();

    private ConferenceLiveData() {}

    public static synchronized ConferenceLiveData getInstance(){
        if (INSTANCE == null){
            INSTANCE = new ConferenceLiveData();
        }
        return INSTANCE;
    }

    /**
     * Keeps terminal ids unique: an item whose id is already listed is ignored, not merged; listed
     * ids must be non-null, since equals is called on them.
     */
    public void addTerminal(ConferenceTerminalBean item){
        for (ConferenceTerminalBean terminal : terminals) {
            if (terminal.getTerminalId().equals(item.getTerminalId())){
                return;
            }
        }
        terminals.add(item);
    }

    public void delTerminal(ConferenceTerminalBean item){
        // Removes only the first match; the break is needed because continuing a for-each loop
        // after removing would throw ConcurrentModificationException.
        for (ConferenceTerminalBean terminal : terminals) {
            if (terminal.getTerminalId().equals(item.getTerminalId())){
                terminals.remove(terminal);
                break;
            }
        }
    }

    public void delTerminal(String terminalId){
        for (ConferenceTerminalBean terminal : terminals) {
            if (terminal.getTerminalId().equals(terminalId)) {
                terminals.remove(terminal);
                break;
            }
        }
    }

    /**
     * 结束会议
     */
    public void endConference() {
        onConference = false;
        mData.setConferenceData(null);
        terminals.clear();
    }

    public ConferenceListRsp.ConferenceData getCurConferenceData() {
        return mData.getConferenceData();
    }

    public List<ConferenceTerminalBean> getTerminals() {
        return terminals;
    }

    /**
     * 初始化会议参数
     */
    public void initConferenceParams(boolean voiceInput, boolean videoInput) {
        this.voiceInput = voiceInput;
        this.videoInput = videoInput;
        // The speaker flag is not taken from the caller but re-read from ConversationHelper at
        // every initialization.
        this.speakerOpen = ConversationHelper.INSTANCE.initSpeaker();
    }

    public boolean isOnConference() {
        return onConference;
    }

    public boolean isSpeakerOpen() {
        return speakerOpen;
    }

    public boolean isVideoInput() {
        return videoInput;
    }

    public boolean isVoiceInput() {
        return voiceInput;
    }

    /**
     * Copies the five status flags from a push extension onto every terminal with that id; unknown
     * ids change nothing and are not added.
     */
    public void reloadTerminal(MessagePush.Ext item){
        for (int i = 0; i < terminals.size(); i++) {
            if (terminals.get(i).getTerminalId().equals(item.terminalId)) {
                terminals.get(i).setAudioInputDisabled(item.audioInputDisabled);
                terminals.get(i).setConnectedStatus(item.connectedStatus);
                terminals.get(i).setMuteEnabled(item.muteEnabled);
                terminals.get(i).setSpeakEnabled(item.speakEnabled);
                terminals.get(i).setVideoInputDisabled(item.videoInputDisabled);
            }
        }
    }

    public void setCurConferenceData(ConferenceListRsp.ConferenceData conference) {
        mData.setConferenceData(conference);
    }

    public void setSpeakerOpen(boolean speakerOpen) {
        this.speakerOpen = speakerOpen;
    }

    /**
     * Replaces the list wholesale without the id check addTerminal applies, and later add and
     * remove calls change the caller's list.
     */
    public void setTerminals(List<ConferenceTerminalBean> terminals) {
        this.terminals = terminals;
    }

    public void setVideoInput(boolean videoInput) {
        this.videoInput = videoInput;
    }

    public void setVoiceInput(boolean voiceInput) {
        this.voiceInput = voiceInput;
    }

    public void startConference() {
        onConference = true;
    }
}
