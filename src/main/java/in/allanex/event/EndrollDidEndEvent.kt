/*
 * Holds no payload, just a private constant string naming the class.
 */
package `in`.allanex.event

class EndrollDidEndEvent {
    private val TAG = "EndrollDidEndEvent"
}
