package com.google.android.gms.nearby.connection;

/**
 * Stand-in for Google Nearby Connections (not served by any registry): this device advertises and
 * discovers, but no other device is ever found.
 */
public final class PayloadTransferUpdate {
    private final long payloadId;
    private final int status;
    private final long totalBytes;
    private final long bytesTransferred;

    private PayloadTransferUpdate(long payloadId, int status, long totalBytes, long bytesTransferred) {
        this.payloadId = payloadId;
        this.status = status;
        this.totalBytes = totalBytes;
        this.bytesTransferred = bytesTransferred;
    }

    public long getPayloadId() {
        return payloadId;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public static final class Status {
        public static final int SUCCESS = 1;
        public static final int FAILURE = 2;
        public static final int IN_PROGRESS = 3;
        public static final int CANCELED = 4;

        private Status() {
        }
    }

    public static final class Builder {
        private long payloadId;
        private int status = Status.IN_PROGRESS;

        public Builder setPayloadId(long payloadId) {
            this.payloadId = payloadId;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        /**
         * Total bytes are fixed at -1 and bytes transferred at 0, since this builder has no
         * setters for them, unlike the real builder.
         */
        public PayloadTransferUpdate build() {
            return new PayloadTransferUpdate(payloadId, status, -1, 0);
        }
    }
}
