package Messages;

import com.captiveimagination.jgn.message.Message;

/** Asks for the description of player fromWhichPlayer (-2: of all players) to be sent to player to. */
public class SendPlayerInformationMessage extends Message {
	/**
	 * Id of the player who receives the description, not of the one described.
	 */
	public short to;
	public short fromWhichPlayer;
}
