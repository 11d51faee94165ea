// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn.clientserver;

import com.captiveimagination.jgn.MessageClient;

/** A connection on its own socket, or (client null) a player reached through the server. */
public final class JGNDirectConnection implements JGNConnection {
    private final short playerId;
    private final MessageClient client;
    volatile boolean connected = true;

    JGNDirectConnection(short playerId, MessageClient client) {
        this.playerId = playerId;
        this.client = client;
    }

    public short getPlayerId() {
        return playerId;
    }

    /** The reliable channel; the fast one shares the same TCP connection. */
    public MessageClient getReliableClient() {
        return client;
    }

    public boolean isConnected() {
        return client != null ? client.isConnected() : connected;
    }
}
