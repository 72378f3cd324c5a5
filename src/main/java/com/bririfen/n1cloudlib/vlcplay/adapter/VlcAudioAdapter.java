/*
 * Renders audio tracks as selectable rows, reusing the item_vlc_subtitle layout and putting a blue
 * check on the selected track. The owner changes the choice with setSelPos and must refresh the
 * list for rows to redraw.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bririfen.n1cloudlib.bean.VideoPlayAudio;
import com.bririfen.srvmap.R;

import java.util.ArrayList;

public class VlcAudioAdapter extends BaseQuickAdapter<VideoPlayAudio, BaseViewHolder> {

    /**
     * Holds a track index as reported by VideoPlayAudio.getIndex(), not a row position in the
     * list.
     */
    private int selPos ;
    public VlcAudioAdapter(ArrayList<VideoPlayAudio> data,int selPos) {
        super(R.layout.item_vlc_subtitle, data);
        this.selPos=selPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPlayAudio item) {
        ImageView img_check = (ImageView) helper.getView(R.id.img_check);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        tv_title.setText(item.getTags().getTitle());
        // Matching is on the track's own index, so for a list holding indexes [1, 3] and selPos 3,
        // the second row gets the check.
        if (selPos==item.getIndex()){
            img_check.setImageResource(R.drawable.check_blue);
        }else {
            img_check.setImageResource(R.drawable.uncheck_white);
        }
    }

    public void setSelPos(int selPos) {
        this.selPos = selPos;
    }
}
