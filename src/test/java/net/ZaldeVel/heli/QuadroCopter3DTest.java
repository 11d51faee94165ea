/*
 * Flight tests for the four-rotor model. build writes a small model file into the temporary
 * folder, builds the model on a rotorcraft entity with an empty mesh and registers it with the
 * constraint solver. fly then runs whole time steps; each step first sets the body's ground
 * contact from its current height through TestGround, then feeds throttle, pitch and yaw to the
 * model. Each test chains several fly phases on one model, so rotor speed, position and velocity
 * carry from one phase into the next, and every assertion reads the state the earlier phases left.
 */
package net.ZaldeVel.heli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactInfo;
import net.ZaldeVel.geometry.kernel.TestGround;
import net.ZaldeVel.model.RotorcraftEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuadroCopter3DTest {

    @TempDir
    Path dir;

    /**
     * fly fetches this model's contact record from the solver with getBodyData, so the model is
     * registered with the solver before it is returned.
     */
    private QuadroCopter3D build() throws Exception {
        Path file = dir.resolve("quad3d.xml");
        // The four heads sit at plus or minus 0.3 on x and z, 0.1 up; the pitch limits are -12 and
        // 12 degrees, so the 10, 8 and 3 degree pitches used below all lie inside them.
        Files.writeString(file, "<project><Mass>1.5</Mass><Ixx>0.03</Ixx><Iyy>0.05</Iyy><Izz>0.03</Izz>"
                + "<RotorHeadPosition>0.3,0.1,0</RotorHeadPosition><RotorHeadPosition2>0,0.1,0.3</RotorHeadPosition2>"
                + "<RotorHeadPosition3>-0.3,0.1,0</RotorHeadPosition3><RotorHeadPosition4>0,0.1,-0.3</RotorHeadPosition4>"
                + "<NumberOfBlades>2</NumberOfBlades><MaxRadiusBlade>0.17</MaxRadiusBlade><MinRadiusBlade>0.03</MinRadiusBlade>"
                + "<ChordLengthBlade>0.03</ChordLengthBlade><MassBlade>0.01</MassBlade><PitchAngleMinMax>-12,12</PitchAngleMinMax>"
                + "<RotorRevPerMin100>4500</RotorRevPerMin100><MultiplicatorRotorLift>1</MultiplicatorRotorLift>"
                + "<MultiplicatorAirResistanceM>0.01</MultiplicatorAirResistanceM><MultiplicatorAirResistanceN>0.5</MultiplicatorAirResistanceN>"
                + "<StallAngle>15</StallAngle><MultiplicatorRotorTorque>1</MultiplicatorRotorTorque><YawRateMax>360</YawRateMax>"
                + "<GyroGain>1</GyroGain><OmegaTorqueData>0,2,5000,2</OmegaTorqueData>"
                + "<GearFrictionCoefficientNormal>0.0001</GearFrictionCoefficientNormal></project>");
        RotorcraftEntity entity = new RotorcraftEntity("Helis/Quad/Quad.obj", "Helicopter", null, false, false);
        entity.setMesh(new Attachment(new HashMap()));
        QuadroCopter3D quad = new QuadroCopter3D(file.toString(), 1, entity, true, false, true);
        ConstraintSolver.getInstance().registerShape(quad);
        return quad;
    }

    /** Steps the model; standing in for the solver's ground plane, below y = 0 it pushes back as a damped spring. */
    private static void fly(QuadroCopter3D quad, float seconds, float throttle, float pitchDegrees, float yaw) {
        ContactInfo ground = ConstraintSolver.getInstance().getBodyData(quad);
        // Math.round makes the simulated time match seconds to within half a step; for example 1.0
        // s over a 0.004 s step gives 250 steps.
        for (int i = 0; i < Math.round(seconds / quad.getTimeStep()); i++) {
            // The contact uses the height after the previous step, so the ground force is always
            // one step behind the motion it answers.
            TestGround.press(ground, quad.getPosition2().getY());
            // Pitch is given in degrees and converted to radians here; the other two inputs are
            // held at zero.
            quad.fly(false, 0, throttle, (float) Math.toRadians(pitchDegrees), 0.0f, 0.0f, yaw);
        }
    }

    @Test
    void climbsOnPositivePitchAndSettlesBackOnTheGround() throws Exception {
        QuadroCopter3D quad = build();
        // start countdown, then spin up on the ground at zero pitch: the head speed follows the throttle
        fly(quad, 1.0f, 1.0f, 0.0f, 0.0f);
        // One second at full throttle brings the head up to its full speed, while the height stays
        // within 0.02 of the ground.
        assertEquals(1.0f, quad.getRotorSpeedFraction(), 0.02f);
        assertEquals(0.0f, quad.getPosition2().getY(), 0.02f);

        // 10 degrees of pitch, continuing from the spun-up state, must lift it above 1 m in 1.5 s
        // and leave it still rising.
        fly(quad, 1.5f, 1.0f, 10.0f, 0.0f);
        assertTrue(quad.getPosition2().getY() > 1.0f);
        assertTrue(quad.getVelocity().getY() > 0.0f);

        // pitch below hover: it sinks, touches down and comes to rest on the ground
        fly(quad, 4.0f, 1.0f, 3.0f, 0.0f);
        // Four seconds is enough for the spring of TestGround (5000 per metre of depth, damping
        // -500) to bring height and speed back within 0.02 of rest.
        assertEquals(0.0f, quad.getPosition2().getY(), 0.02f);
        assertEquals(0.0f, quad.getVelocity().length(), 0.02f);
        assertFalse(quad.isSwimming());
    }

    @Test
    void yawAndThrustFollowTheSticksWithNegativePitchToo() throws Exception {
        // Each sign of pitch gets a fresh model and the same spin-up and climb, so the two runs
        // differ only in the final pitch.
        for (float pitch : new float[] {8.0f, -8.0f}) {
            QuadroCopter3D quad = build();
            fly(quad, 1.0f, 1.0f, 0.0f, 0.0f);
            fly(quad, 1.0f, 1.0f, 10.0f, 0.0f);
            fly(quad, 0.3f, 1.0f, pitch, 0.5f);
            assertTrue(quad.getPosition2().getY() > 0.0f);
            // the yaw mix turns round with the pitch, so the stick yaws the same way
            assertTrue(quad.getAngularVelocity().getY() > 0.1f, "pitch " + pitch);
            // The reported torque takes the sign of the collective pitch, 1 for 8 degrees and -1
            // for -8 degrees.
            assertEquals(Math.signum(pitch), Math.signum(quad.getTorque()));
        }
    }
}
