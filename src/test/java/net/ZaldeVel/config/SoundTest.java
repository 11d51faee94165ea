/*
 * Sound keeps counters and play times, and writes them to the statistics file as they change: a
 * second Sound on the same path reads them back with no save call. Its reset methods clear one
 * value each and restart that value's date.
 */
package net.ZaldeVel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SoundTest {

    @TempDir
    Path dir;

    @Test
    void statisticsAreCountedSavedAndReadBack() {
        String file = dir.resolve("Statistics.xml").toString();
        Sound stats = new Sound(file);
        stats.playCrash();
        stats.playCrash();
        stats.playChatSound();
        // The mode B time is read back as the hover time.
        stats.recordModeB(30);
        // Play times add up per helicopter: Trex gets 100 + 20 = 120, the total with Logo is 125,
        // and two helicopters are listed.
        stats.recordPlayTime("Trex", 100);
        stats.recordPlayTime("Trex", 20);
        stats.recordPlayTime("Logo", 5);
        stats.setShowStatisticsAtStart(true);

        Sound read = new Sound(file);
        assertEquals(2, read.getCrashCount());
        assertEquals(1, read.getChatCount());
        assertEquals(30, read.getHoverTime());
        assertEquals(125, read.getTotalTime());
        assertEquals(2, read.getHelicopterCount());
        assertEquals(120, read.getHelicopterStats().get("Trex").time);
        assertTrue(read.isShowStatisticsAtStart());
        // The date crashes are counted from is stored with the count.
        assertEquals(stats.getCrashSince(), read.getCrashSince());
    }

    @Test
    void resetClearsOnlyItsOwnValueAndRestartsItsDate() throws Exception {
        String file = dir.resolve("Statistics.xml").toString();
        Sound stats = new Sound(file);
        stats.playCrash();
        stats.playChatSound();
        stats.recordPlayTime("Trex", 60);
        long before = stats.getCrashSince().getTime();
        // The pause makes the restarted crash date strictly later than the old one in
        // milliseconds.
        Thread.sleep(5);
        stats.resetCrash();
        // Removing Trex drops its entry but leaves its 60 in the total time, as the read below
        // expects.
        stats.resetHelicopter("Trex");

        Sound read = new Sound(file);
        assertEquals(0, read.getCrashCount());
        assertTrue(read.getCrashSince().getTime() > before);
        // Resetting the crashes leaves the chat count at 1.
        assertEquals(1, read.getChatCount());
        assertEquals(60, read.getTotalTime());
        assertFalse(read.getHelicopterStats().containsKey("Trex"));
    }
}
