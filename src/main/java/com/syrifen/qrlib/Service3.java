/*
 * Retrofit endpoints for the card service. The metro, issueQrcode, syncKey and cardInfo calls POST
 * a ServiceBody, and the ad call GETs by cityId, each returning a ServiceRespond. Because the
 * paths start with '/', they resolve against the host root of the base URL.
 */
package com.syrifen.qrlib;

import com.syrifen.qrlib.json.ServiceBody;
import com.syrifen.qrlib.json.ServiceRespond;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Service3
{
    @POST("/cs/api/metro")
    Call<ServiceRespond> getMetro(@Body ServiceBody body);

    @POST("/cs/api/issueQrcode")
    @Headers("Accept:application/json")
    Call<ServiceRespond> issueQrcode(@Body ServiceBody body);

    @POST("/cs/api/syncKey")
    @Headers("Accept:application/json")
    Call<ServiceRespond> syncKey(@Body ServiceBody body);

    @GET("/h5/api/ad")
    Call<ServiceRespond> getAd(@Query("cityId") String cityId);


    @POST("/cs/api/cardInfo")
    @Headers("Accept:application/json")
    Call<ServiceRespond> getCardInfo(@Body ServiceBody body);
}
