package com.os.soft.lztapp.logic.ipv.meet;

import com.valvirex.sdk.model.ConfMgmtState;
import com.valvirex.sdk.model.InOutMeetingInfo;
import com.valvirex.sdk.otf.RosterWrapper;
import com.valvirex.sdk.otf.Speaker;
import com.valvirex.sdk.otf.VideoInfo;
import com.valvirex.sdk.otf.VideoStreamInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

/**
 * 远程会议View
 */
public interface IXyCallView extends IBaseView {

    /**
     * The view owns the measurements of its main cell and hands them out as an int array. Readers
     * index the array by position, so implementers and callers must agree on what each slot holds.
     * The other methods are one-way notifications built on types from the com.valvirex.sdk packages.
     */
    int[] getMainCellSize();

    /**
     * 展示来电弹框
     *
     * @param inCallMode 来电类型
     * @param callType   协同
     * @param callerId   来电的纳米号
     */
    void showCallIncoming(int inCallMode, String callType, String callerId);

    /**
     * 展示呼出界面
     *
     * @param remoteId 远程目前的纳米号
     */
    void showCallOutGoing(String remoteId);

    /**
     * 呼叫接通
     */
    void showCallConnected();

    /**
     * 呼叫断开
     *
     * @param msg 描述
     */
    void showCallDisconnected(String msg);

    /**
     * 显示视频状态变化
     *
     * @param state 状态
     */
    void showVideoStatusChange(int state);

    /**
     * 网络状态
     *
     * @param netQuality 网络状态
     */
    void showNetLevel(int netQuality);

    /**
     * 被踢出
     *
     * @param status 状态
     * @param msg    消息
     */
    void showKickout(int status, String msg);

    /**
     * 查询会议人变化回调
     *
     * @param persons 人
     */
    void showPerson(List<UserBean> persons);

    /**
     * 显示配置状态改变
     *
     * @param configManagementState 状态
     */
    void showConfMgmtStateChanged(ConfMgmtState configManagementState);

    /**
     * 远程会议入会时 多个同时入会给出的提示消息
     *
     * @param inOutMeetingInfos 入会信息
     */
    void onInOutReminder(List<InOutMeetingInfo> inOutMeetingInfos);

    /**
     * 获取当前混音状态
     */
    void onMeetingMuteQuery(String type);

    /**
     * 会议等待状态改变
     *
     * @param type 类型
     */
    void onMeetingWaitStateChange(String type);

    /**
     * 回复（接听或拒绝）
     *
     * @param refuseType 状态
     */
    void meetingReply(int refuseType);

    /**
     * 隐藏邀请框
     */
    void hideInviteCall();

    /**
     * 接收到通话结束通知
     */
    void meetingOff();

    /**
     * 回声抑制
     *
     * @param isHolwingDetected 是否存在回声
     */
    void onHowlingDetected(boolean isHolwingDetected);

    /**
     * 发言者改变通知
     *
     * @param speakerInfos 发言者
     */
    void onSpeakerChanged(List<Speaker> speakerInfos);

    /**
     * 花名册变更
     *
     * @param event      事件
     * @param rosterList 列表
     */
    void onRosterChanged(int event, RosterWrapper rosterList);

    /**
     * 消息缓冲(画面缓冲）通知
     *
     * @param imTheDataSource 画面来源
     */
    void showVideoDataSourceChange(List<VideoInfo> imTheDataSource, boolean available);

    /**
     * 画面数据变化回调
     *
     * @param dataSource 数据源
     */
    void onVideoStreamInfo(VideoStreamInfo dataSource);
}
