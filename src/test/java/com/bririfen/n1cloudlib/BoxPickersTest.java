/*
 * Runs the box folder pickers under Robolectric against a BoxServer started over a temporary
 * folder, then checks results in that folder or in posted events. Before each test, startBox
 * starts the server and puts two disks into DataHolder under DIST_LIST, the list the root pickers
 * show. Each test starts a screen from an intent and follows every screen it opens with next. It
 * clicks rows through the LocalPickersTest helpers and waits with until, since lists and uploads
 * finish asynchronously. The four flows are an upload-bar folder choice with a name clash, paging
 * plus a new folder, a subtitle posted on EventBus, and a received file's upload.
 */
package com.bririfen.n1cloudlib;

import static com.bririfen.n1cloudlib.LocalPickersTest.file;
import static com.bririfen.n1cloudlib.LocalPickersTest.row;
import static com.bririfen.n1cloudlib.LocalPickersTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bririfen.boxstub.BoxServer;
import com.bririfen.n1cloudlib.bean.LocalObjectData;
import com.bririfen.n1cloudlib.bean.CloudObjectData;
import com.bririfen.n1cloudlib.bean.entity.DiskInfo;
import com.bririfen.n1cloudlib.common.activity.CloudOptToG2Activity;
import com.bririfen.n1cloudlib.common.activity.ReceiveFileActivity;
import com.bririfen.n1cloudlib.common.activity.SelecFilePathG2Activity;
import com.bririfen.n1cloudlib.common.dialog.NewFolderDialog;
import com.bririfen.n1cloudlib.upfile.activity.SelectAudioActivity;
import com.bririfen.n1cloudlib.utils.StringUtils;
import com.bririfen.srvmap.R;
import com.selrenex.common.netlisterner.utils.DataHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The box folder pickers on the box stand-in, started as the host does: the upload bar's folder choice and the
 * upload with a name clash, paging and a new folder, the subtitle picker, a file received from another app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BoxPickersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BoxServer box;
    private File home;

    @Before
    public void startBox() throws Exception {
        // Everything the server works on lives under this temporary folder, which the rule deletes
        // after each test.
        File boxDir = tmp.newFolder("box");
        // Stands for /mnt/usb1/admin on the box, as the asserted paths show: home/subs/a.srt is
        // reported as /mnt/usb1/admin/subs/a.srt.
        home = new File(boxDir, "mnt/usb1/admin");
        home.mkdirs();
        box = new BoxServer(boxDir, 6900, 0).start();
        ArrayList<DiskInfo> disks = new ArrayList<>();
        disks.add(disk("/mnt/usb1", "sata", "1", "内置硬盘"));
        disks.add(disk("/mnt/usb2", "usb", "2", "U盘"));
        // One sata and one usb disk; the root pickers show them as one internal and one external
        // row.
        DataHolder.getInstance().setData("DIST_LIST", disks);
    }

    @After
    public void stopBox() {
        box.stop();
    }

    private static DiskInfo disk(String mnt, String bus, String dataType, String nickname) {
        DiskInfo disk = new DiskInfo();
        disk.setMntdir(mnt);
        disk.setBus(bus);
        disk.setDataType(dataType);
        disk.setNickname(nickname);
        return disk;
    }

    /** The screen the given one started, built from that Intent. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Robolectric only records a started intent, so the screen is built from it and driven
        // through setup to the resumed state.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static int indexOf(List<? extends CloudObjectData> list, String name) {
        for (int i = 0; i < list.size(); i++) if (name.equals(list.get(i).getName())) return i;
        // -1 when absent, which the > 0 checks reject along with row 0.
        return -1;
    }

    private static <T extends Fragment> T shown(FragmentActivity act, Class<T> cls) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        // Null until the fragment is added, which the until conditions wait for.
        return null;
    }

    private static List<String> names(List<LocalObjectData> list) {
        List<String> out = new ArrayList<>();
        for (LocalObjectData data : list) out.add(data.getName());
        return out;
    }

    @Test
    public void uploadBarChoosesABoxFolderAndQueuesTheFilesWithANameClash() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        MediaRows.install();
        // Sizes of 300 and 100 bytes let the last checks tell the two uploads apart.
        File song = file(music, "song.mp3", 300), alpha = file(music, "alpha.flac", 100);
        song.setLastModified(1700000000000L);
        alpha.setLastModified(1600000000000L);
        // Registered with the same modified times, so the first list shows alpha.flac first, while
        // newest-first time order puts song.mp3 first.
        MediaRows.add(song, "Music", 2, 1700000000000L);
        MediaRows.add(alpha, "Music", 2, 1600000000000L);
        // A 3-byte song.mp3 already on the box makes the clash, and its size must survive the
        // upload.
        file(new File(home, "音乐"), "song.mp3", 3);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelectAudioActivity.class)
                .putExtra("upPath", "").putExtra("cloudUrl", "").putExtra("isUpTo", true).putExtra("isG2", true);
        SelectAudioActivity act = Robolectric.buildActivity(SelectAudioActivity.class, intent).setup().get();
        // The local list loads asynchronously, so the test waits for both files.
        until(() -> act.mAdapter.getData().size() == 2);
        assertEquals(Arrays.asList("alpha.flac", "song.mp3"), names(act.mAdapter.getData()));

        // the sort popup: time, newest first
        act.mBinding.ttv.getImgRight().performClick();
        LocalPickersTest.layout(act);
        act.getWindow().getDecorView().findViewById(R.id.ll_order_ctime).performClick();
        until(() -> names(act.mAdapter.getData()).equals(Arrays.asList("song.mp3", "alpha.flac")));

        // the upload bar opens the box folder picker: disks, then the home folder, then 音乐
        act.mBinding.upTo.rlUpTxt.performClick();
        CloudOptToG2Activity root = (CloudOptToG2Activity) next(act);
        // One row in each list, from the two disks set in startBox.
        until(() -> root.getMList().size() == 1 && root.getMListExternal().size() == 1);
        row(root, root.findViewById(R.id.rcv), 0).performClick();
        CloudOptToG2Activity top = (CloudOptToG2Activity) next(root);
        // Greater than 0 because row 0 is 公共文件, checked on the next line.
        until(() -> indexOf(top.getMList(), "音乐") > 0);
        assertEquals("公共文件", top.getMList().get(0).getName());
        row(top, top.findViewById(R.id.rcv), indexOf(top.getMList(), "音乐")).performClick();
        CloudOptToG2Activity folder = (CloudOptToG2Activity) next(top);
        // Confirms the folder now open: the picker finishes, and the upload bar takes its path,
        // shown with the disk's nickname.
        folder.findViewById(R.id.tv_opt_to).performClick();
        assertTrue(folder.isFinishing());
        assertEquals("/mnt/usb1/admin/音乐/", act.mBinding.upTo.getMUploadPath());
        assertEquals("内置硬盘/音乐/", act.mBinding.upTo.tvFolder.getText().toString());

        // select all, upload: the clash is offered, "keep both" renames the clashing one
        row(act, act.mBinding.rcv, 0).findViewById(R.id.check_all).performClick();
        // After the row's check_all and this title-bar click, both files count as selected.
        act.mBinding.ttv.getTvRight().performClick();
        assertEquals(2, act.mAdapter.getSelectCount());
        act.mBinding.upTo.tvUpload.performClick();
        // Waits until the upload dialog is added and its clash text is visible.
        until(() -> shown(act, com.bririfen.n1cloudlib.upfile.dialog.UploadFileDialog.class) != null
                && shown(act, com.bririfen.n1cloudlib.upfile.dialog.UploadFileDialog.class).requireView().findViewById(R.id.tv_find_file).isShown());
        View dialog = shown(act, com.bririfen.n1cloudlib.upfile.dialog.UploadFileDialog.class).requireView();
        // The clash count is 1, for song.mp3 only.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_find_file)).getText().toString().contains("1"));
        dialog.findViewById(R.id.tv_save_file).performClick();
        // Expected renamed file: the box path from generateUpDestPath with the /mnt/usb1/admin/
        // prefix cut off, so it resolves under home.
        File renamed = new File(home, StringUtils.generateUpDestPath("/mnt/usb1/admin/音乐/", "song.mp3").substring("/mnt/usb1/admin/".length()));
        until(() -> new File(home, "音乐/alpha.flac").length() == 100 && renamed.length() == 300);
        // The file already on the box keeps its 3 bytes.
        assertEquals(3, new File(home, "音乐/song.mp3").length());
    }

    @Test
    public void folderPickerPagesAndMakesAFolderOnTheBox() throws Exception {
        // 105 folders span two pages, and each count is one row more than the folders listed: 100
        // + 1, then 105 + 1.
        for (int i = 0; i < 105; i++) new File(home, "dir" + i).mkdirs();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CloudOptToG2Activity.class)
                .putExtra("type", 0).putExtra("curPath", "/mnt/usb1/admin").putExtra("isRoot", false)
                .putExtra("curDirName", "内置硬盘").putExtra("fromAct", "1").putExtra("curBus", "sata");
        CloudOptToG2Activity act = Robolectric.buildActivity(CloudOptToG2Activity.class, intent).setup().get();
        until(() -> act.getMList().size() == 101);
        act.cloudFileList(act.getOffset()); // what the refresh layout's load-more listener calls
        until(() -> act.getMList().size() == 106);

        act.mBinding.ttv.getImgRight().performClick();
        until(() -> shown(act, NewFolderDialog.class) != null);
        View dialog = shown(act, NewFolderDialog.class).requireView();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("新文件夹");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The folder must exist on the box and appear in the list below row 0.
        until(() -> new File(home, "新文件夹").isDirectory() && indexOf(act.getMList(), "新文件夹") > 0);
    }

    @Test
    public void subtitlePickerGoesDownAndPostsTheSubtitlesPath() throws Exception {
        file(new File(home, "subs"), "a.srt", 3);
        // Both files are listed, as the count of 2 shows, but only a.srt is clicked.
        file(new File(home, "subs"), "b.mkv", 3);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelecFilePathG2Activity.class)
                .putExtra("type", 0).putExtra("curPath", "").putExtra("isRoot", true).putExtra("curDirName", "");
        SelecFilePathG2Activity root = Robolectric.buildActivity(SelecFilePathG2Activity.class, intent).setup().get();
        // No until here: the disk rows are present as soon as setup returns.
        assertEquals(1, root.getMList().size());
        assertEquals(1, root.getMListExternal().size());
        row(root, root.findViewById(R.id.rcv), 0).performClick();
        SelecFilePathG2Activity top = (SelecFilePathG2Activity) next(root);
        until(() -> indexOf(top.getMList(), "subs") >= 0);
        row(top, top.findViewById(R.id.rcv), indexOf(top.getMList(), "subs")).performClick();
        SelecFilePathG2Activity subs = (SelecFilePathG2Activity) next(top);
        until(() -> subs.getMList().size() == 2);
        PickersTest.Catcher catcher = new PickersTest.Catcher();
        // Registered only around the click, so it records just what that click posts.
        EventBus.getDefault().register(catcher);
        try {
            row(subs, subs.findViewById(R.id.rcv), indexOf(subs.getMList(), "a.srt")).performClick();
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        // Exactly one event, keyed for adding a subtitle, carrying the file's full box path.
        assertEquals(1, catcher.got.size());
        assertEquals("SELECT_FILE_PATH_ADD_SUBTITLE", catcher.got.get(0).getKey());
        assertEquals("/mnt/usb1/admin/subs/a.srt", catcher.got.get(0).getValue());
    }

    @Test
    public void receivedFileShowsAndUploadsIntoTheFolderOfItsType() throws Exception {
        // Kept outside the box folder, like a file shared from another app.
        File pic = file(tmp.newFolder("phone"), "pic.jpg", 2048);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReceiveFileActivity.class)
                .putExtra("filePath", pic.getAbsolutePath());
        ReceiveFileActivity act = Robolectric.buildActivity(ReceiveFileActivity.class, intent).setup().get();
        assertEquals("pic.jpg", ((TextView) act.findViewById(R.id.tv_file_count)).getText().toString());
        assertEquals("大小：" + StringUtils.fileSizeFormat(2048), ((TextView) act.findViewById(R.id.tv_file_size)).getText().toString());
        // The destination comes from the file's type: a .jpg goes to the 图片 folder, shown with the
        // disk label.
        assertEquals("内置硬盘(主分区)/图片/", act.mBinding.upTo.tvFolder.getText().toString());
        act.mBinding.upTo.tvUpload.performClick();
        // The upload is done when the box copy in home/图片 reaches the full 2048 bytes.
        until(() -> new File(home, "图片/pic.jpg").length() == 2048);
    }
}
