package com.google.android.gms.nearby.connection;

/**
 * Stand-in for Google Nearby Connections (not served by any registry): this device advertises and
 * discovers, but no other device is ever found.
 */
public final class ConnectionsStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_ERROR = 13;
    public static final int STATUS_CONNECTION_REJECTED = 8004;

    private ConnectionsStatusCodes() {
    }
}
