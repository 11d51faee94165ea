/*
 * Runs a training mode in which ball objects must be carried by a rope hooked under the
 * helicopter, with basket regions placed on the ground around it. begin opens a setup popup that
 * calls back onConfirm or onCancel; onConfirm reloads the configuration that activate then uses to
 * place the baskets and balls, build one rope and hook it to the helicopter. The rope reports hits
 * and separations through resolveCollision and resolveSeparation, which attach or free its far
 * end. The three Vectors, the helicopter body and the running flag are shared by every method, and
 * deactivate tears everything down in reverse before clearing them.
 */
package net.ZaldeVel.aircraft2;

import java.util.Iterator;
import java.util.Vector;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.geometry.kernel.CollisionResolver;
import net.ZaldeVel.geometry.kernel.Collider;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactObserver;
import net.ZaldeVel.geometry.kernel.PolyShape;
import net.ZaldeVel.geometry.kernel.Rope;
import net.ZaldeVel.geometry.kernel.RopeBody;
import net.ZaldeVel.geometry.kernel.RopeState;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.mode.ModeManager;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.throwing.Basket;
import net.ZaldeVel.training.BasketPopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

import com.aldavio.model.loader.ModelLoader;

import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Controller for the ball training mode.
 * Spawns physics balls and basket regions on the ground near the helicopter
 * and attaches a rope to the helicopter.
 */
public final class BallTrainingMode implements CollisionResolver, TorqueTrainingListener, AutorotationControl {

    // ---- rope constants ----
    private float stiffness = 200.0f;
    /**
     * Rope stiffness and damping are multiplied by the ball mass in activate, so a 0.4 kg ball
     * gives 80 and 0.012, and a 2 kg ball gives 400 and 0.06.
     */
    private float dampingFactor = 0.03f;

    // ---- scene references ----
    private SimulatorApp world;

    // ---- state ----
    private boolean running;
    /**
     * Holds the loaded ball SceneObjects, whose bodies are registered as solver shapes.
     */
    private Vector balls = new Vector();
    /**
     * Holds the ropes; activate adds exactly one, and deactivate treats index 0 as the rope hooked
     * to the helicopter.
     */
    private Vector constraints = new Vector();
    /**
     * Holds Basket objects, each also registered as a solver region and cast to RopeState on
     * removal.
     */
    private Vector anchors = new Vector();
    /**
     * Helicopter body captured in activate; releaseHook compares rope listeners against it by
     * reference.
     */
    private PhysicsBody attachedBody = null;

    // ---- configuration fields ----
    private float speedFactor;
    private int ballCount;
    /**
     * Index of the helicopter label point where the rope is hooked.
     */
    private int attachIndex;
    private int segmentCount;
    private int anchorCount;
    private float spacing;
    private int variant;
    private int ballWeightIndex;
    private float ballMass;
    /**
     * Raw auto-connection index, passed unchanged to the solver as its mode.
     */
    private int resetDelay;

    // ---- form data ----
    private String[] speedOptions = {
        "0.5", "1", "1.5", "2", "3", "4", "5"
    };

    /**
     * Creates the controller and reads the configuration from the settings.
     */
    public BallTrainingMode() {
        running = false;
        // Fields are filled here so a later activate works even if the popup is never confirmed.
        loadSettings();
    }

    public final void setWorld(SimulatorApp sim) {
        world = sim;
    }

    /**
     * Opens the setup popup for the given simulator.
     */
    @Override
    public final void begin(SimulatorApp sim) {
        // Without a helicopter there is no body to hook the rope to, so the popup is not opened.
        if (sim.getHelicopter() == null) {
            MessageDialog.getInstance().showError("No helicopter selected");
            return;
        }
        MouseCursorToggle.getInstance().lock();
        boolean swayActive = CameraController.getInstance().isModeSet(CameraController.MODE_SWAY);
        // The popup gets this object as its listener, so confirming or cancelling lands in
        // onConfirm or onCancel.
        new BasketPopup(sim, swayActive, this, (Attachable) sim.getHelicopter().getBody(), speedOptions);
    }

    /** Reads all configuration fields from the settings. */
    private void loadSettings() {
        // The length index selects a string from speedOptions, so index 3 gives 2.0.
        speedFactor = Float.parseFloat(speedOptions[Settings2.getInstance().getBasketLengthIndex()]);
        ballCount = Settings2.getInstance().getBasketObjectCountIndex() + 1;
        attachIndex = Settings2.getInstance().getBasketHookPositionIndex();
        int spacingMode = Settings2.getInstance().getBasketDetailsIndex();
        resetDelay = Settings2.getInstance().getBasketAutoConnectionIndex();
        switch (spacingMode) {
            case 0:
                segmentCount = 1;
                break;
            case 1:
                // With speedFactor 1.0 this gives 1 + (int) 5.0 = 6 segments; case 2 gives 1 + 10
                // = 11. Any other index leaves segmentCount at its previous value.
                segmentCount = 1 + (int) (speedFactor / 0.2);
                break;
            case 2:
                segmentCount = 1 + (int) (speedFactor / 0.1);
                break;
        }
        // At least two anchors are always placed, since the index is offset by 2.
        anchorCount = Settings2.getInstance().getBasketCountIndex() + 2;
        ballWeightIndex = Settings2.getInstance().getBasketObjectTypeIndex();
        // Stretch index 2 gives spacing 2.0, doubling every offset from the helicopter.
        spacing = Settings2.getInstance().getBasketStretchIndex() * 0.5f + 1.0f;
        variant = Settings2.getInstance().getBasketTypeIndex();
        // Variant 0 allows at most eight balls, whatever the count setting.
        if (variant == 0 && ballCount > 8) {
            ballCount = 8;
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void deactivate() {
        running = false;

        // tear down physics connections
        for (int i = 0; i < constraints.size(); i++) {
            // Each rope is taken off the game loop, its force removed and its convex shape
            // unregistered before the lists are cleared.
            GameLoop.getInstance().removeTickable((RopeBody) constraints.get(i));
            ((RopeBody) constraints.get(i)).removeForce(world);
            ConstraintSolver.getInstance().unregisterConvex((PolyShape) constraints.get(i));
        }

        // clean up scene nodes and colliders
        for (int i = 0; i < balls.size(); i++) {
            world.removeHolder(new SceneNodeHolder(balls.get(i), world.getSceneNode()));
            PhysicsBody body;
            // Only bodies that are Colliders were registered as shapes, so only those are
            // unregistered.
            if ((body = ((SceneObject) balls.get(i)).getBody()) instanceof Collider) {
                ConstraintSolver.getInstance().unregisterShape((Collider) body);
            }
        }

        // release the first rope from the helicopter
        if (attachedBody != null) {
            Collider attached = (Collider) attachedBody;
            // The helicopter is told to let go of the rope at index 0, the one activate hooked to
            // it.
            if (constraints.size() > 0) {
                ((ContactObserver) attached).notifyReleased((RopeBody) constraints.get(0));
            }
        }

        // clean up basket triggers
        for (int i = 0; i < anchors.size(); i++) {
            world.removeHolder(new SceneNodeHolder(((Basket) anchors.get(i)).getNode(), world.getSceneNode()));
            ConstraintSolver.getInstance().removeRegion((RopeState) anchors.get(i));
        }

        // tidy up references
        attachedBody = null;
        // Clearing last lets activate refill the lists from empty; deactivate also runs on failed
        // activation with partly filled lists.
        constraints.clear();
        anchors.clear();
        balls.clear();

        // reset mode state
        ModeManager.getInstance().clearMode(AppMode.TRAINING_WITH_OBJECTS);
        FlightModeManager.getInstance().updateRaceState(FlightMode.BASKET);
    }

    /**
     * Enters the mode, creating all physics objects and visuals.
     */
    @Override
    public final boolean activate() {
        // blocked during active network play
        if (MultiplayerManager.getInstance().isNetworkActive()) {
            // Deactivating here clears any mode state before reporting failure.
            deactivate();
            return false;
        }

        running = true;
        // Utilities are removed before the training objects are added.
        world.removeUtilities();
        ModeManager.getInstance().setMode(AppMode.TRAINING_WITH_OBJECTS);

        boolean ok = false;

        SceneObject heli;
        if ((heli = world.getHelicopter()) != null) {
            attachedBody = heli.getBody();

            // select ball model based on weight setting
            String modelPath;
            if (ballWeightIndex == 0) {
                modelPath = "DynamicBall/DynamicBall03m04kg/DynamicBall03m04kg.obj";
                ballMass = 0.4f;
            } else {
                modelPath = "DynamicBall/DynamicBall03m2kg/DynamicBall03m2kg.obj";
                ballMass = 2.0f;
            }

            BallTrainingMode self = this;
            String airframeName = "DynamicBall";

            ConstraintSolver.getInstance().setSolverMode(self.resetDelay);

            // The helicopter's ground position, seen from the world origin, sets the direction and
            // size of the layout.
            Vector3f heliTarget = self.attachedBody.getTargetPositionRef();
            Collider attached = (Collider) self.attachedBody;
            float heliX = heliTarget.getX();
            float heliZ = heliTarget.getZ();
            float heliDist = FastMath.sqrt(heliX * heliX + heliZ * heliZ);
            float dirX = heliX / heliDist;
            float dirZ = heliZ / heliDist;
            // With the helicopter at (10, y, 0): distance 10, direction (1, 0), orbitRadius 6.
            float orbitRadius = heliDist * 0.6f;

            // --- place basket trigger anchors ---
            float rx = 0.0f;
            float rz = 0.0f;
            // Anchor 0 sits on one perpendicular to the helicopter's direction, anchor 1 on the
            // opposite one, anchor 2 further out along it; for the example with spacing 1 these
            // are (10, -6), (10, 6) and (16, 0). Indices above 2 keep the last offset.
            for (int a = 0; a < self.anchorCount; a++) {
                switch (a) {
                    case 0:
                        rx = orbitRadius * self.spacing * dirZ;
                        rz = -orbitRadius * self.spacing * dirX;
                        break;
                    case 1:
                        rx = -orbitRadius * self.spacing * dirZ;
                        rz = orbitRadius * self.spacing * dirX;
                        break;
                    case 2:
                        rx = orbitRadius * self.spacing * dirX;
                        rz = orbitRadius * self.spacing * dirZ;
                        break;
                }
                // ground point at the anchor offset
                Point3f anchorTarget = new Point3f(
                    heliX + rx,
                    TrackRenderer.getHeight(heliX + rx, heliZ + rz),
                    heliZ + rz);
                // The point is lowered by the solver's distance at that spot so the basket rests
                // on the ground.
                anchorTarget.subY(ConstraintSolver.getInstance().distanceAt(anchorTarget));

                Basket basket = new Basket(self.world, anchorTarget.getX(), anchorTarget.getY(), anchorTarget.getZ(), self.variant);
                self.anchors.add(basket);
                ConstraintSolver.getInstance().addRegion(basket);
                self.world.addHolder(new SceneNodeHolder(basket.getNode(), self.world.getSceneNode()));
            }

            // --- spawn the balls ---
            float cx = heliX + orbitRadius * self.spacing * dirZ;
            float cz = heliZ - orbitRadius * self.spacing * dirX;

            for (int b = 0; b < self.ballCount; b++) {
                SceneObject ball = ModelLoader.loadAirframe(modelPath, airframeName, true, self.world, false, false);
                self.balls.add(ball);
                Collider collider = (Collider) ball.getBody();

                // the first five balls form one ring, the rest a rotated and raised second ring
                float phaseOffset = 0.0f;
                if (b > 4) {
                    phaseOffset = 0.62831855f;
                }
                // The angle step is one fifth of a full turn, radius 0.3; b = 1 gives 1.2566 rad,
                // while b = 5 gives 2π plus 0.1257 rad, so the second ring is turned slightly
                // against the first.
                float px = cx + FastMath.cos((phaseOffset + 6.2831855f * b) * 0.2f) * 0.3f;
                float pz = cz + FastMath.sin((phaseOffset + 6.2831855f * b) * 0.2f) * 0.3f;
                float heightBump = 0.0f;
                if (b > 4) {
                    heightBump = 0.5f;
                }

                // lower the ball by the ground distance and its half height
                Point3f ballTarget = new Point3f(
                    px,
                    TrackRenderer.getHeight(px, pz) + heightBump,
                    pz);
                // Subtracting the half height puts the ball's base, not its centre, at the lowered
                // ground height.
                ballTarget.subY(ConstraintSolver.getInstance().distanceAt(ballTarget) + ball.getBody().getHalfHeight());

                ball.getBody().setTargetPosition(
                    ballTarget.getX(), ballTarget.getY(), ballTarget.getZ());
                ConstraintSolver.getInstance().registerShape(collider);
                ball.setActive(true);
                self.world.addHolder(new SceneNodeHolder(ball, self.world.getSceneNode()));
            }

            // --- wire up the tether rope force ---
            float ropeLength = 0.1f * self.speedFactor;
            float thickness = self.speedFactor;
            float scaledStiffness = self.stiffness * self.ballMass;
            float scaledDamping = self.dampingFactor * self.ballMass;

            RopeBody rope = new Rope(ropeLength, thickness, scaledStiffness,
                scaledDamping, self.segmentCount, 1, 2, 0.005f, false);
            ((Rope) rope).addListener(self);

            ConstraintSolver.getInstance().registerConvex((PolyShape) rope);
            self.constraints.add(rope);
            // The rope's start is fixed at the helicopter's chosen label point, and the helicopter
            // is told with the flag true that it carries the rope.
            rope.applyContact((ContactObserver) attached, ((Attachable) attached).getLabelPoint(self.attachIndex));
            ((ContactObserver) attached).notifyContact(rope, true);

            // Ticking and adding the force come after the rope is fully wired, then the
            // helicopter's state is reset so it starts without stored motion.
            GameLoop.getInstance().addTickable(rope);
            rope.addForce(self.world);
            self.attachedBody.resetState();

            ok = true;
        }

        if (!ok) {
            // Reached only when no helicopter exists; sway camera is switched off before teardown.
            CameraController.getInstance().setMode(CameraController.MODE_SWAY, false);
            deactivate();
            return false;
        } else {
            FlightModeManager.getInstance().setFlightMode(FlightMode.BASKET);
            return true;
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void resetIntegrals() {
        // Ball bodies are reset first, then any carried ball is dropped, then each rope ends its
        // step.
        for (int i = 0; i < balls.size(); i++) {
            ((SceneObject) balls.get(i)).getBody().resetState();
        }

        // release any current hook attachment
        releaseHook();

        for (int i = 0; i < constraints.size(); i++) {
            ((RopeBody) constraints.get(i)).endStep();
        }
    }

    @Override
    public final void update() {
    }

    /** {@inheritDoc} */
    @Override
    public final void resolveCollision(RopeBody rope, ContactObserver obs) {
        // Only Rope instances report an end position, so other RopeBody types are ignored.
        if (rope instanceof Rope) {
            Point3f endPos = new Point3f();
            ((Rope) rope).copyEndPosition(endPos);
            // The rope's far end is attached to the touched object at an anchor derived from the
            // end's current position; the false flag marks it as a carried object rather than the
            // hook.
            rope.attachEnd(obs, ((Attachable) obs).getLabelAnchor(endPos));
            obs.notifyContact(rope, false);
            CameraController.getInstance().checkIdle();
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void resolveSeparation(RopeBody rope, ContactObserver obs) {
        // The end is detached even when obs is null; notification and camera marking happen only
        // for a real object.
        rope.attachEnd(null, null);
        if (obs != null) {
            obs.notifyReleased(rope);
            CameraController.getInstance().markTick();
        }
    }

    /** Separates the first rope whose contact listener is the helicopter body. */
    public final void releaseHook() {
        // Nothing happens outside a running session or before the helicopter body is known.
        if (running && attachedBody != null) {
            Iterator iter = constraints.iterator();
            RopeBody rope;
            // Walks the ropes until one whose contact listener is the helicopter body; if none
            // matches it returns without change.
            do {
                if (!iter.hasNext()) {
                    return;
                }
            } while ((rope = (RopeBody) iter.next()).getContactListener() != attachedBody);

            // Separates that rope's far end, dropping whatever it carries while keeping it on the
            // helicopter.
            resolveSeparation(rope, rope.getEndAttachment());
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void onConfirm() {
        running = false;
        // Settings are reread so the next activate uses the values just chosen in the popup.
        loadSettings();
        CameraController.getInstance().forceMode(CameraController.MODE_SWAY);
        // A game loop reset is requested after forcing the sway camera, and the helicopter's body
        // state is reset when present.
        GameLoop.getInstance().requestReset();
        if (world.getHelicopter() != null) {
            world.getHelicopter().getBody().resetState();
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void onCancel() {
        running = false;
        // running is already false, so sway camera mode is switched off.
        CameraController.getInstance().setMode(CameraController.MODE_SWAY, running);
        if (world.getHelicopter() != null) {
            world.getHelicopter().getBody().resetState();
        }
    }
}
