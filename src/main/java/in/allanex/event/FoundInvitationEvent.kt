/*
 * Wraps an Invitation; equality and hashing come from that one value.
 */
package `in`.allanex.event

import `in`.allanex.model.Invitation

data class FoundInvitationEvent(val invitation: Invitation)
