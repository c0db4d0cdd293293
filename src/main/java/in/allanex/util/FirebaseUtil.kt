/*
 * Asks Firebase Messaging for the current token, stores it through the application, then sends it
 * to the server's registration endpoint. Both steps are asynchronous, and the server call starts
 * only inside the token callback.
 */
package `in`.allanex.util

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import `in`.allanex.AllaNexInApplication
import `in`.allanex.BusProvider
import `in`.allanex.event.FcmRegisterApiFailEvent
import `in`.allanex.model.BooleanResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FirebaseUtil {
    private const val TAG = "FirebaseUtil"

    /**
     * Keeps the messaging token and sends it to the server. A failed send posts
     * FcmRegisterApiFailEvent, which HeartActivity answers with the retry dialog.
     */
    @JvmStatic
    fun sendRegistrationToServer() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.e(TAG, "fcm token failed:" + Log.getStackTraceString(task.exception))
                // A token failure is only logged; no event is posted, so no retry dialog appears.
                return@addOnCompleteListener
            }
            val token = task.result
            // The token is saved before the upload, so it is kept locally even when the server
            // call fails.
            AllaNexInApplication.instance.saveFcmToken(token)
            val params = HashMap<String, String>()
            params["registration_token"] = token
            AllaNexInApplication.instance.api.updateFcmRefreshToken(params).enqueue(object : Callback<BooleanResult> {
                override fun onResponse(call: Call<BooleanResult>, response: Response<BooleanResult>) {
                    // Only the HTTP status is checked; the result flag in the body is not read.
                    if (!response.isSuccessful) {
                        CrashLogger.send(response)
                        BusProvider.instance.post(FcmRegisterApiFailEvent())
                    }
                }

                override fun onFailure(call: Call<BooleanResult>, t: Throwable) {
                    Log.e(TAG, "fcm api failed:" + Log.getStackTraceString(t))
                    BusProvider.instance.post(FcmRegisterApiFailEvent())
                }
            })
        }
    }
}
