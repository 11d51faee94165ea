// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn.message;

/** A message whose receiver sends back a receipt; the sender's listeners then get messageCertified. */
public abstract class CertifiedMessage extends Message {
}
