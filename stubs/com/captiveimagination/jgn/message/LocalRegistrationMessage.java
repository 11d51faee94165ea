// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn.message;

/** The library's own control message: registration answer, a player's leaving, a receipt. */
public final class LocalRegistrationMessage extends Message {
    public static final byte ACCEPT = 0, REFUSE = 1, LEAVE = 2, RECEIPT = 3;
    public byte kind;
    /** The player id given (ACCEPT) or gone (LEAVE). */
    public short id;
    /** Id of the certified message a RECEIPT answers. */
    public long receipt;

    public LocalRegistrationMessage(byte kind, short id, long receipt) {
        this.kind = kind;
        this.id = id;
        this.receipt = receipt;
    }
}
