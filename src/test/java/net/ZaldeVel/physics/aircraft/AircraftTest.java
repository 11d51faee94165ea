/*
 * Builds a small electric plane from an XML file written into a fresh JUnit temporary directory.
 * The tests check its aerodynamic forces and torques, how the controls and landing flaps change
 * them, and that the propeller pulls. They also check that one wing's calc method fills the same
 * vectors its add method accumulates into, and fly the plane for three seconds with and without
 * power. Each test calls build() to get a new Aircraft. Any run that raises the static idle-up
 * flight phase resets it in a finally block, so later tests are not affected.
 */
package net.ZaldeVel.physics.aircraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.ZaldeVel.aero.AeroSurface;
import net.ZaldeVel.aircraft.AircraftBuilder;
import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.model.AirplaneEntity;
import net.ZaldeVel.nifty.ControlManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openmali.vecmath2.Vector3f;

class AircraftTest {

    /**
     * The same aerofoil elements go into the wing and both stabilizer sections, so all three
     * surfaces share one profile.
     */
    private static final String PROFILE = "<ProfileType>Standard</ProfileType><WingType>Rectangular</WingType>"
            + "<ClMax>1.2</ClMax><AngleClMax>12</AngleClMax><FlapsClMax>1.5</FlapsClMax><FlapsAngleClMax>10</FlapsAngleClMax>"
            + "<FlapsMaxAngle>20</FlapsMaxAngle><Cd0>0.02</Cd0><CdMax>1.2</CdMax>"
            + "<PropellerReactionPercentage>0</PropellerReactionPercentage><PropellerSwirlReactionPercentage>0</PropellerSwirlReactionPercentage>"
            + "<FactorPropellerReductionSpin>0</FactorPropellerReductionSpin>";

    @TempDir
    Path dir;

    /**
     * Writes plane.xml and builds an Aircraft on an entity with an empty mesh map, so the plane
     * has no visual parts.
     */
    private Aircraft build() throws Exception {
        Path file = dir.resolve("plane.xml");
        // HandLaunchSpeed 15 is the launch speed read back at 492. LandingFlapAngle "0,20" gives
        // two flap positions, and index 1 selects the 20.
        Files.writeString(file, "<project><Mass>1.2</Mass><VisualWingSpan>1.4</VisualWingSpan>"
                + "<ContactStiffness>2000</ContactStiffness><ContactViscosity>50</ContactViscosity>"
                + "<WheelContactStiffness>2000</WheelContactStiffness><WheelContactViscosity>50</WheelContactViscosity>"
                + "<PropellerRevPerMinMax>9000</PropellerRevPerMinMax><HandLaunchSpeed>15</HandLaunchSpeed>"
                + "<Wing>" + PROFILE + "<Position>0,0,0</Position><WingSpan>0.8</WingSpan><ChordLength>0.25</ChordLength>"
                + "<IncidenceAngle>3</IncidenceAngle><MaxFlapAngle>15</MaxFlapAngle><LandingFlapAngle>0,20</LandingFlapAngle></Wing>"
                + "<HorizontalStabilizer>" + PROFILE + "<Position>-0.8,0,0</Position><WingSpan>0.35</WingSpan><ChordLength>0.15</ChordLength><IncidenceAngle>-2</IncidenceAngle>"
                + "<MaxFlapAngle>20</MaxFlapAngle></HorizontalStabilizer>"
                + "<VerticalStabilizer>" + PROFILE + "<Position>-0.7,0.1,0</Position><Area>0.03</Area><MaxFlapAngle>25</MaxFlapAngle></VerticalStabilizer>"
                + "<PowerTrain><Type>Electric</Type><PropellerPosition>0.3,0,0</PropellerPosition><PropellerTurnAxis>1,0,0</PropellerTurnAxis>"
                + "<PropellerDiameter>0.25</PropellerDiameter><RevPerMinuteAtMaxThrust>9000</RevPerMinuteAtMaxThrust>"
                + "<RevPerMinuteStandard>8000</RevPerMinuteStandard><ThrustMax>8</ThrustMax><SenseOfRotation>1</SenseOfRotation>"
                + "<FactorThrustReductionSpin>0</FactorThrustReductionSpin><WindMillFactor>0</WindMillFactor></PowerTrain></project>");
        AirplaneEntity entity = new AirplaneEntity("Planes/Trainer/Trainer.obj", "Plane", null, false, false);
        entity.setMesh(new Attachment(new HashMap()));
        return new Aircraft(file.toString(), 1, entity, true, false, true);
    }

    @Test
    void wingsLiftElevatorPitchesAndPropellerPulls() throws Exception {
        Aircraft plane = build();
        // After the drop, the offset's x holds the hand launch speed.
        plane.resetWithDrop(20.0f);
        assertEquals(15.0f, plane.getOffset().getX(), 1e-3f);
        // A zero vector stands for still air.
        Vector3f calm = new Vector3f();
        Vector3f force = new Vector3f();
        Vector3f torque = new Vector3f();

        // Argument order: the first is throttle (raised at 520), and the third and fourth are
        // elevator and aileron (set at 507).
        plane.setControls(0.0f, 1.0f, 0.0f, 0.0f, 0.0f);
        plane.computeAeroForces(force, torque, calm);
        // 15 m/s at 3 degrees incidence: lift upwards, drag backwards, no roll
        assertTrue(force.getY() > 1.0f, "lift " + force);
        assertTrue(force.getX() < 0.0f, "drag " + force);
        assertEquals(0.0f, torque.getX(), 1e-3f);
        // These are the baselines for the elevator and flap comparisons below.
        float glideLift = force.getY();
        float pitch = torque.getZ();

        // elevator up lifts the tail (nose down), right aileron rolls right
        plane.setControls(0.0f, 1.0f, 0.5f, 0.5f, 0.0f);
        plane.computeAeroForces(force, torque, calm);
        // A smaller z torque than the baseline means a nose-down pitch.
        assertTrue(torque.getZ() < pitch, "pitch " + torque);
        assertTrue(torque.getX() > 0.0f, "roll " + torque);

        // landing flaps add lift
        plane.setFlapIndex(1);
        plane.setControls(0.0f, 1.0f, 0.0f, 0.0f, 0.0f);
        plane.computeAeroForces(force, torque, calm);
        assertTrue(force.getY() > glideLift, "flaps " + force);
        // The drag with flaps down becomes the baseline that the thrust has to beat.
        float flapDrag = force.getX();

        // in flight phase 1 the power train follows the throttle ("auto"); the propeller pulls
        plane.setControls(1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
        ControlManager.setIdleUp(1);
        try {
            // Each call advances the power train, so the loop runs 200 times before the thrust is
            // read.
            for (int i = 0; i < 200; i++) {
                plane.computeAeroForces(force, torque, calm);
            }
        } finally {
            ControlManager.applyIdleUpState(false);
        }
        // The net x force must exceed the flap drag by more than 1, so the thrust outweighs the
        // drag.
        assertTrue(force.getX() > flapDrag + 1.0f, "thrust " + force + " against " + flapDrag);
        assertTrue(plane.getRotorSpeedFraction() > 0.0f);
    }

    @Test
    void simpleCalcOfAWingFillsTheCallersVectorsWithItsFlap() throws Exception {
        Aircraft plane = build();
        plane.resetWithDrop(20.0f);
        ConfigReader config = new ConfigReader(dir.resolve("plane.xml").toString());
        AeroSurface wing = AircraftBuilder.createWings(config, plane, 1.2f)[0];
        Vector3f calm = new Vector3f();
        Vector3f expected = new Vector3f();
        Vector3f force = new Vector3f();
        Vector3f torque = new Vector3f();
        // The add call accumulates into expected, which starts at zero, while the calc call fills
        // force. Equal components show that calc hands back the same result in the caller's
        // vector.
        wing.addForceTorqueSimple(expected, torque, calm, 0.5f, 0, 0.0f, 0.0f);
        wing.calcForceTorqueSimple(force, torque, calm, 0.5f, 0, 0.0f, 0.0f);
        assertTrue(expected.getY() > 1.0f, "lift " + expected);
        assertEquals(expected.getX(), force.getX());
        assertEquals(expected.getY(), force.getY());
        AeroSurface fin = AircraftBuilder.createVerticalStabilizer(config, plane, 1.2f);
        fin.addForceTorqueSimple(expected, torque, calm, 0.5f, 0, 0.0f, 0.0f);
        // Force is cleared so that it holds only the fin's result.
        force.set(0.0f, 0.0f, 0.0f);
        fin.calcForceTorqueSimple(force, torque, calm, 0.5f, 0, 0.0f, 0.0f);
        // The fin's side force acts along z.
        assertTrue(expected.getZ() != 0.0f, "side force " + expected);
        assertEquals(expected.getZ(), force.getZ());
    }

    /** Hand launched over 20 m and flown for 3 s: full power climbs, a glide sinks slowly. */
    @Test
    void climbsUnderPowerAndGlidesWithout() throws Exception {
        // Throttle 0 runs the glide and throttle 1 runs full power, each on a new plane.
        for (int throttle = 0; throttle < 2; throttle++) {
            Aircraft plane = build();
            plane.resetWithDrop(20.0f);
            Vector3f start = new Vector3f(plane.getPosition2());
            ControlManager.setIdleUp(1);
            try {
                // The step count is three seconds divided by the time step, rounded; a step of
                // 0.01 would give 300 steps.
                for (int i = 0; i < Math.round(3.0f / plane.getTimeStep()); i++) {
                    plane.fly(false, throttle, 0.0f, 0.0f, 0.0f, 0.0f);
                }
            } finally {
                ControlManager.applyIdleUpState(false);
            }
            Vector3f moved = new Vector3f(plane.getPosition2());
            moved.sub(start);
            float climb = moved.getY();
            // Zeroing y leaves the horizontal distance, and over 30 in 3 s means an average speed
            // above 10.
            moved.setY(0.0f);
            assertTrue(moved.length() > 30.0f, "distance " + moved);
            if (throttle == 1) {
                assertTrue(climb > 3.0f, "climb " + climb);
            } else {
                // The glide must sink, but by less than 5 in the three seconds.
                assertTrue(climb < 0.0f && climb > -5.0f, "glide " + climb);
            }
        }
    }
}
