/*
 * A stage number and a name; stage is 0 until it is set.
 */
package `in`.allanex.model

class EventLog {
    var stage = 0
    var name: String? = null
}
