/*
 * Shows, feeds and removes one shared ControlSurfaceHud on the scene HUD, following the same
 * static request flags as the effect controller. A start countdown set by requestStart (one
 * update) or requestBurst (ten) builds and attaches the overlay when it reaches zero, and only
 * then tells the listener true. requestStop detaches it on the next update and tells the listener
 * false; requestCountdown calls scaleBy after five updates. While the overlay exists, each update
 * pushes minimum thrust, maximum thrust, spin rate and drag coefficient from the Telemetry body
 * chosen in slot 1. The scene must be set by init before any overlay is created.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.physics.PhysicsBody;

public final class OverlayEffectController extends TimedTask
        implements net.ZaldeVel.hud.Channels, net.ZaldeVel.view.SlotListener {

    /**
     * Static, so isActive and the request methods work without an instance; null means no overlay.
     */
    private static net.ZaldeVel.hud.ControlSurfaceHud sharedOverlay;
    private static OverlayEffectController instance;
    private static boolean stopRequested;
    private static boolean startRequested;
    private static int stopCountdown;
    private static int pendingStartFrames;
    private static float unusedIntensity;

    private OverlayStateListener listener = null;
    private net.ZaldeVel.menu.Simulator scene;
    private net.ZaldeVel.physics.aero.Telemetry source;
    private float speed;
    private float strength;
    /**
     * Last four telemetry values pushed to the overlay, kept when the source goes away.
     */
    private float offsetA = 0.0f, offsetB = 0.0f, offsetC = 0.0f, offsetD = 0.0f;

    static {
        sharedOverlay = null;
        instance = null;
        startRequested = false;
        stopRequested = false;
        pendingStartFrames = 0;
        stopCountdown = 0;
        unusedIntensity = 0.0f;
    }


    private OverlayEffectController() {
    }

    public final void init(net.ZaldeVel.menu.Simulator scene2d, float f, float f2) {
        this.scene = scene2d;
        this.speed = f;
        this.strength = f2;
    }

    public final void setListener(OverlayStateListener overlayStateListener) {
        this.listener = overlayStateListener;
    }

    public static OverlayEffectController getInstance() {
        if( instance == null) {
            instance = new OverlayEffectController();
        }
        return instance;
    }

    @Override
    public final void update(long l, long l2) {
        // The && short-circuits, so the counter is decremented only while positive and the overlay
        // is built on the update that takes it to zero.
        if (pendingStartFrames > 0 && --pendingStartFrames == 0) {
            if (sharedOverlay == null) {
                sharedOverlay = new net.ZaldeVel.hud.ControlSurfaceHud(this.scene, this);
                this.scene.getHud().addHolder(new net.ZaldeVel.model.SceneNodeHolder(sharedOverlay.getRoot(), this.scene.getHud().getRootNode()));
            }
            if (this.listener != null) {
                this.listener.onOverlayActiveChanged(true);
            }
        }
        // Five updates after requestCountdown, the overlay is scaled by 1.0; with no overlay, the
        // countdown simply expires.
        if (stopCountdown > 0 && --stopCountdown == 0 && sharedOverlay != null) {
            sharedOverlay.scaleBy(1.0f);
        }
        // The stop flag is cleared on every update, so a stop requested while no overlay exists
        // does not remove an overlay created later.
        if (stopRequested && sharedOverlay != null) {
            this.scene.getHud().removeHolder(new net.ZaldeVel.model.SceneNodeHolder(sharedOverlay.getRoot(), null));
            net.ZaldeVel.hud.ClickDispatcher.getInstance().unregister(sharedOverlay);
            sharedOverlay = null;
            if (this.listener != null) {
                this.listener.onOverlayActiveChanged(false);
            }
        }
        stopRequested = false;
        if( sharedOverlay != null) {
            // With no Telemetry source selected, the overlay keeps showing the last values it was
            // given.
            if( this.source != null ) {
                this.offsetA = this.source.getMinThrust();
                this.offsetB = this.source.getMaxThrust();
                this.offsetC = this.source.getSpinRate();
                this.offsetD = this.source.getDragCoef();
                sharedOverlay.setControls( this.offsetA, this.offsetB, this.offsetC, this.offsetD );
            }
        }
        if (sharedOverlay != null) {
            sharedOverlay.update(l, l2);
        }
    }

    public static void requestBurst(int n) {
        pendingStartFrames = 10;
    }

    public static void requestStop() {
        stopRequested = true;
    }

    public static void requestStart() {
        pendingStartFrames = 1;
    }

    public static void requestCountdown() {
        stopCountdown = 5;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void onSlotChanged(net.ZaldeVel.model.SceneObject sceneObject, int n) {
        // Only slot 1 matters here: a null object or a body that is not Telemetry clears the
        // source, and other slots are ignored.
        if( n == 1) {
            if (sceneObject == null) {
                this.source = null;
            }
            else {
                PhysicsBody physicsBody;
                if( (physicsBody = sceneObject.getBody()) instanceof net.ZaldeVel.physics.aero.Telemetry) {
                    this.source = (net.ZaldeVel.physics.aero.Telemetry)physicsBody;
                }
                else {
                    this.source = null;
                }
            }
        }
    }

    public static boolean isActive() {
        return sharedOverlay != null;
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
}
