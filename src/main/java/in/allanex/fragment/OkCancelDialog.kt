/*
 * Shows a confirm dialog. Its title and message are string resource ids stored in the arguments.
 * The listeners and button label ids are instance fields set by the caller. All setters must run
 * before the dialog is shown, because onCreateDialog reads the fields only once. The class is
 * open, so subclasses inherit this flow.
 */
package `in`.allanex.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import `in`.allanex.R

open class OkCancelDialog : DialogFragment() {

    companion object {

        private val TAG = "OkCancelDialog"

        fun newInstance(title: Int, message: Int): OkCancelDialog {
            val fragment = OkCancelDialog()
            val args = Bundle()
            args.putInt("title", title)
            args.putInt("message", message)
            fragment.arguments = args
            return fragment
        }
    }

    private var okClickListener: DialogInterface.OnClickListener? = null
    private var cancelClickListener: DialogInterface.OnClickListener? = null
    /**
     * These are resource ids, not text. They default to the button_ok and button_cancel strings
     * until setButtonName replaces both.
     */
    private var mPositiveButton = R.string.button_ok
    private var mNegativeButton = R.string.button_cancel

    /**
     * The listeners and labels live only in this instance. One recreated from saved state, as after
     * a rotation, has lost them, so it closes instead of offering buttons that do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && okClickListener == null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no arguments were set. A key that is absent from the bundle
        // reads as 0.
        val title = requireArguments().getInt("title")
        val message = requireArguments().getInt("message")

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title).setMessage(message)
                .setPositiveButton(mPositiveButton, okClickListener)
                .setNegativeButton(mNegativeButton, cancelClickListener)
        return builder.create()
    }

    fun setOnOkClickListener(listener: DialogInterface.OnClickListener) {
        okClickListener = listener
    }

    fun setOnCancelClickListener(listener: DialogInterface.OnClickListener) {
        cancelClickListener = listener
    }

    /**
     * The new labels take effect only on the next onCreateDialog. Calling this after the dialog
     * exists leaves the current buttons as they are.
     */
    fun setButtonName(positiveButton: Int, negativeButton: Int) {
        mPositiveButton = positiveButton
        mNegativeButton = negativeButton
    }
}
