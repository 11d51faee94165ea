/*
 * Keeps a SpeedometerGauge on the HUD root node and feeds it the forward speed of the object in
 * slot 1. Static methods arm an attach countdown, a scale countdown or a removal. The singleton's
 * update applies these in that order before computing the speed. When the slot-1 body is an
 * Emitter, its direction vector is projected the same way and subtracted from the result. init
 * must provide the simulator before a countdown or removal runs.
 */
package net.ZaldeVel.camera;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Vector3f;

import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.SpeedometerGauge;
import net.ZaldeVel.menu.IasVisibilityListener;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.view.SlotListener;

/**
 * Shows the forward speed of the tracked object on the HUD
 */
public final class SpeedController extends TimedTask implements SlotListener, Channels {
    private static SpeedController instance = null;
    private static SpeedometerGauge effect = null;
    private static boolean removeRequested = false;
    private static int attachCountdown = 0;
    /**
     * On reaching zero the gauge gets scaleBy(1); nothing is removed.
     */
    private static int detachCountdown = 0;
    private static float spareValue = 0;
    private static boolean spareFlag = false;

    /**
     * Told true when the gauge is attached and false when it is removed.
     */
    private IasVisibilityListener listener = null;
    private SceneObject source;
    private Emitter emitter;
    private Simulator simulator;
    private float value;
    private float offset;

    private SpeedController() {
    }

    public final void init( Simulator simulator, float value, float offset ) {
        this.simulator = simulator;
        this.value = value;
        this.offset = offset;
    }

    public final void setListener( IasVisibilityListener listener ) {
        this.listener = listener;
    }

    public static SpeedController getInstance() {
        if ( instance == null ) {
            instance = new SpeedController();
        }
        return instance;
    }

    @Override
    public final void update( long global, long local ) {
        if ( attachCountdown > 0 ) {
            if (--attachCountdown == 0) {
                if ( effect == null ) {
                    effect = new SpeedometerGauge( simulator, this );
                    simulator.getHud().addHolder( new SceneNodeHolder( effect.getRoot(), simulator.getHud().getRootNode() ) );
                }

                // Notified whenever the countdown ends, even if the gauge already existed.
                if ( listener != null ) {
                    listener.setIasVisible( true );
                }
            }
        }

        if ( detachCountdown > 0 ) {
            if (--detachCountdown == 0) {
                if ( effect != null ) {
                    effect.scaleBy( 1 );
                }
            }
        }
        // Runs after the attach step, and the flag is cleared even with no gauge, so such a
        // request is dropped.
        if ( removeRequested && ( effect != null ) ) {
            simulator.getHud().removeHolder( new SceneNodeHolder( effect.getRoot(), null ) );
            ClickDispatcher.getInstance().unregister( effect );
            effect = null;
            if ( listener != null ) {
                listener.setIasVisible( false );
            }
        }
        removeRequested = false;
        
        if ( effect != null ) {
            // Stays zero without a source, so the gauge still updates and shows zero.
            float speed = 0;
            if ( source != null ) {
                Vector3f velocity = source.getBody().getVelocity();
                Matrix3f rotation = source.getBody().getRotationMatrix();
                // Dot product of velocity with the matrix's first column: column (1,0,0) and
                // velocity (5,2,0) give 5.
                speed = rotation.get( 0, 0 ) * velocity.getX() + rotation.get( 1, 0 ) * velocity.getY() + rotation.get( 2, 0 ) * velocity.getZ();
                if ( emitter != null ) {
                    Vector3f displacement = emitter.getDirection();
                    // The emitter's direction is projected onto the same column and subtracted:
                    // direction (1,0,0) turns 5 into 4.
                    speed -= rotation.get( 0, 0 ) * displacement.getX() + rotation.get( 1, 0 ) * displacement.getY() + rotation.get( 2, 0 ) * displacement.getZ();
                }
            }
            effect.update( speed, global );
        }
        if ( effect != null ) {
            // Runs the gauge's time-based update on every frame it exists, after the speed
            // reading.
            effect.update( global, local );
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

    public static void scheduleDetach() {
        detachCountdown = 5;
    }

    public static boolean isActive() {
        return effect != null;
    }

    @Override
    public final void reset(){
    }

    @Override
    public final void onSlotChanged( SceneObject object, int index ) {
        // Only slot 1 matters; a null object clears source, and emitter is then left as is but
        // read only while source is set.
        if ( index == 1 ) {
            source = object;
            if ( object != null ) {
                // The body in slot 1 is used as a noise Emitter only when it is one.
                emitter = ( object.getBody() instanceof Emitter ) ? ( Emitter )object.getBody() : null;
            }
        }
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
