/*
 * Drives the backup path end to end under Robolectric. Each test writes seeded random photos into
 * a temporary DCIM/Camera folder and inserts back_detail rows through DatabaseManager. It then
 * starts them with TransmitControl.mftpBackup or a TransferManager call, and polls the database
 * and the BoxServer's folder until the expected result shows. A new BoxServer is started over a
 * fresh box folder before each test and stopped after it, so uploaded files appear under boxDir
 * with the target's leading slash dropped. The tests treat row state 1 as done, checking the box
 * bytes right after it, and -1 as failed.
 */
package com.bririfen.n1cloudlib.mftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bririfen.boxstub.BoxServer;
import com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity;
import com.bririfen.n1cloudlib.config.AppConfig;
import com.selrenex.common.tools.MD5Utils;
import com.bririfen.n1cloudlib.common.http.HttpRangeUpHelper;
import com.bririfen.n1cloudlib.db.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** Backup queue: TransmitControl.mftpBackup -> HttpRangeUpHelper PREPUT / chunks / PUTDONE -> back_detail, user_conf. */
@RunWith(RobolectricTestRunner.class)
public class BackupUploadTest {
    /**
     * Gives each test its own temporary root, holding both the box folder and the phone's camera
     * folder, and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BoxServer box;
    private File boxDir;
    private File camera;

    @Before
    public void startBox() throws Exception {
        // boxDir is the server root: a target such as /mnt/usb1/admin/x is found at
        // boxDir/mnt/usb1/admin/x, which is how the tests locate uploaded files.
        boxDir = tmp.newFolder("box");
        // camera holds the local sources; its absolute path is also written as tb_backup_folder
        // and is the key later looked up in user_conf.
        camera = tmp.newFolder("DCIM", "Camera");
        box = new BoxServer(boxDir, 6900, 0).start();
    }

    @After
    public void stopBox() {
        // Pairs with startBox so each test talks to a server started over its own box folder.
        box.stop();
    }

    /**
     * Polls the condition every 50 ms for at most 300 rounds, about 15 seconds, then asserts it
     * once more, so a condition that never holds fails the test instead of hanging it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Writes size random bytes to camera/name and returns them for byte comparison; seeding Random
     * with size makes the content depend only on the size, so two photos of equal size would be
     * identical.
     */
    private byte[] photo(String name, int size) throws Exception {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        Files.write(new File(camera, name).toPath(), data);
        return data;
    }

    /** The back_detail row a backup engine writes before it queues the file. */
    private void queue(long id, String name, String target) {
        // The row is stored with state 0 before mftpBackup is called, so state(id) has a row to
        // read while the backup runs.
        TransferBackupDetailEntity row = row(id, name, target, 0);
        // Source, mtime and data time are read back from the stored row, so the box copy's
        // timestamp check lines up with what row() wrote.
        MftpManager.getInstance().transmitControl.mftpBackup(row.getTb_source(), target, id, row.getTb_mtime(), row.getTb_data_time(), false);
    }

    /**
     * Builds and inserts a back_detail row for camera/name with the given state; tb_data_time is
     * 1700000000 plus the id, e.g. 1700000101 for id 101, while tb_mtime is the same 1700000000000
     * ms for every row.
     */
    private TransferBackupDetailEntity row(long id, String name, String target, int state) {
        TransferBackupDetailEntity row = new TransferBackupDetailEntity();
        row.setTb_state(state);
        row.setTb_id(id);
        row.setTb_name(name);
        row.setTb_source(new File(camera, name).getAbsolutePath());
        row.setTb_target(target);
        row.setTb_backup_folder(camera.getAbsolutePath());
        row.setTb_data_time(1700000000L + id);
        row.setTb_mtime(1700000000000L);
        DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(row);
        return row;
    }

    /**
     * A missing row yields Integer.MIN_VALUE, which matches none of the states the tests wait for,
     * so await keeps polling instead of throwing on null.
     */
    private static int state(long id) {
        TransferBackupDetailEntity row = DatabaseManager.getInstance().db.createTransferBackupDetailDao().getTaskFromId(id);
        return row == null ? Integer.MIN_VALUE : row.getTb_state();
    }

    @Test
    public void backupLandsOnTheBoxAndRecordsTheFolder() throws Exception {
        // 5 * 1024 * 1024 + 17 is 5242897 bytes, a size that is not a whole number of MiB.
        byte[] data = photo("IMG_1.png", 5 * 1024 * 1024 + 17);
        File onBox = new File(boxDir, "mnt/usb1/admin/backup/Camera/IMG_1.png");

        queue(101, "IMG_1.png", "/mnt/usb1/admin/backup/Camera/IMG_1.png");

        await(() -> state(101) == 1);
        assertArrayEquals(data, Files.readAllBytes(onBox.toPath()));
        // The box copy's modification time in seconds must equal tb_mtime, 1700000000000 ms / 1000
        // = 1700000000, not tb_data_time, which is 1700000101 for this row.
        assertEquals(1700000000L, onBox.lastModified() / 1000);
        // The backup folder's path must become a user_conf key; this is polled too because it may
        // be written after the row reaches state 1.
        await(() -> DatabaseManager.getInstance().db.createUserConfDao().selectKey(camera.getAbsolutePath()) != null);
    }

    @Test
    public void backupsStillRunAfterCancelUpload() throws Exception {
        // cancelUpload runs before anything is queued; the test asserts that a backup queued
        // afterwards still reaches state 1 with its bytes intact.
        HttpRangeUpHelper.INSTANCE.cancelUpload();
        byte[] data = photo("IMG_2.png", 1024);

        queue(102, "IMG_2.png", "/mnt/usb1/admin/backup/Camera/IMG_2.png");

        await(() -> state(102) == 1);
        assertArrayEquals(data, Files.readAllBytes(new File(boxDir, "mnt/usb1/admin/backup/Camera/IMG_2.png").toPath()));
    }

    @Test
    public void boxErrorOnPreputFailsTheRowAndFreesThePath() throws Exception {
        byte[] data = photo("IMG_3.png", 2048);
        // A plain file where the target folder should be: the box answers PREPUT with an error.
        File blocker = new File(boxDir, "mnt/usb1/admin/blocked");
        // Creates mnt/usb1/admin so that blocked can be made a regular file inside it.
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile());

        queue(103, "IMG_3.png", "/mnt/usb1/admin/blocked/IMG_3.png");
        await(() -> state(103) == -1);

        // Once the blocking file is gone the same target is queued again under a new id; reaching
        // state 1 shows the failed attempt did not leave the path held.
        assertTrue(blocker.delete());
        queue(104, "IMG_3.png", "/mnt/usb1/admin/blocked/IMG_3.png");
        await(() -> state(104) == 1);
        assertArrayEquals(data, Files.readAllBytes(new File(boxDir, "mnt/usb1/admin/blocked/IMG_3.png").toPath()));
    }

    private File onBox(String path) {
        return new File(boxDir, path);
    }

    @Test
    public void pauseStopsTheRunningBackupAndContinueFinishesIt() throws Exception {
        // 64 MiB keeps the upload running long enough to pause part way; the await below makes
        // sure some bytes are counted as completed before pausing.
        byte[] data = photo("BIG.png", 64 * 1024 * 1024);
        String target = "/mnt/usb1/admin/backup/Camera/BIG.png";
        queue(301, "BIG.png", target);
        await(() -> DatabaseManager.getInstance().db.createTransferBackupDetailDao().getTaskFromId(301).getTb_completed() > 0);

        TransferManager.getInstance().backupPause(ApplicationProvider.getApplicationContext());
        await(() -> !HttpRangeUpHelper.INSTANCE.isRun());
        // After the helper stops, the partial .mftp file is measured twice 500 ms apart; equal
        // sizes show nothing more is written while paused.
        Thread.sleep(1000);
        long held = onBox(target + ".mftp").length();
        Thread.sleep(500);
        assertEquals(held, onBox(target + ".mftp").length());
        // The partial file must be neither empty nor complete and the final name must not exist
        // yet, so the pause really landed mid-upload.
        assertTrue(held > 0 && held < data.length);
        assertTrue(!onBox(target).exists());
        // Marked stopped (3); the chunk in flight at the pause then reports its progress, which writes 2 again.
        assertTrue(TransferManager.getInstance().backupGetList(0, 100, 2, 3).stream().anyMatch(r -> r.getTb_id() == 301));
        assertTrue(TransferManager.getInstance().backupGetTransferStateCount(2, 3) >= 1);

        // backupContinue must take the same row to state 1 with the whole 64 MiB on the box.
        TransferManager.getInstance().backupContinue();
        await(() -> state(301) == 1);
        assertArrayEquals(data, Files.readAllBytes(onBox(target).toPath()));
    }

    @Test
    public void restartRewritesFromByteZeroAndDeleteClearsTheList() throws Exception {
        byte[] data = photo("IMG_R.png", 3000);
        String target = "/mnt/usb1/admin/backup/Camera/IMG_R.png";
        // Bytes the box holds from an earlier attempt that are not this file's.
        onBox(target).getParentFile().mkdirs();
        // 1000 zero bytes sit in the .mftp file; the final byte check against data shows the
        // restarted upload did not build on them but wrote from offset zero.
        Files.write(onBox(target + ".mftp").toPath(), new byte[1000]);
        // The row is inserted with state 3 and not queued; only backupRestart starts it.
        row(302, "IMG_R.png", target, 3);

        TransferManager.getInstance().backupRestart(302);

        await(() -> state(302) == 1);
        assertArrayEquals(data, Files.readAllBytes(onBox(target).toPath()));
        // Both backupGetList filtered to state 1 and the transfer count must include the finished
        // row.
        assertTrue(TransferManager.getInstance().backupGetList(0, 100, 1).stream().anyMatch(r -> r.getTb_id() == 302));
        assertTrue(TransferManager.getInstance().backupGetTransferCount() >= 1);

        // A second row in state 0 gives backupDel something to clear; the test then waits for the
        // transfer count to reach zero.
        row(303, "IMG_R.png", target, 0);
        TransferManager.getInstance().backupDel(ApplicationProvider.getApplicationContext());
        await(() -> TransferManager.getInstance().backupGetTransferCount() == 0);
    }

    /**
     * True while a back_history row with this id exists.
     */
    private static boolean inHistory(long id) {
        return DatabaseManager.getInstance().db.createTransferBackupHistoryDao().getTaskFromId(id) != null;
    }

    @Test
    public void aFailedBackupIsKeptInHistoryAndErrRestartRequeuesIt() throws Exception {
        // Different sizes give different seeds and contents, so each box copy is checked against
        // its own source.
        byte[] one = photo("IMG_E1.png", 1500), two = photo("IMG_E2.png", 2500);
        File blocker = onBox("mnt/usb1/admin/blocked2");
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile());
        queue(304, "IMG_E1.png", "/mnt/usb1/admin/blocked2/IMG_E1.png");
        queue(305, "IMG_E2.png", "/mnt/usb1/admin/blocked2/IMG_E2.png");
        // Both rows must fail and also appear in history before the blocker is removed.
        await(() -> state(304) == -1 && state(305) == -1 && inHistory(304) && inHistory(305));
        assertTrue(blocker.delete());

        // backupErrRestart requeues only 304: it must finish and leave history while 305 stays at
        // -1.
        TransferManager.getInstance().backupErrRestart(304);
        await(() -> state(304) == 1 && !inHistory(304));
        assertArrayEquals(one, Files.readAllBytes(onBox("mnt/usb1/admin/blocked2/IMG_E1.png").toPath()));
        assertEquals(-1, state(305));

        // backupErrRestartAll picks up the remaining failed row, 305.
        TransferManager.getInstance().backupErrRestartAll();
        await(() -> state(305) == 1 && !inHistory(305));
        assertArrayEquals(two, Files.readAllBytes(onBox("mnt/usb1/admin/blocked2/IMG_E2.png").toPath()));
    }

    @Test
    public void anN2BoxAlsoGetsTheHiddenIconThumbnailAndExifOfABackedUpPhoto() throws Exception {
        // The hidden files are checked only for box type N2, so the test first asserts that the
        // configuration reports it.
        assertEquals("N2", AppConfig.boxType);
        File local = new File(camera, "IMG_T.jpg");
        byte[] data = Photos.jpeg(local, "2024:01:02 03:04:05");
        // The hidden folder is named by the local file's MD5 in upper case.
        File hidden = onBox("mnt/usb1/.app_root/.fsnotify_ie/md0/" + MD5Utils.getFileMD5(local).toUpperCase(Locale.ROOT));

        queue(306, "IMG_T.jpg", "/mnt/usb1/admin/backup/Camera/IMG_T.jpg");

        // icon.jpg, thumbnail.jpg and exif may arrive at different times, so all three are polled
        // for together.
        await(() -> new File(hidden, "icon.jpg").isFile() && new File(hidden, "thumbnail.jpg").isFile() && new File(hidden, "exif").isFile());
        // A picture under Luban's size floor is kept as it is.
        assertArrayEquals(data, Files.readAllBytes(new File(hidden, "icon.jpg").toPath()));
        assertArrayEquals(data, Files.readAllBytes(new File(hidden, "thumbnail.jpg").toPath()));
        // The exif file carries the EXIF date written by Photos.jpeg as a single createdate line
        // ending in a newline.
        assertEquals("createdate:2024:01:02 03:04:05\n", new String(Files.readAllBytes(new File(hidden, "exif").toPath()), StandardCharsets.UTF_8));
    }
}
