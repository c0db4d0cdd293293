/*
 * Payload-free type holding just a private constant label string.
 */
package `in`.allanex.event

/**
 * アプリが最小化から復帰したときの Event
 */
class RestartedEvent {
    private val TAG = "RestartedEvent"
}
