package net.ZaldeVel.helicopter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.ZaldeVel.config.ConfigReader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelicopterParametersTest {

    @TempDir
    Path dir;

    @Test
    void modelIsConfiguredFromItsFileInSiUnits() throws Exception {
        Path file = dir.resolve("heli.xml");
        Files.writeString(file, "<project><Mass>2.5</Mass><MaxRadiusBlade>0.6</MaxRadiusBlade>"
                + "<PitchAngleMinMax>-10,12</PitchAngleMinMax><BladeRollAngleMinMax>-8,8</BladeRollAngleMinMax>"
                + "<BladeNickAngleMinMax>-8,8</BladeNickAngleMinMax><RotorRevPerMin100>1500</RotorRevPerMin100>"
                + "<PitchCurve>-100,-50,0,50,100</PitchCurve></project>");
        // readParameters fills public fields. Anything the file leaves out keeps its default.
        HelicopterParameters p = new HelicopterParameters();
        p.readParameters(new ConfigReader(file.toString()));

        assertEquals(2.5f, p.mass, 1e-6);
        // degrees and rev/min come out as radians and rad/s
        assertEquals(Math.toRadians(12), p.pitchAngleMinMax[1], 1e-5);
        // 1500 rev/min × 2π / 60 ≈ 157.08 rad/s.
        assertEquals(1500 * 2 * Math.PI / 60, p.rotorOmega, 1e-3);
        // The five-point curve is kept as given; its fourth point is 50.
        assertEquals(50, p.pitchCurves[0][3]);
        // without a CameraPosition the camera sits halfway out on the blade
        assertEquals(0.3f, p.cameraPosition[0], 1e-6);
        // without Faces the default contour is used
        assertEquals(6, p.faces.length);
    }
}
