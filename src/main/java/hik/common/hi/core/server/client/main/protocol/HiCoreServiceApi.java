/*
 * The platform core service's HTTP API (the client token goes in the Token header).
 */
package hik.common.hi.core.server.client.main.protocol;

import hik.common.hi.core.server.client.main.entity.request.NegotiationRequest;
import hik.common.hi.core.server.client.main.entity.request.QueryServiceNewRequest;
import hik.common.hi.core.server.client.main.entity.response.NegotiationResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryMenuResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryNetDomainsResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryProductsResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryRoutesInfoResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryServiceNewResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryServiceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HiCoreServiceApi {
    @POST("core/v1/negotiationKey")
    Call<NegotiationResponse> negotiationKey(@Header("Token") String clientToken, @Body NegotiationRequest request);

    @GET("core/v1/menus")
    Call<QueryMenuResponse> queryMenu(@Header("Token") String clientToken, @Query("menuType") int menuType,
                                      @Query("type") String type, @Query("domainId") String domainId);

    @GET("core/v1/netdomains")
    Call<QueryNetDomainsResponse> queryNetdomains(@Header("Token") String clientToken, @Query("productId") String productId);

    @GET("core/v1/products")
    Call<QueryProductsResponse> queryProducts(@Header("Token") String clientToken);

    @GET("core/v1/routes")
    Call<QueryRoutesInfoResponse> queryRoutesInfo(@Header("Token") String clientToken);

    @GET("core/v1/service")
    Call<QueryServiceResponse> queryService(@Header("Token") String clientToken, @Query("componentId") String componentId,
                                            @Query("serviceType") String serviceType);

    @GET("core/v2/service")
    Call<QueryServiceResponse> queryServiceV2(@Header("Token") String clientToken, @Query("componentId") String componentId,
                                              @Query("version") String version, @Query("serviceType") String serviceType);

    @POST("core/v3/services")
    Call<QueryServiceNewResponse> queryServiceNew(@Header("Token") String clientToken, @Header("SecuSID") String secuSid,
                                                  @Body QueryServiceNewRequest request);
}
