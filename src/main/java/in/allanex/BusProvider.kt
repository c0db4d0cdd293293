/*
 * Holds the one EventBus that the fetcher and heart view post sticky events to.
 */
package `in`.allanex

import org.greenrobot.eventbus.EventBus

object BusProvider {
    val instance: EventBus = EventBus()
}
