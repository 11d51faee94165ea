/*
 * Runs the session list against a local SessionServer. It announces a session with an HTTP update,
 * parses the listed line with ServerListEntry, then deletes the session. It also checks that a
 * host started through MultiplayerManager with a password lists only the fact that a password
 * exists, and how short or password-less lines parse.
 */
package net.ZaldeVel.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

import net.ZaldeVel.collision.AssetPath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.SessionServer;

/** The join dialog's session list, as the session directory stand-in on this machine serves it. */
@Timeout(20)
class ServerListEntryTest {

	/**
	 * Only the first line of the response is returned.
	 */
	private static String get(String url) throws Exception {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
			return in.readLine();
		}
	}

	@Test
	void announcedSessionIsListedAndParsed() throws Exception {
		// Port 0 lets the system choose a free port, and getPort reports which one it chose.
		SessionServer directory = new SessionServer(new InetSocketAddress("127.0.0.1", 0));
		String base = "http://127.0.0.1:" + directory.getPort();
		try {
			// the way MultiplayerManager.sendSessionUpdate announces a session
			get(base + "/sessions.php?command=update&ip=127.0.0.1&port=5998&airport=Field%20A&name=Evening%20hover"
					+ "&players=2&mode=3&password=pw&pilots=Linux::Server(/127.0.0.1)");
			// The parsed fields map back to the query: name becomes getName, airport becomes
			// getType (giving "Field A"), and players becomes getCapacity (giving 2).
			ServerListEntry entry = new ServerListEntry(get(base + "/sessions.php"));
			assertEquals("127.0.0.1", entry.getHost());
			assertEquals(5998, entry.getPort());
			assertEquals("Evening hover", entry.getName());
			assertEquals("Field A", entry.getType());
			assertEquals(2, entry.getCapacity());
			assertTrue(entry.hasPassword());
			// myip.php answers with the caller's address as the directory sees it.
			assertEquals("127.0.0.1", get(base + "/myip.php"));

			get(base + "/sessions.php?command=delete&ip=127.0.0.1&port=5998");
			// After the delete command the list comes back as an empty line.
			assertEquals("", get(base + "/sessions.php"));
		} finally {
			directory.stop();
		}
	}

	@Test
	void passwordStaysWithTheServer() throws Exception {
		SessionServer directory = new SessionServer(new InetSocketAddress("127.0.0.1", 0));
		// read as MultiplayerManager loads, which no other case here does
		System.setProperty("heliX.sessionServer", "http://127.0.0.1:" + directory.getPort());
		// The property must be set before this call, because the manager reads it when it loads.
		MultiplayerManager host = MultiplayerManager.getInstance();
		host.enableDemoMode();
		try {
			assertTrue(host.startServer(null, "Evening", "", 0, 0, false, "secret",
					new AssetPath("SkyBox/Dietersdorf/Dietersdorf", "SkyBox"), null, InetAddress.getLoopbackAddress(), null));
			String line = get("http://127.0.0.1:" + directory.getPort() + "/sessions.php");
			assertTrue(new ServerListEntry(line).hasPassword());
			// The listed line flags a password but never contains its text.
			assertFalse(line.contains("secret"), line);
			// nor does the description that the server sends each joiner
			assertEquals("", host.getPlayerInfo().toMessage().password);
		} finally {
			host.stopMultiplayer(null);
			directory.stop();
		}
	}

	@Test
	void shortOrOpenLines() {
		// A line with three fields is too short to parse. Six fields parse, but they carry no
		// password flag.
		assertThrows(Exception.class, () -> new ServerListEntry("127.0.0.1,5998,name"));
		assertFalse(new ServerListEntry("127.0.0.1,5998,name,Field,1,3").hasPassword());
	}
}
