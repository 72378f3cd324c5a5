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

import androidx.test.core.app.ApplicationProvider;

import com.selrenex.box.ui.music.receiver.MusicNotificationReceiver;
import com.selrenex.box.ui.music.service.MusicService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Music: MusicControl.play starts MusicService in the foreground with the notification, hands it the list; the
 * notification's buttons reach the service through MusicNotificationReceiver and come back to MusicControl's
 * listener; the play mode decides next/last.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicControlTest {
    static final String LIST = "{\"list\":[{\"name\":\"one.mp3\",\"encodedPath\":\"http://127.0.0.1:6900/port_80/usb1/one.mp3\"},"
            + "{\"name\":\"two.mp3\",\"encodedPath\":\"http://127.0.0.1:6900/port_80/usb1/two.mp3\"},"
            + "{\"name\":\"three.mp3\",\"encodedPath\":\"http://127.0.0.1:6900/port_80/usb1/three.mp3\"}],\"pos\":1,\"mode\":0}";

    ServiceController<MusicService> controller;

    @After
    public void tearDown() {
        MusicControl.INSTANCE.setMusicService(null);
        MusicControl.INSTANCE.setMusicNoticeListener(null);
    }

    private MusicService play(String json) {
        Application app = ApplicationProvider.getApplicationContext();
        MusicControl.INSTANCE.play(app, json);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("MusicService started", started);
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        // the host creates the service it was asked to start
        controller = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return controller.get();
    }

    @Test
    public void playStartsForegroundServiceWithList() {
        MusicService service = play(LIST);
        assertEquals(service, MusicControl.INSTANCE.getMusicService());
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull("foreground notification", n);
        assertEquals(111, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(3, service.getMList().size());
        assertEquals(1, service.getCurPos());
        assertEquals("two.mp3", service.getCurName());
        assertEquals(1, MusicControl.INSTANCE.getPlayBean().getPos());
    }

    @Test
    public void notificationButtonsReachServiceAndListener() {
        MusicService service = play(LIST);
        List<String> clicks = new ArrayList<>();
        MusicControl.INSTANCE.setMusicNoticeListener(clicks::add);
        Application app = ApplicationProvider.getApplicationContext();
        MusicNotificationReceiver receiver = new MusicNotificationReceiver();

        receiver.onReceive(app, new Intent(app, MusicNotificationReceiver.class).putExtra("CLICK", "101"));
        assertEquals(2, service.getCurPos());
        receiver.onReceive(app, new Intent(app, MusicNotificationReceiver.class).putExtra("CLICK", "101"));
        assertEquals("mode 0 wraps to the first", 0, service.getCurPos());
        receiver.onReceive(app, new Intent(app, MusicNotificationReceiver.class).putExtra("CLICK", "102"));
        assertEquals("mode 0 stops at the first", 0, service.getCurPos());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("next", "next", "last"), clicks);

        receiver.onReceive(app, new Intent(app, MusicNotificationReceiver.class).putExtra("CLICK", "103"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", clicks.get(3));
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(MusicService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void randomModeStaysInList() {
        MusicService service = play(LIST.replace("\"mode\":0", "\"mode\":1"));
        assertEquals(1, service.getMode());
        for (int i = 0; i < 10; i++) {
            service.next();
            assertTrue(service.getCurPos() >= 0 && service.getCurPos() < 3);
        }
        controller.destroy();
        assertNull(MusicControl.INSTANCE.getMusicService());
    }
}
