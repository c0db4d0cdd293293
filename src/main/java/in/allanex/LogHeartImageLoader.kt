/*
 * Maps a heart log to its header image and size: the stage picks a drawable by resource name, and
 * the round count picks a size bucket that is scaled to pixels and centred in a RelativeLayout
 * parent. Both functions are stateless and read resources or display metrics through the given
 * context.
 */
package `in`.allanex

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

object LogHeartImageLoader {
    private const val TAG = "LogHeartImageLoader"

    @JvmStatic
    fun getByStage(context: Context, stage: Int): Drawable? {
        // Stage 0 shares the first stage's image, so 0 and 1 both resolve to "icn_100level5", and
        // stage 3 resolves to "icn_300level5".
        val drawableStage = if (stage == 0) 1 else stage
        val drawableId = context.resources.getIdentifier(
                "icn_" + drawableStage + "00level5",
                "drawable",
                context.packageName
        )
        return ContextCompat.getDrawable(context, drawableId)
    }

    @JvmStatic
    fun getLayoutParamByCount(context: Context, roundCount: Int): RelativeLayout.LayoutParams {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        var basewidth = 12
        var baseheight = 20
        // Upper bounds are inclusive: 20 gives 12x9, 21 gives 16x12, and anything above 50 gives
        // 32x24.
        if (roundCount <= 20) {
            basewidth = 12
            baseheight = 9
        } else if (roundCount <= 30) {
            basewidth = 16
            baseheight = 12
        } else if (roundCount <= 40) {
            basewidth = 20
            baseheight = 15
        } else if (roundCount <= 50) {
            basewidth = 24
            baseheight = 18
        } else {
            basewidth = 32
            baseheight = 24
        }
        // scaledDensity also applies the user's font scale; at 2.0, 16x12 becomes 32x24 pixels.
        val width = (basewidth * metrics.scaledDensity).toInt()
        val height = (baseheight * metrics.scaledDensity).toInt()
        Log.d(TAG,"roundcound:"+roundCount);
        Log.d(TAG,"basewidth:"+basewidth);
        Log.d(TAG,"baseHeight:"+baseheight);

        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        return layoutParams
    }
}
