/*
 * Holds the helicopter at a chosen hover height. loadSettings picks targetHeight from five
 * presets. activate records the body's current x and z and switches an Aircraft body into its
 * custom frame. Each update then writes offsetY + targetHeight into the body's height and, unless
 * metric is set, the stored x and z as well. deactivate turns the custom frame off, and onConfirm
 * repeats activate's capture after reloading the settings.
 */
package net.ZaldeVel.aircraft2;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.training.TrainingSpinPopup;

import org.openmali.vecmath2.Vector3f;

public final class HoverScenario implements TorqueTrainingListener, AutorotationControl {
    private net.ZaldeVel.view.SimulatorApp helicopter;
    private String[] heightLabels;
    private float targetHeight;
    private float offsetY;
    private float offsetX;
    private float offsetZ;
    private boolean started;
    private boolean metric;
    private float[] heightOptions;

    public HoverScenario() {
        // heightOptions and heightLabels are parallel arrays, so the Settings2 spin height index
        // must stay between 0 and 4.
        this.heightOptions = new float[]{1.0F, 1.5F, 1.8F, 2.0F, 3.0F};
        this.heightLabels = new String[]{"1 m", "1.5 m", "1.8 m", "2 m", "3 m"};
        this.started = false;
        this.loadSettings();
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public final void setOffsets(float offsetX, float offsetZ) {
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
    }

    /**
     * Attaches the scenario to a helicopter.
     */
    public final void setHelicopter(net.ZaldeVel.view.SimulatorApp helicopter) {
        this.helicopter = helicopter;
    }

    @Override
    public final void update() {
        if (this.helicopter.getHelicopter() == null) {
            return;
        }

        // Component 1 is the height. With offsetY at its default of 0 and height index 2, every
        // update sets it to 1.8.
        this.helicopter.getHelicopter().getBody().setPositionComponent(1, this.offsetY + this.targetHeight);
        // When the settings fix only the height, x and z are left to the flight model.
        if (this.metric) {
            return;
        }

        // Components 0 and 2 are pinned to the x and z captured by setOffsets, so the helicopter
        // cannot drift sideways.
        this.helicopter.getHelicopter().getBody().setPositionComponent(0, this.offsetX);
        this.helicopter.getHelicopter().getBody().setPositionComponent(2, this.offsetZ);
    }

    @Override
    public final void begin(net.ZaldeVel.view.SimulatorApp app) {
        net.ZaldeVel.view.MouseCursorToggle.getInstance().lock();
        new TrainingSpinPopup(app, CameraController.getInstance().isModeSet(CameraController.MODE_SPLINE), this, this.heightLabels);
    }

    private void loadSettings() {
        this.targetHeight = this.heightOptions[net.ZaldeVel.config.Settings2.getInstance().getSpinHeightIndex()];
        this.metric = net.ZaldeVel.config.Settings2.getInstance().isOnlyHeightFixed();
    }

    @Override
    public final boolean activate() {
        if (this.helicopter.getHelicopter() != null) {
            PhysicsBody body;
            // Only Aircraft bodies get the custom frame, but the position is read from the body
            // whatever its type.
            if ((body = this.helicopter.getHelicopter().getBody()) instanceof net.ZaldeVel.physics.aircraft.Aircraft) {
                ((net.ZaldeVel.physics.aircraft.Aircraft) body).setCustomFrame(true);
            }

            Vector3f position;
            // Captures the current horizontal position that update will hold from now on.
            this.setOffsets((position = body.getTargetPositionRef()).getX(), position.getZ());
            body.resetState();
        }
        // Returns true even without a helicopter, in which case update does nothing.
        return true;
    }

    @Override
    public final void deactivate() {
        if (this.helicopter.getHelicopter() != null) {
            PhysicsBody body;
            if ((body = this.helicopter.getHelicopter().getBody()) instanceof net.ZaldeVel.physics.aircraft.Aircraft) {
                ((net.ZaldeVel.physics.aircraft.Aircraft) body).setCustomFrame(false);
            }
            body.resetState();
        }
    }

    @Override
    public final void resetIntegrals() {
    }

    /**
     * Reloads the settings and holds the helicopter at its current position.
     */
    @Override
    public final void onConfirm() {
        this.started = false;
        this.loadSettings();
        CameraController.getInstance().forceMode(CameraController.MODE_SPLINE);
        GameLoop.getInstance().requestReset();
        if (this.helicopter.getHelicopter() == null) return;
        PhysicsBody body;
        if ((body = this.helicopter.getHelicopter().getBody()) instanceof net.ZaldeVel.physics.aircraft.Aircraft) {
            ((net.ZaldeVel.physics.aircraft.Aircraft) body).setCustomFrame(true);
        }
        Vector3f position;
        this.setOffsets((position = body.getTargetPositionRef()).getX(), position.getZ());
        body.resetState();
    }

    @Override
    public final void onCancel() {
        this.started = false;
        CameraController.getInstance().setMode(CameraController.MODE_SPLINE, false);
        if (this.helicopter.getHelicopter() == null) return;
        this.helicopter.getHelicopter().getBody().resetState();
    }
}
