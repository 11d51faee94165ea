package net.ZaldeVel.hud;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.camera.TimedTask;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;


/**
 * Stall meter; show and hide take effect on the next frame.
 */
public final class StallMeterOverlay extends TimedTask implements Channels {
    private static StallMeterOverlay instance = null;
    private static StallGauge meter = null;
    private static int showCountdown = 0;
    private static boolean hideRequested = false;
    private static boolean toggleRequested = false;
    private float value;
    private float offset;

    private StallMeterOverlay() {
    }

    public static void ensureCreated() {
        if (instance == null) {
            instance = new StallMeterOverlay();
            GameLoop.getInstance().addFrameListener(instance);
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
            meter = new StallGauge(simulator, this);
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
            meter.update(now, elapsed);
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
