/*
 * The reply to a name update: the user's id and the new name.
 */
package `in`.allanex.model

class UpdateUserNameResponse {
    var id = 0
    var name: String? = null
}
