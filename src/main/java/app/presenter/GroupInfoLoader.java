/*
 * Second stage of a group-property update: it takes the server's reply to the change request,
 * deletes the locally cached group for the target, fetches the group again through ApiProxy, and
 * passes each fetched group to GroupInfoSaver together with the original reply. It keeps the
 * request and body that were sent so the saver can rebuild the matching local message.
 */
package app.presenter;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.db.LztDB;

import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

import org.reactivestreams.Publisher;

public class GroupInfoLoader implements Function<BaseResponse<HashMap<String, Object>>, Publisher<GroupInfo>> {

    /**
     * body and request are the JSON objects that were actually sent; GroupInfoSaver reads the body
     * text and the request "id".
     */
    public final JsonObject body;
    public final JsonObject request;
    public final GroupPresenter2 presenter;
    public final TlkInfo info;

    public GroupInfoLoader(final GroupPresenter2 groupPresenter2,
                           final TlkInfo info,
                           final JsonObject body,
                           final JsonObject requestData) {
        this.presenter = groupPresenter2;
        this.info = info;
        this.body = body;
        this.request = requestData;
    }

    @Override
    public Publisher<GroupInfo> apply(BaseResponse<HashMap<String, Object>> hashMapBaseResponse) throws Throwable {
        // andThen starts the fetch only after the delete completes, so a failed delete ends the
        // chain with that error and no fetch runs; the reply is not read here, only forwarded.
        return LztDB.getInstance().tlkConfigDao().deleteGroup(this.info.targetId)
                .andThen(ApiProxy.getGroupInfoById(this.info.targetId))
                .flatMap(new GroupInfoSaver(this, hashMapBaseResponse));
    }

}
