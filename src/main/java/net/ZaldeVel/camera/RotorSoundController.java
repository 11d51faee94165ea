/*
 * Drives the helicopter's rotor, blade, tail and crash sounds, plus any extra DynamicEmitters,
 * from the Emitter's state on each update. The constructor keeps the model's directory as a
 * prefix. The load methods, setRotorSound and addEmitter create the sounds, and reset or tick
 * later reset or free them. update reads positions, velocities, rotor speeds and ground contact,
 * and passes them with distance-weighted volumes to every sound. It then plays or pauses the
 * sounds according to rotor speed, landing and the stopped state, reusing scratch arrays and one
 * AttenuationInput.
 */
package net.ZaldeVel.camera;

import com.jme3.math.Vector3f;

import java.util.Vector;

import net.ZaldeVel.audio.AttenuationInput;
import net.ZaldeVel.audio.DynamicEmitter;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.audio.PositionalSound;
import net.ZaldeVel.audio.SoundDef;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;

import com.aldavio.model.loader.ModelLoader;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;

/**
 * drives rotor, blade, tail, crash and attached sounds from the helicopter state
 */
public final class RotorSoundController extends TimedTask {
    private Emitter helicopter;
    /**
     * EmitterEntry records from addEmitter, held as raw objects and cast on each access.
     */
    private Vector emitters = new Vector();
    /**
     * Scratch arrays refilled every update; rotorPosition and rotorVelocity end each frame holding
     * the last rotor's values.
     */
    private float[] rotorPosition = new float[3];
    private float[] rotorVelocity = new float[3];
    private float[] bodyPosition = new float[3];
    private float[] bodyVelocity = new float[3];
    private PositionalSound crashSound;
    private PositionalSound bladeSound;
    private PositionalSound tailSound;
    private String pathPrefix;
    private SimulatorApp app;
    private PositionalSound[] rotorSounds;
    private AttenuationInput attenuation;
    /**
     * True after the rotor sounds were started and false after they were paused; update uses it to
     * avoid repeating play or pause.
     */
    private boolean silenced;
    private boolean ready;
    private boolean warmed;
    /**
     * Set by tick so the next update releases the sounds once more and returns without processing.
     */
    private boolean released;
    /**
     * Ground contact as of the last landing check; used for the landing edge and to keep emitters
     * paused on the ground.
     */
    private boolean wasGrounded;
    /**
     * attenuated, weight and exponent shape rotor volume; only setRotorSound sets them.
     */
    private boolean attenuated;
    private float weight;
    private float exponent;
    /**
     * Slots in rotorSounds; stays zero until setRotorSound, so the rotor loops do nothing before
     * then.
     */
    private int rotorCount;

    public final void addEmitter( SoundDef def ) {
        // The caller's def is changed in place, so passing the same def twice prefixes the path
        // twice.
        def.path = pathPrefix + def.path;
        DynamicEmitter emitter = new DynamicEmitter( app, def );
        EmitterEntry entry = new EmitterEntry();
        entry.emitter = emitter;
        // exponent comes from minDistance and weight from maxDistance; a positive maxDistance
        // turns weighting on, and looping selects the body position over the rotor.
        entry.exponent = def.minDistance;
        entry.weight = def.maxDistance;
        entry.useBody = def.looping;
        entry.weighted = def.maxDistance > 0;
        entry.priority = def.priority;
        emitters.add( entry );
    }

    public RotorSoundController( String path, SimulatorApp app, Emitter helicopter ) {
        this.helicopter = helicopter;
        this.app = app;
        // Keeps everything up to and including the last slash: "models/heli/heli.obj" gives
        // "models/heli/", and a path with no slash gives an empty prefix.
        this.pathPrefix = path.substring( 0, path.lastIndexOf( "/" ) + 1 );
        silenced = false;
        ready = false;
        warmed = false;
        released = false;
        wasGrounded = false;
        rotorCount = 0;
        // An empty array rather than null lets update's loops run zero times before setRotorSound.
        rotorSounds = new PositionalSound[ 0 ];
        attenuation = new AttenuationInput();
    }

    public final void loadCrashSound( float pitch ) {
        // The model-folder file is passed first and the shared misc file second.
        crashSound = ModelLoader.loadBalloonSound( pathPrefix + "crash.wav", FilePaths.getMiscPath() + "crash.wav", app, false, pitch, 1.0f, 0.5f, 1.5f );
    }

    public final void setRotorSound( String self, float pitch, float speedFactor, float angleFactor, float clampValue, int count, float minDistance, float maxExponent ) {
        int i;

        // The header sets one rotor slot, turns attenuation on only when both limits are positive,
        // and allocates the array; the body then runs once, for index 0.
        for ( rotorCount = 1, attenuated = ( ( minDistance > 0 ) & ( maxExponent > 0 ) ), weight = minDistance, exponent = maxExponent, rotorSounds = new PositionalSound[ rotorCount ], i = 0; i <= 0; ++i ) {
            // self is used as given, without pathPrefix.
            rotorSounds[ i ] = ModelLoader.loadBalloonSound( self, null, app, true, pitch, speedFactor, angleFactor, clampValue );
        }

        // Cleared so the next update with rotor speed above 0.2 starts the new sound, unless the
        // helicopter is stopped.
        silenced = false;
    }

    public final void loadBladeSound( float pitch, float speedFactor, float angleFactor, float clampValue ) {
        bladeSound = ModelLoader.loadBalloonSound( pathPrefix + "blade.wav", FilePaths.getMiscPath() + "blade.wav", app, true, pitch, speedFactor, angleFactor, clampValue );
    }

    public final void loadTailSound( float pitch, float speedFactor, float angleFactor, float clampValue ) {
        // A pitch of zero or less means no tail sound; every later use checks for null.
        if ( pitch > 0 ) {
            tailSound = ModelLoader.loadBalloonSound( pathPrefix + "tail.wav", FilePaths.getMiscPath() + "tail.wav", app, true, pitch, speedFactor, angleFactor, clampValue );
        }
        
        else {
            tailSound = null;
        }
    }

    @Override
    public final void tick() {
        // Frees all sounds and empties the emitter list now, and flags released so the next update
        // repeats the release and returns.
        released = true;
        warmed = false;
        ready = warmed;

        for ( int i = 0; i < emitters.size(); ++i ) {
            ( ( EmitterEntry )emitters.get( i ) ).emitter.release();
        }

        for ( int i = 0; i < rotorCount; ++i ) {
            if ( rotorSounds[ i ] != null ) {
                rotorSounds[ i ].release();
            }
        }

        if ( bladeSound != null ) {
            bladeSound.release();
        }

        if ( crashSound != null ) {
            crashSound.release();
        }

        if ( tailSound != null ) {
            tailSound.release();
        }

        for ( int i = 0; i < rotorCount; ++i ) {
            rotorSounds[ i ] = null;
        }

        bladeSound = null;
        crashSound = null;
        // crashSound is already null here, so tailSound is cleared too.
        tailSound = crashSound;
        emitters.removeAllElements();
    }

    @Override
    public final void reset() {
        // Resets the rotor, tail, blade and extra sounds; the crash sound is not reset.
        for ( int i = 0; i < rotorCount; ++i ) {
            if ( rotorSounds[ i ] != null ) {
                rotorSounds[ i ].reset();
            }
        }

        if ( tailSound != null ) {
            tailSound.reset();
        }

        if ( bladeSound != null ) {
            bladeSound.reset();
        }

        for ( int i = 0; i < emitters.size(); ++i ) {
            if ( ( ( EmitterEntry )emitters.get( i ) ).emitter != null ) {
                ( ( EmitterEntry )emitters.get( i ) ).emitter.reset();
            }

        }
    }

    @Override
    public final void update( long global, long local ) {
        if ( rotorSounds == null ) {
            return;
        }

        // The released pass frees the same set as tick, clears the flag and skips this frame's
        // sound update.
        if ( released ) {
            for ( int i = 0; i < rotorCount; ++i ) {
                if ( rotorSounds[ i ] != null ) {
                    rotorSounds[ i ].release();
                }

            }

            if ( bladeSound != null ) {
                bladeSound.release();
            }

            if ( crashSound != null ) {
                crashSound.release();
            }

            if ( tailSound != null ) {
                tailSound.release();
            }

            for ( int i = 0; i < emitters.size(); ++i ) {
                ( ( EmitterEntry )emitters.get( i ) ).emitter.release();
            }

            for ( int i = 0; i < rotorCount; ++i ) {
                rotorSounds[ i ] = null;
            }

            bladeSound = null;
            crashSound = null;
            tailSound = crashSound;
            released = false;
            return;
        }

        boolean isGrounded = helicopter.isGrounded();

        // Only the transition from airborne to grounded counts; staying on the ground does not
        // replay the crash.
        if ( !wasGrounded && isGrounded ) {
            if ( crashSound != null ) {
                // rotorPosition still holds the values written by the previous update, since this
                // frame's refresh comes later.
                crashSound.setPosition( rotorPosition );
                crashSound.setVolume( 1.0f );

                for ( int i = 0; i < rotorCount; ++i ) {
                    if ( rotorSounds[ i ] != null ) {
                        rotorSounds[ i ].pause();
                    }
                }

                for ( int i = 0; i < emitters.size(); ++i ) {
                    ( ( EmitterEntry )emitters.get( i ) ).emitter.pause();
                    ( ( EmitterEntry )emitters.get( i ) ).playing = false;
                }

                if ( bladeSound != null ) {
                    bladeSound.pause();
                }

                if ( tailSound != null ) {
                    tailSound.pause();
                }

                // Marks the rotor sounds as paused so they restart once speed again exceeds 0.2;
                // emitters stay paused while grounded.
                silenced = false;
                crashSound.play();
            }

        }

        // Updated after the edge test so that the test compares against the previous frame.
        wasGrounded = isGrounded;
        // Nanoseconds to seconds: a local of 16,666,667 gives about 0.0167 s.
        float elapsedTime = ( float )local * 1e-09f;
        Vector3f listenerPosition = app.getListener().getLocation();
        Matrix3f listenerOrientation = helicopter.getRotation();
        float rotorSpeed = 0;
        float factor = helicopter.getRotorSpeed( 1 );
        float speed = helicopter.getRotorAngle( 1 );
        float factor2 = helicopter.getThrottle();
        float input = helicopter.getCollective();
        float factor3 = helicopter.getTorque();
        rotorPosition[0] = helicopter.getRotorPosition( 1 ).getX();
        rotorPosition[1] = helicopter.getRotorPosition( 1 ).getY();
        rotorPosition[2] = helicopter.getRotorPosition( 1 ).getZ();
        rotorVelocity[0] = helicopter.getRotorVelocity( 1 ).getX();
        rotorVelocity[1] = helicopter.getRotorVelocity( 1 ).getY();
        rotorVelocity[2] = helicopter.getRotorVelocity( 1 ).getZ();
        bodyPosition[0] = helicopter.getBodyPosition().getX();
        bodyPosition[1] = helicopter.getBodyPosition().getY();
        bodyPosition[2] = helicopter.getBodyPosition().getZ();
        bodyVelocity[0] = helicopter.getBodyOffset().getX();
        bodyVelocity[1] = helicopter.getBodyOffset().getY();
        bodyVelocity[2] = helicopter.getBodyOffset().getZ();
        // Rotor height above the terrain beneath it: rotor Y 12 over ground 10 gives 2.
        float height = helicopter.getRotorPosition( 1 ).getY() - TrackRenderer.getHeight( helicopter.getRotorPosition( 1 ).getX(), helicopter.getRotorPosition( 1 ).getZ() );
        // Frame-wide inputs are set once here; velocity and position are filled per emitter below.
        attenuation.elapsedTime = elapsedTime;
        attenuation.speed = factor;
        attenuation.distance = speed;
        attenuation.threshold = factor2;
        attenuation.minRange = input;
        attenuation.maxRange = factor3;
        attenuation.velocity = null;
        attenuation.position = null;
        attenuation.height = height;
        attenuation.smoothedSpeed = helicopter.getRotationCellYY();
        attenuation.remaining = helicopter.getHorizontalSpeed();
        attenuation.elapsedTime = elapsedTime;

        for ( int i = 0; i < emitters.size(); ++i ) {
            float weighting = 1.0f;

            // weighting is weight × distance^exponent + (1 − weight): weight 0.5, exponent 2 and
            // distance 0.5 give 0.625; unweighted entries keep 1.
            if ( ( ( EmitterEntry )emitters.get( i ) ).weighted ) {
                if ( ( ( EmitterEntry )emitters.get( i ) ).useBody ) {
                    // Distance is measured from the body for useBody entries and from rotor 1
                    // otherwise.
                    float distance = GeometryMath.projectedDistance( bodyPosition, listenerPosition, listenerOrientation, ( ( EmitterEntry )emitters.get( i ) ).priority );
                    float factor4 = ( ( EmitterEntry )emitters.get( i ) ).weight * FastMath.pow( distance, ( ( EmitterEntry )emitters.get( i ) ).exponent );
                    weighting = ( factor4 + ( 1.0f - ( ( EmitterEntry )emitters.get( i ) ).weight ) ) * 1.0f;
                }

                else {
                    float distance = GeometryMath.projectedDistance( rotorPosition, listenerPosition, listenerOrientation, ( ( EmitterEntry )emitters.get( i ) ).priority );
                    float factor4 = ( ( EmitterEntry )emitters.get( i ) ).weight * FastMath.pow( distance, ( ( EmitterEntry )emitters.get( i ) ).exponent );
                    weighting = ( factor4 + ( 1.0f - ( ( EmitterEntry )emitters.get( i ) ).weight ) ) * 1.0f;
                }
            }

            if ( ( ( EmitterEntry )emitters.get( i ) ).useBody ) {
                // The shared attenuation object is re-pointed for each entry before that entry's
                // update call.
                attenuation.velocity = helicopter.getBodyVelocity();
                attenuation.position = helicopter.getBodyOffset();
                ( ( EmitterEntry )emitters.get( i ) ).emitter.update( bodyPosition, bodyVelocity, weighting, attenuation );
            }

            else {
                attenuation.velocity = helicopter.getRotorAngularVelocity( 1 );
                attenuation.position = helicopter.getRotorVelocity( 1 );
                ( ( EmitterEntry )emitters.get( i ) ).emitter.update( rotorPosition, rotorVelocity, weighting, attenuation );
            }

            // A stopped helicopter pauses a playing entry; the next check then cannot restart it
            // in the same frame.
            if ( helicopter.isStopped() && ( ( EmitterEntry )emitters.get( i ) ).playing ) {
                ( ( EmitterEntry )emitters.get( i ) ).emitter.pause();
                ( ( EmitterEntry )emitters.get( i ) ).playing = false;
            }

            // Entries start only when flying: not stopped and not grounded in this update.
            if ( !( ( EmitterEntry )emitters.get( i ) ).playing && !helicopter.isStopped() && !wasGrounded ) {
                ( ( EmitterEntry )emitters.get( i ) ).emitter.play();
                ( ( EmitterEntry )emitters.get( i ) ).playing = true;
            }
        }

        // Rotor sounds map slot i to helicopter rotor i + 1, while the blade and tail read rotor
        // 0.
        for ( int i = 0; i < rotorCount; ++i ) {
            float volume = 1.0f;

            if ( rotorSounds[ i ] != null ) {
                rotorPosition[0] = helicopter.getRotorPosition( i + 1 ).getX();
                rotorPosition[1] = helicopter.getRotorPosition( i + 1 ).getY();
                rotorPosition[2] = helicopter.getRotorPosition( i + 1 ).getZ();
                rotorVelocity[0] = helicopter.getRotorVelocity( i + 1 ).getX();
                rotorVelocity[1] = helicopter.getRotorVelocity( i + 1 ).getY();
                rotorVelocity[2] = helicopter.getRotorVelocity( i + 1 ).getZ();

                // Same curve as the emitters: weight 0.5, exponent 2 and distance 0.5 give volume
                // 0.625.
                if ( attenuated ) {
                    float distance = GeometryMath.projectedDistance( rotorPosition, listenerPosition, listenerOrientation, 1 );
                    volume = weight * FastMath.pow( distance, exponent );
                    volume += 1.0f - weight;
                }

                rotorSpeed = helicopter.getRotorSpeed( i + 1 );
                // Rotor speed also scales the volume: speed 0.8 with volume 0.625 plays at 0.5.
                rotorSounds[ i ].update( rotorPosition, rotorVelocity, rotorSpeed * volume, rotorSpeed, elapsedTime );

                // The blade sound follows only the first slot and uses its position and volume.
                if ( i == 0 && bladeSound != null ) {
                    float blade = helicopter.getThrottle();
                    // Throttle 0.6 with rotor angle 0.5 gives 0.65; an angle below 0.2 mutes the
                    // blade.
                    float bladeSpeed = blade + 0.1f * helicopter.getRotorAngle( 0 );

                    if ( helicopter.getRotorAngle( 0 ) < 0.2 ) {
                        bladeSpeed = 0;
                    }

                    // rotorSpeed now holds the blade value, which the play and pause checks below
                    // use when there is no tail sound.
                    rotorSpeed = helicopter.getRotorAngle( 0 );
                    bladeSound.update( rotorPosition, rotorVelocity, bladeSpeed * volume, rotorSpeed, elapsedTime );
                }

            }

        }

        if ( tailSound != null ) {
            bodyPosition[0] = helicopter.getBodyPosition().getX();
            bodyPosition[1] = helicopter.getBodyPosition().getY();
            bodyPosition[2] = helicopter.getBodyPosition().getZ();
            bodyVelocity[0] = helicopter.getBodyOffset().getX();
            bodyVelocity[1] = helicopter.getBodyOffset().getY();
            bodyVelocity[2] = helicopter.getBodyOffset().getZ();
            // Overwrites rotorSpeed, so with a tail sound the checks below test rotor 0's speed.
            rotorSpeed = helicopter.getRotorSpeed( 0 );
            float torque = helicopter.getTorque();
            // Tail loudness is the torque magnitude: torque −0.3 gives 0.3, muted below rotor
            // speed 0.5.
            float tailVolume = Math.abs( torque );

            if ( rotorSpeed < 0.5f ) {
                tailVolume = 0;
            }

            tailSound.update( bodyPosition, bodyVelocity, tailVolume, rotorSpeed, elapsedTime );
        }

        // A stopped helicopter pauses the rotor, blade and tail sounds once, while they are
        // playing.
        if ( helicopter.isStopped() && silenced ) {
            for ( int i = 0; i < rotorCount; ++i ) {
                if ( rotorSounds[ i ] != null ) {
                    rotorSounds[ i ].pause();
                }
            }

            if ( bladeSound != null ) {
                bladeSound.pause();
            }

            if ( tailSound != null ) {
                tailSound.pause();
            }

            silenced = false;
        }

        // Low speed pauses the rotor and tail but leaves the blade playing; exactly 0.2 counts as
        // low.
        if ( rotorSpeed <= 0.2 && silenced ) {
            for ( int i = 0; i < rotorCount; ++i ) {
                if ( rotorSounds[ i ] != null ) {
                    rotorSounds[ i ].pause();
                }
            }

            if ( tailSound != null ) {
                tailSound.pause();
            }

            silenced = false;
        }

        // Starts all rotor sounds, the tail and the blade when speed exceeds 0.2, none is playing,
        // and the helicopter is not stopped.
        if ( rotorSpeed > 0.2 && !silenced && !helicopter.isStopped() ) {
            for ( int i = 0; i < rotorCount; ++i ) {
                rotorSounds[ i ].play();
            }

            if ( tailSound != null ) {
                tailSound.play();
            }

            if ( bladeSound != null ) {
                bladeSound.play();
            }

            silenced = true;
        }

    }
}
