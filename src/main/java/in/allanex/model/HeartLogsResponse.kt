/*
 * Jackson-mapped response with all and round counts, per-date HeartLog entries and a running-days
 * count.
 */
package `in`.allanex.model

import com.fasterxml.jackson.annotation.JsonProperty

class HeartLogsResponse {
    @JsonProperty("all_count")
    var allCount = 0

    @JsonProperty("round_count")
    var roundCount = 0

    @JsonProperty("dates")
    var dates = arrayOf<HeartLog>()

    @JsonProperty("running_days")
    var runningDays = 0
}
