/*
 * Wraps Wi-Fi control: init takes a Context, and the other calls switch Wi-Fi on or off, report
 * its state, connect or disconnect by network name with listeners, or open settings.
 */
package com.bririfen.n1cloudlib.connwifi;

import android.app.Activity;
import android.content.Context;

public interface IWifiManager {
    void init(Context context);
    void openWifi();
    void closeWifi();
    boolean isWifiEnabled();
    void connect(String wifiName, String wifiPwd, IWifiConnectListener listener);
    void disConnect(String wifiName, IWifiDisConnectListener listener);
    void openWifiSettingPage(Activity context);
}
