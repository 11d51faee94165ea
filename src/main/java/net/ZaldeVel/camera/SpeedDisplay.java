/*
 * Keeps one speed readout on the HUD for the selected object, built from the hud package's
 * SpeedDisplay; that type is written fully qualified because it shares this class's name. Static
 * request methods set flags and counters that update applies on the next frame: it creates and
 * attaches the display, scales it after a pulse, or detaches it and unregisters it from click
 * dispatch. While the readout is shown and a target is set, each frame pushes the target's ground
 * speed to it. The display is then updated even without a target.
 */
package net.ZaldeVel.camera;

import com.jme3.math.FastMath;
import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.view.SlotListener;

public final class SpeedDisplay extends TimedTask implements Channels, SlotListener {

    /**
     * Shared across the class; it is null whenever the readout is hidden, which is what isShowing
     * reports.
     */
    private static net.ZaldeVel.hud.SpeedDisplay overlayEffect = null;
    private static int countdown = 0;
    private static boolean showRequested = false;
    private static boolean hideRequested = false;
    private static float level = 0f;
    private static int pulseTimer = 0;

    private static SpeedDisplay instance = null;
    private SpeedListener2 listener = null;

    private SceneObject target = null;
    private Simulator position;
    private float scaleX;
    private float scaleY;

    private SpeedDisplay() {
    }

    public final void setListener(SpeedListener2 listener) {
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

    public static SpeedDisplay getInstance() {
        if (null == instance) {
            instance = new SpeedDisplay();
        }
        return instance;
    }

    @Override
    public final void update(long now, long elapsed) {
        if (countdown > 0) {
            --countdown;
            if (0 == countdown) {
                if (null == overlayEffect) {
                    overlayEffect = new net.ZaldeVel.hud.SpeedDisplay(position, this);
                    position.getHud().addHolder(new SceneNodeHolder(overlayEffect.getRoot(), position.getHud().getSwitchableGuiNode()));
                }
            }
            // Fires on each countdown tick, not only when the display is created.
            if (null != listener) {
                listener.onVisibilityChanged3(true);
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
        // The flag is cleared and false is reported even when nothing was shown, so a hide asked
        // for while hidden is not kept for later.
        if (hideRequested) {
            if (null != overlayEffect) {
                position.getHud().removeHolder(new SceneNodeHolder(overlayEffect.getRoot(), position.getHud().getSwitchableGuiNode()));
                ClickDispatcher.getInstance().unregister(overlayEffect);
                overlayEffect = null;
            }
            hideRequested = false;
            if (null != listener) {
                listener.onVisibilityChanged3(false);
            }
        }
        if (null != overlayEffect && null != target) {
            // horizontal speed times 3.6 (m/s to km/h)
            overlayEffect.setValue(Math.round(3.6F * FastMath.sqrt((target.getBody().getVelocity().getX() * target.getBody().getVelocity().getX()) + (target.getBody().getVelocity().getZ() * target.getBody().getVelocity().getZ()))));
        }
        if (null != overlayEffect) {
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
        SpeedDisplay.countdown = 10;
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
        // Slot 1 with a null object clears the target, and a non-null object replaces it whatever
        // the key.
        if (key == 1) {
            target = null;
        }
        if (null != object) {
            target = object;
        }
    }
}
