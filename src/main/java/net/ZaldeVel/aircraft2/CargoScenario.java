/*
 * Runs a sling-load training scenario. Settings picked in a popup are read into fields. activate
 * spawns cargo objects on a ring beyond the helicopter, one rope hooked to the helicopter body at
 * a chosen label point, and heliport triggers around it; deactivate unregisters and removes them
 * all again. The two Vectors record everything spawned so that deactivate and resetIntegrals can
 * walk it: spawnedBalls holds the rope, and spawnedObjects holds the cargo followed by the
 * heliports. Rope contact and separation callbacks come in through the CollisionResolver methods.
 * setHelicopter must run before activate, deactivate, removeCargo or the popup callbacks, since
 * each of them dereferences the helicopter field.
 */
package net.ZaldeVel.aircraft2;

import java.util.Iterator;
import java.util.Vector;

import com.aldavio.model.loader.ModelLoader;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.geometry.kernel.Collider;
import net.ZaldeVel.geometry.kernel.CollisionResolver;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactObserver;
import net.ZaldeVel.geometry.kernel.PolyShape;
import net.ZaldeVel.geometry.kernel.Rope;
import net.ZaldeVel.geometry.kernel.RopeBody;
import net.ZaldeVel.geometry.kernel.Selector;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.training.RopeCargoPopup;
import net.ZaldeVel.training.TorqueTrainingListener;

import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

public final class CargoScenario implements CollisionResolver, TorqueTrainingListener, AutorotationControl {
    /**
     * Base value for the rope's fourth constructor argument; activate multiplies it by the cargo
     * type's massScale, so box type 3 gives 0.03 × 3 = 0.09.
     */
    private float cargoScale = 0.03F;
    private net.ZaldeVel.view.SimulatorApp helicopter;
    private float massScale;
    private float cargoMass;
    private int heliportType;
    private int attachIndex;
    private int cargoType;
    private boolean started;
    /**
     * Base value for the rope's third constructor argument, also multiplied by massScale in
     * activate, e.g. 200 × 0.4 = 80 for cargo type 0.
     */
    private float cargoSize = 200.0F;
    private int ringSpacing;
    /**
     * The helicopter body while the scenario runs; it is null before activate and after
     * deactivate. removeCargo matches a rope's contact listener against it.
     */
    private PhysicsBody cargoHook = null;
    /**
     * Holds the ropes built by activate, one per activation; deactivate unregisters each one and
     * resetIntegrals ends each rope's step.
     */
    private Vector spawnedBalls;
    private int segmentCount;
    private String[] massLabels;
    private int heliportCount;
    private int solverMode;
    /**
     * Cargo scene objects are added first and heliports after them; deactivate tells the two apart
     * by whether the body is a Collider or a Selector.
     */
    private Vector spawnedObjects;
    private int ballCount;
    private float heliportRadius;

    public CargoScenario() {
        this.spawnedObjects = new Vector();
        this.spawnedBalls = new Vector();
        this.massScale = 1.0F;
        // loadSettings parses the entry at the configured length index as cargoMass, so that index
        // has to stay within these seven entries.
        this.massLabels = new String[]{"0.5", "1", "1.5", "2", "3", "4", "5"};
        this.started = false;
        // Loading in the constructor makes every setting-derived field valid before the popup is
        // shown or activate runs.
        this.loadSettings();
    }

    public final void setHelicopter(net.ZaldeVel.view.SimulatorApp helicopter) {
        this.helicopter = helicopter;
    }

    /**
     * Opens the cargo training settings popup.
     */
    @Override
    public final void begin(net.ZaldeVel.view.SimulatorApp app) {
        // Without a controlled helicopter there is no body to hook the rope to, so an error is
        // shown and no popup opens.
        if (app.getHelicopter() == null) {
            MessageDialog.getInstance().showError("No helicopter selected");
            return;
        }
        net.ZaldeVel.view.MouseCursorToggle.getInstance().lock();
        new RopeCargoPopup(app, CameraController.getInstance().isModeSet(CameraController.MODE_TURRET), this, (Attachable) app.getHelicopter().getBody(), this.massLabels);
    }

    /**
     * Loads cargo scenario settings from configuration.
     */
    private void loadSettings() {
        // Example: length index 2 selects "1.5", so cargoMass is 1.5. ballCount is the configured
        // index plus one, so index 0 spawns a single cargo object.
        this.cargoMass = Float.parseFloat(this.massLabels[net.ZaldeVel.config.Settings.getInstance().getLengthIndex()]);
        this.cargoType = net.ZaldeVel.config.Settings.getInstance().getObjectTypeIndex();
        this.ballCount = net.ZaldeVel.config.Settings.getInstance().getNumberObjectsIndex() + 1;
        this.attachIndex = net.ZaldeVel.config.Settings.getInstance().getHookPositionIndex();
        this.ringSpacing = net.ZaldeVel.config.Settings.getInstance().getPositionStretchIndex();
        int spacingMode = net.ZaldeVel.config.Settings.getInstance().getDetailsIndex();
        this.solverMode = net.ZaldeVel.config.Settings.getInstance().getAutomaticConnectionIndex();
        // The detail index sets the rope's segment count. Index 0 gives 1 segment. Index 1 adds
        // one segment per 0.2 of cargoMass, so mass 1 gives 1 + 5 = 6. Index 2 uses 0.1, giving
        // 11. Any other index leaves segmentCount at its previous value, which is 0 on the first
        // load.
        switch (spacingMode) {
            case 0:
                this.segmentCount = 1;
                break;
            case 1:
                this.segmentCount = 1 + (int) (this.cargoMass / 0.2D);
                break;
            case 2:
                this.segmentCount = 1 + (int) (this.cargoMass / 0.1D);
        }

        this.heliportCount = net.ZaldeVel.config.Settings.getInstance().getNumberHeliportsIndex();
        // This reads the same stretch index as ringSpacing: index 2 gives radius 1 + 2 × 0.5 = 2.
        this.heliportRadius = 1.0F + (float) net.ZaldeVel.config.Settings.getInstance().getPositionStretchIndex() * 0.5F;
        this.heliportType = net.ZaldeVel.config.Settings.getInstance().getHeliportTypeIndex();
    }

    /**
     * Removes the spawned ropes, cargo objects and heliports.
     */
    @Override
    public final void deactivate() {
        this.started = false;
        int index;
        PhysicsBody body;
        // Each rope is taken off the game loop, detached from the helicopter's force list and
        // unregistered from the solver. This undoes the registration activate made for it.
        for (index = 0; index < this.spawnedBalls.size(); ++index) {
            net.ZaldeVel.camera.GameLoop.getInstance().removeTickable((RopeBody) this.spawnedBalls.get(index));
            ((RopeBody) this.spawnedBalls.get(index)).removeForce(this.helicopter);
            ConstraintSolver.getInstance().unregisterConvex((PolyShape) this.spawnedBalls.get(index));
        }

        for (index = 0; index < this.spawnedObjects.size(); ++index) {
            this.helicopter.removeHolder(new net.ZaldeVel.model.SceneNodeHolder(this.spawnedObjects.get(index), this.helicopter.getSceneNode()));
            body = ((net.ZaldeVel.model.SceneObject) this.spawnedObjects.get(index)).getBody();
            // Cargo bodies were registered as shapes and heliports as triggers, so each body is
            // unregistered through whichever of the two interfaces it implements.
            if (body instanceof Collider) {
                ConstraintSolver.getInstance().unregisterShape((Collider) body);
            }

            if (body instanceof Selector) {
                ConstraintSolver.getInstance().removeTrigger((Selector) body);
            }
        }

        // Releases the first rope from the helicopter, matching the notifyContact(rope, true) call
        // in activate. This happens before the rope list is cleared.
        if (this.cargoHook != null) {
            Collider hookCollider = (Collider) this.cargoHook;
            if (this.spawnedBalls.size() > 0) {
                ((ContactObserver) hookCollider).notifyReleased((RopeBody) this.spawnedBalls.get(0));
            }
        }
        // Clearing the hook also makes removeCargo a no-op until the next activate.
        this.cargoHook = null;
        this.spawnedBalls.clear();
        this.spawnedObjects.clear();
        net.ZaldeVel.mode.ModeManager.getInstance().clearMode(net.ZaldeVel.mode.AppMode.TRAINING_WITH_OBJECTS);
        net.ZaldeVel.mode.FlightModeManager.getInstance().updateRaceState(net.ZaldeVel.mode.FlightMode.CARGO);
    }

    /**
     * Spawns the cargo objects, the rope and the heliports around the helicopter.
     */
    @Override
    public final boolean activate() {
        boolean hasHelicopter = false;
        // During a network session nothing is spawned: the scenario is torn down and false tells
        // the caller that it did not start.
        if (net.ZaldeVel.network.MultiplayerManager.getInstance().isNetworkActive()) {
            this.deactivate();
            return false;
        } else {
            this.started = true;
            this.helicopter.removeUtilities();
            if ((hasHelicopter = this.helicopter.getHelicopter() != null)) {
                this.cargoHook = this.helicopter.getHelicopter().getBody();
                String modelPath = "";
                String modelName = "";
                String heliportPath = "";
                // The cargo type picks the model and the massScale used for the rope. Any other
                // index leaves both paths empty and massScale at its last value.
                switch (this.cargoType) {
                    case 0:
                        modelPath = "DynamicBall/DynamicBall03m04kg/DynamicBall03m04kg.obj";
                        modelName = "DynamicBall";
                        this.massScale = 0.4F;
                        break;
                    case 1:
                        modelPath = "DynamicBall/DynamicBall03m2kg/DynamicBall03m2kg.obj";
                        modelName = "DynamicBall";
                        this.massScale = 2.0F;
                        break;
                    case 2:
                        modelPath = "DynamicBox/DynamicBox03m05kg/DynamicBox03m05kg.obj";
                        modelName = "DynamicBox";
                        this.massScale = 0.5F;
                        break;
                    case 3:
                        modelPath = "DynamicBox/DynamicBox03m3kg/DynamicBox03m3kg.obj";
                        modelName = "DynamicBox";
                        this.massScale = 3.0F;
                        break;
                    case 4:
                        modelPath = "DynamicBall/DynamicBall02m01kg/DynamicBall02m01kg.obj";
                        modelName = "DynamicBall";
                        this.massScale = 0.1F;
                }

                switch (this.heliportType) {
                    case 0:
                        heliportPath = "ActiveHeliport/ActiveHeliport1_5m/ActiveHeliport1_5m.obj";
                        break;
                    case 1:
                        heliportPath = "ActiveHeliport/ActiveHeliport2m/ActiveHeliport2m.obj";
                }

                // The solver mode is applied before any shape, convex or trigger is registered
                // below.
                ConstraintSolver.getInstance().setSolverMode(this.solverMode);
                // The hook's position is the centre for both the cargo ring and the heliport
                // placement.
                Vector3f cargoPos = this.cargoHook.getTargetPositionRef();
                Collider hookCollider = (Collider) this.cargoHook;
                Collider ballCollider;
                int index;
                for (index = 0; index < this.ballCount; ++index) {
                    net.ZaldeVel.model.SceneObject cargoObject = ModelLoader.loadAirframe(modelPath, modelName, true, this.helicopter, false, false);
                    this.spawnedObjects.add(cargoObject);
                    ballCollider = (Collider) cargoObject.getBody();
                    // Cargo objects are placed on a ring just beyond the helicopter, seen from the origin.
                    float offsetX = FastMath.cos(6.2831855F * ((float) index + 0.5F) / (float) this.ballCount) * (float) (2 + this.ringSpacing);
                    float offsetZ = FastMath.sin(6.2831855F * ((float) index + 0.5F) / (float) this.ballCount) * (float) (2 + this.ringSpacing);
                    float hookX = cargoPos.getX();
                    float hookZ = cargoPos.getZ();
                    // The ring centre is the hook's horizontal position pushed outward by
                    // ringSpacing + 1. Example: a hook at x 3, z 4 has distance 5, so with
                    // ringSpacing 0 the factor is 6/5 and the centre is (3.6, 4.8).
                    float hookDistance = FastMath.sqrt(hookX * hookX + hookZ * hookZ);
                    float baseX = hookX * (hookDistance + (float) this.ringSpacing + 1.0F) / hookDistance;
                    float baseZ = hookZ * (hookDistance + (float) this.ringSpacing + 1.0F) / hookDistance;
                    Point3f spawnPos;
                    float terrY = TrackRenderer.getHeight((spawnPos = new Point3f(baseX + offsetX, 0.0F, baseZ + offsetZ)).getX(), spawnPos.getZ());
                    spawnPos.setY(terrY);
                    // The spawn height starts at the terrain height and is then lowered by the
                    // solver distance at that point plus the body's half height.
                    spawnPos.subY(ConstraintSolver.getInstance().distanceAt(spawnPos) + cargoObject.getBody().getHalfHeight());
                    cargoObject.getBody().setTargetPosition(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ());
                    // Registered as a shape here so that deactivate's unregisterShape has a
                    // matching entry.
                    ConstraintSolver.getInstance().registerShape(ballCollider);
                    cargoObject.setActive(true);
                    this.helicopter.addHolder(new net.ZaldeVel.model.SceneNodeHolder(cargoObject, this.helicopter.getSceneNode()));
                }

                // Rope arguments come from cargoMass and massScale. For mass 1 and cargo type 3
                // they are 0.1, 1, 600 and 0.09, with segmentCount segments. This scenario is
                // added as the rope's listener.
                RopeBody rope;
                ((Rope) (rope = new Rope(0.1F * this.cargoMass, this.cargoMass, this.cargoSize * this.massScale, this.cargoScale * this.massScale, this.segmentCount, 1, 2, 0.005F, false))).addListener(this);
                ConstraintSolver.getInstance().registerConvex((PolyShape) rope);
                this.spawnedBalls.add(rope);
                // The rope's start is fixed to the helicopter at the label point chosen by
                // attachIndex, and the helicopter is then told of the contact with true.
                // resolveCollision later uses false for the free end.
                rope.applyContact((ContactObserver) hookCollider, ((Attachable) hookCollider).getLabelPoint(this.attachIndex));
                ((ContactObserver) hookCollider).notifyContact(rope, true);
                // Both the tick and the force registration are removed again in deactivate.
                net.ZaldeVel.camera.GameLoop.getInstance().addTickable(rope);
                rope.addForce(this.helicopter);

                this.cargoHook.resetState();

                int heliportIndex;
                for (heliportIndex = 0; heliportIndex < this.heliportCount; ++heliportIndex) {
                    net.ZaldeVel.model.SceneObject heliport = ModelLoader.loadAirframe(heliportPath, "ActiveHeliport", true, this.helicopter, false, false);
                    // Heliports take the hook's horizontal position scaled by heliportRadius and
                    // turned about the vertical axis: 90° one way, 90° the other way, then 180°.
                    // For a hook at x 0, z 2 and radius 1.5 this gives (3, 0), (−3, 0) and (0,
                    // −3). They sit 0.002 above the terrain. Heliport index 3 or higher gets no
                    // position set.
                    switch (heliportIndex) {
                        case 0:
                            heliport.getBody().setTargetPosition(this.heliportRadius * cargoPos.getZ(), 0.002F + TrackRenderer.getHeight(this.heliportRadius * cargoPos.getZ(), -this.heliportRadius * cargoPos.getX()), -this.heliportRadius * cargoPos.getX());
                            break;
                        case 1:
                            heliport.getBody().setTargetPosition(-this.heliportRadius * cargoPos.getZ(), 0.002F + TrackRenderer.getHeight(-this.heliportRadius * cargoPos.getZ(), this.heliportRadius * cargoPos.getX()), this.heliportRadius * cargoPos.getX());
                            break;
                        case 2:
                            heliport.getBody().setTargetPosition(-this.heliportRadius * cargoPos.getX(), 0.002F + TrackRenderer.getHeight(-this.heliportRadius * cargoPos.getX(), -this.heliportRadius * cargoPos.getZ()), -this.heliportRadius * cargoPos.getZ());
                    }

                    this.spawnedObjects.add(heliport);
                    // Heliports act as solver triggers; deactivate removes them through the
                    // Selector check.
                    ConstraintSolver.getInstance().addTrigger((Selector) heliport.getBody());
                    this.helicopter.addHolder(new net.ZaldeVel.model.SceneNodeHolder(heliport, this.helicopter.getSceneNode()));
                }
            }

            // Without a helicopter, the turret camera mode is cleared and the scenario is torn
            // down, so nothing remains half spawned.
            if (!hasHelicopter) {
                CameraController.getInstance().setMode(CameraController.MODE_TURRET, false);
                this.deactivate();
                return false;
            } else {
                // Both modes set here are cleared or updated again in deactivate.
                net.ZaldeVel.mode.ModeManager.getInstance().setMode(net.ZaldeVel.mode.AppMode.TRAINING_WITH_OBJECTS);
                net.ZaldeVel.mode.FlightModeManager.getInstance().setFlightMode(net.ZaldeVel.mode.FlightMode.CARGO);
                return true;
            }
        }
    }

    /**
     * Resets the spawned objects, releases the ropes held by the helicopter and ends the rope steps.
     */
    @Override
    public final void resetIntegrals() {
        // Order matters: the bodies are reset first, then a rope end attached to anything is freed
        // through removeCargo, and finally each rope ends its step.
        for (int objectIndex = 0; objectIndex < this.spawnedObjects.size(); ++objectIndex) {
            ((net.ZaldeVel.model.SceneObject) this.spawnedObjects.get(objectIndex)).getBody().resetState();
        }
        this.removeCargo();
        for (int ropeIndex = 0; ropeIndex < this.spawnedBalls.size(); ++ropeIndex) {
            ((RopeBody) this.spawnedBalls.get(ropeIndex)).endStep();
        }
    }

    @Override
    public final void update() {
    }

    /**
     * Called with a rope and the observer its free end has touched. The end point is copied,
     * turned into an anchor on the observer's labels, and the rope end is fixed there. The
     * observer must also be an Attachable, otherwise the cast throws.
     */
    @Override
    public final void resolveCollision(RopeBody rope, ContactObserver observer) {
        Point3f endPosition = new Point3f();
        ((Rope) rope).copyEndPosition(endPosition);
        rope.attachEnd(observer, ((Attachable) observer).getLabelAnchor(endPosition));
        observer.notifyContact(rope, false);
        CameraController.getInstance().checkIdle();
    }

    @Override
    public final void resolveSeparation(RopeBody rope, ContactObserver observer) {
        // The rope end is always detached. The observer is notified and the camera tick marked
        // only when an observer was given; removeCargo can pass null here.
        rope.attachEnd(null, null);
        if (observer != null) {
            observer.notifyReleased(rope);
            CameraController.getInstance().markTick();
        }
    }

    /**
     * Only acts between activate and deactivate. It finds the first rope whose contact listener is
     * the helicopter body and frees that rope's far end. If no rope matches, it returns without
     * any change.
     */
    public final void removeCargo() {
        if (this.started && this.cargoHook != null) {
            Iterator iterator = this.spawnedBalls.iterator();
            RopeBody rope;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
            } while ((rope = (RopeBody) iterator.next()).getContactListener() != this.cargoHook);

            ContactObserver endObserver = rope.getEndAttachment();
            this.resolveSeparation(rope, endObserver);
        }
    }

    /**
     * The settings are read into fields now but shape spawning only when activate runs next;
     * started stays false until then.
     */
    @Override
    public final void onConfirm() {
        this.started = false;
        this.loadSettings();
        CameraController.getInstance().forceMode(CameraController.MODE_TURRET);
        net.ZaldeVel.camera.GameLoop.getInstance().requestReset();
        if (this.helicopter.getHelicopter() == null) return;
        this.helicopter.getHelicopter().getBody().resetState();
    }

    @Override
    public final void onCancel() {
        this.started = false;
        // started was just set to false, so the turret mode is always set with false here.
        CameraController.getInstance().setMode(CameraController.MODE_TURRET, this.started);
        if (this.helicopter.getHelicopter() == null) return;
        this.helicopter.getHelicopter().getBody().resetState();
    }
}
