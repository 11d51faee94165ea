/*
 * Reads animation tracks, movable parts and the list of File elements from one model XML. Within
 * an animation section, each child element becomes one track, in the order written: an element
 * with Names and a Pivot comes back as AircraftData, one with a Linkage as RouteData.
 */
package net.ZaldeVel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.ZaldeVel.camera.AircraftData;
import net.ZaldeVel.camera.MovablePart;
import net.ZaldeVel.camera.RouteData;
import net.ZaldeVel.camera.Track;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigReaderTracksTest {

    @TempDir
    Path dir;

    @Test
    void readsAnimationTracksMovablePartsAndFileList() throws Exception {
        Path file = dir.resolve("model.xml");
        // Door's names "door, handle" carry a space after the comma, so the reader must trim each
        // name.
        Files.writeString(file, "<project><Animation>"
                + "<Door><Names>door, handle</Names><Pivot>1,2,3</Pivot><Axis>0,0,2</Axis><Angle>90</Angle>"
                + "<MaxTime>2</MaxTime><Loop>true</Loop><CollectNames>true</CollectNames></Door>"
                + "<Gear><Linkage>0,0,0, 1,0,0, 1,1,0, 0,1,0, 0,2,0</Linkage><Points>rod</Points></Gear>"
                + "</Animation><MovablePart><Name>hub</Name><Position>0,0.5,0</Position></MovablePart>"
                + "<File>body</File><File>rotor</File></project>");
        ConfigReader config = new ConfigReader(file.toString());

        Track[] tracks = config.getTracks("Animation");
        assertEquals(2, tracks.length);
        AircraftData door = (AircraftData) tracks[0];
        assertEquals(2, door.children.size());
        assertEquals("handle", door.children.get(1));
        // Neither locked nor visible appears in the XML, so the reader supplies these values
        // itself.
        assertTrue(door.locked);
        assertFalse(door.visible);
        // The pivot (1, 2, 3) lands in the field named velocity.
        assertEquals(2f, door.velocity.getY(), 1e-6f);
        // The axis (0, 0, 2) is scaled to length 1, so its z is 1.
        assertEquals(1f, door.upAxis.getZ(), 1e-6f);
        // The angle of 90 is read in degrees and stored in radians, pi / 2.
        assertEquals((float) Math.PI / 2, door.startValue, 1e-5f);
        assertEquals(2f, door.maxValue, 0f);
        assertTrue(door.looping && door.collectNames);
        RouteData gear = (RouteData) tracks[1];
        assertEquals(1f, gear.current.getY(), 0f);
        // Of the five linkage points only the last has y = 2, so forward comes from it.
        assertEquals(2f, gear.forward.getY(), 0f);
        assertEquals("rod", gear.points.get(0));
        // An absent animation section gives an empty array, not null.
        assertEquals(0, config.getTracks("LandingGear").length);

        MovablePart[] parts = config.getMovableParts();
        assertEquals("hub", parts[0].name);
        assertEquals(0.5f, parts[0].position.getY(), 0f);
        // Repeated File elements are collected in order, two here.
        assertEquals(2, config.getFileList().size());
        // For a file that does not exist, the file list is null rather than empty.
        assertNull(new ConfigReader(dir.resolve("none.xml").toString()).getFileList());
    }
}
