// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn.event;

import com.captiveimagination.jgn.message.Message;

public interface MessageListener {
    void messageReceived(Message message);

    void messageFailed(Message message);

    void messageCertified(Message message);

    void messageSent(Message message);
}
