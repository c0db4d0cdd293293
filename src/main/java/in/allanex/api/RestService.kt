/*
 * Declares the REST endpoints as a Retrofit interface; Retrofit generates the implementation,
 * turning each method into an HTTP request and converting the response into the declared type.
 * Paths have no leading slash, so they resolve under the base URL's path: my_pair/latest_heart
 * becomes .../api/v2/my_pair/latest_heart. Methods marked FormUrlEncoded send their Field
 * arguments as a form body, skipping null ones, while Query arguments go into the URL.
 */
package `in`.allanex.api

import `in`.allanex.model.AuthResponse
import `in`.allanex.model.BooleanResult
import `in`.allanex.model.ExecuteTransferResponse
import `in`.allanex.model.HeartList
import `in`.allanex.model.HeartLogsResponse
import `in`.allanex.model.HeartSendResponse
import `in`.allanex.model.Invitation
import `in`.allanex.model.Pair
import `in`.allanex.model.Transfer
import `in`.allanex.model.UpdateUserNameResponse
import `in`.allanex.prefs.MyAccount
import `in`.allanex.prefs.PairPref
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RestService {
    @GET("my_pair/latest_heart")
    fun fetch(): Call<HeartList>

    @GET("my_pair/heart_logs")
    fun getHeartLogs(): Call<HeartLogsResponse>

    @POST("my_pair/hearts")
    @FormUrlEncoded
    fun sendHeart(@Field("event_name") eventName: String?, @Field("stage") stage: String?): Call<HeartSendResponse>

    @POST("auth")
    @FormUrlEncoded
    fun auth(@Field("uuid") uuid: String?): Call<AuthResponse>

    @GET("my_pair")
    fun getMyPair(): Call<Pair>

    @DELETE("my_pair")
    fun deleteMyPair(): Call<BooleanResult>

    @POST("pairs")
    @FormUrlEncoded
    fun createPair(@Field("code") code: String?): Call<PairPref>

    @POST("users")
    @FormUrlEncoded
    fun createUser(@Field("name") name: String?, @Field("uuid") uuid: String?): Call<MyAccount>

    @PUT("me")
    @FormUrlEncoded
    fun updateMyName(@Field("name") name: String?): Call<UpdateUserNameResponse>

    /**
     * Posted with no fields, so the request carries an empty body.
     */
    @POST("invitations")
    fun createInvitation(): Call<Invitation>

    @GET("invitations")
    fun findInvitation(@Query("code") code: String?): Call<Invitation>

    @POST("transfers")
    fun createTransfer(): Call<Transfer>

    @GET("transfers")
    fun findTransfer(@Query("code") code: String?): Call<Transfer>

    /**
     * The code fills the {code} segment, URL-encoded, so code X1 gives transfers/X1; a null code
     * makes Retrofit throw instead of sending.
     */
    @POST("transfers/{code}")
    @FormUrlEncoded
    fun executeTransfer(@Path("code") code: String?, @Field("uuid") uuid: String?): Call<ExecuteTransferResponse>

    @PUT("fcm")
    @FormUrlEncoded
    fun updateFcmRefreshToken(@Field("registration_token") registrationToken: String?): Call<BooleanResult>
}
