package net.ZaldeVel.downloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Path;
import java.util.Vector;

import net.ZaldeVel.menu.DirectoryIndex;
import net.ZaldeVel.paths.FilePaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import standin.ContentServer;

/** The download dialog's path: the stand-in's catalogue and item version, the item installed under resources/ and listed. */
@Timeout(30)
class ContentDownloadTest {

	@Test
	void listsAndInstallsModelFromStandIn(@TempDir Path resources) throws Exception {
		// the content stand-in on the address the setting heliX.contentServer names
		ContentServer server = new ContentServer(Path.of(getClass().getResource("/content").toURI()),
				new InetSocketAddress("127.0.0.1", new URL(ContentCatalog.CONTENT_SERVER).getPort()));
		try {
			FilePaths.setResourcesPath(resources.toString());
			Vector<RemoteItem> remote = new Vector<>();
			new ContentCatalog(0).readVersions(remote::add);
			assertEquals(1, remote.size());
			RemoteItem item = remote.get(0);
			assertEquals("helicopter/Box 2013-4-5", item.path + " " + item.major + "-" + item.minor + "-" + item.build);

			assertTrue(new ContentUpdater(text -> { }, 0).update(item.path, false));
			Versioned installed = (Versioned) new DirectoryIndex(FilePaths.getModelsPath(), ".xml", true, false).getFiltered().get(0);
			assertEquals("helicopter/Box 2013-4-5", installed.getLabel() + " " + installed.getMajor() + "-" + installed.getMinor() + "-" + installed.getBuild());
		} finally {
			server.stop();
		}
	}
}
