/*
 * Tests that MusicControl.play starts MusicService in the foreground with its notification and
 * hands it the JSON play list, and that the play mode decides which track comes next. The private
 * play helper returns the service only after the test itself has created and started it from the
 * recorded intent, because Robolectric records service starts but does not run them. Each test
 * then drives the service through the notification receiver, its own methods or real playback of
 * files served by a local BoxServer. All of them read results back through the
 * MusicControl.INSTANCE singleton, whose listeners and service reference tearDown clears.
 */
package com.bririfen.n1cloudlib.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bririfen.boxstub.BoxServer;
import com.bririfen.srvmap.R;
import com.selrenex.box.ui.music.receiver.MusicNotificationReceiver;
import com.selrenex.box.ui.music.service.MusicService;

import io.dcloud.PandoraEntryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Music: MusicControl.play starts MusicService in the foreground with the notification, hands it the list; the
 * notification's buttons reach the service through MusicNotificationReceiver and come back to MusicControl's
 * listener; the play mode decides next/last.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicControlTest {
    /**
     * A three-track list starting at pos 1 with mode 0, so the current track is "two.mp3", and one
     * next press from there reaches the last entry, index 2.
     */
    static final String LIST = "{\"list\":[{\"name\":\"one.mp3\",\"encodedPath\":\"http://127.0.0.1:6900/port_80/usb1/one.mp3\"},"
            + "{\"name\":\"two.mp3\",\"encodedPath\":\"http://127.0.0.1:6900/port_80/usb1/two.mp3\"},"
            + "{\"name\":\"three.mp3\",\"encodedPath\":\"http://127.0.0.1:6900/port_80/usb1/three.mp3\"}],\"pos\":1,\"mode\":0}";

    /**
     * Kept so that randomModeStaysInList can destroy the same service that play created.
     */
    ServiceController<MusicService> controller;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Only the playback test starts a server; the other tests leave this null, which tearDown
     * checks for.
     */
    BoxServer box;

    /**
     * MusicControl.INSTANCE outlives each test, so without resetting it a listener or service from
     * one test would still be seen by the next.
     */
    @After
    public void tearDown() {
        if (box != null) box.stop();
        MusicControl.INSTANCE.setMusicPlayListener(null);
        MusicControl.INSTANCE.setMusicService(null);
        MusicControl.INSTANCE.setMusicNoticeListener(null);
    }

    private MusicService play(String json) {
        Application app = ApplicationProvider.getApplicationContext();
        MusicControl.INSTANCE.play(app, json);
        // The start request may be posted to the main looper, so the looper is drained before the
        // started-service queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("MusicService started", started);
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        // the host creates the service it was asked to start
        controller = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        // The main looper's clock is moved on 1.1 s so that posts delayed up to that long have run
        // before the test reads the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return controller.get();
    }

    @Test
    public void playStartsForegroundServiceWithList() {
        MusicService service = play(LIST);
        assertEquals(service, MusicControl.INSTANCE.getMusicService());
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull("foreground notification", n);
        // The id passed to startForeground must be 111.
        assertEquals(111, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(3, service.getMList().size());
        assertEquals(1, service.getCurPos());
        assertEquals("two.mp3", service.getCurName());
        // MusicControl keeps its own parsed copy of the list, and its pos must agree with the
        // service's.
        assertEquals(1, MusicControl.INSTANCE.getPlayBean().getPos());
    }

    @Test
    public void notificationButtonsReachServiceAndListener() {
        MusicService service = play(LIST);
        List<String> clicks = new ArrayList<>();
        // clicks::add records each button name that MusicControl forwards to the listener.
        MusicControl.INSTANCE.setMusicNoticeListener(clicks::add);
        Application app = ApplicationProvider.getApplicationContext();
        MusicNotificationReceiver receiver = new MusicNotificationReceiver();

        // The receiver is called directly with CLICK "101", which acts as next: from pos 1 it
        // moves to 2.
        receiver.onReceive(app, new Intent(app, MusicNotificationReceiver.class).putExtra("CLICK", "101"));
        assertEquals(2, service.getCurPos());
        receiver.onReceive(app, new Intent(app, MusicNotificationReceiver.class).putExtra("CLICK", "101"));
        assertEquals("mode 0 wraps to the first", 0, service.getCurPos());
        // CLICK "102" acts as last; at index 0 in mode 0 it stays at 0 and does not wrap to the
        // end.
        receiver.onReceive(app, new Intent(app, MusicNotificationReceiver.class).putExtra("CLICK", "102"));
        assertEquals("mode 0 stops at the first", 0, service.getCurPos());
        // The listener calls are posted, so the looper is drained before clicks is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("next", "next", "last"), clicks);

        // CLICK "103" acts as cancel: the listener receives "cancel" and the service is stopped.
        receiver.onReceive(app, new Intent(app, MusicNotificationReceiver.class).putExtra("CLICK", "103"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", clicks.get(3));
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(MusicService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void randomModeStaysInList() {
        // Mode 1 is chosen by rewriting the JSON. The loop checks that ten calls to next never
        // pick an index outside 0..2.
        MusicService service = play(LIST.replace("\"mode\":0", "\"mode\":1"));
        assertEquals(1, service.getMode());
        for (int i = 0; i < 10; i++) {
            service.next();
            assertTrue(service.getCurPos() >= 0 && service.getCurPos() < 3);
        }
        // Destroying the service must clear MusicControl's reference to it.
        controller.destroy();
        assertNull(MusicControl.INSTANCE.getMusicService());
    }

    /** Writes a WAV of silence (8 kHz, 16 bit, mono) of the given length. */
    static void wav(File f, int ms) throws Exception {
        // 8000 samples per second at 2 bytes each is 16000 bytes per second, which is 16 bytes per
        // millisecond, so 1000 ms gives 16000 data bytes after the 44-byte header.
        int data = 16 * ms;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8 (36 + data). The fmt chunk holds 16 bytes: PCM
        // format 1, 1 channel, 8000 Hz, 16000 bytes per second, block align 2 and 16 bits.
        // Little-endian order is required by the WAV format.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        try (RandomAccessFile w = new RandomAccessFile(f, "rw")) {
            w.write(b.array());
        }
    }

    /** Runs the main looper (ExoPlayer and the box stand-in run on their own threads) until n events came. */
    static void waitEvents(List<String> events, String type, int n) throws InterruptedException {
        // This gives a 10 s deadline. After it, the assertion below fails and shows the events
        // collected so far.
        long end = System.currentTimeMillis() + 10000;
        while (events.stream().filter(e -> e.startsWith(type)).count() < n && System.currentTimeMillis() < end) {
            // idleFor runs the main looper's queued and delayed posts, and the sleep gives the
            // player's and server's real threads time to move on between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(type + " x" + n + " in " + events, events.stream().filter(e -> e.startsWith(type)).count() >= n);
    }

    @Test
    public void playsBoxFilesEndOfTrackFollowsModeAndNotificationTaps() throws Exception {
        // The files go under mnt/usb1/admin in the temp root, and the list URLs below ask for them
        // as /usb1/admin/... on port 80.
        File dir = new File(tmp.getRoot(), "mnt/usb1/admin");
        dir.mkdirs();
        wav(new File(dir, "one.wav"), 1000);
        wav(new File(dir, "two.wav"), 1000);
        box = new BoxServer(tmp.getRoot(), 6900, 80).start();
        List<String> events = new ArrayList<>();
        // EndReached is posted after the service has moved on: note the position it moved to
        MusicControl.INSTANCE.setMusicPlayListener((type, value) -> events.add(type.equals("EndReached")
                ? type + "@" + MusicControl.INSTANCE.getMusicService().getCurPos() : type));
        String list = "{\"list\":[{\"name\":\"one.wav\",\"encodedPath\":\"http://127.0.0.1:80/usb1/admin/one.wav\"},"
                + "{\"name\":\"two.wav\",\"encodedPath\":\"http://127.0.0.1:80/usb1/admin/two.wav\"}],\"pos\":1,\"mode\":0}";
        MusicService service = play(list);
        waitEvents(events, "EndReached", 1);
        // The first three events must arrive in exactly this order, before any end of track.
        assertEquals(List.of("Opening", "LengthChanged", "Playing"), events.subList(0, 3));
        // Playback starts at index 1, the last of two tracks, so in mode 0 its end moves the
        // service to index 0.
        assertTrue("mode 0: the end of the last track wraps to the first " + events, events.contains("EndReached@0"));

        Application app = ApplicationProvider.getApplicationContext();
        // play is called again on the running service with pos 0 and mode 2.
        MusicControl.INSTANCE.play(app, list.replace("\"pos\":1,\"mode\":0", "\"pos\":0,\"mode\":2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Clearing after the looper has run drops the events from the first list's playback and
        // the restart, so only later ends are counted.
        events.clear();
        waitEvents(events, "EndReached", 2);
        // In mode 2 each end of one.wav stays at index 0, so both ends read "EndReached@0".
        assertEquals("mode 2 repeats the track", List.of("EndReached@0", "EndReached@0"),
                events.stream().filter(e -> e.startsWith("EndReached")).collect(Collectors.toList()));

        // the notification as the host shows it: a tap on the title opens the host's main screen
        Notification n = shadowOf(service).getLastForegroundNotification();
        // Applying the notification's RemoteViews to a FrameLayout builds real views, so their
        // click intents can be fired as a user's tap would fire them.
        View shown = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("one.wav", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
        shown.findViewById(R.id.tv_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PandoraEntryActivity.class.getName(), opened.getComponent().getClassName());
        // The started PandoraEntryActivity intent must carry FROM_BACKGROUND_WAKEUP_MUSIC set to
        // true.
        assertTrue(opened.getBooleanExtra("FROM_BACKGROUND_WAKEUP_MUSIC", false));
        // play/pause: the button's broadcast reaches MusicNotificationReceiver, which pauses the player
        events.clear();
        // The play button's click sends a broadcast, and playback runs on other threads, so the
        // test waits for "Paused" instead of checking right away.
        shown.findViewById(R.id.img_play).performClick();
        waitEvents(events, "Paused", 1);
        assertEquals(false, service.isPlaying());
    }
}
