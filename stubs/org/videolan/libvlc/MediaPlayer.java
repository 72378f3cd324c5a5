/*
 * Stand-in for org.videolan.libvlc.MediaPlayer (libVLC for Android; the served AAR exits the process when its
 * native library cannot load). A plain player with a clock, no decoding:
 * - play() posts Opening, checks that the media can be reached (a local file must exist; an http(s) address must
 *   answer a GET below 400, checked on a background thread), then posts Buffering 100, Playing, LengthChanged and
 *   TimeChanged/PositionChanged every 250 ms until EndReached at the length; a media that can't be reached posts
 *   EncounteredError. pause()/play() stop and resume the clock (Paused/Playing), setTime/setPosition seek, the rate
 *   scales the clock, stop() posts Stopped.
 * - The length: nothing is decoded and no caller passes a duration, so every media gets DEFAULT_LENGTH_MS.
 * - Tracks: one audio track once opened, no embedded subtitle; each addSlave subtitle becomes a spu track.
 *   No frame is drawn, so there is no current video track.
 * Events are delivered on the main looper (android.os.Handler(Looper.getMainLooper())), so Robolectric tests drive
 * them with the looper; the clock is SystemClock.uptimeMillis().
 */
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.util.VLCVideoLayout;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {
    /** The length every media gets (10 minutes): nothing is decoded. */
    public static long DEFAULT_LENGTH_MS = 10 * 60 * 1000L;
    private static final long TICK_MS = 250;
    private static final int AUDIO_TRACK_ID = 1;

    public enum ScaleType {
        SURFACE_BEST_FIT, SURFACE_FIT_SCREEN, SURFACE_FILL, SURFACE_16_9, SURFACE_4_3, SURFACE_ORIGINAL
    }

    public static class Event {
        /**
         * Event codes here run plainly from 0 to 16, unlike libVLC's own MediaPlayer.Event
         * constants, which sit in the 0x100 range, so compare events by these names and not by raw
         * numbers.
         */
        public static final int MediaChanged = 0;
        public static final int Opening = 1;
        public static final int Buffering = 2;
        public static final int Playing = 3;
        public static final int Paused = 4;
        public static final int Stopped = 5;
        public static final int EndReached = 6;
        public static final int EncounteredError = 7;
        public static final int TimeChanged = 8;
        public static final int PositionChanged = 9;
        public static final int SeekableChanged = 10;
        public static final int PausableChanged = 11;
        public static final int LengthChanged = 12;
        public static final int Vout = 13;
        public static final int ESAdded = 14;
        public static final int ESDeleted = 15;
        public static final int ESSelected = 16;

        public final int type;
        private final long time;
        private final float fraction;

        Event(int type, long time, float fraction) {
            this.type = type;
            this.time = time;
            this.fraction = fraction;
        }

        /** The time in ms for TimeChanged; LengthChanged carries the length here. */
        public long getTimeChanged() {
            return time;
        }

        public float getPositionChanged() {
            return fraction;
        }

        /** Percent, 0..100. */
        public float getBuffering() {
            return fraction;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private enum State { STOPPED, OPENING, PLAYING, PAUSED, ENDED, ERROR }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private EventListener listener;
    private Media media;
    private State state = State.STOPPED;
    private int session;
    private long length;
    private long baseTime;
    private long baseClock;
    private float rate = 1f;
    private final List<TrackDescription> audioTracks = new ArrayList<>();
    private final List<TrackDescription> spuTracks = new ArrayList<>();
    private int audioTrack = -1;
    private int spuTrack = -1;
    private int nextSpuId = AUDIO_TRACK_ID + 1;
    private ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;
    private String aspectRatio;
    private float scale;
    private VLCVideoLayout videoLayout;

    /**
     * The LibVLC instance is ignored here, while libVLC's MediaPlayer builds its native player
     * from it.
     */
    public MediaPlayer(LibVLC libVLC) {
    }

    public synchronized void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public synchronized void setMedia(IMedia media) {
        session++;
        handler.removeCallbacks(tick);
        this.media = (Media) media;
        state = State.STOPPED;
        baseTime = 0;
        length = 0;
        audioTracks.clear();
        spuTracks.clear();
        audioTrack = -1;
        spuTrack = -1;
        nextSpuId = AUDIO_TRACK_ID + 1;
        emit(Event.MediaChanged, 0, 0);
    }

    public synchronized IMedia getMedia() {
        return media;
    }

    public synchronized void play() {
        if (media == null || state == State.PLAYING || state == State.OPENING) return;
        if (state == State.PAUSED) {
            baseClock = SystemClock.uptimeMillis();
            state = State.PLAYING;
            emit(Event.Playing, 0, 0);
            scheduleTick();
            return;
        }
        state = State.OPENING;
        baseTime = 0;
        emit(Event.Opening, 0, 0);
        final int opened = ++session;
        final Uri uri = media.uri;
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Thread check = new Thread(() -> {
                boolean ok = reachable(uri);
                handler.post(() -> opened(opened, ok));
            }, "vlc-stand-in-open");
            check.setDaemon(true);
            check.start();
        } else {
            opened(opened, scheme != null && !"file".equals(scheme) || new File(uri.getPath()).exists());
        }
    }

    private static boolean reachable(Uri uri) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code < 400;
        } catch (IOException e) {
            return false;
        }
    }

    private synchronized void opened(int opened, boolean ok) {
        if (opened != session || state != State.OPENING) return;
        if (!ok) {
            state = State.ERROR;
            emit(Event.EncounteredError, 0, 0);
            return;
        }
        length = DEFAULT_LENGTH_MS;
        audioTracks.clear();
        audioTracks.add(new TrackDescription(AUDIO_TRACK_ID, "Track 1"));
        audioTrack = AUDIO_TRACK_ID;
        baseTime = Math.min(baseTime, length);
        baseClock = SystemClock.uptimeMillis();
        state = State.PLAYING;
        emit(Event.Buffering, 0, 100f);
        emit(Event.Playing, 0, 0);
        emit(Event.LengthChanged, length, 0);
        scheduleTick();
    }

    private synchronized void onTick() {
        if (state != State.PLAYING) return;
        long time = getTime();
        if (time >= length) {
            baseTime = length;
            state = State.ENDED;
            emit(Event.TimeChanged, length, 0);
            emit(Event.PositionChanged, 0, 1f);
            emit(Event.EndReached, 0, 0);
            return;
        }
        emit(Event.TimeChanged, time, 0);
        emit(Event.PositionChanged, 0, (float) time / length);
        scheduleTick();
    }

    private void scheduleTick() {
        handler.removeCallbacks(tick);
        long left = (long) Math.ceil((length - getTime()) / rate);
        handler.postDelayed(tick, Math.max(1, Math.min(TICK_MS, left)));
    }

    private void emit(int type, long time, float fraction) {
        Event event = new Event(type, time, fraction);
        handler.post(() -> {
            EventListener l;
            synchronized (this) {
                l = listener;
            }
            if (l != null) l.onEvent(event);
        });
    }

    public synchronized void pause() {
        if (state != State.PLAYING) return;
        baseTime = getTime();
        state = State.PAUSED;
        handler.removeCallbacks(tick);
        emit(Event.Paused, 0, 0);
    }

    public synchronized void stop() {
        if (state == State.STOPPED) return;
        session++;
        handler.removeCallbacks(tick);
        state = State.STOPPED;
        baseTime = 0;
        emit(Event.Stopped, 0, 0);
    }

    public synchronized void release() {
        session++;
        handler.removeCallbacks(tick);
        state = State.STOPPED;
        listener = null;
        media = null;
    }

    public synchronized boolean isPlaying() {
        return state == State.PLAYING;
    }

    /** ms; while playing it runs with the clock times the rate. */
    public synchronized long getTime() {
        if (state != State.PLAYING) return baseTime;
        return Math.min(length, baseTime + (long) ((SystemClock.uptimeMillis() - baseClock) * rate));
    }

    public synchronized void setTime(long time) {
        baseTime = length > 0 ? Math.max(0, Math.min(time, length)) : Math.max(0, time);
        baseClock = SystemClock.uptimeMillis();
        if (length > 0) {
            emit(Event.TimeChanged, baseTime, 0);
            emit(Event.PositionChanged, 0, (float) baseTime / length);
        }
        if (state == State.PLAYING) scheduleTick();
    }

    /** 0 until the media is opened. */
    public synchronized long getLength() {
        return length;
    }

    public synchronized float getPosition() {
        return length > 0 ? (float) getTime() / length : 0f;
    }

    public synchronized void setPosition(float position) {
        if (length > 0) setTime((long) (position * length));
    }

    public synchronized float getRate() {
        return rate;
    }

    public synchronized void setRate(float rate) {
        baseTime = getTime();
        baseClock = SystemClock.uptimeMillis();
        this.rate = rate;
        if (state == State.PLAYING) scheduleTick();
    }

    public synchronized TrackDescription[] getAudioTracks() {
        return audioTracks.isEmpty() ? null : audioTracks.toArray(new TrackDescription[0]);
    }

    public synchronized int getAudioTrack() {
        return audioTrack;
    }

    public synchronized boolean setAudioTrack(int id) {
        if (id != -1 && !hasTrack(audioTracks, id)) return false;
        audioTrack = id;
        emit(Event.ESSelected, 0, 0);
        return true;
    }

    public synchronized TrackDescription[] getSpuTracks() {
        return spuTracks.isEmpty() ? null : spuTracks.toArray(new TrackDescription[0]);
    }

    public synchronized int getSpuTrack() {
        return spuTrack;
    }

    public synchronized boolean setSpuTrack(int id) {
        if (id != -1 && !hasTrack(spuTracks, id)) return false;
        spuTrack = id;
        emit(Event.ESSelected, 0, 0);
        return true;
    }

    private static boolean hasTrack(List<TrackDescription> tracks, int id) {
        for (TrackDescription track : tracks) {
            if (track.id == id) return true;
        }
        return false;
    }

    /** The subtitle at uri becomes a spu track (selected when select is true). */
    public synchronized boolean addSlave(int type, Uri uri, boolean select) {
        String name = uri.getLastPathSegment();
        TrackDescription track = new TrackDescription(nextSpuId++, name != null ? name : uri.toString());
        spuTracks.add(track);
        emit(Event.ESAdded, 0, 0);
        if (select) setSpuTrack(track.id);
        return true;
    }

    public boolean addSlave(int type, String uri, boolean select) {
        return addSlave(type, Uri.parse(uri), select);
    }

    /** Nothing is decoded, so there is no video track to describe. */
    public IMedia.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    /**
     * Only keeps the layout and adds no view to it, whereas libVLC's attachViews puts its video
     * surface views inside the given layout.
     */
    public synchronized void attachViews(VLCVideoLayout layout, Object displayManager, boolean subtitles,
                                         boolean textureView) {
        videoLayout = layout;
    }

    public synchronized void detachViews() {
        videoLayout = null;
    }

    public void setUseOrientationFromBounds(boolean useOrientation) {
    }

    public synchronized ScaleType getVideoScale() {
        return videoScale;
    }

    /**
     * Video scale, aspect ratio and zoom scale are only stored and read back in this stub; libVLC
     * passes them on to its video output.
     */
    public synchronized void setVideoScale(ScaleType type) {
        videoScale = type;
    }

    public synchronized String getAspectRatio() {
        return aspectRatio;
    }

    public synchronized void setAspectRatio(String aspect) {
        aspectRatio = aspect;
    }

    public synchronized float getScale() {
        return scale;
    }

    public synchronized void setScale(float scale) {
        this.scale = scale;
    }
}
