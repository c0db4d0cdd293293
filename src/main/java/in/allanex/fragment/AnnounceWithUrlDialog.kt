/*
 * Shows a two-button alert whose title and message travel as strings in the fragment arguments, so
 * they are still there when the system recreates the fragment. The click handlers are plain fields
 * instead. The setters must run before the dialog is created, because onCreateDialog reads each
 * handler once when it builds the buttons.
 */
package `in`.allanex.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import `in`.allanex.R

class AnnounceWithUrlDialog : DialogFragment() {

    companion object {

        private val TAG = "AnnounceWithUrlDialog"

        @JvmStatic
        fun newInstance(title: String?, message: String?): AnnounceWithUrlDialog {
            val fragment = AnnounceWithUrlDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A null handler still leaves the button in place. Tapping it closes the dialog, as every
     * AlertDialog button does.
     */
    private var detailClickListener: DialogInterface.OnClickListener? = null
    private var cancelClickListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString("title")
        val message = arguments?.getString("message")

        val builder = AlertDialog.Builder(activity)
        // Both button labels come from string resources. Only the title and message come from the
        // caller.
        builder.setTitle(title).setMessage(message)
                .setPositiveButton(getString(R.string.Detail), detailClickListener)
                .setNegativeButton(getString(R.string.button_cancel), cancelClickListener)
        return builder.create()
    }

    fun setOnDetailClickListener(listener: DialogInterface.OnClickListener?) {
        detailClickListener = listener
    }

    fun setOnCancelClickListener(listener: DialogInterface.OnClickListener?) {
        cancelClickListener = listener
    }

}
