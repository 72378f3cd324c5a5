/*
 * Binds the icon-and-label entries of the video more-options menu to item_video_more cells, one
 * ImgItemBean per grid cell.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bririfen.n1cloudlib.bean.ImgItemBean;
import com.bririfen.srvmap.R;

import java.util.List;

public class VideoMoreAdapter extends BaseQuickAdapter<ImgItemBean, BaseViewHolder> {

    public VideoMoreAdapter(List<ImgItemBean> lists) {
        super(R.layout.item_video_more, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgItemBean item) {
        // getImg() is used as a drawable resource id, so each bean must hold a resource id rather
        // than a URL or bitmap.
        helper.setText(R.id.tv, item.getName())
                .setImageResource(R.id.img, item.getImg());
    }

}
