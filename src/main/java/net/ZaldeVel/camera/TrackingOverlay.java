/*
 * Sends the selected object's axis tuning to a serial controller every frame while the controller
 * is connected. start subscribes to slot 1 of SlotSelector, takes its current selection at once
 * and joins the game loop's frame listeners; stop undoes the subscription and the frame
 * registration. A reset request is held until the controller is connected, then triggers one
 * settings read.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.config2.AxisTuning;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.serial.SerialController;
import net.ZaldeVel.view.SlotListener;
import net.ZaldeVel.view.SlotSelector;

public final class TrackingOverlay extends TimedTask implements SlotListener {

    private AxisTuning target;

    private static TrackingOverlay instance = null;

    private boolean active = false;
    private boolean resetPending = false;

    private TrackingOverlay() {
    }

    public static TrackingOverlay getInstance() {
        if (null == instance) {
            instance = new TrackingOverlay();
        }
        return instance;
    }

    @Override
    public final void update(long now, long elapsed) {
        if (SerialController.getInstance().isConnected()) {
            // Checked only while connected, so a reset asked for offline waits for the link.
            if (resetPending) {
                resetPending = false;
                SerialController.getInstance().readSettings();
            }
            if (null != target) {
                // Sensitivity, dead zone, saturation and exponent are sent on every frame, not
                // only when they change.
                SerialController.getInstance().sendControl(now, target.getSensitivity(), target.getDeadZone(), target.getSaturation(), target.getExponent());
            }
        }
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void onSlotChanged(SceneObject object, int key) {
        if (key == 1) {
            target = null;
            if (null != object && null != object.getBody()) {
                target = object.getBody().getAxisTuning();
            }
        }
    }

    public final void start() {
        // Runs on every call, including when the overlay is already active.
        SerialController.getInstance().readSettings();
        if (active) {
            return;
        }
        active = true;
        SerialController.getInstance().readSettings();
        SlotSelector.getInstance(1).addListener(this);
        // Pulls the current selection now, because the listener hears only later changes.
        onSlotChanged(SlotSelector.getInstance(1).getSelection(), 1);
        GameLoop.getInstance().addFrameListener(this);
    }

    public final void stop() {
        if (!active) {
            return;
        }
        active = false;
        SlotSelector.getInstance(1).removeListener(this);
        GameLoop.getInstance().removeFrameListener(this);
    }

    public final boolean isActive() {
        return active;
    }

    public final void requestReset() {
        resetPending = true;
    }
}
