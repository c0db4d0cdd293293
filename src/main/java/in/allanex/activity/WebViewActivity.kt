/*
 * Displays a server page in a WebView: the "path" extra is appended to the server_host string to
 * form the URL, and the "title" extra fills the title bar. For example, the path
 * "/support/terms_of_use" from the sign-up start screen loads that page from the server host.
 */
package `in`.allanex.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.allanex.R
import `in`.allanex.databinding.ActivityWebviewBinding

class WebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        binding.titlebarTitle.text = intent.getStringExtra("title")
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false

        val path = intent.getStringExtra("path")
        binding.webView.loadUrl(getString(R.string.server_host) + path)
    }
}
