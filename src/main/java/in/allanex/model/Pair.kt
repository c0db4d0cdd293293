package `in`.allanex.model

/**
 * The caller's pair; user is the partner.
 */
class Pair {
    var id = 0
    var user: User? = null
}
