/*
 * Checks that Robolectric runs the app's own Application class and that, with no stored account,
 * HeartActivity goes straight to SignUpTopActivity and finishes.
 */
package `in`.allanex

import `in`.allanex.activity.HeartActivity
import `in`.allanex.activity.SignUpTopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startWithoutAccountEndsOnSignUpTop() {
        assertTrue(RuntimeEnvironment.getApplication() is AllaNexInApplication)
        val heart = Robolectric.buildActivity(HeartActivity::class.java).setup().get()
        // nextStartedActivity consumes the recorded intent, so reading it a second time would
        // return null.
        assertEquals(SignUpTopActivity::class.java.name, shadowOf(heart).nextStartedActivity.component!!.className)
        assertTrue(heart.isFinishing)
    }
}
