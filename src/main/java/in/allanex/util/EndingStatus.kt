/*
 * Four ending states; PairPref treats only the two feedback states as ended.
 */
package `in`.allanex.util

/**
 * endingStatusの種類
 */
enum class EndingStatus {
    EndingStatusNotEnded,
    EndingStatusEndedAndNotSeeEndRoll,
    EndingStatusEndedAndNotFeedbacked,
    EndingStatusEndedAndFeedbacked
}
