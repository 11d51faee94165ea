package net.ZaldeVel.camera;

import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.RpmDisplay;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.view.SlotListener;

/**
 * Эффект дыма, частота которого задается скоростью вращения тела.
 * использует:<br>
 * {@link net.ZaldeVel.hud.RpmDisplay}<br>
 * {@link net.ZaldeVel.view.SlotListener}<br>
 * {@link net.ZaldeVel.hud.Channels}
 */
public final class SmokeEffect
    extends TimedTask
    implements
        Channels,
        SlotListener
{
    /** cloud visualization */
    private static RpmDisplay smoke = null;
    /** activation delay, frames */
    private static int startCountdown = 0;
    /** reset requested */
    private static boolean clearRequested = false;
    /** pause requested */
    private static boolean stopRequested = false;
    /** интенсивность */
    private static float intensity = 0;
    /** fade countdown, frames */
    private static int fadeCountdown = 0;
    /** instance */
    private static SmokeEffect instance = null;

    /** слушатель включения дыма */
    private EmissionListener listener;
    /** тело, задающее скорость вращения для дыма */
    private Emitter body;
    /** указатель на основное окружение */
    private Simulator engine;
    
    /**
     * level and rate are stored and exposed through Channels but are not read by the cloud update
     * shown here.
     */
    private float level;
    private float rate;

    /**
     * protected constructor, used by getInstance
     */
    private SmokeEffect()
    {
        listener = null;
        body = null;
    }

    /**
     * устанавливает прослушиватель событий
     */
    public final void setListener( EmissionListener eventTarget )
    {
        listener = eventTarget;
    }

    /**
     * sets up class properties
     */
    public final void setup( Simulator engine, float level, float rate )
    {
        this.engine = engine;

        this.level = level;
        this.rate = rate;
    }

    /**
     * returns actual instance or creates new if none exist
     */
    public static SmokeEffect getInstance()
    {
        if( instance == null )
        {
            instance = new SmokeEffect();
        }

        return( instance );
    }

    /**
     * обновляет класс
     */
    @Override
    public final void update( long millis, long nanos )
    {
        // defers init
        if( startCountdown > 0 )
        {
            // Counts frames down; the cloud is created when the count reaches zero, and the
            // listener is told it is emitting on every countdown frame, not just the last.
            --startCountdown;

            // creates smoke emitter
            if( startCountdown == 0 )
            {
                if( smoke == null )
                {
                    // Created only when absent, so repeated start requests never stack clouds.
                    smoke = new RpmDisplay( engine, this );

                    engine.getHud().addHolder(
                     new SceneNodeHolder( smoke.getRoot(), engine.getHud().getSwitchableGuiNode() )
                     );
                }
            }

            if( listener != null )
                listener.setSmokeEmitting( true );
        }

        // changes emitter parameters
        if( fadeCountdown > 0 )
        {
            --fadeCountdown;

            if( fadeCountdown == 0 && smoke != null )
            {
                smoke.scaleBy( 1 );
            }
        }

        // stops smoke
        if( stopRequested )
        {
            if( smoke != null )
            {
                // Detach builds a new holder around the same node and root, so the HUD must match
                // holders by their contents, not by identity.
                engine.getHud().removeHolder(
                 new SceneNodeHolder( smoke.getRoot(), engine.getHud().getSwitchableGuiNode() )
                );

                ClickDispatcher.getInstance().unregister( smoke );
                smoke = null;
            }

            stopRequested = false;

            if( listener != null )
                listener.setSmokeEmitting( false );
        }

        // updates effect
        if( smoke != null )
        {
            if( body != null )
            {
                // рад/с в об/мин: 0.15915494 = 1 / ( 2 * pi )
                smoke.setRpm( ( int )( body.getAverageOmega() * 0.15915494f * 60.0f ) );
            }
            smoke.update( millis, nanos );
        }
    }

    /**
     * перепрограммирует остановку дыма
     */
    public static void requestStop()
    {
        stopRequested = true;
    }

    /**
     * programs smoke effect activation
     */
    public static void requestStart()
    {
        startCountdown = 1;
    }

    /**
     * programs smoke effect activation
     */
    public static void requestStartDelayed( int frames )
    {
        // The frames argument is ignored; the delay is always 10 frames.
        startCountdown = 10;
    }

    /**
     * перепрограммирует затухание эффекта дыма
     */
    public static void scheduleFade()
    {
        fadeCountdown = 5;
    }

    /**
     * resets effects
     */
    @Override
    public final void reset()
    {
    }

    /**
     * Имеет ли эффект дыма
     */
    public static boolean isRunning()
    {
        if( smoke != null )
            return( true );
        else
            return( false );
    }

    /**
     * back end to effect
     */
    @Override
    public final void setValue( float value )
    {
        level = value;
    }
    
    /**
     * back end to effect
     */
    @Override
    public final void setOffset( float value )
    {
        rate = value;
    }

    /**
     * back end to effect
     */
    @Override
    public final float getValue()
    {
        return( level );
    }
    
    /**
     * back end to effect
     */
    @Override
    public final float getOffset()
    {
        return( rate );
    }    

    //
    // SlotListener interface
    //

    /**
     * сообщает о событии в пазу для SceneObject
     */
    @Override
    public final void onSlotChanged( SceneObject object, int slot )
    {
        // disconnects smoke emitter from excessive objects
        if( slot == 1 )
        {
            // Slot 1 drops the current body, but a non-null object below can set a new one in the
            // same call.
            body = null;
        }

        // checks if object changed
        if( object != null )
        {
            // gets physics body of the object
            PhysicsBody body2 = object.getBody();

            // Bodies that are not Emitters leave body unchanged.
            if( body2 != null && body2 instanceof Emitter )
                body = ( Emitter )body2;
        }        
    }
}
