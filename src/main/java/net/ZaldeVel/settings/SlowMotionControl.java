package net.ZaldeVel.settings;

import net.ZaldeVel.camera.GameLoop;

/**
 * Slow motion switched by key: a percentage of normal speed applied to the game loop's step rate.
 */
public final class SlowMotionControl {

    private static SlowMotionControl instance = null;
    private int percent = 100;

    private SlowMotionControl() {
    }

    public static SlowMotionControl getInstance() {
        if (instance == null) {
            instance = new SlowMotionControl();
        }
        return instance;
    }

    public final int getScale() {
        return percent;
    }

    /**
     * Switches to the given percentage, or back to normal speed when it is already active.
     */
    public final void toggleSlowMotion(int value) {
        // The same value twice returns to 100. A different value switches directly, e.g. 25 then
        // 50 gives 50.
        percent = (percent == value) ? 100 : value;
        // The percentage itself is passed as the rate.
        GameLoop.getInstance().setFrameRate(percent);
    }
}
