/*
 * Offers the user a two-entry list for the background image: choose one from the library, or
 * remove the current one. The choice is not returned to the caller. It is posted as a sticky event
 * on the shared bus, so a subscriber still receives it if it registers after the dialog has
 * closed. The labels and title are resolved from resources in newInstance and carried in the
 * arguments bundle.
 */
package `in`.allanex.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import `in`.allanex.BusProvider
import `in`.allanex.R
import `in`.allanex.event.BackgroundImageDeleteEvent
import `in`.allanex.event.BackgroundImageFromGalleryEvent
import org.greenrobot.eventbus.EventBus

class BackgroundImageChangeDialog : DialogFragment() {

    companion object {

        private val TAG = "BackgroundImageChangeDialog"

        @JvmStatic
        fun newInstance(context: Context): BackgroundImageChangeDialog {
            val listItem0 = context.getString(R.string.background_change_dialog_choose_from_library)
            val listItem1 = context.getString(R.string.background_change_dialog_remove)
            val title = context.getString(R.string.background_change_dialog_title)
            // The order sets the indexes: entry 0 is the library choice and entry 1 is remove,
            // matching the when branches below.
            val list = arrayOf(listItem0, listItem1)
            val fragment = BackgroundImageChangeDialog()
            val args = Bundle()
            args.putStringArray("list", list)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    private val mBus: EventBus

    /**
     * The bus is taken at construction, so an instance the system recreates holds it too.
     */
    init {
        mBus = BusProvider.instance
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = arguments?.getStringArray("list")
        val title = arguments?.getString("title")

        val builder = AlertDialog.Builder(activity)
        // Tapping an entry also closes the list. Any index other than 0 or 1 posts nothing.
        builder.setTitle(title).setItems(list) { _, which ->
            when (which) {
                0 -> mBus.postSticky(BackgroundImageFromGalleryEvent())
                1 -> mBus.postSticky(BackgroundImageDeleteEvent())
            }
        }
        return builder.create()
    }
}
