/*
 * Network message type that adds no fields to the library Message base.
 */
package net.ZaldeVel.network;

import com.captiveimagination.jgn.message.Message;

public final class SimpleMessage extends Message {
}
