/*
 * Network message carrying a short message id and two delivery flags, reliable and ordered, all
 * set by the constructor.
 */
package net.ZaldeVel.network;

import com.captiveimagination.jgn.message.Message;

public final class FlagMessage extends Message {
   public short messageId;
   public boolean reliable;
   public boolean ordered;

   public FlagMessage(short messageId, boolean reliable, boolean ordered) {
      this.messageId = messageId;
      this.reliable = reliable;
      this.ordered = ordered;
   }
}
