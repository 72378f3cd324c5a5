/*
 * Exercises manual transfers between a temporary phone folder and a BoxServer running over a fresh
 * temporary box folder. Uploads start through TransferManager.upload or TransmitControl.mftpUp,
 * downloads through MftpManager.cloudFileList or TransferManager.download, and link downloads
 * through TransferManager.downloadLink. Each test acts, then polls the box folder, the local file
 * and the up, down or share-down tables with await, and compares bytes. Pause and duplicate cases
 * install a MftpTransferCallback through hold() that blocks at on_ready or on_ack until a latch
 * opens, so a state change can be made while a transfer is known to be in flight. stopBox clears
 * that callback before the next test, and the slot-limit test writes MAX_MFTP_UP_FILE_COUNT back
 * in a finally block.
 */
package com.bririfen.n1cloudlib.mftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririfen.boxstub.BoxServer;
import com.bririfen.n1cloudlib.bean.entity.TransferDownEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferShareDownEntity;
import com.bririfen.n1cloudlib.bean.entity.TransferUpEntity;
import com.bririfen.n1cloudlib.config.N1CloudInfo;
import com.bririfen.n1cloudlib.state.FileType;
import com.bririfen.n1cloudlib.db.DataType;
import com.bririfen.n1cloudlib.db.DatabaseManager;
import com.bririfen.n1cloudlib.dao.TransferUpDao;
import com.selrenex.common.tools.MD5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Manual upload (TransferManager.upload -> TransmitControl -> MftpManager -> MftpNative -> the box stand-in),
 * download (MftpManager.cloudFileList -> TransferManager.download), link download and their error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferUploadTest {
    /**
     * Holds the box folder and the phone-side folders each test creates; removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BoxServer box;
    private File boxDir;

    @Before
    public void startBox() throws Exception {
        // boxDir is the server root; a box path such as /mnt/usb1/admin/x is found at
        // boxDir/mnt/usb1/admin/x.
        boxDir = tmp.newFolder("box");
        box = new BoxServer(boxDir, 6900, 0).start();
    }

    @After
    public void stopBox() {
        // Drops any callback hold() registered before the server stops, so a holding or counting
        // callback does not stay attached for later tests.
        MftpManager.getInstance().addMftpTransferCallback(null);
        box.stop();
    }

    /**
     * Polls 300 times, 50 ms apart, for about 15 seconds, then asserts once more so a condition
     * that never holds fails rather than hangs.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void uploadLandsOnTheBoxByteForByteAndTheRowIsFinished() throws Exception {
        // 3 * 1024 * 1024 + 123 is 3145851 bytes from seed 7, so the file does not end on a whole
        // MiB.
        byte[] data = new byte[3 * 1024 * 1024 + 123];
        new Random(7).nextBytes(data);
        File local = new File(tmp.newFolder("phone"), "report.pdf");
        Files.write(local.toPath(), data);
        File onBox = new File(boxDir, "mnt/usb1/admin/report.pdf");

        // The upload row is later found by its local path through getAppUrl.
        TransferManager.getInstance().upload(local.getAbsolutePath(), "/mnt/usb1/admin/report.pdf", DataType.Document.ordinal(), local.lastModified());

        // Waiting for the full length first avoids reading a file the box is still writing.
        await(() -> onBox.isFile() && onBox.length() == data.length);
        assertArrayEquals(data, Files.readAllBytes(onBox.toPath()));
        await(() -> {
            TransferUpEntity row = DatabaseManager.getInstance().db.createTransferUpDao().getAppUrl(local.getAbsolutePath());
            return row != null && row.getTb_state() == 1;
        });
        TransferUpEntity row = DatabaseManager.getInstance().db.createTransferUpDao().getAppUrl(local.getAbsolutePath());
        // tb_total must record the file's full byte length.
        assertEquals(data.length, row.getTb_total());
    }

    private static TransferUpEntity upRow(File local) {
        return DatabaseManager.getInstance().db.createTransferUpDao().getAppUrl(local.getAbsolutePath());
    }

    @Test
    public void aNameOf256BytesOrMoreFailsWithCode500() throws Exception {
        File local = new File(tmp.newFolder("phone"), "a.txt");
        Files.write(local.toPath(), new byte[]{1, 2, 3});
        StringBuilder name = new StringBuilder();
        // 260 letters plus .txt give a 264-character name, past the 256 bytes the test name gives
        // as the limit.
        while (name.length() < 260) {
            name.append('n');
        }

        TransferManager.getInstance().upload(local.getAbsolutePath(), "/mnt/usb1/admin/" + name + ".txt", DataType.Document.ordinal(), 0L);

        // The failure must show as state -1 with tb_msg "500"; each poll repeats the lookup since
        // the row may not exist yet.
        await(() -> upRow(local) != null && upRow(local).getTb_state() == -1 && "500".equals(upRow(local).getTb_msg()));
    }

    @Test
    public void downloadFetchesTheBoxFileAndFinishesTheRow() throws Exception {
        byte[] data = new byte[2 * 1024 * 1024 + 5];
        new Random(3).nextBytes(data);
        File onBox = new File(boxDir, "mnt/usb1/admin/movie.mov");
        onBox.getParentFile().mkdirs();
        Files.write(onBox.toPath(), data);
        // phone/Download is not created by the test, so the download has to create the folders for
        // this to pass.
        File local = new File(tmp.getRoot(), "phone/Download/movie.mov");

        // cloudFileList takes the local path first and the box path second.
        MftpManager.getInstance().cloudFileList(local.getAbsolutePath(), "/mnt/usb1/admin/movie.mov");

        await(() -> local.isFile() && local.length() == data.length);
        assertArrayEquals(data, Files.readAllBytes(local.toPath()));
        await(() -> {
            TransferDownEntity row = DatabaseManager.getInstance().db.createTransferDownDao().getAppUrl(local.getAbsolutePath());
            return row != null && row.getTb_state() == 1;
        });
    }

    @Test
    public void linkDownloadStartsTheLinkPortAndFetchesTheFile() throws Exception {
        byte[] data = "shared".getBytes();
        File onBox = new File(boxDir, "mnt/usb1/admin/share/s.txt");
        onBox.getParentFile().mkdirs();
        Files.write(onBox.toPath(), data);

        // The local path is given relative, Download/s.txt, and the file is expected under the
        // external storage directory.
        TransferManager.getInstance().downloadLink(N1CloudInfo.boxJid, "Download/s.txt", "/mnt/usb1/admin/share/s.txt", FileType.Document.ordinal());

        File local = new File(android.os.Environment.getExternalStorageDirectory(), "Download/s.txt");
        await(() -> local.isFile() && local.length() == data.length);
        assertArrayEquals(data, Files.readAllBytes(local.toPath()));
        // Starting the link download must leave N1CloudInfo.boxJid as a key in srvStartLinkMap.
        assertTrue(N1CloudInfo.srvStartLinkMap.containsKey(N1CloudInfo.boxJid));
        await(() -> linkRow(local) != null && linkRow(local).getTb_state() == 1);
        long id = linkRow(local).getTb_id();
        // downloadLinkList and downloadLinkCount filtered to state 1 must both see the finished
        // row.
        assertTrue(TransferManager.getInstance().downloadLinkList(0, 100, 1).stream().anyMatch(r -> r.getTb_id() == id));
        assertTrue(TransferManager.getInstance().downloadLinkCount(1) >= 1);

        // Pause takes the path as downloadLink was given it, remove the full local path.
        TransferManager.getInstance().downloadLinkPause("Download/s.txt", 0, 1);
        // The row must reach state 3 after the pause.
        await(() -> linkRow(local).getTb_state() == 3);
        // The local copy is deleted so that its return proves the resume downloaded it again.
        local.delete();
        // Setting state 2 on the id resumes the link download, which must end at state 1 with the
        // file back.
        TransferManager.getInstance().downloadLinkUpdateStateIds(2, id);
        await(() -> linkRow(local).getTb_state() == 1 && local.isFile());
        assertArrayEquals(data, Files.readAllBytes(local.toPath()));
        // Remove takes the full local path; the row must then disappear.
        TransferManager.getInstance().downloadLinkRemove(local.getAbsolutePath(), 0);
        await(() -> linkRow(local) == null);
    }

    private static TransferShareDownEntity linkRow(File local) {
        return DatabaseManager.getInstance().db.createTransferShareDownDao().getAppUrl(local.getAbsolutePath());
    }

    private static TransferDownEntity downRow(File local) {
        return DatabaseManager.getInstance().db.createTransferDownDao().getAppUrl(local.getAbsolutePath());
    }

    /**
     * The bytes go to a temporary file only so MD5Utils can hash them; the result is
     * boxDir/mnt/usb1/.app_root/.fsnotify_ie/md0/<upper-case MD5>/name, and its folders are not
     * created here.
     */
    private File md0(byte[] photo, String name) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), photo);
        return new File(boxDir, "mnt/usb1/.app_root/.fsnotify_ie/md0/" + MD5Utils.getFileMD5(f).toUpperCase(Locale.ROOT) + "/" + name);
    }

    @Test
    public void aDownloadedPhotoBringsItsLiveVideoWhenTheBoxHasOne() throws Exception {
        File admin = new File(boxDir, "mnt/usb1/admin");
        admin.mkdirs();
        // The two JPEGs get different EXIF dates, so their bytes and MD5 folders differ and only
        // live.jpg has a video under md0.
        byte[] live = Photos.jpeg(new File(admin, "live.jpg"), "2024:01:02 03:04:05");
        Photos.jpeg(new File(admin, "plain.jpg"), "2024:01:02 03:04:06");
        byte[] video = new byte[70000];
        new Random(5).nextBytes(video);
        // The 70000 seeded random bytes are written as live.mov in the md0 folder keyed by
        // live.jpg's bytes.
        File mov = md0(live, "live.mov");
        mov.getParentFile().mkdirs();
        Files.write(mov.toPath(), video);
        File phone = tmp.newFolder("phone");

        MftpManager.getInstance().cloudFileList(new File(phone, "live.jpg").getAbsolutePath(), "/mnt/usb1/admin/live.jpg");
        MftpManager.getInstance().cloudFileList(new File(phone, "plain.jpg").getAbsolutePath(), "/mnt/usb1/admin/plain.jpg");

        // The video is expected next to the photo, named after it with a .mov ending.
        File localMov = new File(phone, "live.mov");
        await(() -> downRow(localMov) != null && downRow(localMov).getTb_state() == 1);
        assertArrayEquals(video, Files.readAllBytes(localMov.toPath()));
        assertArrayEquals(live, Files.readAllBytes(new File(phone, "live.jpg").toPath()));
        await(() -> downRow(new File(phone, "plain.jpg")) != null && downRow(new File(phone, "plain.jpg")).getTb_state() == 1);
        // After plain.jpg finishes, a 500 ms wait gives any stray video download time to appear
        // before asserting there is none.
        Thread.sleep(500);
        assertFalse(new File(phone, "plain.mov").exists());
    }

    @Test
    public void aLivePhotoUploadAlsoSendsItsVideoToTheMd5Folder() throws Exception {
        byte[] video = new byte[50000];
        new Random(9).nextBytes(video);
        File local = new File(tmp.newFolder("phone"), "IMG_9.jpg");
        // livePhoto returns the full file bytes, JPEG plus trailing video, and the md0 folder is
        // keyed by the MD5 of all of them.
        byte[] photo = Photos.livePhoto(local, video);
        File mov = md0(photo, "live.mov");

        TransferManager.getInstance().upload(local.getAbsolutePath(), "/mnt/usb1/admin/IMG_9.jpg", DataType.Image.ordinal(), local.lastModified());

        // The video part must appear as live.mov in that folder, while the whole photo, video
        // included, must land at the target.
        await(() -> mov.isFile());
        assertArrayEquals(video, Files.readAllBytes(mov.toPath()));
        await(() -> upRow(local) != null && upRow(local).getTb_state() == 1);
        assertArrayEquals(photo, Files.readAllBytes(new File(boxDir, "mnt/usb1/admin/IMG_9.jpg").toPath()));
    }

    @Test
    public void downloadPauseResumeAndDelete() throws Exception {
        byte[] data = new byte[3 * 1024 * 1024];
        new Random(13).nextBytes(data);
        File onBox = new File(boxDir, "mnt/usb1/admin/d.bin");
        onBox.getParentFile().mkdirs();
        Files.write(onBox.toPath(), data);
        File local = new File(tmp.getRoot(), "phone/d.bin");
        // open releases the held callback, atReady counts down once the first ack is reached, and
        // code keeps the last onError code, starting at -1 so a reported 0 can be told apart.
        CountDownLatch open = new CountDownLatch(1), atReady = new CountDownLatch(1);
        AtomicInteger code = new AtomicInteger(-1);
        // Holds the download at its first ack so the pause below lands while it is in flight.
        hold(true, open, atReady::countDown, code);

        TransferManager.getInstance().download(local.getAbsolutePath(), "/mnt/usb1/admin/d.bin", FileType.Document.ordinal(), false);
        assertTrue(atReady.await(15, TimeUnit.SECONDS));
        TransferManager.getInstance().downloadPause(local.getAbsolutePath(), 0, 1);
        await(() -> downRow(local).getTb_state() == 3);
        // Releasing the callback lets the held transfer go on; an onError with code 0 must follow,
        // and the row must stay at 3 with no local file.
        open.countDown();
        await(() -> code.get() == 0);
        assertEquals(3, downRow(local).getTb_state());
        assertFalse(local.exists());

        // The callback is removed so the resumed download is not held.
        MftpManager.getInstance().addMftpTransferCallback(null);
        long id = downRow(local).getTb_id();
        // State 2 on the id resumes the download; it must end at 1 with the full bytes.
        TransferManager.getInstance().downloadUpdateStateIds(2, id);
        await(() -> downRow(local).getTb_state() == 1);
        assertArrayEquals(data, Files.readAllBytes(local.toPath()));
        // Sorted by tb_ctime DESC, filtered to state 1 and limited to one row, the first row must
        // be this download.
        assertEquals(id, TransferManager.getInstance().downloadList("tb_ctime", "DESC", 0, 1, 1).get(0).getTb_id());

        // Deleting by id removes the row, while the downloaded file is left on disk.
        TransferManager.getInstance().downloadDelIds(id);
        await(() -> downRow(local) == null);
        assertTrue(local.isFile());
    }

    /**
     * Inserts an upload row and stores the id that insert returns on the entity, so callers can
     * refer to it by tb_id.
     */
    private static TransferUpEntity up(TransferUpDao dao, String name, long ctime, int state) {
        TransferUpEntity row = new TransferUpEntity();
        row.setTb_source("/phone/" + name);
        row.setTb_target("/mnt/usb1/admin/" + name);
        row.setTb_name(name);
        row.setTb_ctime(ctime);
        row.setTb_state(state);
        row.setTb_id(dao.insert(row));
        return row;
    }

    @Test
    public void uploadListFiltersByStateAndPagesByRowOffsetAndBulkCallsChangeTheRows() throws Exception {
        TransferUpDao dao = DatabaseManager.getInstance().db.createTransferUpDao();
        // Empties the table so only the four rows below are counted.
        dao.deleteAll();
        up(dao, "a", 1, 0);
        up(dao, "b", 2, 3);
        up(dao, "c", 3, 3);
        // Rows a to d have ctime 1 to 4 and states 0, 3, 3 and 1.
        TransferUpEntity d = up(dao, "d", 4, 1);

        // States 0 and 3, newest first (c, b, a); pageNo is a row offset: from row 1, two rows.
        List<String> names = new ArrayList<>();
        for (TransferUpEntity row : TransferManager.getInstance().uploadList("tb_ctime", "desc", 1, 2, 0, 3)) {
            names.add(row.getTb_name());
        }
        assertEquals(Arrays.asList("b", "a"), names);

        // Every state-0 row is turned into state 3: afterwards a, b and c are all at 3 and none is
        // at 0.
        TransferManager.getInstance().uploadUpdateState(3, 0);
        await(() -> dao.getCount(0) == 0 && dao.getCount(3) == 3);
        // Deleting state 3 leaves only d, which is then removed by id.
        TransferManager.getInstance().uploadDelStatus(3);
        await(() -> dao.getAll().size() == 1);
        TransferManager.getInstance().uploadDelIds(d.getTb_id());
        await(() -> dao.getAll().isEmpty());
    }

    /** Holds an upload in on_ready (before its first chunk), or in its first on_ack, until the latch opens. */
    private static void hold(boolean atAck, CountDownLatch open, Runnable reached, AtomicInteger errorCode) {
        // Replaces any registered callback; stopBox and the tests reset it to null.
        MftpManager.getInstance().addMftpTransferCallback(new MftpManager.MftpTransferCallback() {
            // Runs reached, then blocks the calling thread for up to 10 seconds until open is
            // counted down; once open is at zero later calls return at once, though reached still
            // runs each time.
            private void pause() {
                reached.run();
                try {
                    open.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see the interruption.
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public void onReady(int cmd, String appUrl, String boxUrl, long id) {
                // With atAck false the hold happens at on_ready, before any chunk.
                if (!atAck) {
                    pause();
                }
            }

            @Override
            public void onAck(int cmd, String appUrl, String boxUrl, long id, long total, long progress) {
                // With atAck true the hold happens at on_ack.
                if (atAck) {
                    pause();
                }
            }

            @Override
            public void onError(int cmd, int code, String appUrl, String param, long id) {
                // Records the code and opens the latch, so a held callback is released as soon as
                // an error is reported.
                errorCode.set(code);
                open.countDown();
            }

            @Override
            public void onRelease(int cmd, String appUrl, String boxUrl, long id) {
            }
        });
    }

    @Test
    public void aDuplicateUploadIsRefusedWithCode1100() throws Exception {
        File local = new File(tmp.newFolder("phone"), "dup.txt");
        Files.write(local.toPath(), new byte[]{4, 5, 6});
        CountDownLatch open = new CountDownLatch(1);
        AtomicInteger code = new AtomicInteger();
        // While the first upload is held at on_ready, reached starts the same source and target
        // again through mftpUp with the row's id; that second start must be refused with 1100.
        hold(false, open, () -> MftpManager.getInstance().transmitControl.mftpUp(local.getAbsolutePath(), "/mnt/usb1/admin/dup.txt",
                upRow(local).getTb_id(), DataType.Document.ordinal(), 0L), code);

        TransferManager.getInstance().upload(local.getAbsolutePath(), "/mnt/usb1/admin/dup.txt", DataType.Document.ordinal(), 0L);

        await(() -> code.get() == 1100);
        // The refusal must not disturb the first upload, which still finishes at state 1.
        await(() -> upRow(local) != null && upRow(local).getTb_state() == 1);
    }

    @Test
    public void aDuplicateOfARunningUploadIsRefusedWhileEverySlotIsBusy() throws Exception {
        File local = new File(tmp.newFolder("phone"), "busy.txt");
        Files.write(local.toPath(), new byte[]{7, 8, 9});
        CountDownLatch open = new CountDownLatch(1);
        AtomicInteger code = new AtomicInteger();
        // With a single upload slot, the held upload occupies every slot when the duplicate
        // arrives.
        TransmitControl.MAX_MFTP_UP_FILE_COUNT = 1;
        try {
            hold(false, open, () -> MftpManager.getInstance().transmitControl.mftpUp(local.getAbsolutePath(), "/mnt/usb1/admin/busy.txt",
                    upRow(local).getTb_id(), DataType.Document.ordinal(), 0L), code);

            TransferManager.getInstance().upload(local.getAbsolutePath(), "/mnt/usb1/admin/busy.txt", DataType.Document.ordinal(), 0L);

            await(() -> code.get() == 1100);
        } finally {
            open.countDown();
            TransmitControl.MAX_MFTP_UP_FILE_COUNT = 3;
        }
    }

    @Test
    public void pauseResumeAndRemove() throws Exception {
        byte[] data = new byte[3 * 1024 * 1024];
        new Random(11).nextBytes(data);
        File local = new File(tmp.newFolder("phone"), "big.zip");
        Files.write(local.toPath(), data);
        File onBox = new File(boxDir, "mnt/usb1/admin/big.zip");
        CountDownLatch open = new CountDownLatch(1), atReady = new CountDownLatch(1);
        // Holds the upload at its first ack.
        hold(true, open, atReady::countDown, new AtomicInteger());

        TransferManager.getInstance().upload(local.getAbsolutePath(), "/mnt/usb1/admin/big.zip", DataType.Document.ordinal(), 0L);
        assertTrue(atReady.await(15, TimeUnit.SECONDS));
        long id = upRow(local).getTb_id();
        // State 3 on the id pauses the held upload; the latch is opened only once the row shows 3.
        TransferManager.getInstance().uploadUpdateStateIds(3, id);
        await(() -> upRow(local).getTb_state() == 3);
        open.countDown();
        // 500 ms after release the row must still be at 3, and nothing may exist at the target
        // name.
        Thread.sleep(500);
        assertEquals(3, upRow(local).getTb_state());
        assertTrue(!onBox.exists());

        // Without the callback the resumed upload is not held again.
        MftpManager.getInstance().addMftpTransferCallback(null);
        // State 2 on the id resumes it, ending at 1 with the full file on the box.
        TransferManager.getInstance().uploadUpdateStateIds(2, id);
        await(() -> upRow(local).getTb_state() == 1);
        assertArrayEquals(data, Files.readAllBytes(onBox.toPath()));

        // uploadRemove takes the local path and the id; the row must then be gone.
        TransferManager.getInstance().uploadRemove(local.getAbsolutePath(), id);
        await(() -> upRow(local) == null);
    }
}
