// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn.clientserver;

import com.captiveimagination.jgn.MessageClient;
import com.captiveimagination.jgn.Updatable;
import com.captiveimagination.jgn.event.MessageListener;
import com.captiveimagination.jgn.message.CertifiedMessage;
import com.captiveimagination.jgn.message.LocalRegistrationMessage;
import com.captiveimagination.jgn.message.Message;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/** What server and client share: listeners, the event queue their update() empties, receipts. */
abstract class JGNEndpoint implements Updatable {
    private record Pending(Message message, long due) {}

    final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    final List<JGNConnectionListener> clientListeners = new CopyOnWriteArrayList<>();
    private final Queue<Runnable> events = new ConcurrentLinkedQueue<>();
    private final Map<Long, Pending> uncertified = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    volatile boolean alive = true;

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void addClientConnectionListener(JGNConnectionListener listener) {
        clientListeners.add(listener);
    }

    public boolean isAlive() {
        return alive;
    }

    public void update() {
        Runnable event;
        while ((event = events.poll()) != null) event.run();
        long now = System.currentTimeMillis();
        for (Pending p : uncertified.values()) {
            if (now > p.due && uncertified.remove(p.message.getId()) != null) tell(l -> l.messageFailed(p.message));
        }
    }

    /** Sends a receipt or other control message to the given player (-1: the server). */
    abstract void reply(Message message, short to);

    void event(Runnable event) {
        events.add(event);
    }

    void tell(Consumer<MessageListener> call) {
        event(() -> messageListeners.forEach(call));
    }

    void tellConnection(List<JGNConnectionListener> listeners, JGNConnection c, boolean connected) {
        event(() -> listeners.forEach(l -> {
            if (connected) l.connected(c);
            else l.disconnected(c);
        }));
    }

    void stamp(Message m, short from, short to) {
        m.setId(ids.incrementAndGet());
        m.setPlayerId(from);
        m.setDestinationPlayerId(to);
        if (m instanceof CertifiedMessage) {
            uncertified.put(m.getId(), new Pending(m, System.currentTimeMillis() + m.getTimeout()));
        }
    }

    void send(MessageClient channel, Message m) {
        try {
            channel.send(m);
            tell(l -> l.messageSent(m));
        } catch (IOException | RuntimeException e) {
            tell(l -> l.messageFailed(m));
        }
    }

    /** A message that arrived for this end: a receipt certifies, anything else goes to the listeners. */
    void received(Message m) {
        if (m instanceof LocalRegistrationMessage r && r.kind == LocalRegistrationMessage.RECEIPT) {
            Pending p = uncertified.remove(r.receipt);
            if (p != null) tell(l -> l.messageCertified(p.message));
            return;
        }
        if (m instanceof CertifiedMessage) {
            reply(new LocalRegistrationMessage(LocalRegistrationMessage.RECEIPT, (short) 0, m.getId()), m.getPlayerId());
        }
        tell(l -> l.messageReceived(m));
    }
}
