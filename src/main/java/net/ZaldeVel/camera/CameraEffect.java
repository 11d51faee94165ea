package net.ZaldeVel.camera;

import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.PercentReadoutDisplay;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.view.SlotListener;

/**
 * Shows a {@link PercentReadoutDisplay} on the HUD and feeds it the rotor
 * input of the helicopter in the current slot.
 *
 * <p>Implements {@link SlotListener} within a {@link TimedTask}
 * so it can be registered directly for periodic updates.</p>
 *
 */
public final class CameraEffect extends TimedTask implements Channels, SlotListener
{
    /**
     * Display and its request flags are static, shared by the single instance.
     */
    private static PercentReadoutDisplay sharedEffect = null;

    /** Ticks left before the display is created. */
    private static int startDelay = 0;

    private static boolean pending = false;

    /** Deferred stop request, processed on the next update. */
    private static boolean stopRequested = false;

    private static float shakeLevel = 0.0f;

    /** Ticks left before the display is faded to full. */
    private static int fadeTimer = 0;
    private static CameraEffect instance = null;

    private CameraListener listener = null;
    private Vector3Source input = null;
    private Simulator game;
    private float strengthX;
    private float strengthY;


    private CameraEffect() {
        super();
    }

    public final void init(final Simulator game2, final float strengthX, final float strengthY) {
        this.game = game2;

        this.strengthX = strengthX;
        this.strengthY = strengthY;
    }

    public static CameraEffect getInstance() {
        if (instance == null) {
            instance = new CameraEffect();
        }

        return instance;
    }

    @Override
    public final void update(final long timeNow, final long timeSinceLastUpdate) {
        // requestStart sets this to 1, so the display is created on the following update, and only
        // once.
        if (startDelay > 0) {
            if (--startDelay == 0) {
                if (sharedEffect == null) {
                    sharedEffect = new PercentReadoutDisplay(game, this);
                    game.getHud()
                            .addHolder(new SceneNodeHolder(sharedEffect.getRoot(), game.getHud().getSwitchableGuiNode()));
                }

            }
        }

        if (fadeTimer > 0) {
            if (--fadeTimer == 0) {
                if (sharedEffect != null) {
                    sharedEffect.scaleBy(1.0f);
                }

            }
        }

        // Stop is handled after start, so start and stop requested together leave no display.
        if (stopRequested) {
            if (sharedEffect != null) {
                game.getHud()
                        .removeHolder(new SceneNodeHolder(sharedEffect.getRoot(), game.getHud().getSwitchableGuiNode()));
                ClickDispatcher.getInstance().unregister(sharedEffect);
                sharedEffect = null;
            }
            stopRequested = false;
        }

        if (sharedEffect != null) {
            // Fed each update from the current helicopter's rotor input, if any.
            if (input != null) sharedEffect.setValues(input.getAxisX(), input.getAxisY(), input.getAxisZ());
        }

        if (sharedEffect != null) {
            sharedEffect.update(timeNow, timeSinceLastUpdate);
        }
    }

    /**
     * Requests the display to be removed. The actual cleanup is deferred
     * until the next update.
     */
    public static void requestStop() {
        stopRequested = true;
    }

    /**
     * Requests the display to be created on the next update.
     */
    public static void requestStart() {
        startDelay = 1;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setValue(final float value) {
        strengthX = value;
    }

    @Override
    public final void setOffset(final float value) {
        strengthY = value;
    }

    @Override
    public final float getValue() {
        return strengthX;
    }

    @Override
    public final float getOffset() {
        return strengthY;
    }

    @Override
    public final void onSlotChanged(final SceneObject obj, final int slotId) {
        // Slot 1 always clears the input. Other slots keep the previous input unless the new
        // body provides rotor values.
        if (slotId == 1) {
            input = null;
        }
        PhysicsBody body;
        if (obj != null &&
                  (body = obj.getBody()) != null) {
            if (body instanceof Vector3Source) {
                input = (Vector3Source) body;
            }
        }
    }

}
