/*
 * Retrofit GET calls that load organization tree nodes and people for picker screens. The calls
 * return either OrgTree lists or UserBean lists, each wrapped in BaseResponse and emitted through
 * a Flowable.
 */
package com.os.soft.lztapp.api;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrgTreeApi {

    /**
     * Retrofit adds the parentUuid query parameter only when the value is non-null, so passing
     * null here sends the same request as the no-argument overload below.
     */
    @GET("/dlxt/cem/bn/mailGroup/findNodeCity")
    Flowable<BaseResponse<List<OrgTree>>> findNodeCity(@Query("parentUuid") String parentUuid);

    @GET("/dlxt/cem/bn/mailGroup/findNodeCity")
    Flowable<BaseResponse<List<OrgTree>>> findNodeCity();

    /**
     * Each map value is turned into a query string with its toString, so the map can hold numbers
     * as well as strings.
     */
    @GET("/dlxt/cem/bn/mailGroup/findPersonCity")
    Flowable<BaseResponse<List<OrgTree>>> findPersonCity(@QueryMap Map<String, Object> query);

    /**
     * This call and findPersonIM return UserBean lists, while the tree calls return OrgTree nodes.
     */
    @GET("/dlxt/em/bn/mailGroup/findPersonToOegIM")
    Flowable<BaseResponse<List<UserBean>>> findPersonToOegIM(@QueryMap Map<String,String> query);

    @GET("/dlxt/em/bn/mailGroup/findPersonIM")
    Flowable<BaseResponse<List<UserBean>>> findPersonIM(@QueryMap Map<String,String> query);

    @GET("/dlxt/em/bn/mailGroup/findPersonTreeIM")
    Flowable<BaseResponse<List<OrgTree>>> findPersonTreeIM(@QueryMap Map<String,String> query);

    @GET("/dlxt/em/bn/mailGroup/mailGroupOrgAccountListIM")
    Flowable<BaseResponse<List<OrgTree>>> getOrgList(@Query("orgId") String orgId);

}
