/*
 * Plays the engine, propeller, wind, crash and extra-layer sounds of one body from its state on
 * each frame. The constructor fixes the base directory, and the load, configure and addLayer
 * methods then create the sources; update skips any source that is still null. On each frame,
 * update reads engine position, velocity, power and rpm from the body, weights gain by the
 * projected distance to the listener, and starts or stops each source through its play flag. A
 * crash stops the looping sounds and plays the crash sound once. tick releases all sources and
 * sets stopRequested, which the next update handles before returning early; reset only pauses.
 */
package net.ZaldeVel.camera;

import com.aldavio.model.loader.ModelLoader;
import com.jme3.math.Vector3f;

import java.util.Vector;

import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.audio.ParameterEmitter;
import net.ZaldeVel.audio.PositionalSound;
import net.ZaldeVel.audio.SoundPreset;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;

public final class EngineSound
    extends TimedTask
{
    /** базовый каталог файлов звуков */
    private String basePath;
    /** источники звука для каждого двигателя */
    private PositionalSound voices[] = new PositionalSound[0];
    /** источник звука удара */
    private PositionalSound crashSound;
    /** источник звука вращения пропеллера */
    private PositionalSound propellerSound;
    /** источник звука шума воздушного потока */
    private PositionalSound windSound;    
    /** дополнительные звуковые слои */
    private Vector layers;
    /** тело, производящее звуки */
    private Emitter body;
    /** звучит ли голоc */
    private boolean voicesPaused;
    /** звучит ли пропеллер */
    private boolean propellerPaused;
    /** звучит ли шум воздушного потока */
    private boolean windPaused;
    /** звучит ли звук удара */
    private boolean crashPaused;
    /** звучат ли дополнительные источники */
    private boolean layersPaused;

    /** запрошено освобождение источников звука */
    private boolean stopRequested;
    /** состояние удара на предыдущем кадре */
    private boolean wasRunning;
    /** позиция тела */
    private float[] bodyPosition = new float[ 3 ];
    /** скорость тела */
    private float[] bodyVelocity = new float[ 3 ];
    /** число двигателей >= 1 */
    private int voiceCount;
    /** окружение 3D-аудио */
    private SimulatorApp audioEngine;
    /** доля громкости источников звука, зависящая от расстояния */
    private float voiceGain;
    /** показатель зависимости громкости источников звука от расстояния */
    private float voiceExponent;
    /** зависит ли от положения относительно головы */
    private boolean voiceScaled;

    /** минимальная скорость пропеллера, об/мин */
    private float propellerMinRpm;
    /** максимальная скорость пропеллера, об/мин */
    private float propellerMaxRpm;
    /** показатель пропеллера */
    private float propellerExponent;
    /** базовый коэффициент усиления пропеллера */
    private float propellerGain;
    /** зависит ли от положения относительно головы */
    private boolean propellerScaled;

    /** минимальная скорость воздушного потока, м/сек. */
    private float windMinSpeed;
    /** максимальная скорость воздушного потока, м/сек. */
    private float windMaxSpeed;
    /** показатель воздушного потока */
    private float windExponent;
    /** коэффициент усиления шума воздушного потока */
    private float windGain;
    /** коэффициент увеличения скорости воздушного потока */
    private float windSpeedScale;

    /**
     * устанавливает базовое местоположение
     * @param path путь, из которого берется базовый каталог
     * @param audioEngine окружение 3D-аудио
     * @param body тело, производящее звуки
     */
    public EngineSound( String path, SimulatorApp audioEngine, Emitter body )
    {       
        this.body = body;
        this.audioEngine = audioEngine;
        layers = new Vector();
        // Keeps everything up to and including the last slash, so "planes/a/model.cfg" gives
        // "planes/a/"; a path without a slash gives lastIndexOf -1 and an empty base, so file
        // names are used as given.
        basePath = path.substring( 0, path.lastIndexOf( "/" ) + 1 );

        // All play flags start false, so the first update starts each source as soon as its own
        // condition holds.
        voicesPaused = false;
        propellerPaused = false;
        windPaused = false;
        crashPaused = false;
        layersPaused = false;
        stopRequested = false;
        wasRunning = false;
    }

    public final void addLayer( SoundPreset preset ) 
    {
        // The preset passed in is changed in place; passing the same preset object again would
        // prefix the base a second time.
        preset.path = basePath + preset.path;
        ParameterEmitter emitter = new ParameterEmitter( audioEngine, preset );
        SoundLayer layer = new SoundLayer();
        layer.source = emitter;
        layer.exponent = preset.exponent;
        layer.mix = preset.mix;
        // Distance scaling depends only on mix: with a mix of zero or below, the layer's gain
        // stays 1 in update whatever its exponent is.
        layer.scaled = preset.mix > 0;
        // Passed as the last argument of GeometryMath.projectedDistance when this layer's distance
        // is computed.
        layer.index = preset.index;
              
        layers.add( layer ); 
    }

    /**
     * loads crash sound
     */
    public final void loadCrashSound( float volume )
    {
        // This is the only source given a second file path, and the only one created with false
        // where the looping sources pass true.
        crashSound = ModelLoader.loadBalloonSound(
         basePath + "crash.wav",
         FilePaths.getMiscPath() + "crash.wav",
         audioEngine, false, volume, 1.0f, 0.5f, 1.5f
        );
    }

    /**
     * loads voices
     * @param name имя файла
     */
    public final void loadVoices(
     String name,
     float volume,
     float pitch,
     float minDist,
     float maxDist,
     int count,
     float gain,
     float exponent
    )
    {
        // Both values must be positive: gain 0.5 with exponent 0 leaves the voices unscaled. The
        // non-short-circuit & makes no difference here, because both sides are plain comparisons.
        if( gain > 0 & exponent > 0 )
            voiceScaled = true;
        else
            voiceScaled = false;

        // Stored even when scaling is off; update reads them only when voiceScaled is true.
        voiceGain = gain;
        voiceExponent = exponent;
        // всегда создается один источник, count не используется
        voiceCount = 1;        
        voices = new PositionalSound[ 1 ];
        // The loop runs exactly once, for index 0.
        for( int i = 0; i <= 0; ++i ) 
        {
            voices[ 0 ] = ModelLoader.loadBalloonSound(
             name, null, audioEngine, true, volume, pitch, minDist, maxDist
            );
        }
    }

    /**
     * loads propeller sound
     */
    public final void configurePropeller( float volume, float minRpm, float maxRpm, float exponent, float gain, float windSpeedscale )
    {
        // The rpm range feeds the sigmoid in update: below propellerMinRpm the propeller is
        // silent, and above propellerMaxRpm its factor is 1.
        propellerMinRpm = minRpm;
        propellerMaxRpm = maxRpm;
        propellerExponent = exponent;
        propellerGain = gain;
        // windSpeedScale is set only here, so the wind boost in update uses the value from the
        // last configurePropeller call, or zero if it was never called.
        windSpeedScale = windSpeedscale;

        // Same rule as the voices: scaling needs both gain and exponent above zero.
        if( gain > 0 & exponent > 0 )
            propellerScaled = true;
        else
            propellerScaled = false;
        
        propellerSound = ModelLoader.loadBalloonSound(
         basePath + "propeller.wav", null, audioEngine, true, volume, 1.0f, 0.5f, 1.5f
        );
    }

    /**
     * loads wind noise
     */
    public final void configureWind( float volume, float minSpeed, float maxSpeed, float exponent, float gain )
    {
        // update divides by windMaxSpeed - windMinSpeed, so maxSpeed must be greater than
        // minSpeed.
        windMinSpeed = minSpeed;
        windMaxSpeed = maxSpeed;
        windGain = gain;
        windExponent = exponent;
        // Created like the propeller source, with pitch 1 and distances 0.5 and 1.5.
        windSound = ModelLoader.loadBalloonSound(
         basePath + "wind.wav", null, audioEngine, true, volume, 1.0f, 0.5f, 1.5f
        );
    }

    /**
     * releases all sound sources
     */
    @Override
    public final void tick()
    {
        // stopRequested makes the next update release voices, layers and the crash sound again and
        // return. The play flags of voices, propeller and wind are left unchanged here.
        stopRequested = true;
        layersPaused = false;
        crashPaused = false;

        // Voice slots are checked for null, while layer sources are not: addLayer always sets a
        // source.
        for( int i = 0; i < voiceCount; ++i )
        {
            if( voices[ i ] != null )
                voices[ i ].release();
        }
        
        for( int i = 0; i < layers.size(); ++i )
        {
            ( ( SoundLayer )layers.get( i ) ).source.release();
        }
        
        if( crashSound != null )
            crashSound.release();
        if( propellerSound != null )
            propellerSound.release();
        if( windSound != null )
            windSound.release();

        // clears references
        for( int i = 0; i < voiceCount; ++i )
            voices[ i ] = null;
        
        crashSound = null;
        propellerSound = null;
        windSound = null;

        // With the list empty, later updates have no layers to loop over.
        layers.removeAllElements();
    }

    /**
     * pauses all sound sources
     */
    @Override
    public final void reset()
    {
        // Pausing leaves the play flags true, so update does not call play for these sources again
        // until a stop branch clears the flag. The crash sound is not paused.
        for( int i = 0; i < voiceCount; ++i )
        {
            if( voices[ i ] != null )
                voices[ i ].pause();
        }
        
        if( propellerSound != null )
            propellerSound.pause();
        if( windSound != null )
            windSound.pause();

        for ( int i = 0; i < layers.size(); ++i )
        {
            // Unlike tick and update, this loop checks each layer source for null.
            if( ( ( SoundLayer )layers.get( i ) ).source != null )
                ( ( SoundLayer )layers.get( i ) ).source.pause();
        }
    }

    /**
     * обновление звука
     */
    @Override
    public final void update( long millis, long nanos )
    {
        if( voices == null )
            return;        

        // removes old instances
        if( stopRequested )
        {
            // This path mirrors tick for voices, layers and the crash sound only; propeller and
            // wind were already released and nulled by tick.
            for( int i = 0; i < voiceCount; ++i )
            {
                if( voices[ i ] != null )
                    voices[ i ].release();
            }
            
            for( int i = 0; i < layers.size(); ++i )
                ( ( SoundLayer )layers.get( i ) ).source.release();

            // destroys crash sound
            if( crashSound != null )
                crashSound.release();

            for( int i = 0; i < voiceCount; ++i )
                voices[ i ] = null;
            
            crashSound = null;
            // Cleared here, so one tick causes exactly one extra release pass.
            stopRequested = false;

            // Returning early keeps the rest of update from reading the body or starting any
            // source in the same frame.
            return;
        }

        // checks crash state
        boolean running = body.isCrashed();

        // crash
        if( !wasRunning && running && crashSound != null )
        {
            // Only the false-to-true change of isCrashed reaches this point. bodyPosition still
            // holds the last position written on the previous frame, because this frame's arrays
            // are filled further down.
            crashSound.setPosition( bodyPosition );
            crashSound.setVolume( 1 );
            // stops all other sounds
            for( int i = 0; i < voiceCount; ++i )
            {
                if( voices[ i ] != null )
                    voices[ i ].stop();
            }

            // Clearing the layer flags lets layers restart later; the start branch also requires
            // wasRunning false, so nothing restarts while the body stays crashed.
            for( int i = 0; i < layers.size(); ++i )
            {
                ( ( SoundLayer )layers.get( i ) ).source.stop();
                ( ( SoundLayer )layers.get( i ) ).paused = false;
            }

            if( propellerSound != null )
                propellerSound.stop();

            if( windSound != null )
                windSound.stop();            

            // Resetting the flags lets the start branches play each source again once the crash
            // state clears.
            voicesPaused = false;
            propellerPaused = false;
            windPaused = false;
            crashSound.play();
        }

        // Updated before the loops below, so their start conditions already use this frame's crash
        // state.
        wasRunning = running;

        // Converts nanoseconds to seconds; for example, 16,666,667 ns gives about 0.0167 s.
        float dt = nanos * 1e-9f;

        // gets listener position
        Vector3f listenerPosition = audioEngine.getListener().getLocation();
        // gets body rotation
        Matrix3f viewMatrix = body.getRotation();

        // gets body position
        bodyPosition[ 0 ] = body.getEnginePosition( 1 ).getX();
        // Engine 1 supplies the shared position, velocity, power and rpm used by every layer.
        bodyPosition[ 1 ] = body.getEnginePosition( 1 ).getY();
        bodyPosition[ 2 ] = body.getEnginePosition( 1 ).getZ();

        // gets body velocity
        bodyVelocity[ 0 ] = body.getEngineVelocity( 1 ).getX();
        bodyVelocity[ 1 ] = body.getEngineVelocity( 1 ).getY();
        bodyVelocity[ 2 ] = body.getEngineVelocity( 1 ).getZ();

        // gets body power
        float power = body.getEnginePower( 1 );
        // gets body rpm
        float rpm = body.getEngineRpm( 1 );

        // gets airspeed
        float airSpeed = FastMath.sqrt
        (
            + bodyVelocity[ 0 ] * bodyVelocity[ 0 ]
            + bodyVelocity[ 1 ] * bodyVelocity[ 1 ]
            + bodyVelocity[ 2 ] * bodyVelocity[ 2 ]
        );

        // loops through layers
        for( int i = 0; i < layers.size(); ++i )
        {
            // With scaling, gain is mix * distance^exponent + (1 - mix), a blend between 1 and the
            // distance term. For example, mix 0.25, exponent 2 and distance 0.5 give 0.25 * 0.25 +
            // 0.75 = 0.8125.
            float gain = 1;

            if( ( ( SoundLayer )layers.get( i ) ).scaled )
            {
                // gets distance to head
                float distance = GeometryMath.projectedDistance
                (
                    bodyPosition, listenerPosition, viewMatrix, ( ( SoundLayer )layers.get( i ) ).index
                );
                gain *= ( ( SoundLayer )layers.get( i ) ).mix * FastMath.pow(
                    distance, ( ( SoundLayer )layers.get( i ) ).exponent
                ) + ( 1 - ( ( SoundLayer )layers.get( i ) ).mix );
            }

            ( ( SoundLayer )layers.get( i ) ).source.update
            (
                bodyPosition,
                bodyVelocity,
                power,
                rpm,
                airSpeed,
                gain
            );

            // stops sound while paused
            if( body.isPaused() && ( ( SoundLayer )layers.get( i ) ).paused )
            {
                ( ( SoundLayer )layers.get( i ) ).source.stop();
                ( ( SoundLayer )layers.get( i ) ).paused = false;
            }

            // starts sound
            if( !( ( SoundLayer )layers.get( i ) ).paused &&
                !body.isPaused() && !wasRunning )
            {
                ( ( SoundLayer )layers.get( i ) ).source.play();
                ( ( SoundLayer )layers.get( i ) ).paused = true;
            }
        }

        // loops through voices
        for( int i = 0; i < voiceCount; ++i )
        {
            float gain = 1;

            // Each voice overwrites the shared position and velocity arrays with its own engine's
            // values; engines are numbered from 1.
            if( voices[ i ] != null )
            {
                // gets body position
                bodyPosition[ 0 ] = body.getEnginePosition( i + 1 ).getX();
                bodyPosition[ 1 ] = body.getEnginePosition( i + 1 ).getY();
                bodyPosition[ 2 ] = body.getEnginePosition( i + 1 ).getZ();

                // gets body velocity
                bodyVelocity[ 0 ] = body.getEngineVelocity( i + 1 ).getX();
                bodyVelocity[ 1 ] = body.getEngineVelocity( i + 1 ).getY();
                bodyVelocity[ 2 ] = body.getEngineVelocity( i + 1 ).getZ();

                // scales gain by distance
                if( voiceScaled )
                {
                    // gets distance to head
                    float distance = GeometryMath.projectedDistance
                    (
                        bodyPosition, listenerPosition, viewMatrix, 0
                    );
                    // Same blend as the layers, with index 0. For example, voiceGain 0.5, exponent
                    // 1 and distance 2 give 0.5 * 2 + 0.5 = 1.5.
                    gain *= voiceGain * FastMath.pow(
                        distance, voiceExponent
                    ) + ( 1 - voiceGain );
                }

                // gets power
                power = body.getEnginePower( i + 1 );

                // The voice gets power scaled by the distance gain, the raw power, and the frame
                // time in seconds.
                voices[ i ].update
                (
                    bodyPosition,
                    bodyVelocity,
                    power * gain,
                    power,
                    dt
                );
            }
        }

        // stops voices while paused
        if( body.isPaused() && voicesPaused )
        {
            // Voices are stopped while the body is paused. The power used in the next two checks
            // is the value left by the last voice read, or engine 1's power if no voice slot is
            // set.
            for( int i = 0; i < voiceCount; ++i )
            {
                if( voices[ i ] != null )
                    voices[ i ].stop();
            }

            voicesPaused = false;
        }

        // stops voices without power
        if( power <= 0.002 && voicesPaused )
        {
            // A power of 0.002 or less counts as an engine with no power.
            for( int i = 0; i < voiceCount; ++i )
            {
                if( voices[ i ] != null )
                    voices[ i ].stop();
            }

            voicesPaused = false;
        }

        // starts voices
        if( power >= 0.002 && !voicesPaused && !body.isPaused() && !wasRunning )
        {
            // Voices start only when there is power, the body is not paused and it has not
            // crashed; voicesPaused then marks them as playing.
            for( int i = 0; i < voiceCount; ++i )
            {
                if( voices[ i ] != null )
                    voices[ i ].play();
            }

            voicesPaused = true;
        }

        // The propeller always follows engine 1 and re-reads its position and velocity, because
        // the voice loop may have overwritten the shared arrays.
        if( propellerSound != null )
        {
            float gain = 1;

            // gets body position
            bodyPosition[ 0 ] = body.getEnginePosition( 1 ).getX();
            bodyPosition[ 1 ] = body.getEnginePosition( 1 ).getY();
            bodyPosition[ 2 ] = body.getEnginePosition( 1 ).getZ();

            // gets body velocity
            bodyVelocity[ 0 ] = body.getEngineVelocity( 1 ).getX();
            bodyVelocity[ 1 ] = body.getEngineVelocity( 1 ).getY();
            bodyVelocity[ 2 ] = body.getEngineVelocity( 1 ).getZ();

            // фильтрация воспроизведения звука
            if( propellerScaled )
            {
                // scales gain by distance
                float distance = GeometryMath.projectedDistance
                (
                    bodyPosition, listenerPosition, viewMatrix, 0
                );
                // Same distance blend as the voices, with index 0 and the propeller's own gain and
                // exponent.
                gain *= propellerGain * FastMath.pow(
                    distance, propellerExponent
                ) + ( 1 - propellerGain );
            }

            float propellerPitch;

            // gets rotor rpm
            rpm = body.getEngineRpm( 1 );
            
            // Three cases. If rpm is below the minimum or power is below 0.5, the factor is 0. If
            // rpm is between the minimum and maximum, a logistic curve runs over the normalised
            // rpm in -1..1. Otherwise the factor is 1. With a minimum of 1000 and a maximum of
            // 3000, rpm 2000 normalises to 0 and gives 1/(1+e^0) = 0.5; at the minimum the curve
            // gives about 0.0067, and just below the maximum about 0.993.
            if( rpm < propellerMinRpm || power < 0.5f )
            {
                propellerPitch = 0;
            }
            else if( rpm < propellerMaxRpm )
            {
                // sigmoid( -1...1 )
                propellerPitch = 1 / ( 1 + FastMath.pow(
                    2.7182817f, -5.0f * ( -1 + 2 * ( rpm - propellerMinRpm
                )
                / ( propellerMaxRpm - propellerMinRpm ) ) ) );
            }
            else
            {
                propellerPitch = 1;
            }

            // The factor multiplies the distance gain in the gain argument, while the next
            // argument is fixed at 1.
            propellerSound.update
            (
                bodyPosition,
                bodyVelocity,
                gain * propellerPitch,
                1,
                dt
            );

            // stops sound while paused
            if( body.isPaused() && propellerPaused )
            {
                propellerSound.stop();
                propellerPaused = false;
            }

            // stops silent sound
            if( propellerPitch <= 0 )
            {
                // A zero factor stops the sound and clears its flag, so it can restart once rpm
                // and power rise again.
                propellerSound.stop();
                propellerPaused = false;
            }

            // starts sound
            if( propellerPitch > 0 && !propellerPaused && !body.isPaused() )
            {
                // Starts only when the body is not paused; unlike the voices, this does not check
                // the crash state.
                propellerSound.play();
                propellerPaused = true;
            }
        }
        
        // The wind also follows engine 1, with its position and velocity re-read for the same
        // reason as the propeller's.
        if( windSound != null )
        {
            float gain = 1;

            // gets body position
            bodyPosition[ 0 ] = body.getEnginePosition( 1 ).getX();
            bodyPosition[ 1 ] = body.getEnginePosition( 1 ).getY();
            bodyPosition[ 2 ] = body.getEnginePosition( 1 ).getZ();

            // gets body velocity
            bodyVelocity[ 0 ] = body.getEngineVelocity( 1 ).getX();
            bodyVelocity[ 1 ] = body.getEngineVelocity( 1 ).getY();
            bodyVelocity[ 2 ] = body.getEngineVelocity( 1 ).getZ();

            // фильтрация воспроизведения звука
            if( windPaused )
            {
                // scales gain by distance
                float distance = GeometryMath.projectedDistance
                (
                    bodyPosition, listenerPosition, viewMatrix, 1
                );
                // Distance scaling happens only on frames where windPaused is already true, that
                // is after the wind sound has started; the projected distance uses index 1.
                gain *= windGain * FastMath.pow(
                    distance, windExponent
                ) + ( 1 - windGain );
            }

            float windPitch;

            // gets airspeed
            airSpeed = FastMath.sqrt
            (
                + bodyVelocity[ 0 ] * bodyVelocity[ 0 ]
                + bodyVelocity[ 1 ] * bodyVelocity[ 1 ]
                + bodyVelocity[ 2 ] * bodyVelocity[ 2 ]
            );

            // рассчитывает относительную скорость воздушного потока
            windPitch = (airSpeed - windMinSpeed) / (windMaxSpeed - windMinSpeed);
            // ограничивает коэффициент скорости воздушного потока
            if( windPitch < 0 )
                windPitch = 0;
            // After clamping, the factor is in 0..1. For example, min 10, max 50 and airspeed 30
            // give (30-10)/40 = 0.5. The airflow boost below can then push it above 1.
            if( windPitch > 1 )
                windPitch = 1;

            // усиление по фактору воздушного потока тела
            windPitch *= 1 + body.getAirflowFactor() * windSpeedScale;

            // The gain argument is the distance gain times the factor, and the next argument rises
            // with it: a factor of 0.5 gives 1.25.
            windSound.update
            (
                bodyPosition,
                bodyVelocity,
                gain * windPitch,
                1 + windPitch * 0.5f,
                dt
            );

            // stops sound while paused
            if( body.isPaused() && windPaused )
            {
                windSound.stop();
                windPaused = false;
            }

            // stops silent sound
            if( windPitch <= 0 )
            {
                // Below the minimum airspeed the factor is 0, so the sound stops and can restart
                // when speed rises again.
                windSound.stop();
                windPaused = false;
            }

            // starts sound
            if( windPitch > 0 && !windPaused && !body.isPaused() )
            {
                // Like the propeller, the wind starts whenever the factor is positive and the body
                // is not paused.
                windSound.play();
                windPaused = true;
            }
        }
    }    
}
