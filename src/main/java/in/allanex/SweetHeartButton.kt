/*
 * An image view that posts a sticky SweetHeartButtonClickedEvent on every tap and pulses its scale
 * without end once animateDokiDoki is called; the listener is set at construction, the pulse only
 * on request.
 */
package `in`.allanex

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import `in`.allanex.event.SweetHeartButtonClickedEvent

/**
 * The thanks heart shown after the ending roll. A tap posts SweetHeartButtonClickedEvent.
 */
class SweetHeartButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        setOnClickListener {
            // postSticky keeps the last event on the bus, so a sticky subscriber that registers
            // after the tap still receives it.
            BusProvider.instance.postSticky(SweetHeartButtonClickedEvent())
        }
    }

    /**
     * Pulses between 100% and 93.5% scale, as HeartImageView's heart does.
     */
    fun animateDokiDoki() {
        val pvhX = PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.935f)
        val pvhY = PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.935f)
        val dokiDoki = ObjectAnimator.ofPropertyValuesHolder(this, pvhX, pvhY)
        // INFINITE with REVERSE runs 1 to 0.935 and back, each leg taking the 700 ms below, so one
        // full beat lasts 1.4 s.
        dokiDoki.repeatCount = ValueAnimator.INFINITE
        dokiDoki.repeatMode = ValueAnimator.REVERSE
        dokiDoki.duration = 700
        dokiDoki.start()
    }
}
