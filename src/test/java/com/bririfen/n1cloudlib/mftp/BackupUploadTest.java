package com.bririfen.n1cloudlib.mftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bririfen.boxstub.BoxServer;
import com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity;
import com.bririfen.n1cloudlib.common.http.HttpRangeUpHelper;
import com.bririfen.n1cloudlib.db.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** Backup queue: TransmitControl.mftpBackup -> HttpRangeUpHelper PREPUT / chunks / PUTDONE -> back_detail, user_conf. */
@RunWith(RobolectricTestRunner.class)
public class BackupUploadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BoxServer box;
    private File boxDir;
    private File camera;

    @Before
    public void startBox() throws Exception {
        boxDir = tmp.newFolder("box");
        camera = tmp.newFolder("DCIM", "Camera");
        box = new BoxServer(boxDir, 6900, 0).start();
    }

    @After
    public void stopBox() {
        box.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private byte[] photo(String name, int size) throws Exception {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        Files.write(new File(camera, name).toPath(), data);
        return data;
    }

    /** The back_detail row a backup engine writes before it queues the file. */
    private void queue(long id, String name, String target) {
        TransferBackupDetailEntity row = new TransferBackupDetailEntity();
        row.setTb_id(id);
        row.setTb_name(name);
        row.setTb_source(new File(camera, name).getAbsolutePath());
        row.setTb_target(target);
        row.setTb_backup_folder(camera.getAbsolutePath());
        row.setTb_data_time(1700000000L + id);
        row.setTb_mtime(1700000000000L);
        DatabaseManager.getInstance().db.createTransferBackupDetailDao().insert(row);
        MftpManager.getInstance().transmitControl.mftpBackup(row.getTb_source(), target, id, row.getTb_mtime(), row.getTb_data_time(), false);
    }

    private static int state(long id) {
        TransferBackupDetailEntity row = DatabaseManager.getInstance().db.createTransferBackupDetailDao().getTaskFromId(id);
        return row == null ? Integer.MIN_VALUE : row.getTb_state();
    }

    @Test
    public void backupLandsOnTheBoxAndRecordsTheFolder() throws Exception {
        byte[] data = photo("IMG_1.png", 5 * 1024 * 1024 + 17);
        File onBox = new File(boxDir, "mnt/usb1/admin/backup/Camera/IMG_1.png");

        queue(101, "IMG_1.png", "/mnt/usb1/admin/backup/Camera/IMG_1.png");

        await(() -> state(101) == 1);
        assertArrayEquals(data, Files.readAllBytes(onBox.toPath()));
        assertEquals(1700000000L, onBox.lastModified() / 1000);
        assertNotNull(DatabaseManager.getInstance().db.createUserConfDao().selectKey(camera.getAbsolutePath()));
    }

    @Test
    public void backupsStillRunAfterCancelUpload() throws Exception {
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
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile());

        queue(103, "IMG_3.png", "/mnt/usb1/admin/blocked/IMG_3.png");
        await(() -> state(103) == -1);

        assertTrue(blocker.delete());
        queue(104, "IMG_3.png", "/mnt/usb1/admin/blocked/IMG_3.png");
        await(() -> state(104) == 1);
        assertArrayEquals(data, Files.readAllBytes(new File(boxDir, "mnt/usb1/admin/blocked/IMG_3.png").toPath()));
    }
}
