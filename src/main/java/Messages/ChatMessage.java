package Messages;

import com.captiveimagination.jgn.message.Message;

/** A chat line; texts starting with "!_!" only go to the receiver's console. */
public class ChatMessage extends Message {
	/**
	 * Kept as a short, like every player id these messages carry.
	 */
	public short playerID;
	public String text;
}
