package com.bririfen.n1cloudlib.state;

/**
 * State of a transfer as reported to the host app.
 */
public enum TransferState {
    Finished
}
