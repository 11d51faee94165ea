/*
 * Keeps an AirspeedGauge on the HUD root node and feeds it the magnitude of the slot-1 object's
 * acceleration in g, found by differencing velocity between updates. Static methods arm an attach
 * countdown, a scale countdown or a removal, which the singleton's update applies before the
 * reading. The previous velocity is kept in instance fields. init must provide the simulator
 * before attach or removal runs.
 */
package net.ZaldeVel.camera;

import com.jme3.math.FastMath;

import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.AirspeedGauge;
import net.ZaldeVel.menu.GMeterVisibilityListener;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.view.SlotListener;

public final class VelocityController extends TimedTask implements SlotListener, Channels {
    private static VelocityController instance = null;
    private static AirspeedGauge effect = null;
    private static boolean removeRequested = false;
    private static int attachCountdown = 0;
    private static int detachCountdown = 0;
    private static float spareValue = 0;
    private static boolean spareFlag = false;

    /**
     * Velocity from the last update that computed a reading; all zero before the first.
     */
    private float lastX = 0;
    private float lastY = 0;
    private float lastZ = 0;
    /**
     * Told true when the gauge is attached and false when it is removed.
     */
    private GMeterVisibilityListener listener = null;
    private SceneObject source;
    private Simulator simulator;
    private float value;
    private float offset;

    private VelocityController() {
    }

    public final void init( Simulator simulator, float value, float offset ) {
        this.simulator = simulator;
        this.value = value;
        this.offset = offset;
    }

    public final void setListener( GMeterVisibilityListener listener ) {
        this.listener = listener;
    }

    public static VelocityController getInstance() {
        if ( instance == null ) {
            instance = new VelocityController();
        }
        
        return instance;
    }

    @Override
    public final void update( long global, long local ) {
        if ( attachCountdown > 0 ) {
            if (--attachCountdown == 0) {
                if ( effect == null ) {
                    effect = new AirspeedGauge( simulator, this );
                    simulator.getHud().addHolder( new SceneNodeHolder( effect.getRoot(), simulator.getHud().getRootNode() ) );
                }

                if ( listener != null ) {
                    listener.setGMeterVisible( true );
                }
            }
        }

        // On reaching zero the gauge gets scaleBy(1); it stays attached.
        if ( detachCountdown > 0 ) {
            if (--detachCountdown == 0) {
                if ( effect != null ) {
                    effect.scaleBy( 1 );
                }
            }
        }

        // Applied after the attach step; the flag clears either way, so a request made with no
        // gauge is dropped.
        if ( removeRequested && ( effect != null ) ) {
            simulator.getHud().removeHolder( new SceneNodeHolder( effect.getRoot(), null ) );
            ClickDispatcher.getInstance().unregister( effect );
            effect = null;

            if ( listener != null ) {
                listener.setGMeterVisible( false );
            }
        }
        removeRequested = false;

        if ( effect != null ) {
            if ( source != null ) {
                // acceleration in units of g; one g is subtracted on the vertical axis
                float gx = ( ( source.getBody().getVelocity().getX() - lastX ) / local * 1e9f ) / 9.81f;
                // Dividing by local nanoseconds and multiplying by 1e9 gives change per second: a
                // Y change of 0.0981 over 10,000,000 ns yields gy 1.
                float gy = ( ( source.getBody().getVelocity().getY() - lastY ) / local * 1e9f ) / 9.81f;
                float gz = ( ( source.getBody().getVelocity().getZ() - lastZ ) / local * 1e9f ) / 9.81f;
                // Stored after the three differences so each uses the previous update's velocity.
                lastX = source.getBody().getVelocity().getX();
                lastY = source.getBody().getVelocity().getY();
                lastZ = source.getBody().getVelocity().getZ();
                // At rest every component is zero and g is 1; with gx 0.75 and gy, gz zero it is
                // sqrt(0.5625 + 1) = 1.25.
                float g = FastMath.sqrt( gx * gx + ( gy - 1.0f ) * ( gy - 1.0f ) + gz * gz );
                effect.update( g, global );
            }
        }

        if ( effect != null ) {
            // The gauge's time-based update runs every frame it exists, even with no source.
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

    @Override
    public final void reset(){
    }

    @Override
    public final void onSlotChanged( SceneObject object, int index ) {
        // Only slot 1 is tracked; a null object clears the source, which stops new readings.
        if ( index == 1 ) {
            source = object;
        }
    }

    public static boolean isActive() {
        return effect != null;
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
