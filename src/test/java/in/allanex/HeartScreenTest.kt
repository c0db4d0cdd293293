/*
 * Robolectric tests drive the heart screen against the in-process `TestBackend` server and check
 * its views, the stored pair prefs and the server's own state. Each test starts with `startClean`,
 * usually pairs the app user with a partner through `pairAppUser`, then opens `HeartActivity` and
 * waits with `waitFor`, which advances the clock while idling. `exchange` sends hearts straight
 * through the API, so counts can reach large values without tapping. `comeBack` then runs the
 * screen's onStart fetch again. Beyond the heart flow, the tests cover review and restart dialogs,
 * picking and cropping a background, push messages handled by `MyFirebaseMessagingService`,
 * retrying FCM registration, and the network-unreachable dialog.
 */
package `in`.allanex

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backendstub.BackendStub
import com.google.firebase.messaging.RemoteMessage
import `in`.allanex.activity.HeartActivity
import `in`.allanex.activity.ImageCropperActivity
import `in`.allanex.activity.MenuActivity
import `in`.allanex.activity.SignUpTopActivity
import `in`.allanex.event.HeartFetchDidSuccessEvent
import `in`.allanex.event.ReviewButtonClickedEvent
import `in`.allanex.event.ReviewCancelButtonClickedEvent
import `in`.allanex.fragment.ReviewDialog
import `in`.allanex.prefs.MyAccount
import `in`.allanex.util.EndingStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.hamcrest.CoreMatchers.containsString
import org.hamcrest.MatcherAssert.assertThat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class HeartScreenTest {
    /**
     * A getter, not a stored value, so every use reads the application instance that is current at
     * that moment.
     */
    private val app get() = AllaNexInApplication.instance

    @Before
    fun setUp() = startClean()

    /** idleUntil with the clock moving too (Picasso's dispatcher batches its answers by time). */
    private fun waitFor(cond: () -> Boolean) = idleUntil(Duration.ofMillis(50), cond)

    /**
     * `setup()` takes the activity through create, start, resume and visible. `intent` may be null
     * for a plain launch, or carry a notification's saved intent, as in the push test.
     */
    private fun open(intent: Intent? = null) = Robolectric.buildActivity(HeartActivity::class.java, intent).setup()

    /** Leaves the screen and comes back to it (onStart fetches again). */
    private fun comeBack(ctl: ActivityController<HeartActivity>) = ctl.pause().stop().restart().resume()

    /**
     * Loads the prefs again on every call, so assertions see whatever the activity saved most
     * recently.
     */
    private fun pref() = app.loadPairPref()

    /** [n] hearts in turn, [first] sending the first. */
    private fun exchange(first: MyAccount, second: MyAccount, n: Int) {
        // Index 0 is `first` and index 1 is `second`; `i % 2` alternates between them. With n =
        // 201, `first` sends 101 hearts and `second` sends 100, including the last one (i = 200).
        val apis = listOf(apiOf(first), apiOf(second))
        // `check` throws IllegalStateException on any non-2xx reply, so a rejected heart fails the
        // test at that point instead of producing a wrong count later.
        for (i in 0 until n) check(apis[i % 2].sendHeart(mapOf("event_name" to "default", "stage" to "1")).execute().isSuccessful)
    }

    private fun centerShown(a: HeartActivity) = a.binding.mainImageCenterheart.visibility == View.VISIBLE

    /**
     * Checks both the size the screen picked for `round` and the image it loaded.
     */
    private fun assertCenterHeart(a: HeartActivity, image: String, round: Int) {
        val v = a.binding.mainImageCenterheart
        // The expected width is `decideSize(round)` in dp, converted to pixels and truncated. At
        // density 2.0, a size of 100 would give 200.
        assertEquals((HeartSizeCalculator.decideSize(round) * a.resources.displayMetrics.density).toInt(), v.layoutParams.width)
        // Robolectric's bitmap description names the source resource. The trailing space stops a
        // shorter name from matching a longer one, such as `heart_200` inside `heart_2000`.
        assertThat(shadowOf((v.drawable as BitmapDrawable).bitmap).description, containsString("drawable/$image "))
    }

    /**
     * Looks up the view `main_comp_heart<i>` by its resource name and returns the drawable
     * resource its background was created from. The result can then be compared with `R.drawable`
     * ids.
     */
    private fun slot(a: Activity, i: Int) =
        shadowOf(a.findViewById<View>(a.resources.getIdentifier("main_comp_heart$i", "id", a.packageName)).background).createdFromResId

    /**
     * Waits until a fragment with the tag exists and its dialog is actually showing, then returns
     * that dialog. The `!!` is safe only because the wait has already seen a non-null dialog.
     */
    private fun dialog(a: FragmentActivity, tag: String): Dialog {
        waitFor { (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
        return (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!
    }

    class Seen {
        val events = ArrayList<Any>()
        @Subscribe fun on(e: ReviewButtonClickedEvent) { events += e }
        @Subscribe fun on(e: ReviewCancelButtonClickedEvent) { events += e }
    }

    @Test
    fun openShowsFirstHeartOwnHeartBannerAndPartnersHeartWithStage() {
        val partner = pairAppUser(appInvited = true)
        val me = app.loadMyAccount()
        val ctl = open()
        val a = ctl.get()
        waitFor { centerShown(a) }
        assertCenterHeart(a, "heart_100_1", 0)
        assertTrue(pref().isInvited)

        exchange(me, partner, 201)
        comeBack(ctl)
        waitFor { a.binding.mainAdBanner.visibility == View.VISIBLE }
        assertFalse(centerShown(a))

        // The partner's reply makes 202 hearts in all. After the refetch the screen shows round
        // 1's `heart_200`, hides the banner and marks the first completion slot.
        check(sendHeart(partner).isSuccessful)
        comeBack(ctl)
        waitFor { centerShown(a) }
        assertCenterHeart(a, "heart_200", 1)
        assertEquals(View.INVISIBLE, a.binding.mainAdBanner.visibility)
        assertEquals(R.drawable.icn_comp01, slot(a, 1))
        assertEquals(R.drawable.icn_comp, slot(a, 2))
    }

    @Test
    fun tapSendsHeartStoresCountsAndAsksForReviewAtEach100thRound() {
        // With the choreographer paused, frame callbacks and animations only move forward when the
        // looper clock is advanced. That lets the idle loops below step them in 50 ms increments.
        ShadowChoreographer.setPaused(true)
        val partner = pairAppUser(appInvited = true)
        val me = app.loadMyAccount()
        val ctl = open()
        val a = ctl.get()
        waitFor { centerShown(a) }
        // 30 × 50 ms = 1.5 s lets the heart's entry animation finish before the tap.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        a.binding.mainImageCenterheart.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // One second after the tap, the center heart is expected to have shrunk to scale 0.
        assertEquals(0f, a.binding.mainImageCenterheart.scaleX)
        waitFor { pref().latestHeartCount != null && pref().latestHeartCount!!.allCount == 1 }
        assertEquals(1, pref().latestHeartCount!!.roundCount)
        // The request body is read from OkHttp's logging output. The first heart is sent with
        // `stage=0`.
        assertTrue(ShadowLog.getLogsForTag("okhttp.OkHttpClient").any { it.msg == "event_name=default&stage=0" })
        assertEquals(me.id, apiOf(partner).fetch().execute().body()!!.latestHeart.sender!!.id)
        // The first heart must not ask for a review.
        assertNull(a.supportFragmentManager.findFragmentByTag("reviewdialog"))

        val seen = Seen().also { BusProvider.instance.register(it) }
        // Makes Robolectric fail a `startActivity` whose intent resolves to no activity, as a
        // device would, so the review button's launch must be resolvable.
        shadowOf(app).checkActivities(true)
        for ((hearts, button) in listOf(197 to R.id.review_dialog_do_review, 199 to R.id.review_dialog_do_not_review)) {
            exchange(partner, me, hearts)
            comeBack(ctl)
            waitFor { centerShown(a) }
            a.binding.mainImageCenterheart.performClick()
            val shown = dialog(a, "reviewdialog")
            ReviewDialog.createInstance().show(a.supportFragmentManager, "reviewdialog")
            shown.findViewById<View>(button).performClick()
            waitFor { a.supportFragmentManager.findFragmentByTag("reviewdialog") == null }
        }
        // The do-review button must post `ReviewButtonClickedEvent` and the decline button
        // `ReviewCancelButtonClickedEvent`, once each and in that order.
        assertEquals(listOf(ReviewButtonClickedEvent::class, ReviewCancelButtonClickedEvent::class), seen.events.map { it::class })
        assertEquals(399, pref().latestHeartCount!!.allCount)
        BusProvider.instance.unregister(seen)
    }

    @Test
    fun heartCompletingStage10PlaysEndingThenThanksHeartAndRestart() {
        ShadowChoreographer.setPaused(true)
        val partner = pairAppUser(appInvited = true)
        // 1998 hearts starting with me leave the partner as the last sender, so my tap below is
        // heart 1999.
        exchange(app.loadMyAccount(), partner, 1998)
        val ctl = open()
        val a = ctl.get()
        waitFor { centerShown(a) }
        a.binding.mainImageCenterheart.performClick()
        // A `translationY` below the screen height means the ending view has started sliding onto
        // the screen.
        waitFor { a.binding.ending.visibility == View.VISIBLE && a.binding.ending.translationY < app.displayMetrics.heightPixels }
        assertEquals(View.INVISIBLE, a.binding.mainButtonMenu.visibility)
        assertEquals(R.drawable.icn_comp10, slot(a, 10))
        // 19 s in, the ending is still playing and the thanks heart is still hidden. After 20 s
        // more (39 s in total), the ending is gone and the thanks heart appears.
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, a.binding.ending.visibility)
        assertEquals(View.INVISIBLE, a.binding.thanksHeart.visibility)
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        assertEquals(View.INVISIBLE, a.binding.ending.visibility)
        assertEquals(View.VISIBLE, a.binding.thanksHeart.visibility)
        // No review dialog accompanies the ending.
        assertNull(a.supportFragmentManager.findFragmentByTag("reviewdialog"))

        // Tapping the thanks heart opens the restart dialog. Confirming it shows a restart count
        // of 1 and resets the first slot to the empty `icn_comp`.
        a.binding.thanksHeart.performClick()
        dialog(a, "restartdialog").findViewById<View>(R.id.restart_dialog_do_restart).performClick()
        waitFor { a.findViewById<TextView>(R.id.main_past_hearts_restart_count) != null }
        assertEquals("1", a.findViewById<TextView>(R.id.main_past_hearts_restart_count).text.toString())
        assertEquals(R.drawable.icn_comp, slot(a, 1))
        assertEquals(View.INVISIBLE, a.binding.thanksHeart.visibility)
    }

    @Test
    fun pairDeletedByPartnerResetsPairAndOpensSignUp() {
        val partner = pairAppUser()
        val ctl = open()
        val a = ctl.get()
        waitFor { centerShown(a) }
        // The partner deletes the pair on the server. The fetch in onStart, triggered by
        // `comeBack`, must then clear the local pair and send the user to sign-up.
        check(apiOf(partner).deleteMyPair().execute().isSuccessful)
        comeBack(ctl)
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(SignUpTopActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertFalse(pref().isExists)
    }

    @Test
    fun backgroundImageIsPickedCroppedShownAndRemoved() {
        pairAppUser()
        val a = open().get()
        val bg = BackgroundImageHandler.loadFile(app)
        a.binding.mainButtonBgimg.performClick()
        shadowOf(dialog(a, "background_change_select") as AlertDialog).clickOnItem(0)
        waitFor { shadowOf(a).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an ACTION_OPEN_DOCUMENT intent.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        // A real 40×20 PNG in the cache dir, so the cropper has a decodable image.
        val png = File(app.cacheDir, "picked.png").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", it) }
        // Delivering the picked URI to the heart screen makes it start the cropper for a result,
        // with the URI string in the `imageuri` extra.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        val crop = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Uri.fromFile(png).toString(), crop.getStringExtra("imageuri"))

        val cropper = Robolectric.buildActivity(ImageCropperActivity::class.java, crop).setup().get()
        waitFor { cropper.binding.image.drawable != null }
        // The image starts unzoomed. The toggle zooms in, and a layout pass plus 100 ms of idling
        // must not reset the zoom. A second toggle returns it to 1.
        assertEquals(1f, cropper.binding.image.scale)
        cropper.binding.imagecropperButtonToggle.performClick()
        assertTrue(cropper.binding.image.scale > 1f)
        cropper.binding.image.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(cropper.binding.image.scale > 1f)
        cropper.binding.imagecropperButtonToggle.performClick()
        assertEquals(1f, cropper.binding.image.scale)
        cropper.binding.choosebutton.performClick()
        // Choosing finishes the cropper with RESULT_OK only after it has written the background
        // file.
        waitFor { cropper.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
        assertTrue(bg.exists())
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null)
        waitFor { a.binding.mainBackground.drawable != null }

        // The bytes and the drawable instance are captured so the cancel path can be checked to
        // change neither.
        val saved = bg.readBytes()
        val cancelled = Robolectric.buildActivity(ImageCropperActivity::class.java, crop).setup().get()
        cancelled.binding.cancelbutton.performClick()
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
        val shown = a.binding.mainBackground.drawable
        shadowOf(a).receiveResult(crop, Activity.RESULT_CANCELED, null)
        assertTrue(saved.contentEquals(bg.readBytes()))
        assertSame(shown, a.binding.mainBackground.drawable)

        a.binding.mainButtonBgimg.performClick()
        shadowOf(dialog(a, "background_change_select") as AlertDialog).clickOnItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(bg.exists())
        assertNull(a.binding.mainBackground.drawable)
    }

    @Test
    fun pushMessagesPostNotificationsAndAnnouncementsOpenTheirDialogs() {
        val partner = pairAppUser(appInvited = false)
        check(sendHeart(partner).isSuccessful)
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Builds a data-only RemoteMessage from key/value pairs; `code` selects the kind of push.
        fun push(vararg data: kotlin.Pair<String, String>) = service.onMessageReceived(RemoteMessage("sender", mapOf(*data)))
        fun text(id: Int) = nm.getNotification(id)!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

        // While the ending has played but the end roll hasn't been seen, a heart push (code 1)
        // must post no notification. With `EndingStatusNotEnded` it posts the `alert` text.
        app.savePairPref(pref().apply { endingStatus = EndingStatus.EndingStatusEndedAndNotSeeEndRoll })
        push("code" to "1", "alert" to "A heart came")
        assertNull(nm.getNotification(MyFirebaseMessagingService.NOTIFICATION_ID_HEART_RECEIVE))
        app.savePairPref(pref().apply { endingStatus = EndingStatus.EndingStatusNotEnded })
        push("code" to "1", "alert" to "A heart came")
        assertEquals("A heart came", text(MyFirebaseMessagingService.NOTIFICATION_ID_HEART_RECEIVE))
        // A heart push also leads to a fetch, whose sticky success event is what this waits for.
        waitFor { BusProvider.instance.getStickyEvent(HeartFetchDidSuccessEvent::class.java) != null }

        // Codes 3 and 4 use fixed texts from resources rather than `alert`.
        push("code" to "3")
        assertEquals(app.getString(R.string.notification_message_remind), text(MyFirebaseMessagingService.NOTIFICATION_ID_HEART_REMIND))
        push("code" to "4")
        assertEquals(app.getString(R.string.notification_message_newbie_remind), text(MyFirebaseMessagingService.NOTIFICATION_ID_NEWBIE_HEART_REMIND))

        // The intent the announcement notification's PendingIntent would start. It is fed straight
        // to a new HeartActivity.
        fun announcement() = shadowOf(nm.getNotification(MyFirebaseMessagingService.NOTIFICATION_ID_ANNOUNCE)!!.contentIntent).savedIntent
        push("code" to "2", "alert" to "News", "params" to """{"url":"http://news.example/1"}""")
        val withUrl = open(announcement()).get()
        val detail = dialog(withUrl, "dialog_fragment") as AlertDialog
        assertEquals("News", shadowOf(detail).message)
        detail.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Uri.parse("http://news.example/1"), shadowOf(withUrl).nextStartedActivity.data)

        push("code" to "2", "alert" to "Plain news")
        val plain = open(announcement()).get()
        assertEquals("Plain news", shadowOf(dialog(plain, "announce alert") as AlertDialog).message)
        // The heart-receive notification's intent carries no extras.
        assertNull(shadowOf(nm.getNotification(MyFirebaseMessagingService.NOTIFICATION_ID_HEART_RECEIVE)!!.contentIntent).savedIntent.extras)
    }

    @Test
    fun newTokenRegistrationFailureOffersRetryThatRegisters() {
        pairAppUser()
        val me = app.loadMyAccount()
        val a = open().get()
        waitFor { centerShown(a) }
        withApiDown {
            // A new token while the API can't be reached must make the open heart screen show the
            // `fcmRegisterFail` retry dialog.
            Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("new")
            val retry = dialog(a, "fcmRegisterFail") as AlertDialog
            // Points the API URL back at the test server while still inside the block, so the
            // retry below can succeed.
            System.setProperty("allanex.api_url", TestBackend.server.url)
            assertNull(fcmAtServer(me))
            retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { fcmAtServer(me) != null }
            // The server ends up with the token FirebaseMessaging currently reports, not the "new"
            // string passed to `onNewToken`.
            assertEquals(com.google.firebase.messaging.FirebaseMessaging.getInstance().token.result, fcmAtServer(me))
        }
    }

    /**
     * Reads, by reflection, the private `byToken` map of `BackendStub` and then the user's private
     * `fcm` field. The `!!` throws if the account's token isn't on the server.
     */
    private fun fcmAtServer(account: MyAccount): Any? {
        val users = BackendStub::class.java.getDeclaredField("byToken").apply { isAccessible = true }.get(TestBackend.server) as Map<*, *>
        val user = users[account.token]!!
        return user.javaClass.getDeclaredField("fcm").apply { isAccessible = true }.get(user)
    }

    @Test
    fun menuButtonOpensMenuAndLostNetworkShowsDialog() {
        pairAppUser()
        withApiDown {
            val a = open().get()
            // Only waits for the network-unreachable dialog. The menu button must still work while
            // that dialog is up.
            dialog(a, "networkunreachable")
            a.binding.mainButtonMenu.performClick()
            assertEquals(MenuActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
    }
}
