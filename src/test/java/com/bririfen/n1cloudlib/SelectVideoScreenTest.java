/*
 * Builds SelectVideoActivity over three MediaRows video rows in a temporary folder, then drives
 * its one list: first the album rows, then, after a tap, the album's videos, where checking a
 * video updates the title count, the right button label and the upload bar.
 */
package com.bririfen.n1cloudlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bririfen.n1cloudlib.bean.entity.DiskInfo;
import com.bririfen.n1cloudlib.upfile.activity.SelectVideoActivity;
import com.bririfen.srvmap.R;
import com.selrenex.common.netlisterner.utils.DataHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/**
 * The video picker started as the host does, with two videos of one album and one of no album in MediaStore:
 * the album is listed once and opens to its videos, and checking one both counts it in the title and offers "select all".
 */
@RunWith(RobolectricTestRunner.class)
public class SelectVideoScreenTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Measures and lays out just the RecyclerView at 1080×1920 so holders exist for the visible
     * positions; a position off that area gives a null holder and the call throws.
     */
    private View row(RecyclerView rcv, int position) {
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 1920);
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void albumOpensAndCheckingAVideoCountsIt() throws Exception {
        File a = dir.newFile("a.mp4"), b = dir.newFile("b.mp4");
        MediaRows.install();
        MediaRows.add(a, "Camera", 3, 1700000000000L);
        MediaRows.add(b, "Camera", 3, 1700000100000L);
        // The third video has an empty bucket name, which the test expects to produce no folder
        // row.
        MediaRows.add(dir.newFile("c.mp4"), "", 3, 1700000200000L);
        DataHolder.getInstance().setData("DIST_LIST", new ArrayList<DiskInfo>());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelectVideoActivity.class)
                .putExtra("upPath", "/mnt/usb1/admin/视频/").putExtra("cloudUrl", "")
                .putExtra("isUpTo", true).putExtra("isG2", false);
        SelectVideoActivity activity = Robolectric.buildActivity(SelectVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Half a second of real time for the background MediaStore query, then a second idle
        // delivers its result.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.getMFolderList().size());
        // The single folder holds the two Camera videos, a.mp4 and b.mp4.
        assertEquals(2, activity.getMFolderList().get(0).getItem().size());
        RecyclerView rcv = activity.mBinding.rcv;
        row(rcv, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same RecyclerView now shows the album's two videos instead of the folder row.
        assertEquals(2, rcv.getAdapter().getItemCount());

        // With one of two videos checked, the title counts 1, the right button keeps its
        // select-all label and the upload bar is shown.
        row(rcv, 0).findViewById(R.id.item_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("已选中1条", title.getText().toString());
        assertEquals("全选", activity.mBinding.ttv.getTvRight().getText().toString());
        assertEquals(View.VISIBLE, activity.mBinding.upTo.getVisibility());
    }
}
