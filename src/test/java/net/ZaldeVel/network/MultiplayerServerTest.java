package net.ZaldeVel.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Messages.ChatMessage;
import Messages.PlayerAndHelicopterDescriptionMessage;
import Messages.RemoteStatus;
import Messages.RemoteStatusMessage21;
import Messages.SceneDescriptionMessage;
import Messages.WindMessage;
import Messages.YourIpMessage;

import com.captiveimagination.jgn.JGN;
import com.captiveimagination.jgn.clientserver.JGNClient;
import com.captiveimagination.jgn.event.MessageListener;
import com.captiveimagination.jgn.message.Message;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.ZaldeVel.collision.AssetPath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.SessionServer;

/**
 * The console server's session (SERVER's path): announced at the directory, greeting a joining pilot, taking his
 * position and sending him a chat line.
 */
@Timeout(30)
class MultiplayerServerTest {

	@Test
	void serverAnnouncesSessionGreetsPilotAndExchangesPositionAndChat() throws Exception {
		// the directory stand-in on the address the setting heliX.sessionServer names
		SessionServer directory = new SessionServer(new InetSocketAddress("127.0.0.1", new URL(MultiplayerManager.SESSION_SERVER).getPort()));
		MultiplayerManager mm = MultiplayerManager.getInstance();
		mm.enableDemoMode();
		InetAddress loopback = InetAddress.getLoopbackAddress();
		JGNClient client = null;
		try {
			assertTrue(mm.startServer(null, "Evening", "", 0, 0, false, "", new AssetPath("Field", "Field"), null, loopback, null));
			assertTrue(read(MultiplayerManager.SESSION_SERVER + "/sessions.php").contains(",Evening,"));

			BlockingQueue<Message> inbox = new LinkedBlockingQueue<>();
			InetSocketAddress local = new InetSocketAddress(loopback, 0);
			client = new JGNClient(local, local);
			client.addMessageListener(new MessageListener() {
				public void messageReceived(Message m) { inbox.add(m); }
				public void messageFailed(Message m) { }
				public void messageCertified(Message m) { }
				public void messageSent(Message m) { }
			});
			JGN.createThread(client).start();
			// ip,port,name,... as the directory lists the session
			int port = Integer.parseInt(read(MultiplayerManager.SESSION_SERVER + "/sessions.php").split(",")[1]);
			InetSocketAddress server = new InetSocketAddress(loopback, port);
			client.connectAndWait(server, server, 3000L);
			// the first client of a server without a pilot of its own hosts the session
			assertEquals(-999, ((YourIpMessage) inbox.poll(5, TimeUnit.SECONDS)).port);
			assertEquals("Field", ((SceneDescriptionMessage) inbox.poll(5, TimeUnit.SECONDS)).environmentFile);
			assertTrue(inbox.poll(5, TimeUnit.SECONDS) instanceof WindMessage);

			// the pilot introduces himself as a joining window does, then flies
			PlayerAndHelicopterDescriptionMessage hello = new PlayerAndHelicopterDescriptionMessage();
			hello.id = -99;
			hello.playerName = "Pilot";
			hello.inetAddress = loopback;
			hello.osName = "Linux::test";
			hello.password = "";
			client.broadcast(hello);
			short pilot = client.getPlayerId();
			while (mm.getPlayers() == null || !mm.getPlayers().containsKey(pilot)) Thread.sleep(10);
			assertEquals("Pilot", ((PlayerSlot) mm.getPlayers().get(pilot)).playerInfo.getPlayerName());
			RemoteStatusMessage21 status = new RemoteStatusMessage21();
			status.playerID = pilot;
			status.posY = 2.5f;
			status.time = 1L;
			client.broadcast(status);
			PlayerStatusBuffer buffer = ((PlayerSlot) mm.getPlayers().get(pilot)).listener;
			while (!buffer.isUpdated()) Thread.sleep(10);
			RemoteStatus seen = new RemoteStatus();
			buffer.applyTo(seen);
			assertEquals(2.5f, seen.posY);

			mm.sendChatMessage("Welcome");
			Message m;
			while (!((m = inbox.poll(5, TimeUnit.SECONDS)) instanceof ChatMessage)) assertTrue(m != null);
			assertEquals("Welcome", ((ChatMessage) m).text);

			// the pilot leaves (the host announces the session anew), then the host ends it
			client.close();
			while (mm.getPlayers().containsKey(pilot)) Thread.sleep(10);
			Thread.sleep(500); // the announcement that follows the removal reaches the directory
			mm.stopMultiplayer(null);
			assertEquals("", read(MultiplayerManager.SESSION_SERVER + "/sessions.php"));
		} finally {
			if (client != null) client.close();
			if (mm.isNetworkActive()) mm.stopMultiplayer(null);
			directory.stop();
		}
	}

	private static String read(String url) throws Exception {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
			return in.readLine();
		}
	}
}
