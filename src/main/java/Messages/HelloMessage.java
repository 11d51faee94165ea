package Messages;

import com.captiveimagination.jgn.message.Message;

/** The server's answer to a wrong password: the receiver leaves the session. */
public class HelloMessage extends Message {
}
