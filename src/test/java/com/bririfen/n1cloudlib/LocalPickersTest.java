/*
 * Drives three local pickers under Robolectric, starting each one as the host does: MediaRows and
 * files written to external storage supply the data, pickerIntent supplies the extras, and each
 * test taps rows and checks title text, selection lists and started intents. The static helpers
 * all work on the main looper: until polls a condition while advancing it, layout forces a full
 * measure and layout of the decor view so a newly shown pager page gets view holders, and row lays
 * out before it looks up a holder. Each test stores an empty disk list under DIST_LIST in
 * DataHolder before it builds its activity.
 */
package com.bririfen.n1cloudlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bririfen.n1cloudlib.bean.LocalObjectData;
import com.bririfen.n1cloudlib.bean.PicDataItemBean;
import com.bririfen.n1cloudlib.bean.SelectPicDateBean;
import com.bririfen.n1cloudlib.bean.entity.DiskInfo;
import com.bririfen.n1cloudlib.upfile.activity.ImgDetailActivity;
import com.bririfen.n1cloudlib.upfile.activity.SelectAllFileActivity;
import com.bririfen.n1cloudlib.upfile.activity.SelectDocActivity;
import com.bririfen.n1cloudlib.upfile.activity.SelectPicActivity;
import com.bririfen.n1cloudlib.upfile.fragment.SelectAllFileFragment;
import com.bririfen.srvmap.R;
import com.selrenex.common.netlisterner.utils.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The local pickers started as the host does, over files in the phone's storage and MediaStore: pictures grouped
 * by day, month, year and album; documents from the storage scan; all files through the nav graph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LocalPickersTest {

    /**
     * Polls done up to 200 times, each time advancing the main looper clock by 20 ms and sleeping
     * 25 ms of real time so work on other threads can post back, which caps the wait at about 200
     * × 25 ms = 5 s. A final idle runs anything already due, and the assertion fails the test if
     * done is still false.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * forceLayout marks every view dirty first, so measure and layout redo the whole tree instead
     * of skipping views they consider clean; the specs are EXACTLY the decor view's current size,
     * and the closing idle runs anything posted during layout.
     */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        forceLayout(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric drops a layout request made during layout (the pager's page change); lay out everything again. */
    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) forceLayout(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * The holder only exists for positions inside the laid-out window; for any other position
     * findViewHolderForAdapterPosition returns null and the call throws.
     */
    static View row(Activity activity, RecyclerView rcv, int position) {
        layout(activity);
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The pickers tested here show their list under the id rcv; requireView throws if the fragment
     * has no view yet.
     */
    static RecyclerView rcv(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.rcv);
    }

    /**
     * Creates dir when needed and writes size zero bytes, so the file exists with that length for
     * MediaRows and the storage scan; an existing file of the same name is overwritten.
     */
    static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    /**
     * Gives each picker the same upload extras: upPath as the destination, an empty cloudUrl, and
     * isUpTo and isG2 both true.
     */
    static Intent pickerIntent(Class<?> cls) {
        return new Intent(ApplicationProvider.getApplicationContext(), cls).putExtra("upPath", "/mnt/usb1/admin/")
                .putExtra("cloudUrl", "").putExtra("isUpTo", true).putExtra("isG2", true);
    }

    /**
     * Flattens each group to its date, a colon and its item count, so a group of three pictures
     * ends in ":3".
     */
    private static List<String> dates(List<SelectPicDateBean> groups) {
        List<String> out = new ArrayList<>();
        for (SelectPicDateBean group : groups) out.add(group.getDate() + ":" + group.getItemList().size());
        return out;
    }

    /**
     * Five MediaRows rows: three Camera images on two days, one Shots image in another year, and
     * one Camera video with media_type 3.
     */
    @Test
    public void picturesGroupByDayMonthYearAndAlbum() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        MediaRows.install();
        MediaRows.add(file(camera, "a.jpg", 10), "Camera", 1, 1699963200000L); // 2023-11-14 12:00 UTC
        MediaRows.add(file(camera, "b.jpg", 10), "Camera", 1, 1699966800000L); // 2023-11-14 13:00
        MediaRows.add(file(camera, "c.jpg", 10), "Camera", 1, 1700481600000L); // 2023-11-20
        // Camera/../Shots names a sibling Shots folder; getAbsolutePath does not normalize, so the
        // row's _data keeps the "..".
        MediaRows.add(file(new File(camera, "../Shots"), "d.jpg", 10), "Shots", 1, 1652184000000L); // 2022-05-10
        MediaRows.add(file(camera, "v.mp4", 10), "Camera", 3, 1699963200000L);
        DataHolder.getInstance().setData("DIST_LIST", new ArrayList<DiskInfo>());
        SelectPicActivity act = Robolectric.buildActivity(SelectPicActivity.class, pickerIntent(SelectPicActivity.class)).setup().get();
        TextView title = act.findViewById(R.id.tv_title);

        // day tab: one header per day, newest first; a header's "全选" checks that day only
        until(() -> act.daySelect.dateAdapter.getData().size() == 7);
        List<String> days = new ArrayList<>();
        for (PicDataItemBean item : act.daySelect.dateAdapter.getData()) if (item.isHeader()) days.add(item.getItem().toString());
        assertEquals(Arrays.asList("2023-11-20", "2023-11-14", "2022-05-10"), days);
        RecyclerView dayRcv = rcv(act.daySelect);
        // Positions run header, c.jpg, header, b.jpg, a.jpg, header, d.jpg, so position 2 is the
        // header over b.jpg and a.jpg and checking it selects just those two.
        row(act, dayRcv, 2).findViewById(R.id.check_all).performClick();
        assertEquals("已选中2条", title.getText().toString());
        // b.jpg precedes a.jpg because its taken time is one hour later and rows are newest first.
        assertEquals(Arrays.asList("b.jpg", "a.jpg"), names(act.getFraCheckList()));

        // month and year tabs: one group per month / year; "更多" opens the month, "全选" checks it all
        act.mBinding.vp.setCurrentItem(1, false);
        layout(act);
        until(() -> act.getMMonthList().size() == 2);
        // The video is left out here too: three images in one month, one in the other.
        assertEquals(Arrays.asList("2023-11:3", "2022-05:1"), dates(act.getMMonthList()));
        row(act, rcv(act.mouthSelect.listFragment), 0).findViewById(R.id.tv_more).performClick();
        until(() -> act.mouthSelect.getChildFragmentManager().getBackStackEntryCount() == 2);
        layout(act);
        // The right title button checks the opened month; b.jpg and a.jpg are already in it, so
        // the count becomes 3 rather than 5.
        act.mBinding.ttv.getTvRight().performClick();
        assertEquals("已选中3条", title.getText().toString());
        // The check list is polled rather than read at once, and must hold the same three
        // pictures.
        until(() -> act.getFraCheckList().size() == 3);
        act.mBinding.vp.setCurrentItem(2, false);
        layout(act);
        until(() -> act.getMYearList().size() == 2);
        assertEquals(Arrays.asList("2023:3", "2022:1"), dates(act.getMYearList()));

        // album tab: images and videos by bucket; a tap opens the album's pictures
        act.mBinding.vp.setCurrentItem(3, false);
        layout(act);
        until(() -> act.albumSelect.albumFragment.albumAdapter.getData().size() == 2);
        // The test does not fix the bucket order, so the Camera position is looked up by name.
        int camPos = act.albumSelect.albumFragment.albumAdapter.getItem(0).getFileName().equals("Camera") ? 0 : 1;
        row(act, rcv(act.albumSelect.albumFragment), camPos).performClick();
        until(() -> act.albumSelect.getChildFragmentManager().getBackStackEntryCount() == 2);
        // 4 = the three Camera images plus the Camera video, since albums include videos.
        assertEquals(4, act.albumSelect.dateFragment.getDataList().size());

        // a tap on a picture of the day tab opens its preview
        act.mBinding.vp.setCurrentItem(0, false);
        layout(act);
        // Position 1 on the day tab is c.jpg, the newest picture; a tap on its image starts
        // ImgDetailActivity with the file's absolute path.
        row(act, dayRcv, 1).findViewById(R.id.img).performClick();
        Intent preview = shadowOf(act).getNextStartedActivity();
        assertEquals(ImgDetailActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(new File(camera, "c.jpg").getAbsolutePath(), preview.getStringExtra("path"));
    }

    private static List<String> names(List<LocalObjectData> list) {
        List<String> out = new ArrayList<>();
        for (LocalObjectData data : list) out.add(data.getName());
        return out;
    }

    @Test
    public void documentsFromTheStorageScanAndSelectAll() throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        file(new File(ext, "Documents"), "report.pdf", 5);
        file(new File(ext, "Download"), "sheet.xlsx", 5);
        file(new File(ext, "Download"), "song.mp3", 5);
        DataHolder.getInstance().setData("DIST_LIST", new ArrayList<DiskInfo>());
        SelectDocActivity act = Robolectric.buildActivity(SelectDocActivity.class, pickerIntent(SelectDocActivity.class)).setup().get();
        until(() -> act.mAdapter.getData().size() == 2);
        // The sleep and second idle give late scan results time to land, so the second check
        // confirms the list stays at 2 rather than growing.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, act.mAdapter.getData().size());
        // Select-all checks both documents; the button label switches to deselect and shows
        // selected/total as (2/2).
        act.mBinding.ttv.getTvRight().performClick();
        assertEquals("全不选(2/2)", act.mBinding.ttv.getTvRight().getText().toString());
        assertEquals(2, act.mAdapter.getSelectCount());
    }

    @Test
    public void allFilesOpenAFolderThroughTheNavGraph() throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        file(new File(ext, "Work"), "b.txt", 5);
        file(new File(ext, "Work"), "a.pdf", 5);
        DataHolder.getInstance().setData("DIST_LIST", new ArrayList<DiskInfo>());
        SelectAllFileActivity act = Robolectric.buildActivity(SelectAllFileActivity.class, pickerIntent(SelectAllFileActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SelectAllFileFragment roots = current(act);
        // A root row is named by the full absolute path of its storage directory.
        assertEquals(ext.getAbsolutePath(), roots.getMList().get(0).getName());

        row(act, rcv(roots), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectAllFileFragment top = current(act);
        // The tap must navigate to a new destination, not refresh the roots list in place.
        assertTrue(top != roots);
        int work = -1;
        // Work's position depends on what else lies in external storage, so it is found by name.
        for (int i = 0; i < top.getMList().size(); i++) if (top.getMList().get(i).getName().equals("Work")) work = i;
        row(act, rcv(top), work).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectAllFileFragment folder = current(act);
        // Entries are ordered by name: a.pdf before b.txt although b.txt was written first.
        assertEquals(Arrays.asList("a.pdf", "b.txt"), names(folder.getMList()));
        // Position 1 is b.txt; checking it counts 1 in the title while the right button keeps its
        // select-all label, as only one of the two files is checked.
        row(act, rcv(folder), 1).findViewById(R.id.check_all).performClick();
        assertEquals("已选中1条", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("全选", act.mBinding.ttv.getTvRight().getText().toString());
    }

    /**
     * The activity's first fragment is taken as the nav host; of its children, the resumed
     * SelectAllFileFragment is the one on screen, since a fragment on the back stack is not
     * resumed.
     */
    private static SelectAllFileFragment current(SelectAllFileActivity act) {
        Fragment host = act.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof SelectAllFileFragment && f.isResumed()) return (SelectAllFileFragment) f;
        }
        throw new AssertionError("no SelectAllFileFragment shown");
    }
}
