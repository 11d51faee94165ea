/*
 * Checks that HelicopterModel.loadConfig, reading a small XML file through ConfigReader in a JUnit
 * temporary folder, fills its public fields. Angle limits given in degrees come out in radians,
 * and an element's FactorY attribute is read beside its text. A curve given over degrees is
 * evaluated over radians.
 */
package net.ZaldeVel.flight.heli;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.ZaldeVel.config.ConfigReader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelicopterModelTest {

    @TempDir
    Path dir;

    @Test
    void singleRotorHelicopterIsConfiguredFromItsFile() throws Exception {
        Path file = dir.resolve("heli.xml");
        // The wind-up friction pairs (0, 0.1) and (90, 0.3) are why the curve is expected to give
        // 0.2 at 45 degrees, midway between them.
        Files.writeString(file, "<project><Mass>3.2</Mass><MaxRadiusBlade>0.7</MaxRadiusBlade>"
                + "<TailrotorPosition>-0.8,0,0</TailrotorPosition><TailrotorTurnAxis>0,0,1</TailrotorTurnAxis>"
                + "<MainrotorPosition>0,0.3,0</MainrotorPosition>"
                + "<PitchAngleMinMax>-12,12</PitchAngleMinMax><BladeRollAngleMinMax>-8,8</BladeRollAngleMinMax>"
                + "<BladeNickAngleMinMax>-8,8</BladeNickAngleMinMax><RotorRevPerMin100>1800</RotorRevPerMin100>"
                + "<TailXyzPosition>-0.8,0,0</TailXyzPosition><TailXyzDirection>0,0,1</TailXyzDirection>"
                + "<TailPitchAngleMinMax>-20,20</TailPitchAngleMinMax>"
                + "<TailRotorInflowFactor FactorY=\"0.4\">1.2</TailRotorInflowFactor>"
                + "<WindUpFrictionTailAutorotation>0,0.1,90,0.3</WindUpFrictionTailAutorotation></project>");
        HelicopterModel model = new HelicopterModel();
        model.loadConfig(new ConfigReader(file.toString()));

        // The file's upper pitch limit of 12 degrees is expected as about 0.2094 rad.
        assertEquals(Math.toRadians(12), model.pitchAngleMinMax[1], 1e-5);
        assertEquals(0.4f, model.tailRotorInflowFactorY, 1e-6);
        // the friction curve is given over degrees and read over radians
        assertEquals(0.2f, model.windUpFrictionTailAutorotation.evaluate((float) Math.toRadians(45)), 1e-3);
        assertEquals(6, model.faces.length);
    }
}
