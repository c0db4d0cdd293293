/*
 * The auth reply: account id, name, token, optional pair and an invited flag.
 */
package `in`.allanex.model

class AuthResponse {
    var id = 0
    var name: String? = null
    var token: String? = null
    var pair: Pair? = null
    var isInvited = false
}
