/*
 * A transfer code with its user and partner; any of them may be null.
 */
package `in`.allanex.model

class Transfer {
    var code: String? = null
    var user: User? = null
    var partner: User? = null
}
