/*
 * Carries nothing beyond its type and a private label constant.
 */
package `in`.allanex.event

/**
 * 「送る」ボタンが押されたイベント
 */
class SweetHeartButtonClickedEvent {
    private val TAG = "SweetHeartButtonClickedEvent"
}
