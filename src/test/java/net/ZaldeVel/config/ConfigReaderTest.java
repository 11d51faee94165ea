/*
 * Writes a small model XML and reads it back through ConfigReader: single floats, comma lists,
 * vectors, a nested section and a list of blade faces. For each kind it checks what comes back
 * when the key is absent, because the readers differ there.
 */
package net.ZaldeVel.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.ZaldeVel.aircraft.AircraftBuilder;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openmali.vecmath2.Vector3f;

class ConfigReaderTest {

    @TempDir
    Path dir;

    @Test
    void readsValuesListsVectorsSectionsAndFaces() throws Exception {
        Path file = dir.resolve("model.xml");
        // Each Face holds nine comma-separated numbers; two faces give two blade elements.
        Files.writeString(file, "<project><Mass>2.5</Mass><PitchAngleMinMax>-10, 12</PitchAngleMinMax>"
                + "<RotorHeadPosition>0,0.3,0.1</RotorHeadPosition><GyroGain>0.5,0.7</GyroGain>"
                + "<PowerTrain><Type>NewElectric</Type><ThrustMax>20</ThrustMax></PowerTrain>"
                + "<Faces><Face>0,0,1, 0.02, 1.1, 0, 0,0,1</Face><Face>0,1,0, 0.03, 1.2, 0, 0,1,0</Face></Faces></project>");
        ConfigReader config = new ConfigReader(file.toString());

        assertEquals(2.5f, config.getFloat("Mass", true, 0), 1e-6);
        // A missing key yields the default passed in, here 7.
        assertEquals(7f, config.getFloat("Missing", false, 7f));
        assertArrayEquals(new float[] {-10, 12}, config.getFloatArray("PitchAngleMinMax", ",", true));
        // A missing list gives an empty array, not null.
        assertEquals(0, config.getFloatArray("Missing", ",", false).length);
        Vector3f head = config.getVector3f("RotorHeadPosition");
        assertEquals(0.3f, head.getY(), 1e-6);
        // Two comma-separated values give a vector of size 2.
        assertEquals(2, config.getVector("GyroGain").size());
        assertTrue(config.hasKey("Mass"));
        assertFalse(config.hasKey("Missing"));

        // The section's child elements become a name-to-text map.
        AircraftBuilder section = config.getSection("PowerTrain");
        assertEquals("NewElectric", section.values.get("Type"));
        // A missing section gives an empty map and not null.
        assertEquals(0, config.getSection("Missing").values.size());

        assertEquals(2, config.getBladeElements("Faces", false).length);
        // Unlike lists and sections, missing blade elements come back as null.
        assertNull(config.getBladeElements("Missing", false));
        // The built-in default set has six elements.
        assertEquals(6, config.getDefaultBladeElements().length);
    }
}
