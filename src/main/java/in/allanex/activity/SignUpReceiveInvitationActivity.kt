/*
 * Shows an invitation found earlier and lets the user accept it by pairing with the inviter, or
 * decline it and go to the sign-up start screen. A sticky FoundInvitationEvent reaches onEvent,
 * which stores the full invitation code and puts the inviter's name into the greeting text.
 * Tapping receive passes that code to requestReceiveInvitation, which calls createPair. A
 * successful reply is saved as the pair preference and opens HeartActivity. Both buttons disable
 * themselves on tap and are enabled again in onStart.
 */
package `in`.allanex.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.fasterxml.jackson.core.JsonProcessingException
import `in`.allanex.AllaNexInApplication
import `in`.allanex.R
import `in`.allanex.databinding.ActivitySignupreceiveinvitationBinding
import `in`.allanex.event.FoundInvitationEvent
import `in`.allanex.prefs.PairPref
import `in`.allanex.util.CrashLogger
import `in`.allanex.util.ViewHelper
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpReceiveInvitationActivity : BaseSignUpActivity() {

    companion object {
        private const val TAG = "SignUpReceiveInvitationActivity"
    }
    /**
     * Set from the sticky FoundInvitationEvent, and kept in the saved state for a recreated screen.
     * The receive button dereferences it with !!, so that event must have arrived before the first
     * tap.
     */
    private var mFullInvitationCode: String? = null

    lateinit var binding: ActivitySignupreceiveinvitationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFullInvitationCode = savedInstanceState?.getString("code")
        binding = ActivitySignupreceiveinvitationBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        binding.titlebarTitle.text = getString(R.string.signup_receiveinvitation_title)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.signupReceiveinvitationButtonReceiveInvitation.setOnClickListener {
            // Disabled right away so that repeated taps cannot send several createPair requests.
            // onStart, a failing reply or a network failure turns it back on.
            binding.signupReceiveinvitationButtonReceiveInvitation.isEnabled = false
            requestReceiveInvitation(mFullInvitationCode!!)
        }
        binding.signupReceiveinvitationButtonDeclineInvitation.setOnClickListener {
            binding.signupReceiveinvitationButtonDeclineInvitation.isEnabled = false
            Log.d(TAG,"decline invitation");
            // This screen is not finished here, so Back from the start screen returns to it, and
            // onStart then re-enables the decline button.
            startActivity(Intent(this@SignUpReceiveInvitationActivity, SignUpTopActivity::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        binding.signupReceiveinvitationButtonReceiveInvitation.isEnabled = true
        binding.signupReceiveinvitationButtonDeclineInvitation.isEnabled = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("code", mFullInvitationCode)
    }

    /**
     * Sends the code as the only field, "code", of the createPair request. Only the success branch
     * leaves this screen. Both failure paths re-enable the receive button so the user can try
     * again.
     */
    private fun requestReceiveInvitation(code: String) {
        val params = HashMap<String, String>()
        params.put("code", code)
        AllaNexInApplication.instance.api.createPair(params)
                .enqueue(object : Callback<PairPref> {
                    override fun onResponse(call: Call<PairPref>, response: Response<PairPref>) {
                        if (response.isSuccessful) {
                            try {
                                val pairPref = response.body()
                                AllaNexInApplication.instance.savePairPref(pairPref)
                            } catch (e: JsonProcessingException) {
                                // A serialization failure while saving is only reported, and the
                                // user is still taken on to HeartActivity below.
                                CrashLogger.send(Log.getStackTraceString(e))
                            }

                            val intent = Intent(this@SignUpReceiveInvitationActivity, HeartActivity::class.java)
                            // With CLEAR_TOP, if a HeartActivity is already in the task, the
                            // activities above it, including this one, are closed and
                            // HeartActivity comes to the top.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(intent)
                        } else {
                            // A non-2xx reply is reported but shows no dialog, unlike the network
                            // failure path below.
                            CrashLogger.send(response)
                            binding.signupReceiveinvitationButtonReceiveInvitation.isEnabled = true
                        }
                    }

                    override fun onFailure(call: Call<PairPref>, t: Throwable) {
                        Log.e(TAG, "pair api failed:" + Log.getStackTraceString(t))

                        binding.signupReceiveinvitationButtonReceiveInvitation.isEnabled = true
                        ViewHelper.networkErrorDialog(supportFragmentManager)
                    }
                })
    }

    /**
     * Sticky, so an invitation posted before this activity registered on the bus is still
     * delivered to it.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: FoundInvitationEvent) {
        val invitation = event.invitation
        mFullInvitationCode = invitation.fullInvitationCode()
        var userName: String? = null
        if (invitation.user != null) {
            userName = invitation.user.name
        }
        val description = getString(R.string.signup_receiveinvitation_start_catchball, userName!!)
        binding.signupReceiveinvitationStartCatchball.text = description

        // Removed once handled so the same invitation is not delivered again to a later
        // registration. The code survives recreation through the saved state instead.
        mBus!!.removeStickyEvent(event)
        Log.d(TAG,"invitation code passed to SignUpReceiveActivity");
    }
}
