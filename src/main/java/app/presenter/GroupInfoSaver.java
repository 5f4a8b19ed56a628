/*
 * Records a confirmed group-property change locally, then passes on the refreshed group. It reads
 * "tlk", "seq", "ts" and "synckey" from the server reply and rebuilds the sent 3003 request as a
 * MessageEntity. It stores that message and advances the conversation's read mark before emitting
 * the group it was given.
 */
package app.presenter;

import app.util2.AppState;
import app.util2.ObjectConverter;
import app.util2.WebSocketManager;

import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.db.LztDB;

import app.data.db.ChatConfigLogic;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import org.reactivestreams.Publisher;

public class GroupInfoSaver implements Function<GroupInfo, Publisher<? extends GroupInfo>> {

    public final GroupInfoLoader loader;

    public final BaseResponse response;

    public GroupInfoSaver(final GroupInfoLoader loader, final BaseResponse response) {
        this.loader = loader;
        this.response = response;
    }

    @Override
    public Publisher<? extends GroupInfo> apply(final GroupInfo groupInfo) throws Throwable {
        HashMap<String, Object> data = (HashMap<String, Object>) response.getData();
        String tlkId = ObjectConverter.toText(data.get("tlk"), "");
        long seq = ObjectConverter.toLong(data.get("seq"), -1);
        // A missing or empty "tlk", or a "seq" that is absent (and so -1) or not positive, stores
        // nothing; for example, seq 0 emits the group untouched.
        if (tlkId.isEmpty() || seq <= 0) {
            return Flowable.just(groupInfo);
        }
        // The message copies the sent request: the request id, the body text and the group's
        // target, sent and owned by the current user on this device.
        MessageEntity message = new MessageEntity();
        message.toUid = this.loader.info.targetId;
        message.code = 3003;
        message.body = this.loader.body.toString();
        message.seq = seq;
        message.tlk = tlkId;
        message.fromUid = AppState.getInstance().user.getPersonUuid();
        message.fromDevid = WebSocketManager.getInstance().getDeviceId();
        message.type = 1;
        message.id = this.loader.request.getAsJsonPrimitive("id").getAsString();
        message.ts = ObjectConverter.toLong(data.get("ts"));
        message.syncKey = ObjectConverter.toLong(data.get("synckey"));
        message.ownerId = AppState.getInstance().user.getPersonUuid();

        // The read mark is set to this seq in a separate subscription that is not awaited, so its
        // outcome does not affect the chain.
        ChatConfigLogic.setConfigProp(tlkId, "maxReadSeq", seq)
                .subscribe();

        // The group is emitted only after the insert completes; if the insert fails, an error is
        // emitted instead.
        return LztDB.getInstance().groupInfoDao()
                .insertMessage(message)
                .subscribeOn(Schedulers.io())
                .andThen(Flowable.just(groupInfo));
    }

}
