/*
 * Trains recovery from a disturbed attitude. resetIntegrals zeroes the timers, gives the
 * helicopter a random rotation whose tilt range comes from impactZone, and applies a random
 * vertical nudge scaled by intensity. update advances elapsed by timeStep on every call. trigger
 * records its moment once, after 0.5 of elapsed time, and shows a descent effect from the body's
 * vertical speed. Once elapsed passes the trigger time by 5, every update resets the body state.
 */
package net.ZaldeVel.aircraft2;

import net.ZaldeVel.training.TorqueTrainingListener;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;

public final class ReactionScenario implements TorqueTrainingListener, AutorotationControl {
    private Matrix3f rotation;
    private float elapsed;
    private net.ZaldeVel.view.SimulatorApp helicopter;
    /**
     * Created lazily by initEffect; every path through resetIntegrals ends with it existing.
     */
    private net.ZaldeVel.hud.AnimationController effect = null;
    private float altitude;
    private float timeStep;
    private boolean active;
    /**
     * Both defaults are replaced by loadSettings in the constructor.
     */
    private int impactType = 1;
    private int impactZone = 1;
    /**
     * Negative means not yet triggered; resetIntegrals sets it to −1. Before the first
     * resetIntegrals its default of 0 makes trigger return at once.
     */
    private float triggerTime;
    /**
     * Scales both push bounds; activate replaces it with the body's bounding radius when the body
     * is a ScalarSource.
     */
    private float intensity = 1.0F;

    /**
     * Lazily initializes the animation controller.
     */
    private void initEffect() {
        if (this.effect == null) {
            this.effect = new net.ZaldeVel.hud.AnimationController(0.0F);
        }
    }

    public ReactionScenario() {
        this.active = false;
        this.elapsed = 0.0F;
        this.rotation = new Matrix3f();
        this.loadSettings();
        this.initEffect();
    }

    /**
     * Attaches the scenario to a helicopter.
     */
    public final void setHelicopter(net.ZaldeVel.view.SimulatorApp helicopter) {
        this.helicopter = helicopter;
    }

    /**
     * Starts the reaction effect once, after the first half second of the scenario.
     */
    public final void trigger(boolean mute) {
        // Example: elapsed 0.4 returns at once. With triggerTime −1, elapsed 0.6 records 0.6, and
        // every later call returns because triggerTime is no longer negative.
        if (this.triggerTime >= 0.0F || !((double) this.elapsed > 0.5D)) {
            return;
        }

        this.triggerTime = this.elapsed;
        if (!this.helicopter.getHelicopter().getBody().isSwimming()) {
            // The Y velocity is negated, so a body moving at −3 gives 3.
            this.altitude = -this.helicopter.getHelicopter().getBody().getVelocity().getY();

            if (this.effect == null) {
                this.initEffect();
            }
            this.effect.showDescent(this.altitude, this.helicopter);
        }
        // The audio mute is applied whether or not the descent effect was shown.
        CameraController.getInstance();
        CameraController.setAudioMute(mute);
    }

    /**
     * Sets the time added to the elapsed time on each update.
     */
    public final void setTimeStep(float timeStep) {
        this.timeStep = timeStep;
    }

    @Override
    public final void update() {
        this.elapsed += this.timeStep;

        // Example: with triggerTime 0.6, the body is reset on every update once elapsed exceeds
        // 5.6.
        if (!(this.triggerTime < 0.0F) && !(this.elapsed <= this.triggerTime + 5.0F)) {
            this.helicopter.getHelicopter().getBody().resetState();
        }
    }

    /**
     * Opens the reaction selection popup.
     */
    @Override
    public final void begin(net.ZaldeVel.view.SimulatorApp app) {
        net.ZaldeVel.view.MouseCursorToggle.getInstance().lock();
        new net.ZaldeVel.training.ReactionPopup(app, CameraController.getInstance().isModeSet(CameraController.MODE_ZOOM), this);
    }

    /**
     * Loads settings from configuration.
     */
    private void loadSettings() {
        this.impactType = net.ZaldeVel.config.Settings2.getInstance().getImpactType();
        this.impactZone = net.ZaldeVel.config.Settings2.getInstance().getOrientationIndex();
    }

    /**
     * Reads the scale of the helicopter body and enters the reaction flight mode.
     */
    @Override
    public final boolean activate() {
        // Without a helicopter, true is returned and the reaction flight mode is not entered.
        if (this.helicopter.getHelicopter() == null) {
            return true;
        }

        if (this.helicopter.getHelicopter().getBody() != null) {
            net.ZaldeVel.physics.rotor.ScalarSource scalarSource = null;
            // A body that is not a ScalarSource throws ClassCastException, which is caught;
            // intensity then keeps its previous value.
            try {
                scalarSource = (net.ZaldeVel.physics.rotor.ScalarSource) this.helicopter.getHelicopter().getBody();
            } catch (Exception ignored) {
            }

            if (scalarSource != null) {
                this.intensity = scalarSource.getBoundingRadius();
            }
            this.helicopter.getHelicopter().getBody().resetState();
        }

        net.ZaldeVel.mode.FlightModeManager.getInstance().setFlightMode(net.ZaldeVel.mode.FlightMode.REACTION);
        return true;
    }

    @Override
    public final void deactivate() {
        this.active = false;
        net.ZaldeVel.mode.FlightModeManager.getInstance().updateRaceState(net.ZaldeVel.mode.FlightMode.REACTION);
    }

    /**
     * Resets the timers and gives the helicopter a random attitude and vertical push.
     */
    @Override
    public final void resetIntegrals() {
        this.elapsed = 0.0F;
        this.triggerTime = -1.0F;
        this.altitude = 0.0F;

        // Even the early returns make sure the effect exists before trigger can use it.
        if (this.helicopter.getHelicopter() == null) {
            this.initEffect();
            return;
        }
        if (this.helicopter.getHelicopter().getBody() == null) {
            this.initEffect();
            return;
        }

        // Starting from the identity means each reset builds a fresh attitude instead of turning
        // the previous one further.
        this.rotation.set(0, 0, 1.0F);
        this.rotation.set(1, 0, 0.0F);
        this.rotation.set(2, 0, 0.0F);
        this.rotation.set(0, 1, 0.0F);
        this.rotation.set(1, 1, 1.0F);
        this.rotation.set(2, 1, 0.0F);
        this.rotation.set(0, 2, 0.0F);
        this.rotation.set(1, 2, 0.0F);
        this.rotation.set(2, 2, 1.0F);

        // Impact zone determines the random rotation angle range.
        float minAngle;
        float maxAngle;
        // Zone 1 allows ±π/2, zone 2 allows ±π, and any other zone allows ±0.5.
        switch (this.impactZone) {
            case 1 -> {
                minAngle = -1.5707964F;
                maxAngle = 1.5707964F;
            }
            case 2 -> {
                minAngle = -3.1415927F;
                maxAngle = 3.1415927F;
            }
            default -> {
                minAngle = -0.5F;
                maxAngle = 0.5F;
            }
        }

        float minPush;
        float maxPush;
        // Example: impact type 1 with intensity 2 gives a push between 8 and 20.
        switch (this.impactType) {
            case 1 -> {
                minPush = 4.0F * this.intensity;
                maxPush = 10.0F * this.intensity;
            }
            case 2 -> {
                minPush = 2.0F * this.intensity;
                maxPush = 5.0F * this.intensity;
            }
            default -> {
                minPush = 8.0F * this.intensity;
                maxPush = 13.0F * this.intensity;
            }
        }

        // The attitude is built from a random turn about Y, a tilt about X within the zone range,
        // and a second random turn about Y.
        net.ZaldeVel.math.GeometryMath.rotateY(this.rotation, 6.2831855F * FastMath.randomFloat(0.0F, 1.0F));
        net.ZaldeVel.math.GeometryMath.rotateX(this.rotation, FastMath.randomFloat(minAngle, maxAngle));
        net.ZaldeVel.math.GeometryMath.rotateY(this.rotation, 6.2831855F * FastMath.randomFloat(0.0F, 1.0F));
        this.helicopter.getHelicopter().getBody().setRotation(this.rotation);
        this.helicopter.getHelicopter().getBody().nudgeVertical(1, FastMath.randomFloat(minPush, maxPush));

        // Resetting through Resettable is optional: a body that does not implement it throws
        // ClassCastException, which is caught and skipped.
        Resettable resettable = null;
        try {
            resettable = (Resettable) this.helicopter.getHelicopter().getBody();
        } catch (Exception ignored) {
        }

        if (resettable != null) {
            resettable.reset();
        }
        this.initEffect();
    }

    /**
     * Reloads the settings and resets the helicopter.
     */
    @Override
    public final void onConfirm() {
        this.active = false;
        this.loadSettings();
        CameraController.getInstance().forceMode(CameraController.MODE_ZOOM);
        net.ZaldeVel.camera.GameLoop.getInstance().requestReset();
        if (this.helicopter.getHelicopter() == null) return;
        this.helicopter.getHelicopter().getBody().resetState();
    }

    /**
     * Leaves the scenario mode and resets the helicopter.
     */
    @Override
    public final void onCancel() {
        this.active = false;
        CameraController.getInstance().setMode(CameraController.MODE_ZOOM, false);
        if (this.helicopter.getHelicopter() == null) return;
        this.helicopter.getHelicopter().getBody().resetState();
    }
}
