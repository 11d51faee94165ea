/*
 * Writes track XML to temporary files and checks Track.isValid for each. Unknown types, objects
 * without a type, gates without a translation and tracks with fewer than two order entries are
 * rejected. Two landing areas without MarkerHeight load.
 */
package net.ZaldeVel.area;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.view.Unconstructed;

import org.junit.jupiter.api.Test;

class TrackTest {

    /**
     * Each call writes a new temporary file, deleted when the JVM exits, with the objects wrapped
     * in a Track root element.
     */
    private static boolean load(String objects) throws Exception {
        File file = File.createTempFile("track", ".xml");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "<Track>" + objects + "</Track>");
        return new Track("race", file.getPath(), null).isValid();
    }

    @Test
    void racesWithUnknownOrIncompleteObjectsAreRejected() throws Exception {
        assertFalse(load("<TrackObject><Type>Tunnel</Type><IndexList>1</IndexList></TrackObject>"));
        assertFalse(load("<TrackObject><IndexList>1</IndexList></TrackObject>"));
        // a gate needs its translation before it is built
        assertFalse(load("<TrackObject><Type>Gate</Type><IndexList>1</IndexList></TrackObject>"));
        // fewer than two order entries is no race
        assertFalse(load(""));
    }

    /** MarkerHeight is optional: without it the marker sits at the global offset. */
    @Test
    void objectsWithoutMarkerHeightLoad() throws Exception {
        String area = "<TrackObject><Type>LandingArea</Type><IndexList>%d</IndexList>"
                + "<Translation Relative=\"false\">%d,0,0</Translation><Radius>1</Radius></TrackObject>";
        // A Simulator made without its constructor is put in the static instance field for this
        // load. It is reset to null in finally so it does not carry over into other tests.
        Unconstructed.set(Simulator.class, null, "instance", Unconstructed.make(Simulator.class));
        try {
            assertTrue(load(String.format(area, 1, 0) + String.format(area, 2, 5)));
        } finally {
            Unconstructed.set(Simulator.class, null, "instance", null);
        }
    }
}
