/*
 * Stateless type whose only member is a private name string.
 */
package `in`.allanex.event

/**
 * 「後で書く」ボタンが押されたイベント
 */
class ReviewCancelButtonClickedEvent {
    private val TAG = "ReviewCancelButtonClickedEvent"
}
