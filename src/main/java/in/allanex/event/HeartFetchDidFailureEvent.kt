package `in`.allanex.event

/**
 * Heart取得に失敗したEvent
 */
data class HeartFetchDidFailureEvent(val mResponseBody: String)
