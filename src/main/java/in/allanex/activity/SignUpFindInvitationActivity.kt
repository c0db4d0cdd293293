/*
 * Lets a user type an invitation code and look it up on the server before signing up. A tap on the
 * find button disables it, URL-encodes the typed text and hands it to requestFindInvitation, which
 * enqueues an asynchronous findInvitation call. A successful reply is posted on mBus as a sticky
 * FoundInvitationEvent, and then SignUpReceiveInvitationActivity is started. A 404 or 409 reply
 * shows a non-cancelable OkDialog, other error codes go to CrashLogger, and a network failure
 * shows the network error dialog. The button's enabled state is the only guard against repeated
 * lookups, and onStart resets it.
 */
package `in`.allanex.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import `in`.allanex.AllaNexInApplication
import `in`.allanex.R
import `in`.allanex.databinding.ActivitySignupfindinvitationBinding
import `in`.allanex.event.FoundInvitationEvent
import `in`.allanex.fragment.OkDialog
import `in`.allanex.model.Invitation
import `in`.allanex.util.CrashLogger
import `in`.allanex.util.ViewHelper
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpFindInvitationActivity: BaseSignUpActivity() {

    /**
     * Assigned in onCreate and read by onStart and by the callbacks, so it must be set before
     * either of them runs.
     */
    lateinit var binding: ActivitySignupfindinvitationBinding

    companion object {
        private const val TAG = "SignUpFindInvitationActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignupfindinvitationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.titlebarTitle.text = getString(R.string.signup_findinvitation_title)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.buttonFindInvitation.setOnClickListener {
            // Disabled before the request so repeated taps can't queue duplicate lookups. It is
            // re-enabled on encoding failure, on a non-success reply, on a network failure, and in
            // onStart.
            binding.buttonFindInvitation.isEnabled = false
            try {
                // URLEncoder applies form encoding, so a typed code such as "ab 1&" is sent as
                // "ab+1%26".
                val code = URLEncoder.encode(binding.inputInvitationCode.text.toString(), "utf-8")
                requestFindInvitation(code)
            } catch (e: UnsupportedEncodingException) {
                Log.d(TAG, Log.getStackTraceString(e))
                binding.buttonFindInvitation.isEnabled = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This also covers the success path: the callback never re-enables the button there, so it
        // stays disabled until the user comes back to this screen.
        binding.buttonFindInvitation.isEnabled = true
    }

    private fun requestFindInvitation(encodedCode: String) {
        // The call is enqueued, so the callbacks run later. Retrofit on Android delivers them on
        // the main thread, which is why they can change views directly.
        AllaNexInApplication.instance.api
                    .findInvitation(encodedCode)
                    .enqueue(object : Callback<Invitation> {
                        override fun onResponse(
                            call: Call<Invitation>,
                            response: Response<Invitation>
                        ) {
                            if (response.isSuccessful) {
                                val invitation = response.body()!!
                                // The event is posted sticky and before startActivity, so a
                                // subscriber that registers afterwards still receives the found
                                // invitation.
                                mBus.postSticky(FoundInvitationEvent(invitation))

                                val intent = Intent(
                                    this@SignUpFindInvitationActivity,
                                    SignUpReceiveInvitationActivity::class.java
                                )
                                startActivity(intent)
                            } else {
                                // A 404 means no invitation matched the code. Because isCancelable
                                // is false, the dialog can only be closed with its own button.
                                if (response.code() == 404) {
                                    Log.d(TAG, "invitation not found")

                                    OkDialog.createInstance(
                                        R.string.alert_dialog_title_invitation_not_found,
                                        R.string.alert_dialog_message_invitation_not_found
                                    ).apply {
                                        isCancelable = false
                                        show(supportFragmentManager, "invitationnotfound")
                                    }

                                } else if (response.code() == 409) {
                                    // A 409 is read as the user entering an invitation code that
                                    // they created themselves.
                                    Log.d(TAG, "cannot invite myself")

                                    OkDialog.createInstance(
                                        R.string.alert_dialog_title_can_not_invite_myself,
                                        R.string.alert_dialog_message_can_not_invite_myself
                                    ).apply {
                                        isCancelable = false
                                        show(supportFragmentManager, "invitationnotfound")
                                    }

                                } else {
                                    // Any other non-success status is only reported, with no
                                    // dialog for the user; the button is still re-enabled below.
                                    CrashLogger.send(response)
                                }

                                // Runs for every non-success status after any dialog has been
                                // shown, so the user can correct the code and retry.
                                binding.buttonFindInvitation.isEnabled = true
                            }
                        }

                        override fun onFailure(call: Call<Invitation>, t: Throwable) {
                            Log.e(TAG, "find invitation api failed:" + Log.getStackTraceString(t))
                            binding.buttonFindInvitation.isEnabled = true
                            // This is reached only when no HTTP reply arrived, for example on a
                            // timeout or with no connection. HTTP error codes go to onResponse
                            // instead.
                            ViewHelper.networkErrorDialog(supportFragmentManager)
                        }

                    })
    }
}
