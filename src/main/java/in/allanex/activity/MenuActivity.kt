/*
 * Runs the menu screen: it shows the user's own name, the partner name and a heart count from
 * locally stored prefs, opens the partner, about and logs screens, and lets the user rename
 * themselves. A rename goes through an edit dialog, a local validity check and then a server call,
 * and the stored account changes only after the server accepts it. Each onStart also fetches the
 * current pair and stores its partner, but the labels are filled at once from the prefs already
 * stored, so a newly fetched partner shows on a later start.
 */
package `in`.allanex.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.widget.EditText
import com.fasterxml.jackson.core.JsonProcessingException
import `in`.allanex.HeartColor
import `in`.allanex.AllaNexInApplication
import `in`.allanex.PartnerNameChecker
import `in`.allanex.R
import `in`.allanex.databinding.ActivityMenuBinding
import `in`.allanex.fragment.EditTextDialog
import `in`.allanex.fragment.OkDialog
import `in`.allanex.model.Pair
import `in`.allanex.model.UpdateUserNameResponse
import `in`.allanex.util.CrashLogger
import `in`.allanex.util.UserNameValidator
import `in`.allanex.util.ViewHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MenuActivity : AuthActivity() {

    /**
     * Set in onCreate; the listeners, onStart and both response callbacks read it, so nothing may
     * touch it before onCreate runs.
     */
    lateinit var binding: ActivityMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titlebarTitle.text = "Menu"
        PartnerNameChecker.check()

        // The up arrow just finishes this activity, returning to whatever screen lies beneath it,
        // rather than navigating by parent intent.
        binding.toolbar.setNavigationOnClickListener { finish() }


        binding.menuLayoutPartner.setOnClickListener {
            val i = Intent(this, PartnerActivity::class.java)
            startActivity(i)
        }

        binding.menuLayoutAboutapp.setOnClickListener {
            val i = Intent(this, AboutAppActivity::class.java)
            startActivity(i)
        }

        binding.menuLayoutLogs.setOnClickListener {
            val i = Intent(this, LogsActivity::class.java)
            startActivity(i)
        }

        binding.menuLayoutMyself.setOnClickListener {
            // Loaded at click time, so the field is prefilled with the currently stored name,
            // including one saved by an earlier successful rename.
            val myAccount = AllaNexInApplication.instance.loadMyAccount()
            // This same EditText instance is handed to the dialog below and read in the OK
            // listener, so the text read there is what the user typed.
            val editText = EditText(this)
            editText.setText(myAccount.name)
            editText.inputType = InputType.TYPE_CLASS_TEXT
            val dialog: EditTextDialog =
                EditTextDialog.newInstance(R.string.alert_dialog_title_change_name,
                    R.string.alert_dialog_message_change_name)

            // A valid name starts the request without this listener dismissing anything; an
            // invalid one dismisses the edit dialog and opens an error dialog, so retrying means
            // tapping the row again.
            dialog.setOnOkClickListener { dialogInterface: DialogInterface, which: Int ->
                val name = editText.getText().toString()

                if (UserNameValidator.isValid(name)) {
                    requestUpdateMyName(name)
                } else {
                    dialogInterface.dismiss()
                    showValidationErrorDialog()
                }
            }
            // Cancel sends no request and leaves the stored name untouched.
            dialog.setOnCancelClickListener { dialog, which ->

            }
            dialog.setEditText(editText)
            // With cancelable off, back presses and outside taps don't close the dialog, so the
            // user has to pick OK or Cancel.
            dialog.setCancelable(false)
            dialog.show(supportFragmentManager, "dialog_update_username")
            Log.d(TAG, "changename clicked")
        }


    } // end on create

    override fun onStart() {
        super.onStart()


        // The request is asynchronous and its callback updates no views, so the labels below show
        // stored values, not this fetch's result.
        requestGetMyPair()

        val myAccount = AllaNexInApplication.instance.loadMyAccount()
        val pairPref = AllaNexInApplication.instance.loadPairPref()

        binding.menuMyName.text = myAccount.name
        // Each pref field can be null, for example before any pair exists; the matching label then
        // keeps its layout text and the rows keep their default colour.
        if (pairPref.partner != null) {
            binding.menuPartnerName.text = pairPref.partner?.name
        }
        if (pairPref.latestHeartCount != null) {
            binding.menuHeartCountNumber.text = pairPref.latestHeartCount?.totalHeartRoundCount().toString()
        }
        if (pairPref.latestEvent != null) {
            setMenuColor(pairPref.latestEvent?.stage!!)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Used both for a local validation failure and for a 400 from the server, so the user sees the
     * same message either way.
     */
    fun showValidationErrorDialog() {
        val dialog = OkDialog.createInstance(R.string.error,
            R.string.alert_dialog_message_invalid_username)
        dialog.setCancelable(false)
        dialog.show(supportFragmentManager, "username_invalid")
        Log.e(TAG, "validation error")
    }

    /**
     * Used only for 5xx rename responses; a 503, for example, lands here.
     */
    fun showInternalErrorDialog() {
        val dialog = OkDialog.createInstance(R.string.error, R.string.alert_dialog_message_fcm_error)
        dialog.setCancelable(false)
        dialog.show(supportFragmentManager, "username_api_fail")
        Log.e(TAG, "internal error")
    }

    /**
     * The request body is a single entry, {"name": newname}.
     */
    private fun requestUpdateMyName(newname: String) {
        val postMap = HashMap<String, String>()
        postMap.put("name", newname)
        AllaNexInApplication.instance
            .api
            .updateMyName(postMap)
            .enqueue(object : Callback<UpdateUserNameResponse> {
                override fun onResponse(
                    call: Call<UpdateUserNameResponse>,
                    response: Response<UpdateUserNameResponse>
                ) {
                    // The label changes before the save, so if saving throws, the screen shows the
                    // new name while storage keeps the old one until the next successful save.
                    if (response.isSuccessful()) {
                        val myAccount = AllaNexInApplication.instance.loadMyAccount()
                        myAccount.name = newname
                        binding.menuMyName.text = newname
                        try {
                            AllaNexInApplication.instance.saveMyAccount(myAccount)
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

                // Called when no HTTP response arrives at all; it logs the stack trace and shows
                // the shared network error dialog.
                override fun onFailure(call: Call<UpdateUserNameResponse>, throwable: Throwable) {
                    Log.e(TAG, "update my name api failed:" + Log.getStackTraceString(throwable))
                    ViewHelper.networkErrorDialog(supportFragmentManager)
                }
            })
    }

    /**
     * Only the partner field of the pair prefs is replaced, on a fresh load, so the other stored
     * fields keep their values. A 404 is taken as a normal no-pair answer and goes unreported; any
     * other failing code goes to CrashLogger with no dialog.
     */
    private fun requestGetMyPair() {
        AllaNexInApplication.instance
            .api
            .getMyPair()
            .enqueue(object : Callback<Pair> {
                override fun onResponse(call: Call<Pair>,
                                        response: Response<Pair>) {
                    // A success without a pair or without its user is reported like a failing
                    // code, so the stored partner is kept.
                    if (response.isSuccessful() && response.body()?.user != null) {
                        try {
                            val pair = response.body()
                            val pairPref = AllaNexInApplication.instance.loadPairPref()
                            pairPref.partner = pair!!.user
                            AllaNexInApplication.instance.savePairPref(pairPref)
                        } catch (e: JsonProcessingException) {
                            CrashLogger.send(Log.getStackTraceString(e))
                        }
                    } else if (response.code() != 404) {
                        CrashLogger.send(response)
                    }
                }

                // A transport failure shows the network error dialog even though this fetch was
                // started silently from onStart.
                override fun onFailure(call: Call<Pair>, throwable: Throwable) {
                    Log.e(TAG, "pair api failed:" + Log.getStackTraceString(throwable))
                    ViewHelper.networkErrorDialog(supportFragmentManager)
                }
            })
    }

    /**
     * Only the myself and logs rows are recoloured; the partner and about rows keep their layout
     * background.
     */
    private fun setMenuColor(stage: Int) {
        binding.menuLayoutMyself.setBackgroundColor(HeartColor.colorWithStage(this, stage))
        binding.menuLayoutLogs.setBackgroundColor(HeartColor.colorWithStage(this, stage))
    }

    companion object {

        val TAG = "MenuActivity"
    }
}
