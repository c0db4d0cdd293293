/*
 * Shows two error dialogs on a FragmentManager, each added under a fixed tag so that a second call
 * while one is showing adds nothing. Both dialogs are non-cancelable and are committed with
 * commitAllowingStateLoss, so they can be shown after state is saved, at the cost of not being
 * restored with that state.
 */
package `in`.allanex.util

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import `in`.allanex.R
import `in`.allanex.fragment.OkCancelDialog
import `in`.allanex.fragment.OkDialog

object ViewHelper {
    private val NETWORK_UNREACHABLE = "networkunreachable"
    private val FCM_REGISTER_FAIL = "fcmRegisterFail"

    // ネットワークエラーダイアログ
    fun networkErrorDialog(manager: FragmentManager) {
        // A transaction on a destroyed manager cannot be committed, so the call is dropped.
        if (manager.isDestroyed) {
            // destroyed状態なので何もしない
            return
        }

        val transaction: FragmentTransaction
        val fname = NETWORK_UNREACHABLE
        val fragment = manager.findFragmentByTag(fname)
        // The tag lookup finds the dialog only while it is attached, so the dialog can appear
        // again after it is dismissed.
        if (fragment == null) {
            val dialog = OkDialog.createInstance(R.string.error, R.string.network_unreachable_dialog_message)
            dialog.isCancelable = false
            transaction = manager.beginTransaction()
            transaction.add(dialog, fname)
            transaction.commitAllowingStateLoss()
        }
    }

    // FCM登録失敗ダイアログ
    fun fcmRegisterErrorDialog(manager: FragmentManager) {
        if (manager.isDestroyed) {
            // destroyed状態なので何もしない
            return
        }

        val transaction: FragmentTransaction
        val fname = FCM_REGISTER_FAIL
        val fragment = manager.findFragmentByTag(fname)
        if (fragment == null) {
            val dialog = OkCancelDialog.newInstance(R.string.error, R.string.alert_dialog_message_fcm_error)
            dialog.isCancelable = false
            dialog.setButtonName(R.string.button_retry, R.string.button_cancel)
            // Retry calls FirebaseUtil.sendRegistrationToServer.
            dialog.setOnOkClickListener { _, _ -> FirebaseUtil.sendRegistrationToServer() }
            dialog.setOnCancelClickListener { _, _ -> }
            transaction = manager.beginTransaction()
            transaction.add(dialog, fname)
            transaction.commitAllowingStateLoss()
        }
    }
}
