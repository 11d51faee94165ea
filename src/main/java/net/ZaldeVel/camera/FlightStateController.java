/*
 * Shows or hides a StatsOverlay on the HUD root node in response to static requests, and applies
 * them on the next update. armAttach and armDelayed start a countdown that builds the overlay when
 * it reaches zero. requestRemove tears the overlay down. requestSuspend removes it if present, or
 * else schedules a re-attach. The requests live in static fields, so callers need no instance, but
 * only the getInstance object's update applies them, and init must supply the simulator first.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.StatsOverlay;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;

/**
 * Warning state toggle channel controller
 */
public final class FlightStateController extends TimedTask implements Channels {
    private static FlightStateController instance = null;
    /**
     * Shared overlay; non-null exactly while it is attached, which isActive reports.
     */
    private static StatsOverlay indicator = null;
    private static boolean removeRequested = false;
    private static boolean suspendRequested = false;
    /**
     * Updates left before attaching; zero means idle.
     */
    private static int attachCountdown = 0;

    private static int spareInt = 0;
    private static float spareValue = 0;

    private EffectToggleListener listener = null;
    private float value;
    private float offset;
    private Simulator simulator;

    private FlightStateController() {
    }

    public final void setListener( EffectToggleListener listener ) {
        this.listener = listener;
    }

    public final void init( Simulator simulator, float value, float offset ) {
        this.simulator = simulator;
        this.value = value;
        this.offset = offset;
    }

    public static FlightStateController getInstance() {
        if ( instance == null ) {
            instance = new FlightStateController();
        }
        return instance;
    }

    @Override
    public final void update( long global, long local ) {
        // The listener hears true on every update while the countdown runs, not only on the one
        // that attaches.
        if ( attachCountdown > 0 ) {
            if (--attachCountdown == 0) {
                // A countdown ending while an overlay already exists attaches nothing new.
                if ( indicator == null ) {
                    indicator = new StatsOverlay( simulator, this );
                    simulator.getHud().addHolder( new SceneNodeHolder( indicator.getRoot(), simulator.getHud().getRootNode() ) );
                }
            }
            if ( listener != null ) {
                listener.onEffectToggle( true );
            }
        }

        // Runs after the attach step, so with armAttach and requestRemove both set before one
        // update the overlay is built and removed in the same call.
        if ( removeRequested ) {
            if ( indicator != null ) {
                simulator.getHud().removeHolder( new SceneNodeHolder( indicator.getRoot(), simulator.getHud().getRootNode() ) );
                ClickDispatcher.getInstance().unregister( indicator );
                indicator = null;
            }
            removeRequested = false;
            // The listener hears false even when there was no overlay to remove.
            if ( listener != null ) {
                listener.onEffectToggle( false );
            }
        }

        if ( suspendRequested ) {
            // Example: set here to 2, the next update counts down to 1 and the one after builds
            // the overlay.
            if ( indicator == null ) {
                // schedule re-attach
                attachCountdown = 2;
            }
            else {
                simulator.getHud().removeHolder( new SceneNodeHolder( indicator.getRoot(), simulator.getHud().getRootNode() ) );
                ClickDispatcher.getInstance().unregister( indicator );
                indicator = null;
                if ( listener != null ) {
                    listener.onEffectToggle( false );
                }
            }
            suspendRequested = false;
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

    public static boolean isActive() {
        return indicator != null;
    }

    @Override
    public final void reset(){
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
