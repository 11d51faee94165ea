// Stand-in for the JGN networking library (com.captiveimagination.jgn), written for this project from its callers.
package com.captiveimagination.jgn;

import com.captiveimagination.jgn.message.Message;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.function.Consumer;

/** One TCP connection carrying serialized messages; a reader thread hands each one on. */
public final class MessageClient {
    private final Socket socket;
    private final ObjectOutputStream out;
    private final Thread reader;

    public MessageClient(Socket socket, long timeout, Consumer<Message> received, Runnable lost) throws IOException {
        this.socket = socket;
        socket.setTcpNoDelay(true);
        socket.setSoTimeout((int) Math.min(timeout, Integer.MAX_VALUE));
        out = new ObjectOutputStream(socket.getOutputStream());
        out.flush();
        reader = new Thread(() -> {
            try (ObjectInputStream in = new ObjectInputStream(socket.getInputStream())) {
                in.setObjectInputFilter(JGN::check);
                while (true) received.accept((Message) in.readObject());
            } catch (Exception e) {
                // closed, timed out or unreadable: the connection ends
            }
            close();
            lost.run();
        }, "JGN reader");
        reader.setDaemon(true);
    }

    /** Starts handing on what arrives. */
    public void start() {
        reader.start();
    }

    public SocketAddress getAddress() {
        return socket.getRemoteSocketAddress();
    }

    public boolean isConnected() {
        return !socket.isClosed();
    }

    public synchronized void send(Message message) throws IOException {
        out.writeObject(message);
        out.reset();
        out.flush();
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
