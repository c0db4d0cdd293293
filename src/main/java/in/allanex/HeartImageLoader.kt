/*
 * Picks a drawable name for the heart from its event and returns the resource id. It falls back to
 * the plain stage image when the chosen name has no drawable. Ending and initial-heart events use
 * fixed names. Other named events combine the stage with a count parsed from the name, and the
 * "default" event uses the stage alone.
 */
package `in`.allanex

import android.content.Context
import android.util.Log

import `in`.allanex.model.Event
import `in`.allanex.model.HeartCount

object HeartImageLoader {
    private val TAG: String = "HeartImageLoader"

    @JvmStatic
    fun loadImageId(context: Context, heartCount: HeartCount, heartEvent: Event): Int {
        val imageName = decideName(heartCount, heartEvent)
        val res = context.resources
        Log.d(TAG, imageName)
        var resId = res.getIdentifier(imageName, "drawable", context.packageName)
        // getIdentifier returns 0 for an unknown name, so a missing "heart_300_7" falls back to
        // "heart_300".
        if (resId == 0) {  // load default
            Log.d(TAG, "image not found. load default")
            resId = res.getIdentifier(decideNameFromStage(heartEvent.stage), "drawable", context.packageName)
        }

        return resId
    }

    private fun decideName(heartCount: HeartCount, heartEvent: Event): String {
        var imageName: String

        if (heartEvent.izEnding()) {
            imageName = "heart_1000_100"
        } else if (heartEvent.izInitialHeart()) {
            imageName = "heart_100_1"
        } else if (heartEvent.name != "default") {
            imageName = decideEventHeartName(heartCount, heartEvent)
        } else {
            imageName = decideNameFromStage(heartEvent.stage)
        }

        return imageName
    }

    private fun decideEventHeartName(heartCount: HeartCount, heartEvent: Event): String {
        // Example: stage 3 with event name "count_7" gives "heart_300_7", and a name without the
        // prefix gives "heart_300_0". heartCount is not read.
        val max = heartEvent.stage * 100
        val current = decideEventCount(heartEvent)
        return String.format("heart_%d_%d", max, current)
    }

    // parses the number after "count_" in the event name, 0 otherwise
    private fun decideEventCount(heartEvent: Event): Int {
        var count = 0
        val target = heartEvent.name
        if (target != null) {
            try {
                if (target.startsWith("count_")) {
                    // 6 is the length of "count_". A non-numeric rest such as "count_x" leaves
                    // count at 0.
                    val countStr = target.substring(6)
                    count = Integer.parseInt(countStr)
                }
            } catch (nfe: NumberFormatException) {
                Log.d(TAG, Log.getStackTraceString(nfe))
            }

        }

        return count
    }

    private fun decideNameFromStage(stage: Int): String {
        when (stage) {
            2 -> return "heart_200"
            3 -> return "heart_300"
            4 -> return "heart_400"
            5 -> return "heart_500"
            6 -> return "heart_600"
            7 -> return "heart_700"
            8 -> return "heart_800"
            9 -> return "heart_900"
            10 -> return "heart_1000"
        }
        // Stages outside 2..10, including 0 and 1, map to "heart_100".
        return "heart_100"
    }

    /**
     * Uses the same stage mapping as decideNameFromStage but yields "icn_<stage*100>level5" names,
     * with "icn_100level5" for stages outside 2..10.
     */
    private fun decideSmallImageNameFromStage(stage: Int): String {
        when (stage) {
            2 -> return "icn_200level5"
            3 -> return "icn_300level5"
            4 -> return "icn_400level5"
            5 -> return "icn_500level5"
            6 -> return "icn_600level5"
            7 -> return "icn_700level5"
            8 -> return "icn_800level5"
            9 -> return "icn_900level5"
            10 -> return "icn_1000level5"
        }
        return "icn_100level5"
    }
}
