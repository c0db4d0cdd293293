/*
 * A base activity that, on creation, either sends the user to sign-up or authenticates with the
 * server. If no token is stored it opens SignUpTopActivity and finishes. Otherwise it posts the
 * install's unique id to the auth API asynchronously, and on success it writes the returned
 * account and pair state into the application's stores. When the reply has no pair, the stored
 * pair is cleared and the user is also sent to sign-up. The activity is on the event bus only
 * between onResume and onPause, and it answers NetworkUnreachableEvent with the network error
 * dialog.
 */
package `in`.allanex.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.fasterxml.jackson.core.JsonProcessingException
import `in`.allanex.AllaNexInApplication
import `in`.allanex.BusProvider
import `in`.allanex.HeartFetcher
import `in`.allanex.event.NetworkUnreachableEvent
import `in`.allanex.model.AuthResponse
import `in`.allanex.prefs.MyAccount
import `in`.allanex.util.CrashLogger
import `in`.allanex.util.ViewHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base of the signed-in screens. Without an authorized account it opens the sign-up top screen;
 * otherwise it authenticates and stores the account and the pair that the server knows.
 */
open class AuthActivity : AppCompatActivity() {
    lateinit var mEventBus: EventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mEventBus = BusProvider.instance
        val app = AllaNexInApplication.instance
        if (!app.loadMyAccount().izAuthorized()) {
            startSignUp()
            // Returning skips the auth call, since the activity is already finishing.
            return
        }
        requestAuth(app.uniqueId)
    }

    override fun onResume() {
        super.onResume()
        // EventBus throws if a subscriber that is already registered registers again, so this
        // check makes repeated resumes harmless.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    override fun onPause() {
        mEventBus.unregister(this)
        super.onPause()
    }

    @Subscribe
    open fun onEvent(event: NetworkUnreachableEvent) {
        ViewHelper.networkErrorDialog(supportFragmentManager)
    }

    private fun startSignUp() {
        startActivity(Intent(this, SignUpTopActivity::class.java))
        finish()
    }

    private fun requestAuth(uuid: String) {
        val body = HashMap<String, String>()
        body["uuid"] = uuid
        AllaNexInApplication.instance.api.auth(body).enqueue(object : Callback<AuthResponse> {
            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                val res = response.body()
                // A failed status or an empty body is only reported through CrashLogger, and the
                // stored account stays as it was.
                if (!response.isSuccessful || res == null) {
                    CrashLogger.send(response)
                    return
                }
                val app = AllaNexInApplication.instance
                try {
                    // The account is saved before the pair is examined, so the new token is kept
                    // even on the no-pair path.
                    app.saveMyAccount(MyAccount(res.id, res.name, res.token))
                    val pairPref = app.loadPairPref()
                    val pair = res.pair
                    if (pair == null) {
                        pairPref.reset()
                        app.savePairPref(pairPref)
                        startSignUp()
                        return
                    }
                    // An inviter whose invitation was accepted becomes paired here.
                    val wasPaired = pairPref.isExists
                    pairPref.isExists = true
                    pairPref.isInvited = res.isInvited
                    pairPref.partner = pair.user
                    app.savePairPref(pairPref)
                    // Hearts are fetched only on the move into the paired state; a device that was
                    // already paired keeps its stored data.
                    if (!wasPaired) {
                        HeartFetcher.instance.fetch()
                    }
                } catch (e: JsonProcessingException) {
                    // The stores serialise to JSON, so a serialisation failure is reported and the
                    // rest of the update is skipped.
                    CrashLogger.send(Log.getStackTraceString(e))
                }
            }

            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                // A transport failure shows the network error dialog directly, not through the
                // bus.
                Log.e(TAG, "auth api failed:" + Log.getStackTraceString(t))
                ViewHelper.networkErrorDialog(supportFragmentManager)
            }
        })
    }

    companion object {
        private const val TAG = "AuthActivity"
    }
}
