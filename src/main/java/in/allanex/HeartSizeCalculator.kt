package `in`.allanex

/**
 * Maps a round count to a heart size that grows linearly from MINSIZE by DEGREE (6.62) per round,
 * capped at MAXSIZE from TERMCOUNT rounds on.
 */
object HeartSizeCalculator {
    private val TAG = "HeartSizeCalculator"

    fun decideSize(roundCount: Int): Int {
        val plus = (roundCount % TERMCOUNT) * DEGREE + MINSIZE
        val size = plus.toInt()

        // Example: 50 gives 50 × 6.62 + 88 = 419; 100 or more returns 750. Below 100, the modulo
        // leaves the count unchanged.
        if (roundCount >= TERMCOUNT) {
            return MAXSIZE.toInt()
        }

        return size

    }

    const val MINSIZE = 88.0
    const val MAXSIZE = 750.0
    const val TERMCOUNT = 100
    const val DEGREE = (MAXSIZE - MINSIZE) / TERMCOUNT
}
