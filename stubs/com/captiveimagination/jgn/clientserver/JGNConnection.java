// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn.clientserver;

/** A player's connection; the server is player -1. */
public interface JGNConnection {
    short getPlayerId();

    boolean isConnected();
}
