/*
 * Writes a small aircraft XML into a JUnit temporary folder, reads it with ConfigReader, and
 * checks what AircraftBuilder.createPowerTrain returns. With a PowerTrain type it returns a
 * propeller surface whose lift grows with throttle. Without a power train it returns null.
 */
package net.ZaldeVel.aircraft;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.ZaldeVel.aero.Surface;
import net.ZaldeVel.config.ConfigReader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AircraftBuilderTest {

    @TempDir
    Path dir;

    /**
     * Wraps body in a project root element and rewrites the same plane.xml on each call. JUnit
     * gives each test its own folder, so each test starts from a fresh file.
     */
    private ConfigReader write(String body) throws Exception {
        Path file = dir.resolve("plane.xml");
        Files.writeString(file, "<project>" + body + "</project>");
        return new ConfigReader(file.toString());
    }

    @Test
    void propellerThrustRisesWithThrottle() throws Exception {
        ConfigReader config = write("<PowerTrain><Type>NewElectric</Type>"
                + "<PropellerPosition1>0,0,0.4</PropellerPosition1><PropellerTurnAxis1>0,0,1</PropellerTurnAxis1>"
                + "<PropellerDiameter>0.3</PropellerDiameter><RevPerMinuteAtMaxThrust>9000</RevPerMinuteAtMaxThrust>"
                + "<RevPerMinuteMax>9000</RevPerMinuteMax><ThrustMax>15</ThrustMax></PowerTrain>");
        Surface propeller = AircraftBuilder.createPowerTrain(config, null, 1.2f, 1);

        // static thrust once the motor has settled at each throttle
        float idle = propeller.getLift(0.0f);
        float half = propeller.getLift(0.5f);
        float full = propeller.getLift(1.0f);
        assertTrue(idle < half && half > 0, "thrust at half throttle " + half);
        // More than twice the half-throttle thrust means thrust grows faster than linearly with
        // throttle.
        assertTrue(full > 2 * half, "thrust at full throttle " + full + " vs half " + half);
    }

    @Test
    void noPowerTrainWithoutType() throws Exception {
        assertNull(AircraftBuilder.createPowerTrain(write("<Mass>1</Mass>"), null, 1.2f, 1));
    }
}
