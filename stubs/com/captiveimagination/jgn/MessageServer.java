// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn;

import java.net.SocketAddress;

/** The local end of a channel: its address and how long a connection may stay silent. */
public final class MessageServer {
    private final SocketAddress address;
    private long connectionTimeout = 30000L;

    public MessageServer(SocketAddress address) {
        this.address = address;
    }

    public SocketAddress getSocketAddress() {
        return address;
    }

    public long getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(long connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }
}
