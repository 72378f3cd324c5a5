package com.bririfen.n1cloudlib.mftp;

/**
 * Receives transfer results as JSON for the MQTT channel (MftpManager.addMqttMsgCallback).
 */
public interface MqttMsgCallback {
    enum CallbackState {
        SUCCESSED,
        FAILED
    }

    void mftpTransferCallback(CallbackState state, int cmd, String cmdStr, String json);
}
