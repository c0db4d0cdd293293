/*
 * Holds the pairing state that UI code such as PastHeartsBar reads: whether a pair exists, the
 * partner, the latest heart count and event, and the ending status. The iz methods derive flags
 * from these fields, and the reset methods clear them. reset returns every field to its
 * constructor default.
 */
package `in`.allanex.prefs

import `in`.allanex.AllaNexInApplication
import `in`.allanex.model.Event
import `in`.allanex.model.HeartCount
import `in`.allanex.model.User
import `in`.allanex.util.EndingStatus

class PairPref(
        var isExists: Boolean = false,
        var isInvited: Boolean = false,
        // パートナー
        var partner: User? = null,
        //最新のHeartCountの情報
        var latestHeartCount: HeartCount? = null,
        var latestEvent: Event? = null,
        var endingStatus: EndingStatus = EndingStatus.EndingStatusNotEnded,
        var isRestarted: Boolean = false
) {

    // ヒート送信可能か
    fun izReadyToSendHeart(): Boolean {
        // Reads the account again on each call, so sending needs both an authorized account and an
        // existing pair.
        val account = AllaNexInApplication.instance.loadMyAccount()
        return account.izAuthorized() && isExists
    }

    // Endingアニメーション終わったか
    fun izEndingAnimationEnded(): Boolean {
        // EndingStatusEndedAndNotSeeEndRoll does not count as ended here.
        return endingStatus == EndingStatus.EndingStatusEndedAndFeedbacked || endingStatus == EndingStatus.EndingStatusEndedAndNotFeedbacked
    }

    // Endingアニメーション終わって、SweetSideをクリックされてないかどうか
    fun izEndingAnimationEndedAndSweetHeartIsNotClicked(): Boolean {
        return izEndingAnimationEnded() && !isRestarted
    }

    // ReviewDialogを立ち上げるかどうか
    fun izReadyToDisplayReviewDialog(): Boolean {
        // A null heart count means no dialog.
        return latestHeartCount != null && latestHeartCount!!.izReviewCount()
    }

    fun resetEndingStatusAndHeartCount() {
        // Sets a zero count rather than null, unlike reset, so heart-count checks still see a
        // value.
        latestHeartCount = HeartCount(0, 0)
        endingStatus = EndingStatus.EndingStatusNotEnded
    }

    fun resetEndingStatus() {
        endingStatus = EndingStatus.EndingStatusNotEnded
    }

    fun reset() {
        isExists = false
        isInvited = false
        partner = null
        latestHeartCount = null
        latestEvent = null
        endingStatus = EndingStatus.EndingStatusNotEnded
        isRestarted = false
    }
}
