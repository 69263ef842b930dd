package com.google.android.gms.nearby.connection;

/**
 * Stand-in for Google Nearby Connections (not served by any registry): this device advertises and
 * discovers, but no other device is ever found.
 */
public final class ConnectionInfo {
    private final String endpointName;
    private final String authenticationToken;

    public ConnectionInfo(String endpointName, String authenticationToken) {
        this.endpointName = endpointName;
        this.authenticationToken = authenticationToken;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }
}
