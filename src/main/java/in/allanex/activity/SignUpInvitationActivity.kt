/*
 * Shows the user's invitation code and offers ways to send it by LINE, SMS or mail; onCreate
 * removes either the LINE button or the mail button depending on locale. The code arrives through
 * a sticky FinishedCreateInvitationEvent, which onEvent writes into the code field before it
 * reloads the account and removes the event. Each send button disables itself when tapped so a
 * double tap cannot open two senders, and onStart re-enables all three when the user returns.
 */
package `in`.allanex.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import `in`.allanex.AllaNexInApplication
import `in`.allanex.InvitationMail
import `in`.allanex.R
import `in`.allanex.databinding.ActivitySignupinvitationBinding
import `in`.allanex.event.FinishedCreateInvitationEvent
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.greenrobot.eventbus.Subscribe

class SignUpInvitationActivity: BaseSignUpActivity() {

    lateinit var binding: ActivitySignupinvitationBinding

    companion object {
        private const val TAG = "SignUpInvitationActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignupinvitationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.titlebarTitle.text = getString(R.string.signup_invitation_title)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        /*
        Japanese and Traditional Chinese locales keep the LINE button,
        other locales keep the mail button.
        */
        if (!AllaNexInApplication.instance.isJapanLocale && !AllaNexInApplication.instance.isTraditionalChineseLocale) {
            binding.signupInvitationSendButtonContainer.removeView(binding.signupInvitationSendLine)
        } else {
            binding.signupInvitationSendButtonContainer.removeView(binding.signupInvitationSendMail)
        }

        binding.signupInvitationSendLine.setOnClickListener {
            binding.signupInvitationSendLine.isEnabled = false
            // invite_template takes the code as its format argument, and String.format puts the
            // field's current text into it.
            val formatString = getString(R.string.invite_template)
            var url = binding.inviationCode.text.toString()

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            try {
                url = String.format(formatString, url)
                intent.data = Uri.parse("line://msg/text/" + URLEncoder.encode(url, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Log.d(TAG, Log.getStackTraceString(e))
                binding.signupInvitationSendLine.isEnabled = true
            }

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.d(TAG, Log.getStackTraceString(e))
                binding.signupInvitationSendLine.isEnabled = true
            }
        }

        binding.signupInvitationSendSms.setOnClickListener {
            binding.signupInvitationSendSms.isEnabled = false
            val intent = Intent(Intent.ACTION_SENDTO)
            // The smsto: URI carries no number, so only the message text is filled in, through the
            // sms_body extra.
            intent.data = Uri.parse("smsto:")

            val formatString = getString(R.string.invite_template)
            var url = binding.inviationCode.text.toString()
            url = String.format(formatString, url)
            intent.putExtra("sms_body", url)

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.d(TAG, Log.getStackTraceString(e))
                binding.signupInvitationSendSms.isEnabled = true
            }
        }

        binding.signupInvitationSendMail.setOnClickListener {
            binding.signupInvitationSendMail.isEnabled = false
            // No failure path in this listener re-enables the button; only onStart does that.
            InvitationMail(this).show(binding.inviationCode.text.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        binding.signupInvitationSendLine.isEnabled = true
        binding.signupInvitationSendSms.isEnabled = true
        binding.signupInvitationSendMail.isEnabled = true
    }

    /**
     * Sticky, so an event that was posted before this screen subscribed is still delivered to it.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: FinishedCreateInvitationEvent) {
        binding.inviationCode.setText(event.invitation.fullInvitationCode())
        Log.d(TAG, "code:${event.invitation.fullInvitationCode()}")
        AllaNexInApplication.instance.loadMyAccount()
        // Removing the sticky event stops it from being delivered again if this screen subscribes
        // anew, for example after it is recreated.
        mBus.removeStickyEvent(event)
    }
}
