// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn.message;

import java.io.Serializable;

/** Base of every message; the public fields of a subclass travel with it (Java serialization). */
public abstract class Message implements Serializable {
    /** Player id of the server, and destination of a message meant for every player. */
    public static final short SERVER = -1, ALL = -2;
    private long id;
    private short playerId = SERVER;
    private short destinationPlayerId = SERVER;
    private long timeout = 30000L;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** The sender's player id. */
    public short getPlayerId() {
        return playerId;
    }

    public void setPlayerId(short playerId) {
        this.playerId = playerId;
    }

    public short getDestinationPlayerId() {
        return destinationPlayerId;
    }

    public void setDestinationPlayerId(short destinationPlayerId) {
        this.destinationPlayerId = destinationPlayerId;
    }

    /** Milliseconds a certified message waits for its receipt before it counts as failed. */
    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
