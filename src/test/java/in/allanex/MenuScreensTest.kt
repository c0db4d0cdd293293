/*
 * Robolectric tests cover the menu, partner, transfer, logs and about screens, plus
 * `PartnersListAdapter`. Each test starts clean with a paired partner on the test server.
 * `storeCounts` writes a heart count and stage into the pair prefs, which the menu and logs
 * screens then display. Dialog helpers idle the main looper so posted fragment transactions and
 * click handlers have run before anything is read. `tearDown` restores the server clock, which the
 * logs test pins to fixed times.
 */
package `in`.allanex

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import `in`.allanex.activity.AboutAppActivity
import `in`.allanex.activity.LogsActivity
import `in`.allanex.activity.MenuActivity
import `in`.allanex.activity.PartnerActivity
import `in`.allanex.activity.SignUpTopActivity
import `in`.allanex.activity.TransferActivity
import `in`.allanex.activity.WebViewActivity
import `in`.allanex.adapter.PartnersListAdapter
import `in`.allanex.databinding.ViewListChildItemBinding
import `in`.allanex.databinding.ViewListGroupItemBinding
import `in`.allanex.model.Event
import `in`.allanex.model.HeartCount
import `in`.allanex.prefs.MyAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetSocketAddress
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {
    private lateinit var partner: MyAccount
    private val app get() = AllaNexInApplication.instance

    @Before
    fun setUp() {
        startClean()
        partner = pairAppUser()
    }

    @After
    fun tearDown() {
        // The logs test replaces the server clock, so it is put back to real time after every
        // test.
        TestBackend.server.now = { ZonedDateTime.now() }
    }

    /**
     * Runs every task that is already due on the main looper, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles first so a dialog fragment committed by the last click exists. The cast throws if no
     * fragment has the tag.
     */
    private fun dialog(a: AppCompatActivity, tag: String): AlertDialog {
        idle()
        return (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    /**
     * Idles after the click so the button handler's posted work, such as a dialog dismissal or an
     * activity start, has happened before the caller asserts.
     */
    private fun click(a: AppCompatActivity, tag: String, button: Int) {
        dialog(a, tag).getButton(button).performClick()
        idle()
    }

    private fun color(res: Int) = ContextCompat.getColor(app, res)

    /**
     * Only `allCount` and the event's `stage` are set. The menu test expects an `allCount` of 5 to
     * show as "3", and stage 2 to colour the row with `stage2`.
     */
    private fun storeCounts(allCount: Int, stage: Int) = app.savePairPref(app.loadPairPref().apply {
        latestHeartCount = HeartCount(0, allCount)
        latestEvent = Event().also { it.stage = stage }
    })

    @Test
    fun menuShowsPairAndCountsOpensRowsAndRenames() {
        storeCounts(5, 2)
        apiOf(partner).updateMyName(mapOf("name" to "Pat")).execute()
        val c = Robolectric.buildActivity(MenuActivity::class.java).setup()
        val a = c.get()
        assertEquals("me", a.binding.menuMyName.text.toString())
        assertEquals("3", a.binding.menuHeartCountNumber.text.toString())
        assertEquals(color(R.color.stage2), (a.binding.menuLayoutMyself.background as ColorDrawable).color)
        idleUntil { app.loadPairPref().partner?.name == "Pat" }
        c.stop().start()
        assertEquals("Pat", a.binding.menuPartnerName.text.toString())

        for ((row, cls) in listOf(a.binding.menuLayoutPartner to PartnerActivity::class.java,
                a.binding.menuLayoutAboutapp to AboutAppActivity::class.java, a.binding.menuLayoutLogs to LogsActivity::class.java)) {
            row.performClick()
            assertEquals(cls.name, startedBy(a).component!!.className)
        }

        // "bad name" must be rejected with the `username_invalid` dialog, and "Mei" accepted. The
        // new name is then saved both locally and on the server, where `auth` by this device's
        // uuid returns it.
        for (name in listOf("bad name", "Mei")) {
            a.binding.menuLayoutMyself.performClick()
            ((shadowOf(dialog(a, "dialog_update_username")) as ShadowAlertDialog).view as EditText).setText(name)
            click(a, "dialog_update_username", AlertDialog.BUTTON_POSITIVE)
        }
        idleUntil { a.binding.menuMyName.text.toString() == "Mei" }
        assertTrue(a.supportFragmentManager.findFragmentByTag("username_invalid") != null)
        assertEquals("Mei", app.loadMyAccount().name)
        assertEquals("Mei", apiOf(null).auth(mapOf("uuid" to app.uniqueId)).execute().body()!!.name)
    }

    @Test
    fun partnerGetsTransferCodeAndDeletesPairOnlyWhenConfirmed() {
        val c = Robolectric.buildActivity(PartnerActivity::class.java).setup()
        // Opens the transfer-code confirmation. After recreating the activity, that dialog must
        // not come back.
        c.get().binding.buttonGetTransferCode.performClick()
        idle()
        val a = c.recreate().get()
        idle()
        assertNull(a.supportFragmentManager.findFragmentByTag("dialog_fragment"))
        assertEquals("me", a.binding.myName.text.toString())
        assertEquals("partner", a.binding.partnerName.text.toString())

        a.binding.buttonGetTransferCode.performClick()
        click(a, "dialog_fragment", AlertDialog.BUTTON_POSITIVE)
        val intent = startedBy(a)
        assertEquals(TransferActivity::class.java.name, intent.component!!.className)
        val code = intent.getStringExtra("code")!!
        assertEquals("me", apiOf(null).findTransfer(code).execute().body()!!.user!!.name)

        val t = Robolectric.buildActivity(TransferActivity::class.java, intent).setup().get()
        assertEquals(code, t.binding.transferCode.text.toString())
        // In the default locale the LINE button is removed from the layout (no parent). The
        // Japanese test expects the mail button removed instead.
        assertNull(t.binding.transferSendLine.parent)
        t.binding.transferSendSms.performClick()
        val sms = shadowOf(t).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals(app.getString(R.string.transfer_template_sms, code), sms.getStringExtra("sms_body"))
        t.binding.transferSendMail.performClick()
        val mail = shadowOf(t).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(app.getString(R.string.transfer_template_mail, code), mail.getStringExtra(Intent.EXTRA_TEXT))

        a.binding.partnerLayoutDeleteMypair.performClick()
        // Declining must start nothing and leave the pair on the server (200). Confirming deletes
        // it (404), clears the stored partner and opens sign-up.
        click(a, "dialog_fragment", AlertDialog.BUTTON_NEGATIVE)
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(200, apiOf(partner).getMyPair().execute().code())

        a.binding.partnerLayoutDeleteMypair.performClick()
        click(a, "dialog_fragment", AlertDialog.BUTTON_POSITIVE)
        assertEquals(SignUpTopActivity::class.java.name, startedBy(a).component!!.className)
        assertEquals(404, apiOf(partner).getMyPair().execute().code())
        assertNull(app.loadPairPref().partner)
    }

    @Test
    fun pairWithoutUserKeepsStoredPartner() {
        val served = AtomicInteger()
        // Port 0 lets the OS choose a free port. Every path except `/my_pair` gets a 404 with
        // `{}`, and `/my_pair` gets a pair that has an id but no partner user.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { ex ->
            val pair = ex.requestURI.path.endsWith("/my_pair")
            val body = (if (pair) "{\"id\":1}" else "{}").toByteArray()
            ex.sendResponseHeaders(if (pair) 200 else 404, body.size.toLong())
            ex.responseBody.use { it.write(body) }
            served.incrementAndGet()
        }
        http.start()
        System.setProperty("allanex.api_url", "http://127.0.0.1:" + http.address.port)
        try {
            Robolectric.buildActivity(PartnerActivity::class.java).setup()
            Robolectric.buildActivity(MenuActivity::class.java).setup()
            // Waits for the five requests the two screens are expected to make and for OkHttp's
            // connection threads to end. Only then have all the callbacks run and the prefs can be
            // read.
            idleUntil { served.get() == 5 && Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") } }
            idle()
        } finally {
            // Restores the API URL and stops the server even if waiting fails, so later tests use
            // the normal backend.
            System.setProperty("allanex.api_url", TestBackend.server.url)
            http.stop(0)
        }
        // A pair reply without a user must leave the previously stored partner name unchanged.
        assertEquals("partner", app.loadPairPref().partner!!.name)
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    fun transferInJapanSendsByLine() {
        val code = apiOf(app.loadMyAccount()).createTransfer().execute().body()!!.code!!
        val t = Robolectric.buildActivity(TransferActivity::class.java,
            Intent(app, TransferActivity::class.java).putExtra("code", code)).setup().get()
        // In the ja-JP locale the mail button is removed and LINE is offered instead.
        assertNull(t.binding.transferSendMail.parent)
        t.binding.transferSendLine.performClick()
        val line = shadowOf(t).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, line.action)
        // `+` is turned into a space before `Uri.decode`, which would otherwise leave it alone.
        // Without that step, spaces encoded as `+` would not compare equal to the template text.
        assertEquals("line://msg/text/" + app.getString(R.string.transfer_template_mail, code),
            Uri.decode(line.dataString!!.replace("+", " ")))
    }

    @Test
    fun logsGroupHeartsByDayAndExpandOnTap() {
        val me = app.loadMyAccount()
        val zone = ZoneId.systemDefault()
        TestBackend.server.now = { ZonedDateTime.of(2024, 3, 1, 9, 5, 0, 0, zone) }
        repeat(41) { sendHeart(if (it % 2 == 0) me else partner) }
        TestBackend.server.now = { ZonedDateTime.of(2024, 3, 2, 21, 7, 0, 0, zone) }
        sendHeart(partner)
        sendHeart(me)
        storeCounts(43, 3)

        val a = Robolectric.buildActivity(LogsActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { rv.childCount == 2 }
        assertEquals("22", a.findViewById<TextView>(R.id.logs_total_count).text.toString())
        assertEquals(color(R.color.stage3), (a.findViewById<View>(R.id.logs_layout_total_count).background as ColorDrawable).color)
        val density = app.resources.displayMetrics.scaledDensity
        // Groups are listed newest day first. March 2 expects a round count of 1 and a 12-unit
        // icon; March 1 expects 21 and 16. The sizes are scaled by `scaledDensity`.
        for ((i, expect) in listOf(Triple("2024-03-02", "1", 12), Triple("2024-03-01", "21", 16)).withIndex()) {
            val h = ViewListGroupItemBinding.bind(rv.getChildAt(i))
            assertEquals(expect.first, h.heartLogDate.text.toString())
            assertEquals(expect.second, h.heartLogRoundCount.text.toString())
            assertEquals((expect.third * density).toInt(), h.groupHeaderHeartIcon.layoutParams.width)
        }

        // Expanding the first group inserts its two hearts after the header, making 4 rows.
        // Tapping it again collapses back to 2.
        rv.getChildAt(0).performClick()
        idleUntil { rv.childCount == 4 }
        // The newest entry is mine (21:07): my name is coloured and the arrow is at 0°. The
        // partner's entry has the colours swapped and the arrow turned 180°.
        val mine = ViewListChildItemBinding.bind(rv.getChildAt(1))
        val theirs = ViewListChildItemBinding.bind(rv.getChildAt(2))
        assertEquals("21:07", mine.datetime.text.toString())
        assertEquals("partner", mine.partnerName.text.toString())
        assertEquals(color(R.color.stage1), mine.yourName.currentTextColor)
        assertEquals(color(R.color.gray), mine.partnerName.currentTextColor)
        assertEquals(0f, mine.arrow.rotation)
        assertEquals(color(R.color.gray), theirs.yourName.currentTextColor)
        assertEquals(color(R.color.stage1), theirs.partnerName.currentTextColor)
        assertEquals(180f, theirs.arrow.rotation)

        rv.getChildAt(0).performClick()
        idleUntil { rv.childCount == 2 }
    }

    @Test
    fun aboutOpensPagesAndInquiryMailOrNetworkDialog() {
        val a = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        for ((button, path) in listOf(a.binding.termofuse to "/support/terms_of_use", a.binding.help to "/support/help")) {
            button.performClick()
            val i = shadowOf(a).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, i.component!!.className)
            assertEquals(path, i.getStringExtra("path"))
        }

        a.binding.inquiry.performClick()
        val mail = startedBy(a)
        assertEquals(Intent.ACTION_SEND, mail.action)
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        val pairId = apiOf(partner).getMyPair().execute().body()!!.id
        // The mail body holds each label on its own line, followed by the value and a newline:
        // this user's id, then the pair id from the server.
        assertTrue(body.contains(app.getString(R.string.inquiry_user_id) + "\n" + app.loadMyAccount().id + "\n"))
        assertTrue(body.contains(app.getString(R.string.inquiry_pairing_id) + "\n" + pairId + "\n"))

        // With the API unreachable, the inquiry shows the network dialog instead of starting a
        // mail intent, so it depends on a server call before composing.
        withApiDown {
            a.binding.inquiry.performClick()
            idleUntil { a.supportFragmentManager.findFragmentByTag("networkunreachable") != null }
        }
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun partnersListAdapterShowsOneRowPerMap() {
        val ctx = RuntimeEnvironment.getApplication()
        val adapter = PartnersListAdapter(ctx, listOf(hashMapOf("label" to "You", "name" to "me"),
            hashMapOf("label" to "Partner", "name" to "Pat")))
        assertEquals(2, adapter.count)
        val parent = ListView(ctx)
        val row = adapter.getView(0, null, parent)
        assertEquals("You", row.findViewById<TextView>(R.id.label).text.toString())
        assertEquals("me", row.findViewById<TextView>(R.id.name).text.toString())
        // Passing the inflated row back as `convertView` must rebind that same view to the second
        // map's label and name.
        adapter.getView(1, row, parent)
        assertEquals("Partner", row.findViewById<TextView>(R.id.label).text.toString())
        assertEquals("Pat", row.findViewById<TextView>(R.id.name).text.toString())
    }
}
