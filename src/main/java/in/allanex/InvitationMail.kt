/*
 * Builds an email-style share intent whose subject is a fixed localized string and whose body is a
 * template filled with the invitation code, then starts it through the held context; show is the
 * only entry point.
 */
package `in`.allanex

import android.content.Context
import android.content.Intent

class InvitationMail(var context: Context) {
    fun show(invitationCode: String) {
        val intent = Intent(Intent.ACTION_SEND)
        val body = buildBody(invitationCode)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        // The message/rfc822 type limits the apps offered to those that handle email.
        intent.type = "message/rfc822"
        context.startActivity(intent)
    }

    private val subject: String
        get() {
            val buf = StringBuilder()
            buf.append(context.getString(R.string.signup_invitation_send_mail_subject))
            return buf.toString()
        }

    private fun buildBody(invitationCode: String): String {
        val buf = StringBuilder()
        buf.append(String.format(context.getString(R.string.invite_template), invitationCode))
        return buf.toString()
    }

    companion object {
        private const val TAG = "InvitationMail"
    }
}
