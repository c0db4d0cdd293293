/*
 * Resolves the color resource named "stage" plus the number: stage 4 reads the color "stage4" and
 * returns its value.
 */
package `in`.allanex

import android.content.Context

import androidx.core.content.ContextCompat

object HeartColor {
    private val TAG: String = "HeartColor"

    @JvmStatic
    fun colorWithStage(context: Context,stage: Int): Int {
        val color = "stage" + stage
        val res = context.resources
        val resId = res.getIdentifier(color, "color", context.packageName)
        return ContextCompat.getColor(context, resId)
    }
}
