/*
 * Jackson-mapped heart record with an id, an event log, sender and receiver users and a creation
 * time.
 */
package `in`.allanex.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import `in`.allanex.CustomJsonDateTimeDeserializer

import org.joda.time.DateTime

class Heart {
    var id = 0

    @JsonProperty("event_log")
    var eventLog: EventLog? = null

    /**
     * Jackson parses created_at into a Joda DateTime through CustomJsonDateTimeDeserializer.
     */
    @JsonDeserialize(using = CustomJsonDateTimeDeserializer::class)
    @JsonProperty("created_at")
    var createdAt: DateTime? = null
    var sender: User? = null
    var receiver: User? = null
}
