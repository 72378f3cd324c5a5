/*
 * Receives a Wi-Fi connect request's start notice, success, or failure message.
 */
package com.bririfen.n1cloudlib.connwifi;

public interface IWifiConnectListener {
    void onConnectSuccess();
    void onConnectFail(String errorMessage);
    void onConnectStart();
}
