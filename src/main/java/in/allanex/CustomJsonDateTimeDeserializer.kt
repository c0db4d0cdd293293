/*
 * Parses a JSON string token into a Joda DateTime using one fixed pattern, for fields that
 * register this deserializer.
 */
package `in`.allanex

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

import java.io.IOException

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class CustomJsonDateTimeDeserializer : JsonDeserializer<DateTime>() {

    @Throws(IOException::class)
    override fun deserialize(jsonparser: JsonParser,
                             deserializationcontext: DeserializationContext): DateTime {
        val dateStr = jsonparser.text
        val timeStamp: DateTime
        try {
            // Text must be date, space, time, space, zone offset. Any mismatch is rethrown as an
            // unchecked RuntimeException rather than an IOException.
            timeStamp = DateTimeFormat.forPattern("YYYY-MM-dd HH:mm:ss ZZ").parseDateTime(dateStr)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        return timeStamp
    }

    companion object {

        private val TAG = "CustomJsonDateTimeDeserializer"
    }
}
