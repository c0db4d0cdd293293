/*
 * Shows a title-less dialog on a transparent, undimmed window with one restart button. A tap loads
 * the pair preferences, resets their ending status, marks them restarted, saves them and posts a
 * sticky event. Screens that subscribe later can still react to that event. Whether or not that
 * sequence succeeds, the dialog then dismisses itself.
 */
package `in`.allanex.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import `in`.allanex.BusProvider
import `in`.allanex.AllaNexInApplication
import `in`.allanex.R
import `in`.allanex.event.RestartedEvent
import org.greenrobot.eventbus.EventBus

class RestartDialog : DialogFragment() {

    companion object {

        private val TAG = "RestartDialog"

        @JvmStatic
        fun createInstance():  RestartDialog{
            val dialog = RestartDialog()
            return dialog
        }
    }

    private lateinit var mBus: EventBus

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only after onCreateDialog, so it is adjusted here. The transparent
        // background removes the default frame behind the custom layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0F)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Initialize
        mBus = BusProvider.instance
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.fragment_restart_dialog, null).apply {
            findViewById<Button>(R.id.restart_dialog_do_restart).apply {
                setOnClickListener {
                    try {
                        // Restart
                        val pair = AllaNexInApplication.instance.loadPairPref()
                        pair.resetEndingStatus()
                        pair.isRestarted = true
                        // Saving comes before posting, so a subscriber that reloads the
                        // preferences sees the restarted state.
                        AllaNexInApplication.instance.savePairPref(pair)
                        mBus.postSticky(RestartedEvent())
                    } catch (e: Exception) {
                        // A failure is only logged at debug level. In that case the event is not
                        // posted, but the dialog still closes.
                        Log.d(TAG, Log.getStackTraceString(e))
                    }

                    dismiss()
                }
            }
        }

        val dialog = Dialog(activity as Context)
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        return dialog
    }
}
