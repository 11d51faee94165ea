/*
 * Shows, feeds and removes one shared NumericReadout on the scene HUD, driven by static request
 * flags that take effect on the next update call. requestStart and requestBurst arm a start
 * countdown. When it reaches zero, the readout is built and attached to the HUD. requestStop
 * detaches it on the following update, and requestCountdown calls scaleBy after five updates.
 * While the readout exists, each update copies the level of the Emitter chosen through
 * onSlotChanged and then forwards the timing arguments. init must supply the scene before a start
 * countdown expires, because creation and removal both go through it.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.physics.PhysicsBody;

public final class EffectController extends TimedTask
        implements net.ZaldeVel.hud.Channels, net.ZaldeVel.view.SlotListener {

    /**
     * Static so isActive can answer without an instance; null means no readout is shown.
     */
    private static net.ZaldeVel.hud.NumericReadout sharedEffect;
    private static EffectController instance;
    private static boolean stopRequested;
    private static boolean startRequested;
    /**
     * Updates left before scaleBy(1.0f) runs on the readout; 0 means idle.
     */
    private static int stopCountdown;
    /**
     * Updates left until the readout is created: requestStart sets 1 (next update), requestBurst
     * sets 10.
     */
    private static int pendingStartFrames;
    private static float intensity;

    private EffectStateListener listener = null;
    private net.ZaldeVel.audio.Emitter target = null;
    private net.ZaldeVel.menu.Simulator scene;
    private float speed;
    private float strength;

    static {
        sharedEffect = null;
        instance = null;
        startRequested = false;
        stopRequested = false;
        pendingStartFrames = 0;
        stopCountdown = 0;
        intensity = 0.0f;
    }

    private EffectController() {
    }

    public final void setListener(EffectStateListener effectStateListener) {
        this.listener = effectStateListener;
    }

    public final void init(net.ZaldeVel.menu.Simulator scene2d, float f, float f2) {
        this.scene = scene2d;
        this.speed = f;
        this.strength = f2;
    }

    public static EffectController getInstance() {
        if (instance == null) {
            instance = new EffectController();
        }
        return instance;
    }

    @Override
    public final void update(long l, long l2) {
        // The listener is told true on every update of the countdown, not just the one that
        // creates the readout.
        if (pendingStartFrames > 0) {
            --pendingStartFrames;
            if (pendingStartFrames == 0
                    && sharedEffect == null) {
                sharedEffect = new net.ZaldeVel.hud.NumericReadout(this.scene, this);
                this.scene.getHud()
                        .addHolder(new net.ZaldeVel.model.SceneNodeHolder(sharedEffect.getRoot(), this.scene.getHud().getRootNode()));
            }
            if (this.listener != null) {
                this.listener.onActiveChanged(true);
            }
        }
        if (stopCountdown > 0) {
            if (--stopCountdown == 0 && sharedEffect != null) {
                sharedEffect.scaleBy(1.0f);
            }
        }
        // Stop is checked after start, so requestStart followed by requestStop before one update
        // creates the readout and removes it in that same call.
        if (stopRequested) {
            if (sharedEffect != null) {
                this.scene.getHud()
                        .removeHolder(new net.ZaldeVel.model.SceneNodeHolder(sharedEffect.getRoot(), this.scene.getHud().getRootNode()));
                net.ZaldeVel.hud.ClickDispatcher.getInstance().unregister(sharedEffect);
                sharedEffect = null;
            }
            // The flag is cleared, and listeners are told false, even when no readout existed.
            stopRequested = false;
            if (this.listener != null) {
                this.listener.onActiveChanged(false);
            }
        }
        if( sharedEffect != null) {
            // The target is set only by onSlotChanged; until then the readout keeps its previous
            // level.
            if (this.target != null) {
                sharedEffect.setLevel(this.target.getLevel());
            }
        }
        if (sharedEffect != null) {
            sharedEffect.update(l, l2);
        }
    }

    public static void requestStop() {
        stopRequested = true;
    }

    public static void requestStart() {
        pendingStartFrames = 1;
    }

    public static void requestBurst(int n) {
        pendingStartFrames = 10;
    }

    public static void requestCountdown() {
        stopCountdown = 5;
    }

    @Override
    public final void reset() {
    }

    public static boolean isActive() {
        return sharedEffect != null;
    }

    @Override
    public final void setValue(float f) {
        this.speed = f;
    }

    @Override
    public final void setOffset(float f) {
        this.strength = f;
    }

    @Override
    public final float getValue() {
        return this.speed;
    }

    @Override
    public final float getOffset() {
        return this.strength;
    }

    @Override
    public final void onSlotChanged(net.ZaldeVel.model.SceneObject sceneObject, int n) {
        // Slot 1 clears the target first, but any non-null object with an Emitter body then
        // becomes the target whatever n is. With another n and a null object, the old target
        // stays.
        if (n == 1) {
            this.target = null;
        }
        if (sceneObject != null) {
            PhysicsBody physicsBody;
            if( (physicsBody = sceneObject.getBody()) != null ) {
                if( physicsBody instanceof net.ZaldeVel.audio.Emitter) {
                    this.target = (net.ZaldeVel.audio.Emitter)physicsBody;
                }
            }
        }
    }
}
