/*
 * Keeps one vario display on the HUD for the selected object and drives it from the game loop.
 * Static request methods only set flags or counters, and update applies them on the next frame: it
 * creates the display and attaches it under the HUD's switchable GUI node, scales it, or removes
 * it and unregisters it from click dispatch. While the display is shown, update feeds it the
 * target's vertical velocity. setPosition must run before a show completes, because creation and
 * removal go through that position's HUD.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.VarioDisplay;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.view.SlotListener;

public final class AltitudeDisplay extends TimedTask implements Channels, SlotListener {

    private static VarioDisplay overlayEffect = null;
    /**
     * Frames left before the display is created; zero means no show is pending.
     */
    private static int countdown = 0;
    private static boolean hideRequested = false;
    private static boolean toggleRequested = false;
    private static float level = 0f;
    private static int pulseTimer = 0;

    private SceneObject target;
    private static AltitudeDisplay instance = null;
    private Simulator position;
    private AltitudeListener listener = null;
    private float scaleX;
    private float scaleY;

    private AltitudeDisplay() {
    }

    public final void setPosition(Simulator position, float scaleX, float scaleY) {
        this.position = position;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public final void setListener(AltitudeListener listener) {
        this.listener = listener;
    }

    public static AltitudeDisplay getInstance() {
        if (null == instance) {
            instance = new AltitudeDisplay();
        }
        return instance;
    }

    @Override
    public final void update(long now, long elapsed) {
        if (countdown > 0) {
            --countdown;
            if (0 == countdown) {
                // The display is created only on the tick the countdown reaches zero. An existing
                // display is kept, but the listener still hears true.
                if (null == overlayEffect) {
                    overlayEffect = new VarioDisplay(position, this);
                    position.getHud().addHolder(new SceneNodeHolder(overlayEffect.getRoot(), position.getHud().getSwitchableGuiNode()));
                }
                if (null != listener) {
                    listener.onVisibilityChanged(true);
                }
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
        // The flag is cleared only when a display exists. A hide asked for while hidden stays
        // pending and removes the next display in the same update that creates it.
        if (hideRequested) {
            if (null != overlayEffect) {
                position.getHud().removeHolder(new SceneNodeHolder(overlayEffect.getRoot(), null));
                ClickDispatcher.getInstance().unregister(overlayEffect);
                overlayEffect = null;
                hideRequested = false;
                if (null != listener) {
                    listener.onVisibilityChanged(false);
                }
            }
        }
        if (toggleRequested) {
            // The countdown is 2 rather than 1 because this block runs after the countdown step.
            // Toggled at frame N, it reads 1 at N+1 and the display is created at N+2.
            if (null == overlayEffect) {
                countdown = 2;

            } else {
                position.getHud().removeHolder(new SceneNodeHolder(overlayEffect.getRoot(), null));
                ClickDispatcher.getInstance().unregister(overlayEffect);
                overlayEffect = null;
                if (null != listener) {
                    listener.onVisibilityChanged(false);
                }
            }
            toggleRequested = false;
        }
        if (null != overlayEffect && null != target) {
            // Only the Y component of the body's velocity drives the needle.
            overlayEffect.setNeedleValue(target.getBody().getVelocity().getY());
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
        AltitudeDisplay.countdown = 10;
    }

    public static void requestToggle() {
        toggleRequested = true;
    }

    public static void requestPulse() {
        pulseTimer = 5;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void onSlotChanged(SceneObject object, int key) {
        // Only slot 1 is followed, and a null object on that slot clears the target.
        if (key == 1) {
            target = object;
        }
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
}
