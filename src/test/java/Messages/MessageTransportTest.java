/*
 * Starts a JGN server and two clients on the loopback address with system-chosen ports, then
 * checks four paths. These are a chat broadcast reaching both the server and the other client with
 * the sender's id, a status sent by the server to one player, a keep-alive certified at the
 * server, and a disconnect reported to the remaining client. Each endpoint feeds an Inbox whose
 * queues the test thread polls with a five-second limit, and the class-level timeout caps each
 * test at 20 seconds.
 */
package Messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.captiveimagination.jgn.JGN;
import com.captiveimagination.jgn.clientserver.JGNClient;
import com.captiveimagination.jgn.clientserver.JGNConnection;
import com.captiveimagination.jgn.clientserver.JGNConnectionListener;
import com.captiveimagination.jgn.clientserver.JGNServer;
import com.captiveimagination.jgn.event.MessageListener;
import com.captiveimagination.jgn.message.Message;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The protocol messages between a server and two clients on 127.0.0.1, as MultiplayerManager sends them. */
@Timeout(20)
class MessageTransportTest {

	/**
	 * Messages and disconnected connections share one queue, so next can skip unrelated entries
	 * until the wanted type arrives; certified messages go to a separate queue.
	 */
	static final class Inbox implements MessageListener, JGNConnectionListener {
		final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
		final BlockingQueue<Message> certified = new LinkedBlockingQueue<>();

		public void messageReceived(Message message) { received.add(message); }
		public void messageFailed(Message message) { }
		public void messageCertified(Message message) { certified.add(message); }
		public void messageSent(Message message) { }
		public void connected(JGNConnection connection) { }
		public void disconnected(JGNConnection connection) { received.add(connection); }

		<T> T next(Class<T> type) throws InterruptedException {
			while (true) {
				// Each poll waits up to 5 s, so a missing item fails with an AssertionError
				// instead of hanging; skipped items are discarded.
				Object o = received.poll(5, TimeUnit.SECONDS);
				if (o == null) throw new AssertionError("nothing of " + type.getSimpleName() + " arrived");
				if (type.isInstance(o)) return type.cast(o);
			}
		}
	}

	private static JGNClient client(InetSocketAddress server, Inbox inbox) throws Exception {
		// Port 0 lets the system pick a free port for both the reliable and the fast address.
		InetSocketAddress local = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
		JGNClient client = new JGNClient(local, local);
		client.addMessageListener(inbox);
		client.addClientConnectionListener(inbox);
		// The client runs on its own thread, started before connectAndWait, which waits up to 3000
		// ms for the connection.
		JGN.createThread(client).start();
		client.connectAndWait(server, server, 3000L);
		return client;
	}

	@Test
	void chatStatusAndKeepAliveTravelBetweenPlayers() throws Exception {
		// All four message classes are registered before the server or any client is created.
		for (Class<? extends Message> c : java.util.List.of(ChatMessage.class, RemoteStatusMessage21.class,
				StillAliveMessage.class, PlayerAndHelicopterDescriptionMessage.class)) {
			JGN.register(c);
		}
		InetSocketAddress any = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
		JGNServer server = new JGNServer(any, any);
		Inbox atServer = new Inbox(), atA = new Inbox(), atB = new Inbox();
		server.addMessageListener(atServer);
		JGN.createThread(server).start();
		// The actual bound port is read back, since the server was bound to port 0.
		InetSocketAddress address = (InetSocketAddress) server.getReliableServer().getSocketAddress();
		JGNClient a = client(address, atA), b = client(address, atB);
		try {
			// Player ids are expected in connection order: a gets 0, b gets 1.
			assertEquals(0, a.getPlayerId());
			assertEquals(1, b.getPlayerId());

			ChatMessage chat = new ChatMessage();
			chat.playerID = a.getPlayerId();
			chat.text = "hello";
			a.broadcast(chat);
			assertEquals("hello", atServer.next(ChatMessage.class).text);
			ChatMessage atOther = atB.next(ChatMessage.class);
			assertEquals("hello", atOther.text);
			// The relayed chat keeps the sender's id, 0.
			assertEquals(0, atOther.getPlayerId());

			RemoteStatusMessage21 status = new RemoteStatusMessage21();
			status.posY = 2.5f;
			status.time = 123L;
			server.sendToPlayer(status, (short) 1);
			RemoteStatusMessage21 got = atB.next(RemoteStatusMessage21.class);
			assertEquals(2.5f, got.posY);
			assertEquals(123L, got.time);
			// A message sent by the server carries player id -1.
			assertEquals(-1, got.getPlayerId());

			// a player answers a keep-alive with a receipt, which certifies it at the sender
			StillAliveMessage alive = new StillAliveMessage();
			alive.whoShouldBeAlive = 0;
			server.sendToPlayer(alive, (short) 0);
			assertTrue(atServer.certified.poll(5, TimeUnit.SECONDS) instanceof StillAliveMessage);

			// a player who leaves is reported to the others
			a.close();
			// After a closes, b's inbox receives a's connection, identified by id 0.
			assertEquals(0, atB.next(JGNConnection.class).getPlayerId());
		} finally {
			// The finally block closes all three endpoints even when an assertion fails, releasing
			// their sockets and threads.
			a.close();
			b.close();
			server.close();
		}
	}
}
