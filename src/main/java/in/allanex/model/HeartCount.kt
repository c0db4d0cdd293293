/*
 * Derives counters from allCount: the total round count is half of allCount rounded up, and the
 * restart count is the number of whole 2000-blocks.
 */
package `in`.allanex.model

import android.util.Log

class HeartCount {
    var roundCount = 0
    var allCount = 0

    constructor() {}

    constructor(roundCount: Int, allCount: Int) {
        this.roundCount = roundCount
        this.allCount = allCount
    }

    fun totalHeartRoundCount(): Int {
        // For example, allCount 5 gives ceil(2.5) = 3.
        return Math.ceil(allCount / 2.0).toInt()
    }

    fun restartCount(): Int {
        return ((allCount / 2000.0).toInt())
    }

    fun izReviewCount(): Boolean {
        val count = totalHeartRoundCount()
        Log.d(TAG, "count:$count")
        // True for totals such as 100 or 900, but false for 0, 1000 or 2000.
        return count != 0 && count % 1000 != 0 && count % 100 == 0
    }

    fun izInviterFinishedCount(): Boolean {
        // For example, 1999 and 3999 match.
        return allCount % 2000 == 1999
    }

    companion object {
        private val TAG = "HeartCount"
    }
}
