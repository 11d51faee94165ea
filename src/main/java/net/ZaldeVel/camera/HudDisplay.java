/*
 * Attaches a HudOverlay to the HUD's switchable GUI node and feeds it flight readings from the
 * body in slot 1 on each update. Static request methods set flags and countdowns that the
 * singleton's update applies in a fixed order: attach, fade, remove, suspend, then the readings.
 * onSlotChanged supplies the body, and keeps an Emitter reference when that body is one. init must
 * give the simulator before any attach or removal runs.
 */
package net.ZaldeVel.camera;

import com.jme3.math.Matrix3f;

import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.HudOverlay;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.view.SlotListener;

import org.openmali.FastMath;

/**
 * flight instrument overlay fed from the tracked body
 */
public final class HudDisplay extends TimedTask implements SlotListener, Channels {
    private static HudOverlay overlay = null;
    private static boolean removeRequested = false;
    private static boolean suspendRequested = false;
    private static int attachCountdown = 0;
    /**
     * Updates left before the overlay gets scaleBy(1); scheduleFade sets it to 5.
     */
    private static int fadeCountdown = 0;
    private static float spareValue = 0;
    private static HudDisplay instance = null;
    private Emitter emitter = null;
    private HudToggleListener listener = null;
    private PhysicsBody body = null;
    private Simulator simulator;
    private float value;
    private float offset;
    /**
     * Scratch matrix reused each update to receive the body's rotation.
     */
    private Matrix3f rotationMatrix = new Matrix3f();

    private HudDisplay() {
    }

    public final void init( Simulator simulator, float value, float offset ) {
        this.simulator = simulator;
        this.value = value;
        this.offset = offset;
    }

    /**
     * Stored only; update passes the new state to onHudToggle on attach and on removal.
     */
    public final void setListener( HudToggleListener listener ) {
        this.listener = listener;
    }

    public static HudDisplay getInstance() {
        if ( instance == null ) {
            instance = new HudDisplay();
        }
        
        return instance;
    }

    @Override
    public final void update( long global, long local ) {
        if ( attachCountdown > 0 ) {
            if (--attachCountdown == 0){
                if ( overlay == null ) {
                    overlay = new HudOverlay( simulator, this );
                    simulator.getHud().addHolder( new SceneNodeHolder( overlay.getRoot(), simulator.getHud().getSwitchableGuiNode() ) );
                }

                // Called when the countdown ends even if the overlay already existed, so the
                // listener may hear true twice.
                if ( listener != null ) {
                    listener.onHudToggle( true );
                }
            }
        }

        if ( fadeCountdown > 0 ) {
            if (--fadeCountdown == 0) {
                if ( overlay != null ) {
                    overlay.scaleBy( 1 );
                }
            }
        }

        // The flag is cleared below whether or not an overlay existed, so a remove request made
        // while nothing is shown is dropped.
        if ( removeRequested && ( overlay != null ) ) {
            simulator.getHud().removeHolder( new SceneNodeHolder( overlay.getRoot(), null ) );
            ClickDispatcher.getInstance().unregister( overlay );
            overlay = null;

            if ( listener != null ) {
                listener.onHudToggle( false );
            }
        }
        removeRequested = false;

        // Acts as a toggle: with no overlay it schedules an attach two updates later, otherwise it
        // removes the overlay at once.
        if ( suspendRequested ) {
            if ( overlay == null ) {
                // schedule re-attach
                attachCountdown = 2;
            }

            else {
                simulator.getHud().removeHolder( new SceneNodeHolder( overlay.getRoot(), null ) );
                ClickDispatcher.getInstance().unregister( overlay );
                overlay = null;
                
                if ( listener != null ) {
                    listener.onHudToggle( false );
                }
            }

            suspendRequested = false;
        }

        // The emitter is only set when the body is an Emitter; the stick values fall back to
        // zero otherwise.
        if ( ( overlay != null ) && ( body != null ) ) {
            body.copyRotationTo( rotationMatrix );
            // Heading is the atan2 of the copied matrix's (2,0) and (0,0) entries.
            float heading = FastMath.atan2( rotationMatrix.get( 2, 0 ), rotationMatrix.get( 0, 0 ) );
            float altitude = body.getPosition2().getY();
            float velocityX = body.getVelocity().getX();
            float climb = body.getVelocity().getY();
            float velocityZ = body.getVelocity().getZ();
            // Roll and pitch are the negated arcsines of the matrix's (1,2) and (1,0) entries.
            float roll = -FastMath.asin( rotationMatrix.get( 1, 2 ) );
            float pitch = -FastMath.asin( rotationMatrix.get( 1, 0 ) );
            float stickX = ( emitter != null ) ? emitter.getRotorSpeedFraction() : 0;
            float stickY = ( emitter != null ) ? emitter.getAverageOmega() : 0;
            // Ground speed ignores vertical velocity: vx 3 and vz 4 give 5, while climb is passed
            // separately.
            overlay.update( heading, altitude, FastMath.sqrt( velocityX * velocityX + velocityZ * velocityZ ), roll, pitch, climb, stickX, stickY );
        }
        
        if ( overlay != null ) {
            // The overlay's own timed update runs every frame it exists, after any new readings.
            overlay.update( global, local );
        }
    }

    public static void requestRemove() {
        removeRequested = true;
    }

    public static void armAttach() {
        attachCountdown = 1;
    }

    public static void armDelayed( int delay ) {
        attachCountdown = 10;
    }

    public static void requestSuspend() {
        suspendRequested = true;
    }

    public static void scheduleFade() {
        fadeCountdown = 5;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void onSlotChanged( SceneObject object, int index ) {
        // Only slot 1 is tracked; a null object or another index leaves the current body and
        // emitter unchanged.
        if ( ( object != null ) && ( index == 1 ) ) {
            body = object.getBody();
            // Cleared first so a non-Emitter body never keeps the previous body's emitter.
            emitter = null;
            PhysicsBody candidate;

            if ( ( ( candidate = object.getBody() ) != null ) && ( candidate instanceof Emitter ) ) {
                emitter = ( Emitter )candidate;
            }
        }
    }

    public static boolean isActive() {
        return overlay != null;
    }

    @Override
    public final void setValue( float value ) {
        this.value = value;
    }

    @Override
    public final void setOffset( float offset ) {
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
