/*
 * Keeps a flat row list in which each header row is followed by its picture rows until the next
 * header, and keeps each picture's isCheck and each header's isCheckAll in step as the user taps.
 * Tapping a picture row or its check icon flips that picture, then syncSectionHeader finds the
 * nearest header above and recomputes its flag. Tapping a header's button pushes its new flag to
 * every picture below it through setSectionChecked. Both paths then call onCheckChanged so the
 * host can re-read getSelectCount or getSelectedFiles, which walk only picture rows through
 * forEachPic.
 */
package com.bririfen.n1cloudlib.upfile.adapter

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
import com.bririfen.n1cloudlib.utils.AlbumTimelineHelper
import com.bririfen.n1cloudlib.utils.CenterCropRoundCornerTransform
import com.bririfen.n1cloudlib.utils.StringUtils
import com.bririfen.srvmap.R

/**
 * Sectioned adapter listing pictures grouped by date headers, with per-item and per-section selection.
 */
class SelectAlbumDetailAdapter(
    private val dataList: ArrayList<PicDataItemBean>
) : BaseSectionQuickAdapter<PicDataItemBean, BaseViewHolder>(
    R.layout.item_album_detail_section,
    R.layout.item_album_detail_file,
    dataList
) {

    /**
     * Lazy, so the transform is built on the first bind and shared by every later thumbnail load.
     */
    private val thumbOptions by lazy {
        RequestOptions.bitmapTransform(CenterCropRoundCornerTransform(8))
    }

    interface OnCheckChanged {
        fun onChanged()
    }

    /**
     * Fired after each tap that changes a selection, but setSelectAll does not fire it.
     */
    var onCheckChanged: OnCheckChanged? = null

    private fun buildMeta(pic: PicItemBean): String {
        val sizeStr = StringUtils.fileSizeFormat(pic.size)
        val timeStr = AlbumTimelineHelper.formatFullTime(AlbumTimelineHelper.getTimeMs(pic))
        // When the time formats to empty, only the size is shown; otherwise two spaces separate
        // size and time.
        return if (timeStr.isEmpty()) sizeStr else "$sizeStr  $timeStr"
    }

    /**
     * Being inline lets callers' lambdas update their own local counters; header rows and payloads
     * that are not PicItemBean are skipped.
     */
    private inline fun forEachPic(action: (PicItemBean) -> Unit) {
        for (item in dataList) {
            if (item.isHeader) continue
            (item.item as? PicItemBean)?.let(action)
        }
    }

    private fun setSectionChecked(sectionPos: Int, checked: Boolean) {
        // A section runs from the row after the header up to the next header or the list end; a
        // header at 3 with the next header at 7 updates rows 4, 5 and 6.
        var i = sectionPos + 1
        while (i < dataList.size && !dataList[i].isHeader) {
            (dataList[i].item as? PicItemBean)?.isCheck = checked
            notifyItemChanged(i)
            i++
        }
    }

    private fun syncSectionHeader(itemPos: Int) {
        val headerPos = findHeaderPos(itemPos) ?: return
        var hasItem = false
        var allChecked = true

        var i = headerPos + 1
        while (i < dataList.size && !dataList[i].isHeader) {
            val pic = dataList[i].item as? PicItemBean
            if (pic != null) {
                hasItem = true
                if (!pic.isCheck) {
                    allChecked = false
                    break
                }
            }
            i++
        }

        // A section with no pictures stays unchecked because hasItem stays false; the scan stops
        // at the first unchecked picture.
        dataList[headerPos].isCheckAll = hasItem && allChecked
        notifyItemChanged(headerPos)
    }

    /**
     * fileType is derived from the file name, and time comes from the same helper used for the
     * meta line.
     */
    private fun toUploadData(pic: PicItemBean): LocalFileData {
        return LocalFileData().apply {
            id = pic.id
            timeString = pic.date
            time = AlbumTimelineHelper.getTimeMs(pic)
            fileType = DataType.getFileDataType(pic.name)
            path = pic.path
            name = pic.name
            size = pic.size
        }
    }

    fun getPicCount(): Int {
        var count = 0
        forEachPic { count++ }
        return count
    }

    fun getSelectCount(): Int {
        var count = 0
        forEachPic {
            if (it.isCheck) count++
        }
        return count
    }

    /**
     * Each call builds fresh LocalFileData objects in list order, so the result does not track
     * later taps.
     */
    fun getSelectedFiles(): ArrayList<LocalObjectData> {
        val list = ArrayList<LocalObjectData>()
        forEachPic {
            if (it.isCheck) {
                list.add(toUploadData(it))
            }
        }
        return list
    }

    fun setSelectAll(checked: Boolean) {
        for (item in dataList) {
            if (item.isHeader) {
                item.isCheckAll = checked
            } else {
                (item.item as? PicItemBean)?.isCheck = checked
            }
        }
        // Every row may change, so the whole list is rebound rather than single rows.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: PicDataItemBean) {
        // Rows whose payload is not a PicItemBean bind nothing.
        val pic = item.item as? PicItemBean ?: return
        val img = holder.getView<ImageView>(R.id.img)
        val check = holder.getView<ImageView>(R.id.check)

        /** 縮略圖顯示圓角*/
        Glide.with(context)
            .load(pic.path)
            .apply(thumbOptions)
            .into(img)
        holder.setText(R.id.tv_name, pic.name)
        holder.setText(R.id.tv_meta, buildMeta(pic))
        bindCheckIcon(check, pic.isCheck)
        // Shared by the row and icon clicks; the icon is set directly, and the header is resynced
        // from layoutPosition read at click time, not at bind time.
        fun toggleItem() {
            pic.isCheck = !pic.isCheck
            bindCheckIcon(check, pic.isCheck)
            syncSectionHeader(holder.layoutPosition)
            onCheckChanged?.onChanged()
        }

        holder.itemView.setOnClickListener { toggleItem() }

        check.setOnClickListener{ toggleItem()}

        // This listener handles taps on the thumbnail, opening the detail view instead of toggling
        // selection.
        img.setOnClickListener {
            ImgDetailActivity.startAction(this.context, img, pic.path)
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: PicDataItemBean) {
        helper.setText(R.id.tv_date, item.item.toString())
        val checkAll = helper.getView<RTextView>(R.id.check_all)
        checkAll.text = if (item.isCheckAll) "全不选" else "全选"
        checkAll.setOnClickListener {
            // The header flips its own flag first, then applies it to every picture in its
            // section.
            val checked = !item.isCheckAll
            item.isCheckAll = checked
            checkAll.text = if (checked) "全不选" else "全选"
            setSectionChecked(helper.layoutPosition, checked)
            onCheckChanged?.onChanged()
        }
    }

    private fun bindCheckIcon(check: ImageView, checked: Boolean) {
        check.setImageResource(if (checked) R.drawable.check else R.drawable.uncheck)
    }

    /**
     * Searches backwards including fromPos, so a header position returns itself; the result is
     * null only when no header lies at or above it.
     */
    private fun findHeaderPos(fromPos: Int): Int? {
        for (i in fromPos downTo 0) {
            if (dataList[i].isHeader) return i
        }
        return null
    }
}
