/*
 * Logs failures as Crashlytics log lines and to Logcat. Each send throws and catches a
 * RuntimeException only to get a stack trace taken at the call site.
 */
package `in`.allanex.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Response

object CrashLogger {

    private val TAG = "CrashLogger"
    private val crashlytics = FirebaseCrashlytics.getInstance()

    fun send(response: Response<*>) {
        try {
            // The error body text becomes the exception message, and it may be null.
            throw RuntimeException(response.errorBody()?.string())
        } catch (e: Exception) {
            crashlytics.log("E/Exception: ${Log.getStackTraceString(e)}")
            Log.e(TAG, Log.getStackTraceString(e))
        }

    }

    fun send(msg: String) {
        try {
            throw RuntimeException(msg)
        } catch (e: Exception) {
            crashlytics.log("E/Message: ${Log.getStackTraceString(e)}")
            Log.e(TAG, msg)
        }

    }

}
