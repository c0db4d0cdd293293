/*
 * Jackson-mapped log entry for one date, with a count, a round count, the hearts and an event.
 */
package `in`.allanex.model

import com.fasterxml.jackson.annotation.JsonProperty

class HeartLog {
    @JsonProperty("count")
    var count = 0

    @JsonProperty("date")
    var date: String? = null

    @JsonProperty("round_count")
    var roundCount = 0

    @JsonProperty("hearts")
    var hearts = arrayOf<Heart>()

    @JsonProperty("event")
    var event: Event? = null
}
