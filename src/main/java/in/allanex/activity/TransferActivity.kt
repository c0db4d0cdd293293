package `in`.allanex.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import `in`.allanex.AllaNexInApplication
import `in`.allanex.R
import `in`.allanex.TransferMail
import `in`.allanex.databinding.ActivityTransferBinding
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class TransferActivity : AuthActivity() {
    lateinit var binding: ActivityTransferBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTransferBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        binding.titlebarTitle.text = "Transfer Code"

        val transferCode = intent.getStringExtra("code")

        //set transfer code
        binding.transferCode.text = transferCode

        // Only logs the partner's name when the loaded pair preference has a named partner;
        // nothing on screen depends on it.
        val pairPref = AllaNexInApplication.instance.loadPairPref()
        if (pairPref.partner != null) {
            val partner = pairPref.partner
            if (partner?.name != null) {
                Log.d(TAG, partner.name!!)
            }
        }

        // Removing the view from its container drops it from the layout entirely, so exactly one
        // of the line and mail buttons remains.
        if (!AllaNexInApplication.instance.isJapanLocale && !AllaNexInApplication.instance.isTraditionalChineseLocale) {
            // 日本以外と台湾以外ではLINEでの招待は無し.
            binding.transferSendButtonContainer.removeView(binding.transferSendLine)
        } else {
            // 日本と台湾ではメールでの送信は無し.
            binding.transferSendButtonContainer.removeView(binding.transferSendMail)
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.transferSendLine.setOnClickListener {
            val format = getString(R.string.transfer_template_mail)
            val transferCode = binding.transferCode.text.toString()
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            try {
                val message = String.format(format, transferCode)
                intent.data = Uri.parse("line://msg/text/" + URLEncoder.encode(message, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Log.d(TAG, Log.getStackTraceString(e))
            }
            try {
                // When no app handles the URI, the exception is only logged and nothing is shown
                // to the user.
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.d(TAG, Log.getStackTraceString(e))
            }
        }
        binding.transferSendSms.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO)
            // smsto: with no number opens a compose screen with no recipient, and sms_body
            // pre-fills the message.
            intent.setData(Uri.parse("smsto:"))
            val format = getString(R.string.transfer_template_sms)
            val transferCode = binding.transferCode.text.toString()
            val body = String.format(format, transferCode)
            intent.putExtra("sms_body", body)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.d(TAG, Log.getStackTraceString(e))
            }
        }
        binding.transferSendMail.setOnClickListener {
            val transferCode = binding.transferCode.text.toString()
            val mailer = TransferMail(this)
            mailer.show(transferCode)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        private const val TAG = "TransferActivity"
    }
}
