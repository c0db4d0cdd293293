/*
 * A view that fills a triangle whose base runs along its top edge and whose apex sits at the
 * bottom centre, drawn with one reused Paint and Path.
 */
package `in`.allanex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * A downward triangle filled with the colour given to setColor.
 */
class Triangle(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPath = Path()

    fun setColor(color: Int) {
        mPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is rebuilt from the current size on each draw, so a resize needs no extra step;
        // a 100x50 view gives corners (0,0), (100,0) and (50,50).
        mPath.reset()
        mPath.moveTo(0f, 0f)
        mPath.lineTo(width.toFloat(), 0f)
        mPath.lineTo(width / 2f, height.toFloat())
        mPath.close()
        canvas.drawPath(mPath, mPaint)
    }
}
