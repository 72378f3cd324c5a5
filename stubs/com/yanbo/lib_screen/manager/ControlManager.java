/*
 * Stand-in for com.yanbo.lib_screen.manager.ControlManager: sends commands to the current device
 * (DeviceManager.getCurrClingDevice(), the StandInRenderer) and keeps the app-side cast state. After
 * initScreenCastCallback it posts the renderer's ControlEvent (transport + volume) on the EventBus every second,
 * from the main looper; getVolume posts one with the volume only.
 */
package com.yanbo.lib_screen.manager;

import android.os.Handler;
import android.os.Looper;

import com.yanbo.lib_screen.StandInRenderer;
import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.event.ControlEvent;

import org.greenrobot.eventbus.EventBus;

public class ControlManager {
    private static final ControlManager INSTANCE = new ControlManager();
    private static final long POLL_MS = 1000;

    public enum CastState { STOPED, PLAYING, PAUSED, TRANSITIONING }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            StandInRenderer renderer = renderer();
            if (renderer != null) EventBus.getDefault().post(new ControlEvent(renderer.avtInfo(), renderer.rcInfo()));
            handler.postDelayed(this, POLL_MS);
        }
    };
    private CastState state = CastState.STOPED;

    public static ControlManager getInstance() {
        return INSTANCE;
    }

    public synchronized CastState getState() {
        return state;
    }

    public synchronized void setState(CastState state) {
        this.state = state;
    }

    private static StandInRenderer renderer() {
        ClingDevice device = DeviceManager.getInstance().getCurrClingDevice();
        return device == null ? null : device.getRenderer();
    }

    private static boolean noDevice(ControlCallback callback) {
        if (renderer() != null) return false;
        callback.onError(-1, "No device chosen");
        return true;
    }

    public void newPlayCast(RemoteItem item, ControlCallback callback) {
        if (!noDevice(callback)) renderer().play(item, callback);
    }

    public void playCast(ControlCallback callback) {
        if (!noDevice(callback)) renderer().resume(callback);
    }

    public void pauseCast(ControlCallback callback) {
        if (!noDevice(callback)) renderer().pause(callback);
    }

    public void stopCast(ControlCallback callback) {
        if (!noDevice(callback)) renderer().stop(callback);
    }

    /** target "HH:MM:SS". */
    public void seekCast(String target, ControlCallback callback) {
        if (!noDevice(callback)) renderer().seek(target, callback);
    }

    public void setVolumeCast(int volume, ControlCallback callback) {
        if (!noDevice(callback)) renderer().setVolume(volume, callback);
    }

    public void getVolume() {
        StandInRenderer renderer = renderer();
        if (renderer != null) EventBus.getDefault().post(new ControlEvent(null, renderer.rcInfo()));
    }

    public void initScreenCastCallback() {
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, POLL_MS);
    }

    public void unInitScreenCastCallback() {
        handler.removeCallbacks(poll);
    }
}
