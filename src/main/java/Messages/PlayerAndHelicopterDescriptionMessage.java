package Messages;

import com.captiveimagination.jgn.message.Message;
import java.net.InetAddress;

/** A player's name, address and the helicopter file he flies; id -99: not yet known to the sender. */
public class PlayerAndHelicopterDescriptionMessage extends Message {
	public short id;
	public String playerName;
	public InetAddress inetAddress;
	public int port;
	public String osName;
	public String helicopterPath;
	/**
	 * Checked by the server; a wrong one is answered with HelloMessage.
	 */
	public String password;
	public int version;
	public int subversion;
	public int revision;
}
