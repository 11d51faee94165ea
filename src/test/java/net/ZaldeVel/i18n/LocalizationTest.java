/*
 * Reads the language list and message bundle from the resources folder under the working
 * directory; the list must hold nine languages, with French at index 2.
 */
package net.ZaldeVel.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.ZaldeVel.paths.FilePaths;

import org.junit.jupiter.api.Test;

/** The language list and the message bundle shipped with the program. */
class LocalizationTest {

	@Test
	void readsLanguageListAndBundle() {
		FilePaths.setResourcesPath("resources/");
		Localization localization = Localization.getInstance();
		assertEquals(9, localization.getLanguageCount());
		assertEquals("fr", localization.getLanguageCode(2));
		assertEquals("fran\u00e7ais", localization.getLanguageName(2));
		assertEquals("Do you really want to quit?", localization.getBundle().getString("reallyQuit"));
	}
}
