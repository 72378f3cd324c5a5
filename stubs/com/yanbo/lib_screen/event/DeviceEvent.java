/*
 * Stand-in for com.yanbo.lib_screen.event.DeviceEvent: posted on the EventBus when a search has found devices;
 * the list itself is read from DeviceManager.
 */
package com.yanbo.lib_screen.event;

public class DeviceEvent {
}
