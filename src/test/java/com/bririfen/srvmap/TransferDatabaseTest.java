/*
 * Checks under Robolectric that application start-up has already set the session globals and
 * created transfer.db for that user and host before the test body runs. It then writes one row
 * through each of the five DAOs on the database DatabaseManager holds, and reads each row back.
 */
package com.bririfen.srvmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferDownEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferShareDownEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferUpEntity;
import com.bririfen.n1cloudlib.bean.entity.UserConfEntity;
import com.bririfen.n1cloudlib.config.AppConfig;
import com.bririfen.n1cloudlib.config.N1CloudInfo;
import com.bririfen.n1cloudlib.db.DatabaseManager;
import com.bririfen.n1cloudlib.db.TransferDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The start opens the session's transfer database; each table keeps what is written to it. */
@RunWith(RobolectricTestRunner.class)
public class TransferDatabaseTest {

    @Test
    public void startOpensSessionDatabaseAndRowsComeBack() {
        // The test never sets the globals checked below, so those values must come from the
        // SrvmapApplication start that the instanceof check confirms.
        android.content.Context app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof SrvmapApplication);
        assertEquals("127.0.0.1", N1CloudInfo.currentIp);
        assertEquals("admin", N1CloudInfo.userName);
        assertTrue(AppConfig.isLAN);
        assertEquals("/mnt/usb1", AppConfig.mntDir);
        assertTrue(new File(app.getFilesDir().getParent() + "/database/admin/box@127.0.0.1/transfer.db").exists());

        // Uses the database DatabaseManager already holds instead of building one, so the writes
        // below exercise what start-up opened.
        TransferDatabase db = DatabaseManager.getInstance().db;
        TransferUpEntity up = new TransferUpEntity();
        up.setTb_source("/sdcard/DCIM/a.jpg");
        up.setTb_target("/mnt/usb1/admin/a.jpg");
        up.setTb_total(10);
        // insert returns the new row id, and updateFinished and selectId both key on it; after the
        // update the row's state must read 1.
        long upId = db.createTransferUpDao().insert(up);
        db.createTransferUpDao().updateFinished(upId, 10, 1, 1L);
        assertEquals(1, db.createTransferUpDao().selectId(upId).getTb_state());

        TransferDownEntity down = new TransferDownEntity();
        down.setTb_source("/mnt/usb1/admin/b.mp4");
        down.setTb_target("/sdcard/Download/b.mp4");
        long downId = db.createTransferDownDao().insert(down);
        // get(0) assumes this insert made the only row in the download table.
        assertEquals("/mnt/usb1/admin/b.mp4", db.createTransferDownDao().getAll().get(0).getTb_source());

        TransferShareDownEntity share = new TransferShareDownEntity();
        share.setTb_user("guest");
        share.setTb_source("/mnt/usb1/share/c.txt");
        db.createTransferShareDownDao().insert(share);
        assertEquals("guest", db.createTransferShareDownDao().getAll().get(0).getTb_user());

        TransferBackupDetailEntity backup = new TransferBackupDetailEntity();
        backup.setTb_source("/sdcard/DCIM/d.jpg");
        backup.setTb_target("/mnt/usb1/admin/backup/d.jpg");
        long backupId = db.createTransferBackupDetailDao().insert(backup);
        // This DAO's updateFinished takes one argument fewer than the upload DAO's, and the row is
        // read back with getTaskFromId.
        db.createTransferBackupDetailDao().updateFinished(backupId, 1, 5L);
        assertEquals(1, db.createTransferBackupDetailDao().getTaskFromId(backupId).getTb_state());

        UserConfEntity conf = new UserConfEntity();
        conf.setConfKey("/sdcard/DCIM");
        conf.setConfValue("1700000000");
        db.createUserConfDao().insert(conf);
        // The value is stored and compared as a string, and the row is found by its key, here a
        // folder path.
        assertEquals("1700000000", db.createUserConfDao().selectKey("/sdcard/DCIM").getConfValue());
        assertTrue(downId > 0);
    }
}
