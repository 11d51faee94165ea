package net.ZaldeVel.camera;

import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.SlipIndicator;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.view.SlotListener;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Tuple3f;

/**
 * Эффект выхлопных газов.
 * использует:<br>
 * {@link net.ZaldeVel.hud.SlipIndicator}<br>
 * {@link net.ZaldeVel.view.SlotListener}<br>
 * {@link net.ZaldeVel.hud.Channels}
 */
public final class ExhaustEffect
    extends TimedTask
    implements
        Channels,
        SlotListener
{
    /** cloud visualization */
    private static SlipIndicator exhaust = null;
    /** activation delay, frames */
    private static int startCountdown = 0;
    /** программа сброса */
    private static boolean resetRequested = false;
    /** остановка запроса */
    private static boolean stopRequested = false;
    /** интенсивность */
    private static float intensity = 0;
    /** число кадров обратного отсчета */
    private static int fadeCountdown = 0;
    private static ExhaustEffect instance = null;

    /** отслеживаемое тело */
    private PhysicsBody trackedObject;
    /** указатель на основное окружение */
    private Simulator engine;
    /** слушатель */
    private ExhaustListener listener;

    private float level;
    private float rate;

    /**
     * protected constructor, used by getInstance
     */
    private ExhaustEffect()
    {
        trackedObject = null;
        listener = null;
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
     * устанавливает слушатель
     */
    public final void setListener( ExhaustListener eventTarget )
    {
        listener = eventTarget;
    }

    /**
     * returns actual instance or creates new if none exist
     */
    public static ExhaustEffect getInstance()
    {
        if( instance == null )
        {
            instance = new ExhaustEffect();
        }

        return( instance );
    }

    /**
     * обновление класса
     */
    @Override
    public final void update( long millis, long nanos )
    {
        // exhaust emitting
        if( startCountdown > 0 && --startCountdown == 0 )
        {
            if( exhaust == null )
            {
                exhaust = new SlipIndicator( engine, this );

                engine.getHud().addHolder(
                 new SceneNodeHolder( exhaust.getRoot(), engine.getHud().getSwitchableGuiNode() )
                 );
            }

            if( listener != null )
                listener.setEmitting( true );
        }

        // завершает отсчет затухания
        if( fadeCountdown > 0 && --fadeCountdown == 0 && exhaust != null )
        {
            exhaust.scaleBy( 1 );
        }

        // убирает эмитент дыма
        if( stopRequested && exhaust != null )
        {
            engine.getHud().removeHolder(
             new SceneNodeHolder( exhaust.getRoot(), null )
            );

            ClickDispatcher.getInstance().unregister( exhaust );
            exhaust = null;

            if( listener != null )
                listener.setEmitting( false );
        }
        // stopRequested is cleared on every update; a stop with no cloud is dropped
        // and does not affect a cloud created later.
        stopRequested = false;

        // сброс: запускает эффект, если его нет, иначе убирает
        if( resetRequested )
        {
            // Reset toggles: with no cloud it starts one after two frames, otherwise it removes
            // the current one at once.
            if( exhaust == null )
            {
                // starts after two frames
                startCountdown = 2;
            }
            else
            {
                engine.getHud().removeHolder(
                 new SceneNodeHolder( exhaust.getRoot(), null )
                );

                ClickDispatcher.getInstance().unregister( exhaust );
                exhaust = null;
                stopRequested = false;

                if( listener != null )
                    listener.setEmitting( false );
            }            

            resetRequested = false;
        }

        // gets speeds
        if( exhaust != null && trackedObject != null )
        {
            Tuple3f velocity = trackedObject.getVelocity();
            Matrix3f rotation = trackedObject.getRotation();
            // Velocity projected onto the first column (forward) and the third column (up) of the
            // rotation, giving speeds in the body's own axes.
            float forward = rotation.get( 0, 0 ) * velocity.getX()
                          + rotation.get( 1, 0 ) * velocity.getY()
                          + rotation.get( 2, 0 ) * velocity.getZ();
            float up = rotation.get( 0, 2 ) * velocity.getX() +
                       rotation.get( 1, 2 ) * velocity.getY() +
                       rotation.get( 2, 2 ) * velocity.getZ();
            exhaust.setSlip( forward, up );
        }

        // updates effect
        if( exhaust != null )
        {
            exhaust.update( millis, nanos );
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
     * programs exhaust effect activation
     */
    public static void requestStart()
    {
        startCountdown = 1;
    }

    /**
     * programs exhaust effect activation
     */
    public static void requestStartDelayed( int frames )
    {
        // The frames argument is ignored; the delay is always 10 frames.
        startCountdown = 10;
    }

    /**
     * программирует сброс
     */
    public static void scheduleReset()
    {
        resetRequested = true;
    }

    /**
     * программирует затухание эффекта выхлопа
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

    //
    // SlotListener interface
    //

    /**
     * сообщает о смене объекта в слоте
     */
    @Override
    public final void onSlotChanged( SceneObject object, int mode )
    {
        // проверяет, изменился ли объект
        if( mode == 1 )
        {
            // Only mode 1 changes the tracked body; a null object in mode 1 clears it.
            trackedObject = null;

            if( object != null )
                trackedObject = object.getBody();
        }
    }

    /**
     * has an active exhaust effect
     */
    public static boolean isRunning()
    {
        if( exhaust != null )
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
}
