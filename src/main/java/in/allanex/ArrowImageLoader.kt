/*
 * Maps a stage number to a drawable resource that is looked up by name at runtime.
 */
package `in`.allanex

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

object ArrowImageLoader {
    private val TAG: String = "ArrowImageLoader"

    @JvmStatic
    fun getByStage(context: Context, stage: Int): Drawable? {
        // Stage 0 is drawn as stage 1, so 0 and 1 both resolve to "icn_100arrow", and stage 3
        // resolves to "icn_300arrow".
        val drawableStage = if (stage == 0) 1 else stage
        val resName = "icn_" + drawableStage + "00arrow"
        val res = context.resources
        val resId = res.getIdentifier(resName, "drawable", context.packageName)
        return ContextCompat.getDrawable(context,resId)
    }
}
