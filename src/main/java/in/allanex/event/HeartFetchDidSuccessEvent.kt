/*
 * Holds a HeartList in a mutable property that receivers may replace.
 */
package `in`.allanex.event

import `in`.allanex.model.HeartList

/**
 * Heart取得に成功したEvent
 */
class HeartFetchDidSuccessEvent(var heartList: HeartList) {
    companion object {
        private const val TAG = "HeartFetchDidSuccessEvent"
    }
}
