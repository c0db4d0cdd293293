/*
 * Checks nickname rules: no half-width or full-width space, not empty, at most 14 characters if
 * the name is all ASCII, and otherwise at most 11 code points.
 */
package `in`.allanex.util

import android.util.Log
import java.nio.charset.Charset
import java.util.regex.Pattern

object UserNameValidator {
    // ニックネームチェック
    fun isValid(name: String): Boolean {
        // スペースの有無チェック
        val ps = Pattern.compile(" |　") // 半角・全角の順番
        if (ps.matcher(name).find()) {
            Log.d("hoge", "space found")
            return false
        }

        if (name.isEmpty()) {
            Log.d("hoge", "length 0")
            return false
        }

        if (Charset.forName("US-ASCII").newEncoder().canEncode(name)) {
            if (name.length > 14) {
                Log.d("hoge", "length 14")
                return false
            }
        } else {
            // Counts code points, so a character outside the BMP counts once. Any non-ASCII
            // character puts the whole name under this limit; for example 12 ASCII letters plus
            // one kana is 13 and fails.
            if (name.codePointCount(0, name.length) > 11) {
                Log.d("hoge", "length 11")
                return false
            }
        }

        return true
    }
}
