/*
 * Shows ten completed-heart slots and a restart badge with a count, driven by PairPref. refresh
 * reads the latest event and heart count and picks a stage and a badge number. setCurrentStage
 * then paints the slots and shows or hides the badge. The badge view is found once in init and
 * kept in a field, so it can be detached and re-attached to the bar; it starts detached.
 */
package `in`.allanex.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.allanex.AllaNexInApplication
import `in`.allanex.R
import `in`.allanex.util.EndingStatus

/**
 * 過去のハートが表示されてるとこ
 */
class PastHeartsBar : RelativeLayout {

    /** ハートのイメージ(10個分)  */
    private lateinit var mPastHearts: Array<ImageView?>
    /** 休憩中の戻りのハート  */
    private lateinit var mPastHeartsRestart: FrameLayout
    /** 過去のハートバー  */
    private lateinit var mPastHeartsBar: RelativeLayout

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.past_hearts, this)

        // 過去のハートバーに関するセットアップ
        mPastHearts = arrayOfNulls(10)
        // Looked up before removeRestartHeart detaches it, because findViewById cannot find it
        // afterwards.
        mPastHeartsRestart = findViewById(R.id.main_past_hearts_restart)
        mPastHeartsBar = findViewById(R.id.main_past_hearts)
        for (i in 0 until 10) {
            val index = i + 1
            val id = "main_comp_heart$index"
            val resId = resources.getIdentifier(id, "id", context.packageName)
            mPastHearts[i] = findViewById(resId)
        }
        removeRestartHeart()
    }

    /**
     * 現在のステージに応じたハート表示
     */
    private fun setCurrentStage(currentStage: Int, index: Int) {
        // Stages 12 and up leave both the slots and the badge untouched.
        if (currentStage >= 12) {
            return
        }
        // 過去のハートから設定
        for (i in 0 until currentStage - 1) {
            val imageName = String.format("icn_comp%02d", i + 1)
            val resId = resources.getIdentifier(imageName, "drawable", context.packageName)
            if (mPastHearts[i] != null) {
                mPastHearts[i]!!.background = ContextCompat.getDrawable(context, resId)
            }
        }
        // 足りないところは透けハートで埋める
        var redoCount = currentStage
        // Stage 0 would start the fill at slot -1, so it is treated like stage 1, which leaves all
        // ten slots plain.
        if (redoCount == 0) {
            redoCount += 1
        }
        for (i in redoCount - 1 until 10) {
            val resId = resources.getIdentifier("icn_comp", "drawable", context.packageName)
            if (mPastHearts[i] != null) {
                mPastHearts[i]!!.background = ContextCompat.getDrawable(context, resId)
            }
        }
        // 戻りのハートをセット
        setRestartHeart(index)
    }

    /**
     * コンプリートハート更新
     */
    fun refresh() {
        val app = AllaNexInApplication.instance
        val pairPref = app.loadPairPref()
        val event = pairPref.latestEvent
        // With no event or heart count, the bar keeps what it last showed.
        if (event != null) {
            var stage = event.stage
            val heartCount = pairPref.latestHeartCount
            if (heartCount != null) {
                var index = heartCount.restartCount()
                // After an ending, the bar shows all ten slots filled. The badge drops by one
                // unless izInviterFinishedCount holds; for example, restartCount 2 then shows 1.
                if (pairPref.endingStatus != EndingStatus.EndingStatusNotEnded) {
                    if (!heartCount.izInviterFinishedCount()) {
                        index--
                    }
                    stage = 11
                }
                // A restart after a finished count clears every slot (stage 1) and adds one to the
                // badge. This runs after the ending branch, so it overrides that branch's stage.
                if (pairPref.isRestarted && heartCount.izInviterFinishedCount()) {
                    index += 1
                    stage = 1
                }
                setCurrentStage(stage, index)
            }
        }
    }

    /**
     * 休憩中の戻りのハートの設定
     */
    private fun setRestartHeart(index: Int) {
        if (index > 0) {
            addOrUpdateRestartHeart(index)
        } else {
            removeRestartHeart()
        }
    }

    /**
     * 休憩中の戻りのハートの削除
     */
    private fun removeRestartHeart() {
        // Removing a view that is not a child of the bar does nothing, so this can run repeatedly.
        mPastHeartsBar.removeView(mPastHeartsRestart)
    }

    /**
     * 戻りのハートを追加、ないしは更新
     * @param index 数
     */
    private fun addOrUpdateRestartHeart(index: Int) {
        // Searching the whole layout finds the badge only while it is attached. Adding it again
        // while it still has a parent would throw.
        if (findViewById<View>(R.id.main_past_hearts_restart) == null) {
            mPastHeartsBar.addView(mPastHeartsRestart)
        }
        val count = mPastHeartsRestart.findViewById<TextView>(R.id.main_past_hearts_restart_count)
        count.text = index.toString()
    }
}
