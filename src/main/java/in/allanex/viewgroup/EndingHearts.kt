/*
 * Inflates ending_hearts and, for ten ImageViews with ids ending_1 to ending_10, sizes each to the
 * screen width with a height of two thirds of that width. It then loads the drawable of the same
 * name through Picasso. Ids and drawables are resolved by name at run time, so the layout and the
 * drawables must use exactly these names.
 */
package `in`.allanex.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.squareup.picasso.Picasso
import `in`.allanex.R

class EndingHearts : RelativeLayout {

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
        View.inflate(context, R.layout.ending_hearts, this)

        // 画像サイズ調整
        val screenWidth = context.resources.displayMetrics.widthPixels
        // For example, a width of 1080 px gives a height of 720 px; the value is truncated toward
        // zero.
        val screenHeight = (screenWidth * 2.0 / 3.0).toInt()
        for (i in 0..9) {
            val index = i + 1
            val id = "ending_$index"
            // Viewを取得
            val endingImageView = findViewById<ImageView>(resources.getIdentifier(id, "id", context.packageName))

            // ビットマップサイズの設定
            val layoutParams = endingImageView.layoutParams
            layoutParams.height = screenHeight
            layoutParams.width = screenWidth
            endingImageView.layoutParams = layoutParams
            endingImageView.requestLayout()

            // 画像読み出し
            val resId = resources.getIdentifier(id, "drawable", context.packageName)

            Picasso.with(context).load(resId).fit().into(endingImageView)
        }
    }
}
