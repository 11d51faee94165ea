package net.ZaldeVel.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** A selection list takes only files named like their folder: "Cat/Name/Name.xml" or "Cat/Cat1.xml". */
class DirectoryIndexTest {

	@Test
	void listsFilesNamedLikeTheirFolder() throws Exception {
		File root = Files.createTempDirectory("models").toFile();
		for (String f : new String[] { "helicopter/Alpha/Alpha.xml", "helicopter/Beta/Other.xml", "helicopter/Gamma/Gamma.txt", "plane/plane2.xml" }) {
			File file = new File(root, f);
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		String rootPath = root.getPath().replace("\\", "/") + "/";
		DirectoryIndex index = new DirectoryIndex(rootPath, ".xml", false, false);
		assertEquals(2, index.getEntries().size());
		new File(root, "helicopter/Beta/Beta.xml").createNewFile();
		index.reload();
		assertEquals(3, index.getEntries().size());
	}
}
