package `in`.allanex.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * user is the inviter. It is a val so that callers can smart-cast it after a null check.
 */
class Invitation {
    var code: String? = null

    @JsonProperty("user")
    val user: User? = null

    fun fullInvitationCode(): String? {
        return code
    }
}
