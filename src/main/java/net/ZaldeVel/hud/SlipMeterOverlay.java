package net.ZaldeVel.hud;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.camera.TimedTask;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.view.SlotListener;
import net.ZaldeVel.view.SlotSelector;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Slip meter for the object in slot 1: the ball follows the angle between its forward and sideways speed.
 */
public final class SlipMeterOverlay extends TimedTask implements Channels, SlotListener {
    private static SlipMeterOverlay instance = null;
    private static SlipIndicator2 meter = null;
    private static int showCountdown = 0;
    private static boolean hideRequested = false;
    private static boolean toggleRequested = false;
    private SceneObject source;
    private float value;
    private float offset;

    private SlipMeterOverlay() {
    }

    public static void ensureCreated() {
        if (instance == null) {
            instance = new SlipMeterOverlay();
            GameLoop.getInstance().addFrameListener(instance);
            SlotSelector.getInstance(1).addListener(instance);
        }
    }

    public static void show() {
        showCountdown = 1;
    }

    public static void hide() {
        hideRequested = true;
    }

    /** Shows the meter when hidden, otherwise hides it. */
    public static void toggle() {
        toggleRequested = true;
    }

    public static boolean isShowing() {
        return meter != null;
    }

    @Override
    public final void update(long now, long elapsed) {
        Simulator simulator = Simulator.getInstance();
        if (toggleRequested) {
            if (meter == null) {
                showCountdown = 1;
            } else {
                hideRequested = true;
            }
            toggleRequested = false;
        }
        if (showCountdown > 0 && --showCountdown == 0 && meter == null) {
            meter = new SlipIndicator2(simulator, this);
            simulator.getHud().addHolder(new SceneNodeHolder(meter.getRoot(), simulator.getHud().getSwitchableGuiNode()));
        }
        if (hideRequested) {
            if (meter != null) {
                simulator.getHud().removeHolder(new SceneNodeHolder(meter.getRoot(), null));
                ClickDispatcher.getInstance().unregister(meter);
                meter = null;
            }
            hideRequested = false;
        }
        if (meter != null) {
            if (source != null) {
                Vector3f velocity = source.getBody().getVelocity();
                Matrix3f rotation = source.getBody().getRotationMatrix();
                // Forward and sideways components: dot products with the first and third columns.
                float forward = rotation.get(0, 0) * velocity.getX() + rotation.get(1, 0) * velocity.getY() + rotation.get(2, 0) * velocity.getZ();
                float side = rotation.get(0, 2) * velocity.getX() + rotation.get(1, 2) * velocity.getY() + rotation.get(2, 2) * velocity.getZ();
                meter.setSlip(forward, side, true);
            }
            meter.update(now, elapsed);
        }
    }

    @Override
    public final void onSlotChanged(SceneObject object, int index) {
        if (index == 1) {
            source = object;
        }
    }

    @Override
    public final void setValue(float value) {
        this.value = value;
    }

    @Override
    public final void setOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public final float getValue() {
        return value;
    }

    @Override
    public final float getOffset() {
        return offset;
    }
}
