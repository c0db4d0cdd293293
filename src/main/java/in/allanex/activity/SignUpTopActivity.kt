/*
 * Start screen of sign-up, offering the terms of use, account transfer, and two ways into user
 * creation: being invited or inviting. Each button disables itself on tap so a double tap cannot
 * open the next screen twice. onStart re-enables all four buttons when the user comes back.
 */
package `in`.allanex.activity

import android.content.Intent
import android.os.Bundle
import `in`.allanex.R
import `in`.allanex.databinding.ActivitySignuptopBinding
import `in`.allanex.event.InviteClickedEvent
import `in`.allanex.event.InvitedClickedEvent

class SignUpTopActivity : BaseSignUpActivity() {
    companion object {
        private const val TAG = "SignUpTopActivity"
    }

    lateinit var binding: ActivitySignuptopBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignuptopBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        binding.termofuse.setOnClickListener {
            binding.termofuse.isEnabled = false

            val intent = Intent(this@SignUpTopActivity, WebViewActivity::class.java)
            // WebViewActivity appends this path to the server host to build the page URL.
            intent.putExtra("path", "/support/terms_of_use")
            intent.putExtra("title", getString(R.string.term_of_use))
            startActivity(intent)
        }
        binding.signupTopButtonTransfer.setOnClickListener {
            binding.signupTopButtonTransfer.isEnabled = false
            val intent = Intent(this@SignUpTopActivity, SignUpFindTransferActivity::class.java)
            startActivity(intent)
        }
        binding.signupTopButtonInvited.setOnClickListener {
            binding.signupTopButtonInvited.isEnabled = false
            // Posted sticky before the next screen starts, so the bus keeps it for a subscriber
            // that registers later. Both invite buttons open the same SignUpCreateUserActivity and
            // differ only in the event they post.
            mBus!!.postSticky(InvitedClickedEvent())
            val intent = Intent(this@SignUpTopActivity, SignUpCreateUserActivity::class.java)
            startActivity(intent)
        }
        binding.signupTopButtonInvite.setOnClickListener {
            binding.signupTopButtonInvite.isEnabled = false
            mBus!!.postSticky(InviteClickedEvent())
            val intent = Intent(this@SignUpTopActivity, SignUpCreateUserActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.signupTopButtonInvite.isEnabled = true
        binding.signupTopButtonInvited.isEnabled = true
        binding.signupTopButtonTransfer.isEnabled = true
        binding.termofuse.isEnabled = true
    }
}
