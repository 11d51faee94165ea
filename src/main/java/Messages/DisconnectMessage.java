package Messages;

import com.captiveimagination.jgn.message.Message;

/** The server tells everyone that a player is dropped. */
public class DisconnectMessage extends Message {
	/**
	 * Id of the player that every receiver should drop from the session.
	 */
	public short whoToDisconnect;
}
