/*
 * Looks up a transfer code the user types and, if the server knows it, opens
 * SignUpConfirmTransferActivity with the code and both names as extras. A tap disables the find
 * button, URL-encodes the input and enqueues findTransfer. The callback re-enables the button
 * after any HTTP reply, while a network failure re-enables it and shows the network error dialog.
 * A 404 or 400 reply shows a non-cancelable dialog, and any other status goes to CrashLogger.
 */
package `in`.allanex.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import `in`.allanex.AllaNexInApplication
import `in`.allanex.R
import `in`.allanex.databinding.ActivitySignupfindtransferBinding
import `in`.allanex.fragment.OkDialog
import `in`.allanex.model.Transfer
import `in`.allanex.util.CrashLogger
import `in`.allanex.util.ViewHelper
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpFindTransferActivity: BaseSignUpActivity() {

    lateinit var binding: ActivitySignupfindtransferBinding

    companion object {
        private const val TAG = "SignUpFindTransferActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignupfindtransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.titlebarTitle.text = getString(R.string.signup_findtransfer_title)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.buttonFindTransfer.setOnClickListener {
            // Disabled first so that a second tap cannot start another lookup while one is still
            // in flight.
            binding.buttonFindTransfer.isEnabled = false
            try {
                // Form-encoded as UTF-8, so for example "ab 1&" becomes "ab+1%26".
                val code = URLEncoder.encode(binding.inputTransferCode.text.toString(), "utf-8")
                requestFindTransfer(code)
            } catch (e: UnsupportedEncodingException) {
                Log.d(TAG, Log.getStackTraceString(e))
                binding.buttonFindTransfer.isEnabled = true
            }
        }
   }

    override fun onStart() {
        super.onStart()
        // Resets the button each time the screen becomes visible again, for example after
        // returning from the confirm screen.
        binding.buttonFindTransfer.isEnabled = true
    }


    private fun requestFindTransfer(encodedCode: String) {
        AllaNexInApplication.instance.api
                .findTransfer(encodedCode)
                .enqueue(object: Callback<Transfer> {
                    override fun onResponse(call: Call<Transfer>, response: Response<Transfer>) {
                        if (response.isSuccessful) {
                            // The body may be null, so the extras below use safe calls; in that
                            // case putExtra stores null under that key.
                            val transfer = response.body()
                            Log.d(TAG, transfer.toString())

                            val intent = Intent(this@SignUpFindTransferActivity, SignUpConfirmTransferActivity::class.java)
                            intent.putExtra("code", transfer?.code)
                            intent.putExtra("myname", transfer?.user?.name)
                            intent.putExtra("partnername", transfer?.partner?.name)
                            startActivity(intent)
                        } else {
                            if (response.code() == 404) {
                                Log.d(TAG, "transfer not found")

                                OkDialog.createInstance(R.string.alert_dialog_title_transfer_not_found, R.string.alert_dialog_message_transfer_not_found).apply {
                                    isCancelable = false
                                    show(supportFragmentManager, "transfernotfound")
                                }

                            } else if (response.code() == 400) {
                                // A 400 status is treated as an expired transfer code, not as a
                                // malformed request.
                                Log.d(TAG, "transfer expired")

                                OkDialog.createInstance(R.string.alert_dialog_title_transfer_expired, R.string.alert_dialog_message_transfer_expired).apply {
                                    isCancelable = false
                                    show(supportFragmentManager, "transferexpired")
                                }

                            } else {
                                // Other statuses are only reported, and the user sees no dialog.
                                CrashLogger.send(response)
                            }
                        }

                        // This is outside the if, so it also runs on success, and the button is
                        // already usable again while the confirm screen starts.
                        binding.buttonFindTransfer.isEnabled = true
                    }

                    override fun onFailure(call: Call<Transfer>, t: Throwable) {
                        Log.e(TAG, "find transfer api failed:" + Log.getStackTraceString(t))
                        binding.buttonFindTransfer.isEnabled = true
                        // The button is re-enabled before the dialog is shown, so the user can
                        // retry once the dialog is dismissed.
                        ViewHelper.networkErrorDialog(supportFragmentManager)
                    }

                })
    }
}
