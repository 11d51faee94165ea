package Messages;

import com.captiveimagination.jgn.message.Message;

/** Tells a client the address the server sees him at; port -999: he hosts the session. */
public class YourIpMessage extends Message {
	public String ipName;
	/**
	 * -999 marks the receiver as the session's host, not a real port.
	 */
	public int port;
}
