// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn.clientserver;

public interface JGNConnectionListener {
    void connected(JGNConnection connection);

    void disconnected(JGNConnection connection);
}
