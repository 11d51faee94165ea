package net.ZaldeVel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.ZaldeVel.paths.FilePaths;

import org.junit.jupiter.api.Test;

/** The sound dialog's values are stored in SoundSettings.xml; sound off reads as muted. */
class SoundSettingsTest {

	@Test
	void storesDialogValues() throws Exception {
		// A fresh directory means no earlier SoundSettings.xml can feed the values read below.
		File files = Files.createTempDirectory("files").toFile();
		FilePaths.setUserFilesPath(files.getPath());
		new File(FilePaths.getSettingsPath()).mkdirs();

		// The arguments map to SoundEnabled false, Volume 40, AmbientVolume 70 and DopplerFactor
		// 1.5; the fourth, true, is not checked here.
		SoundSettings.getInstance().setSettings(false, 40, true, 70, 1.5f);

		assertTrue(SoundSettings.getInstance().isMuted());
		// No save call comes between, so setSettings must write the file itself.
		XmlConfig stored = new XmlConfig(FilePaths.getSettingsPath() + "SoundSettings.xml");
		// The default passed is true, so reading false proves the value was written.
		assertFalse(stored.getBoolean("SoundEnabled", true));
		assertEquals(40, stored.getInt("Volume", false, 0));
		assertEquals(70, stored.getInt("AmbientVolume", false, 0));
		assertEquals(1.5f, stored.getFloat("DopplerFactor", false, 0f));
	}
}
