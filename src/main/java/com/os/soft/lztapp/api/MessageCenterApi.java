/*
 * Retrofit interface with a single GET call that asks the server whether viewing outside
 * organizations is allowed and returns the answer as a string.
 */
package com.os.soft.lztapp.api;

import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;

public interface MessageCenterApi {

    @GET("/dlxt/oa/bn/other/isCanViewOutOrg")
    Flowable<AuthApiBaseResponse<String>> isCanViewOutOrg();
}
