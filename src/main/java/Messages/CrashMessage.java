package Messages;

import com.captiveimagination.jgn.message.Message;

/** Tells a player that the sender collided with him. */
public class CrashMessage extends Message {
	/**
	 * Ids of both partners: the sending player and the player being told.
	 */
	public short collisionPartnerSender;
	public short collisionPartnerReceiver;
}
