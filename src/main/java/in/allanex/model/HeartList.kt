/*
 * Jackson-mapped heart list with counts, an event and a pairing.
 */
package `in`.allanex.model

import com.fasterxml.jackson.annotation.JsonProperty

class HeartList {
    @JsonProperty("round_count")
    var roundCount = 0

    @JsonProperty("all_count")
    var allCount = 0
    var event: Event? = null
    var pairing: Pairing? = null
    var hearts = arrayOf<Heart>()
    fun isValid(): Boolean {
        if (event == null) return false
        if (hearts.size < 1) return false
        // Requires a stage above 0 and a non-negative roundCount, and the checks above have
        // already rejected a missing event or empty hearts.
        return if (event!!.stage <= 0 || roundCount < 0) false else true
    }

    val latestHeart: Heart
        get() {
            // Throws on an empty array, which isValid rules out.
            return hearts[0]
        }
}
