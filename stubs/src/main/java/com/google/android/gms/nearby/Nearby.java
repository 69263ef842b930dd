package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Nearby Connections (not served by any registry): this device advertises and
 * discovers, but no other device is ever found.
 * Advertising and discovery start and succeed; requests to an endpoint fail, as none is known.
 */
public final class Nearby {
    private static final ConnectionsClient CLIENT = new NoDeviceClient();

    private Nearby() {
    }

    /**
     * The context is ignored and the one shared client is returned, whereas the real library gives
     * a client for the context passed in.
     */
    public static ConnectionsClient getConnectionsClient(Context context) {
        return CLIENT;
    }

    private static final class NoDeviceClient implements ConnectionsClient {
        private static Task<Void> unknownEndpoint() {
            return Tasks.forException(new ApiException(new Status(ConnectionsStatusCodes.STATUS_ERROR)));
        }

        @Override
        public Task<Void> startAdvertising(String name, String serviceId, ConnectionLifecycleCallback callback,
                AdvertisingOptions options) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> startDiscovery(String serviceId, EndpointDiscoveryCallback callback, DiscoveryOptions options) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
            return unknownEndpoint();
        }

        @Override
        public Task<Void> acceptConnection(String endpointId, PayloadCallback callback) {
            return unknownEndpoint();
        }

        @Override
        public Task<Void> rejectConnection(String endpointId) {
            return unknownEndpoint();
        }

        @Override
        public Task<Void> sendPayload(String endpointId, Payload payload) {
            return unknownEndpoint();
        }

        @Override
        public void stopAdvertising() {
        }

        @Override
        public void stopDiscovery() {
        }

        @Override
        public void stopAllEndpoints() {
        }
    }
}
