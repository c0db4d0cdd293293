/*
 * Robolectric tests walk the sign-up flows: inviting, accepting or declining an invitation, moving
 * an account by transfer code, and validation and network failures. Each step's activity is built
 * from the intent the previous step started. `start` checks that intent targets the expected
 * class, and `next` runs an action and returns whatever was started. `dialog` waits for a tagged
 * dialog, dismisses it and returns its `message` argument, so one tag can be checked several times
 * in a row. Server state is read back through `apiOf` and the stored prefs are checked with
 * `loadMyAccount` and `loadPairPref`.
 */
package `in`.allanex

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.google.firebase.messaging.FirebaseMessaging
import `in`.allanex.activity.HeartActivity
import `in`.allanex.activity.SignUpConfirmTransferActivity
import `in`.allanex.activity.SignUpCreateUserActivity
import `in`.allanex.activity.SignUpFindInvitationActivity
import `in`.allanex.activity.SignUpFindTransferActivity
import `in`.allanex.activity.SignUpInvitationActivity
import `in`.allanex.activity.SignUpReceiveInvitationActivity
import `in`.allanex.activity.SignUpTopActivity
import `in`.allanex.activity.WebViewActivity
import `in`.allanex.event.FcmRegisterApiFailEvent
import `in`.allanex.event.FinishedCreateInvitationEvent
import `in`.allanex.event.FoundInvitationEvent
import `in`.allanex.util.FirebaseUtil
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    /**
     * Set in `setUp` only after `startClean` has run.
     */
    private lateinit var app: AllaNexInApplication

    @Before
    fun setUp() {
        startClean()
        app = AllaNexInApplication.instance
    }

    /**
     * When an intent is given, its component must name `cls`. The activity is then built with that
     * intent so any extras reach it.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        intent?.let { assertEquals(cls.name, it.component!!.className) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The activity that [from] starts once [act] has run and the API has answered. */
    private fun next(from: Activity, act: () -> Unit): Intent {
        act()
        return startedBy(from)
    }

    /** The dialog shown under [tag] once the API has answered, closed after reading its message id. */
    private fun dialog(from: androidx.fragment.app.FragmentActivity, tag: String): Int {
        idleUntil { from.supportFragmentManager.findFragmentByTag(tag) != null }
        val f = from.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        f.dismiss()
        idleUntil { from.supportFragmentManager.findFragmentByTag(tag) == null }
        // The arguments bundle stays on the fragment object, so it can still be read after
        // dismissal.
        return f.requireArguments().getInt("message")
    }

    /**
     * `button` decides the path: the invite button leads to the invitation screen after the user
     * is created, and the invited button leads to the find-invitation screen.
     */
    private fun createUser(top: SignUpTopActivity, button: android.view.View, name: String): Intent {
        val create = start(SignUpCreateUserActivity::class.java, next(top) { button.performClick() })
        create.binding.inputName.setText(name)
        return next(create) { create.binding.buttonCreateUser.performClick() }
    }

    @Test
    fun inviterSignsUpSharesCodeAndIsPairedOnReopen() {
        val top = start(SignUpTopActivity::class.java)
        val inv = start(SignUpInvitationActivity::class.java, createUser(top, top.binding.signupTopButtonInvite, "Ann"))
        val me = app.loadMyAccount()
        assertEquals("Ann", me.name)
        assertEquals(me.id, apiOf(null).auth(mapOf("uuid" to app.uniqueId)).execute().body()!!.id)
        val code = apiOf(me).createInvitation().execute().body()!!.code!!
        // Asking the server again returns the code already shown on screen.
        assertEquals(code, inv.binding.inviationCode.text.toString())
        // The FCM token is saved under `fcmToken` in the application's private prefs.
        assertEquals(FirebaseMessaging.getInstance().token.result,
            app.getSharedPreferences("AllaNexInApplication", Context.MODE_PRIVATE).getString("fcmToken", null))

        val text = app.getString(R.string.invite_template, code)
        assertNull(inv.binding.signupInvitationSendLine.parent)
        val sms = next(inv) { inv.binding.signupInvitationSendSms.performClick() }
        // SMS goes to `smsto:` with no number, with the text in `sms_body`.
        assertEquals("smsto:", sms.dataString)
        assertEquals(text, sms.getStringExtra("sms_body"))
        val mail = next(inv) { inv.binding.signupInvitationSendMail.performClick() }
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT))

        val partner = createUser("Ben")
        apiOf(partner).createPair(mapOf("code" to code)).execute()
        start(HeartActivity::class.java)
        idleUntil { app.loadPairPref().latestEvent != null }
        val pair = app.loadPairPref()
        assertTrue(pair.isExists && !pair.isInvited)
        assertEquals(partner.id, pair.partner!!.id)
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    fun japaneseLocaleSharesCodeThroughLine() {
        val invitation = apiOf(createUser("Ann")).createInvitation().execute().body()!!
        // Posted as sticky before the activity starts, so the screen can read the invitation
        // without an API call.
        BusProvider.instance.postSticky(FinishedCreateInvitationEvent(invitation))
        val inv = start(SignUpInvitationActivity::class.java)
        assertNull(inv.binding.signupInvitationSendMail.parent)
        val line = next(inv) { inv.binding.signupInvitationSendLine.performClick() }
        assertEquals(Intent.ACTION_VIEW, line.action)
        assertEquals("line://msg/text/" + java.net.URLEncoder.encode(app.getString(R.string.invite_template, invitation.code), "UTF-8"),
            line.dataString)
    }

    @Test
    fun invalidNamesShowDialogAndCallNoApi() {
        val create = start(SignUpCreateUserActivity::class.java)
        // Both the empty name and one containing a space are rejected with the invalid-name dialog
        // while the API is unreachable, and no activity is started.
        withApiDown {
            for (name in listOf("", "A nn")) {
                create.binding.inputName.setText(name)
                create.binding.buttonCreateUser.performClick()
                assertEquals(R.string.alert_dialog_message_invalid_username, dialog(create, "username_invalid"))
            }
        }
        assertNull(shadowOf(create).nextStartedActivity)
    }

    @Test
    fun inviteeFindsInvitationAndAcceptsOrDeclines() {
        val inviter = createUser("Ann")
        val code = apiOf(inviter).createInvitation().execute().body()!!.code!!
        val top = start(SignUpTopActivity::class.java)
        val find = start(SignUpFindInvitationActivity::class.java, createUser(top, top.binding.signupTopButtonInvited, "Ben"))
        val own = apiOf(app.loadMyAccount()).createInvitation().execute().body()!!.code!!

        // Unknown codes and the user's own code both come back under the `invitationnotfound` tag,
        // each with its own message.
        find.binding.inputInvitationCode.setText("unknown")
        find.binding.buttonFindInvitation.performClick()
        assertEquals(R.string.alert_dialog_message_invitation_not_found, dialog(find, "invitationnotfound"))
        find.binding.inputInvitationCode.setText(own)
        find.binding.buttonFindInvitation.performClick()
        assertEquals(R.string.alert_dialog_message_can_not_invite_myself, dialog(find, "invitationnotfound"))

        find.binding.inputInvitationCode.setText(code)
        val rc = Robolectric.buildActivity(SignUpReceiveInvitationActivity::class.java,
            next(find) { find.binding.buttonFindInvitation.performClick() }).setup()
        assertEquals(app.getString(R.string.signup_receiveinvitation_start_catchball, "Ann"),
            rc.get().binding.signupReceiveinvitationStartCatchball.text.toString())
        // Recreating the receive screen before the buttons are used makes sure it still works
        // after a configuration change. Declining leads back to the top screen; accepting leads to
        // the heart screen and stores the inviter as partner.
        val receive = rc.recreate().get()
        val decline = next(receive) { receive.binding.signupReceiveinvitationButtonDeclineInvitation.performClick() }
        assertEquals(SignUpTopActivity::class.java.name, decline.component!!.className)
        assertEquals(HeartActivity::class.java.name,
            next(receive) { receive.binding.signupReceiveinvitationButtonReceiveInvitation.performClick() }.component!!.className)
        val pair = app.loadPairPref()
        assertTrue(pair.isExists && pair.isInvited)
        assertEquals(inviter.id, pair.partner!!.id)
    }

    @Test
    fun takenInvitationFailsAndLetsTheUserTryAgain() {
        val invitation = apiOf(createUser("Ann")).createInvitation().execute().body()!!
        // Cat takes Ann's invitation first, so Ben's accept below is refused.
        apiOf(createUser("Cat")).createPair(mapOf("code" to invitation.code!!)).execute()
        // Ben is created with this device's uuid and saved as the local account.
        app.saveMyAccount(createUser("Ben", app.uniqueId))
        BusProvider.instance.postSticky(FoundInvitationEvent(invitation))
        val receive = start(SignUpReceiveInvitationActivity::class.java)
        receive.binding.signupReceiveinvitationButtonReceiveInvitation.performClick()
        // Once the button is enabled again the failed request has finished. No activity must have
        // been started.
        idleUntil { receive.binding.signupReceiveinvitationButtonReceiveInvitation.isEnabled }
        assertNull(shadowOf(receive).nextStartedActivity)
    }

    @Test
    fun networkFailuresLeaveCreateAndFindButtonsOnForRetry() {
        val create = start(SignUpCreateUserActivity::class.java)
        create.binding.inputName.setText("Ann")
        val invitation = start(SignUpFindInvitationActivity::class.java)
        val transfer = start(SignUpFindTransferActivity::class.java)
        withApiDown {
            // Each screen's button must stay enabled after the network dialog, so the user can try
            // again.
            for ((a, button) in listOf(create to create.binding.buttonCreateUser,
                    invitation to invitation.binding.buttonFindInvitation, transfer to transfer.binding.buttonFindTransfer)) {
                button.performClick()
                idleUntil { a.supportFragmentManager.findFragmentByTag("networkunreachable") != null }
                assertTrue(button.isEnabled)
            }
        }
    }

    @Test
    fun transferMovesPairedAccountToThisDevice() {
        val old = createUser("Old")
        val partner = createUser("Pat")
        apiOf(old).createPair(mapOf("code" to apiOf(partner).createInvitation().execute().body()!!.code!!)).execute()
        // The transfer code moves Old's already-paired account.
        val code = apiOf(old).createTransfer().execute().body()!!.code!!

        val top = start(SignUpTopActivity::class.java)
        val find = start(SignUpFindTransferActivity::class.java, next(top) { top.binding.signupTopButtonTransfer.performClick() })
        find.binding.inputTransferCode.setText("unknown")
        find.binding.buttonFindTransfer.performClick()
        assertEquals(R.string.alert_dialog_message_transfer_not_found, dialog(find, "transfernotfound"))
        find.binding.inputTransferCode.setText(code)
        val confirm = start(SignUpConfirmTransferActivity::class.java,
            next(find) { find.binding.buttonFindTransfer.performClick() })
        assertEquals(app.getString(R.string.signup_confirmtransfer_message, "Old", "Pat"),
            confirm.binding.signupConfirmtransferText.text.toString())
        assertEquals(SignUpTopActivity::class.java.name,
            next(confirm) { confirm.binding.signupConfirmtransferButtonDecline.performClick() }.component!!.className)

        assertEquals(HeartActivity::class.java.name,
            next(confirm) { confirm.binding.signupConfirmtransferButtonConfirm.performClick() }.component!!.className)
        // Confirming puts Old's token on this device and copies Old's pair with Pat.
        assertEquals(old.token, app.loadMyAccount().token)
        assertEquals(partner.id, app.loadPairPref().partner!!.id)
        assertTrue(app.loadPairPref().isExists)

        // The same code, still in the input, is expired once it has been used.
        find.binding.buttonFindTransfer.performClick()
        assertEquals(R.string.alert_dialog_message_transfer_expired, dialog(find, "transferexpired"))
    }

    @Test
    fun termsOfUseOpensWebViewOnServerHost() {
        val top = start(SignUpTopActivity::class.java)
        val web = start(WebViewActivity::class.java, next(top) { top.binding.termofuse.performClick() })
        // The terms page loads from the `server_host` string followed by the path.
        assertEquals(app.getString(R.string.server_host) + "/support/terms_of_use",
            shadowOf(web.binding.webView).lastLoadedUrl)
    }

    /**
     * Sets `failed` when `FcmRegisterApiFailEvent` arrives on the bus.
     */
    class FailSpy {
        var failed = false

        @Subscribe
        fun onEvent(event: FcmRegisterApiFailEvent) {
            failed = true
        }
    }

    @Test
    fun failedFcmRegistrationPostsFailEvent() {
        val spy = FailSpy()
        BusProvider.instance.register(spy)
        // Unregistering in `finally` keeps the spy off the shared bus even if the wait fails.
        try {
            withApiDown {
                FirebaseUtil.sendRegistrationToServer()
                idleUntil { spy.failed }
            }
        } finally {
            BusProvider.instance.unregister(spy)
        }
    }
}
