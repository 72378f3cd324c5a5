/*
 * Stand-in for AndroidAutoSize's CancelAdapt: the marker an Activity implements to keep its own sizes (no screen
 * adaptation runs here, so it marks only).
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
