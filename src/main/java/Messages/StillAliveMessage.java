package Messages;

import com.captiveimagination.jgn.message.CertifiedMessage;

/** Sent to a silent player; its receipt shows he is still there. */
public class StillAliveMessage extends CertifiedMessage {
	/**
	 * Extends CertifiedMessage, whose confirmed receipt is the sign of life.
	 */
	public short whoShouldBeAlive;
}
