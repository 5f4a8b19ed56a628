/*
 * Fetches a product's license from the license service through a blocking Retrofit call and copies
 * the answer into a HiLicense. It follows the same pattern as the core-service client. It returns
 * null when no Retrofit instance exists, and null with a logged message for an empty body. When
 * data is missing, it sets the server's code and message as the last error and returns null, and
 * I/O failures go to dealWithConnectFailedEvent.
 */
package hik.common.hi.core.server.client.main.protocol;

import hik.common.hi.framework.log.HiLog;

import hik.common.hi.core.server.client.main.entity.HiLicenceFeature;
import hik.common.hi.core.server.client.main.entity.HiLicense;
import hik.common.hi.core.server.client.main.entity.response.QueryLicenseResponse;
import hik.common.hi.core.server.client.main.utils.RetrofitUtils;
import hik.common.hi.framework.manager.HiErrorManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HiLicenseServiceApiImpl extends HiBaseApiImpl {

    private static final String TAG = "HiLoginApiImplDefault";

    /**
     * Null when RetrofitUtils has no instance for the base URL; queryLicense then returns null
     * without sending a request.
     */
    private HiLicenseServiceApi mApi;

    public HiLicenseServiceApiImpl(String baseUrl) {
        if (RetrofitUtils.getRetrofit(baseUrl) != null) {
            mApi = RetrofitUtils.getRetrofit(baseUrl).create(HiLicenseServiceApi.class);
        }
    }

    public HiLicense queryLicense(String clientToken, String productId) {
        if (mApi == null) {
            return null;
        }

        Call<QueryLicenseResponse> call = mApi.queryLicense(clientToken, productId);
        try {
            Response<QueryLicenseResponse> response = call.execute();
            QueryLicenseResponse body = getResponseBody(response);
            if (body == null) {
                HiLog.d(TAG, "query license failed！");
                return null;
            }

            if (body.data == null) {
                HiLog.d(TAG, "body data is null");
                HiErrorManager.setLastError(getError(parseIntByCode(body.code), body.msg));
                return null;
            }

            HiLog.d(TAG, "query license success ");

            HiLicense hiLicense = new HiLicense();
            hiLicense.setExpireDate(body.data.expireDate);
            hiLicense.setMaintenanceExpire(body.data.maintenanceExpire);
            hiLicense.setTrial(body.data.trial);

            // Features are copied into a new list that is empty rather than null when the server
            // sends none, so callers can iterate it directly.
            List<HiLicenceFeature> features = new ArrayList<>();
            if (body.data.features != null) {
                features.addAll(body.data.features);
            }
            hiLicense.setFeatures(features);

            return hiLicense;
        } catch (IOException e) {
            dealWithConnectFailedEvent(e);
            return null;
        }
    }
}
