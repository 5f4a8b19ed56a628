/*
 * The platform licence service's HTTP API.
 */
package hik.common.hi.core.server.client.main.protocol;

import hik.common.hi.core.server.client.main.entity.response.QueryLicenseResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface HiLicenseServiceApi {
    @GET("license/v1/products/{productId}")
    Call<QueryLicenseResponse> queryLicense(@Header("Token") String clientToken, @Path("productId") String productId);
}
