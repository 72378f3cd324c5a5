/*
 * Shows an attached popup where the user picks a file sort order by name, size or time, each row
 * switching between an ascending and a descending order. The current order arrives as an Int that
 * holds an Order ordinal. onCreate looks up the row views, wires their taps, then marks the active
 * column. A tap reports the new Order through onClick and closes the popup. The dialog never
 * writes mOrder itself, so the caller has to pass the new value to the next instance.
 */
package com.bririfen.n1cloudlib.upfile.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lxj.xpopup.core.AttachPopupView
import com.bririfen.srvmap.R

/**
 * mOrder must be an Order ordinal: 0 mName, 1 nameDESC, 2 mTime, 3 mTimeDESC, 4 size, 5 sizeDESC.
 */
class FileOrderDialog(context: Context, var mOrder: Int) :
    AttachPopupView(context) {

    /**
     * Constants are matched against mOrder by ordinal, so reordering or inserting them changes
     * what every stored Int means.
     */
    enum class Order {
        mName, nameDESC, mTime, mTimeDESC, size, sizeDESC
    }

    /**
     * Being a fun interface, it can be assigned a Kotlin lambda that receives the order chosen by
     * a tap.
     */
    fun interface OnClick {
        fun onClick(order: Order)
    }


    lateinit var imgName: ImageView
    lateinit var imgNameSort: ImageView
    lateinit var imgSize: ImageView
    lateinit var imgSizeSort: ImageView
    lateinit var imgCTime: ImageView
    lateinit var imgCTimeSort: ImageView

    lateinit var tvName: TextView
    lateinit var tvSize: TextView
    lateinit var tvCTime: TextView

    lateinit var llEdit: LinearLayout
    lateinit var llName: LinearLayout
    lateinit var llSize: LinearLayout
    lateinit var llCTime: LinearLayout

    lateinit var vLine2: View

    /**
     * When this is null, a tap still dismisses the popup but reports nothing.
     */
    var onClick: OnClick? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_file_order
    }

    override fun onCreate() {
        super.onCreate()
        // initView has to run first because initClick and showData read the lateinit views. In any
        // other order they would throw UninitializedPropertyAccessException.
        initView()
        initClick()
        showData()
    }

    fun initClick() {
        // Each row is a toggle. From its own descending order it reports the ascending one. From
        // any other state, including another column's order or its own ascending order, it reports
        // descending. For example, mOrder 4 plus a name tap gives nameDESC, and mOrder 1 plus a
        // name tap gives mName.
        llName.setOnClickListener {
            // 如果已经是降序了
            if (mOrder == Order.nameDESC.ordinal) {
                onClick?.onClick(Order.mName)
            } else {
                onClick?.onClick(Order.nameDESC)
            }
            // The callback runs before dismiss, so the listener gets the order while the popup is
            // still shown.
            dismiss()
        }

        llSize.setOnClickListener {
            // 如果已经是降序了
            if (mOrder == Order.sizeDESC.ordinal) {
                onClick?.onClick(Order.size)
            } else {
                onClick?.onClick(Order.sizeDESC)
            }
            dismiss()
        }

        llCTime.setOnClickListener {
            // 如果已经是降序了
            if (mOrder == Order.mTimeDESC.ordinal) {
                onClick?.onClick(Order.mTime)
            } else {
                onClick?.onClick(Order.mTimeDESC)
            }
            dismiss()
        }
    }

    /**
     * Binds every field to an id in R.layout.dialog_file_order, and has to finish before any other
     * method touches the views.
     */
    fun initView() {
        llEdit = findViewById(R.id.ll_edit)
        vLine2 = findViewById(R.id.v_line2)

        llName = findViewById(R.id.ll_order_name)
        imgName = findViewById(R.id.img_order_name)
        tvName = findViewById(R.id.tv_order_name)
        imgNameSort = findViewById(R.id.img_order_name_sort)

        llSize = findViewById(R.id.ll_order_size)
        imgSize = findViewById(R.id.img_order_size)
        tvSize = findViewById(R.id.tv_order_size)
        imgSizeSort = findViewById(R.id.img_order_size_sort)

        llCTime = findViewById(R.id.ll_order_ctime)
        imgCTime = findViewById(R.id.img_order_ctime)
        tvCTime = findViewById(R.id.tv_order_ctime)
        imgCTimeSort = findViewById(R.id.img_order_ctime_sort)
    }

    fun showData() {
        // Only the column that matches mOrder shows its icon and arrow. The other pairs become
        // INVISIBLE, which keeps their space, so the rows do not shift. A value outside 0 to 5
        // matches no branch, leaving the layout's own visibility.
        when (mOrder) {
            Order.nameDESC.ordinal -> {
                imgName.visibility = VISIBLE
                imgNameSort.visibility = VISIBLE

                imgSize.visibility = INVISIBLE
                imgSizeSort.visibility = INVISIBLE

                imgCTime.visibility = INVISIBLE
                imgCTimeSort.visibility = INVISIBLE

                // The arrow drawable is set only on the visible column's sort image; the hidden
                // sort images keep whatever they had.
                imgNameSort.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_blcak_up_triangle
                    )
                )
            }

            Order.mName.ordinal -> {
                imgName.visibility = VISIBLE
                imgNameSort.visibility = VISIBLE

                imgSize.visibility = INVISIBLE
                imgSizeSort.visibility = INVISIBLE

                imgCTime.visibility = INVISIBLE
                imgCTimeSort.visibility = INVISIBLE

                imgNameSort.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_black_down_triangle
                    )
                )
            }

            // The size branches repeat the name pattern with imgSize and imgSizeSort as the
            // visible pair.
            Order.sizeDESC.ordinal -> {
                imgName.visibility = INVISIBLE
                imgNameSort.visibility = INVISIBLE

                imgSize.visibility = VISIBLE
                imgSizeSort.visibility = VISIBLE

                imgCTime.visibility = INVISIBLE
                imgCTimeSort.visibility = INVISIBLE

                imgSizeSort.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_blcak_up_triangle
                    )
                )
            }

            Order.size.ordinal -> {
                imgName.visibility = INVISIBLE
                imgNameSort.visibility = INVISIBLE

                imgSize.visibility = VISIBLE
                imgSizeSort.visibility = VISIBLE

                imgCTime.visibility = INVISIBLE
                imgCTimeSort.visibility = INVISIBLE

                imgSizeSort.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_black_down_triangle
                    )
                )
            }

            // The time branches use imgCTime and imgCTimeSort, matching the llCTime row that
            // reports mTime or mTimeDESC.
            Order.mTime.ordinal -> {
                imgName.visibility = INVISIBLE
                imgNameSort.visibility = INVISIBLE

                imgSize.visibility = INVISIBLE
                imgSizeSort.visibility = INVISIBLE

                imgCTime.visibility = VISIBLE
                imgCTimeSort.visibility = VISIBLE

                imgCTimeSort.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_blcak_up_triangle
                    )
                )
            }

            Order.mTimeDESC.ordinal -> {
                imgName.visibility = INVISIBLE
                imgNameSort.visibility = INVISIBLE

                imgSize.visibility = INVISIBLE
                imgSizeSort.visibility = INVISIBLE

                imgCTime.visibility = VISIBLE
                imgCTimeSort.visibility = VISIBLE

                imgCTimeSort.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_black_down_triangle
                    )
                )
            }
        }
    }
}
