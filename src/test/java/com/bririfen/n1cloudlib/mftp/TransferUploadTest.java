package com.bririfen.n1cloudlib.mftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bririfen.boxstub.BoxServer;
import com.bririfen.n1cloudlib.bean.entity.TransferUpEntity;
import com.bririfen.n1cloudlib.db.DataType;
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

/** Manual upload: TransferManager.upload -> TransmitControl -> MftpManager -> MftpNative -> the box stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransferUploadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BoxServer box;
    private File boxDir;

    @Before
    public void startBox() throws Exception {
        boxDir = tmp.newFolder("box");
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

    @Test
    public void uploadLandsOnTheBoxByteForByteAndTheRowIsFinished() throws Exception {
        byte[] data = new byte[3 * 1024 * 1024 + 123];
        new Random(7).nextBytes(data);
        File local = new File(tmp.newFolder("phone"), "report.pdf");
        Files.write(local.toPath(), data);
        File onBox = new File(boxDir, "mnt/usb1/admin/report.pdf");

        TransferManager.getInstance().upload(local.getAbsolutePath(), "/mnt/usb1/admin/report.pdf", DataType.Document.ordinal(), local.lastModified());

        await(() -> onBox.isFile() && onBox.length() == data.length);
        assertArrayEquals(data, Files.readAllBytes(onBox.toPath()));
        await(() -> {
            TransferUpEntity row = DatabaseManager.getInstance().db.createTransferUpDao().getAppUrl(local.getAbsolutePath());
            return row != null && row.getTb_state() == 1;
        });
        TransferUpEntity row = DatabaseManager.getInstance().db.createTransferUpDao().getAppUrl(local.getAbsolutePath());
        assertEquals(data.length, row.getTb_total());
    }
}
