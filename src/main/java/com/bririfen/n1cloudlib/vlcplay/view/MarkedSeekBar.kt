/*
 * Draws dot marks over a normal seek bar at percentage positions. The marks are a list of ints
 * from 0 to 100 that does not depend on the bar's max. Every mutator ends with invalidate. onDraw
 * lets the base class paint the track and thumb first, then places each dot along the padded
 * width, centred vertically. addMarkPosition drops out-of-range values and repeats, while
 * setMarkPositions replaces the whole list and keeps only in-range values.
 */
package com.bririfen.n1cloudlib.vlcplay.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

/**
 * 可标记的自定义SeekBar组件
 *
 * 该组件继承自AppCompatSeekBar，扩展了在进度条上显示标记点的功能
 *
 * 主要功能：
 * - 支持在0到100的百分比位置添加/清空标记点
 * - 支持设置标记点的颜色和半径
 * - 标记点会根据当前进度条的宽度自动调整位置
 * - 支持批量设置标记点位置
 */
class MarkedSeekBar : AppCompatSeekBar {

    /**
     * Insertion order is also drawing order. getMarkPositions hands out a copy made by toList, so
     * callers cannot change this list.
     */
    private val markPositionList: MutableList<Int> = ArrayList()

    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Holds pixels once init has run. The initial 2 is a dp value that init converts.
     */
    private var markRadius: Float = 2f

    var markColor: Int = Color.WHITE
        set(value) {
            field = value
            // drawMarks reads only markPaint, so the paint has to follow the field here.
            markPaint.color = value
            invalidate()
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // A property initializer does not run the setter, so the colour is copied into the paint
        // here. Each constructor calls init once, so the conversion happens once: 2dp at density 3
        // gives 6px.
        markPaint.color = markColor
        markPaint.style = Paint.Style.FILL
        markRadius = dpToPx(context, markRadius)
    }

    fun addMarkPosition(position: Int) {
        if (position < 0 || position > 100) return
        if (markPositionList.contains(position)) return

        markPositionList.add(position)
        invalidate()
    }

    fun getMarkPositions(): List<Int> = markPositionList.toList()

    fun setMarkPositions(positions: List<Int>) {
        markPositionList.clear()
        positions.forEach { position ->
            if (position in 0..100) {
                markPositionList.add(position)
            }
        }
        invalidate()
    }

    fun clearMarkPositions() {
        markPositionList.clear()
        invalidate()
    }

    fun setMarkRadius(radius: Float) {
        // Takes dp and converts from the argument on each call, so repeated calls do not compound.
        markRadius = dpToPx(context, radius)
        invalidate()
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        // The base class draws first so the dots sit on top of the track and thumb.
        super.onDraw(canvas)
        drawMarks(canvas)
    }

    private fun drawMarks(canvas: Canvas) {
        if (markPositionList.isEmpty()) return

        val rectF = RectF()
        val height = height.toFloat()
        val width = width.toFloat()
        val paddingLeft = paddingLeft.toFloat()
        val paddingRight = paddingRight.toFloat()

        val availableWidth = width - paddingLeft - paddingRight

        // With width 400 and 20px padding on each side the usable width is 360, so position 25
        // lands at 20 + 0.25 × 360 = 110px.
        markPositionList.forEach { position ->
            val x = paddingLeft + (position / 100f) * availableWidth
            canvas.drawCircle(x, height / 2, markRadius, markPaint)
        }
    }
}
