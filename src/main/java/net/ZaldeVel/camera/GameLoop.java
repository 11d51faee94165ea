/*
 * Drives every frame of the simulation from update(now, elapsed), called with nanosecond times,
 * stepping the bodies, tasks and listeners held in its registries. Registration and update are
 * synchronized on the one instance, and most add methods skip items already present. Each update
 * handles window resizing, a staged load transition, one-time audio and popup setup, queued music
 * requests and one-shot tasks. It then either only refreshes bodies while the cursor toggle is on,
 * or runs a fixed-step accumulator for physics and cameras. Frame listeners, chat panels, point
 * listeners, FPS and step handlers follow. setHost must be called before the first update, because
 * almost every stage uses the host.
 */
package net.ZaldeVel.camera;

import java.util.Vector;

import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.network.ServerConfig;
import net.ZaldeVel.nifty.PopupManager;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.geometry.kernel.DynamicBody;
import net.ZaldeVel.replay.visual.Registry;
import net.ZaldeVel.throwing.PointListener;
import net.ZaldeVel.collision.SkyNode;
import net.ZaldeVel.collision.TextureAnimator;

import org.lwjgl.opengl.Display;
import org.openmali.vecmath2.Point3f;

public final class GameLoop implements net.ZaldeVel.view.SlotListener {

    /**
     * Length of one fixed simulation step; static, so setFrameRate changes it for every user.
     */
    private static long frameIntervalNanos = 1_000_000L;
    private static GameLoop instance;

    /**
     * addObject puts each body into this list or one of the next two, chosen by its water and
     * slope flags; update steps each list differently.
     */
    private Vector updatableObjects;
    private Vector interpolatedObjects;
    private Vector preUpdateObjects;
    private Vector tickables;
    private Vector updaters;
    private Vector attachedItems;
    private Vector pointListeners;
    private Vector frameListeners;
    private Vector stepHandlers;
    private Vector oneShotTasks;
    private Vector assetRequests;
    private Vector pendingPanels;
    /**
     * Staged load driven by counting retryLimit down once per frame while no node attach or detach
     * is pending.
     */
    private LoadConfig pendingTransition = null;
    private net.ZaldeVel.view.SimulatorApp gameHost;
    /**
     * Elapsed time not yet consumed by fixed steps; the step loop leaves it below
     * frameIntervalNanos.
     */
    private long accumulatedNanos;
    /**
     * Rolling step counter kept within 1..10, so the constraint solver runs on steps 5 and 10 of
     * each ten.
     */
    private int cycleCount;
    private boolean resetRequested = false;
    /**
     * Nanoseconds measured toward the next FPS figure, paired with a budget that grows by one
     * second per frame.
     */
    private long fpsElapsedNanos;
    private long fpsBudgetNanos;
    private int fps;
    private long currentNanos;
    private boolean needsInit = true;
    private float timeScale = 0.0f;

    public final void setHost(net.ZaldeVel.view.SimulatorApp appSettingsWrapper) {
        this.gameHost = appSettingsWrapper;
    }

    /**
     * Returns whether the body was found, so the detach chains can stop at the first list that
     * held it.
     */
    private synchronized boolean removePreUpdate(PhysicsBody physicsBody) {
        if (this.preUpdateObjects.contains(physicsBody)) {
            this.preUpdateObjects.remove(physicsBody);
            return true;
        }
        return false;
    }

    public final synchronized void addAssetRequest(net.ZaldeVel.audio.SoundEntry soundEntry) {
        // The || short-circuits so add runs only when the entry is absent; the empty block means
        // the statement exists only for that side effect.
        if (!(this.assetRequests.contains(soundEntry) || this.assetRequests.add(soundEntry))) {
            // empty if block
        }
    }

    public final synchronized void addPanel(ServerConfig queryResult) {
        if (!this.pendingPanels.contains(queryResult)) {
            this.pendingPanels.add(queryResult);
        }
    }

    private synchronized boolean removeInterpolated(PhysicsBody physicsBody) {
        if (this.interpolatedObjects.contains(physicsBody)) {
            this.interpolatedObjects.remove(physicsBody);
            return true;
        }
        return false;
    }

    private synchronized boolean removeUpdatable(PhysicsBody physicsBody) {
        if (this.updatableObjects.contains(physicsBody)) {
            this.updatableObjects.remove(physicsBody);
            return true;
        }
        return false;
    }

    public final synchronized boolean removeTickable(DynamicBody world) {
        if (this.tickables.contains(world)) {
            this.tickables.remove(world);
            return true;
        }
        return false;
    }

    public final synchronized boolean removeUpdater(net.ZaldeVel.throwing.Updatable2 updatable) {
        if (this.updaters.contains(updatable)) {
            this.updaters.remove(updatable);
            return true;
        }
        return false;
    }

    /**
     * Besides recording the source, its root node is attached under the host scene node;
     * detachItem undoes both.
     */
    public final synchronized void attachItem(net.ZaldeVel.noise.ParticleSource noiseItem) {
        if (this.attachedItems.contains(noiseItem)) {
            return;
        }
        this.attachedItems.add(noiseItem);
        this.gameHost.addHolder(new net.ZaldeVel.model.SceneNodeHolder(noiseItem.getRoot(), this.gameHost.getSceneNode()));
    }

    private synchronized boolean detachItem(net.ZaldeVel.noise.ParticleSource noiseItem) {
        if (this.attachedItems.contains(noiseItem)) {
            this.attachedItems.remove(noiseItem);
            this.gameHost.removeHolder(new net.ZaldeVel.model.SceneNodeHolder(noiseItem.getRoot(), this.gameHost.getSceneNode()));
            return true;
        }
        return false;
    }

    private synchronized void addPreUpdate(PhysicsBody physicsBody) {
        if (this.preUpdateObjects.contains(physicsBody)) {
            return;
        }
        this.preUpdateObjects.add(physicsBody);
    }

    private synchronized void addInterpolated(PhysicsBody physicsBody) {
        if (this.interpolatedObjects.contains(physicsBody)) {
            return;
        }
        this.interpolatedObjects.add(physicsBody);
    }

    private synchronized void addUpdatable(PhysicsBody physicsBody) {
        if (this.updatableObjects.contains(physicsBody)) {
            return;
        }
        this.updatableObjects.add(physicsBody);
    }

    public final synchronized void addTickable(DynamicBody world) {
        if (this.tickables.contains(world)) {
            return;
        }
        this.tickables.add(world);
    }

    public final synchronized void addFrameListener(TimedTask timedTask) {
        if (this.frameListeners.contains(timedTask)) {
            return;
        }
        this.frameListeners.add(timedTask);
    }

    public final void addObject(TimedTask timedTask) {
        this.addFrameListener(timedTask);
    }

    public final synchronized void removeFrameListener(TimedTask timedTask) {
        if (!this.frameListeners.contains(timedTask)) {
            return;
        }
        this.frameListeners.remove(timedTask);
    }

    public final synchronized void addStepHandler(ScheduledTask controller) {
        if (this.stepHandlers.contains(controller)) {
            return;
        }
        this.stepHandlers.add(controller);
    }

    public final synchronized void removeStepHandler(IntervalTask controller) {
        if (!this.stepHandlers.contains(controller)) {
            return;
        }
        this.stepHandlers.remove(controller);
    }

    public final synchronized void addOneShot(TimedEffect2 timedEffect2) {
        if (this.oneShotTasks.contains(timedEffect2)) {
            return;
        }
        this.oneShotTasks.add(timedEffect2);
    }

    public final synchronized void removeOneShot(TimedEffect2 timedEffect2) {
        if (!this.oneShotTasks.contains(timedEffect2)) {
            return;
        }
        this.oneShotTasks.remove(timedEffect2);
    }

    /**
     * A body in water is checked first, so one both in water and on a slope goes to the
     * interpolated list only.
     */
    public final synchronized void addObject(PhysicsBody physicsBody) {
        if( physicsBody.getInWater()) {
            this.addInterpolated(physicsBody);
        }
        else if( physicsBody.getOnSlope() ) {
            this.addPreUpdate(physicsBody);
        }
        else {
            this.addUpdatable(physicsBody);
        }
    }

    public final synchronized void addUpdater(net.ZaldeVel.throwing.Updatable2 updatable) {
        if (this.updaters.contains(updatable)) {
            return;
        }
        this.updaters.add(updatable);
    }

    /**
     * Each non-null effect is detached from the scene first, then the body is removed from the
     * first of the three body lists that holds it.
     */
    private synchronized void detachComponent(net.ZaldeVel.model.RotorcraftEntity sceneObject) {
        Vector linked = sceneObject.getEffects();
        for (int i = 0; i < linked.size(); ++i) {
            if (linked.get(i) == null)
                continue;
            this.detachItem((net.ZaldeVel.noise.ParticleSource) linked.get(i));
        }
        PhysicsBody physicsBody2 = sceneObject.getBody();
        if (this.removeUpdatable(physicsBody2)) {
            return;
        }
        if( this.removePreUpdate(physicsBody2) ) {
            return;
        }
        if( this.removeInterpolated(physicsBody2) ) {
            return;
        }
    }

    private synchronized void detachGroup(net.ZaldeVel.model.AirplaneEntity sceneObject) {
        Vector group = sceneObject.getEffects();
        for (int i = 0; i < group.size(); ++i) {
            if (group.get(i) == null)
                continue;
            this.detachItem((net.ZaldeVel.noise.ParticleSource) group.get(i));
        }
        PhysicsBody physicsBody2 = sceneObject.getBody();
        if( removeUpdatable(physicsBody2)) {
            return;
        }
        if( removePreUpdate(physicsBody2)) {
            return;
        }
        if( removeInterpolated(physicsBody2) ) {
            return;
        }
    }

    /**
     * Rotorcraft and airplane entities also lose their particle effects; any other object has only
     * its body removed.
     */
    public final synchronized void removeObject(net.ZaldeVel.model.SceneObject sceneObject) {
        net.ZaldeVel.model.RotorcraftEntity component;
        net.ZaldeVel.model.AirplaneEntity group;
        PhysicsBody physicsBody2;
        if (sceneObject instanceof net.ZaldeVel.model.RotorcraftEntity) {
            component = (net.ZaldeVel.model.RotorcraftEntity) sceneObject;
            if( component != null) {
                this.detachComponent( component );
                return;
            }
        }
        else if( sceneObject instanceof net.ZaldeVel.model.AirplaneEntity) {
            group = (net.ZaldeVel.model.AirplaneEntity) sceneObject;
            if (group != null) {
                this.detachGroup(group);
                return;
            }
        }
        else {
            physicsBody2 = sceneObject.getBody();
            if (this.removeUpdatable(physicsBody2)) {
                return;
            }
            if (this.removePreUpdate(physicsBody2)) {
                return;
            }
            if( this.removeInterpolated(physicsBody2)) {
                return;
            }
        }
    }

    public final synchronized void addPointListener(PointListener pointListener) {
        if (this.pointListeners.contains(pointListener)) {
            // empty if block
        }
        this.pointListeners.add(pointListener);
    }

    public final synchronized void removePointListener(PointListener pointListener) {
        if (!this.pointListeners.contains(pointListener)) {
            return;
        }
        this.pointListeners.remove(pointListener);
    }

    private GameLoop() {
        this.updatableObjects = new Vector();
        this.interpolatedObjects = new Vector();
        this.preUpdateObjects = new Vector();
        this.tickables = new Vector();
        this.updaters = new Vector();
        this.attachedItems = new Vector();
        this.pointListeners = new Vector();
        this.frameListeners = new Vector();
        this.stepHandlers = new Vector();
        this.oneShotTasks = new Vector();
        this.assetRequests = new Vector();
        this.pendingPanels = new Vector();
        this.accumulatedNanos = 0L;
        this.cycleCount = 0;
        this.fpsBudgetNanos = 0L;
        this.fpsElapsedNanos = 0L;
        this.timeScale = 0.0f;

    }

    public static GameLoop getInstance() {
        if (GameLoop.instance == null) {
            GameLoop.instance = new GameLoop();
        }
        return GameLoop.instance;
    }

    public final synchronized void update(long nowNanos, long elapsedNanos) {
        Object oneShotTask = null;

        // Stored for getCurrentMillis, getCurrentMicros and getCurrentNanos.
        this.currentNanos = nowNanos;
        // RESIZE VIEWPORT BASED ON CURRENT SCREEN
        if (Display.wasResized()) {
            // Floors of 100 by 50 pixels keep the resolution from becoming degenerate when the
            // window is shrunk very small.
            int displayWidth = Math.max(Display.getWidth(), 100);
            int displayHeight = Math.max(Display.getHeight(), 50);
            this.gameHost.getAppSettings().setResolution(displayWidth, displayHeight, false);
            this.gameHost.resizeViewports();
        }
        if (!net.ZaldeVel.scene.NodeDetacher.getInstance().detachPending()
                && !net.ZaldeVel.scene.NodeAttacher.getInstance().attachPending() && this.pendingTransition != null) {
            // Starting from 20, the sixth qualifying frame reaches 14 and begins the result, the
            // fifteenth reaches 5 and runs the load for the phase, and the twentieth reaches 0,
            // finishes it and clears the transition.
            this.pendingTransition.retryLimit--;
            if (this.pendingTransition.retryLimit == 14) {
                this.gameHost.setLoading(false);
                this.pendingTransition.result.begin();
            }
            else if (this.pendingTransition.retryLimit == 5) {
                switch (this.pendingTransition.phase) {
                    case newAirport: {
                        this.gameHost.getAppSettings().loadAirport(this.pendingTransition.name1, this.pendingTransition.name2, false, false, 1);
                        break;
                    }
                    case loadBasicObjects: {
                        this.gameHost.getAppSettings().loadHeli(this.pendingTransition.parameters, this.pendingTransition.loaded, this.pendingTransition.callback, this.pendingTransition.counter, 1, true);
                        break;
                    }
                    case loadFlight: {
                        this.gameHost.loadFlightRoute(this.pendingTransition.name3, this.pendingTransition.callback, this.pendingTransition.counter, 1);
                        break;
                    }
                    default:
                        break;
                }
            }
            if (this.pendingTransition.retryLimit == 0) {
                this.pendingTransition.result.finish();
                this.pendingTransition = null;
            }
        }
        // Runs on the first update only, when the host and its audio are ready.
        if (this.needsInit) {
            this.gameHost.refreshAudio();
            PopupManager.getInstance().initialize( this.gameHost);
            PopupManager.getInstance().show();
            if (this.gameHost.getAudioRenderer() != null) {
                this.gameHost.getListener().setVolume(net.ZaldeVel.config.Settings.getInstance().getVolumeSetting());
            }
            this.needsInit = false;
        }
        // Each request is served by its first set flag: looping plays a stream, positional stops
        // music, reverbEnabled sets volume. An entry with none set is dropped, and clearing
        // afterwards serves each request once.
        for (net.ZaldeVel.audio.SoundEntry soundEntry : (Vector<net.ZaldeVel.audio.SoundEntry>) this.assetRequests) {
            if (soundEntry.looping) {
                net.ZaldeVel.audio.MusicPlayer.getInstance().playStream( this.gameHost.getAssetManager(), soundEntry.soundName, soundEntry.volume);
                continue;
            }
            if (soundEntry.positional) {
                net.ZaldeVel.audio.MusicPlayer.getInstance().stop();
                continue;
            }
            if (soundEntry.reverbEnabled) {
                net.ZaldeVel.audio.MusicPlayer.getInstance().setVolume(soundEntry.volume);
                continue;
            }
        }
        this.assetRequests.clear();
        // At most one finished task is removed per frame, and tasks after it wait a frame. Removal
        // happens after the loop because removing inside a for-each would throw
        // ConcurrentModificationException.
        for (Object tf : this.oneShotTasks) {
            TimedEffect2 tf2 = (TimedEffect2)tf;
            if (tf2.step( elapsedNanos ) ) {
                oneShotTask = tf2;
                break;
            }
        }
        if( oneShotTask != null) {
            this.oneShotTasks.remove(oneShotTask);
        }

        // While the toggle is on, bodies only refresh and the accumulator is zeroed, so turning it
        // off later does not replay a backlog of steps.
        if( net.ZaldeVel.view.MouseCursorToggle.getInstance().isEnabled()) {
            this.accumulatedNanos = 0L;

            for (PhysicsBody pb : (Vector<PhysicsBody>) this.updatableObjects) {
                pb.onFrame();
            }
        }
        else {
            for (PhysicsBody physicsBody : (Vector<PhysicsBody>) this.preUpdateObjects) {
                physicsBody.stepReplay(nowNanos);
                physicsBody.getWorld().update(nowNanos, elapsedNanos);
            }
            for (PhysicsBody physicsBody : (Vector<PhysicsBody>) this.interpolatedObjects) {
                physicsBody.stepWithEvents( nowNanos, elapsedNanos );
                physicsBody.getWorld().update( nowNanos, elapsedNanos );
            }

            int cycleNbr = 0;
            this.accumulatedNanos += elapsedNanos;
            // With the default interval of 1,000,000 ns, 300,000 ns carried over plus 16,500,000
            // elapsed gives 16 steps and leaves 800,000.
            int totalCycles = (int)(this.accumulatedNanos / frameIntervalNanos);
            // A frame longer than 1000 intervals (over one second at the default rate) counts as
            // accelerated: bodies are then stepped once with postUpdate(true, 0, 1), while
            // tickables and cameras still step every interval.
            boolean isAccelerated = (elapsedNanos / frameIntervalNanos) > 1000L;
            // run one fixed-size simulation step per accumulated frame interval
            while (this.accumulatedNanos >= frameIntervalNanos) {
                net.ZaldeVel.config.ViewSettings.getInstance();
                ++this.cycleCount;
                if (this.cycleCount % 5 == 0) {
                    net.ZaldeVel.config.ViewSettings.getInstance();
                    net.ZaldeVel.geometry.kernel.ConstraintSolver.getInstance().step(true);
                }
                if (this.cycleCount > 10)
                    this.cycleCount -= 10;
                for (PhysicsBody updatable : (Vector<PhysicsBody>) this.updatableObjects) {
                    // onFrame runs once per frame, before the first step; later steps pass their
                    // index and the step count to postUpdate.
                    if (cycleNbr == 0) {
                        updatable.onFrame();
                    }
                    if (isAccelerated) {
                        if (cycleNbr != 0)
                            continue;
                        updatable.postUpdate(true, 0, 1);
                        continue;
                    }
                    updatable.postUpdate(false, cycleNbr, totalCycles);
                }
                for( DynamicBody updatable : (Vector<DynamicBody>) this.tickables ) {
                    updatable.prepare();
                }
                ++cycleNbr;
                this.accumulatedNanos -= frameIntervalNanos;
                // Cameras advance by a fixed 0.001 per step, so camera motion scales with the step
                // count rather than with wall time.
                CameraController.getInstance(1).update(0.001f);
                if (CameraController.isFrozen()) {
                    CameraController.getInstance(2).update(0.001f);
                }
            }
            // After the fixed steps, each body is brought to the current frame time and its world
            // is updated once.
            for (PhysicsBody physicsBody : (Vector<PhysicsBody>) this.updatableObjects) {
                physicsBody.advance(nowNanos);
                physicsBody.getWorld().update(nowNanos, elapsedNanos);
            }
            SkyNode airport2;
            if ((airport2 = this.gameHost.getAirport()) != null) {
                // The sky follows the main camera, and its copy follows camera 2 only while the
                // camera is frozen.
                airport2.setSkyTranslation(net.ZaldeVel.camera.CameraController.getInstance(1).getPosition());
                if (airport2.hasSkyCopyFlag() && net.ZaldeVel.camera.CameraController.isFrozen()) {
                    airport2.setCopyTranslation(net.ZaldeVel.camera.CameraController.getInstance(2).getPosition());
                }
            }
            // prepare ran once per fixed step; beginStep runs once per frame after all steps.
            for( DynamicBody ticker : (Vector<DynamicBody>) this.tickables ) {
                ticker.beginStep();
            }
            for (net.ZaldeVel.throwing.Updatable2 updater : (Vector<net.ZaldeVel.throwing.Updatable2>) this.updaters) {
                updater.onTime(elapsedNanos);
            }
            for( net.ZaldeVel.noise.ParticleSource item : (Vector<net.ZaldeVel.noise.ParticleSource>) this.attachedItems ) {
                item.update(elapsedNanos);
            }
        }
        // Frame listeners run in both cursor modes.
        for( TimedTask timedTask : (Vector<TimedTask>) this.frameListeners ) {
            timedTask.update(nowNanos, elapsedNanos);
        }
        if( this.pendingPanels.size() > 0) {
            for (ServerConfig queryResult : (Vector<ServerConfig>) this.pendingPanels) {
                MultiplayerManager.getInstance();
                // Each queued result is posted as a chat message once; the queue is emptied after
                // the loop.
                MultiplayerManager.postChat( queryResult.title, queryResult.description, queryResult.active, true);
            }
            this.pendingPanels.removeAllElements();
        }

        if( this.pointListeners.size() > 0 ) {
            Point3f p = CameraController.getInstance(1).getPosition();
            for (PointListener renderable : (Vector<PointListener>) this.pointListeners) {
                renderable.onPoint(p);
            }
        }
        TextureAnimator.getInstance().update(elapsedNanos);
        Registry.getInstance().update(nowNanos);

        // The reset is requested from outside but performed here, inside the synchronized frame.
        if (this.resetRequested) {
            this.resetRequested = false;
            net.ZaldeVel.aircraft2.CameraController.getInstance().activateFirst();
        }
        this.fpsElapsedNanos += elapsedNanos;
        this.fpsBudgetNanos += 1000000000L;
        if (this.fpsElapsedNanos >= 1000000000L) {
            // With 60 frames of 16,700,000 ns, elapsed reaches 1,002,000,000 and the budget
            // 60,000,000,000, giving 59 after integer division.
            this.fps = (int)(this.fpsBudgetNanos / this.fpsElapsedNanos);
            this.fpsBudgetNanos = 0L;
            this.fpsElapsedNanos = 0L;
            this.gameHost.setZoomLevel(this.fps);
        }
        for (ScheduledTask stepHandler : (Vector<ScheduledTask>) this.stepHandlers) {
            // A finished handler is removed and the loop stops at once, so removing from the
            // Vector never disturbs a running iteration; at most one is removed per frame.
            if (stepHandler.update(nowNanos, elapsedNanos)) {
                this.stepHandlers.remove(stepHandler);
                break;
            }
        }
        this.gameHost.resetHelicopterOrientation();
        // The sky takes elapsed time in seconds.
        this.gameHost.updateSky(elapsedNanos * 1E-9f);
    }

    public final void setFrameRate(int n) {
        this.applyFrameRate(n);
    }

    private synchronized void applyFrameRate(int n) {
        // 1E8 divided by n: n of 100 gives 1,000,000 ns, the initial value, and n of 1000 gives
        // 100,000. An n of 0 gives Infinity, which the int cast turns into Integer.MAX_VALUE.
        frameIntervalNanos = (int)(1E8 / (double)n);
    }

    @Override
    public final synchronized void onSlotChanged(net.ZaldeVel.model.SceneObject sceneObject, int n) {
    }

    public final synchronized void requestReset() {
        this.resetRequested = true;
    }

    public final long getCurrentMillis() {
        // Derived from the last now value given to update, truncated by integer division.
        return this.currentNanos / 1000000L;
    }

    public final long getCurrentMicros() {
        return this.currentNanos / 1000L;
    }

    public final long getCurrentNanos() {
        return this.currentNanos;
    }


    public final synchronized void setPendingTransition(LoadConfig transitionConfig) {
        // Replaces any transition still counting down.
        this.pendingTransition = transitionConfig;
    }

}
