package net.ZaldeVel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ResourceBundle;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.paths.FilePaths;

import org.junit.jupiter.api.Test;

/**
 * The language and the font size chosen in the options menu are stored in Settings.xml when the
 * program ends and set again from there at its next start.
 */
class LanguageFontSizeSettingsTest {

	@Test
	void storedLanguageAndFontSizeAreReadBack() throws Exception {
		File files = Files.createTempDirectory("files").toFile();
		FilePaths.setUserFilesPath(files.getPath());
		// The language bundles are loaded from under this resources path.
		FilePaths.setResourcesPath("resources/");
		new File(FilePaths.getSettingsPath()).mkdirs();

		// Language index 1 is read back below as "de" and "DE".
		Localization.getInstance().setLanguageIndex(1);
		Settings.getInstance().setLanguage(Localization.getInstance().getLanguage());
		Settings.getInstance().setCountry(Localization.getInstance().getCountry());
		Settings.getInstance().setFontSize(2);
		// Nothing reaches Settings.xml until save is called.
		Settings.getInstance().save();

		XmlConfig stored = new XmlConfig(FilePaths.getSettingsPath() + "Settings.xml");
		assertEquals("de", stored.getString("Language", false, ""));
		assertEquals("DE", stored.getString("Country", false, ""));
		assertEquals(2, stored.getInt("FontSize", false, 1));

		// Switching to en_US first makes sure the read-back locale really changes the bundle.
		Localization.getInstance().setLocale("en", "US");
		Localization.getInstance().setLocale(stored.getString("Language", false, ""), stored.getString("Country", false, ""));
		ResourceBundle bundle = Localization.getInstance().getBundle();
		// "Sprache" shows the German bundle is in use.
		assertEquals("Sprache", bundle.getString("language"));
		// keys without a German text come from the English bundle
		assertEquals("Do you really want to quit?", bundle.getString("reallyQuit"));
	}
}
