/*
 * Shows an informational dialog with a single OK button. Its title and message are string resource
 * ids taken from the arguments. The factory turns off cancelling, so back presses and outside taps
 * do not close it. Only the button does, through its empty handler.
 */
package `in`.allanex.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class OkDialog : DialogFragment() {

    companion object {

        private val TAG = "OkDialog"

        @JvmStatic
        fun createInstance(title: Int, message: Int): OkDialog {
            val fragment = OkDialog()

            val args = Bundle()
            args.putInt("title", title)
            args.putInt("message", message)
            fragment.arguments = args

            // This is set on the fragment, not on a dialog, so DialogFragment applies it to every
            // dialog it creates for this instance.
            fragment.isCancelable = false

            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = requireArguments().getInt("title")
        val message = requireArguments().getInt("message")

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title).setMessage(message)
                .setPositiveButton("OK") { _, _ -> }
        return builder.create()
    }
}
