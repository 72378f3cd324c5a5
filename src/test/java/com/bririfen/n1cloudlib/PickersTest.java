/*
 * Checks the upload-destination picker and its helpers under Robolectric, each test building its
 * own activity or dialog, driving it through methods or bound views, and asserting on events,
 * lists, labels or returned strings. In the first test two parts meet:
 * CloudOptToG2Activity.postPath posts an EventBean that a Catcher on the default EventBus records,
 * and that event is then passed to UploadToView.optToData. The new-folder rules go through add,
 * which shows a fresh NewFolderDialog per name and returns what its listener received, so a
 * rejected name yields nulls.
 */
package com.bririfen.n1cloudlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.bririfen.n1cloudlib.bean.EventBean;
import com.bririfen.n1cloudlib.bean.LocalFileData;
import com.bririfen.n1cloudlib.bean.LocalObjectData;
import com.bririfen.n1cloudlib.bean.entity.DiskInfo;
import com.bririfen.n1cloudlib.bean.evnt.CloudToUpBean;
import com.bririfen.n1cloudlib.common.activity.CloudOptToG2Activity;
import com.bririfen.n1cloudlib.common.dialog.NewFolderDialog;
import com.bririfen.n1cloudlib.common.dialog.PermisionDialogFragment;
import com.bririfen.n1cloudlib.common.dialog.TipsDialog;
import com.bririfen.n1cloudlib.comparator.NameComparator;
import com.bririfen.n1cloudlib.config.N1CloudInfo;
import com.bririfen.n1cloudlib.upfile.dialog.FileOrderDialog;
import com.bririfen.n1cloudlib.upfile.view.UploadToView;
import com.bririfen.n1cloudlib.utils.SortUtils;
import com.bririfen.n1cloudlib.utils.StringUtils;
import com.bririfen.srvmap.R;
import com.selrenex.common.netlisterner.utils.DataHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The upload-destination picker and the pieces around it: the chosen folder reaching the upload bar,
 * the new-folder name rules, the tips dialog, the name-clash rename rule and the sort orders.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * Records each EventBean delivered while registered, in delivery order, so the test can assert
     * exactly one arrives.
     */
    public static class Catcher {
        final List<EventBean<?>> got = new ArrayList<>();

        @Subscribe
        public void on(EventBean<?> event) {
            got.add(event);
        }
    }

    /**
     * A bare FragmentActivity driven to resumed, giving dialogs a fragment manager and views a
     * context; each call builds a new one.
     */
    private FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void chosenFolderReachesTheUploadBar() {
        // userName is a static field, so the value stays set for later tests in the same process.
        N1CloudInfo.userName = "admin";
        DataHolder.getInstance().setData("DIST_LIST", new ArrayList<DiskInfo>());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CloudOptToG2Activity.class)
                .putExtra("type", 0).putExtra("curPath", "/mnt/usb1/admin/docs").putExtra("isRoot", false)
                .putExtra("curDirName", "内置硬盘/docs").putExtra("isG2", true).putExtra("fromAct", "1")
                .putExtra("curBus", "sata").putExtra("dataType", 1);
        CloudOptToG2Activity picker = Robolectric.buildActivity(CloudOptToG2Activity.class, intent).setup().get();
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            // Unregistering in finally keeps a throwing postPath from leaving the catcher on the
            // shared default bus for other tests.
            picker.postPath();
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertEquals(1, catcher.got.size());
        @SuppressWarnings("unchecked")
        EventBean<CloudToUpBean> event = (EventBean<CloudToUpBean>) catcher.got.get(0);
        assertEquals("OPT_TO_PATH", event.getKey());
        // The posted path gains a trailing slash: /mnt/usb1/admin/docs becomes
        // /mnt/usb1/admin/docs/.
        assertEquals("/mnt/usb1/admin/docs/", event.getValue().getPath());
        assertEquals("sata", event.getValue().getCurBus());

        UploadToView upTo = new UploadToView(host());
        upTo.optToData(event);
        assertEquals("/mnt/usb1/admin/docs/", upTo.getMUploadPath());
        assertEquals("sata", upTo.getCurBus());
        // The label takes the first segment of curDirName plus a suffix, then the rest of the
        // name, ending with a slash.
        assertEquals("内置硬盘(主分区)/docs/", upTo.tvFolder.getText().toString());
    }

    /**
     * Same extras as the first test without isG2 and dataType; only curPath and curDirName vary.
     */
    private CloudOptToG2Activity picker(String curPath, String curDirName) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CloudOptToG2Activity.class)
                .putExtra("type", 0).putExtra("curPath", curPath).putExtra("isRoot", false)
                .putExtra("curDirName", curDirName).putExtra("fromAct", "1").putExtra("curBus", "sata");
        return Robolectric.buildActivity(CloudOptToG2Activity.class, intent).setup().get();
    }

    @Test
    public void publicFilesRowOnlyOnTheDisksFirstLevel() {
        CloudOptToG2Activity home = picker("/mnt/usb1/admin", "内置硬盘");
        home.refreshList();
        assertEquals(1, home.getMList().size());
        assertEquals("公共文件", home.getMList().get(0).getName());
        assertEquals("/mnt/usb1/admin", home.getMList().get(0).getPath());
        CloudOptToG2Activity nested = picker("/mnt/usb1/admin/docs", "内置硬盘/docs");
        nested.refreshList();
        assertEquals(0, nested.getMList().size());
    }

    /**
     * Uses parent /mnt/usb1/admin, types name, taps confirm and returns {name, path}; both stay
     * null unless the dialog calls the add listener.
     */
    private String[] add(String name) {
        FragmentActivity activity = host();
        String[] added = new String[2];
        NewFolderDialog dialog = NewFolderDialog.Companion.newInstance("/mnt/usb1/admin", false)
                .setOnAddClickListener((deName, dePath) -> {
                    added[0] = deName;
                    added[1] = dePath;
                });
        dialog.show(activity.getSupportFragmentManager(), "");
        // The idle lets the dialog create its view and binding before editName is set.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.mBinding.editName.setText(name);
        dialog.mBinding.tvConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return added;
    }

    @Test
    public void newFolderNameRules() {
        String[] ok = add("docs");
        assertEquals("docs", ok[0]);
        // The listener receives the parent path joined to the name with a slash.
        assertEquals("/mnt/usb1/admin/docs", ok[1]);
        // 256 characters.
        char[] longName = new char[256];
        Arrays.fill(longName, 'a');
        // Rejected: empty, leading dot, ? and its full-width form, | < * " and /, a leading space,
        // two non-ASCII symbols given as escapes (the second a surrogate pair), and the
        // 256-character name.
        for (String bad : new String[]{"", ".hidden", "a?b", "a？b", "a|b", "a<b", "a*b", "a\"b", "a/b", " a", "\u2601",
                "\uD83D\uDE00", new String(longName)}) {
            assertNull("accepted: " + bad, add(bad)[0]);
        }
    }

    @Test
    public void tipsDialogTellsTheListenerAndCloses() {
        FragmentActivity activity = host();
        boolean[] confirmed = {false};
        // Built with false as its third argument; the test expects the cancel button gone and only
        // confirm offered.
        TipsDialog dialog = TipsDialog.Companion.newInstance("提示", "继续吗？", false).addListener(new TipsDialog.OnBtnClick() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.mBinding.getRoot();
        assertEquals("继续吗？", ((TextView) root.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_cancel).getVisibility());
        root.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
        // Confirm both calls onConfirm and dismisses, so after the idle the fragment is no longer
        // added.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void permissionRationaleShowsTheMessageAndOneRowPerGroup() {
        FragmentActivity activity = host();
        // Two groups registered with the shadow package manager; their plain labels are what the
        // rows show.
        for (String group : new String[]{"STORAGE", "CAMERA"}) { // the device's permission groups
            android.content.pm.PermissionGroupInfo info = new android.content.pm.PermissionGroupInfo();
            info.name = "android.permission-group." + group;
            info.nonLocalizedLabel = group;
            shadowOf(activity.getPackageManager()).addPermissionGroupInfo(info);
        }
        PermisionDialogFragment dialog = new PermisionDialogFragment("需要以下权限", Arrays.asList(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"));
        dialog.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需要以下权限", dialog.mBinding.messageText.getText().toString());
        // The three permissions are expected to fold into two rows, one per group, with the
        // storage group first.
        assertEquals(2, dialog.mBinding.permissionsLayout.getChildCount());
        assertEquals("STORAGE", ((TextView) dialog.mBinding.permissionsLayout.getChildAt(0).findViewById(R.id.bodyItem)).getText().toString());
        assertEquals(dialog.mBinding.positiveBtn, dialog.getPositiveButton());
    }

    @Test
    public void clashingNameIsRenamedToACopy() {
        // The suffix goes before the last extension only, so a.b.txt keeps a.b as its base; a name
        // without a dot gets it at the end.
        assertEquals("/mnt/usb1/admin/docs/a.b_副本.txt", StringUtils.generateUpDestPath("/mnt/usb1/admin/docs", "a.b.txt"));
        assertEquals("/mnt/usb1/admin/docs/README_副本", StringUtils.generateUpDestPath("/mnt/usb1/admin/docs", "README"));
    }

    /**
     * Only name and time are set, the two fields these sorts read.
     */
    private LocalFileData file(String name, long time) {
        LocalFileData data = new LocalFileData();
        data.setName(name);
        data.setTime(time);
        return data;
    }

    private List<String> names(List<LocalObjectData> list) {
        List<String> out = new ArrayList<>();
        for (LocalObjectData data : list) out.add(data.getName());
        return out;
    }

    @Test
    public void sortOrders() {
        // Times: b.txt 2, C.txt 1, a.txt 3.
        ArrayList<LocalObjectData> list = new ArrayList<>(Arrays.asList(file("b.txt", 2), file("C.txt", 1), file("a.txt", 3)));
        Collections.sort(list, new NameComparator());
        // NameComparator ignores case here: a, b, C.
        assertEquals(Arrays.asList("a.txt", "b.txt", "C.txt"), names(list));
        // Each order is passed by its ordinal; newest time first gives a(3), b(2), C(1).
        SortUtils.Companion.orderList(FileOrderDialog.Order.mTimeDESC.ordinal(), list);
        assertEquals(Arrays.asList("a.txt", "b.txt", "C.txt"), names(list));
        SortUtils.Companion.orderList(FileOrderDialog.Order.mTime.ordinal(), list);
        // Oldest first: C(1), b(2), a(3).
        assertEquals(Arrays.asList("C.txt", "b.txt", "a.txt"), names(list));
        SortUtils.Companion.orderList(FileOrderDialog.Order.nameDESC.ordinal(), list);
        // These two name orders compare by character code, where 'C' (67) is below 'a' (97) and
        // 'b' (98): descending gives b, a, C and ascending C, a, b.
        assertEquals(Arrays.asList("b.txt", "a.txt", "C.txt"), names(list));
        SortUtils.Companion.orderList(FileOrderDialog.Order.mName.ordinal(), list);
        assertEquals(Arrays.asList("C.txt", "a.txt", "b.txt"), names(list));
    }
}
