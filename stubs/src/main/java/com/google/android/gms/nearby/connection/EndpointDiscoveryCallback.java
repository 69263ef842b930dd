package com.google.android.gms.nearby.connection;

/**
 * Stand-in for Google Nearby Connections (not served by any registry): this device advertises and
 * discovers, but no other device is ever found.
 */
public abstract class EndpointDiscoveryCallback {
    public abstract void onEndpointFound(String endpointId, DiscoveredEndpointInfo info);

    public abstract void onEndpointLost(String endpointId);
}
