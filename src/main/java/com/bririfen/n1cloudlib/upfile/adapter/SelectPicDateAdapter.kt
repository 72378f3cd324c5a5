/*
 * Shows local pictures grouped under date headers, with a check on each picture and a header
 * toggle that checks or clears every picture in its group. mList is flat: each header row is
 * followed by its pictures up to the next header, and the group methods walk forward from the
 * header's position. Check state lives in the PicItemBean of each non-header row, so getSelectAll
 * and getSelectCount read the same flags that convert and convertHeader write. After a tap, the
 * optional listener receives the row's layout position.
 */
package com.bririfen.n1cloudlib.upfile.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bririfen.n1cloudlib.bean.LocalFileData
import com.bririfen.n1cloudlib.bean.LocalObjectData
import com.bririfen.n1cloudlib.bean.PicDataItemBean
import com.bririfen.n1cloudlib.bean.PicItemBean
import com.bririfen.n1cloudlib.db.DataType
import com.bririfen.n1cloudlib.upfile.activity.ImgDetailActivity
import com.bririfen.n1cloudlib.utils.CenterCropRoundCornerTransform
import com.bririfen.srvmap.R

@SuppressLint("CheckResult")
class SelectPicDateAdapter(
    var mList: ArrayList<PicDataItemBean>
) : BaseSectionQuickAdapter<PicDataItemBean, BaseViewHolder>(
    R.layout.item_select_pic_head, R.layout.item_select_pic, mList
) {

    var onCheckPos: OnCheckPos? = null

    /**
     * Only non-header rows hold a PicItemBean, so the type check skips headers; the local mList
     * shadows the property and collects one record per checked picture in list order.
     */
    fun getSelectAll(): ArrayList<LocalObjectData> {
        val mList = ArrayList<LocalObjectData>()
        this.mList.forEach {
            if (it.item is PicItemBean) {
                val it1 = (it.item as PicItemBean)
                if (it1.isCheck) {
                    val data = LocalFileData()
                    data.id = it1.id
                    data.timeString = it1.date
                    data.time = it1.dataAdded.toLong()
                    data.fileType = DataType.getFileDataType(it1.name)
                    data.path = it1.path
                    data.name = it1.name
                    data.size = it1.size
                    mList.add(data)
                }
            }
        }
        return mList
    }

    /**
     * Counts checked pictures across all groups; headers and unchecked pictures add nothing.
     */
    fun getSelectCount(): Int {
        var count = 0
        this.mList.forEach {
            if (it.item is PicItemBean) {
                if ((it.item as PicItemBean).isCheck) {
                    count++
                }
            }
        }

        return count
    }

    // Checks every item after the header at position until the next header
    fun setCheckAllItem(position: Int) {
        // Nothing happens when position is the last row. Example: for rows [H0, p1, p2, H3, p4]
        // and position 0, p1 and p2 are checked, rows 1 and 2 are notified, and the loop stops at
        // the header at index 3.
        if (mList.size > position + 1 && position + 1 <= mList.size) {
            var i = position + 1
            while (i < mList.size) {
                if (!mList[i].isHeader) {
                    (mList[i].item as PicItemBean).isCheck = true
                    notifyItemChanged(i)
                } else break
                if (i == mList.size) {
                    break
                } else {
                    i++
                }
            }
        }
    }

    // Unchecks every item after the header at position until the next header
    fun setUncheckAllItem(position: Int) {
        // Mirrors setCheckAllItem with false; the header's own isCheckAll flag is changed by the
        // caller.
        if (mList.size > position + 1 && position + 1 <= mList.size) {
            var i = position + 1
            while (i < mList.size) {
                if (!mList[i].isHeader) {
                    (mList[i].item as PicItemBean).isCheck = false
                    notifyItemChanged(i)
                } else break
                if (i == mList.size) {
                    break
                } else {
                    i++
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: PicDataItemBean) {

        // The picture is read from mList at the holder's layout position rather than from the
        // passed item, then cast to PicItemBean.
        val data = mList[holder.layoutPosition].item as PicItemBean
        val img = holder.getView<ImageView>(R.id.img)
        val options: RequestOptions = RequestOptions.bitmapTransform(CenterCropRoundCornerTransform(10))
        Glide.with(context)
            .load(data.path)
            .apply(options)
            .into(holder.getView(R.id.img))

        val check = holder.getView<ImageView>(R.id.check)
        if (data.isCheck) {
            check.setImageResource(R.drawable.check)
        } else {
            check.setImageResource(R.drawable.uncheck)
        }
        // The tap updates the model flag and the drawable in place without notifyItemChanged, then
        // passes the layout position to the listener if one is set.
        check.setOnClickListener {
            if (data.isCheck) {
                data.isCheck = false
                check.setImageResource(R.drawable.uncheck)
            } else {
                data.isCheck = true
                check.setImageResource(R.drawable.check)
            }
            if (onCheckPos != null) {
                onCheckPos!!.checkPos(holder.layoutPosition)
            }
        }
        // Tapping the image opens the detail screen for its path, passing the image view along.
        img.setOnClickListener {
            ImgDetailActivity.startAction(context, img, data.path)
        }
    }


    @SuppressLint("SetTextI18n")
    override fun convertHeader(helper: BaseViewHolder, item: PicDataItemBean) {
        if (item.isHeader) {
            helper.setText(R.id.tv_date, item.item.toString())
            val checkAll = helper.getView<RTextView>(R.id.check_all)
            // The label follows the header's isCheckAll flag, which only this header's click
            // handler changes; taps on single pictures leave it unchanged.
            if (item.isCheckAll) {
                checkAll.text = "全不选"
            } else {
                checkAll.text = "全选"
            }
            // Flips isCheckAll, applies the new state to the whole group starting at this header's
            // layout position, then notifies the listener with the header's position.
            checkAll.setOnClickListener {
                if (item.isCheckAll) {
                    item.isCheckAll = false
                    checkAll.text = "全选"

                    setUncheckAllItem(helper.layoutPosition)

                } else {
                    item.isCheckAll = true
                    checkAll.text = "全不选"

                    setCheckAllItem(helper.layoutPosition)
                }
                if (onCheckPos != null) {
                    onCheckPos!!.checkPos(helper.layoutPosition)
                }

            }
        }
    }

    fun setOnCheckPosition(onCheckPos: OnCheckPos) {
        this.onCheckPos = onCheckPos
    }

    interface OnCheckPos {
        fun checkPos(position: Int)
    }
}
