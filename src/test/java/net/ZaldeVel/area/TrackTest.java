package net.ZaldeVel.area;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class TrackTest {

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
}
