/*
 * Lists discovered cast devices for a picker. Each ClingDevice is bound to one item_dialog_dlna
 * row, and the row shows only the friendly name from the device's description details.
 */
package com.bririfen.n1cloudlib.vlcplay.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bririfen.srvmap.R;
import com.yanbo.lib_screen.entity.ClingDevice;

import java.util.ArrayList;

public class DlnaDeviceAdapter extends BaseQuickAdapter<ClingDevice, BaseViewHolder> {

    public DlnaDeviceAdapter(ArrayList<ClingDevice> data) {
        super(R.layout.item_dialog_dlna, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClingDevice item) {
        TextView tvDevice = helper.getView(R.id.tv_title);
        // The name is read through getDevice().getDetails(), so each item must carry a device
        // whose details are already set.
        tvDevice.setText(item.getDevice().getDetails().getFriendlyName());
    }

}
