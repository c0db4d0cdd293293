package `in`.allanex.util

import android.content.Context
import java.util.UUID

/**
 * The id of this install: made once and kept, it is the uuid the server knows the device by.
 */
object UniqueId {
    private const val PREFS = "UniqueId"
    private const val KEY = "uuid"

    @JvmStatic
    fun create(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var uuid = prefs.getString(KEY, null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            prefs.edit().putString(KEY, uuid).apply()
        }
        return uuid
    }
}
