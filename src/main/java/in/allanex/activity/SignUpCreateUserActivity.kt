/*
 * Registers a new user from the entered name and the device's unique id, then routes the sign-up
 * flow by role. The role comes from a sticky InviteClickedEvent or InvitedClickedEvent, which the
 * event handlers consume and record in mInvitationType. After createUser succeeds the account is
 * saved. An inviter then creates an invitation and hands it to SignUpInvitationActivity as a
 * sticky event; anyone else goes to SignUpFindInvitationActivity. Validation and server errors are
 * shown as dialogs that re-enable the create button.
 */
package `in`.allanex.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.fasterxml.jackson.core.JsonProcessingException
import `in`.allanex.AllaNexInApplication
import `in`.allanex.R
import `in`.allanex.databinding.ActivitySignupcreateuserBinding
import `in`.allanex.event.FinishedCreateInvitationEvent
import `in`.allanex.event.InviteClickedEvent
import `in`.allanex.event.InvitedClickedEvent
import `in`.allanex.fragment.OkDialog
import `in`.allanex.model.Invitation
import `in`.allanex.prefs.MyAccount
import `in`.allanex.util.CrashLogger
import `in`.allanex.util.FirebaseUtil
import `in`.allanex.util.UserNameValidator
import `in`.allanex.util.ViewHelper
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class SignUpCreateUserActivity : BaseSignUpActivity() {
    /**
     * The side of the pairing the user chose. It stays null if neither click event arrives, and
     * requestCreateUser then treats it like INVITEE.
     */
    private enum class InvitationType {
        INVITER, INVITEE
    }

    lateinit var binding: ActivitySignupcreateuserBinding

    private var mInvitationType: InvitationType? = null
    private val mFcmToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupcreateuserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.titlebarTitle.text = getString(R.string.signup_createuser_title)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val myAccount = AllaNexInApplication.instance.loadMyAccount()
        // Pre-fills the stored name only when the saved account is authorized; otherwise the field
        // is left as inflated.
        if (myAccount.izAuthorized()) {
            binding.inputName.setText(myAccount.name)
        }

        binding.buttonCreateUser.setOnClickListener {
            // Disabled against duplicate create requests. The dialogs, a network failure and
            // onStart re-enable it. The success and crash-report paths leave it disabled until
            // onStart runs.
            binding.buttonCreateUser.isEnabled = false
            val userName = binding.inputName.text.toString()
            val isValid = UserNameValidator.isValid(userName)
            // Invalid names never reach the server; the validation dialog re-enables the button.
            if (isValid) {
                val uuid = AllaNexInApplication.instance.uniqueId
                requestCreateUser(userName, uuid)
            } else {
                showValidationErrorDialog()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding.buttonCreateUser.isEnabled = true
    }

    /**
     * Shared by the local check and a 400 from createUser, so both show the same non-cancelable
     * message; it re-enables the button itself.
     */
    private fun showValidationErrorDialog() {
        val dialog = OkDialog.createInstance(
            R.string.error,
            R.string.alert_dialog_message_invalid_username
        )
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "username_invalid")
        Log.e(TAG, "validation error")
        binding.buttonCreateUser.isEnabled = true
    }

    /**
     * Shown for any 5xx from createUser, using the FCM error message string.
     */
    private fun showInternalErrorDialog() {
        val dialog = OkDialog.createInstance(R.string.error, R.string.alert_dialog_message_fcm_error)
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "username_api_fail")
        Log.e(TAG, "internal error")
        binding.buttonCreateUser.isEnabled = true
    }

    /**
     * Sends {"name", "uuid"} to createUser. On success it saves the account and continues. A 400
     * shows the validation dialog, and any status from 500 to 599 (for example 503) shows the
     * internal error dialog. Anything else, such as 404, is only sent to the crash logger and
     * leaves the button disabled until onStart.
     */
    private fun requestCreateUser(userName: String, uuid: String) {
        val body = HashMap<String, String>()
        body["name"] = userName
        body["uuid"] = uuid
        val api = AllaNexInApplication.instance.api
        api.createUser(body).enqueue(object : Callback<MyAccount?> {
            override fun onResponse(call: Call<MyAccount?>, response: Response<MyAccount?>) {
                if (response.isSuccessful) {
                    val myAccount = response.body()
                    try {
                        AllaNexInApplication.instance.saveMyAccount(myAccount)
                        // Only INVITER goes on to create an invitation; INVITEE and an unset type
                        // both open the find-invitation screen. The FCM registration below runs
                        // after either branch starts.
                        if (mInvitationType == InvitationType.INVITER) {
                            requestCreateInvitation()
                        } else {
                            val intent = Intent(
                                this@SignUpCreateUserActivity,
                                SignUpFindInvitationActivity::class.java
                            )
                            this@SignUpCreateUserActivity.startActivity(intent)
                        }

                        // FCMトークン送信
                        FirebaseUtil.sendRegistrationToServer()
                    } catch (e: JsonProcessingException) {
                        CrashLogger.send(Log.getStackTraceString(e))
                    }
                } else if (response.code() == 400) {
                    showValidationErrorDialog()
                } else if (response.code() >= 500 && response.code() <= 599) {
                    showInternalErrorDialog()
                } else {
                    CrashLogger.send(response)
                }
            }

            override fun onFailure(call: Call<MyAccount?>, t: Throwable) {
                Log.e(TAG, "user create api failed:" + Log.getStackTraceString(t))
                binding.buttonCreateUser.isEnabled = true
                ViewHelper.networkErrorDialog(supportFragmentManager)
            }
        })
    }


    /**
     * Requests a new invitation with no body. The result is posted as a sticky event before
     * SignUpInvitationActivity starts, so that screen can receive it when it subscribes even
     * though it did not exist at posting time. A null body fails the non-null assertion.
     */
    private fun requestCreateInvitation() {
        val api = AllaNexInApplication.instance.api
        api.createInvitation().enqueue(object : Callback<Invitation?> {
            override fun onResponse(call: Call<Invitation?>, response: Response<Invitation?>) {
                if (response.isSuccessful) {
                    val invitation = response.body()
                    mBus.postSticky(FinishedCreateInvitationEvent(invitation!!))
                    val intent = Intent(this@SignUpCreateUserActivity, SignUpInvitationActivity::class.java)
                    this@SignUpCreateUserActivity.startActivity(intent)
                } else {
                    CrashLogger.send(response)
                }
            }

            // The create button is not touched here, so it stays disabled until onStart.
            override fun onFailure(call: Call<Invitation?>, t: Throwable) {
                Log.e(TAG, "create invitation api failed:" + Log.getStackTraceString(t))
                ViewHelper.networkErrorDialog(supportFragmentManager)
            }
        })
    }

    /**
     * A sticky subscription delivers the event even if it was posted before this activity
     * registered. Removing it afterwards stops it from being delivered again to later subscribers.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: InviteClickedEvent?) {
        mInvitationType = InvitationType.INVITER
        mBus.removeStickyEvent(event)
        Log.d(TAG, "inviter")
    }

    @Subscribe(sticky = true)
    fun onEvent(event: InvitedClickedEvent?) {
        mInvitationType = InvitationType.INVITEE
        mBus.removeStickyEvent(event)
        Log.d(TAG, "invitee")
    }

    companion object {
        private const val TAG = "SignUpCreateUserActivity"
    }
}
