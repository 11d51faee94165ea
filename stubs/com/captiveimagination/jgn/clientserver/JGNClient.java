// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn.clientserver;

import com.captiveimagination.jgn.MessageClient;
import com.captiveimagination.jgn.MessageServer;
import com.captiveimagination.jgn.message.LocalRegistrationMessage;
import com.captiveimagination.jgn.message.Message;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Connects to a JGNServer from the given local address; messages to other players go through the server. */
public final class JGNClient extends JGNEndpoint {
    private final MessageServer reliable;
    private final List<JGNConnectionListener> serverListeners = new CopyOnWriteArrayList<>();
    private volatile JGNDirectConnection server;
    private volatile short playerId = -99;
    private volatile CountDownLatch answered;

    /** The fast channel shares the reliable TCP connection, so fastAddress is not bound apart. */
    public JGNClient(InetSocketAddress reliableAddress, InetSocketAddress fastAddress) throws IOException {
        reliable = new MessageServer(reliableAddress);
    }

    public MessageServer getReliableServer() {
        return reliable;
    }

    /**
     * In this stub the fast server is the same MessageServer object as the reliable one, unlike
     * JGN's client, which keeps a separate UDP message server for its fast channel.
     */
    public MessageServer getFastServer() {
        return reliable;
    }

    public void addServerConnectionListener(JGNConnectionListener listener) {
        serverListeners.add(listener);
    }

    /** Connects and waits for the server's answer; a refusal reaches the listeners as a failed registration. */
    public void connectAndWait(InetSocketAddress reliableRemote, InetSocketAddress fastRemote, long timeout)
            throws IOException, InterruptedException {
        Socket socket = new Socket();
        socket.setReuseAddress(true);
        socket.bind(reliable.getSocketAddress());
        socket.connect(reliableRemote, (int) timeout);
        answered = new CountDownLatch(1);
        server = new JGNDirectConnection(Message.SERVER,
                new MessageClient(socket, reliable.getConnectionTimeout(), this::fromServer, this::lost));
        server.getReliableClient().start();
        if (!answered.await(timeout, TimeUnit.MILLISECONDS)) {
            server.getReliableClient().close();
            throw new ConnectException("No answer from " + reliableRemote);
        }
    }

    private void fromServer(Message m) {
        if (m instanceof LocalRegistrationMessage r && r.kind != LocalRegistrationMessage.RECEIPT) {
            if (r.kind == LocalRegistrationMessage.ACCEPT) {
                playerId = r.id;
                tellConnection(serverListeners, server, true);
            } else if (r.kind == LocalRegistrationMessage.REFUSE) {
                tell(l -> l.messageFailed(r));
            } else {
                JGNDirectConnection gone = new JGNDirectConnection(r.id, null);
                gone.connected = false;
                tellConnection(clientListeners, gone, false);
            }
            answered.countDown();
            return;
        }
        received(m);
    }

    private void lost() {
        if (playerId >= 0) tellConnection(serverListeners, server, false);
    }

    void reply(Message message, short to) {
        if (to == Message.SERVER) sendToServer(message);
        else sendToPlayer(message, to);
    }

    public JGNConnection getServerConnection() {
        return server;
    }

    public short getPlayerId() {
        return playerId;
    }

    public void sendToServer(Message message) {
        stamp(message, playerId, Message.SERVER);
        send(server.getReliableClient(), message);
    }

    public void sendToPlayer(Message message, short to) {
        stamp(message, playerId, to);
        send(server.getReliableClient(), message);
    }

    /** To the server and every other player. */
    public void broadcast(Message message) {
        stamp(message, playerId, Message.ALL);
        send(server.getReliableClient(), message);
    }

    public void disconnect() throws IOException {
        if (server != null) server.getReliableClient().close();
    }

    public void close() throws IOException {
        alive = false;
        disconnect();
    }
}
