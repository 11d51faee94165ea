/*
 * Runs the content download path against a local HTTP content server: the catalogue read of items
 * and versions, and an install into a temporary resources folder that the model index then lists.
 * The second case checks that a failed download leaves an installed model as it was, with no
 * backup folder left behind.
 */
package net.ZaldeVel.downloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import net.ZaldeVel.menu.DirectoryIndex;
import net.ZaldeVel.paths.FilePaths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import standin.ContentServer;

/** The download dialog's path: the stand-in's catalogue and item version, the item installed under resources/ and listed. */
@Timeout(30)
class ContentDownloadTest {

	/**
	 * JUnit creates a new directory for each test, so installs from one test never reach the next.
	 */
	@TempDir
	Path resources;
	private ContentServer server;

	@BeforeEach
	void startStandIn() throws Exception {
		// the content stand-in on the address the setting heliX.contentServer names
		server = new ContentServer(Path.of(getClass().getResource("/content").toURI()),
				new InetSocketAddress("127.0.0.1", new URL(ContentCatalog.CONTENT_SERVER).getPort()));
		// Installs go under the resources path, so pointing it at the temp folder keeps them out
		// of the real resources.
		FilePaths.setResourcesPath(resources.toString());
	}

	@AfterEach
	void stopStandIn() {
		// Stopping after each test frees the fixed port for the next start.
		server.stop();
	}

	@Test
	void listsAndInstallsModelFromStandIn() throws Exception {
		Vector<RemoteItem> remote = new Vector<>();
		// readVersions passes each remote item to the callback; the served catalogue holds exactly
		// one.
		new ContentCatalog(0).readVersions(remote::add);
		assertEquals(1, remote.size());
		RemoteItem item = remote.get(0);
		assertEquals("helicopter/Box 2013-4-5", item.path + " " + item.major + "-" + item.minor + "-" + item.build);

		// update returns true on success; the text messages it reports are dropped here.
		assertTrue(new ContentUpdater(text -> { }, 0).update(item.path, false));
		// The installed model is found by listing .xml files under the models path, and the first
		// filtered entry must carry the same label and version as the remote item.
		Versioned installed = (Versioned) new DirectoryIndex(FilePaths.getModelsPath(), ".xml", true, false).getFiltered().get(0);
		assertEquals("helicopter/Box 2013-4-5", installed.getLabel() + " " + installed.getMajor() + "-" + installed.getMinor() + "-" + installed.getBuild());
	}

	@Test
	void failedDownloadRestoresInstalledItem() throws Exception {
		// Makes an installed model that the failed update must keep.
		Path installed = Files.createDirectories(resources.resolve("models/plane/Cub")).resolve("Cub.xml");
		Files.writeString(installed, "<project/>");
		// the stand-in has no such item: its zip answers 404
		assertFalse(new ContentUpdater(text -> { }, 0).update("plane/Cub", false));
		// The file still holds its original content after the failure.
		assertEquals("<project/>", Files.readString(installed));
		// A failed update leaves no Cub_back backup folder behind.
		assertFalse(Files.exists(resources.resolve("models/plane/Cub_back")));
	}
}
