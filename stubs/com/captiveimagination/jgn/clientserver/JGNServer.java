// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn.clientserver;

import com.captiveimagination.jgn.MessageClient;
import com.captiveimagination.jgn.MessageServer;
import com.captiveimagination.jgn.message.LocalRegistrationMessage;
import com.captiveimagination.jgn.message.Message;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accepts clients on a TCP port and gives each a player id (0..31). A client's message goes to the
 * server's listeners and on to the player it names, or to all other players when broadcast.
 */
public final class JGNServer extends JGNEndpoint {
    private static final short MAX_PLAYERS = 32;
    private final ServerSocket serverSocket;
    private final MessageServer reliable;
    private final Map<Short, JGNDirectConnection> connections = new ConcurrentHashMap<>();

    /** The fast channel shares the reliable TCP connections, so its address is not bound apart. */
    public JGNServer(InetSocketAddress reliableAddress, InetSocketAddress fastAddress) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(reliableAddress);
        reliable = new MessageServer(serverSocket.getLocalSocketAddress());
        Thread acceptor = new Thread(this::acceptClients, "JGN accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public MessageServer getReliableServer() {
        return reliable;
    }

    /**
     * Gives back the same TCP server as getReliableServer. In JGN, the fast server is a UDP
     * MessageServer of its own, bound to the fast address, so fast messages there may be lost or
     * arrive out of order; here they take the reliable path.
     */
    public MessageServer getFastServer() {
        return reliable;
    }

    private void acceptClients() {
        while (alive) {
            try {
                add(serverSocket.accept());
            } catch (IOException e) {
                if (serverSocket.isClosed()) return;
            }
        }
    }

    private synchronized void add(Socket socket) throws IOException {
        short id = 0;
        while (id < MAX_PLAYERS && connections.containsKey(id)) id++;
        final short playerId = id;
        MessageClient channel = new MessageClient(socket, reliable.getConnectionTimeout(),
                m -> fromClient(playerId, m), () -> removed(playerId));
        if (playerId == MAX_PLAYERS) {
            channel.send(new LocalRegistrationMessage(LocalRegistrationMessage.REFUSE, playerId, 0L));
            channel.close();
            return;
        }
        JGNDirectConnection connection = new JGNDirectConnection(playerId, channel);
        connections.put(playerId, connection);
        channel.start();
        channel.send(new LocalRegistrationMessage(LocalRegistrationMessage.ACCEPT, playerId, 0L));
        tellConnection(clientListeners, connection, true);
    }

    private void fromClient(short from, Message m) {
        m.setPlayerId(from);
        short to = m.getDestinationPlayerId();
        if (to >= 0) {
            JGNDirectConnection c = connections.get(to);
            if (c != null) send(c.getReliableClient(), m);
        } else if (to == Message.ALL) {
            connections.forEach((id, c) -> {
                if (id != from) send(c.getReliableClient(), m);
            });
        }
        if (to < 0) received(m);
        else if (!(m instanceof LocalRegistrationMessage)) tell(l -> l.messageReceived(m));
    }

    private void removed(short playerId) {
        JGNDirectConnection c = connections.remove(playerId);
        if (c == null) return;
        c.connected = false;
        LocalRegistrationMessage leave = new LocalRegistrationMessage(LocalRegistrationMessage.LEAVE, playerId, 0L);
        sendToAll(leave);
        tellConnection(clientListeners, c, false);
    }

    void reply(Message message, short to) {
        sendToPlayer(message, to);
    }

    public void sendToPlayer(Message message, short playerId) {
        stamp(message, Message.SERVER, playerId);
        JGNDirectConnection c = connections.get(playerId);
        send(c == null ? null : c.getReliableClient(), message);
    }

    public void sendToAll(Message message) {
        stamp(message, Message.SERVER, Message.ALL);
        connections.values().forEach(c -> send(c.getReliableClient(), message));
    }

    /** Drops the player's connection; the listeners hear of it as a disconnection. */
    public void disconnect(short playerId) throws IOException {
        JGNDirectConnection c = connections.get(playerId);
        if (c != null) c.getReliableClient().close();
    }

    public void close() throws IOException {
        alive = false;
        serverSocket.close();
        connections.values().forEach(c -> c.getReliableClient().close());
    }
}
