/*
 * Sends meeting signalling messages to the message service and bridges the video-call SDK's
 * callbacks to the CallView. cancelMeeting, closeMeeting and replyMeeting build the same envelope
 * (id, from, to.uid, type, code, body.meetingId) and differ only in code (6003, 6004, 6002) and
 * the matching ChatHandleMessageLogic handler. In each one, doOnNext records the sent message
 * locally when the server returns a talk key and a positive sequence, and only then does the final
 * subscriber notify the view. start() installs the SDK listener, and most of its callbacks re-post
 * their work to the Android main thread before touching the view.
 */
package app.presenter;

import android.log.L;

import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.ObjectConverter;
import app.util2.WebSocketManager;

import com.valvirex.sdk.model.ConfMgmtState;
import com.valvirex.sdk.otf.NemoSDK;
import com.valvirex.sdk.otf.NemoSDKListener;
import com.valvirex.sdk.otf.RosterWrapper;
import com.valvirex.sdk.otf.SimpleNemoSDkListener;
import com.valvirex.sdk.otf.Speaker;
import com.valvirex.sdk.otf.VideoInfo;
import com.valvirex.sdk.otf.VideoStreamInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.core.chat.ChatManager;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.ChatHandleMessageLogic;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.util.DisplayFormatUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.data.db.ChatConfigLogic;

import contract.CallPresenter;
import contract.CallView;

public class MeetingCallPresenter extends RxPresenter<CallView> implements CallPresenter {
    public UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);
    public MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);

    /**
     * Success end of cancelMeeting; it runs after the doOnNext bookkeeping has finished and tells
     * the view the meeting is off.
     */
    private void onMeetingCancelDone(BaseResponse response) throws Throwable {

        LogHelper.logVerbose("ChatHandleMessageLogic", "-------呼叫取消完成--------------------");
        view.meetingOff();
    }

    /**
     * Failures from the request, the shared compose helper or the doOnNext block end here and are
     * only logged, so meetingOff is not called on this path.
     */
    private static void onMeetingCancelError(Throwable e) throws Throwable {
        LogHelper.logVerbose("ChatHandleMessageLogic", "呼叫取消失败，异常信息：" + e.getMessage(), e);
    }

    /**
     * Success end of closeMeeting, reached after its doOnNext bookkeeping, and it likewise ends
     * the meeting in the view.
     */
    private void onMeetingCloseDone(BaseResponse response) throws Throwable {
        LogHelper.logVerbose("ChatHandleMessageLogic", "-------音视频挂断请求完成--------------------");
        view.meetingOff();
    }

    private static void onMeetingCloseError(Throwable e) throws Throwable {
        LogHelper.logVerbose("ChatHandleMessageLogic", "音视频挂断请求失败，异常信息：" + e.getMessage(), e);
    }

    /**
     * request is used only for the log line. xreplyType is the caller's original replyType, so a 3
     * reaches the view as 3 even though 2 was sent to the server.
     */
    private void onMeetingReplyDone(JsonObject request, int xreplyType, BaseResponse response) throws Throwable {
        LogHelper.logVerbose("ChatHandleMessageLogic", "----------音视频请求完成-----------------" + request.toString());
        if (view != null) {
            view.meetingReply(xreplyType);
        }
    }

    private static void onMeetingReplyError(Throwable e) throws Throwable {
        LogHelper.logVerbose("ChatHandleMessageLogic", "音视频请求失败：" + e.getMessage(), e);
    }
    /**
     * Builds a code 6003 envelope. For example, toUid "u1", meetingId "m1" and type 1 give
     * {"id":<uuid>,"from":<request
     * params>,"to":{"uid":"u1"},"type":1,"code":6003,"body":{"meetingId":"m1"}}.
     */
    @Override
    public void cancelMeeting(String toUid, String meetingId, int type){
        LogHelper.logVerbose("ChatHandleMessageLogic", "-------呼叫取消开始--------------------");
        JsonObject data = new JsonObject();
        data.addProperty("id", DisplayFormatUtil.generateUuid());
        data.add("from", AppState.getInstance().buildRequestParams());
        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        data.add("to", to);
        data.addProperty("type", type);
        data.addProperty("code", 6003);
        JsonObject body = new JsonObject();
        body.addProperty("meetingId", meetingId);
        data.add("body", body);
        addSubscribe(messageApi.meetingCancel(data)
                .compose(RxUtil.rxFlowableHelper())
                .doOnNext(new Consumer<BaseResponse<HashMap<String, Object>>>() {
                    @Override
                    public void accept(BaseResponse<HashMap<String, Object>> response) throws Throwable {
                        // tlk defaults to "" and seq to -1 when absent, so a reply without either,
                        // or with seq 0, skips all local recording. For example,
                        // {"tlk":"t","seq":5} is recorded, but {"tlk":"t"} gives seq -1 and is
                        // skipped.
                        HashMap<String, Object> dataHashMap = response.getData();
                        String tlk = ObjectConverter.toText(dataHashMap.get("tlk"), "");
                        long seq = ObjectConverter.toLong(dataHashMap.get("seq"), -1);
                        if (!tlk.isEmpty() && seq > 0) {
                            // The local copy mirrors the sent envelope: it reuses the request's
                            // uuid as id, stores body as the {"meetingId":...} JSON text, and sets
                            // both fromUid and ownerId to the current user. ts and synckey come
                            // from the server reply.
                            MessageEntity me = new MessageEntity();
                            me.toUid = toUid;
                            me.code = 6003;
                            me.body = body.toString();
                            me.seq = seq;
                            me.tlk = tlk;
                            me.fromUid = AppState.getInstance().user.getPersonUuid();
                            me.fromDevid = WebSocketManager.getInstance().getDeviceId();
                            me.type = type;
                            me.id = data.getAsJsonPrimitive("id").getAsString();
                            me.ts = ObjectConverter.toLong(dataHashMap.get("ts"));
                            me.syncKey = ObjectConverter.toLong(dataHashMap.get("synckey"));
                            me.ownerId = AppState.getInstance().user.getPersonUuid();
                            // The insert and the following setConfigProp are subscribed
                            // fire-and-forget, outside addSubscribe, so their completion is not
                            // awaited before the handler calls below run.
                            LztDB.getInstance().groupInfoDao().insertMessage(me)
                                    .compose(RxUtil.rxCompletableHelper())
                                    .subscribe();
                            // Marks this message's seq as the talk key's maxReadSeq.
                            ChatConfigLogic.setConfigProp(tlk, "maxReadSeq", seq).subscribe();
                            // The message then goes to the 6003 handler and to ChatManager as a
                            // single-element list, both within doOnNext and therefore before
                            // onMeetingCancelDone.
                            ChatHandleMessageLogic.getInstance().handleMsg6003(me, true);
                            ChatManager.getInstance().onReceiveMessage(Collections.singletonList(me), false);
                        }

                    }
                })
                .subscribe(response -> onMeetingCancelDone(response),
                        e -> onMeetingCancelError(e)));

    }
    /**
     * Same flow as cancelMeeting with code 6004. The recorded message goes to handleMsg6004, and
     * success ends in onMeetingCloseDone.
     */
    @Override
    public void closeMeeting(String toUid, String meetingId, int type){
        LogHelper.logVerbose("ChatHandleMessageLogic", "-------音视频挂断请求开始--------------------");
        JsonObject data = new JsonObject();
        data.addProperty("id", DisplayFormatUtil.generateUuid());
        data.add("from", AppState.getInstance().buildRequestParams());
        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        data.add("to", to);
        data.addProperty("type", type);
        data.addProperty("code", 6004);
        JsonObject body = new JsonObject();
        body.addProperty("meetingId", meetingId);
        data.add("body", body);
        addSubscribe(messageApi.meetingClose(data)
                .compose(RxUtil.rxFlowableHelper())
                .doOnNext(new Consumer<BaseResponse<HashMap<String, Object>>>() {
                    @Override
                    public void accept(BaseResponse<HashMap<String, Object>> response) throws Throwable {
                        HashMap<String, Object> dataHashMap = response.getData();
                        String tlk = ObjectConverter.toText(dataHashMap.get("tlk"), "");
                        // Same gate as in cancelMeeting: a non-empty tlk and seq above 0 are both
                        // required before anything is stored or dispatched.
                        long seq = ObjectConverter.toLong(dataHashMap.get("seq"), -1);
                        if (!tlk.isEmpty() && seq > 0) {
                            MessageEntity me = new MessageEntity();
                            me.toUid = toUid;
                            me.code = 6004;
                            me.body = body.toString();
                            me.seq = seq;
                            me.tlk = tlk;
                            me.fromUid = AppState.getInstance().user.getPersonUuid();
                            me.fromDevid = WebSocketManager.getInstance().getDeviceId();
                            me.type = type;
                            // The id is taken back from the envelope, so the stored row and the
                            // request share one uuid.
                            me.id = data.getAsJsonPrimitive("id").getAsString();
                            me.ts = ObjectConverter.toLong(dataHashMap.get("ts"));
                            me.syncKey = ObjectConverter.toLong(dataHashMap.get("synckey"));
                            me.ownerId = AppState.getInstance().user.getPersonUuid();
                            LztDB.getInstance().groupInfoDao().insertMessage(me)
                                    .compose(RxUtil.rxCompletableHelper())
                                    .subscribe();
                            ChatConfigLogic.setConfigProp(tlk, "maxReadSeq", seq).subscribe();
                            // The close message is handed to the 6004 handler and then to
                            // ChatManager before the view is told the meeting is off.
                            ChatHandleMessageLogic.getInstance().handleMsg6004(me, true);
                            ChatManager.getInstance().onReceiveMessage(Collections.singletonList(me), false);
                        }

                    }
                })
                .subscribe(response -> onMeetingCloseDone(response),
                        e -> onMeetingCloseError(e)));

    }

        /**
         * Builds a code 6002 envelope whose body also carries replyType. The log label covers
         * replyType 0 through 3, and any other value gets an empty label. For example, replyType 3
         * sends body {"meetingId":"m1","replyType":2}, while onMeetingReplyDone still receives 3.
         */
        @Override
    public void replyMeeting(String toUid, String meetingId, int type, int replyType){
        LogHelper.logVerbose("ChatHandleMessageLogic", "-------音视频请求开始--------------------" + (replyType == 3 ? "在忙自动取消" : (
                replyType == 2 ? "在忙取消" : (
                    replyType == 1 ? "拒绝" :
                            (replyType == 0 ? "接听" : "")))));
        JsonObject data = new JsonObject();
        data.addProperty("id", DisplayFormatUtil.generateUuid());
        data.add("from", AppState.getInstance().buildRequestParams());
        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        data.add("to", to);
        data.addProperty("type", type);
        data.addProperty("code", 6002);
        JsonObject body = new JsonObject();
        body.addProperty("meetingId", meetingId);
        // 在忙自动取消按在忙取消上报
        if(replyType == 3)
            body.addProperty("replyType", 2);
        else
            body.addProperty("replyType", replyType);
        data.add("body", body);
        // Logs the full envelope, including the replyType as actually sent.
        LogHelper.logVerbose("", "-------发起了接听请求--------------------"+data.toString());
        addSubscribe(messageApi.meetingReply(data)
                .compose(RxUtil.rxFlowableHelper())
                .doOnNext(new Consumer<BaseResponse<HashMap<String, Object>>>() {
                    @Override
                    public void accept(BaseResponse<HashMap<String, Object>> response) throws Throwable {
                        HashMap<String, Object> dataHashMap = response.getData();
                        String tlk = ObjectConverter.toText(dataHashMap.get("tlk"), "");
                        long seq = ObjectConverter.toLong(dataHashMap.get("seq"), -1);
                        // Same tlk and seq gate as the other two send methods; the stored body is
                        // the adjusted one, so it holds 2 where the caller passed 3.
                        if (!tlk.isEmpty() && seq > 0) {
                            MessageEntity me = new MessageEntity();
                            me.toUid = toUid;
                            me.code = 6002;
                            me.body = body.toString();
                            me.seq = seq;
                            me.tlk = tlk;
                            me.fromUid = AppState.getInstance().user.getPersonUuid();
                            me.fromDevid = WebSocketManager.getInstance().getDeviceId();
                            me.type = type;
                            me.id = data.getAsJsonPrimitive("id").getAsString();
                            me.ts = ObjectConverter.toLong(dataHashMap.get("ts"));
                            me.syncKey = ObjectConverter.toLong(dataHashMap.get("synckey"));
                            me.ownerId = AppState.getInstance().user.getPersonUuid();
                            LztDB.getInstance().groupInfoDao().insertMessage(me)
                                    .compose(RxUtil.rxCompletableHelper())
                                    .subscribe();
                            ChatConfigLogic.setConfigProp(tlk, "maxReadSeq", seq).subscribe();
                            // The reply message goes to the 6002 handler and ChatManager before
                            // the view's meetingReply runs.
                            ChatHandleMessageLogic.getInstance().handleMsg6002(me, true);
                            ChatManager.getInstance().onReceiveMessage(Collections.singletonList(me), false);
                        }
                    }
                })
                .subscribe(response -> onMeetingReplyDone(data, replyType, response),
                        e -> onMeetingReplyError(e)));
    }

    /**
     * Installs a new listener on the SDK singleton each time it is called. Callbacks emit a dummy
     * 0 through Observable.just(...).observeOn(mainThread()) so the view is touched on the main
     * thread; the lambda parameters named error receive that dummy value, not an error. The
     * exception is onHowlingDetected, which calls the view directly on the callback thread.
     */
    @Override
    public  void start(){
        NemoSDK.getInstance().setNemoSDKListener(new SimpleNemoSDkListener() {


            @Override
            public void onCallStateChange(NemoSDKListener.CallState state, String reason) {
                LogHelper.logVerbose("meetingCall", "onCallStateChange: " + state + " reason: " + reason);
                // Only CONNECTED reaches the view; CONNECTING, DISCONNECTED and WAITING are logged
                // only.
                switch (state) {
                    case CONNECTING:
                        LogHelper.logVerbose("meetingCall", "CONNECTING");
                        break;
                    case CONNECTED:
                        LogHelper.logVerbose("meetingCall", "CONNECTED");
                        // notifyCallConnected receives the dummy 0 and ignores it.
                        Observable.just(Integer.valueOf(0))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::notifyCallConnected);
                        break;
                    case DISCONNECTED:
                        LogHelper.logVerbose("meetingCall", "DISCONNECTED");
                        break;
                    case WAITING:
                        LogHelper.logVerbose("meetingCall", "WAITING");
                        break;
                    default:
                        break;
                }
            }


            @Override
            public void onCallInvite(NemoSDKListener.CallState state, int dataSourceType, String key, String info) {
                L.i("XyCallPresenter", "onCallInvite: " + state + " number: " + key);
                Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            public void accept(Integer o) throws Exception {

                                // state is read inside the main-thread consumer. CONNECTING shows
                                // the invite with its source type, key and info, DISCONNECTED
                                // hides it, and any other state does nothing.
                                switch (state) {
                                    case CONNECTING:
                                        MeetingCallPresenter.this.view.showInviteCall(dataSourceType, key, info);
                                        break;
                                    case DISCONNECTED:
                                        MeetingCallPresenter.this.view.hideInviteCall();
                                        break;
                                    default:
                                        break;
                                }

                            }

                        }, this::onCallInviteError);
            }

            @Override
            public void onRosterChange(final RosterWrapper roster) {
                L.i("XyCallPresenter", "onRosterChange getParticipantsNum: "
                        + roster.getParticipantsNum());
                // Serializes the whole roster with a fresh Gson instance on every callback, purely
                // for logging.
                LogHelper.logVerbose("XyCallPresenter", "onRosterChange:  " + new Gson().toJson(roster));
                Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(error -> notifyRosterChanged(roster, error), this::onRosterError);

            }

            @Override
            public void onNetworkIndicatorLevel(final int level) {
                L.i("XyCallPresenter", "onNetworkIndicatorLevel called. level=" + level);
                Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(error -> notifyNetworkLevel(level, error), this::onNetworkLevelError);
            }

            @Override
            public void onVideoDataSourceChange(final List<VideoInfo> videoInfos, final boolean hasContent) {
                L.i("XyCallPresenter", "onVideoDataSourceChange hasContent: " + hasContent + ", videoInfos: " + videoInfos);
                L.i("XyCallPresenter", "onVideoDataSourceChange videoInfos: " + videoInfos.size());
                // Unlike the other callbacks, this one emits the list itself, so
                // notifyVideoDataSourceChanged gets the same list as its videoInfo argument.
                Observable.just(videoInfos)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(videoInfo -> notifyVideoDataSourceChanged(hasContent, videoInfo), this::onVideoDataSourceError);
            }

            @Override
            public void onConfMgmtStateChanged(final ConfMgmtState state) {
                L.i("XyCallPresenter", "onConfMgmtStateChanged: "
                        + state.operation + " isMuteIsDisabled: " + state.muteIsDisabled);
                Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(error -> notifyConfMgmtStateChanged(state, error), this::onConfMgmtError);
            }

            @Override
            public void onKickOut(final int kickOutType, final int reason) {
                Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(error -> notifyKickout(kickOutType, reason, error), this::onKickoutError);
            }

            @Override
            public void onVideoStatusChange(final int status) {
                L.i("XyCallPresenter", "onVideoStatusChange called. videoStatus=" + status);
                Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(error -> notifyVideoStatus(status, error), this::onVideoStatusError);
            }

            @Override
            public void onVideoStreamInfo(final VideoStreamInfo videoStreamInfo) {
                super.onVideoStreamInfo(videoStreamInfo);
                // No error consumer is passed here or in the next two callbacks; every other post
                // supplies one.
                Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(error -> notifyVideoStreamInfo(videoStreamInfo, error));
            }

            @Override
            public void onSpeakerChanged(final List<Speaker> speakerList) {
                super.onSpeakerChanged(speakerList);
                Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(error -> notifySpeakerChanged(speakerList, error));
            }

            @Override
            public void onMeetingMuteQuery(final String meetingId, final String speakerId) {
                super.onMeetingMuteQuery(meetingId, speakerId);
                Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(error -> notifyMeetingMuteQuery(speakerId, error));
            }

            @Override
            public void onHowlingDetected(boolean isHowling) {
                super.onHowlingDetected(isHowling);
                LogHelper.logVerbose("XyCallPresenter", "onHowlingDetected = " + isHowling);
                // Not re-posted: this view call happens on whatever thread the SDK invokes the
                // callback on.
                MeetingCallPresenter.this.view.onHowlingDetected(isHowling);
            }

            // The count given to the view is getParticipantsPeopleNum() plus 1; for example, 3
            // people in the roster become 4. It is skipped when view is null.
            private void notifyRosterChanged(RosterWrapper roster, Integer error) throws Throwable {
                if(MeetingCallPresenter.this.view!=null) {
                    MeetingCallPresenter.this.view.onRosterChanged(roster.getParticipantsPeopleNum()+1, roster);
                }
            }

            private void notifyVideoStreamInfo(VideoStreamInfo videoStreamInfo, Integer error) throws Throwable {
                if (MeetingCallPresenter.this.view == null) return;
                MeetingCallPresenter.this.view.onVideoStreamInfo(videoStreamInfo);
            }

            // This and the other empty error consumers swallow the error, so nothing reaches
            // RxJava's global error handler or the view.
            private void onRosterError(Throwable e) throws Throwable {
            }

            private void notifyMeetingMuteQuery(String speakerId, Integer error) throws Throwable {
                if (MeetingCallPresenter.this.view == null) return;
                MeetingCallPresenter.this.view.onMeetingMuteQuery(speakerId);
            }

            private void notifySpeakerChanged(List<Speaker> speakerList, Integer error) throws Throwable {
                if (MeetingCallPresenter.this.view == null) return;
                MeetingCallPresenter.this.view.onSpeakerChanged(speakerList);
            }

            // The list arrives as the emitted item rather than the dummy 0, and hasContent is
            // captured from the callback.
            private void notifyVideoDataSourceChanged(boolean hasContent, List<VideoInfo> videoInfo) throws Throwable {
                MeetingCallPresenter.this.view.showVideoDataSourceChange(videoInfo, hasContent);
            }

            // Passes the SDK video status straight through to the view without a null check.
            private void notifyVideoStatus(int status, Integer error) throws Throwable {
                MeetingCallPresenter.this.view.showVideoStatusChange(status);
            }

            private void onVideoStatusError(Throwable e) throws Throwable {
            }
            // The network level from the SDK is forwarded unchanged.
            private void notifyNetworkLevel(int level, Integer error) throws Throwable {
                MeetingCallPresenter.this.view.showNetLevel(level);
            }

            private void onNetworkLevelError(Throwable e) throws Throwable {
            }
            // reason is turned into text by string concatenation, so 5 becomes "5", while kickType
            // stays an int.
            private void notifyKickout(int kickType, int reason, Integer error) throws Throwable {

                MeetingCallPresenter.this.view.showKickout(kickType, "" + reason);
            }

            private void onKickoutError(Throwable e) throws Throwable {
            }
            // Forwards the whole ConfMgmtState object, so the view reads fields such as operation
            // and muteIsDisabled itself.
            private void notifyConfMgmtStateChanged(ConfMgmtState state, Integer error) throws Throwable {

                MeetingCallPresenter.this.view.showConfMgmtStateChanged(state);
            }

            private void onConfMgmtError(Throwable e) throws Throwable {
            }

            private void onVideoDataSourceError(Throwable e) throws Throwable {
            }

            private void onCallInviteError(Throwable e) throws Throwable {
            }

            // The Integer is the dummy 0 posted from the CONNECTED branch, and the call is skipped
            // when no view is attached.
            private void notifyCallConnected(Integer error) throws Throwable {
                if(MeetingCallPresenter.this.view!=null) {
                    MeetingCallPresenter.this.view.showCallConnected();
                }
            }
        });
    }

}
