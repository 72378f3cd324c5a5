/*
 * Stand-in for com.yanbo.lib_screen.manager.ClingManager: the control point. Once started, a search finds the one
 * StandInRenderer on this machine, adds it to DeviceManager and posts a DeviceEvent on the EventBus. It also holds
 * the item to cast next.
 */
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.StandInRenderer;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.event.DeviceEvent;

import org.greenrobot.eventbus.EventBus;

public class ClingManager {
    private static final ClingManager INSTANCE = new ClingManager();
    private static final ClingDevice RENDERER_DEVICE = new ClingDevice(StandInRenderer.ON_THIS_MACHINE);
    private StandInRenderer service;
    private RemoteItem remoteItem;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startClingService() {
        service = StandInRenderer.ON_THIS_MACHINE;
    }

    /** null until startClingService; then what the control point reaches. */
    public synchronized StandInRenderer getSystemService() {
        return service;
    }

    public void searchDevices() {
        if (getSystemService() == null) return;
        DeviceManager.getInstance().addDevice(RENDERER_DEVICE);
        EventBus.getDefault().post(new DeviceEvent());
    }

    /** The item that controlManager casts with newPlayCast. */
    public synchronized void setRemoteItem(RemoteItem item, ControlManager controlManager) {
        remoteItem = item;
    }

    public synchronized RemoteItem getRemoteItem() {
        return remoteItem;
    }
}
