/*
 * Custom view that drives a separate target ImageView through a grow-in, pulse and shrink-out
 * cycle for the heart. Call setImageView and set heartCount and event before animateReceive.
 * animateReceive sizes the target and loads the image with Picasso. Once the image loads, it shows
 * the target, posts a visible event and scales it up, and the end of that animation starts the
 * endless pulse. animateSend cancels the pulse, shrinks the target to nothing, hides it and posts
 * an invisible event.
 */
package `in`.allanex

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import `in`.allanex.event.HeartBecomeInvisibleEvent
import `in`.allanex.event.HeartBecomeVisibleEvent
import `in`.allanex.model.Event
import `in`.allanex.model.Heart
import `in`.allanex.model.HeartCount

import org.greenrobot.eventbus.EventBus

class HeartImageView : AppCompatImageView {
    /**
     * The view that is actually animated. Every method dereferences it with !!, so it must be set
     * before any animation call.
     */
    internal var mImageView: ImageView? = null
    internal val mBus: EventBus
    var heartCount: HeartCount? = null
    var heart: Heart? = null
    var event: Event? = null
    /**
     * The running pulse animator, kept so that a later pulse or animateSend can cancel it.
     */
    private var mDokiDoki: ObjectAnimator? = null

    fun setImageView(v: ImageView?) {
        mImageView = v
        // Stays hidden until the image load in animateReceive succeeds.
        v!!.visibility = View.INVISIBLE
    }

    constructor(context: Context) : super(context) {
        this.mBus = BusProvider.instance

    }

    fun animateReceive() {
        // Without a count there is nothing to size. event is dereferenced with !! below, so it
        // must also be set.
        if (heartCount == null) {
            return
        }
        val sizeDp = HeartSizeCalculator.decideSize(heartCount!!.roundCount)

        val scale = resources.displayMetrics.density
        val params = mImageView!!.layoutParams

        // The size is in dp: for example, 120 dp at density 2.0 gives a 240-pixel square.
        val sizePixel = (sizeDp * scale).toInt()
        params.height = sizePixel
        params.width = sizePixel
        mImageView!!.layoutParams = params

        val heartImageId = HeartImageLoader.loadImageId(context, heartCount!!, event!!)
        val picasso = Picasso.with(context)

        val pvhX = PropertyValuesHolder.ofFloat(SCALE_X, 0f, 1f)
        val pvhY = PropertyValuesHolder.ofFloat(SCALE_Y, 0f, 1f)

        // Built here but started only from a load callback, so scaling begins after the image is
        // in place.
        val anim = ObjectAnimator.ofPropertyValuesHolder(mImageView, pvhX, pvhY)
        anim.duration = 600
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
                Log.d("v", anim.animatedValue.toString())
            }

            override fun onAnimationEnd(animation: Animator) {
                // The heart becomes tappable only once fully grown, and animateSend turns this off
                // again.
                mImageView!!.isFocusable = true
                mImageView!!.isClickable = true
                animateDokiDoki()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        Log.d(TAG, "size:" + sizePixel)
        // RGB_565 uses half the bytes per pixel of ARGB_8888. The cache policies keep this image
        // out of Picasso's memory cache.
        picasso.load(heartImageId)
                .config(Bitmap.Config.RGB_565)
                .resize(sizePixel, sizePixel)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .noFade()
                .into(mImageView, object : Callback {
                    override fun onSuccess() {
                        mImageView!!.visibility = View.VISIBLE
                        mBus.postSticky(HeartBecomeVisibleEvent())
                        anim.start()
                    }

                    override fun onError() {
                        Log.d(TAG, "error too big retry")
                        // After a failed load, it retries once at half size, for example 240 down
                        // to 120 pixels. A second failure only logs, and the target stays
                        // invisible.
                        picasso.load(heartImageId)
                                .config(Bitmap.Config.RGB_565)
                                .resize(sizePixel / 2, sizePixel / 2)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .noFade()
                                .into(mImageView, object : Callback {
                                    override fun onSuccess() {
                                        mImageView!!.visibility = View.VISIBLE
                                        mBus.postSticky(HeartBecomeVisibleEvent())
                                        anim.start()
                                    }

                                    override fun onError() {
                                        Log.d(TAG, "error")
                                    }
                                })
                    }
                })

    }

    /**
     * Pulses between 100% and 93.5% scale, reversing every 700 ms and repeating until animateSend
     * or the next pulse cancels it.
     */
    private fun animateDokiDoki() {
        // Cancelling first keeps at most one pulse animator running on the target.
        mDokiDoki?.cancel()
        val pvhX = PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.935f)
        val pvhY = PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.935f)
        val dokiDoki = ObjectAnimator.ofPropertyValuesHolder(mImageView, pvhX, pvhY)
        dokiDoki.repeatCount = ValueAnimator.INFINITE
        dokiDoki.repeatMode = ValueAnimator.REVERSE
        dokiDoki.duration = 700
        dokiDoki.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        dokiDoki.start()
        mDokiDoki = dokiDoki
    }

    fun animateSend() {
        // Stops the pulse first so it does not keep driving scaleX and scaleY against the shrink.
        mDokiDoki?.cancel()
        val pvhX = PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0f)
        val pvhY = PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0f)

        val anim = ObjectAnimator.ofPropertyValuesHolder(mImageView, pvhX, pvhY)
        anim.duration = 300
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Input is disabled as soon as the shrink starts, so the heart cannot be tapped
                // while it disappears.
                mImageView!!.isFocusable = false
                mImageView!!.isClickable = false
            }

            override fun onAnimationEnd(animation: Animator) {
                // The scale stays at 0 after hiding, which is where the next animateReceive starts
                // its grow-in.
                mImageView!!.visibility = View.INVISIBLE
                // Sticky, so a subscriber that registers later still learns that the heart is
                // gone.
                mBus.postSticky(HeartBecomeInvisibleEvent())
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        anim.start()
    }

    companion object {
        val TAG = "HeartImageView"
    }
}
