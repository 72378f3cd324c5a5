/*
 * Stand-in for com.yanbo.lib_screen.entity.ClingDevice: a renderer found on the network, with the part of Cling's
 * device description the project reads (device.details.friendlyName). Here it is the one StandInRenderer.
 */
package com.yanbo.lib_screen.entity;

import com.yanbo.lib_screen.StandInRenderer;

public class ClingDevice {
    private final Device device;
    private final StandInRenderer renderer;

    public ClingDevice(StandInRenderer renderer) {
        this.renderer = renderer;
        this.device = new Device(new Details(renderer.getName()));
    }

    public Device getDevice() {
        return device;
    }

    public StandInRenderer getRenderer() {
        return renderer;
    }

    public static class Device {
        private final Details details;

        Device(Details details) {
            this.details = details;
        }

        public Details getDetails() {
            return details;
        }
    }

    public static class Details {
        private final String friendlyName;

        Details(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        public String getFriendlyName() {
            return friendlyName;
        }
    }
}
