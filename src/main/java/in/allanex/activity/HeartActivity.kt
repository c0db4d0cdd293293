/*
 * Runs the main heart screen. Tapping the centre heart sends a heart through the app API, and the
 * reply is written into the PairPref that AllaNexInApplication loads and saves. onStart asks
 * HeartFetcher for the latest state when sending is allowed, and the result comes back as sticky
 * EventBus events. The onEvent overloads handle those events and update PairPref, mHeartImageView,
 * the ad banner, the thanks heart and the past list. When a sent or fetched event marks the
 * ending, animateEndingHearts scrolls the tall ending view up the screen and posts
 * EndrollDidStartEvent and EndrollDidEndEvent, which this same activity consumes. Background
 * images are picked from the gallery, passed through ImageCropperActivity and reloaded from
 * BackgroundImageHandler's file.
 */
package `in`.allanex.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.app.NotificationManager

import androidx.fragment.app.DialogFragment

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.squareup.picasso.Picasso

import `in`.allanex.BackgroundImageHandler
import `in`.allanex.BusProvider
import `in`.allanex.HeartFetcher
import `in`.allanex.HeartImageView
import `in`.allanex.AllaNexInApplication
import `in`.allanex.MyFirebaseMessagingService
import `in`.allanex.R
import `in`.allanex.databinding.ActivityHeartBinding
import `in`.allanex.event.BackgroundImageDeleteEvent
import `in`.allanex.event.BackgroundImageFromGalleryEvent
import `in`.allanex.event.EndrollDidEndEvent
import `in`.allanex.event.EndrollDidStartEvent
import `in`.allanex.event.FcmRegisterApiFailEvent
import `in`.allanex.event.HeartBecomeInvisibleEvent
import `in`.allanex.event.HeartBecomeVisibleEvent
import `in`.allanex.event.HeartFetchDidFailureEvent
import `in`.allanex.event.HeartFetchDidSuccessEvent
import `in`.allanex.event.NetworkUnreachableEvent
import `in`.allanex.event.RestartedEvent
import `in`.allanex.event.ReviewButtonClickedEvent
import `in`.allanex.event.ReviewCancelButtonClickedEvent
import `in`.allanex.event.SweetHeartButtonClickedEvent
import `in`.allanex.fragment.AnnounceWithUrlDialog
import `in`.allanex.fragment.BackgroundImageChangeDialog
import `in`.allanex.fragment.OkDialogWithString
import `in`.allanex.fragment.RestartDialog
import `in`.allanex.fragment.ReviewDialog
import `in`.allanex.model.Event
import `in`.allanex.model.HeartCount
import `in`.allanex.model.HeartSendResponse
import `in`.allanex.prefs.PairPref
import `in`.allanex.util.CrashLogger
import `in`.allanex.util.CustomTag
import `in`.allanex.util.EndingStatus
import `in`.allanex.util.ViewHelper

import io.branch.referral.Branch

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HeartActivity : AuthActivity() {
    /**
     * Set to true by either review button event and back to false when a partner's heart is
     * received, so the review dialog is offered at most once per received heart.
     */
    private var mIsReviewed = false
    /**
     * Holds the current ending-roll animator. It is replaced by each animateEndingHearts call and
     * stopped through initEndingAnimation on pause and on stop.
     */
    private var mAnim: ObjectAnimator? = null
    lateinit var binding: ActivityHeartBinding
    lateinit var mHeartImageView: HeartImageView
    private var mPictureUri: Uri? = null
    lateinit var mBus: EventBus
    /**
     * Kept so isReviewDialogDisplaying can inspect it and the fetch handlers can dismiss it when a
     * new state arrives.
     */
    private var mReviewDialog: DialogFragment? = null

    private var mBackgroundImageChangeDialog: BackgroundImageChangeDialog? = null

    private var mIsNeededToShowChangeListDialog: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHeartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Loads whatever file BackgroundImageHandler points to; the same call runs again after
        // cropping finishes with RESULT_OK.
        Picasso.with(this).load(BackgroundImageHandler.loadFile(this)).into(binding.mainBackground)

        val size = resources.displayMetrics.widthPixels

        // The ending view is made ten times two thirds of the screen width tall. The toInt runs
        // before the multiply, so a 1080 px wide screen gives 720 × 10 = 7200 px and a 1000 px
        // screen gives 666 × 10 = 6660 px; animateEndingHearts uses this height as its end offset.
        val height = (2.0 * size.toDouble() / 3.0).toInt() * 10

        val layoutParams = binding.ending.layoutParams
        layoutParams.height = height

        binding.ending.layoutParams = layoutParams
        // The params object is assigned back and a layout requested so the new height takes
        // effect.
        binding.ending.requestLayout()

        Log.d(TAG, getString(R.string.server_host))

        mBus = BusProvider.instance

        // The centre heart starts hidden, and onStop hides it again each time the screen leaves
        // view.
        binding.mainImageCenterheart.visibility = View.INVISIBLE

        mHeartImageView = HeartImageView(this)

        mHeartImageView.setImageView(binding.mainImageCenterheart)

        checkPlayServices()

        binding.mainButtonMenu.setOnClickListener {
            startActivity(Intent(this@HeartActivity, MenuActivity::class.java))
        }

        binding.mainButtonBgimg.setOnClickListener {
            launchGallery()
        }

        binding.mainImageCenterheart.setOnClickListener {
            // The name and stage sent come from mHeartImageView's event, which the fetch success
            // and failure handlers set, so a send reflects the last state reported.
            mHeartImageView.animateSend()

            if (mHeartImageView.event != null) {
                if (mHeartImageView.event!!.name != null) {
                    Log.d(TAG, mHeartImageView.event!!.name!!)
                }
            }

            Log.d(TAG, mHeartImageView.event?.stage.toString())

            // The stage goes out as text through toString; a null stage becomes the text "null"
            // rather than failing.
            requestSendHeart(
                mHeartImageView.event?.name!!,
                mHeartImageView.event?.stage.toString())

            val props = Bundle()
            // The tracked event carries the signed-in account id under the key "User Id".
            props.putString("User Id", AllaNexInApplication.instance.loadMyAccount().id.toString())
            AllaNexInApplication.instance.track("Heart Send", props)
        }
    }

    /**
     * Shows Google's resolution dialog when the error is user-resolvable and otherwise closes the
     * activity; it returns true only when Play services report SUCCESS.
     */
    private fun checkPlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                val dialog = googleAPI.getErrorDialog(this, result, PLAY_SERVICE_REQUESTCODE)
                dialog?.show()
            } else {
                finish()
            }
            return false
        }
        return true
    }

    public override fun onStart() {
        super.onStart()
        // Fetches and refreshes the past list only when the app reports it is ready to send. The
        // outcome arrives later as a HeartFetchDidSuccessEvent or a HeartFetchDidFailureEvent.
        if (AllaNexInApplication.instance.izReadyToSendHeart()) {

            HeartFetcher.instance.fetch()

            binding.mainPast.refresh()
        }

        if (intent.getBooleanExtra("isAnnounceNotification", false)) {
            // The flag is removed before the dialog is shown, so a later onStart with the same
            // intent does not show the announcement again.
            intent.removeExtra("isAnnounceNotification")

            val message = intent.getStringExtra("message")
            val dialog = OkDialogWithString.createInstance("", message)
            dialog.show(supportFragmentManager, "announce alert")
        }

        if (intent.getBooleanExtra("isAnnounceWithUrlNotification", false)) {
            // Follows the same remove-then-show pattern; the URL is opened with ACTION_VIEW only
            // when the dialog's detail button is clicked, and cancel does nothing.
            intent.removeExtra("isAnnounceWithUrlNotification")

            val message = intent.getStringExtra("message")
            val url = intent.getStringExtra("url")
            if (message != null) {
                Log.d(TAG, message)
            }
            if (url != null) {
                Log.d(TAG, url)
            }
            val dialog = AnnounceWithUrlDialog.newInstance("", message)
            dialog.setOnDetailClickListener { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
            dialog.setOnCancelClickListener { _, _ -> }
            dialog.show(supportFragmentManager, "dialog_fragment")
        }
        // A Branch session starts on every onStart with the current intent's data; errors are only
        // logged.
        Branch.getInstance().initSession({ referringParams, error ->
            if (error != null) {
                Log.i("MyApp", error.message)
            }
        }, this.intent.data, this)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets the next onStart read the announcement extras of a
        // notification that reopened this existing activity.
        this.intent = intent
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The settings item is consumed without any action.
        if (item.itemId == R.id.action_settings) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /*************************
     * *******************************
     * *******************************
     * Background Image Change
     * *******************************
     * ****************************
     */
    fun launchGallery() {
        // Prevents a second picker dialog from opening while one is already up.
        if (!isBackgroundChangeDialogDisplaying) {
            showBackgroundChangeListDialog()
        }
    }

    private val isReviewDialogDisplaying: Boolean
        get() {
            // A review dialog counts as displayed while its DialogFragment holds a non-null
            // Dialog.
            if (mReviewDialog != null) {
                if (mReviewDialog!!.dialog != null) {
                    return true
                }
            }
            return false
        }

    private val isBackgroundChangeDialogDisplaying: Boolean
        get() {
            return mBackgroundImageChangeDialog != null && mBackgroundImageChangeDialog!!.dialog != null
        }

    private fun shouldDisplayReviewDialog(pairPref: PairPref): Boolean {
        // Offered only when PairPref allows it, none is already up, and neither review button has
        // been pressed since the last received heart.
        return pairPref.izReadyToDisplayReviewDialog()
                && !isReviewDialogDisplaying
                && !mIsReviewed
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request codes chain together: a gallery pick starts the cropper under
        // BACKGROUND_WAS_SET, and a successful crop reloads the background.
        when (requestCode) {
            BACKGROUND_SELECT_VIA_GALLERY -> {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        val imageuri = data.data
                        val intent = Intent(this, ImageCropperActivity::class.java)
                        // The uri extra is added only when the pick returned one.
                        if (imageuri != null) {
                            intent.putExtra("imageuri", imageuri.toString())
                        }
                        startActivityForResult(intent, BACKGROUND_WAS_SET)
                    }
                }
            }
            BACKGROUND_WAS_SET -> {
                if (resultCode == RESULT_OK) {
                    Picasso.with(this).load(BackgroundImageHandler.loadFile(this)).into(binding.mainBackground)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Cancels the heart notifications: received, remind and newbie remind.
     */
    private fun removeNotifications() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(MyFirebaseMessagingService.NOTIFICATION_ID_HEART_RECEIVE)
        notificationManager.cancel(MyFirebaseMessagingService.NOTIFICATION_ID_HEART_REMIND)
        notificationManager.cancel(MyFirebaseMessagingService.NOTIFICATION_ID_NEWBIE_HEART_REMIND)
    }

    /*******************************
     * ******************************
     * Heart
     * ******************************
     * *****************************
     */

    private fun requestSendHeart(eventName: String, stage: String) {
        // The request body has two string fields, event_name and stage.
        val body = HashMap<String, String>()
        body.put("event_name", eventName)
        body.put("stage", stage)
        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, which lets them update views directly.
        AllaNexInApplication.instance.api.sendHeart(body).enqueue(object : Callback<HeartSendResponse?> {
            override fun onResponse(call: Call<HeartSendResponse?>, response: Response<HeartSendResponse?>) {
                if (response.isSuccessful) {
                    var heartResponse: HeartSendResponse? = null
                    try {
                        heartResponse = response.body()
                        if (heartResponse != null) {
                            val pairPref = AllaNexInApplication.instance.loadPairPref()
                            pairPref.latestEvent = heartResponse.event
                            if (pairPref.latestHeartCount != null && pairPref.latestHeartCount!!.roundCount == 1) {
                                pairPref.isRestarted = false
                            }
                            pairPref.latestHeartCount = HeartCount(heartResponse.roundCount, heartResponse.allCount)
                            AllaNexInApplication.instance.savePairPref(pairPref)
                            // Uses the pref just saved, so its readiness check sees the new
                            // counts.
                            if (shouldDisplayReviewDialog(pairPref)) {
                                mReviewDialog = ReviewDialog.createInstance()
                                if (mReviewDialog != null) {
                                    mReviewDialog!!.show(supportFragmentManager, "reviewdialog")
                                }
                            }
                        }
                    } catch (e: JsonProcessingException) {
                        CrashLogger.send(Log.getStackTraceString(e))
                    }

                    // The ending is decided by the response event's izEnding; a null body or a
                    // null event leaves isEnding false.
                    var isEnding = false
                    val sentEvent = heartResponse?.event

                    if (heartResponse != null) {
                        if (sentEvent != null) {
                            if (sentEvent.izEnding()) {
                                isEnding = true
                            }
                        }
                    }
                    if (isEnding) {
                        try {
                            val pairPref = AllaNexInApplication.instance.loadPairPref()
                            // The status EndedAndNotSeeEndRoll is saved before the roll starts. If
                            // the roll is interrupted, the next HeartFetchDidSuccessEvent finds
                            // this status and replays the roll; onAnimationEnd replaces it only
                            // after a full run.
                            pairPref.endingStatus = EndingStatus.EndingStatusEndedAndNotSeeEndRoll
                            AllaNexInApplication.instance.savePairPref(pairPref)
                        } catch (e: JsonProcessingException) {
                            CrashLogger.send(Log.getStackTraceString(e))
                        }
                        binding.mainPast.refresh()
                        animateEndingHearts()
                    }
                    // Heart notifications are cleared after every successful response, whether or
                    // not it ends the pair.
                    removeNotifications()
                } else {
                    // Non-2xx responses go to CrashLogger, while transport failures below are only
                    // logged.
                    CrashLogger.send(response)
                }
            }

            override fun onFailure(call: Call<HeartSendResponse?>, t: Throwable) {
                Log.e(TAG, "send heart api failed:" + Log.getStackTraceString(t))
            }
        })
    }

    /******************************* */

    public override fun onResume() {
        super.onResume()
        if (mIsNeededToShowChangeListDialog) {
            showBackgroundChangeListDialog()
            // The flag is reset after showing, so the deferred dialog appears once.
            mIsNeededToShowChangeListDialog = false
        }
    }

    override fun onPause() {
        // Handlers stop running while the activity is paused. Sticky events posted in the meantime
        // stay in the bus and are delivered once the activity is registered again.
        mBus.unregister(this)
        // Stopping the roll here leaves endingStatus unchanged because the listeners are removed
        // first, so the roll plays again after the next successful fetch.
        initEndingAnimation()
        super.onPause()
    }

    override fun onStop() {
        binding.mainImageCenterheart.visibility = View.INVISIBLE
        initEndingAnimation()
        super.onStop()
    }

    /******************************* */
    // * Event ファイアリング系
    /****************************** */

    @Subscribe(sticky = true)
    fun onEvent(event: HeartFetchDidSuccessEvent) {
        // The checks below run in priority order, and each early return skips the rest: unseen
        // ending roll, then unclicked sweet heart, then a heart from this user, then a heart from
        // the partner.
        Log.d(TAG, "did success")
        val heartList = event.heartList

        val heart = heartList.latestHeart
        Log.d(TAG, heart.toString())

        // The fetched event and counts are saved before any branch, so every later check reads the
        // new values.
        val pairPref = AllaNexInApplication.instance.loadPairPref()
        pairPref.latestEvent = heartList.event
        pairPref.latestHeartCount = HeartCount(heartList.roundCount, heartList.allCount)
        try {
            AllaNexInApplication.instance.savePairPref(pairPref)
        } catch (e: JsonProcessingException) {
            Log.e(TAG, Log.getStackTraceString(e))
        }

        binding.mainPast.refresh()

        // The ending is recorded but its roll was never completed, so the roll replays instead of
        // showing a heart.
        if (pairPref.endingStatus == EndingStatus.EndingStatusEndedAndNotSeeEndRoll) {
            animateEndingHearts()
            return
        }

        if (pairPref.izEndingAnimationEndedAndSweetHeartIsNotClicked()) {
            binding.thanksHeart.visibility = View.VISIBLE
            binding.thanksHeart.animateDokiDoki()
            return
        }

        // The latest heart was sent by this account: the ad banner is shown and notifications are
        // cleared instead of playing the receive animation.
        if (heart.sender!!.id == AllaNexInApplication.instance.loadMyAccount().id) {
            binding.mainAdBanner.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            binding.mainAdBanner.loadAd(adRequest)
            removeNotifications()
            return
        }

        binding.mainPast.refresh()

        // Event, heart and counts are handed to mHeartImageView before animateReceive, so the
        // animation and a later send both use this fetch's state.
        mHeartImageView.event = heartList.event
        mHeartImageView.heart = heart
        mHeartImageView.heartCount = HeartCount(heartList.roundCount, heartList.allCount)
        if (isReviewDialogDisplaying) {
            mReviewDialog!!.dismiss()
        }
        mHeartImageView.animateReceive()
        // Resetting this lets the review dialog be offered again after the next send.
        mIsReviewed = false

        binding.mainButtonMenu.setVisibility(View.VISIBLE)
        binding.mainButtonBgimg.setVisibility(View.VISIBLE)
        mBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: HeartFetchDidFailureEvent) {
        var isFirstSend = false

        try {
            // The failure body is parsed as JSON and its "status" selects the case. A non-JSON
            // body or a missing key is caught at the end and logged, and the shared tail below
            // still runs.
            val json = JSONObject(event.mResponseBody)
            val status = json.getInt("status")
            Log.d(TAG, json.getString("status"))
            when (status) {
                // A 404 carries is_allowed_to_send_first and an event given as a JSON string that
                // Jackson maps to Event. The heart view is reset to that event with counts 0/0 and
                // no heart, and the pair's ending status and counts are reset.
                404 -> {
                    // The flag is read before the event is parsed, so if parsing then throws, the
                    // first-send branch below still runs with true.
                    isFirstSend = json.getBoolean("is_allowed_to_send_first")
                    val eventJson = json.getString("event")
                    val fetchedEvent = ObjectMapper().readValue<Event>(eventJson, Event::class.java)
                    if (isReviewDialogDisplaying) {
                        mReviewDialog!!.dismiss()
                    }

                    binding.thanksHeart.visibility = View.INVISIBLE

                    mHeartImageView.event = fetchedEvent
                    mHeartImageView.heartCount = HeartCount(0, 0)
                    mHeartImageView.heart = null

                    val pairPref = AllaNexInApplication.instance.loadPairPref()
                    pairPref.latestEvent = fetchedEvent
                    pairPref.resetEndingStatusAndHeartCount()
                    try {
                        AllaNexInApplication.instance.savePairPref(pairPref)
                    } catch (e: Exception) {
                        Log.e(TAG, Log.getStackTraceString(e))
                    }

                    mBus.removeStickyEvent(event)
                }
                400 -> {
                    // Only a 400 with code 1 for an existing pair acts: the pair is reset and
                    // saved, every sticky event is dropped, and the sign-up screen is started.
                    val code = json.getInt("code")
                    val pairPref = AllaNexInApplication.instance.loadPairPref()
                    if (code == 1) {
                        if (pairPref.isExists) {
                            Log.d(TAG, "partner deleted")

                            pairPref.reset()

                            AllaNexInApplication.instance.savePairPref(pairPref)
                            mBus.removeStickyEvent(event)

                            removeNotifications()

                            mBus.removeAllStickyEvents()

                            val intent = Intent(this@HeartActivity, SignUpTopActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
        }

        // On first send the pair is marked invited, and the receive animation plays with the heart
        // view state set in the 404 branch.
        if (isFirstSend) {
            val pairPref = AllaNexInApplication.instance.loadPairPref()
            pairPref.isInvited = true
            try {
                AllaNexInApplication.instance.savePairPref(pairPref)
            } catch (e: Exception) {
                Log.e(TAG, Log.getStackTraceString(e))
            }

            Log.d(CustomTag.tag, "send first")
            mHeartImageView.animateReceive()
        }
        // The buttons are shown and the past list refreshed for every failure outcome, including
        // parse errors.
        binding.mainButtonMenu.setVisibility(View.VISIBLE)
        binding.mainButtonBgimg.setVisibility(View.VISIBLE)
        binding.mainPast.refresh()
        mBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: EndrollDidStartEvent) {
        // While the roll scrolls, the heart, both buttons and the ad banner are hidden, and the
        // restart flag is cleared.
        mHeartImageView.visibility = View.INVISIBLE
        binding.mainButtonMenu.visibility = View.INVISIBLE
        binding.mainButtonBgimg.visibility = View.INVISIBLE
        binding.mainAdBanner.visibility = View.INVISIBLE

        try {
            val pairPref = AllaNexInApplication.instance.loadPairPref()
            pairPref.isRestarted = false
            AllaNexInApplication.instance.savePairPref(pairPref)
        } catch (e: Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
        }
        mBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: EndrollDidEndEvent) {

        // When PairPref says the roll ended and the sweet heart is not yet clicked, the buttons
        // come back, the thanks heart beats and the ad stays hidden.
        if (AllaNexInApplication.instance.loadPairPref().izEndingAnimationEndedAndSweetHeartIsNotClicked()) {
            binding.mainButtonMenu.visibility = View.VISIBLE
            binding.mainButtonBgimg.visibility = View.VISIBLE

            binding.thanksHeart.visibility = View.VISIBLE
            binding.thanksHeart.animateDokiDoki()

            binding.mainAdBanner.visibility = View.INVISIBLE
        }

        mBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: HeartBecomeVisibleEvent) {
        // The ad banner and the visible heart are never shown together.
        binding.mainAdBanner.visibility = View.INVISIBLE
        mBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: HeartBecomeInvisibleEvent) {
        val pairPref = AllaNexInApplication.instance.loadPairPref()
        // Showing the ad requires that sending is allowed and is skipped only when the latest
        // event is named "count_100" at stage 10.
        if (pairPref.izReadyToSendHeart()) {
            if (pairPref.latestEvent != null && pairPref.latestEvent!!.name == "count_100") {
                if (pairPref.latestEvent != null && pairPref.latestEvent!!.stage == 10) {
                    mBus.removeStickyEvent(event)
                    return
                }
            }
            binding.mainAdBanner.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            binding.mainAdBanner.loadAd(adRequest)
        }
        mBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ReviewButtonClickedEvent) {
        mIsReviewed = true
        mReviewDialog!!.dismiss()
        mBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: SweetHeartButtonClickedEvent) {
        // The restart dialog follows the sweet heart; its RestartedEvent hides the thanks heart
        // and triggers a new fetch.
        RestartDialog.createInstance().show(supportFragmentManager, "restartdialog")
        mBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: RestartedEvent) {
        binding.thanksHeart.visibility = View.INVISIBLE

        HeartFetcher.instance.fetch()
        mBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ReviewCancelButtonClickedEvent) {
        // A cancel also counts as reviewed, so the dialog is not offered again until the next
        // received heart.
        mIsReviewed = true
        mBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: BackgroundImageFromGalleryEvent) {
        // Opens any openable image through a chooser; the result comes back to onActivityResult
        // under BACKGROUND_SELECT_VIA_GALLERY.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"

        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            BACKGROUND_SELECT_VIA_GALLERY
        )
        mBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: BackgroundImageDeleteEvent) {
        // Picasso's cached copy for this path is invalidated before the file is deleted, so a
        // later load of the same path does not show the old bitmap.
        Picasso.with(this).invalidate(BackgroundImageHandler.loadFile(this))
        binding.mainBackground.setImageDrawable(null)
        BackgroundImageHandler.deleteFile(this)
        mBus.removeStickyEvent(event)
    }

    @Subscribe
    override fun onEvent(event: NetworkUnreachableEvent) {
        ViewHelper.networkErrorDialog(supportFragmentManager)
    }

    @Subscribe
    fun onEvent(event: FcmRegisterApiFailEvent) {
        ViewHelper.fcmRegisterErrorDialog(supportFragmentManager)
    }

    /*******************************
     * ******************************
     * Ending Animation
     * ******************************
     * *****************************
     */

    // Detaches listeners and stops any running ending animation
    private fun initEndingAnimation() {
        // Listeners are removed before end(), because end() jumps to the final value and would
        // otherwise run onAnimationEnd, saving EndedAndFeedbacked and posting EndrollDidEndEvent
        // for a roll the user never finished.
        if (mAnim != null) {
            mAnim?.removeAllListeners()
            mAnim?.end()
            mAnim?.cancel()
        }
    }

    private fun animateEndingHearts() {
        // The view moves from just below the screen to fully above its top. For example, a 2340 px
        // high screen and a 7200 px ending view give 2340 to −7200, which is 9540 px in 38 s or
        // about 251 px per second.
        val p =
            PropertyValuesHolder.ofFloat(
                "translationY",
                AllaNexInApplication.instance.displayMetrics.heightPixels.toFloat(),
                (-binding.ending.height).toFloat()
            )
        // 開始前に初期化
        initEndingAnimation()

        mAnim = ObjectAnimator.ofPropertyValuesHolder(binding.ending, p)
        mAnim?.interpolator = LinearInterpolator()
        mAnim?.duration = DURATION_FOR_ENDING_HEARTS.toLong()
        mAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The ending view is visible only while the roll runs and is hidden again in
                // onAnimationEnd.
                binding.ending.setVisibility(View.VISIBLE)

                binding.mainAdBanner.visibility = View.INVISIBLE
                // Posted as sticky so the EndrollDidStartEvent handler hides the controls, even if
                // it is delivered after a re-registration.
                mBus.postSticky(EndrollDidStartEvent())
                Log.d(TAG, "ending animation start")
            }

            override fun onAnimationEnd(animation: Animator) {
                Log.d(TAG, "ending animation end")
                binding.ending.setVisibility(View.INVISIBLE)


                val pairPref = AllaNexInApplication.instance.loadPairPref()
                // The status is saved before EndrollDidEndEvent is posted, so the handler reads
                // the updated pref.
                pairPref.endingStatus = EndingStatus.EndingStatusEndedAndFeedbacked
                try {
                    AllaNexInApplication.instance.savePairPref(pairPref)
                } catch (e: Exception) {
                    Log.e(TAG, Log.getStackTraceString(e))
                }

                mBus.postSticky(EndrollDidEndEvent())
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        mAnim?.start()
    }

    /******************************* */

    private fun showBackgroundChangeListDialog() {
        mBackgroundImageChangeDialog = BackgroundImageChangeDialog.newInstance(this)
        mBackgroundImageChangeDialog!!.show(supportFragmentManager, "background_change_select")
    }

    companion object {
        private const val TAG = "HeartActivity"
        /**
         * The ending roll lasts 38000 ms, which is 38 seconds.
         */
        private const val DURATION_FOR_ENDING_HEARTS = 38000
        /**
         * The request codes are kept distinct so onActivityResult can tell the gallery pick from
         * the crop result.
         */
        private const val BACKGROUND_SELECT_VIA_GALLERY = 10000
        private const val BACKGROUND_SELECT_VIA_CAMERA = 10001
        private const val BACKGROUND_WAS_SET = 10002

        /**
         * Passed with the Play services error dialog as its request code.
         */
        const val PLAY_SERVICE_REQUESTCODE = 9000

        const val RESULT_CODE_PICASSO_FETCH_ERROR = 20000;
    }
}
