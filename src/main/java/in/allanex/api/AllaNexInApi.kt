/*
 * Wraps a Retrofit proxy of RestService that is built once, at construction, from a base URL plus
 * a fixed API path. Every request passes through an OkHttp client that logs full bodies and then
 * adds the account token, app version, platform and a connection-close header when those values
 * are present. The public methods only forward to the proxy, pulling form values out of string
 * maps by key, and return an unexecuted Call that the caller must execute or enqueue. The nested
 * Builder collects the four constructor values, all optional.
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
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import java.util.concurrent.TimeUnit

class AllaNexInApi(private val mApiUrl: String?, private val mMyAccount: MyAccount?, private val mApplicationVersion: String?, private val mPlatformOS: String?) {

    private var restService: RestService

    fun getServiceBuilder(): Retrofit.Builder {
        return Retrofit.Builder().baseUrl(this.getEndpointUrl()).addConverterFactory(JacksonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(this.getHttpClientBuilder().build())
    }

    /**
     * Interceptors run in the order added, so the logger sees each request before the header
     * interceptor adds its headers; logged requests lack Authorization and the X- headers.
     */
    fun getHttpClientBuilder(): OkHttpClient.Builder {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY

        return OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val original = chain.request()
                        val requestBuilder = original.newBuilder()

                        // The token is read when each request is sent, not when the client is
                        // built; a token of abc123 yields the header value Token token=abc123.
                        if (mMyAccount != null && mMyAccount.token != null) {
                            requestBuilder.addHeader("Authorization", "Token token=" + mMyAccount.token)
                        }

                        if (mApplicationVersion != null) {
                            requestBuilder.addHeader("X-ApplicationVersion", mApplicationVersion)
                        }

                        if (mPlatformOS != null) {
                            requestBuilder.addHeader("X-PlatformOs", mPlatformOS)
                        }

                        // Asks the server to close the connection after each response, so
                        // connections are not kept alive for reuse.
                        requestBuilder.addHeader("Connection", "close")
                        requestBuilder.method(original.method, original.body)
                        val request = requestBuilder.build()
                        return chain.proceed(request)
                    }
                })
    }

    private fun getEndpointUrl(): String {
        return mApiUrl + "/api/v2/"
    }

    fun fetch(): Call<HeartList> {
        return restService.fetch()
    }

    fun getHeartLogs(): Call<HeartLogsResponse> {
        return restService.getHeartLogs()
    }

    /**
     * A key missing from params passes null, and Retrofit leaves that form field out of the
     * request body.
     */
    fun sendHeart(params: Map<String, String>): Call<HeartSendResponse> {
        return restService.sendHeart(params["event_name"], params["stage"])
    }

    fun auth(params: Map<String, String>): Call<AuthResponse> {
        return restService.auth(params["uuid"])
    }

    fun getMyPair(): Call<Pair> {
        return restService.getMyPair()
    }

    fun deleteMyPair(): Call<BooleanResult> {
        return restService.deleteMyPair()
    }

    fun createPair(params: Map<String, String>): Call<PairPref> {
        return restService.createPair(params["code"])
    }

    fun createUser(params: Map<String, String>): Call<MyAccount> {
        return restService.createUser(params["name"], params["uuid"])
    }

    fun updateMyName(params: Map<String, String>): Call<UpdateUserNameResponse> {
        return restService.updateMyName(params["name"])
    }

    fun createInvitation(): Call<Invitation> {
        return restService.createInvitation()
    }

    fun findInvitation(code: String?): Call<Invitation> {
        return restService.findInvitation(code)
    }

    fun createTransfer(): Call<Transfer> {
        return restService.createTransfer()
    }

    fun findTransfer(code: String?): Call<Transfer> {
        return restService.findTransfer(code)
    }

    /**
     * The code goes into the URL path, where Retrofit throws on null rather than omitting it; uuid
     * is sent as a form field.
     */
    fun executeTransfer(code: String?, uuid: String?): Call<ExecuteTransferResponse> {
        return restService.executeTransfer(code, uuid)
    }

    fun updateFcmRefreshToken(params: Map<String, String>): Call<BooleanResult> {
        return restService.updateFcmRefreshToken(params["registration_token"])
    }

    /**
     * All values start null; calling build with no URL set fails in init because no valid base URL
     * can be formed.
     */
    class Builder {
        private var mApiUrl: String? = null
        private var mMyAccount: MyAccount? = null
        private var mVersion: String? = null
        private var mOs: String? = null

        fun build(): AllaNexInApi {
            return AllaNexInApi(mApiUrl, mMyAccount, mVersion, mOs)
        }

        fun setApiUrl(apiUrl: String?): AllaNexInApi.Builder {
            mApiUrl = apiUrl
            return this
        }

        fun setMyAccount(account: MyAccount?): AllaNexInApi.Builder {
            mMyAccount = account
            return this
        }

        fun setVersion(version: String?): AllaNexInApi.Builder {
            mVersion = version
            return this
        }

        fun setOs(os: String?): AllaNexInApi.Builder {
            mOs = os
            return this
        }
    }

    companion object {
        private const val TAG = "AllaNexInApi"
        const val RELEASE_API_URL = "https://app.example"
        const val STAGE_API_URL = "https://stage.app.example"
    }

    /**
     * Runs at construction, so a bad URL throws from the constructor; the proxy is created once
     * and shared by every call method.
     */
    init {
        this.restService = Retrofit.Builder().baseUrl(this.getEndpointUrl()).addConverterFactory(JacksonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(this.getHttpClientBuilder().build()).build().create(RestService::class.java)
    }
}
