/*
 * Shows the user's and partner's names from stored prefs and offers two server actions, each
 * behind a confirmation dialog: creating a transfer code and deleting the pair. A created code is
 * passed to TransferActivity as the "code" extra. A successful delete resets and saves the pair
 * prefs, cancels the heart notification and opens SignUpTopActivity. Network-unreachable events
 * from the event bus and transport failures both show the network error dialog. Failing HTTP codes
 * go to CrashLogger without any dialog.
 */
package `in`.allanex.activity

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.fasterxml.jackson.core.JsonProcessingException
import `in`.allanex.BusProvider
import `in`.allanex.AllaNexInApplication
import `in`.allanex.MyFirebaseMessagingService
import `in`.allanex.PartnerNameChecker
import `in`.allanex.R
import `in`.allanex.databinding.ActivityPartnerBinding
import `in`.allanex.event.NetworkUnreachableEvent
import `in`.allanex.fragment.OkCancelDialog
import `in`.allanex.model.BooleanResult
import `in`.allanex.model.Transfer
import `in`.allanex.util.CrashLogger
import `in`.allanex.util.ViewHelper
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PartnerActivity : AuthActivity() {
    lateinit var binding: ActivityPartnerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartnerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titlebarTitle.text = "Partner"

        // Assigned here in onCreate, so mEventBus holds the shared bus before onStart runs.
        mEventBus = BusProvider.instance

        binding.toolbar.setNavigationOnClickListener { finish() }

        // The transfer request is sent only after OK is tapped; Cancel sends nothing.
        binding.buttonGetTransferCode.setOnClickListener {
            val dialog = OkCancelDialog.newInstance(R.string.alert_dialog_title_get_transfer_code, R.string.alert_dialog_message_get_transfer_code)
            dialog.setOnOkClickListener { dialogInterface: DialogInterface, i: Int ->
                createTransferCode()
            }
            dialog.setOnCancelClickListener { dialogInterface: DialogInterface, i: Int ->
            }
            dialog.show(supportFragmentManager, "dialog_fragment")
        }
        // Deleting also waits for confirmation; both dialogs share the tag "dialog_fragment".
        binding.partnerLayoutDeleteMypair.setOnClickListener {
            val dialog = OkCancelDialog.newInstance(R.string.alert_dialog_title_delete_pair, R.string.alert_dialog_message_delete_pair)
            dialog.setOnOkClickListener { dialogInterface: DialogInterface, i: Int ->
                requestDeletePair()
            }
            dialog.setOnCancelClickListener { dialogInterface: DialogInterface, i: Int ->
            }
            dialog.show(supportFragmentManager, "dialog_fragment")
        }

    } // end on create

    override fun onStart() {
        super.onStart()
        // The prefs are reread on every start, so returning from another screen refreshes the
        // names; with no stored partner, all four labels keep their layout text.
        PartnerNameChecker.check()
        val myAccount = AllaNexInApplication.instance.loadMyAccount()
        val partner = AllaNexInApplication.instance.loadPairPref().partner
        if (partner != null) {
            binding.myLabel.text = "You"
            binding.myName.text = myAccount.name
            binding.partnerLabel.text = "Partner"
            binding.partnerName.text = partner.name
        }
    }

    override fun onPause() {
        super.onPause()
    }

    private fun createTransferCode() {
        requestCreateTransfer()
    }

    /**
     * Runs whenever a NetworkUnreachableEvent is posted on the bus this screen is subscribed to.
     */
    @Subscribe
    override fun onEvent(networkUnreachableEvent: NetworkUnreachableEvent) {
        ViewHelper.networkErrorDialog(supportFragmentManager)
    }

    private fun requestDeletePair() {
        AllaNexInApplication.instance
            .api
            .deleteMyPair()
            .enqueue(object : Callback<BooleanResult?> {
                override fun onResponse(
                    call: Call<BooleanResult?>,
                    response: Response<BooleanResult?>
                ) {
                    // The reset and save happen before the notification is cancelled and the next
                    // screen starts; a failed save is only reported, and the flow still continues.
                    if (response.isSuccessful()) {
                        val pairPref = AllaNexInApplication.instance.loadPairPref()
                        pairPref.reset()
                        try {
                            AllaNexInApplication.instance.savePairPref(pairPref)
                        } catch (e: JsonProcessingException) {
                            CrashLogger.send(Log.getStackTraceString(e))
                        }
                        val notificationManager =
                            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // Cancels the received-heart notification.
                        notificationManager.cancel(MyFirebaseMessagingService.NOTIFICATION_ID_HEART_RECEIVE)
                        // Inside the object expression, plain this is the Callback, so the
                        // activity must be named explicitly. No intent flags are set, and this
                        // activity isn't finished here.
                        val i = Intent(this@PartnerActivity, SignUpTopActivity::class.java)
                        startActivity(i)
                    } else {
                        // A failing delete code is only reported, so the pair stays stored locally
                        // and the screen stays as it was.
                        CrashLogger.send(response)
                    }
                }

                override fun onFailure(
                    call: Call<BooleanResult?>,
                    throwable: Throwable
                ) {
                    Log.e(TAG, "delet pair api failed:" + Log.getStackTraceString(throwable))
                    ViewHelper.networkErrorDialog(supportFragmentManager)
                }
            })
    }

    private fun requestCreateTransfer() {
        AllaNexInApplication.instance
            .api
            .createTransfer()
            .enqueue(object : Callback<Transfer?> {
                override fun onResponse(call: Call<Transfer?>, response: Response<Transfer?>) {
                    if (response.isSuccessful()) {
                        val transfer = response.body()
                        Log.d(TAG, "transfer created")
                        val intent = Intent(
                            this@PartnerActivity,
                            TransferActivity::class.java)
                        // If the success body is null, the extra is null too, and TransferActivity
                        // still starts.
                        intent.putExtra("code", transfer?.code)
                        startActivity(intent)
                    } else {
                        CrashLogger.send(response)
                    }
                }

                // A transport failure means no code was created, and TransferActivity is not
                // opened.
                override fun onFailure(call: Call<Transfer?>, throwable: Throwable) {
                    Log.e(TAG, "create transfer api failed:" + Log.getStackTraceString(throwable))
                    ViewHelper.networkErrorDialog(supportFragmentManager)
                }
            })
    }

    companion object {
        private val TAG = "PartnerActivity"
    }
}
