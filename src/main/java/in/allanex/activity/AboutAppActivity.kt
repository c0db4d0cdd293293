/*
 * The about screen: the toolbar's navigation button finishes the activity, and three rows open the
 * terms-of-use and help pages in WebViewActivity or start an inquiry mail.
 */
package `in`.allanex.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.allanex.InquiryMail
import `in`.allanex.R
import `in`.allanex.databinding.ActivityAboutappBinding

class AboutAppActivity : AppCompatActivity() {
    lateinit var binding: ActivityAboutappBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are reached only through binding, so it must be set before any listener below is
        // attached.
        binding = ActivityAboutappBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titlebarTitle.text = getString(R.string.about_app_title)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.termofuse.setOnClickListener {
            openWebView("/support/terms_of_use", getString(R.string.term_of_use))
        }
        binding.help.setOnClickListener {
            openWebView("/support/help", getString(R.string.help))
        }
        binding.inquiry.setOnClickListener {
            InquiryMail(this).show()
        }
    }

    // WebViewActivity appends the path to the server_host string.
    private fun openWebView(path: String, title: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        // These extra names are the contract with WebViewActivity and must stay in step with the
        // keys it reads.
        intent.putExtra("path", path)
        intent.putExtra("title", title)
        startActivity(intent)
    }
}
