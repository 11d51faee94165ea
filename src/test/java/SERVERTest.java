/*
 * Runs the SERVER console program on a daemon thread against a temporary home folder, types its
 * answers through a pipe that replaces System.in, and captures System.out in a byte buffer. The
 * test waits until the captured text reports the settings stored. It then counts how often each
 * question was asked and reads the stored XML settings back. The standard streams are swapped
 * before the thread starts and restored in a finally block, so later tests get the real console
 * back even if the wait fails.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import net.ZaldeVel.config.XmlConfig;
import net.ZaldeVel.paths.FilePaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** SERVER on a fresh installation: it asks its questions, starts, and W stores the answers. */
@Timeout(60)
class SERVERTest {

	@Test
	void promptsStartAndStoreSettings() throws Exception {
		File home = Files.createTempDirectory("server").toFile();
		for (String d : new String[] { "environments", "models", "Rotor", "miscellaneous" })
			new File(home, "resources/" + d).mkdirs();
		System.setProperty("heliX.path.home", home.getPath());

		PipedOutputStream keys = new PipedOutputStream();
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setIn(new PipedInputStream(keys));
		System.setOut(new PrintStream(console, true));
		try {
			Thread server = new Thread(() -> SERVER.main(new String[0]));
			// A daemon thread does not keep the JVM alive, so a server still running after the
			// test cannot block exit.
			server.setDaemon(true);
			server.start();
			// "xx" is too short a session name and "80" too low a port: both are asked again.
			keys.write("x\nL\nxx\nTestSession\n80\n5123\n\nsecret\nW\n".getBytes());
			keys.flush();
			// Polls every 100 ms, and the class-wide 60-second timeout ends the test if the
			// message never appears.
			while (!console.toString().contains("Current settings stored."))
				Thread.sleep(100);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String text = console.toString();
		// With limit -1 the split keeps trailing empty pieces, so the piece count minus one is the
		// number of occurrences. The first answer "x" is rejected, so this question appears twice.
		assertEquals(2, text.split("Internet \\(I\\) or local net \\(L\\)\\?", -1).length - 1);
		assertEquals(2, text.split("Session Name\\?", -1).length - 1);
		assertEquals(2, text.split("Port\\? >>", -1).length - 1);
		assertTrue(text.contains("Starting server ..."));
		assertTrue(text.contains("Server successfully started.") || text.contains("Could not start server."));

		XmlConfig stored = new XmlConfig(FilePaths.getSettingsPath() + "ServerSettings.xml");
		assertEquals("TestSession", stored.getString("SessionName", false, ""));
		assertEquals(5123, stored.getInt("Port", false, 0));
		assertEquals("secret", stored.getString("Password", false, ""));
		assertFalse(stored.getBoolean("IsInternet", true));
	}
}
