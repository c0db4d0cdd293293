/*
 * Jackson-mapped response carrying round and all counts, an event, a sender, a pairing and an id.
 */
package `in`.allanex.model

import com.fasterxml.jackson.annotation.JsonProperty

class HeartSendResponse {
    @JsonProperty("round_count")
    var roundCount = 0

    @JsonProperty("all_count")
    var allCount = 0
    var event: Event? = null
    var sender: Sender? = null
    var pairing: Pairing? = null
    var id = 0
}
