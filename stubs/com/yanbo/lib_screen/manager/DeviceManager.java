/*
 * Stand-in for com.yanbo.lib_screen.manager.DeviceManager: the renderers found so far and the one chosen.
 */
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.entity.ClingDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private final List<ClingDevice> devices = new ArrayList<>();
    private ClingDevice currClingDevice;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /** A copy, an ArrayList. */
    public synchronized List<ClingDevice> getClingDeviceList() {
        return new ArrayList<>(devices);
    }

    synchronized void addDevice(ClingDevice device) {
        if (!devices.contains(device)) devices.add(device);
    }

    public synchronized ClingDevice getCurrClingDevice() {
        return currClingDevice;
    }

    public synchronized void setCurrClingDevice(ClingDevice device) {
        currClingDevice = device;
    }
}
