/*
 * The platform's CAS (sign-in) service: client tokens from the session ticket (CTGT), keeping the
 * session alive and ending it. Each call is blocking; a failure records the last error and
 * answers null or false.
 */
package hik.common.hi.core.server.client.main.protocol;

import com.google.gson.JsonObject;

import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.hi.core.server.client.main.utils.RetrofitUtils;
import hik.common.hi.framework.manager.HiErrorManager;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HiCasServiceApiImpl extends HiBaseApiImpl {
    interface CasApi {
        @POST("cas/v1/applyCT")
        Call<JsonObject> applyCT(@Query("CTGT") String ctgt, @Query("accountIndex") String accountIndex,
                                 @Query("hasDec") int hasDec, @Query("isCoreMsg") String isCoreMsg);

        @POST("cas/v2/applyCT")
        Call<JsonObject> applyCTV2(@Query("CTGT") String ctgt, @Query("isCoreMsg") String isCoreMsg);

        @POST("cas/v1/keepAlive")
        Call<JsonObject> keepAlive(@Query("CTGT") String ctgt);

        @POST("cas/v1/logout")
        Call<JsonObject> logout(@Query("CTGT") String ctgt);
    }

    private CasApi mApi;

    public HiCasServiceApiImpl(String casAddress) {
        Retrofit retrofit = RetrofitUtils.getRetrofit(casAddress);
        if (retrofit != null) {
            mApi = retrofit.create(CasApi.class);
        }
    }

    public String applyCT(String ctgt, String accountIndex, int hasDec, String isCoreMsg) {
        return mApi == null ? null : token(mApi.applyCT(ctgt, accountIndex, hasDec, isCoreMsg));
    }

    public String applyCTV2(String ctgt, String isCoreMsg) {
        return mApi == null ? null : token(mApi.applyCTV2(ctgt, isCoreMsg));
    }

    public boolean keepAlive(HiAccount account) {
        return mApi != null && succeeded(mApi.keepAlive(account.getCTGT()));
    }

    public boolean logout(String ctgt) {
        return mApi != null && succeeded(mApi.logout(ctgt));
    }

    private String token(Call<JsonObject> call) {
        JsonObject body = execute(call);
        if (body == null || !body.has("data") || body.get("data").isJsonNull()) {
            return null;
        }
        return body.get("data").getAsString();
    }

    private boolean succeeded(Call<JsonObject> call) {
        return execute(call) != null;
    }

    /** The reply when its code is "0"; otherwise the code and message become the last error. */
    private JsonObject execute(Call<JsonObject> call) {
        try {
            Response<JsonObject> response = call.execute();
            JsonObject body = getResponseBody(response);
            if (body == null) {
                return null;
            }
            String code = body.has("code") ? body.get("code").getAsString() : "";
            if (!"0".equals(code)) {
                String msg = body.has("msg") && !body.get("msg").isJsonNull() ? body.get("msg").getAsString() : "";
                HiErrorManager.setLastError(getError(parseIntByCode(code), msg));
                return null;
            }
            return body;
        } catch (IOException e) {
            dealWithConnectFailedEvent(e);
            return null;
        }
    }
}
