/*
 * Opens the user's mail app with a pre-filled support message. show fetches the current pair
 * through the API asynchronously, so nothing opens at once on the call. Only a successful response
 * with a body builds an ACTION_SEND intent addressed to TO, with a subject and a body listing
 * device model, OS release, app version, brand, user id and pair id. A network failure shows an
 * error dialog instead.
 */
package `in`.allanex

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import `in`.allanex.model.Pair
import `in`.allanex.util.CrashLogger
import `in`.allanex.util.ViewHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InquiryMail(protected var context: Context) {

    fun show() {
        getPairIdAndStartIntent()
    }

    fun buildSubject(): String {
        return context.getString(R.string.inquiry_subject)
    }

    /**
     * Each label string is followed by its value on the next line, and a separator line wraps the
     * block. The user id comes from the stored MyAccount.
     */
    fun buildBody(pairId: Int): String {
        val userId = AllaNexInApplication.instance.loadMyAccount().id
        return context.getString(R.string.inquiry_body) + "\n\n\n\n" +
                context.getString(R.string.inquiry_separator) +
                "\n" + context.getString(R.string.inquiry_platform) +
                "\n" + Build.MODEL + "\n\n" +
                context.getString(R.string.inquiry_os_version) +
                "\n" + Build.VERSION.RELEASE + "\n\n" +
                context.getString(R.string.inquiry_app_version) +
                "\n" + getAppVersion() + "\n\n" +
                context.getString(R.string.inquiry_brand) +
                "\n" + Build.BRAND + "\n\n" +
                context.getString(R.string.inquiry_user_id) +
                "\n" + userId + "\n\n" +
                context.getString(R.string.inquiry_pairing_id) +
                "\n" + pairId + "\n" +
                context.getString(R.string.inquiry_separator) + "\n"
    }

    /**
     * Returns an empty string when the package lookup throws, which leaves the version field blank
     * in the body.
     */
    private fun getAppVersion(): String {
        var version = ""

        try {
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            Log.d(TAG, Log.getStackTraceString(e))
        }

        return version
    }

    private fun getPairIdAndStartIntent() {
        // The callback runs later, so context must still be able to start activities then; a new
        // API client is built for this request.
        AllaNexInApplication.instance.api.getMyPair().enqueue(object : Callback<Pair> {
            override fun onResponse(call: Call<Pair>, response: Response<Pair>) {
                if (response.isSuccessful && response.body() != null) {
                    val pair = response.body()!!
                    val pairId = pair.id

                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(TO))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, buildSubject())
                    emailIntent.putExtra(Intent.EXTRA_TEXT, buildBody(pairId))
                    // The message/rfc822 type steers the chooser toward mail apps.
                    emailIntent.type = "message/rfc822"
                    context.startActivity(emailIntent)
                } else {
                    // On a non-success response or a missing body no mail is opened; the
                    // response is passed to CrashLogger.
                    CrashLogger.send(response)
                }
            }

            override fun onFailure(call: Call<Pair>, t: Throwable) {
                Log.e(TAG, "pair api failed:" + Log.getStackTraceString(t))
                // The context is the screen that opened the mail, such as AboutAppActivity.
                ViewHelper.networkErrorDialog((context as AppCompatActivity).supportFragmentManager)
            }
        })
    }

    companion object {
        private val TAG = "InquiryMail"
        /**
         * Read when the companion is first used, so AllaNexInApplication.instance must already be
         * set.
         */
        val TO = AllaNexInApplication.instance.getString(R.string.inquiry_mail)
    }
}
