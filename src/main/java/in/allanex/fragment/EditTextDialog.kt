/*
 * An OkCancelDialog that places a view supplied by the caller inside the AlertDialog its parent
 * builds.
 */
package `in`.allanex.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View

/**
 * An OkCancelDialog that also shows the field given to setEditText.
 */
class EditTextDialog : OkCancelDialog() {

    companion object {
        fun newInstance(title: Int, message: Int): EditTextDialog {
            val fragment = EditTextDialog()
            // Reuses the parent's argument bundle, so title and message are stored exactly as
            // OkCancelDialog reads them.
            fragment.arguments = OkCancelDialog.newInstance(title, message).arguments
            return fragment
        }
    }

    private var mEditText: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as AlertDialog
        // setEditText must run before the dialog is created; the view lives only in a field, so an
        // instance recreated by the system has none.
        dialog.setView(mEditText)
        return dialog
    }

    fun setEditText(view: View) {
        mEditText = view
    }
}
