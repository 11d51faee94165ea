package Messages;

import com.captiveimagination.jgn.message.Message;

/** Asks the receiver for his own description, to be sent to player to. */
public class SendYourInformationMessage extends Message {
	/**
	 * Id of the player the description goes to, who need not be the sender.
	 */
	public short to;
}
