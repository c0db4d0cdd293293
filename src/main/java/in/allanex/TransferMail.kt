/*
 * Builds an ACTION_SEND intent with a subject from resources and a body made by formatting the
 * transfer code into the mail template, then starts it from the held context.
 */
package `in`.allanex

import android.content.Context
import android.content.Intent

/**
 * Opens a mail draft with the transfer code filled into transfer_template_mail.
 */
class TransferMail(var context: Context) {
    fun show(transferCode: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.transfer_send_mail_subject))
        intent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.transfer_template_mail), transferCode))
        // message/rfc822 limits the chooser to apps that handle mail.
        intent.type = "message/rfc822"
        context.startActivity(intent)
    }
}
