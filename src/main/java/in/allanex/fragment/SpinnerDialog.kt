/*
 * Shows a non-cancelable, untitled progress dialog whose message text comes from the fragment
 * arguments. createInstance stores the message in a Bundle. onCreateDialog builds the Dialog once
 * and caches it in a companion field that every instance shares, so later instances reuse it until
 * onDestroy clears it. getDialog returns that shared field, and dismiss runs only while the
 * fragment has a manager and is resumed.
 */
package `in`.allanex.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import `in`.allanex.R

class SpinnerDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns the cached dialog, so a second instance shows the first instance's message.
        if (sProgressDialog != null) return sProgressDialog!!
        val message = arguments?.getString("message")
        mProgressDialog = Dialog(activity as Context)
        mProgressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mProgressDialog?.setContentView(R.layout.dialog_progress)
        mProgressDialog?.setCancelable(false)
        val messageTextView: TextView? = mProgressDialog?.findViewById(R.id.message)
        messageTextView?.text = message
        sProgressDialog = mProgressDialog
        return mProgressDialog!!
    }

    override fun dismiss() {
        if (fragmentManager != null && isResumed) {
            super.dismiss()
        }
    }

    override fun getDialog(): Dialog? {
        return sProgressDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        sProgressDialog = null
        mProgressDialog = null
    }

    companion object {
        private var sProgressDialog: Dialog? = null
        private val TAG = "SpinnerDialog"
        var mProgressDialog: Dialog? = null

        @JvmStatic
        fun createInstance(message: String?): SpinnerDialog {
            val dialog = SpinnerDialog()
            val args = Bundle()
            args.putString("message", message)
            dialog.arguments = args
            return dialog
        }
    }
}
