/*
 * Keeps one height readout on the HUD for the selected object, using the hud package's
 * AltitudeDisplay. Static request methods set flags that update applies on the next frame: it
 * creates and attaches the display, scales it after a pulse, or detaches it and unregisters it
 * from click dispatch. While the readout is shown and a target is set, each frame reads the
 * target's position and pushes its height to the display.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.AltitudeDisplay;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.view.SlotListener;

public final class CompassOverlay2 extends TimedTask implements Channels, SlotListener {

    /**
     * Shared across the class; it is null whenever the readout is hidden, which is what isShowing
     * reports.
     */
    private static AltitudeDisplay overlayEffect = null;
    private static int countdown = 0;
    private static boolean showRequested = false;
    private static boolean hideRequested = false;
    private static float level = 0f;
    private static int pulseTimer = 0;

    private static CompassOverlay2 instance = null;
    private ShowListener listener = null;

    private SceneObject target = null;
    /**
     * Buffer refilled by getPosition each frame, so no array is allocated per update.
     */
    private float[] heading = new float[3];
    private Simulator position;
    private float scaleX;
    private float scaleY;

    private CompassOverlay2() {
    }

    public final void setListener(ShowListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before a show completes, because creation and removal read the HUD from this
     * position.
     */
    public final void setPosition(Simulator position, float scaleX, float scaleY) {
        this.position = position;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public static CompassOverlay2 getInstance() {
        if (null == instance) {
            instance = new CompassOverlay2();
        }
        return instance;
    }

    @Override
    public final void update(long now, long elapsed) {
        if (countdown > 0) {
            --countdown;
            if (0 == countdown) {
                if (null == overlayEffect) {
                    overlayEffect = new AltitudeDisplay(position, this);
                    position.getHud().addHolder(new SceneNodeHolder(overlayEffect.getRoot(), position.getHud().getSwitchableGuiNode()));
                }
            }
            // This call sits outside the zero check, so the listener hears true on every tick
            // while the countdown runs, not only when the display is created.
            if (null != listener) {
                listener.onVisibilityChanged4(true);
            }
        }
        if (pulseTimer > 0) {
            --pulseTimer;
            if (0 == pulseTimer) {
                if (null != overlayEffect) {
                    overlayEffect.scaleBy(1.f);
                }
            }
        }
        // The flag is cleared and false is reported even when no display exists, so a hide asked
        // for while hidden is not kept for later.
        if (hideRequested) {
            if (null != overlayEffect) {
                position.getHud().removeHolder(new SceneNodeHolder(overlayEffect.getRoot(), position.getHud().getSwitchableGuiNode()));
                ClickDispatcher.getInstance().unregister(overlayEffect);
                overlayEffect = null;
            }
            hideRequested = false;
            if (null != listener) {
                listener.onVisibilityChanged4(false);
            }
        }
        // The display is updated only while a target is set; without a target its update is
        // skipped.
        if (null != overlayEffect && null != target) {
            target.getPosition(heading);
            // Only the height, rounded to a whole number, is shown.
            overlayEffect.setValue(Math.round(heading[1]));
            overlayEffect.update(now, elapsed);
        }
    }

    public static void requestHide() {
        hideRequested = true;
    }

    public static void requestShow() {
        countdown = 1;
    }

    public static void setCountdown(int countdown) {
        CompassOverlay2.countdown = 10;
    }

    public static void requestPulse() {
        pulseTimer = 5;
    }

    @Override
    public final void reset() {
    }

    public static boolean isShowing() {
        if (null != overlayEffect) {
            return true;
        }
        return false;
    }

    @Override
    public final void setValue(float value) {
        this.scaleX = value;
    }

    @Override
    public final void setOffset(float offset) {
        this.scaleY = offset;
    }

    @Override
    public final float getValue() {
        return this.scaleX;
    }

    @Override
    public final float getOffset() {
        return this.scaleY;
    }

    @Override
    public final void onSlotChanged(SceneObject object, int key) {
        // Slot 1 with a null object clears the target, and a non-null object from any slot key
        // replaces it.
        if (key == 1) {
            target = null;
        }
        if (null != object) {
            target = object;
        }
    }
}
