package `in`.allanex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backendstub.BackendStub
import `in`.allanex.api.AllaNexInApi
import `in`.allanex.prefs.MyAccount
import `in`.allanex.prefs.PairPref
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration
import java.util.UUID

/** The backend stub on this machine; the allanex.api_url setting points the app at it. */
object TestBackend {
    val server: BackendStub by lazy {
        BackendStub.start(0).also { System.setProperty("allanex.api_url", it.url) }
    }
}

/**
 * Starts the backend stub and clears what earlier tests left: screens stay registered on the
 * process-wide bus, and their answers may still be on the way.
 */
fun startClean() {
    TestBackend.server
    val bus = BusProvider.instance
    (EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>)
        .keys.toList().forEach { bus.unregister(it) }
    idleUntil { Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") } }
    bus.removeAllStickyEvents()
}

/** Runs block with the app's API on a closed port, so that every call fails. */
fun withApiDown(block: () -> Unit) {
    System.setProperty("allanex.api_url", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
    try {
        block()
    } finally {
        System.setProperty("allanex.api_url", TestBackend.server.url)
    }
}

/**
 * Runs the main looper, where Retrofit answers, until cond holds (ten seconds at most). A [step]
 * also moves the clock by that much each round.
 */
fun idleUntil(step: Duration = Duration.ZERO, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(5)
    }
}

/** The activity that [from] starts once the API has answered. */
fun startedBy(from: Activity): Intent {
    idleUntil { shadowOf(from).peekNextStartedActivity() != null }
    return shadowOf(from).nextStartedActivity
}

/** The app's own client with another account, to drive the partner. */
fun apiOf(account: MyAccount?) = AllaNexInApi(TestBackend.server.url, account, "test", "test")

fun createUser(name: String, uuid: String = UUID.randomUUID().toString()): MyAccount =
    apiOf(null).createUser(mapOf("name" to name, "uuid" to uuid)).execute().body()!!

/**
 * Signs this device's user up and pairs it with a partner, storing account and pair as the app
 * does. Returns the partner's account.
 */
fun pairAppUser(appInvited: Boolean = true): MyAccount {
    val app = AllaNexInApplication.instance
    val me = createUser("me", app.uniqueId)
    val partner = createUser("partner")
    val (inviter, invitee) = if (appInvited) partner to me else me to partner
    val code = apiOf(inviter).createInvitation().execute().body()!!.code!!
    apiOf(invitee).createPair(mapOf("code" to code)).execute()
    val auth = apiOf(null).auth(mapOf("uuid" to app.uniqueId)).execute().body()!!
    app.saveMyAccount(me)
    app.savePairPref(PairPref(true, auth.isInvited, auth.pair!!.user))
    return partner
}

fun sendHeart(account: MyAccount) =
    apiOf(account).sendHeart(mapOf("event_name" to "default", "stage" to "1")).execute()
