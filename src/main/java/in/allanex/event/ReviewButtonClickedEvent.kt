/*
 * No event data; its single field is a private label.
 */
package `in`.allanex.event

/**
 * 「レビューを書く」ボタンが押されたイベント
 */
class ReviewButtonClickedEvent {
    private val TAG = "ReviewButtonClickedEvent"
}
