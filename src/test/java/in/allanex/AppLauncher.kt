package `in`.allanex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric, its host here (not part of the test suite): brings up
 * AllaNexInApplication and the manifest's launcher activity, follows the screens it opens, and
 * prints the screen it ends on with its texts. Without -Dallanex.api_url it starts the backend stub.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        if (System.getProperty("allanex.api_url") == null) TestBackend.server
        val app = RuntimeEnvironment.getApplication()
        println("application: " + app.javaClass.name + ", api: " + ServiceEnvironment.apiUrl)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            intent = if (activity.isFinishing) shadowOf(activity).nextStartedActivity else null
        }
        println("screen: " + activity!!.javaClass.name)
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // As the tests do (pom.xml): Retrofit then answers on the main looper, as on a device.
            System.setProperty("java.vm.name", "Dalvik")
            exitProcess(if (JUnitCore().run(Request.method(AppLauncher::class.java, "start")).wasSuccessful()) 0 else 1)
        }
    }
}
