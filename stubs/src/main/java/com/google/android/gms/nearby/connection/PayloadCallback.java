package com.google.android.gms.nearby.connection;

/**
 * Stand-in for Google Nearby Connections (not served by any registry): this device advertises and
 * discovers, but no other device is ever found.
 */
public abstract class PayloadCallback {
    public abstract void onPayloadReceived(String endpointId, Payload payload);

    public abstract void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update);
}
