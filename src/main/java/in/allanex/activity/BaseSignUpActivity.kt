/*
 * A base for the sign-up screens: it takes the shared bus in onCreate, subscribes only while
 * resumed, and shows the network error dialog when a NetworkUnreachableEvent arrives.
 */
package `in`.allanex.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.allanex.BusProvider
import `in`.allanex.event.NetworkUnreachableEvent
import `in`.allanex.util.ViewHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the sign-up screens: registered on the bus while resumed.
 */
open class BaseSignUpActivity : AppCompatActivity() {
    lateinit var mBus: EventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBus = BusProvider.instance
    }

    override fun onResume() {
        super.onResume()
        // EventBus throws on a second registration, so this check makes repeated resumes harmless.
        if (!mBus.isRegistered(this)) {
            mBus.register(this)
        }
    }

    override fun onPause() {
        mBus.unregister(this)
        super.onPause()
    }

    @Subscribe
    open fun onEvent(event: NetworkUnreachableEvent) {
        ViewHelper.networkErrorDialog(supportFragmentManager)
    }
}
