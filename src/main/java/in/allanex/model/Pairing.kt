/*
 * A server object holding only an id, 0 until it is set.
 */
package `in`.allanex.model

class Pairing {
    var id = 0
}
