/*
 * Draws a filled triangle spanning the view's measured bounds, pointing left, up, right or down
 * according to an integer attribute, in a color from the same styleable. Attributes are read once
 * in init, so the shape and color are fixed for the life of the view, while onDraw rebuilds the
 * shared path on every pass.
 */
package com.almelor.cassava.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.almelor.cassava.R

class TriangleView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    companion object {
        const val TAG = "TriangleView"
    }

    enum class DIR(val dir: Int) {
        LEFT(0x1),
        TOP(0x2),
        RIGHT(0x3),
        BOTTOM(0x4)//默认朝下三角形
    }

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }
    private val path: Path by lazy { Path() }
    private val bgColor: Int
    private val direction: Int

    init {
        // Attributes are read by index, 0 for direction and 1 for color, so the order of entries
        // in R.styleable.TriangleView must match.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TriangleView)
        bgColor =
            typedArray.getColor(1, Color.parseColor("#80000000"))
        // A direction outside 1 to 4 matches no branch in onDraw, so nothing is drawn.
        direction = typedArray.getInteger(0, DIR.BOTTOM.dir)
        paint.color = bgColor
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is reused across draws; without this reset, each pass would add another
        // triangle to it.
        path.reset()
        when (direction) {
            DIR.TOP.dir -> {
                path.moveTo(0f, measuredHeight.toFloat())
                path.lineTo(measuredWidth / 2f, 0f)
                path.lineTo(measuredWidth * 1f, measuredHeight * 1.0f)
                path.close()
                canvas.drawPath(path, paint)
            }
            DIR.BOTTOM.dir -> {
                // Apex at bottom centre: in a 100 by 40 view, the vertices are (0,0), (50,40) and
                // (100,0).
                path.moveTo(0f, 0f)
                path.lineTo(measuredWidth / 2f, measuredHeight * 1.0f)
                path.lineTo(measuredWidth * 1f, 0f)
                path.close()
                canvas.drawPath(path, paint)
            }
            DIR.LEFT.dir -> {
                path.moveTo(measuredWidth * 1f, 0f)
                path.lineTo(0f, measuredHeight / 2f)
                path.lineTo(measuredWidth * 1f, measuredHeight * 1f)
                path.close()
                canvas.drawPath(path, paint)
            }
            DIR.RIGHT.dir -> {
                path.moveTo(0f, 0f)
                path.lineTo(measuredWidth * 1f, measuredHeight / 2f)
                path.lineTo(0f, measuredHeight * 1f)
                path.close()
                canvas.drawPath(path, paint)
            }
        }
    }
}
