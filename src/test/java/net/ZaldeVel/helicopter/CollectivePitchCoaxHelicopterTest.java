/*
 * Flight tests for the coaxial collective-pitch model. build writes a model file, resets the
 * solver's accumulators and builds a fresh helicopter on an entity with an empty mesh. sticks
 * writes three private float fields of the control object by reflection, and fly advances whole
 * time steps, each calling integrateRotation and then fly(null). A test sets the sticks, flies,
 * checks, then sets new sticks on the same model, so each phase starts from the speed, height and
 * spin the one before left.
 */
package net.ZaldeVel.helicopter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.rotor.TireModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CollectivePitchCoaxHelicopterTest {

    @TempDir
    Path dir;

    private CollectivePitchCoaxHelicopter build() throws Exception {
        Path file = dir.resolve("cpcoax.xml");
        // RotorRevPerMin 3000 is what the head-speed check later expects: 3000 * pi / 30 = 314.16
        // rad/s. PitchAngleMinMax -4,12 is in degrees: the -0.07 rad used later is about -4.0
        // degrees, the bottom of the range, and 0.2 rad is about 11.5 degrees, near the top.
        Files.writeString(file, "<project><Mass>0.5</Mass><Ixx>0.004</Ixx><Iyy>0.006</Iyy><Izz>0.004</Izz><Ixy>0</Ixy>"
                + "<RotorHeadPosition>0,0.1,0</RotorHeadPosition><RotorHeadPosition2>0,0.16,0</RotorHeadPosition2>"
                + "<MainrotorPosition>0,0.16,0</MainrotorPosition><NumberOfBlades>2</NumberOfBlades>"
                + "<MaxRadiusBlade>0.2</MaxRadiusBlade><MinRadiusBlade>0.03</MinRadiusBlade><ChordLengthBlade>0.025</ChordLengthBlade>"
                + "<MassBlade>0.008</MassBlade><SenseOfOrientation>1</SenseOfOrientation><MultiplicatorMainRotorInertia>1</MultiplicatorMainRotorInertia>"
                + "<PitchAngleMinMax>-4,12</PitchAngleMinMax><BladeRollAngleMinMax>-6,6</BladeRollAngleMinMax>"
                + "<BladeNickAngleMinMax>-6,6</BladeNickAngleMinMax><RotorRevPerMin>3000,3000</RotorRevPerMin>"
                + "<MultiplicatorRotorLift>1</MultiplicatorRotorLift><MultiplicatorRotorLiftAutorotation>1</MultiplicatorRotorLiftAutorotation>"
                + "<MultiplicatorAirResistanceM>1</MultiplicatorAirResistanceM><MultiplicatorAirResistanceN>1</MultiplicatorAirResistanceN>"
                + "<StallAngle>14</StallAngle><MultiplicatorRotorTorque>1</MultiplicatorRotorTorque><YawRateMax>3</YawRateMax>"
                + "<GyroGain>1</GyroGain><GyroSensorQuality>1</GyroSensorQuality><OmegaTorqueData>0,0.5,3000,0.5</OmegaTorqueData>"
                + "<HorizontalTailArea>0.002</HorizontalTailArea><HorizontalTailNormal>0,1,0</HorizontalTailNormal>"
                + "<HorizontalTailPosition>0,0,-0.2</HorizontalTailPosition><VerticalTailArea>0.002</VerticalTailArea>"
                + "<VerticalTailNormal>1,0,0</VerticalTailNormal><VerticalTailPosition>0,0,-0.2</VerticalTailPosition>"
                + "<ContactStiffness>1000</ContactStiffness><ContactViscosity>10</ContactViscosity></project>");
        // no ground below the rotor: the solver's distance to it stands at its cap
        ConstraintSolver.getInstance().resetAccumulators();
        RotorcraftEntity entity = new RotorcraftEntity("CPCoax.obj", "Helicopter", null, false, false);
        entity.setMesh(new Attachment(new HashMap()));
        return new CollectivePitchCoaxHelicopter(file.toString(), 1, entity, true, false, true);
    }

    /** Puts the transmitter outputs (collective in rad, throttle share, yaw rate) into the control. */
    private static void sticks(CollectivePitchCoaxHelicopter heli, float collective, float throttle, float yaw) throws Exception {
        // The three field names are those of the control object's class; each holds one
        // transmitter output as a float.
        TireModel control = heli.getControl();
        set(control, "longitudinalForce", collective);
        set(control, "rightBlend", throttle);
        set(control, "steerInput", yaw);
    }

    private static void set(Object target, String name, float value) throws Exception {
        // getDeclaredField sees only fields declared on the object's own runtime class, not
        // inherited ones, so a field that is not declared there throws NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        // The fields are not public; without setAccessible the write below throws
        // IllegalAccessException.
        field.setAccessible(true);
        // setFloat needs a float or double field; any other type throws IllegalArgumentException.
        field.setFloat(target, value);
    }

    private static void fly(CollectivePitchCoaxHelicopter heli, float seconds) {
        // The step count is rounded to whole steps, so the flown time matches seconds to within
        // half a step.
        for (int i = 0; i < Math.round(seconds / heli.getTimeStep()); i++) {
            // Each step runs the pair in this order: the rotation is integrated first, then the
            // flight step runs.
            heli.integrateRotation();
            heli.fly(null);
        }
    }

    @Test
    void climbsOnCollectiveAndSinksWithoutIt() throws Exception {
        CollectivePitchCoaxHelicopter heli = build();
        sticks(heli, 0.2f, 1.0f, 0.0f);
        fly(heli, 2.0f);
        // the engine holds the head speed of the throttle curve
        assertEquals(3000 * Math.PI / 30, heli.getAverageOmega(), 5.0);
        // 0.2 rad of collective at full throttle must give more than 0.5 m/s upward after two
        // seconds.
        assertTrue(heli.getVelocity().getY() > 0.5f, "climbs: " + heli.getVelocity().getY());
        float height = heli.getPosition2().getY();
        assertTrue(height > 0.5f, "height " + height);

        // same head speed, minimum collective: the craft comes down
        sticks(heli, -0.07f, 1.0f, 0.0f);
        fly(heli, 2.0f);
        assertTrue(heli.getVelocity().getY() < -0.5f, "sinks: " + heli.getVelocity().getY());
        // 300 rad/s is just under the 314 rad/s head speed, so the engine still holds the rotor
        // near speed with the collective at its minimum.
        assertTrue(heli.getAverageOmega() > 300.0f);
    }

    @Test
    void yawsByDifferentialCollective() throws Exception {
        CollectivePitchCoaxHelicopter heli = build();
        // A positive yaw output at moderate collective must give a yaw rate above 0.3 rad/s within
        // one second.
        sticks(heli, 0.12f, 1.0f, 0.5f);
        fly(heli, 1.0f);
        assertTrue(heli.getAngularVelocity().getY() > 0.3f, "left " + heli.getAngularVelocity().getY());
        sticks(heli, 0.12f, 1.0f, -0.5f);
        // Two seconds are allowed here because the left turn built up in the phase before must
        // first be stopped before the rate turns negative.
        fly(heli, 2.0f);
        assertTrue(heli.getAngularVelocity().getY() < -0.3f, "right " + heli.getAngularVelocity().getY());
    }
}
