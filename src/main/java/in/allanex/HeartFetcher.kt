/*
 * Singleton that fetches the heart list asynchronously through the application's API client and
 * reports the outcome as sticky events on the shared bus. A valid body is posted as a success
 * event and a non-empty error body as a failure event. An empty or unreadable error body goes to
 * CrashLogger, and a transport failure is only logged. Because the events are sticky, a subscriber
 * that registers later still receives the last result.
 */
package `in`.allanex

import android.text.TextUtils
import android.util.Log

import `in`.allanex.event.HeartFetchDidFailureEvent
import `in`.allanex.event.HeartFetchDidSuccessEvent
import `in`.allanex.model.HeartList
import `in`.allanex.util.CrashLogger

import java.io.IOException

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HeartFetcher private constructor() {
    private val mBus: EventBus

    init {
        this.mBus = BusProvider.instance
    }

    fun fetch() {
        val call = AllaNexInApplication.instance.api.fetch()
        call.enqueue(object : Callback<HeartList> {
            override fun onResponse(call: Call<HeartList>, response: Response<HeartList>) {
                var errorMessage: String

                if (response.isSuccessful) {
                    val hl = response.body()
                    // An invalid list is dropped silently, and nothing is posted.
                    if (!hl!!.isValid()) {
                        return
                    }

                    mBus.postSticky(HeartFetchDidSuccessEvent(hl))
                } else {
                    try {
                        // string() reads and consumes the error body. An IOException while reading
                        // it is sent to CrashLogger instead of being posted.
                        errorMessage = response.errorBody()!!.string()
                        if (!TextUtils.isEmpty(errorMessage)) {
                            mBus.postSticky(HeartFetchDidFailureEvent(errorMessage))
                        } else {
                            CrashLogger.send(response)
                        }
                    } catch (e: IOException) {
                        CrashLogger.send(Log.getStackTraceString(e))
                    }

                }
            }

            override fun onFailure(call: Call<HeartList>, t: Throwable) {
                Log.e(TAG, "fetch api failed:" + Log.getStackTraceString(t))
            }
        })
    }

    companion object {
        private val TAG: String = "HeartFetcher"
        private var sInstance: HeartFetcher? = null

        @JvmStatic
        val instance: HeartFetcher
            get() {
                if (sInstance == null) {
                    sInstance = HeartFetcher()
                }

                return sInstance as HeartFetcher
            }
    }
}
