package com.aldavio.model.loader;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.ZaldeVel.paths.FilePaths;

import org.junit.jupiter.api.Test;

/** The installation check on the resources shipped with the program and on a folder without them. */
class ModelLoaderTest {

	@Test
	void shippedResourcesPassTheInstallationCheck() throws Exception {
		File files = Files.createTempDirectory("files").toFile();
		System.setProperty("heliX.path.resources", new File("resources").getPath());
		System.setProperty("heliX.path.files", files.getPath());
		try {
			ModelLoader.configurePaths();
			assertTrue(ModelLoader.checkInstallation(null));
			// the user folders are created by the check
			assertTrue(new File(FilePaths.getSettingsPath()).isDirectory());
			assertTrue(new File(FilePaths.getServerPath()).isDirectory());
		} finally {
			System.clearProperty("heliX.path.resources");
			System.clearProperty("heliX.path.files");
		}
	}

	@Test
	void missingResourcesFailTheInstallationCheck() throws Exception {
		File empty = Files.createTempDirectory("empty").toFile();
		System.setProperty("heliX.path.resources", empty.getPath());
		try {
			ModelLoader.configurePaths();
			assertFalse(ModelLoader.checkInstallation(null));
		} finally {
			System.clearProperty("heliX.path.resources");
		}
	}
}
