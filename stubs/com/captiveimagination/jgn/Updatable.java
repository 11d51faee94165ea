// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn;

public interface Updatable {
    /** Hands the received messages and connection events to the listeners. */
    void update();

    boolean isAlive();
}
