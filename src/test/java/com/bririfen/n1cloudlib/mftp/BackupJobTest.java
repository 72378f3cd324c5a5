/*
 * Runs the backup engines end to end against a BoxServer on port 6900 that stores uploads under
 * boxDir, with MediaRows as MediaStore and ScannerShadow answering scan requests. Each test writes
 * photos into a temporary DCIM/Camera folder, adds rows with fixed ids, starts an engine's action,
 * then polls the app database with await until that id's detail row reaches state 1 and compares
 * the bytes stored under boxDir. setUp gives every test a fresh box and MediaStore, and tearDown
 * stops the box so the port is free for the next test.
 */
package com.bririfen.n1cloudlib.mftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.bririfen.boxstub.BoxServer;
import com.bririfen.n1cloudlib.MediaRows;
import com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity;
import com.bririfen.n1cloudlib.db.DatabaseManager;
import com.bririfen.n1cloudlib.utils.BackupLastTimeUtil;
import com.bririfen.n1cloudlib.utils.BackupNameSynUtil;
import com.bririfen.n1cloudlib.utils.BackupNameUtil;
import com.bririfen.n1cloudlib.utils.BackupTimeFrameUtil;
import com.bririfen.n1cloudlib.utils.BackupUtils;
import com.selrenex.common.tools.MD5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Random;
import java.util.function.BooleanSupplier;

import androidx.test.core.app.ApplicationProvider;

/**
 * Backup job: BackupNameUtil.action -> MediaStore rows -> back_detail -> PREPUT / chunks / PUTDONE on the box
 * stand-in -> user_conf; then an incremental run. MediaStore and the media scanner are played by MediaRows and a
 * shadow here (the device's media provider answers the same query; its scanner calls back once per folder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackupJobTest.ScannerShadow.class)
public class BackupJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BoxServer box;
    private File boxDir;
    private File camera;

    /**
     * Replaces MediaScannerConnection.scanFile: nothing is scanned; each path is reported done at
     * once, in order, with a null URI.
     */
    @Implements(MediaScannerConnection.class)
    public static class ScannerShadow {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String p : paths) {
                if (callback != null) {
                    callback.onScanCompleted(p, null);
                }
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        boxDir = tmp.newFolder("box");
        camera = tmp.newFolder("DCIM", "Camera");
        box = new BoxServer(boxDir, 6900, 0).start();
        MediaRows.install();
    }

    @After
    public void tearDown() {
        box.stop();
    }

    /**
     * Polls up to 400 times at 50 ms, about 20 s, without advancing the main looper, unlike the
     * picker tests' until.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Random seeded with id gives the same bytes for the same id; the row's _id is id and its
     * taken time is addedSeconds × 1000 ms.
     */
    private byte[] photo(long id, String name, int size, long addedSeconds) throws Exception {
        byte[] data = new byte[size];
        new Random(id).nextBytes(data);
        File f = new File(camera, name);
        Files.write(f.toPath(), data);
        MediaRows.add(id, f, "Camera", 1, addedSeconds * 1000);
        return data;
    }

    /**
     * Null until the engine has created the detail row for that task id.
     */
    private static TransferBackupDetailEntity row(long id) {
        return DatabaseManager.getInstance().db.createTransferBackupDetailDao().getTaskFromId(id);
    }

    private void backup() {
        BackupNameUtil.Companion.instance(ApplicationProvider.getApplicationContext()).action(new String[]{camera.getAbsolutePath()},
                "/mnt/usb1", "admin", "http://127.0.0.1:6900", "/mnt/usb1/admin/backup", "1");
    }

    @Test
    public void fullThenIncrementalBackup() throws Exception {
        // 1500 × 1024 = 1,536,000 bytes, against 4096 for the second photo.
        byte[] first = photo(201, "IMG_201.png", 1500 * 1024, 1700000000L);
        backup();

        await(() -> row(201) != null && row(201).getTb_state() == 1);
        assertArrayEquals(first, Files.readAllBytes(new File(boxDir, "mnt/usb1/admin/backup/Camera/IMG_201.png").toPath()));
        // The incremental run starts only after the first run has written user_conf under the
        // camera folder path.
        await(() -> DatabaseManager.getInstance().db.createUserConfDao().selectKey(camera.getAbsolutePath()) != null);

        byte[] second = photo(202, "IMG_202.png", 4096, 1700000500L);
        backup();

        await(() -> row(202) != null && row(202).getTb_state() == 1);
        assertArrayEquals(second, Files.readAllBytes(new File(boxDir, "mnt/usb1/admin/backup/Camera/IMG_202.png").toPath()));
        TransferBackupDetailEntity old = row(201);
        // After the incremental run the first photo's row is either gone or in state 11.
        assertTrue(old == null || old.getTb_state() == 11);
        assertNotNull(DatabaseManager.getInstance().db.createUserConfDao().selectKey(camera.getAbsolutePath()));
    }

    /**
     * tb_target is an absolute box path; File(boxDir, "/mnt/...") appends it under boxDir rather
     * than replacing it.
     */
    private void landed(long id, byte[] data) throws Exception {
        await(() -> row(id) != null && row(id).getTb_state() == 1);
        assertArrayEquals(data, Files.readAllBytes(new File(boxDir, row(id).getTb_target()).toPath()));
    }

    @Test
    public void aBoxFileSharingItsContentWithAnotherIsNotOverwritten() throws Exception {
        File boxCamera = new File(boxDir, "mnt/usb1/admin/backup/Camera");
        boxCamera.mkdirs();
        byte[] same = new byte[2000];
        new Random(7).nextBytes(same);
        Files.write(new File(boxCamera, "a.png").toPath(), same);
        Files.write(new File(boxCamera, "b.png").toPath(), same);
        new File(boxCamera, "b.png").setLastModified(1600000000000L);   // listed after a.png (newest first)
        byte[] local = photo(231, "b.png", 2100, System.currentTimeMillis() / 1000 - 10);
        BackupUtils.Companion.instance(ApplicationProvider.getApplicationContext()).action(new String[]{camera.getAbsolutePath()},
                "/mnt/usb1", "admin", "http://127.0.0.1:6900", "/mnt/usb1/admin/backup");
        landed(231, local);
        assertEquals("/mnt/usb1/admin/backup/Camera/b_副本.png", row(231).getTb_target());
        assertArrayEquals(same, Files.readAllBytes(new File(boxCamera, "b.png").toPath()));
    }

    @Test
    public void theOtherFourEnginesEachBackUpANewPhoto() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        String[] folders = {camera.getAbsolutePath()};
        String url = "http://127.0.0.1:6900";
        long now = System.currentTimeMillis() / 1000;

        byte[] a = photo(221, "IMG_221.png", 3000, now - 40);
        BackupUtils.Companion.instance(ctx).action(folders, "/mnt/usb1", "admin", url, "/mnt/usb1/admin/backup");
        landed(221, a);

        MediaRows.install();
        byte[] b = photo(222, "IMG_222.png", 3100, now - 30);
        BackupLastTimeUtil.Companion.instance(ctx).action(folders, "/mnt/usb1", "admin", url, "/mnt/usb1/admin/backup");
        landed(222, b);

        MediaRows.install();
        byte[] c = photo(223, "IMG_223.png", 3200, now - 20);
        // now - 60 opens the time window, so photo 223, taken at now - 20, falls inside it.
        BackupTimeFrameUtil.Companion.instance(ctx).action(folders, "/mnt/usb1", "admin", url, "/mnt/usb1/admin/backup", now - 60, "1");
        landed(223, c);

        // A live photo too: its video goes to the photo's MD5 folder.
        MediaRows.install();
        byte[] video = new byte[40000];
        new Random(4).nextBytes(video);
        File live = new File(camera, "IMG_224.jpg");
        // d is the live photo's bytes, which must land unchanged like the other photos.
        byte[] d = Photos.livePhoto(live, video);
        MediaRows.add(224L, live, "Camera", 1, now * 1000);
        BackupNameSynUtil.Companion.instance(ctx).action(folders, "/mnt/usb1", "admin", url, "/mnt/usb1/admin/backup", "1");
        landed(224, d);
        // Locale.ROOT keeps the uppercased hex MD5 folder name independent of the default locale.
        File mov = new File(boxDir, "mnt/usb1/.app_root/.fsnotify_ie/md0/" + MD5Utils.getFileMD5(live).toUpperCase(Locale.ROOT) + "/live.mov");
        // The video arrives separately, so its file is awaited before its bytes are compared.
        await(mov::isFile);
        assertArrayEquals(video, Files.readAllBytes(mov.toPath()));
    }
}
