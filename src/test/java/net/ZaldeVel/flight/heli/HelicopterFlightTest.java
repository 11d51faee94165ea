package net.ZaldeVel.flight.heli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Vector;

import com.aldavio.model.loader.ModelLoader;
import com.jme3.app.LegacyApplication;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.font.BitmapText;
import com.jme3.renderer.Camera;
import com.jme3.scene.Node;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactInfo;
import net.ZaldeVel.geometry.kernel.TestGround;
import net.ZaldeVel.joystick.AxisValues;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.Unconstructed;

import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Matrix3f;

/** The shipped Goblin_Kraken, built from its file as ModelLoader builds it, flown through the model's own step. */
class HelicopterFlightTest {

    private static final String MODEL = "Helicopter/Goblin_Kraken/Goblin_Kraken.obj";

    /** Stands in for the transmitter: the collective (rad) and throttle share that the control would hold. */
    private static void sticks(Helicopter heli, float collective, float throttle) throws Exception {
        TireModel control = heli.getControl();
        // The fields are named as strings, so a renamed field shows only when the test runs, not
        // when it compiles.
        Unconstructed.set(TireModel.class, control, "longitudinalForce", collective);
        Unconstructed.set(TireModel.class, control, "rightBlend", throttle);
    }

    private static void fly(Helicopter heli, float seconds) {
        // Steps are seconds over the time step, rounded: with a 0.01 s step, 2 s gives 200 steps.
        // Rounding also turns n times the step back into exactly n steps.
        for (int i = 0; i < Math.round(seconds / heli.getTimeStep()); i++) {
            heli.fly(false);
        }
    }

    @Test
    void climbsOnFullPowerAndSinksWithNone() throws Exception {
        // The resources path has to be set before configurePaths reads it.
        System.setProperty("heliX.path.resources", "resources");
        ModelLoader.configurePaths();
        String file = ModelLoader.getModelXmlPath(MODEL);
        // the physics class ModelLoader picks for this file's model name
        assertEquals("Helicopter_V1_1", new ConfigReader(file).getValue("PhysicalModelName"));
        RotorcraftEntity entity = new RotorcraftEntity(MODEL, "Helicopter", null, false, false);
        entity.setMesh(new Attachment(new HashMap()));
        Helicopter heli = new Helicopter(file, 1, entity, true, false, true);
        heli.setAxisTuning(new AxisValues());
        // the start hold of the model, then the head at its nominal speed
        fly(heli, 301 * heli.getTimeStep());
        heli.resetRotorSpeed();

        // 12 degrees of collective, given in radians, at full throttle.
        sticks(heli, (float) Math.toRadians(12.0), 1.0f);
        fly(heli, 2.0f);
        assertTrue(heli.getVelocity().getY() > 1.0f, "climbs: " + heli.getVelocity().getY());
        assertTrue(heli.getPosition2().getY() > 1.0f, "height " + heli.getPosition2().getY());

        sticks(heli, 0.0f, 0.0f);
        // Sinking has 3 s from the climb's upward speed to pass -1 m/s.
        fly(heli, 3.0f);
        assertTrue(heli.getVelocity().getY() < -1.0f, "sinks: " + heli.getVelocity().getY());
    }

    /** One step on a stand-in for the solver's ground: below y = 0 it pushes back as a damped spring. */
    private static void flyOnGround(Helicopter heli, ContactInfo ground) {
        // The contact is set from the height before the step, so the step sees the ground it
        // starts on.
        TestGround.press(ground, heli.getPosition2().getY());
        heli.fly(false);
    }

    /** The window and its host without their constructors, whose jar check ends any run outside the released jar. */
    private static SimulatorApp window() throws Exception {
        System.setProperty("heliX.path.resources", "resources");
        ModelLoader.configurePaths();
        // The constructors are skipped, so every field the tests use is set by hand below.
        SimulatorApp app = Unconstructed.make(SimulatorApp.class);
        Simulator host = Unconstructed.make(Simulator.class);
        Unconstructed.set(LegacyApplication.class, app, "assetManager", new DesktopAssetManager(true));
        Unconstructed.set(SimulatorApp.class, app, "attachedHolders", new Vector());
        Unconstructed.set(SimulatorApp.class, app, "detachedHolders", new Vector());
        Unconstructed.set(Simulator.class, host, "hudView", app);
        // Every test clears this static host in its finally block, so no later test finds a host
        // left over from this one.
        Unconstructed.set(Simulator.class, null, "instance", host);
        // The camera controller is a shared instance, so it is pointed at this window on every
        // call.
        CameraController.getInstance().setOwner(app);
        return app;
    }

    /** The model loaded into the window as ModelLoader loads it, flown by the window's controls. */
    @SuppressWarnings("unchecked")
    private static <T extends PhysicsBody> T loaded(SimulatorApp app, String model) throws Exception {
        RotorcraftEntity entity = new RotorcraftEntity(model, "Helicopter", app, false, false);
        entity.setMesh(new Attachment(new HashMap()));
        String file = ModelLoader.getModelXmlPath(model);
        // The cast to T is unchecked: a caller asking for the wrong class gets a
        // ClassCastException where it assigns the result, not here.
        T heli = (T) ModelLoader.buildPhysics(new ConfigReader(file).getValue("PhysicalModelName"), file, entity, false, false, false);
        entity.setBody(heli);
        heli.setAxisTuning(new AxisValues());
        // The window's controls find the model through this field.
        Unconstructed.set(SimulatorApp.class, app, "helicopter", entity);
        return heli;
    }

    /**
     * Hover training binds its controller to the loaded single-rotor model and scales its gains by the rotor's drag
     * moment: both shipped models give the controller finite outputs once the model is free (a rotor without drag
     * gave infinite gains, and the model's position turned to NaN).
     */
    @Test
    void hoverTrainingControlsShippedModelsWithFiniteOutputs() throws Exception {
        SimulatorApp app = window();
        CameraController training = CameraController.getInstance();
        try {
            // Both models load into the same window, one after the other, each replacing the
            // window's model.
            for (String model : new String[] {MODEL, "Helicopter/AS350B_Ecureuil186/AS350B_Ecureuil186.obj"}) {
                Helicopter heli = loaded(app, model);
                training.forceMode(CameraController.MODE_ORBIT);
                training.activateFirst();
                // 400 steps, with the model free.
                fly(heli, 400 * heli.getTimeStep());
                assertTrue(Float.isFinite(training.getOffset()) && Float.isFinite(training.getSpeed()), model);
                assertTrue(Float.isFinite(heli.getPosition2().getY()), model);
            }
        } finally {
            // Resets the controller's mode and host, so later tests start without this training
            // running.
            training.setMode(CameraController.MODE_ORBIT, false);
            Unconstructed.set(Simulator.class, null, "instance", null);
        }
    }

    /**
     * Autorotation from its lowest start height: the model sinks with its engine off, and its touchdown (the model's
     * contact step joins the trainings' onTick) shows the result line, "Rate of Descent: X m/s".
     */
    @Test
    void autorotationShowsItsRateOfDescentAtTouchdown() throws Exception {
        SimulatorApp app = window();
        // The window built without constructors has no camera. The HUD text is shown against this
        // one and the fonts set next.
        Unconstructed.set(LegacyApplication.class, app, "cam", new Camera(1280, 1024));
        FontManager.getInstance().setApplication(app);
        // Setting index 16. The start-height check below expects it to put the model at 30 m.
        Settings2.getInstance().setArHeightIndex(16);
        CameraController training = CameraController.getInstance();
        try {
            Helicopter heli = loaded(app, MODEL);
            ConstraintSolver.getInstance().registerShape(heli);
            // flyOnGround writes this contact record before every step.
            ContactInfo ground = ConstraintSolver.getInstance().getBodyData(heli);
            // the popup's OK, then the training starts
            Field autorotation = CameraController.class.getDeclaredField("modeDrive");
            autorotation.setAccessible(true);
            ((TorqueTrainingListener) autorotation.get(training)).onConfirm();
            training.activateFirst();
            // the "Ar height" setting's 30 m, not the "Ar time" value
            assertEquals(30.0f, heli.getPosition2().getY(), 1.0f, "start height");
            String result = null;
            // At most 20 s of flight. The loop ends on the first step that shows a result.
            for (int i = 0; i < Math.round(20.0f / heli.getTimeStep()) && result == null; i++) {
                flyOnGround(heli, ground);
                for (Object holder : app.getUtilityList()) {
                    Object data = ((SceneNodeHolder) holder).getData();
                    // Any node whose first child is a BitmapText counts; if several do, the last
                    // one in the list wins.
                    if (data instanceof Node && ((Node) data).getChild(0) instanceof BitmapText) {
                        result = ((BitmapText) ((Node) data).getChild(0)).getText();
                    }
                }
            }
            // The pattern allows only digits and dots, so a negative rate or a text with no number
            // fails.
            assertTrue(result != null && result.matches("Rate of Descent: [0-9.]+ m/s"), "result " + result);
        } finally {
            training.setMode(CameraController.MODE_CHASE, false);
            // Drops the solver's registered shapes, so the next test starts with none.
            ConstraintSolver.getInstance().clearAll();
            Unconstructed.set(Simulator.class, null, "instance", null);
        }
    }

    /**
     * Reaction training: each run starts from the training's own random attitude and upward push. The model places
     * itself through the camera controller only in the six modes that set a start height and frame; the reaction
     * training is none of them (every run started level one metre up).
     */
    @Test
    void reactionTrainingStartsFromItsRandomAttitudeAndPush() throws Exception {
        SimulatorApp app = window();
        Settings2.getInstance().setImpactType(0);
        CameraController training = CameraController.getInstance();
        try {
            Helicopter heli = loaded(app, MODEL);
            // the size that the collision shape gives the loaded model: the push is 8 to 13 times it
            Unconstructed.set(net.ZaldeVel.physics.PhysicsBody.class, heli, "boundingRadius", 1.0f);
            Field reaction = CameraController.class.getDeclaredField("modeShakeFx");
            reaction.setAccessible(true);
            float[] heights = new float[2];
            float[] tilts = new float[2];
            // Two runs from one training. The assertions need them to differ in both height and
            // attitude.
            for (int run = 0; run < 2; run++) {
                ((TorqueTrainingListener) reaction.get(training)).onConfirm();
                training.activateFirst();
                heights[run] = heli.getPosition2().getY();
                // m11 is the cosine of the body's tilt from the vertical.
                tilts[run] = heli.getRotation().m11();
            }
            assertTrue(heights[0] > 8.0f && heights[0] != heights[1], "start heights " + heights[0] + ", " + heights[1]);
            assertTrue(tilts[0] != tilts[1], "both runs at one attitude: " + tilts[0]);
        } finally {
            training.setMode(CameraController.MODE_ZOOM, false);
            Unconstructed.set(Simulator.class, null, "instance", null);
        }
    }

    /** Heading in degrees: the direction of the body's x axis about the vertical. */
    private static double heading(Matrix3f rotation) {
        // With the body's x axis along +x this gives 0; along -z (m20 = -1) it gives 90. The
        // result runs from -180 to 180, so a heading near ±180 jumps by 360 and fails a 3 degree
        // tolerance.
        return Math.toDegrees(Math.atan2(-rotation.m20(), rotation.m00()));
    }

    /**
     * The tail rotor's pitch is the yaw gyro's output: with the rudder centred it holds the heading against the main
     * rotor's torque, and full rudder, which the transmitter scales to YawRateMax, turns the model either way at up
     * to that rate (a file without gyro gains left the tail without thrust, and the model turned one way whatever
     * the rudder).
     */
    @Test
    void gyroHoldsHeadingAndRudderTurnsBothWays() throws Exception {
        SimulatorApp app = window();
        try {
            Helicopter heli = loaded(app, MODEL);
            fly(heli, 301 * heli.getTimeStep());
            heli.resetRotorSpeed();
            // 6 degrees of collective at full throttle.
            sticks(heli, (float) Math.toRadians(6.0), 1.0f);
            double start = heading(heli.getRotation());
            fly(heli, 3.0f);
            assertEquals(start, heading(heli.getRotation()), 3.0, "heading with the rudder centred");
            Field scale = TireModel.class.getDeclaredField("torqueLimit");
            scale.setAccessible(true);
            // The assertion compares this value directly with the yaw rate, so both must be in the
            // same units.
            float rateMax = scale.getFloat(heli.getControl());
            for (float side : new float[] {1.0f, -1.0f}) {
                // Full rudder: the whole rate, once to each side.
                Unconstructed.set(TireModel.class, heli.getControl(), "steerInput", side * rateMax);
                fly(heli, 2.0f);
                // The sign of the side turns both directions into a positive rate. The second side
                // starts from the first side's turn and has 2 s to reverse.
                float rate = side * heli.getAngularVelocity().getY();
                assertTrue(rate > 0.5f * rateMax && rate < 1.1f * rateMax, "yaw rate " + rate + " of " + rateMax);
            }
        } finally {
            Unconstructed.set(Simulator.class, null, "instance", null);
        }
    }

    /**
     * Standing on the ground with the engine running and the rudder centred, the model lifts off on raised collective
     * and keeps its heading through lift-off and the next seconds.
     */
    @Test
    void liftsOffWithoutTurning() throws Exception {
        SimulatorApp app = window();
        try {
            Helicopter heli = loaded(app, MODEL);
            ConstraintSolver.getInstance().registerShape(heli);
            ContactInfo ground = ConstraintSolver.getInstance().getBodyData(heli);
            // No start hold here, unlike the airborne tests: the model stands on the ground from
            // the first step.
            heli.resetRotorSpeed();
            double start = heading(heli.getRotation());
            // Each row holds a collective in radians and a time in seconds: 2 s on the ground at
            // zero collective, then 4 s at 7 degrees.
            float[][] phases = {{0.0f, 2.0f}, {(float) Math.toRadians(7.0), 4.0f}};
            for (float[] phase : phases) {
                sticks(heli, phase[0], 1.0f);
                for (int i = 0; i < Math.round(phase[1] / heli.getTimeStep()); i++) {
                    flyOnGround(heli, ground);
                }
            }
            assertTrue(heli.getPosition2().getY() > 1.0f, "height " + heli.getPosition2().getY());
            assertEquals(start, heading(heli.getRotation()), 3.0, "heading through lift-off");
        } finally {
            ConstraintSolver.getInstance().clearAll();
            Unconstructed.set(Simulator.class, null, "instance", null);
        }
    }

    /**
     * The Phantom in its first flight mode: after a climb with a short roll and nick input, the sticks centred, its
     * flight controller brings it back level and keeps it there.
     */
    @Test
    void phantomLevelsWithSticksCentred() throws Exception {
        SimulatorApp app = window();
        try {
            // This Helicopter class is a different one from the class in this package; the
            // unchecked cast in loaded picks it.
            net.ZaldeVel.heli.Helicopter phantom = loaded(app, "Helicopter/Phantom/Phantom.obj");
            TireModel control = phantom.getControl();
            // Each row holds the value for leftBlend, the value for both lateralForce and
            // overturnMoment, and a time in seconds: 2 s of climb, 0.2 s of input, then 4 s with
            // the sticks centred.
            float[][] phases = {{1.0f, 0.0f, 2.0f}, {1.0f, 0.3f, 0.2f}, {0.5f, 0.0f, 4.0f}};
            for (float[] phase : phases) {
                Unconstructed.set(TireModel.class, control, "leftBlend", phase[0]);
                Unconstructed.set(TireModel.class, control, "lateralForce", phase[1]);
                Unconstructed.set(TireModel.class, control, "overturnMoment", phase[1]);
                for (int i = 0; i < Math.round(phase[2] / phantom.getTimeStep()); i++) {
                    phantom.applyRegion(false, 0, 1);
                }
            }
            assertTrue(phantom.getPosition2().getY() > 2.0f, "height " + phantom.getPosition2().getY());
            // cos 3 degrees is about 0.99863, so this checks a tilt below 3 degrees.
            assertTrue(phantom.getRotation().m11() > Math.cos(Math.toRadians(3.0)), "tilt cos " + phantom.getRotation().m11());
        } finally {
            Unconstructed.set(Simulator.class, null, "instance", null);
        }
    }
}
