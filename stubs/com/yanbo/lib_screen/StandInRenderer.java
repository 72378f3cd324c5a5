/*
 * Not part of the library: the one DLNA renderer the stand-in com.yanbo.lib_screen finds, a plain media renderer on
 * this machine (no UPnP on the wire). It keeps a transport state (STOPPED / TRANSITIONING / PLAYING /
 * PAUSED_PLAYBACK), a position that moves with the clock (SystemClock.uptimeMillis()), the media duration and a
 * volume (0-100).
 * Duration: the RemoteItem's "HH:MM:SS" duration when it gives one, else DEFAULT_DURATION_SECONDS; the file behind
 * the share URL is not probed (that would need decoding).
 * Like a renderer, it fetches the URL before playing (a GET answered below 400); one it cannot fetch leaves it
 * STOPPED and the command fails. Commands run on a worker thread and answer there, as network replies do.
 * At the end of the media it goes back to STOPPED at 00:00:00.
 */
package com.yanbo.lib_screen;

import android.os.SystemClock;
import android.text.TextUtils;

import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.event.ControlEvent;
import com.yanbo.lib_screen.utils.VMDate;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInRenderer {
    public static final StandInRenderer ON_THIS_MACHINE = new StandInRenderer();
    /** The duration (10 minutes) of a media whose RemoteItem gives none. */
    public static int DEFAULT_DURATION_SECONDS = 10 * 60;
    private static final int TRANSITION_NOT_AVAILABLE = 701;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "dlna-stand-in-renderer");
        thread.setDaemon(true);
        return thread;
    });
    private String state = "STOPPED";
    private String url;
    private int duration;
    private long basePosition;
    private long baseClock;
    private int volume = 50;

    public String getName() {
        return "Stand-in renderer (this machine)";
    }

    /** SetAVTransportURI + Play. */
    public void play(RemoteItem item, ControlCallback callback) {
        worker.execute(() -> {
            synchronized (this) {
                url = item.getUrl();
                duration = TextUtils.isEmpty(item.getDuration()) ? DEFAULT_DURATION_SECONDS
                        : (int) VMDate.fromTimeString(item.getDuration());
                basePosition = 0;
                state = "TRANSITIONING";
            }
            boolean ok = fetchable(item.getUrl());
            synchronized (this) {
                // a Stop while fetching wins
                if ("TRANSITIONING".equals(state)) state = ok ? "PLAYING" : "STOPPED";
                ok = "PLAYING".equals(state);
                baseClock = SystemClock.uptimeMillis();
            }
            if (ok) callback.onSuccess();
            else callback.onError(TRANSITION_NOT_AVAILABLE, "Cannot play " + item.getUrl());
        });
    }

    private static boolean fetchable(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code < 400;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Play from PAUSED_PLAYBACK, or from the start when STOPPED. */
    public void resume(ControlCallback callback) {
        command(callback, () -> {
            if (url == null || "PLAYING".equals(state) || "TRANSITIONING".equals(state)) return false;
            if ("STOPPED".equals(state)) basePosition = 0;
            state = "PLAYING";
            baseClock = SystemClock.uptimeMillis();
            return true;
        });
    }

    public void pause(ControlCallback callback) {
        command(callback, () -> {
            if (!"PLAYING".equals(state)) return false;
            basePosition = position();
            state = "PAUSED_PLAYBACK";
            return true;
        });
    }

    public void stop(ControlCallback callback) {
        command(callback, () -> {
            state = "STOPPED";
            basePosition = 0;
            return true;
        });
    }

    /** target "HH:MM:SS". */
    public void seek(String target, ControlCallback callback) {
        command(callback, () -> {
            if (!"PLAYING".equals(state) && !"PAUSED_PLAYBACK".equals(state)) return false;
            basePosition = Math.max(0, Math.min(duration * 1000L, VMDate.fromTimeString(target) * 1000));
            baseClock = SystemClock.uptimeMillis();
            return true;
        });
    }

    public void setVolume(int volume, ControlCallback callback) {
        command(callback, () -> {
            this.volume = Math.max(0, Math.min(100, volume));
            return true;
        });
    }

    private interface Action {
        boolean run();
    }

    private void command(ControlCallback callback, Action action) {
        worker.execute(() -> {
            boolean ok;
            synchronized (this) {
                update();
                ok = action.run();
            }
            if (ok) callback.onSuccess();
            else callback.onError(TRANSITION_NOT_AVAILABLE, "Transition not available");
        });
    }

    /** ms */
    private long position() {
        if (!"PLAYING".equals(state)) return basePosition;
        return basePosition + SystemClock.uptimeMillis() - baseClock;
    }

    /** The end of the media: back to STOPPED. */
    private void update() {
        if ("PLAYING".equals(state) && position() >= duration * 1000L) {
            state = "STOPPED";
            basePosition = 0;
        }
    }

    public synchronized ControlEvent.AvtInfo avtInfo() {
        update();
        return new ControlEvent.AvtInfo(state, VMDate.toTimeString(url == null ? 0 : duration),
                VMDate.toTimeString((int) (position() / 1000)));
    }

    public synchronized ControlEvent.RcInfo rcInfo() {
        return new ControlEvent.RcInfo(volume);
    }
}
