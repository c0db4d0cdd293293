package `in`.allanex.prefs

/**
 * The signed-in user, stored as JSON by AllaNexInApplication.
 */
class MyAccount {
    var id = 0
    var name: String? = null
    var token: String? = null

    constructor()

    constructor(id: Int, name: String?, token: String?) {
        this.id = id
        this.name = name
        this.token = token
    }

    fun izAuthorized(): Boolean {
        return !token.isNullOrEmpty()
    }
}
