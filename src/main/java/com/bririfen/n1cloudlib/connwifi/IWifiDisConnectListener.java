/*
 * Receives a Wi-Fi disconnect result, with an error message on failure.
 */
package com.bririfen.n1cloudlib.connwifi;

public interface IWifiDisConnectListener {
    void onDisConnectFail(String errorMessage);
    void onDisConnectSuccess();
}
