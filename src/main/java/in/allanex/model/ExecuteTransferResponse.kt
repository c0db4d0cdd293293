/*
 * Jackson-mapped result carrying a user, a partner and an isInvited flag.
 */
package `in`.allanex.model

import com.fasterxml.jackson.annotation.JsonProperty

class ExecuteTransferResponse {
    @JsonProperty("user")
    var user: User? = null

    @JsonProperty("partner")
    var partner: User? = null

    var isInvited = false
}
