/*
 * An id and a name, 0 and null until they are set.
 */
package `in`.allanex.model

class Sender {
    var id = 0
    var name: String? = null
}
