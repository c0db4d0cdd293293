/*
 * Stateless apart from a private label string; carries no payload.
 */
package `in`.allanex.event

class HeartBecomeVisibleEvent {
    private val TAG = "HeartBecomeVisibleEvent"
}
