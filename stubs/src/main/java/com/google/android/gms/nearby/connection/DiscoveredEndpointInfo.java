package com.google.android.gms.nearby.connection;

/**
 * Stand-in for Google Nearby Connections (not served by any registry): this device advertises and
 * discovers, but no other device is ever found.
 * Only a parameter type here, since no endpoint is ever found.
 */
public final class DiscoveredEndpointInfo {
    private DiscoveredEndpointInfo() {
    }
}
