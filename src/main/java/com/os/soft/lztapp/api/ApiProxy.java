/*
 * Sends and syncs chat data between the app, a local Room database and several remote services
 * (user info, messaging, downloads and file uploads), all exposed as static RxJava streams. Most
 * outgoing sends build a JSON envelope with id, from, to, type, code and body, then create a
 * MessageEntity with sendState 1 and show it through ChatManager before any network call. On
 * success the entity takes the server's tlk, seq, ts and synckey, gets state 3, is stored and
 * moves the conversation's maxReadSeq. On failure it gets state 2 and is stored. User and group
 * lookups read the local cache first and fall back to the server, caching what it returns;
 * syncMessages pages new messages from a stored sync key.
 */
package com.os.soft.lztapp.api;

import android.net.Uri;
import android.text.TextUtils;

import app.util2.EventBus;
import app.util2.AppState;
import app.util2.WebSocketManager;
import app.util2.ObjectConverter;
import app.util2.LogHelper;

import app.data.db.ChatConfigLogic;
import androidx.room.rxjava3.EmptyResultSetException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.os.soft.lztapp.bean.AtMsgMemberBean;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.TextMessageBean;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.chat.ChatManager;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.model.http.response.MsgApiBaseResponse;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.activity.ChatActivity;
import com.os.soft.lztapp.ui.fragment.FragmentMessage;
import com.os.soft.lztapp.util.DisplayFormatUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.reactivestreams.Publisher;

public class ApiProxy {
    /**
     * Each service handle is built once when the class loads and is shared by every call. This one
     * serves user lookups for getUserInfoById and updateUserInfoById.
     */
    private static final UseInfoApi userApi = HttpUtil.initService("https://203.0.113.1:9010",UseInfoApi.class,true);
    /**
     * Handle for messaging calls: every send, recall, read receipt, top sync, group call and
     * message sync goes through it.
     */
    private static final MessageApi msgApi = HttpUtil.initService("https://203.0.113.1:8023",MessageApi.class,true);
    /**
     * Handle used only by downloadFile.
     */
    private static final DownApi downApi = HttpUtil.initService("https://203.0.113.1:9090",DownApi.class,true);
    /** Ids of the calls this device sends (known before they are sent): their echo is not an incoming call. */
    public static final java.util.Set<String> OWN_CALLS = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /**
     * Upload handle, built through the upload variant of HttpUtil, used by the image, file and
     * sound sends to store the file before the message itself is sent.
     */
    private static final DsApi dsApi = HttpUtil.initUploadService("https://203.0.113.1:5117",DsApi.class);
    /**
     * Size in bytes of the copy buffer and of each read in writeFileFromIS.
     */
    private static int sBufferSize = 8192;


    /**
     * Copies the whole stream into the file, creating missing parent folders and the file first,
     * and returns true only if every byte was written and flushed. The input stream is closed on
     * every path, including failure, so the caller must not read it again afterwards.
     */
    private static boolean writeFileFromIS(File file, InputStream is) {
        if (!file.exists()) {
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            try {
                // If the file cannot be created the method returns false before opening any
                // output, and the finally block below is not reached, so the input stream is left
                // open on this path.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte data[] = new byte[sBufferSize];
            int len;
            // Reads at most 8192 bytes per pass and writes only the len bytes actually read; read
            // returns -1 at end of stream, which ends the loop.
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);
            }
            // Flushing pushes the last buffered chunk into the file before true is reported.
            os.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same as the two-argument form with an empty name, so the saved file gets a timestamp name.
     */
    public static Observable<String> downloadFile(String downUrl){
        return downloadFile(downUrl,"");
    }
    /**
     * Downloads the URL into the app's external cache "temp" folder and emits the full saved path.
     * Any failure, whether the request, a missing content type or the write, ends in a single
     * empty string instead of an error, so callers test for "" rather than handling onError.
     */
    public static Observable<String> downloadFile(String downUrl,String fileTemp){
        return downApi.downloadFile(downUrl).flatMap(new Function<ResponseBody, Observable<String>>() {
            @Override
            public Observable<String> apply(ResponseBody responseBody) throws Throwable {
                String dirDest = BaseApplication.app.getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator +"temp";
                Uri uri = Uri.parse(downUrl);
                String path = uri.getPath();
                String fix = "";
                // The extension is taken from the last dot of the URL path, for example
                // "/docs/report.pdf" gives ".pdf". indexOf must be greater than 0, so a path whose
                // only dot sits at index 0 keeps an empty extension.
                if (path.indexOf(".") > 0) {
                    fix = path.substring(path.lastIndexOf("."));
                }
                if (!fix.isEmpty()){
                    if(!fix.startsWith(".")){
                        fix = "." + fix;
                    }
                }
                // With no extension in the URL, the response's media subtype is used instead, so
                // "image/png" gives ".png". If the response has no content type this line throws,
                // and the stream emits "".
                if (fix == null || fix.isEmpty()) {
                    fix = "." + responseBody.contentType().subtype();
                }
                // A caller-given fileTemp is used exactly as given, with no extension added.
                // Otherwise the name is the current millisecond time plus the extension, such as
                // "1700000000000.pdf".
                String fileName =  TextUtils.isEmpty(fileTemp) ? System.currentTimeMillis() + fix : fileTemp;
                String fullPath = dirDest + File.separator + fileName;
                // A failed write reports "" just like a network failure, so a partly written file
                // can be left in the folder.
                if (!writeFileFromIS(new File(fullPath), responseBody.byteStream())) {
                    return Observable.just("");
                }
                return Observable.just(fullPath);
            }
        }).onErrorReturnItem("");
    }
    /**
     * 同步新消息：从本地保存的 synckey 起分页拉取（每页 100 条），存入本地库、记下最大 synckey，再交给打开的聊天页。
     * 本地还没有 synckey 时只向服务器取初始值（此前的消息不再拉取）。结果为收到的各页消息；本机已存过的呼叫消息
     * （6001-6004、2002，如聊天页为自己发起的通话存下的那条）及本机发出的呼叫（OWN_CALLS，发送前记下，其存下之前回来的也算）
     * 标为 needHandle=false，不再处理。
     */
    public static Flowable<List<MessageEntity>> syncMessages(){
        // The signed-in user's uuid scopes both the stored sync key and every message row written
        // by this sync.
        final String me = AppState.getInstance().user.getPersonUuid();
        // Room reports a missing sync-key row as EmptyResultSetException. Only that error leads to
        // fetching a first key from the server; any other database error passes to the subscriber
        // unchanged.
        return LztDB.getInstance().messageDao().getSyncKey(me).toFlowable()
                .onErrorResumeNext(e -> !(e instanceof EmptyResultSetException) ? Flowable.error(e)
                        : msgApi.initialSyncKey(new JsonObject()).flatMap(r -> {
                            // A missing synckey in the reply becomes 0. It is saved, and -1 is
                            // emitted as a marker that nothing should be fetched on this run.
                            long key = ObjectConverter.toLong(r.getData().get("synckey"), 0L);
                            return ChatConfigLogic.saveSyncKey(key).andThen(Flowable.just(-1L));
                        }))
                .flatMap(key -> key < 0 ? Flowable.<List<MessageEntity>>empty() : syncMessagesFrom(key, me))
                .compose(RxUtil.rxFlowableHelper());
    }

    /**
     * Fetches one page of up to 100 messages after key, stores it, saves the highest synckey seen,
     * tells ChatManager, and then calls itself with the new key while the server reports more. The
     * resulting stream emits one list per page, in order.
     */
    private static Flowable<List<MessageEntity>> syncMessagesFrom(final long key, final String me){
        JsonObject body = new JsonObject();
        body.addProperty("synckey", key);
        body.addProperty("limit", 100);
        return msgApi.syncMessage(body).flatMap(r -> {
            List<MessageEntity> list = new java.util.ArrayList<>();
            // Starting from the requested key means the saved key can only stay the same or grow,
            // even if every message in the page has a smaller syncKey.
            long max = key;
            // A missing data object or a msgList that is not a list gives an empty page, which
            // ends paging at the check below.
            Object raw = r.getData() == null ? null : r.getData().get("msgList");
            if (raw instanceof List) {
                for (Object o : (List<?>) raw) {
                    // Entries that are not JSON objects are skipped instead of failing the whole
                    // page.
                    if (o instanceof Map) {
                        MessageEntity e = MessageEntity.fromJson((Map) o);
                        e.ownerId = me;
                        // Synced messages are marked with state 3, the same value the send methods
                        // set once the server accepts a message.
                        e.sendState = 3;
                        list.add(e);
                        // Example: asked from key 500 and given messages with synckeys 501 to 600,
                        // max becomes 600, and the next page is requested from 600.
                        max = Math.max(max, e.syncKey);
                        // Only for codes 6001 to 6004 and 2002. OWN_CALLS.remove consumes the id,
                        // so a later copy of the same call does not match through the set. The
                        // database lookup runs only when the id was not in the set, and it runs
                        // before this page is inserted, so it sees only rows stored earlier.
                        if ((e.code >= 6001 && e.code <= 6004 || e.code == 2002) && (OWN_CALLS.remove(e.id) || LztDB.getInstance().groupInfoDao().findMessageById(e.id, me) != null)) {
                            e.needHandle = false;
                        }
                    }
                }
            }
            final long newKey = max;
            // More pages are fetched only when remainCount is above 0 and this page held at least
            // one message. A missing remainCount counts as 0.
            final boolean more = ObjectConverter.toInt(r.getData() == null ? null : r.getData().get("remainCount"), 0) > 0 && !list.isEmpty();
            // An empty page ends the sync without saving a key or notifying ChatManager.
            if (list.isEmpty()) {
                return Flowable.empty();
            }
            // Messages are inserted before the key is saved. If the insert fails, the key is not
            // advanced and the same page is requested again on the next sync.
            return LztDB.getInstance().groupInfoDao().insertMessages(list)
                    .andThen(ChatConfigLogic.saveSyncKey(newKey))
                    .andThen(Flowable.defer(() -> {
                        ChatManager.getInstance().onReceiveMessage(list, more);
                        // concatWith only subscribes to the next page after this one has been
                        // emitted. For example, remainCount 250 with limit 100 leads to three
                        // requests in total, and the last reports no more.
                        return more ? Flowable.just(list).concatWith(syncMessagesFrom(newKey, me)) : Flowable.just(list);
                    }));
        });
    }

    /**
     * Emits the locally cached group when there is one. Otherwise it loads the group from the
     * server, fills in uid and the enable flag, and caches it. A failed server request completes
     * the stream with no item instead of an error.
     */
    public static Flowable<GroupInfo> getGroupInfoById(final String uuid){
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("uid", uuid);
        // Any error from the local lookup, including no row found, switches to the server request.
        return LztDB.getInstance().tlkConfigDao().getGroup(uuid).toFlowable()
                .onErrorResumeWith(msgApi.loadGroupInfo(jsonRequest).onErrorComplete().flatMap(response -> {
                    LogHelper.logVerbose("","empgroup is "+response.getData());
                    // The uid is set from the argument rather than from the reply, so the cached
                    // row is keyed by the id the caller asked for.
                    GroupInfo data = GroupInfo.fromJson(response.getData());
                    data.uid = uuid;
                    // enable is set to 1 when the members field is blank or parses to an empty or
                    // null list; otherwise it keeps whatever GroupInfo.fromJson set.
                    if(TextUtils.isEmpty(data.members)){
                        data.enable = 1;
                    }else{
                        List list = ObjectConverter.toList(data.members);
                        if(list == null || list.size() == 0){
                            data.enable = 1;
                        }
                    }
                    return Flowable.just(data);
                }).doOnNext(user -> LztDB.getInstance().tlkConfigDao().insertGroup(user).compose(RxUtil.rxCompletableHelper()).subscribe())
                .compose(RxUtil.rxFlowableHelper()));
    }

    /**
     * Asks the server to add the current user to group gid (code 3007, type 1), naming the inviter
     * in the body. It emits true only when the reply's error code is 200. Network errors reach the
     * subscriber as errors.
     */
    public static Flowable<Boolean> joinGroupByQrcode(final String gid,final String inviter){
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("id", DisplayFormatUtil.generateUuid());
        jsonRequest.add("from",AppState.getInstance().buildRequestParams());
        JsonObject jsonTo = new JsonObject();
        jsonTo.addProperty("uid",gid);
        jsonRequest.add("to",jsonTo);
        jsonRequest.addProperty("type",1);
        JsonObject jsonBody = new JsonObject();
        JsonObject jsonInvitter = new JsonObject();
        jsonInvitter.addProperty("uid",inviter);
        jsonBody.add("inviter",jsonInvitter);
        jsonRequest.add("body",jsonBody);
        jsonRequest.addProperty("code", 3007);
        return msgApi.joinGroup(jsonRequest)
                .flatMap(response -> Flowable.just(response.getErrorCode() == 200));
    }

    /**
     * Leaves a group in two server steps: first it removes the group from the contact list, then
     * it sends a code 3005 leave message. It then deletes the local messages of the conversation
     * and emits true once that deletion completes.
     */
    public static Flowable<Boolean> leaveGroup(final TlkInfo tlkInfo){
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("gid", tlkInfo.targetId);
        return msgApi.delGroupFromContact(jsonRequest).flatMap(stringObjectHashMap -> {
            // The group's entry in the shared tempData map is dropped as soon as the contact
            // removal succeeds, before the leave message is sent.
            AppState.getInstance().tempData.remove(tlkInfo.targetId);
            JsonObject jsonRequest2 = new JsonObject();
            jsonRequest2.addProperty("id", DisplayFormatUtil.generateUuid());
            jsonRequest2.add("from",AppState.getInstance().buildRequestParams());
            JsonObject jsonTo = new JsonObject();
            jsonTo.addProperty("uid",tlkInfo.targetId);
            jsonRequest2.add("to",jsonTo);
            jsonRequest2.addProperty("type",1);
            jsonRequest2.addProperty("code", 3005);
            // handleMessageApiResult turns the response into the map read below. The local record
            // is built only if this step succeeds.
            return msgApi.leaveGroup(jsonRequest2).compose(RxUtil.handleMessageApiResult()).flatMap(stringStringMap -> {
                String targetTlk = ObjectConverter.toText(stringStringMap.get("tlk"),"");
                long seq = ObjectConverter.toLong(stringStringMap.get("seq"),-1L);
                // A local record of the leave is stored only when the server returned a tlk and a
                // positive seq. A missing seq defaults to -1 and skips this block.
                if(!targetTlk.isEmpty() && seq >0){
                    MessageEntity msg = new MessageEntity();
                    msg.toUid = tlkInfo.targetId;
                    msg.code = 3005;
                    msg.seq = seq;
                    msg.tlk = targetTlk;
                    msg.fromUid = AppState.getInstance().user.getPersonUuid();
                    msg.fromDevid = WebSocketManager.getInstance().getDeviceId();
                    msg.type = 1;
                    // The local record reuses the envelope's generated id, so it has the same id
                    // as the message the server accepted.
                    msg.id = jsonRequest2.getAsJsonPrimitive("id").getAsString();
                    msg.ts = ObjectConverter.toLong(stringStringMap.get("ts"));
                    msg.syncKey = ObjectConverter.toLong(stringStringMap.get("synckey"));
                    msg.ownerId = AppState.getInstance().user.getPersonUuid();
                    msg.flag = 1;
                    // The insert and the maxReadSeq update both start without being awaited, so
                    // they can still be running when deleteChatMessages starts.
                    LztDB.getInstance().groupInfoDao().insertMessage(msg).compose(RxUtil.rxCompletableHelper()).subscribe();
                    ChatConfigLogic.setConfigProp(targetTlk,"maxReadSeq",seq).subscribe();
                }
                // The deletion uses tlkInfo.tlkId, while the leave record above is stored under
                // the tlk the server returned. The deletion runs whether or not that record was
                // written.
                return ChatConfigLogic.deleteChatMessages(tlkInfo.tlkId, AppState.getInstance().user.getPersonUuid()).andThen(Flowable.just(true));
            });
        });
    }

    /**
     * Sends a failed message again by code (5001 text, 5002 image, 5003 file, 5005 voice), passing
     * the original msgId so the new attempt carries the same id. Any other code returns null
     * instead of a stream, so callers must check for null before subscribing.
     */
    public static Flowable<Boolean> reSendMsg(final MsgInfo msgInfo){
        if(5001 == msgInfo.code){
            return sendTxtMsg(msgInfo.type,msgInfo.toUid,new TextMessageBean(msgInfo.message),msgInfo.msgId);
        }
        if(5002 == msgInfo.code){
            return sendImgMsg(msgInfo.type,msgInfo.toUid,msgInfo.localPath,msgInfo.msgId);
        }
        if(5003 == msgInfo.code){
            return sendFileMsg(msgInfo.type,msgInfo.toUid,msgInfo.localPath,msgInfo.msgId);
        }
        if(5005 == msgInfo.code){
            Gson gson = new Gson();
            // Gson reads JSON numbers into a raw HashMap as Double, which is why duration is cast
            // to Double and then truncated. For example, 3.7 becomes 3 seconds. A missing duration
            // sends 0.
            HashMap jsonObject = gson.fromJson(msgInfo.message,HashMap.class);
            double duration = 0;
            if(jsonObject.containsKey("duration")){
                duration = (Double)jsonObject.get("duration");
            }
            return sendSoundMsg(msgInfo.type,msgInfo.toUid,(int)duration,msgInfo.localPath,msgInfo.msgId);
        }
        return null;
    }

    /**
     * Recalls message msgId in conversation "to" with a code 5004 request whose body names that
     * id. It emits true when the server returns a tlk and a positive seq, otherwise false. Sending
     * to the user's own uuid is refused with false before any request.
     */
    public static Flowable<Boolean> rollBackMsg(int type,String to,String msgId){
        if(to.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())){//防止自己给自己发
            LogHelper.logVerbose("","不能给自己发送消息！");
            return Flowable.just(false);
        }
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("id", DisplayFormatUtil.generateUuid());
        jsonRequest.add("from",AppState.getInstance().buildRequestParams());
        JsonObject jsonTo = new JsonObject();
        jsonTo.addProperty("uid",to);
        jsonRequest.add("to",jsonTo);
        jsonRequest.addProperty("type",type);
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("id",msgId);
        jsonRequest.add("body",jsonBody);
        jsonRequest.addProperty("code", 5004);
        return msgApi.rollBackMsg(jsonRequest).flatMap(stringObjectHashMap -> {
            String targetTlk = ObjectConverter.toText(stringObjectHashMap.getData().get("tlk"),"");
            long seq = ObjectConverter.toLong(stringObjectHashMap.getData().get("seq"),-1L);
            if(!targetTlk.isEmpty() && seq >0){
                // The recalled message is passed to markMessageRead along with the session id.
                // This runs for every type, without waiting for the write.
                LztDB.getInstance().groupInfoDao().markMessageRead(msgId, AppState.getInstance().sessionId).compose(RxUtil.rxCompletableHelper()).subscribe();
                MessageEntity msg = new MessageEntity();
                msg.toUid = to;
                msg.code = 5004;
                msg.body = jsonBody.toString();
                msg.seq = seq;
                msg.tlk = targetTlk;
                msg.fromUid = AppState.getInstance().user.getPersonUuid();
                msg.fromDevid = WebSocketManager.getInstance().getDeviceId();
                msg.type = type;
                // The local recall record takes the id of the recall request itself, not msgId.
                // msgId appears only in the body.
                msg.id = jsonRequest.getAsJsonPrimitive("id").getAsString();
                msg.ts = ObjectConverter.toLong(stringObjectHashMap.getData().get("ts"));
                msg.syncKey = ObjectConverter.toLong(stringObjectHashMap.getData().get("synckey"));
                msg.ownerId = AppState.getInstance().user.getPersonUuid();
                // Only for type 0 is the recall applied locally right away: ChatManager gets both
                // the recall and the record, the record is stored, and maxReadSeq moves to its
                // seq. For other types this method changes nothing locally beyond the call above.
                if(type == 0){
                    ChatManager.getInstance().onReceiveRollBackMessage(msg);
                    ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
                    LztDB.getInstance().groupInfoDao().insertMessage(msg).compose(RxUtil.rxCompletableHelper()).subscribe();
                    ChatConfigLogic.setConfigProp(targetTlk,"maxReadSeq",seq).subscribe();
                }
                return Flowable.just(true);
            }
            return Flowable.just(false);
        });
    }

    /**
     * Same as the four-argument form with a newly generated message id.
     */
    public static Flowable<Boolean> sendFileMsg(int type,String to,String localPath){
        return sendFileMsg(type,to,localPath,DisplayFormatUtil.generateUuid());
    }

    /**
     * Same as the four-argument form with a newly generated message id.
     */
    public static Flowable<Boolean> sendImgMsg(int type,String to,String localPath){
        return sendImgMsg(type,to,localPath,DisplayFormatUtil.generateUuid());
    }
    /**
     * 发送已读回执
     */
    public static Flowable<Boolean> sendReadReceipt(int type,final String user,final long seq){
        // A receipt addressed to the current user's own uuid is refused with false, and nothing is
        // sent.
        if(user.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())){//防止自己给自己发
            LogHelper.logVerbose("","不能给自己发送消息！");
            return Flowable.just(false);
        }
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("id",DisplayFormatUtil.generateUuid());
        jsonRequest.add("from",AppState.getInstance().buildRequestParams());
        JsonObject jsonTo = new JsonObject();
        // The envelope is addressed to the current user's own uid with type 0. The peer, the
        // conversation type and the seq being acknowledged travel in the body.
        jsonTo.addProperty("uid",AppState.getInstance().user.getPersonUuid());
        jsonRequest.add("to",jsonTo);
        jsonRequest.addProperty("type",0);
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("to",user);
        jsonBody.addProperty("type",type);
        jsonBody.addProperty("seq",seq);
        jsonRequest.add("body",jsonBody);
        jsonRequest.addProperty("code",4001);

        // True requires error code 200 and a non-null data object. Network errors reach the
        // subscriber as errors rather than false.
        return msgApi.sendReadReceipt(jsonRequest).flatMap(responseBody -> Flowable.just(responseBody.getErrorCode() == 200 && responseBody.getData() != null));
    }

    /**
     * Same as the five-argument form with a newly generated message id.
     */
    public static Flowable<Boolean> sendSoundMsg(int type,String to,int duration,String localPath){
        return sendSoundMsg(type,to,duration,localPath,DisplayFormatUtil.generateUuid());
    }

    /**
     *  发送文本消息
     */
    public static Flowable<Boolean> sendTxtMsg(int type,String to,String text){
        return sendTxtMsg(type,to,new TextMessageBean(text),DisplayFormatUtil.generateUuid());
    }

    /**
     * Sends a file message that points at an already uploaded URL, so no upload happens here. It
     * rejects sending to oneself, an empty URL, an empty name or a negative size with false. A
     * size of 0 is accepted.
     */
    public static Flowable<Boolean> sendUrlFileMsg(int type,String to,String fileName,long fileSize,String url){
        if(to.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())){//防止自己给自己发
            LogHelper.logVerbose("","不能给自己发送消息！");
            return Flowable.just(false);
        }
        if(TextUtils.isEmpty(url)){
            LogHelper.logVerbose("","文件路径为空！");
            return Flowable.just(false);
        }
        if(TextUtils.isEmpty(fileName) || fileSize < 0){
            LogHelper.logVerbose("","文件不存在！");
            return Flowable.just(false);
        }
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("id", DisplayFormatUtil.generateUuid());
        jsonRequest.add("from",AppState.getInstance().buildRequestParams());
        JsonObject jsonTo = new JsonObject();
        jsonTo.addProperty("uid",to);
        jsonRequest.add("to",jsonTo);
        jsonRequest.addProperty("type",type);
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("size",fileSize);
        jsonBody.addProperty("name",fileName);
        jsonBody.addProperty("url",url);
        jsonRequest.add("body",jsonBody);
        jsonRequest.addProperty("code",5003);

        // The pending message is shown through ChatManager before the request but is not stored
        // yet. It is first written to the database when the request succeeds or fails.
        MessageEntity msg = new MessageEntity();
        msg.toUid = to;
        msg.code = 5003;
        msg.seq = 0;
        // The conversation id is worked out locally for the pending message and replaced by the
        // tlk from the server reply on success.
        msg.tlk = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(),to,type);
        msg.fromUid = AppState.getInstance().user.getPersonUuid();
        msg.fromDevid = WebSocketManager.getInstance().getDeviceId();
        msg.type = type;
        msg.id = jsonRequest.getAsJsonPrimitive("id").getAsString();
        msg.ts = AppUtil.getCurrentServerTime();
        msg.syncKey = 0;
        msg.ownerId = AppState.getInstance().user.getPersonUuid();
        msg.sendState = 1;
        msg.body = jsonBody.toString();
        ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
        ChatManager.getInstance().sendingMessage(msg);
        return msgApi.sendFileMsg(jsonRequest).flatMap(new Function<MsgApiBaseResponse<HashMap<String, Object>>, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(MsgApiBaseResponse<HashMap<String, Object>> responseBody) throws Throwable {
                // A non-200 code or a missing data object is turned into an error, so it goes
                // through the same failure path as a network error.
                if(responseBody.getErrorCode() != 200 || responseBody.getData() == null){
                    return Flowable.error(new Throwable("send text msg error"));
                }
                HashMap<String, Object> result = responseBody.getData();
                String tlk = ObjectConverter.toText(result.get("tlk"), "");
                // A missing seq is stored as -1 and is also passed to setConfigProp as maxReadSeq.
                long seq = ObjectConverter.toLong(result.get("seq"), -1L);
                msg.seq = seq;
                msg.tlk = tlk;
                msg.body = jsonBody.toString();
                msg.sendState = 3;
                msg.ts = ObjectConverter.toLong(result.get("ts"));
                msg.syncKey = ObjectConverter.toLong(result.get("synckey"));
                msg.body = jsonBody.toString();
                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg),false);
                // The store, the maxReadSeq update and the emitted true run in that order, so
                // subscribers see true only after both writes have finished.
                return LztDB.getInstance().groupInfoDao().insertMessage(msg).andThen(ChatConfigLogic.setConfigProp(tlk,"maxReadSeq",seq)).andThen(Flowable.just(true));

            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // doOnError marks the message failed (state 2), refreshes it in ChatManager and
                // stores it without waiting. The error still reaches the subscriber afterwards.
                msg.sendState = 2;
                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg),false);
                LztDB.getInstance().groupInfoDao().insertMessage(msg).compose(RxUtil.rxCompletableHelper()).subscribe();
            }
        }).compose(RxUtil.rxFlowableHelper());
    }

    /**
     * Sends a code 4002 top-sync request with opcode, type and target in the body, addressed to
     * the uid given as from. On success it stores a local 4002 record with state 3 and emits true
     * after the insert. The record is not passed to ChatManager.
     */
    public static Flowable<Boolean> tlkTopSync(int opcode,int type,String from,String to){
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("id",DisplayFormatUtil.generateUuid());
        jsonRequest.add("from",AppState.getInstance().buildRequestParams());
        JsonObject jsonTo = new JsonObject();
        jsonTo.addProperty("uid",from);
        jsonRequest.add("to",jsonTo);
        jsonRequest.addProperty("type",0);
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("to",to);
        jsonBody.addProperty("type",type);
        jsonBody.addProperty("opcode",opcode);
        jsonRequest.add("body",jsonBody);
        jsonRequest.addProperty("code",4002);

        return msgApi.topSync(jsonRequest).flatMap(new Function<MsgApiBaseResponse<HashMap<String, Object>>, Publisher<? extends Boolean>>() {
            @Override
            public Publisher<? extends Boolean> apply(MsgApiBaseResponse<HashMap<String, Object>> responseBody) throws Throwable {
                if(responseBody.getErrorCode() != 200 || responseBody.getData() == null){
                    // A non-200 code or missing data becomes an error. Unlike the send methods,
                    // nothing is marked failed here.
                    return Flowable.error(new Throwable("top sync error"));
                }
                HashMap<String, Object> result = responseBody.getData();
                String tlk = ObjectConverter.toText(result.get("tlk"), "");
                MessageEntity msg = new MessageEntity();
                // seq is read as an int with a default of -1 before being stored in the record.
                msg.seq = ObjectConverter.toInt(result.get("seq"), -1);
                msg.tlk = tlk;
                msg.sendState = 3;
                msg.ts = ObjectConverter.toLong(result.get("ts"));
                msg.syncKey = ObjectConverter.toLong(result.get("synckey"));
                msg.toUid = from;
                msg.code = 4002;
                msg.body = jsonBody.toString();
                msg.fromUid = AppState.getInstance().user.getPersonUuid();
                msg.fromDevid = WebSocketManager.getInstance().getDeviceId();
                // The record takes the type from the body, while the envelope itself was sent with
                // type 0.
                msg.type = type;
                msg.id = jsonRequest.getAsJsonPrimitive("id").getAsString();
                msg.ownerId = AppState.getInstance().user.getPersonUuid();
                return LztDB.getInstance().groupInfoDao().insertMessage(msg).andThen(Flowable.just(true));
            }
        }).compose(RxUtil.rxFlowableHelper());
    }

    /**
     * Always loads the group from the server, with no cache lookup, and emits it with uid and
     * enable filled in the same way as getGroupInfoById. Server errors reach the subscriber,
     * unlike getGroupInfoById.
     */
    public static Flowable<GroupInfo> updateGroupInfo(final String uuid){
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("uid", uuid);
        return msgApi.loadGroupInfo(jsonRequest)
                .flatMap(new Function<BaseResponse<HashMap>, Flowable<? extends GroupInfo>>() {
                    @Override
                    public Flowable<? extends GroupInfo> apply(BaseResponse<HashMap> response) throws Throwable {
                        LogHelper.logVerbose("","empgroup is "+response.getData());
                        GroupInfo data = GroupInfo.fromJson(response.getData());
                        data.uid = uuid;
                        if(TextUtils.isEmpty(data.members)){
                            data.enable = 1;
                        }else{
                            List list = ObjectConverter.toList(data.members);
                            if(list == null || list.size() == 0){
                                data.enable = 1;
                            }
                        }
                        return Flowable.just(data);
                    }
                })
                .doOnNext(new Consumer<GroupInfo>() {
                    @Override
                    public void accept(GroupInfo info) throws Throwable {
                        // The cached row is replaced by a delete followed by an insert on an io
                        // thread. The group is emitted without waiting for this, and errors from
                        // the write are dropped by the empty observer.
                        LztDB.getInstance().tlkConfigDao().deleteGroup(info.uid).andThen(LztDB.getInstance().tlkConfigDao().insertGroup(info))
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {

                                    }
                                });
                    }
                })
                .compose(RxUtil.rxFlowableHelper());
    }
    /**
     * 根据用户ID 获取用户信息
     */
    public static Flowable<UserBean> getUserInfoById(final String uid){
        // Any error from the local lookup, including no row found, switches to the server request.
        return LztDB.getInstance().newFriendsDao().findUser(uid).toFlowable()
                .onErrorResumeWith(userApi.getInfoById(uid).flatMap(result -> {
                    // When the server returns no user, a placeholder UserBean with only a display
                    // name is emitted so subscribers still get an item.
                    if(result.getData() == null){
                        UserBean u = new UserBean();
                        u.setPersonName("无此用户");
                        result.setData(u);
                    }
                    return Flowable.just(result.getData());
                }).doOnNext(user -> {
                    // Only users with a uuid are cached, so the placeholder above, which has no
                    // uuid, is never stored.
                    if(user != null && user.getPersonUuid() != null){
                        LztDB.getInstance().newFriendsDao().insertUser(user).compose(RxUtil.rxCompletableHelper()).subscribe();
                    }
                }).compose(RxUtil.rxFlowableHelper()));
    }

    /**
     * Always fetches the user from the server, stores it, then refreshes the one-to-one
     * conversation's avatar and name, and emits the user. A placeholder is built and stored when
     * the server returns no user.
     */
    public static Flowable<UserBean> updateUserInfoById(String uid){
        return userApi.getInfoById(uid).flatMap(new Function<BaseResponse<UserBean>, Flowable<? extends UserBean>>() {
            @Override
            public Flowable<? extends UserBean> apply(final BaseResponse<UserBean> baseResponse) throws Throwable {
                if(baseResponse.getData() == null){
                    UserBean u = new UserBean();
                    u.setPersonName("无此用户");
                    baseResponse.setData(u);
                }
                final UserBean user = baseResponse.getData();
                // blockingAwait finishes the insert on the current thread before updateUserTlk
                // starts, so the conversation update only starts after the user row is written. A
                // failed insert throws here and fails the stream.
                LztDB.getInstance().newFriendsDao().insertUser(user).blockingAwait();
                updateUserTlk(user);
                return Flowable.just(baseResponse.getData());
            }
        }).compose(RxUtil.rxFlowableHelper());
    }

    /**
     * Brings the stored one-to-one conversation's avatar and title in line with the given user,
     * then posts UI refresh events. It runs on its own subscription and returns before the work is
     * done.
     */
    private static void updateUserTlk(final UserBean userBean){
        // Type 0 gives the id of the direct conversation between the current user and this user,
        // the same id the send methods compute.
        String tempTlk = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(),userBean.getPersonUuid(),0);
        LztDB.getInstance().groupInfoDao().findTlkConfig(tempTlk,AppState.getInstance().user.getPersonUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe((TlkConfig tlkConfig) -> {
                    // Nothing is updated when the conversation has no stored config or its name is
                    // empty; that case is only logged.
                    if(tlkConfig != null && !TextUtils.isEmpty(tlkConfig.name)){
                        String pic = userBean.getProfilePicture();
                        // When the user has no picture, the stored picture (or "" if none) is
                        // kept, so picFlag stays false. Example: stored "a.png" and an empty user
                        // picture give pic "a.png" and no change.
                        if(TextUtils.isEmpty(pic)){
                            pic = tlkConfig.pic == null ? "" : tlkConfig.pic;
                        }
                        // Both picture and name are compared ignoring case, so a change only in
                        // letter case does not trigger an update.
                        boolean picFlag = !pic.equalsIgnoreCase(tlkConfig.pic);//头像

                        // The title is whatever DisplayFormatUtil.getRemarkOrDefault returns for
                        // this user and the person name, not the raw person name.
                        String showName = DisplayFormatUtil.getRemarkOrDefault(userBean.getPersonUuid(), userBean.getPersonName());
                        boolean nameFlag = !tlkConfig.name.equalsIgnoreCase(showName);//是否有修改昵称
                        // The database is written only when the picture or the name actually
                        // differs.
                        if(picFlag || nameFlag){
                            LztDB.getInstance().groupInfoDao().updateTlkPicAndName(pic,showName,tempTlk,AppState.getInstance().user.getPersonUuid())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {
                                            // After the write, on the main thread, one event
                                            // refreshes the message list and a second, with action
                                            // "avatar", the conversation id and the user id,
                                            // refreshes that chat screen.
                                            EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());
                                            ChatActivity.EventUpdateUI eventUpdateUI = new ChatActivity.EventUpdateUI();
                                            eventUpdateUI.setAction("avatar");
                                            eventUpdateUI.setTlkId(tempTlk);
                                            eventUpdateUI.setAvatarUserId(userBean.getPersonUuid());
                                            EventBus.getDefault().post(eventUpdateUI);
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {

                                        }
                                    });
                        }
                    }else{
                        LogHelper.logVerbose("updateTlkPic","getTklConfig tlkConfig = null");
                    }
                },e->{
                    LogHelper.logVerbose("updateTlkPic","getTklConfig tlkConfig error = "+e.getMessage());
                });
    }

    /**
     * Same as the four-argument form with a newly generated message id.
     */
    public static  Flowable<Boolean> sendTxtMsg(int type,String to,TextMessageBean messageBean){
        return sendTxtMsg(type,to,messageBean,DisplayFormatUtil.generateUuid());
    }

    /**
     * Sends a text message, with optional @-mentions, under msgId. The pending message (state 1)
     * is shown, then stored, and only then is the request sent. The result is true once the
     * accepted message and maxReadSeq are stored; sending to one's own uuid gives false.
     */
    public static Flowable<Boolean> sendTxtMsg(int type,String to,TextMessageBean messageBean,String msgId){
        if(to.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())){//防止自己给自己发
            LogHelper.logVerbose("","不能给自己发送消息！");
            return Flowable.just(false);
        }
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("id", msgId);
        jsonRequest.add("from",AppState.getInstance().buildRequestParams());
        JsonObject jsonTo = new JsonObject();
        jsonTo.addProperty("uid",to);
        jsonRequest.add("to",jsonTo);
        jsonRequest.addProperty("type",type);
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("text",messageBean.getText());
        jsonBody.addProperty("atType",messageBean.getAtType());
        // atMembers is added only when atType is 1 and the list is non-empty. Otherwise only text
        // and atType are sent.
        if((messageBean.getAtType() == 1 ) && messageBean.getAtMembers() !=null && messageBean.getAtMembers().size() > 0) {
            jsonBody.add("atMembers",new Gson().toJsonTree(messageBean.getAtMembers(),new TypeToken<List<AtMsgMemberBean>>() {

            }.getType()).getAsJsonArray());
        }
        jsonRequest.add("body",jsonBody);
        jsonRequest.addProperty("code", 5001);

        MessageEntity msg = new MessageEntity();
        msg.toUid = to;
        msg.code = 5001;
        msg.body = jsonBody.toString();
        msg.seq = 0;
        msg.tlk = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(),to,type);
        msg.fromUid = AppState.getInstance().user.getPersonUuid();
        msg.fromDevid = WebSocketManager.getInstance().getDeviceId();
        msg.type = type;
        msg.id = jsonRequest.getAsJsonPrimitive("id").getAsString();
        msg.ts = AppUtil.getCurrentServerTime();
        msg.syncKey = 0;
        msg.ownerId = AppState.getInstance().user.getPersonUuid();
        msg.sendState = 1;
        ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
        ChatManager.getInstance().sendingMessage(msg);
        // The request is subscribed only after the pending row is stored. Because doOnError sits
        // inside andThen, a failure of that first insert reaches the subscriber without the
        // message being marked failed.
        return LztDB.getInstance().groupInfoDao().insertMessage(msg).andThen(msgApi.sendTxtMsg(jsonRequest).flatMap(new Function<MsgApiBaseResponse<HashMap<String, Object>>, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(MsgApiBaseResponse<HashMap<String, Object>> responseBody) {
                // A non-200 code or missing data is turned into an error, which the failure
                // handler below catches.
                if(responseBody.getErrorCode() != 200 || responseBody.getData() == null){
                    return Flowable.error(new Throwable("send text msg error"));
                }
                HashMap<String, Object> result = responseBody.getData();
                String tlk = ObjectConverter.toText(result.get("tlk"), "");
                long seq = ObjectConverter.toLong(result.get("seq"), -1L);
                msg.seq = seq;
                msg.tlk = tlk;
                msg.sendState = 3;
                msg.ts = ObjectConverter.toLong(result.get("ts"));
                msg.syncKey = ObjectConverter.toLong(result.get("synckey"));
                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
                return LztDB.getInstance().groupInfoDao().insertMessage(msg).andThen(ChatConfigLogic.setConfigProp(tlk, "maxReadSeq", seq)).andThen(Flowable.just(true));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // On a request or response failure the message gets state 2, is refreshed in
                // ChatManager and is stored without waiting. The error then reaches the
                // subscriber.
                msg.sendState = 2;
                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
                LztDB.getInstance().groupInfoDao().insertMessage(msg).compose(RxUtil.rxCompletableHelper()).subscribe();
            }
        })).compose(RxUtil.rxFlowableHelper());
    }

    /**
     * Sends an image in two steps: it uploads the local file, then sends a code 5002 message whose
     * body holds the URL, size and thumbnail fields from the upload reply. An empty path, a
     * missing file or sending to oneself gives false before anything is shown or uploaded.
     */
    public static Flowable<Boolean> sendImgMsg(final int type, final String to, String localPath, final String msgId){
        if(to.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())){//防止自己给自己发
            LogHelper.logVerbose("","不能给自己发送消息！");
            return Flowable.just(false);
        }
        if(TextUtils.isEmpty(localPath)){
            LogHelper.logVerbose("","文件路径为空！");
            return Flowable.just(false);
        }
        File file = new File(localPath);
        if(!file.exists()){
            LogHelper.logVerbose("","文件不存在！");
            return Flowable.just(false);
        }
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("id", msgId);
        jsonRequest.add("from",AppState.getInstance().buildRequestParams());
        JsonObject jsonTo = new JsonObject();
        jsonTo.addProperty("uid",to);
        jsonRequest.add("to",jsonTo);
        jsonRequest.addProperty("type",type);
        jsonRequest.addProperty("code",5002);
        JsonObject jsonBody = new JsonObject();

        MessageEntity msg = new MessageEntity();
        msg.toUid = to;
        msg.code = 5002;
        // The pending message starts with an empty JSON body because the URL is not known yet.
        // localPath is stored instead for the local copy.
        msg.body = jsonBody.toString();
        msg.seq = 0;
        msg.tlk = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(),to,type);
        msg.fromUid = AppState.getInstance().user.getPersonUuid();
        msg.fromDevid = WebSocketManager.getInstance().getDeviceId();
        msg.type = type;
        msg.id = jsonRequest.getAsJsonPrimitive("id").getAsString();
        msg.ts = AppUtil.getCurrentServerTime();
        msg.syncKey = 0;
        msg.ownerId = AppState.getInstance().user.getPersonUuid();
        msg.sendState = 1;
        msg.localPath = localPath;
        ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
        ChatManager.getInstance().sendingMessage(msg);
        // The upload request body streams the file from disk when the upload runs, not when it is
        // built here.
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
        return LztDB.getInstance().groupInfoDao().insertMessage(msg).andThen(dsApi.upload(requestBody,part)
                .flatMap(new Function<HashMap<String, Object>, Publisher<? extends Boolean>>() {
                    @Override
                    public Publisher<? extends Boolean> apply(HashMap<String, Object> responseBody) throws Throwable {
                        LogHelper.logVerbose("","上传文件完毕！"+responseBody);
                        // Fields are read from the reply's "data" object. Missing width and height
                        // values default to 0.
                        Map map = ObjectConverter.toMap(responseBody.get("data"));
                        String url = ObjectConverter.toText(map.get("url")) ;
                        int w = ObjectConverter.toInt(map.get("w"),0);
                        int h = ObjectConverter.toInt(map.get("h"),0);
                        String thumbUrl = ObjectConverter.toText(map.get("thumbUrl"));
                        int thumbW = ObjectConverter.toInt(map.get("thumbW"),0);
                        int thumbH = ObjectConverter.toInt(map.get("thumbH"),0);
                        jsonBody.addProperty("w",w);
                        jsonBody.addProperty("h",h);
                        jsonBody.addProperty("url",url);
                        jsonBody.addProperty("thumbW",thumbW);
                        jsonBody.addProperty("thumbH",thumbH);
                        jsonBody.addProperty("thumbUrl",thumbUrl);
                        // The body is attached to the envelope only now, once the uploaded URL and
                        // sizes are known.
                        jsonRequest.add("body",jsonBody);
                        return msgApi.sendImgMsg(jsonRequest).flatMap(new Function<MsgApiBaseResponse<HashMap<String, Object>>, Publisher<Boolean>>() {
                            @Override
                            public Publisher<Boolean> apply(MsgApiBaseResponse<HashMap<String, Object>> responseBody) {
                                if(responseBody.getErrorCode() != 200 || responseBody.getData() == null){
                                    return Flowable.error(new Throwable("send text msg error"));
                                }
                                HashMap<String, Object> result = responseBody.getData();
                                String tlk = ObjectConverter.toText(result.get("tlk"), "");
                                long seq = ObjectConverter.toLong(result.get("seq"), -1L);
                                msg.seq = seq;
                                msg.tlk = tlk;
                                msg.body = jsonBody.toString();
                                msg.sendState = 3;
                                msg.ts = ObjectConverter.toLong(result.get("ts"));
                                msg.syncKey = ObjectConverter.toLong(result.get("synckey"));
                                msg.body = jsonBody.toString();
                                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
                                return LztDB.getInstance().groupInfoDao().insertMessage(msg).andThen(ChatConfigLogic.setConfigProp(tlk, "maxReadSeq", seq)).andThen(Flowable.just(true));
                            }
                        });
                    }
                })).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                msg.sendState = 2;
                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
                LztDB.getInstance().groupInfoDao().insertMessage(msg).compose(RxUtil.rxCompletableHelper()).subscribe();
            }
        }).compose(RxUtil.rxFlowableHelper());
    }

    /**
     * Sends a file like sendImgMsg: it uploads it, then sends a code 5003 message whose body holds
     * the file's size, name and the uploaded URL. The same early checks give false before any
     * upload.
     */
    public static Flowable<Boolean> sendFileMsg(final int type, final String to, String localPath, final String msgId){
        if(to.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())){//防止自己给自己发
            LogHelper.logVerbose("","不能给自己发送消息！");
            return Flowable.just(false);
        }
        if(TextUtils.isEmpty(localPath)){
            LogHelper.logVerbose("","文件路径为空！");
            return Flowable.just(false);
        }
        File file = new File(localPath);
        if(!file.exists()){
            LogHelper.logVerbose("","文件不存在！");
            return Flowable.just(false);
        }
        // Size and name are read from the local file before upload, so the pending message already
        // shows them.
        long fileSize = file.length();
        String fileName = file.getName();
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("id", msgId);
        jsonRequest.add("from",AppState.getInstance().buildRequestParams());
        JsonObject jsonTo = new JsonObject();
        jsonTo.addProperty("uid",to);
        jsonRequest.add("to",jsonTo);
        jsonRequest.addProperty("type",type);
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("size",fileSize);
        jsonBody.addProperty("name",fileName);
        jsonRequest.addProperty("code",5003);

        MessageEntity msg = new MessageEntity();
        msg.toUid = to;
        msg.code = 5003;
        msg.seq = 0;
        msg.tlk = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(),to,type);
        msg.fromUid = AppState.getInstance().user.getPersonUuid();
        msg.fromDevid = WebSocketManager.getInstance().getDeviceId();
        msg.type = type;
        msg.id = jsonRequest.getAsJsonPrimitive("id").getAsString();
        msg.ts = AppUtil.getCurrentServerTime();
        msg.syncKey = 0;
        msg.ownerId = AppState.getInstance().user.getPersonUuid();
        msg.sendState = 1;
        msg.localPath = localPath;
        msg.body = jsonBody.toString();
        ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
        ChatManager.getInstance().sendingMessage(msg);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
        return LztDB.getInstance().groupInfoDao().insertMessage(msg).andThen(dsApi.upload(requestBody,part)
                .flatMap(new Function<HashMap<String, Object>, Publisher<? extends Boolean>>() {
                    @Override
                    public Publisher<? extends Boolean> apply(HashMap<String, Object> responseBody) throws Throwable {
                        LogHelper.logVerbose("","上传文件完毕！"+responseBody);
                        Map map = ObjectConverter.toMap(responseBody.get("data"));
                        String url = ObjectConverter.toText(map.get("url"));
                        // Only the URL is taken from the upload reply; size and name stay as read
                        // from disk.
                        jsonBody.addProperty("url", url);
                        jsonRequest.add("body",jsonBody);
                        return msgApi.sendFileMsg(jsonRequest).flatMap(new Function<MsgApiBaseResponse<HashMap<String, Object>>, Publisher<Boolean>>() {
                            @Override
                            public Publisher<Boolean> apply(MsgApiBaseResponse<HashMap<String, Object>> responseBody) {
                                if(responseBody.getErrorCode() != 200 || responseBody.getData() == null){
                                    return Flowable.error(new Throwable("send text msg error"));
                                }
                                HashMap<String, Object> result = responseBody.getData();
                                String tlk = ObjectConverter.toText(result.get("tlk"), "");
                                long seq = ObjectConverter.toLong(result.get("seq"), -1L);
                                msg.seq = seq;
                                msg.tlk = tlk;
                                msg.body = jsonBody.toString();
                                msg.sendState = 3;
                                msg.ts = ObjectConverter.toLong(result.get("ts"));
                                msg.syncKey = ObjectConverter.toLong(result.get("synckey"));
                                msg.body = jsonBody.toString();
                                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
                                return LztDB.getInstance().groupInfoDao().insertMessage(msg).andThen(ChatConfigLogic.setConfigProp(tlk, "maxReadSeq", seq)).andThen(Flowable.just(true));
                            }
                        });
                    }
                })).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                msg.sendState = 2;
                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
                LztDB.getInstance().groupInfoDao().insertMessage(msg).compose(RxUtil.rxCompletableHelper()).subscribe();
            }
        }).compose(RxUtil.rxFlowableHelper());
    }

    /**
     * Sends a voice clip like sendImgMsg: it uploads it, then sends a code 5005 message whose body
     * holds the duration passed in and the uploaded URL.
     */
    public static Flowable<Boolean> sendSoundMsg(final int type, final String to, final int duration, String localPath, final String msgId){
        if(to.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())){//防止自己给自己发
            LogHelper.logVerbose("","不能给自己发送消息！");
            return Flowable.just(false);
        }
        if(TextUtils.isEmpty(localPath)){
            LogHelper.logVerbose("","文件路径为空！");
            return Flowable.just(false);
        }
        File file = new File(localPath);
        if(!file.exists()){
            LogHelper.logVerbose("","文件不存在！");
            return Flowable.just(false);
        }
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("id", msgId);
        jsonRequest.add("from",AppState.getInstance().buildRequestParams());
        JsonObject jsonTo = new JsonObject();
        jsonTo.addProperty("uid",to);
        jsonRequest.add("to",jsonTo);
        jsonRequest.addProperty("type",type);
        JsonObject jsonBody = new JsonObject();
        // duration is the value passed in; it is not read from the audio file.
        jsonBody.addProperty("duration",duration);
        jsonRequest.addProperty("code",5005);

        MessageEntity msg = new MessageEntity();
        msg.toUid = to;
        msg.code = 5005;
        msg.body = jsonBody.toString();
        msg.seq = 0;
        msg.tlk = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(),to,type);
        msg.fromUid = AppState.getInstance().user.getPersonUuid();
        msg.fromDevid = WebSocketManager.getInstance().getDeviceId();
        msg.type = type;
        msg.id = jsonRequest.getAsJsonPrimitive("id").getAsString();
        msg.ts = AppUtil.getCurrentServerTime();
        msg.syncKey = 0;
        msg.ownerId = AppState.getInstance().user.getPersonUuid();
        msg.sendState = 1;
        msg.localPath = localPath;
        msg.body = jsonBody.toString();
        ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
        ChatManager.getInstance().sendingMessage(msg);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
        return LztDB.getInstance().groupInfoDao().insertMessage(msg).andThen(dsApi.upload(requestBody,part)
                .flatMap(new Function<HashMap<String, Object>, Publisher<? extends Boolean>>() {
                    @Override
                    public Publisher<? extends Boolean> apply(HashMap<String, Object> responseBody) throws Throwable {
                        LogHelper.logVerbose("","上传文件完毕！"+responseBody);
                        Map map = ObjectConverter.toMap(responseBody.get("data"));
                        String url = ObjectConverter.toText(map.get("url"));
                        jsonBody.addProperty("url", url);
                        jsonRequest.add("body",jsonBody);
                        return msgApi.sendSoundMsg(jsonRequest).flatMap(new Function<MsgApiBaseResponse<HashMap<String, Object>>, Publisher<Boolean>>() {
                            @Override
                            public Publisher<Boolean> apply(MsgApiBaseResponse<HashMap<String, Object>> responseBody) {
                                if(responseBody.getErrorCode() != 200 || responseBody.getData() == null){
                                    return Flowable.error(new Throwable("send text msg error"));
                                }
                                HashMap<String, Object> result = responseBody.getData();
                                String tlk = ObjectConverter.toText(result.get("tlk"), "");
                                long seq = ObjectConverter.toLong(result.get("seq"), -1L);
                                msg.seq = seq;
                                msg.tlk = tlk;
                                msg.body = jsonBody.toString();
                                msg.sendState = 3;
                                msg.ts = ObjectConverter.toLong(result.get("ts"));
                                msg.syncKey = ObjectConverter.toLong(result.get("synckey"));
                                msg.body = jsonBody.toString();
                                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
                                return LztDB.getInstance().groupInfoDao().insertMessage(msg).andThen(ChatConfigLogic.setConfigProp(tlk, "maxReadSeq", seq)).andThen(Flowable.just(true));
                            }
                        });
                    }
                })).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                msg.sendState = 2;
                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
                LztDB.getInstance().groupInfoDao().insertMessage(msg).compose(RxUtil.rxCompletableHelper()).subscribe();
            }
        }).compose(RxUtil.rxFlowableHelper());
    }

    /**
     * Forwards a message to msgInfo.toUid under a new id, with the same code and type, and sends
     * no file. Text bodies are rebuilt from the plain text. Other codes reuse msgInfo.message as
     * the complete JSON body. Unlike the other send methods, there is no check against sending to
     * oneself.
     */
    public static Flowable<Boolean> forwardMsg(MsgInfo msgInfo){
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("id", DisplayFormatUtil.generateUuid());
        jsonRequest.add("from",AppState.getInstance().buildRequestParams());
        JsonObject jsonTo = new JsonObject();
        jsonTo.addProperty("uid",msgInfo.toUid);
        jsonRequest.add("to",jsonTo);
        jsonRequest.addProperty("type",msgInfo.type);
        jsonRequest.addProperty("code",msgInfo.code);
        Flowable<MsgApiBaseResponse<HashMap<String, Object>>> sendFlowable = null;
        JsonObject jsonBody = null;
        if(5001 == msgInfo.code){
            jsonBody = new JsonObject();
            // Only the text goes into a forwarded text body, so atType and mentions from the
            // original are not carried over.
            jsonBody.addProperty("text",msgInfo.message);
            jsonRequest.add("body",jsonBody);
            sendFlowable = msgApi.sendTxtMsg(jsonRequest);
        }else if(5002 == msgInfo.code){
            // For non-text codes msgInfo.message must be a JSON object. A malformed value throws
            // at this point, to the caller, before any stream exists.
            jsonBody = JsonParser.parseString(msgInfo.message).getAsJsonObject();
            jsonRequest.add("body",jsonBody);
            sendFlowable = msgApi.sendImgMsg(jsonRequest);
        }else if(5003 == msgInfo.code){
            jsonBody = JsonParser.parseString(msgInfo.message).getAsJsonObject();
            jsonRequest.add("body",jsonBody);
            sendFlowable = msgApi.sendFileMsg(jsonRequest);
        }else if(5005 == msgInfo.code){
            jsonBody = JsonParser.parseString(msgInfo.message).getAsJsonObject();
            jsonRequest.add("body",jsonBody);
            sendFlowable = msgApi.sendSoundMsg(jsonRequest);
        }else{
            jsonBody = JsonParser.parseString(msgInfo.message).getAsJsonObject();
            jsonRequest.add("body",jsonBody);
            // Codes other than 5001, 5002, 5003 and 5005 go through the general message call with
            // the original body as is.
            sendFlowable = msgApi.sendGeneralMsg(jsonRequest);
        }

        MessageEntity msg = new MessageEntity();
        msg.toUid = msgInfo.toUid;
        msg.code = msgInfo.code;
        msg.seq = 0;
        // The conversation id comes from msgInfo rather than getChatID, and the server's tlk
        // replaces it on success.
        msg.tlk = msgInfo.tlk;
        msg.fromUid = AppState.getInstance().user.getPersonUuid();
        msg.fromDevid = WebSocketManager.getInstance().getDeviceId();
        msg.type = msgInfo.type;
        msg.id = jsonRequest.getAsJsonPrimitive("id").getAsString();
        msg.ts = AppUtil.getCurrentServerTime();
        msg.syncKey = 0;
        msg.ownerId = AppState.getInstance().user.getPersonUuid();
        msg.sendState = 1;
        msg.localPath = msgInfo.localPath;
        msg.body = jsonBody.toString();
        ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
        ChatManager.getInstance().sendingMessage(msg);

        // The anonymous classes below need effectively final references, so the local variables
        // are copied into final ones.
        Flowable<MsgApiBaseResponse<HashMap<String, Object>>> finalSendFlowable = sendFlowable;
        MessageEntity finalMsg = msg;
        return LztDB.getInstance().groupInfoDao().insertMessage(msg).andThen(finalSendFlowable.flatMap(new Function<MsgApiBaseResponse<HashMap<String, Object>>, Publisher<? extends Boolean>>() {
            @Override
            public Publisher<? extends Boolean> apply(MsgApiBaseResponse<HashMap<String, Object>> responseBody) throws Throwable {
                if(responseBody.getErrorCode() != 200 || responseBody.getData() == null){
                    return Flowable.error(new Throwable("reSend msg error"));
                }
                HashMap<String, Object> result = responseBody.getData();
                String tlk = ObjectConverter.toText(result.get("tlk"), "");
                long seq = ObjectConverter.toLong(result.get("seq"), -1L);
                finalMsg.seq = seq;
                finalMsg.tlk = tlk;
                finalMsg.sendState = 3;
                finalMsg.ts = ObjectConverter.toLong(result.get("ts"));
                finalMsg.syncKey = ObjectConverter.toLong(result.get("synckey"));
                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(finalMsg), false);
                return LztDB.getInstance().groupInfoDao().insertMessage(finalMsg).andThen(ChatConfigLogic.setConfigProp(tlk, "maxReadSeq", seq)).andThen(Flowable.just(true));
            }
        })).onErrorReturn(new Function<Throwable, Boolean>() {
            @Override
            public Boolean apply(Throwable throwable) throws Throwable {
                finalMsg.sendState = 2;
                ChatManager.getInstance().onReceiveMessage(Collections.singletonList(finalMsg), false);
                LztDB.getInstance().groupInfoDao().insertMessage(finalMsg).compose(RxUtil.rxCompletableHelper()).subscribe();
                return false;
            }
        }).compose(RxUtil.rxFlowableHelper());
    }
}
