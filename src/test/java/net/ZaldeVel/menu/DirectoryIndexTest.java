/*
 * Builds temporary folder trees and checks which files DirectoryIndex lists, and which of them
 * TypeModelFilter keeps when the favourites search is on.
 */
package net.ZaldeVel.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import net.ZaldeVel.helimodel.ModelInfo;
import net.ZaldeVel.helimodel.TypeModelFilter;

import org.junit.jupiter.api.Test;

/** A selection list takes only files named like their folder: "Cat/Name/Name.xml" or "Cat/Cat1.xml". */
class DirectoryIndexTest {

	@Test
	void listsFilesNamedLikeTheirFolder() throws Exception {
		File root = Files.createTempDirectory("models").toFile();
		// Only Alpha/Alpha.xml and plane/plane2.xml fit the naming rule: Other.xml does not match
		// its folder Beta, and Gamma.txt has the wrong extension, which gives the count of 2.
		for (String f : new String[] { "helicopter/Alpha/Alpha.xml", "helicopter/Beta/Other.xml", "helicopter/Gamma/Gamma.txt", "plane/plane2.xml" }) {
			File file = new File(root, f);
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		// The root is passed with forward slashes and a trailing "/", so on Windows it has the
		// same form as on other systems.
		String rootPath = root.getPath().replace("\\", "/") + "/";
		DirectoryIndex index = new DirectoryIndex(rootPath, ".xml", false, false);
		assertEquals(2, index.getEntries().size());
		new File(root, "helicopter/Beta/Beta.xml").createNewFile();
		// reload scans the folders again, so the Beta.xml created after the first scan raises the
		// count to 3.
		index.reload();
		assertEquals(3, index.getEntries().size());
	}

	/** All types with the favourites search on: the list holds the favourites and nothing else. */
	@Test
	void favouritesOfAllTypesFillTheList() throws Exception {
		File root = Files.createTempDirectory("scenes").toFile();
		for (String f : new String[] { "SkyBox/Alpha/Alpha.xml", "SkyBox/Beta/Beta.xml", "Scene3D/Gamma/Gamma.xml" }) {
			File file = new File(root, f);
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		// The favourites file lives in the scanned root but is not an entry, since favourites.xml
		// sits directly in the root rather than under a type folder.
		NameFlagSettings favourites = new NameFlagSettings(new File(root, "favourites.xml").getPath());
		favourites.setFavorite("Beta", true);
		TypeModelFilter filter = new TypeModelFilter(favourites);
		filter.setSearchActive(true);
		// Of the three entries only Beta is marked, so the filter returns exactly one item.
		ModelInfo[] items = filter.filter(new DirectoryIndex(root.getPath().replace("\\", "/") + "/", ".xml", false, false).getEntries());
		assertEquals(1, items.length);
		assertEquals("Beta", items[0].getModelName());
	}
}
