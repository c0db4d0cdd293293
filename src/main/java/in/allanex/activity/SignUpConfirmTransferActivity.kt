/*
 * Confirms an account transfer. It shows the two names for the transfer code and, when the user
 * confirms, sends the code with the device's unique id to executeTransfer. A successful transfer
 * saves the returned user and partner into the stored account and pair preferences. requestAuth
 * then authenticates again with the same id and opens HeartActivity. The spinner covers only the
 * transfer call and is dismissed as soon as requestAuth is enqueued, before authentication
 * finishes. The confirm button stays disabled while the transfer request is pending; onStart and
 * each handled transfer outcome re-enable it.
 */
package `in`.allanex.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.fasterxml.jackson.core.JsonProcessingException
import `in`.allanex.AllaNexInApplication
import `in`.allanex.R
import `in`.allanex.databinding.ActivitySignupconfirmtransferBinding
import `in`.allanex.fragment.OkDialog
import `in`.allanex.fragment.SpinnerDialog
import `in`.allanex.model.AuthResponse
import `in`.allanex.model.ExecuteTransferResponse
import `in`.allanex.prefs.MyAccount
import `in`.allanex.prefs.PairPref
import `in`.allanex.util.CrashLogger
import `in`.allanex.util.EndingStatus
import `in`.allanex.util.FirebaseUtil
import `in`.allanex.util.ViewHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class SignUpConfirmTransferActivity : BaseSignUpActivity() {
    lateinit var binding: ActivitySignupconfirmtransferBinding
    /**
     * Taken from the launching intent's "code" extra; it may be null and is passed to the API
     * unchanged.
     */
    var mTransferCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupconfirmtransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.titlebarTitle.text = getString(R.string.signup_confirmtransfer_title)
        binding.toolbar.setNavigationOnClickListener { finish() }

        mTransferCode = this.intent.getStringExtra("code")
        val myName = this.intent.getStringExtra("myname")
        val partnerName = this.intent.getStringExtra("partnername")
        // The message template receives the own name first and the partner name second.
        val text = getString(R.string.signup_confirmtransfer_message, myName, partnerName)
        binding.signupConfirmtransferText.text = text

        binding.signupConfirmtransferButtonConfirm.setOnClickListener { v ->
            v.isEnabled = false
            // An exception while starting the request re-enables the button so the user can retry;
            // outcomes reported later by the callback re-enable it there instead.
            try {
                val uuid = AllaNexInApplication.instance.uniqueId
                val message = resources.getString(R.string.spinner_message_transfer)
                requestExecuteTransfer(mTransferCode, uuid, message)
            } catch (e: Exception) {
                Log.d(TAG, Log.getStackTraceString(e))
                v.isEnabled = true
            }
        }
        // Opens the sign-up top screen without finishing this one, so back returns here.
        binding.signupConfirmtransferButtonDecline.setOnClickListener{
            this.startActivity(Intent(this, SignUpTopActivity::class.java))
        }
    }

    /**
     * Runs each time the screen becomes visible, so a button left disabled by a path that
     * navigated away works again on return.
     */
    override fun onStart() {
        super.onStart()
        binding.signupConfirmtransferButtonDecline.isEnabled = true
        binding.signupConfirmtransferButtonConfirm.isEnabled = true
    }


    /**
     * Shows a spinner tagged "spinner" and enqueues the transfer; each handled outcome of the
     * callback dismisses it.
     */
    private fun requestExecuteTransfer(code: String?, uuid: String, message: String) {
        val spinner = SpinnerDialog.createInstance(message)
        spinner.show(supportFragmentManager, "spinner")
        val api = AllaNexInApplication.instance.api
        api.executeTransfer(code, uuid).enqueue(object : Callback<ExecuteTransferResponse> {
            override fun onResponse(
                call: Call<ExecuteTransferResponse>,
                response: Response<ExecuteTransferResponse>
            ) {
                if (response.isSuccessful) {
                    try {
                        val res = response.body()
                        if (res != null) {
                            // Only the name and id of the stored account are replaced, so its
                            // other stored fields are kept. The pair is marked as existing with
                            // the returned partner and invitation flag. Both user and partner are
                            // asserted non-null.
                            run {
                                val user = res.user!!

                                // アカウント情報保存
                                val myAccount = AllaNexInApplication.instance.loadMyAccount()
                                myAccount.name = user.name
                                myAccount.id = user.id
                                AllaNexInApplication.instance.saveMyAccount(myAccount)
                                
                                // PairPref保存
                                val partner = res.partner!!
                                val pairPref = AllaNexInApplication.instance.loadPairPref()
                                pairPref.isExists = true
                                pairPref.isInvited = res.isInvited
                                pairPref.partner = partner
                                AllaNexInApplication.instance.savePairPref(pairPref)
                            }
                        }
                        // Authentication is requested even when the body is null, and the spinner
                        // is dismissed right after enqueuing, before the auth result arrives.
                        requestAuth(uuid)
                        spinner.dismiss()
                    } catch (e: JsonProcessingException) {
                        Log.e(TAG, Log.getStackTraceString(e))
                        spinner.dismiss()
                    }
                    // Reached after both the success and the JSON-error paths, so the button is
                    // usable again even after a successful transfer.
                    binding.signupConfirmtransferButtonConfirm.isEnabled = true
                } else {
                    // A 404 means the code matched no transfer and a 400 means it expired, as the
                    // logs and dialogs state. Both dialogs are non-cancelable, so the user must
                    // acknowledge them. Any other status, such as 500, is only sent to the crash
                    // logger and shows no dialog.
                    if (response.code() == 404) {
                        Log.d(TAG, "transfer not found")
                        val notFound = OkDialog.createInstance(R.string.alert_dialog_title_transfer_not_found, R.string.alert_dialog_message_transfer_not_found)
                        notFound.isCancelable = false
                        notFound.show(supportFragmentManager, "transfernotfound")
                    } else if (response.code() == 400) {
                        Log.d(TAG, "transfer expired")
                        val expired = OkDialog.createInstance(R.string.alert_dialog_title_transfer_expired, R.string.alert_dialog_message_transfer_expired)
                        expired.isCancelable = false
                        expired.show(supportFragmentManager, "transferexpired")
                    } else {
                        CrashLogger.send(response)
                    }
                    binding.signupConfirmtransferButtonConfirm.isEnabled = true
                    spinner.dismiss()
                }
            }

            // Transport failure with no HTTP response: restores the button, removes the spinner,
            // then shows the network error dialog.
            override fun onFailure(
                call: Call<ExecuteTransferResponse>,
                t: Throwable
            ) {
                Log.e(TAG, "execute transfer api failed:" + Log.getStackTraceString(t))
                binding.signupConfirmtransferButtonConfirm.isEnabled = true
                spinner.dismiss()
                ViewHelper.networkErrorDialog(supportFragmentManager)
            }
        })
    }

    /**
     * Authenticates with the body {"uuid": uuid}. On success it replaces the stored account with
     * the id, name and token from the response, overwriting what requestExecuteTransfer saved.
     */
    private fun requestAuth(uuid: String) {
        val body = HashMap<String, String>()
        body["uuid"] = uuid
        val api = AllaNexInApplication.instance.api
        api.auth(body).enqueue(object : Callback<AuthResponse> {
            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                if (response.isSuccessful) {
                    val res = response.body()
                    try {
                        if (res != null) {
                            // アカウント情報登録
                            val myAccount = MyAccount(res.id, res.name, res.token)
                            AllaNexInApplication.instance.saveMyAccount(myAccount)

                            // PairPrefの登録
                            if (res.pair != null) {
                                val pref = PairPref(
                                    true,
                                    res.isInvited,
                                    res.pair?.user,
                                    null,
                                    null,
                                    EndingStatus.EndingStatusNotEnded,
                                    false
                                )
                                AllaNexInApplication.instance.savePairPref(pref)
                            }
                        }
                        // Navigation happens for any successful response, even one with a null
                        // body. FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                        // HeartActivity in the task.
                        val intent = Intent(this@SignUpConfirmTransferActivity, HeartActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        FirebaseUtil.sendRegistrationToServer()
                        this@SignUpConfirmTransferActivity.startActivity(intent)
                    } catch (e: JsonProcessingException) {
                        CrashLogger.send(Log.getStackTraceString(e))
                    }
                } else {
                    // A failed auth status is only reported; no dialog is shown and the screen
                    // stays as it is.
                    CrashLogger.send(response)
                }
            }

            // The spinner is already gone and the confirm button was re-enabled by the transfer
            // callback, so only the network error dialog is shown.
            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                Log.e(TAG, "auth api failed:" + Log.getStackTraceString(t))
                ViewHelper.networkErrorDialog(supportFragmentManager)
            }
        })
    }

    companion object {
        private const val TAG = "SignUpConfirmTransferActivity"
    }
}
