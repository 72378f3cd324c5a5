/*
 * Draws a round remote pad made of four 90° wedges around a centre disc, each with an icon, and
 * reports taps to listeners. onSizeChanged computes the centre, an outer radius of 45% of the
 * shorter side and a disc radius of 35% of that. These are cached as Paths that onDraw fills and
 * that hit testing reuses. ACTION_DOWN records which part was pressed and redraws it in the
 * pressed colour. ACTION_UP fires a listener only if the finger is still over that same part, then
 * clears the state, and ACTION_CANCEL only clears it. Default icons are decoded from resources at
 * construction, and the setters can replace them.
 */
package com.bririfen.n1cloudlib.vlcplay.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.bririfen.srvmap.R

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 遥控器视图组件
 */
class RemoteControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 中心按钮
    private var centerButtonBitmap: Bitmap? = null

    /**
     * These are set in onSizeChanged. Until the first layout they are zero and the paths are
     * empty, so nothing is drawn or hit.
     */
    private var centerX = 0f
    private var centerY = 0f
    private var centerRadius = 0f
    private var isCenterPressed = false
    private var onCenterButtonClickListener: OnCenterButtonClickListener? = null

    // 扇区属性
    private val SECTOR_COUNT = 4
    /**
     * SECTOR_COUNT wedges of 90° starting at 45° cover the full circle. Canvas angles run
     * clockwise from the positive x axis with y pointing down, so wedge 0 spans 45–135° (bottom),
     * wedge 1 is left, 2 is top and 3 is right. SECTOR_COUNT also sizes the path and bitmap
     * arrays.
     */
    private val SECTOR_START_ANGLE = 45f
    private val SECTOR_SWEEP_ANGLE = 90f
    private var outerRadius = 0f
    private val sectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val centerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sectorPaths = Array(SECTOR_COUNT) { Path() }
    private val centerCirclePath = Path()
    private val sectorBitmaps = arrayOfNulls<Bitmap>(SECTOR_COUNT)

    /**
     * Edge length in dp of each wedge icon, which is converted to pixels when drawing.
     */
    private val defaultImageSize = 26
    /**
     * -1 means no wedge is pressed. Because ACTION_DOWN returns after its first hit, at most one
     * of this and isCenterPressed is set.
     */
    private var pressedSectorIndex = -1
    private var onSectorClickListener: OnSectorClickListener? = null

    private var normalSectorColor = Color.GRAY
    private var pressedSectorColor = Color.LTGRAY
    private var normalCenterColor = Color.WHITE
    private var pressedCenterColor = Color.BLACK

    init {
        // Wedge colours come from resources. The centre keeps white normally and black when
        // pressed.
        normalSectorColor = ContextCompat.getColor(context, R.color.color_CBCAC9)
        pressedSectorColor = ContextCompat.getColor(context, R.color.color_454140)
        sectorPaint.color = normalSectorColor
        sectorPaint.style = Paint.Style.FILL

        centerCirclePaint.color = normalCenterColor
        centerCirclePaint.style = Paint.Style.FILL

        for (i in 0 until SECTOR_COUNT) {
            sectorPaths[i] = Path()
        }

        loadDefaultImages()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        centerX = w / 2f
        centerY = h / 2f
        // For a 400×300 view: centre (200,150), outerRadius 135, centerRadius 47.25.
        outerRadius = minOf(w, h) * 0.45f
        centerRadius = outerRadius * 0.35f

        updatePaths()
    }

    private fun updatePaths() {
        centerCirclePath.reset()
        sectorPaths.forEach { it.reset() }

        centerCirclePath.addCircle(centerX, centerY, centerRadius, Path.Direction.CW)

        val left = centerX - outerRadius
        val top = centerY - outerRadius
        val right = centerX + outerRadius
        val bottom = centerY + outerRadius

        for (i in 0 until SECTOR_COUNT) {
            val startAngle = SECTOR_START_ANGLE + i * SECTOR_SWEEP_ANGLE
            val sectorPath = sectorPaths[i]

            // Starting at the centre and closing back makes a pie slice, so every wedge also
            // covers part of the centre disc. That is why the disc is drawn over the wedges and
            // hit-tested first.
            sectorPath.moveTo(centerX, centerY)
            sectorPath.arcTo(
                RectF(left, top, right, bottom),
                startAngle,
                SECTOR_SWEEP_ANGLE
            )
            sectorPath.close()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制扇区
        for (i in 0 until SECTOR_COUNT) {
            sectorPaint.color =
                if (i == pressedSectorIndex) pressedSectorColor else normalSectorColor
            canvas.drawPath(sectorPaths[i], sectorPaint)
        }

        // 绘制中心圆
        centerCirclePaint.color = if (isCenterPressed) pressedCenterColor else normalCenterColor
        // Drawn after the wedges so it hides their inner points.
        canvas.drawPath(centerCirclePath, centerCirclePaint)

        // 绘制扇区图标
        for (i in 0 until SECTOR_COUNT) {
            drawSectorIcon(canvas, i)
        }

        // 绘制中心按钮
        drawCenterButtonIcon(canvas)
    }

    private fun drawSectorIcon(canvas: Canvas, index: Int) {
        val bitmap = sectorBitmaps[index] ?: return

        // The mid angle is 90 + 90 × index. Wedge 0 at 90° puts its icon straight below the
        // centre: with outerRadius 135 it sits 94.5px down.
        val angle =
            SECTOR_START_ANGLE + index * SECTOR_SWEEP_ANGLE + SECTOR_SWEEP_ANGLE / 2
        val midRadius = outerRadius * 0.7

        val imageX = centerX + midRadius * cos(Math.toRadians(angle.toDouble()))
        val imageY = centerY + midRadius * sin(Math.toRadians(angle.toDouble()))

        // The bitmap is scaled into a square of this size whatever its own size is.
        val targetSize = dpToPx(defaultImageSize)
        val left = imageX.toFloat() - targetSize / 2
        val top = imageY.toFloat() - targetSize / 2
        canvas.drawBitmap(
            bitmap, null,
            RectF(left, top, left + targetSize, top + targetSize), null
        )
    }

    private fun drawCenterButtonIcon(canvas: Canvas) {
        centerButtonBitmap?.let { bitmap ->
            val targetSize = dpToPx(34)
            val left = centerX - targetSize / 2
            val top = centerY - targetSize / 2

            canvas.drawBitmap(
                bitmap, null,
                RectF(left, top, left + targetSize, top + targetSize), null
            )
        }
    }

    /**
     * Returning true on a hit keeps the rest of the gesture coming here. A DOWN that misses goes
     * to View.onTouchEvent, which returns false for a view that is not clickable, so no UP
     * follows.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y

                // The centre is tested before the wedges because every wedge path overlaps the
                // disc.
                if (isPointInCenterCircle(x, y)) {
                    isCenterPressed = true
                    invalidate()
                    return true
                }

                for (i in 0 until SECTOR_COUNT) {
                    if (isPointInPath(x, y, sectorPaths[i])) {
                        pressedSectorIndex = i
                        invalidate()
                        return true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                val x = event.x
                val y = event.y

                // A click fires only if the finger is lifted inside the part it pressed; sliding
                // out just clears the pressed state.
                if (isCenterPressed) {
                    if (isPointInCenterCircle(x, y)) performCenterClick()
                    isCenterPressed = false
                    invalidate()
                }

                if (pressedSectorIndex != -1) {
                    if (isPointInPath(x, y, sectorPaths[pressedSectorIndex])) {
                        performSectorClick(pressedSectorIndex)
                    }
                    pressedSectorIndex = -1
                    invalidate()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if (isCenterPressed) {
                    isCenterPressed = false
                    invalidate()
                }
                if (pressedSectorIndex != -1) {
                    pressedSectorIndex = -1
                    invalidate()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun isPointInCenterCircle(x: Float, y: Float): Boolean {
        val dx = x - centerX
        val dy = y - centerY
        return sqrt((dx * dx + dy * dy).toDouble()) <= centerRadius
    }

    /**
     * Rasterises the path into a Region clipped to its own bounds, then tests the point truncated
     * to ints. A new Region is built on each call.
     */
    private fun isPointInPath(x: Float, y: Float, path: Path): Boolean {
        val rectF = RectF()
        path.computeBounds(rectF, true)
        val region = Region()
        region.setPath(
            path,
            Region(
                rectF.left.toInt(), rectF.top.toInt(),
                rectF.right.toInt(), rectF.bottom.toInt()
            )
        )
        return region.contains(x.toInt(), y.toInt())
    }

    /**
     * Passing null removes the centre icon.
     */
    fun setCenterButtonImage(bitmap: Bitmap?) {
        centerButtonBitmap = bitmap
        invalidate()
    }

    fun setSectorImage(index: Int, bitmap: Bitmap?) {
        // An index outside 0..3 is ignored. A null bitmap hides that icon, because drawSectorIcon
        // returns early.
        if (index in 0..<SECTOR_COUNT) {
            sectorBitmaps[index] = bitmap
            invalidate()
        }
    }

    /**
     * A failed decode leaves null, so that icon is simply skipped. The order of resourceIds maps
     * to wedge index 0–3: bottom, left, top, right.
     */
    private fun loadDefaultImages() {
        try {
            centerButtonBitmap =
                BitmapFactory.decodeResource(resources, R.drawable.ic_video_opt_play)
        } catch (e: Exception) {
        }

        val resourceIds = intArrayOf(
            R.drawable.ic_video_minus_volum,
            R.drawable.ic_video_opt_last,
            R.drawable.ic_video_add_volum,
            R.drawable.ic_video_opt_next
        )

        for (i in 0 until SECTOR_COUNT) {
            try {
                sectorBitmaps[i] = BitmapFactory.decodeResource(resources, resourceIds[i])
            } catch (e: Exception) {
            }
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel: 26dp at density 2.75 is 71.5 + 0.5, which gives 72px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun performCenterClick() {
        onCenterButtonClickListener?.onClick(this)
    }

    /**
     * 执行扇区点击事件
     */
    private fun performSectorClick(sectorIndex: Int) {
        // sectorIndex follows the wedge layout: 0 bottom, 1 left, 2 top, 3 right.
        onSectorClickListener?.onClick(this, sectorIndex)
    }

    /**
     * 中心按钮点击监听器接口
     */
    interface OnCenterButtonClickListener {
        fun onClick(view: View)
    }

    /**
     * 扇区点击监听器接口
     */
    interface OnSectorClickListener {
        fun onClick(view: View, sectorIndex: Int)
    }

    /**
     * 设置中心按钮点击事件监听器
     */
    fun setOnCenterButtonClickListener(listener: OnCenterButtonClickListener?) {
        this.onCenterButtonClickListener = listener
    }

    /**
     * 设置扇区点击事件监听器
     */
    fun setOnSectorClickListener(listener: OnSectorClickListener?) {
        this.onSectorClickListener = listener
    }
}
