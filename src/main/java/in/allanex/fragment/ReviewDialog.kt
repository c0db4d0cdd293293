/*
 * Asks the user whether to review the app, using a title-less custom layout on a transparent,
 * undimmed window. Both buttons follow the same path: read the account id and latest heart count,
 * send an analytics event naming the choice, post a sticky bus event and close. The review button
 * also tries to open the store listing. Outside taps do not close the dialog.
 */
package `in`.allanex.fragment

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import `in`.allanex.BusProvider
import `in`.allanex.AllaNexInApplication
import `in`.allanex.R
import `in`.allanex.event.ReviewButtonClickedEvent
import `in`.allanex.event.ReviewCancelButtonClickedEvent
import org.greenrobot.eventbus.EventBus

class ReviewDialog : DialogFragment() {

    companion object {
        private val TAG = "ReviewDialog"

        @JvmStatic
        fun createInstance(): ReviewDialog = ReviewDialog()
    }

    private val mBus: EventBus

    init {
        // The bus is taken at construction, so a recreated instance holds it too.
        mBus = BusProvider.instance
    }

    /**
     * If a fragment with the same tag is already in the manager, this instance is not shown, so
     * two prompts never stack. Only an instance that was added has a manager to dismiss through.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        } else if (isAdded) {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is the same window treatment as the restart dialog: the window exists only after
        // onCreateDialog, and the layout draws without the default frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0F)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Initialize
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.fragment_review_dialog, null)
        val doReviewButton = view.findViewById<Button>(R.id.review_dialog_do_review)
        val doNotReviewButton = view.findViewById<Button>(R.id.review_dialog_do_not_review)

        doReviewButton.setOnClickListener {
            // Analytics
            val properties = Bundle()
            val userId = AllaNexInApplication.instance.loadMyAccount().id
            // This needs a saved heart count. If latestHeartCount is null, the !! throws and the
            // handler stops before tracking, posting or dismissing.
            val allCount = AllaNexInApplication.instance.loadPairPref().latestHeartCount!!.allCount
            // The id is sent as its string form and the count as an int, under the same two keys
            // that the other button uses.
            properties.putString("User Id", userId.toString())
            properties.putInt("Heart Count", allCount)
            AllaNexInApplication.instance.track("Review Clicked", properties)

            // It is posted sticky before the store is launched, so it waits on the bus for a
            // subscriber that registers later.
            mBus.postSticky(ReviewButtonClickedEvent())
            // The market scheme opens the app's store listing. The id is the package name.
            // Without a store app nothing handles it, and the dialog just closes.
            val uri = Uri.parse("market://details?id=in.allanex")
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
            }
            // The dialog closes whether or not the store opened.
            dismiss()
        }

        doNotReviewButton.setOnClickListener {
            // Analytics
            val properties = Bundle()
            val userId = AllaNexInApplication.instance.loadMyAccount().id
            val allCount = AllaNexInApplication.instance.loadPairPref().latestHeartCount!!.allCount
            properties.putString("User Id", userId.toString())
            properties.putInt("Heart Count", allCount)
            AllaNexInApplication.instance.track("No Thanks Clicked", properties)

            // No store is launched here. The event and the dismissal are the whole response.
            mBus.postSticky(ReviewCancelButtonClickedEvent())
            dismiss()
        }

        // Both messages are set from fixed string resources, replacing any text the layout
        // declares.
        view.findViewById<TextView>(R.id.review_dialog_message).setText(R.string.mid_review_dialog_message_81)
        view.findViewById<TextView>(R.id.review_dialog_message_2).setText(R.string.mid_review_dialog_message_82)

        val dialog = Dialog(activity as Context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        // Only outside taps are blocked. A back press still cancels the dialog, and then no
        // analytics event is sent and no bus event is posted.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
