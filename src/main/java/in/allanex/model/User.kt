/*
 * A user as the server sends it: an id and a name that may be null.
 */
package `in`.allanex.model

class User {
    var id = 0
    var name: String? = null
}
