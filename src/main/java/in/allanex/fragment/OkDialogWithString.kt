/*
 * Shows a single-button dialog that cannot be cancelled, like the resource-id variant. Here the
 * title and message arrive as ready strings, either of which may be null. They are read through
 * the nullable arguments accessor, so a missing bundle does not throw.
 */
package `in`.allanex.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class OkDialogWithString : DialogFragment() {

    companion object {

        private val TAG = "OkDialogWithString"

        @JvmStatic
        fun createInstance(title: String?, message: String?): OkDialogWithString {
            val fragment = OkDialogWithString()

            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            fragment.arguments = args

            fragment.isCancelable = false

            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString("title")
        val message = arguments?.getString("message")

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title).setMessage(message)
                .setPositiveButton("OK") { _, _ -> }
        return builder.create()
    }
}
