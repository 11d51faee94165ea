/*
 * Runs a balloon training exercise: a popup collects settings, then balloons are spawned on a ring
 * around the helicopter. Each balloon is tied to a ground anchor by a rope that the game loop
 * ticks and the constraint solver handles. begin(boolean) lays out anchor and tether points and
 * records a type per balloon in parallel vectors, spawnBalloons builds one balloon and rope per
 * entry in that order, and deactivate unregisters them again. Destroyed balloons count down
 * remaining; at zero, a tick countdown in update tears the exercise down and rebuilds it with
 * fresh random choices. The rope callbacks re-attach or release rope ends on contact.
 */
package net.ZaldeVel.aircraft2;

import com.aldavio.model.loader.ModelLoader;
import java.util.Vector;
import net.ZaldeVel.training.BalloonConfigPopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.audio.PositionalSound;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.mode.ModeManager;
import net.ZaldeVel.model.BalloonEntity;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.actors.FallingBody;
import net.ZaldeVel.physics.aircraft.Aircraft;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.geometry.kernel.Collider;
import net.ZaldeVel.geometry.kernel.CollisionResolver;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactObserver;
import net.ZaldeVel.geometry.kernel.PolyShape;
import net.ZaldeVel.geometry.kernel.Rope;
import net.ZaldeVel.geometry.kernel.RopeBody;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class BalloonExercise implements CollisionResolver, TorqueTrainingListener, AutorotationControl {

    /**
     * Scratch point reused by applyWindForce so no Point3f is allocated per call.
     */
    private Point3f tmpPoint;

    private boolean running;

    private SimulatorApp helicopter;

    private int heightLevel;

    private int balloonCount2;

    private int balloonLevel;

    private int ringRadius;

    private int spacingMode;

    private int remaining;

    private int timeoutCounter;

    /**
     * Balloon scene objects and their ropes are added in the same loop of spawnBalloons, so index
     * i in one matches index i in the other; resetIntegrals depends on this.
     */
    private Vector balloonObjects;

    private Vector balloonBodies;

    /**
     * Parallel per-balloon data filled by begin: ground anchor, balloon start point and chosen
     * type, with entry i of each belonging to balloon i.
     */
    private Vector anchorPoints;

    private Vector tetherPoints;

    private Vector balloonTypes;

    /**
     * Rope rest length per height level 1 to 5; entry 0 is not read, because level 0 is replaced
     * by a random level before lookup.
     */
    private float heightFactors[] = new float[] { 0, 0.5f, 0.75f, 1, 1.25f, 1.5f };

    /**
     * The tables from here to volumeValues are indexed by balloon type; entry 0 holds zero, so
     * types are expected to be 1 to 5.
     */
    private float stiffnessFactors[] = new float[] { 0, 0.001f, 0.001f, 0.004f, 0.02f, 0.025f };

    private float restLengths[] = new float[] { 0, 5.0f, 5.0f, 10.0f, 10.0f, 15.0f };

    private float massValues[] = new float[] { 0, 0.0005f, 0.0005f, 0.0005f, 0.0008f, 0.001f };

    private float liftValues[] = new float[] { 0, 0.34f, 0.4f, 1.33f, 3.15f, 6.16f };

    private float dragValues[] = new float[] { 0, 0.03f, 0.03f, 0.1f, 0.24f, 0.47f };

    private float sizeValues[] = new float[] { 0, 0.13f, 0.13f, 0.282f, 0.5f, 0.785f };

    private float volumeValues[] = new float[] {
        0,
        0.0004800f,
        0.0004800f,
        0.003670f,
        0.0154400f,
        0.0471200f
    };

    /**
     * Display strings for the count choice; loadSettings parses the entry at the settings index,
     * so index 0 yields one balloon and index 9 yields ten.
     */
    private String balloonNames[] = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };

    /**
     * Scratch array reused to hand a position to the positional sound.
     */
    private float[] tmpVector;

    private PositionalSound windSimulation;

    public BalloonExercise() {
        balloonObjects = new Vector();
        balloonBodies = new Vector();
        anchorPoints = new Vector();
        tetherPoints = new Vector();
        balloonTypes = new Vector();

        loadSettings();

        running = false;

        tmpPoint = new Point3f();
        tmpVector = new float[3];

        windSimulation = null;
    }

    public final void setHelicopter(SimulatorApp helicopter) {
        this.helicopter = helicopter;
    }

    /**
     * Refuses to start without a helicopter; otherwise locks the mouse cursor and opens the
     * settings popup, which reports back through onConfirm or onCancel.
     */
    @Override
    public final void begin(SimulatorApp helicopter) {
        if (helicopter.getHelicopter() == null) {
            MessageDialog.getInstance().showError("No helicopter selected");
            return;
        }

        MouseCursorToggle.getInstance().lock();

        new BalloonConfigPopup(helicopter,
                CameraController.getInstance().isModeSet(CameraController.MODE_COCKPIT), this, balloonNames);
    }

    /**
     * Counts down the live balloons; only the call that brings remaining exactly to zero arms the
     * restart countdown of 10,000 update calls.
     */
    public final void balloonDestroyed() {
        if (--remaining == 0) {
            timeoutCounter = 10 * 1000;
        }
    }

    /**
     * Places the positional sound at the body's position and plays it; nothing happens when no
     * sound was created or the app has no audio renderer.
     */
    public final void applyWindForce(FallingBody body) {
        if (windSimulation != null && helicopter.hasAudioRenderer()) {
            body.copyPositionTo((Tuple3f) tmpPoint);

            tmpVector[0] = tmpPoint.getX();
            tmpVector[1] = tmpPoint.getY();
            tmpVector[2] = tmpPoint.getZ();

            windSimulation.setPosition(tmpVector);
            windSimulation.play();
        }
    }

    /**
     * Reads the exercise choices from the shared settings; called at construction and again in
     * onConfirm so popup changes take effect.
     */
    private void loadSettings() {
        heightLevel = Settings2.getInstance().getLengthIndex();
        balloonCount2 = Integer.parseInt(balloonNames[Settings2.getInstance().getNumberIndex()]);
        balloonLevel = Settings2.getInstance().getBalloonLevel();
        ringRadius = Settings2.getInstance().getAreaIndex();
        spacingMode = Settings2.getInstance().getDetailsIndex();
    }

    /**
     * Stops the exercise and undoes the registrations spawnBalloons made: tick, force, convex
     * shape, scene holder and collider. Both vectors are then cleared, solver warm start is
     * re-enabled, the modes are reset and the aircraft's custom frame is turned off.
     */
    @Override
    public final void deactivate() {
        running = false;

        timeoutCounter = 0;

        for (int index = 0; index < balloonBodies.size(); ++index) {
            GameLoop.getInstance().removeTickable((RopeBody) balloonBodies.get(index));

            ((RopeBody) balloonBodies.get(index)).removeForce(helicopter);

            ConstraintSolver.getInstance().unregisterConvex((PolyShape) balloonBodies.get(index));
        }

        for (int i = 0; i < balloonObjects.size(); ++i) {
            helicopter.removeHolder(new SceneNodeHolder((SceneObject) balloonObjects.get(i),
                    helicopter.getSceneNode()));

            PhysicsBody body = ((SceneObject) balloonObjects.get(i)).getBody();

            if (body instanceof Collider) {
                ConstraintSolver.getInstance().unregisterShape((Collider) body);
            }
        }

        balloonBodies.clear();
        balloonObjects.clear();

        ConstraintSolver.getInstance().setWarmStart(true);

        ModeManager.getInstance().clearMode(AppMode.TRAINING_WITH_OBJECTS);

        FlightModeManager.getInstance().updateRaceState(FlightMode.BALLON);

        if (helicopter.getHelicopter() != null) {
            PhysicsBody body = helicopter.getHelicopter().getBody();

            if (body instanceof Aircraft) {
                ((Aircraft) body).setCustomFrame(false);
            }

            body.resetState();
        }
    }

    /**
     * Lays out the ring and spawns the balloons. It returns false, after tearing down, when
     * multiplayer is active or no helicopter is present. The signal flag goes to spawnBalloons and
     * decides whether the helicopter body is reset once more after spawning.
     */
    private boolean begin(boolean signal) {
        if (helicopter.getHelicopter() != null) {
            PhysicsBody body = helicopter.getHelicopter().getBody();

            if (body instanceof Aircraft) {
                ((Aircraft) body).setCustomFrame(true);
            }

            body.resetState();
        }

        // The exercise is not run during a network session.
        if (MultiplayerManager.getInstance().isNetworkActive()) {
            deactivate();

            return false;
        }

        // The sound is created once and kept across restarts.
        if (windSimulation == null) {
            if (helicopter.hasAudioRenderer()) {
                windSimulation = new PositionalSound(helicopter, FilePaths.getBangSoundPath(), false, 1.0f, 1.0f,
                        0.5f, 1.5f);
            } else {
                windSimulation = null;
            }
        }

        helicopter.removeUtilities();

        boolean success = false;

        running = true;

        ModeManager.getInstance().setMode(AppMode.TRAINING_WITH_OBJECTS);

        FlightModeManager.getInstance().setFlightMode(FlightMode.BALLON);

        SceneObject p = null;

        if ((p = helicopter.getHelicopter()) != null) {
            Vector3f position = p.getBody().getTargetPositionRef();

            // Clearing the parallel vectors keeps stale entries from an earlier run from shifting
            // indices.
            anchorPoints.clear();
            tetherPoints.clear();
            balloonTypes.clear();

            // Ring radius is 2 plus the area setting, e.g. area index 3 gives a ring of radius 5.
            float distance = 2 + ringRadius;

            float xdist = position.getX();
            float zdist = position.getZ();
            float zoffset = 1;

            // The ring centre is pushed radially away from the world origin. If the helicopter
            // sits exactly at x = z = 0, ddist is 0 and the centre is left where it is.
            float ddist = FastMath.sqrt(xdist * xdist + zdist * zdist);

            if (ddist > 0) {
                // Example: helicopter at x 3, z 4 with ring radius 2 gives ddist 5 and factor (5 +
                // 2 - 1) / 5 = 1.2, so the centre moves to x 3.6, z 4.8.
                xdist = (xdist * (ddist + distance - zoffset) / ddist);
                zdist = (zdist * (ddist + distance - zoffset) / ddist);
            }

            for (int i = 0; i < balloonCount2; ++i) {
                int type;

                // Negative levels pick a random type from a range, level 0 picks from the widest
                // range, and positive levels fix the type, which must stay within the type tables.
                switch (balloonLevel) {
                    case -2:
                        type = 3 + FastMath.randomInt(3);
                        break;
                    case -1:
                        type = 1 + FastMath.randomInt(3);
                        break;
                    case 0:
                        type = 1 + FastMath.randomInt(5);
                        break;
                    default:
                        type = balloonLevel;
                        break;
                }

                balloonTypes.add(Integer.valueOf(type));

                float nzoffset = 0;

                // Larger types start higher: type 3 gives 0.3 here, plus the 0.01 added below.
                nzoffset += 0.1f * type;

                // Balloons are spread evenly by angle; with four balloons, i = 1 sits at a quarter
                // turn where xo is about 0 and zo is 1.
                float xo = FastMath.cos(2 * (float) Math.PI * i / balloonCount2);
                float zo = FastMath.sin(2 * (float) Math.PI * i / balloonCount2);

                float x = xdist + distance * xo;
                float z = zdist + distance * zo;
                // The balloon start point is pushed 0.5 further outward along z than its anchor.
                float z2 = z + 0.5f * zo;
                float y = TrackRenderer.getHeight(x, z);

                Point3f anchor = new Point3f(x, y, z);

                // The anchor is lowered by the distance the solver reports at that point.
                anchor.subY(ConstraintSolver.getInstance().distanceAt(anchor));

                anchorPoints.add(anchor);

                Point3f point = new Point3f(anchor);

                point.setZ(z2);
                point.addY(nzoffset + 0.01f);

                tetherPoints.add(point);
            }

            // Warm start stays off while the ropes exist; deactivate turns it back on.
            ConstraintSolver.getInstance().setWarmStart(false);

            spawnBalloons(signal);

            success = true;
        }

        // Without a helicopter no balloons were placed, so the exercise is torn down and the
        // camera returns to cockpit mode.
        if (!success) {
            deactivate();

            CameraController.getInstance().setMode(CameraController.MODE_COCKPIT, false);

            return false;
        }

        return true;
    }

    /**
     * Starts the exercise with an extra helicopter body reset after spawning.
     */
    @Override
    public final boolean activate() {
        return begin(true);
    }

    /**
     * Resets every balloon body, then re-pins each rope at both ends, and only once all are pinned
     * lets each rope finish its step.
     */
    @Override
    public final void resetIntegrals() {
        for (int i = 0; i < balloonObjects.size(); ++i) {
            ((SceneObject) balloonObjects.get(i)).getBody().resetState();
        }

        // Re-pins every rope: the balloon end goes to attach point 1 and the far end to its stored
        // ground anchor. This relies on balloonBodies and balloonObjects being index-aligned.
        for (int i = 0; i < balloonBodies.size(); ++i) {
            RopeBody body = (RopeBody) balloonBodies.get(i);

            if (body != null) {
                SceneObject target = (SceneObject) balloonObjects.get(i);

                if (target != null) {
                    body.attachEnd((ContactObserver) target.getBody(),
                            ((Attachable) target.getBody()).getLabelPoint(1));
                }

                ((ContactObserver) target.getBody()).notifyContact(body, false);

                // A null observer pins this rope end to the fixed world point at the stored
                // anchor.
                body.applyContact((ContactObserver) null, (Tuple3f) anchorPoints.get(i));
            }
        }

        for (int i = 0; i < balloonBodies.size(); ++i) {
            ((RopeBody) balloonBodies.get(i)).endStep();
        }
    }

    /**
     * Counts down the restart timer armed by balloonDestroyed; on the tick it reaches zero the
     * exercise is torn down and rebuilt without the extra helicopter reset, drawing fresh random
     * types and heights.
     */
    @Override
    public final void update() {
        if (timeoutCounter > 0) {
            if (--timeoutCounter == 0) {
                deactivate();

                begin(false);
            }
        }
    }

    private void spawnBalloons(boolean sync) {
        // Restarts the live count that balloonDestroyed decrements.
        remaining = balloonCount2;

        for (int i = 0; i < balloonCount2; ++i) {
            // The model file name follows the type, e.g. type 4 loads Balloon4.obj.
            String filename = "Balloon" + balloonTypes.get(i) + ".obj";
            Integer t = (Integer) balloonTypes.get(i);

            BalloonEntity balloon = ModelLoader.loadBalloon(filename, helicopter,
                    dragValues[t.intValue()], liftValues[t.intValue()], sizeValues[t.intValue()],
                    volumeValues[t.intValue()]);

            balloon.getBody().setTargetPosition(((Point3f) tetherPoints.get(i)).getX(),
                    ((Point3f) tetherPoints.get(i)).getY(), ((Point3f) tetherPoints.get(i)).getZ());

            balloonObjects.add(balloon);

            Collider target = (Collider) balloon.getBody();

            int localHeightLevel = heightLevel;

            // Height level 0 means random: Math.random() is below 1, so this yields a level from 1
            // to 5.
            if (localHeightLevel == 0) {
                localHeightLevel = (int) Math.floor(Math.random() * 5) + 1;
            }

            float restingLength = heightFactors[localHeightLevel];

            int segmentCount = 1;

            // Spacing mode sets the rope segment count from its length: at length 0.75, mode 1
            // gives 1 + 3 = 4 segments and mode 2 gives 1 + 7 = 8, while mode 0 and unknown modes
            // keep one segment.
            switch (spacingMode) {
                case 0:
                    segmentCount = 1;
                    break;
                case 1:
                    segmentCount = 1 + (int) (restingLength / 0.2);
                    break;
                case 2:
                    segmentCount = 1 + (int) (restingLength / 0.1);
                    break;
                default:
                    break;
            }

            // The first argument grows with both type and length, e.g. type 4 at length 1 gives
            // 0.02.
            RopeBody body = new Rope(stiffnessFactors[((Integer) balloonTypes.get(i)).intValue()] * restingLength,
                    restingLength, restLengths[((Integer) balloonTypes.get(i)).intValue()],
                    massValues[((Integer) balloonTypes.get(i)).intValue()], segmentCount, 1, 1, 0.5f / 100, true);

            ((Rope) body).addListener(this);

            balloonBodies.add(body);

            // One rope end goes to the ground anchor and the other to the balloon's label point 1,
            // the same pinning resetIntegrals repeats.
            body.applyContact((ContactObserver) null, (Tuple3f) anchorPoints.get(i));
            body.attachEnd((ContactObserver) target, ((Attachable) target).getLabelPoint(1));

            ((ContactObserver) target).notifyContact(body, false);

            // Each registration from here on is reversed in deactivate.
            ConstraintSolver.getInstance().registerShape(target);

            GameLoop.getInstance().addTickable(body);

            ConstraintSolver.getInstance().registerConvex((PolyShape) body);

            body.addForce(helicopter);

            helicopter.addHolder(new SceneNodeHolder(balloon, helicopter.getSceneNode()));
        }

        SceneObject p = null;

        if ((p = helicopter.getHelicopter()) != null) {
            if (sync) {
                p.getBody().resetState();
            }
        }
    }

    /**
     * Called by a rope on contact: re-attaches the rope end to the touched observer at an anchor
     * derived from where the rope end currently is, then notifies that observer.
     */
    @Override
    public final void resolveCollision(RopeBody body, ContactObserver observer) {
        if (body instanceof Rope) {
            Point3f location = new Point3f();

            ((Rope) body).copyEndPosition(location);

            body.attachEnd(observer, ((Attachable) observer).getLabelAnchor(location));

            observer.notifyContact(body, false);
        }
    }

    /**
     * Frees the rope end and, when there was a target, tells it the rope was released.
     */
    @Override
    public final void resolveSeparation(RopeBody body, ContactObserver target) {
        body.attachEnd(null, null);

        if (target != null) {
            target.notifyReleased(body);
        }
    }

    /**
     * Applies the popup's confirmation: resets the helicopter with the custom frame on, leaves
     * running false, re-reads settings, forces the cockpit camera and asks the game loop for a
     * reset.
     */
    @Override
    public final void onConfirm() {
        if (helicopter.getHelicopter() != null) {
            helicopter.getHelicopter().getBody().resetState();
        }

        if (helicopter.getHelicopter() != null) {
            PhysicsBody body = helicopter.getHelicopter().getBody();

            if (body instanceof Aircraft) {
                ((Aircraft) body).setCustomFrame(true);
            }

            body.resetState();
        }

        running = false;

        loadSettings();

        CameraController.getInstance().forceMode(CameraController.MODE_COCKPIT);

        GameLoop.getInstance().requestReset();
    }

    /**
     * Leaves the exercise unstarted, returns the camera to cockpit with running false and resets
     * the helicopter body.
     */
    @Override
    public final void onCancel() {
        running = false;

        CameraController.getInstance().setMode(CameraController.MODE_COCKPIT, running);

        if (helicopter.getHelicopter() != null) {
            helicopter.getHelicopter().getBody().resetState();
        }
    }
}
