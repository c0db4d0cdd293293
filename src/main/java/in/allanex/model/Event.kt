/*
 * Classifies an event by its name and stage.
 */
package `in`.allanex.model

class Event {
    var name: String? = null
    var stage = 0

    fun izEnding(): Boolean {
        return if (stage == 10 && name == "count_100") {
            true
        } else if (name!!.startsWith("ending")) {
            true
        } else {
            false
        }
    }

    fun izInitialHeart(): Boolean {
        return stage == 0
    }
}
