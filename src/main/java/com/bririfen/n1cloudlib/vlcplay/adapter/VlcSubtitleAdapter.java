/*
 * Renders subtitle tracks as selectable rows, giving a cyan check to the row whose position equals
 * selPos and drawing the rest unchecked. setSelPos changes the choice, but rows redraw only when
 * the list is refreshed.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bririfen.n1cloudlib.bean.VideoSubtitleListItem;
import com.bririfen.srvmap.R;

import java.util.ArrayList;

public class VlcSubtitleAdapter extends BaseQuickAdapter<VideoSubtitleListItem, BaseViewHolder> {

    /**
     * Unlike the audio adapter, this holds an adapter row position, not a track index.
     */
    private int selPos ;
    public VlcSubtitleAdapter(ArrayList<VideoSubtitleListItem> data,int selPos) {
        super(R.layout.item_vlc_subtitle, data);
        this.selPos=selPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSubtitleListItem item) {
        ImageView img_check = (ImageView) helper.getView(R.id.img_check);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        tv_title.setText(item.getTags().getTitle());
        // The row's layout position is compared, so with selPos 0 the first row is checked
        // whatever track it holds.
        if (selPos==helper.getLayoutPosition()){
            img_check.setImageResource(R.drawable.check_cyan);
        }else {
            img_check.setImageResource(R.drawable.uncheck_white);
        }
    }

    public void setSelPos(int selPos) {
        this.selPos = selPos;
    }
}
