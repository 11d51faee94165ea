/*
 * Replays a recorded flight by interpolating between keyframes read from a file. The constructor
 * loads every RecordedFrame and takes the last frame's time as the duration. begin must be called
 * to allocate the output objects before advance is called on each update. advance turns elapsed
 * time into a playback time, using the shared ActiveSelection for speed, pause, restart, loop and
 * reset points; it then finds the surrounding pair of frames and blends each recorded field into
 * the values the getters return. exportRange writes a percentage window of the frames back out,
 * with times rebased to its first frame.
 */
package net.ZaldeVel.recorder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.ZaldeVel.model.AircraftModel;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

public final class FlightReplay
{
    /**
     * Getter names do not match the fields they return. This one returns the blend of the frames'
     * rotorPhase values, and each getter below returns the blend of a different frame field, as
     * assigned in advance.
     */
    public final float getSmoke()
    {
        return speedFactor;
    }

    public final int getRingState()
    {
        return gear;
    }

    public final Matrix3f getRotation()
    {
        return rotation;
    }

    public final Point3f getPosition()
    {
        return position;
    }

    public final Vector3f getVelocity()
    {
        return velocity;
    }

    public final Vector3f getInducedVelocity()
    {
        return forward;
    }

    public final Vector3f getWind()
    {
        return angularVelocity;
    }

    public final float getThrottle()
    {
        return throttle;
    }

    public final float getRelativeOmega()
    {
        return flaps;
    }

    public final float getAileron()
    {
        return aileron;
    }

    public final float getElevator()
    {
        return elevator;
    }

    public final float getRudder()
    {
        return rudder;
    }

    public final float getRelativeOmegaAxis()
    {
        return brake;
    }

    public final float getStallRateForSound()
    {
        return gearAngle;
    }

    public final float getStallRateForDisplay()
    {
        return fuelFlow;
    }

    public final float getTailSaturation()
    {
        return thrust;
    }

    public final float getMass()
    {
        return mass;
    }

    public final float getWeight()
    {
        return weight;
    }

    private List keyframes;
    private long lastTick;
    private float lastPosition;

    public final float getPitchRate()
    {
        return pitchRate;
    }

    public final float getYawRate()
    {
        return yawRate;
    }

    public final float getRollRate()
    {
        return rollRate;
    }

    public final float getAirspeed()
    {
        return airspeed;
    }

    public final float getAltitude()
    {
        return altitude;
    }

    public final float getClimb()
    {
        return climb;
    }

    public final float getHeading()
    {
        return heading;
    }

    public final float getBank()
    {
        return bank;
    }

    public final float getSlip()
    {
        return slip;
    }

    /**
     * True while the blended crashing value is above zero, including part-way through a blend
     * towards zero.
     */
    public final boolean isCrashing()
    {
        return time > 0f ? true : false;
    }

    public final float getPlaybackTime()
    {
        return playbackTime;
    }

    public final AircraftModel getSettings()
    {
        return settings;
    }

    /**
     * Returns the first frame's own Point3f, so changing it changes the loaded data.
     */
    public final Point3f getStartPosition()
    {
        return ((RecordedFrame)keyframes.get(0)).position;
    }

    public final Matrix3f getStartRotation()
    {
        return ((RecordedFrame)keyframes.get(0)).rotation;
    }

    /**
     * Reads frames until RecordedFrame.read returns false, then closes the stream. A stream with
     * no frames leaves the list empty, and the get(-1) on the duration line then throws
     * IndexOutOfBoundsException.
     */
    private void loadKeyframes(InputStream source) throws IOException
    {
        boolean read;
        RecordedFrame k;
        keyframes = new ArrayList();
        if(!(source instanceof BufferedInputStream))
            source = new BufferedInputStream(source);
        for(read = true; read;) {
            k = new RecordedFrame();
            read = k.read(source);
            if(read)
                keyframes.add(k);
        }
        source.close();
        duration = ((RecordedFrame)keyframes.get(keyframes.size() - 1)).time;
        frameIndex = 0;
    }

    /**
     * Must run before advance. It allocates the objects advance writes into and sets lastTick, so
     * the first advance measures elapsed time from this tick.
     */
    public final void begin(long tick)
    {
        rotation = new Matrix3f();
        position = new Point3f();
        velocity = new Vector3f();
        forward = new Vector3f();
        angularVelocity = new Vector3f();
        lastPosition = 0f;
        lastTick = tick;
        startTime = 0f;
        fromIndex = 0;
        frameIndex = 0;
        speedFactor = 0f;
        gear = 0;
    }

    public final void advance(long gameTime)
    {
        long tick;
        // gameTime is divided by 1000 and rounded. The difference between successive ticks, times
        // the selection's speed, is how far playbackTime moves.
        tick = Math.round((double)gameTime * 0.001D);
        // A restart takes priority over a pause: playback jumps to startPercent of the duration,
        // and the frame search starts over from index 0.
        if(ActiveSelection.getInstance().restartRequested) {
            playbackTime = 0.01f * duration * ActiveSelection.getInstance().startPercent;
            ActiveSelection.getInstance().restartRequested = false;
            toIndex = 0;
        } else
        if(ActiveSelection.getInstance().paused) {
            playbackTime = lastPosition;
            toIndex = fromIndex;
        } else {
            playbackTime = lastPosition + (float)(tick - lastTick) * ActiveSelection.getInstance().speed;
            toIndex = fromIndex;
        }
        toKeyframe = (RecordedFrame)keyframes.get(toIndex);
        // frameIndex holds the last reported whole percent. For example, with duration 20000 and
        // playbackTime 5000 it becomes 25. The play control and the selection are updated only
        // when that percent changes.
        if((int)(100f * playbackTime / duration) - frameIndex != 0) {
            frameIndex = (int)(100f * playbackTime / duration);
            ActiveSelection selection = ActiveSelection.getInstance();
            if(selection.playControl != null)
                selection.playControl.setPosition(frameIndex, true);
            selection.percent = frameIndex;
        }
        // Moves toIndex forward until toKeyframe is the first frame later than playbackTime.
        // Passing the last frame, or passing loopPercent of the duration, rewinds playback to
        // resetPercent and calls host.reset(). It also sets toIndex to -1 so the increment
        // restarts at frame 0.
        while(playbackTime >= toKeyframe.time) {
            if(toIndex + 1 >= keyframes.size() || playbackTime > ActiveSelection.getInstance().loopPercent * 0.01f * duration) {
                lastTick = tick;
                lastPosition = ActiveSelection.getInstance().resetPercent * 0.01f * duration;
                startTime = lastPosition;
                playbackTime = startTime;
                fromIndex = 0;
                toIndex = -1;
                host.reset();
            }
            toKeyframe = (RecordedFrame)keyframes.get(++toIndex);
        }
        // Needs toIndex of at least 1, which the loop provides whenever playbackTime is at or past
        // the first frame's time.
        fromIndex = toIndex - 1;
        fromKeyframe = (RecordedFrame)keyframes.get(fromIndex);
        startTime = fromKeyframe.time;
        float span = toKeyframe.time - fromKeyframe.time;
        // Two frames with equal times would divide by zero, so blend falls back to 0 and the
        // earlier frame's values are used.
        if(span > 0f)
            blend = (playbackTime - startTime) / span;
        else
            blend = 0f;
        // Every output below is from + (to - from) * blend. For example, x = 10 and x = 20 with
        // blend 0.25 give 12.5.
        rotation.interpolate(fromKeyframe.rotation, toKeyframe.rotation, blend);
        position.setX(fromKeyframe.position.getX() + (toKeyframe.position.getX() - fromKeyframe.position.getX()) * blend);
        position.setY(fromKeyframe.position.getY() + (toKeyframe.position.getY() - fromKeyframe.position.getY()) * blend);
        position.setZ(fromKeyframe.position.getZ() + (toKeyframe.position.getZ() - fromKeyframe.position.getZ()) * blend);
        velocity.setX(fromKeyframe.velocity.getX() + (toKeyframe.velocity.getX() - fromKeyframe.velocity.getX()) * blend);
        velocity.setY(fromKeyframe.velocity.getY() + (toKeyframe.velocity.getY() - fromKeyframe.velocity.getY()) * blend);
        velocity.setZ(fromKeyframe.velocity.getZ() + (toKeyframe.velocity.getZ() - fromKeyframe.velocity.getZ()) * blend);
        forward.setX(fromKeyframe.inducedVelocity.getX() + (toKeyframe.inducedVelocity.getX() - fromKeyframe.inducedVelocity.getX()) * blend);
        forward.setY(fromKeyframe.inducedVelocity.getY() + (toKeyframe.inducedVelocity.getY() - fromKeyframe.inducedVelocity.getY()) * blend);
        forward.setZ(fromKeyframe.inducedVelocity.getZ() + (toKeyframe.inducedVelocity.getZ() - fromKeyframe.inducedVelocity.getZ()) * blend);
        angularVelocity.setX(fromKeyframe.wind.getX() + (toKeyframe.wind.getX() - fromKeyframe.wind.getX()) * blend);
        angularVelocity.setY(fromKeyframe.wind.getY() + (toKeyframe.wind.getY() - fromKeyframe.wind.getY()) * blend);
        angularVelocity.setZ(fromKeyframe.wind.getZ() + (toKeyframe.wind.getZ() - fromKeyframe.wind.getZ()) * blend);
        throttle = fromKeyframe.pitch + (toKeyframe.pitch - fromKeyframe.pitch) * blend;
        flaps = fromKeyframe.relativeOmega + (toKeyframe.relativeOmega - fromKeyframe.relativeOmega) * blend;
        aileron = fromKeyframe.roll + (toKeyframe.roll - fromKeyframe.roll) * blend;
        elevator = fromKeyframe.nick + (toKeyframe.nick - fromKeyframe.nick) * blend;
        rudder = fromKeyframe.yaw + (toKeyframe.yaw - fromKeyframe.yaw) * blend;
        brake = fromKeyframe.relativeOmegaAxis + (toKeyframe.relativeOmegaAxis - fromKeyframe.relativeOmegaAxis) * blend;
        gearAngle = fromKeyframe.stallRateForSound + (toKeyframe.stallRateForSound - fromKeyframe.stallRateForSound) * blend;
        fuelFlow = fromKeyframe.stallRateForDisplay + (toKeyframe.stallRateForDisplay - fromKeyframe.stallRateForDisplay) * blend;
        thrust = fromKeyframe.tailSaturation + (toKeyframe.tailSaturation - fromKeyframe.tailSaturation) * blend;
        mass = fromKeyframe.mass + (toKeyframe.mass - fromKeyframe.mass) * blend;
        weight = fromKeyframe.minThrust + (toKeyframe.minThrust - fromKeyframe.minThrust) * blend;
        pitchRate = fromKeyframe.maxThrust + (toKeyframe.maxThrust - fromKeyframe.maxThrust) * blend;
        yawRate = fromKeyframe.spinRate + (toKeyframe.spinRate - fromKeyframe.spinRate) * blend;
        rollRate = fromKeyframe.dragCoef + (toKeyframe.dragCoef - fromKeyframe.dragCoef) * blend;
        airspeed = fromKeyframe.damping + (toKeyframe.damping - fromKeyframe.damping) * blend;
        altitude = fromKeyframe.chord + (toKeyframe.chord - fromKeyframe.chord) * blend;
        heading = fromKeyframe.angleOfAttack + (toKeyframe.angleOfAttack - fromKeyframe.angleOfAttack) * blend;
        climb = fromKeyframe.stiffness + (toKeyframe.stiffness - fromKeyframe.stiffness) * blend;
        bank = fromKeyframe.lowPass + (toKeyframe.lowPass - fromKeyframe.lowPass) * blend;
        slip = fromKeyframe.reverb + (toKeyframe.reverb - fromKeyframe.reverb) * blend;
        time = fromKeyframe.crashing + (toKeyframe.crashing - fromKeyframe.crashing) * blend;
        // onReplayEnd fires on the step where the blended crashing value falls to exactly zero
        // after being positive.
        if(time == 0.0F && previousTime > 0.0F && ActiveSelection.getInstance().replayHost != null)
            ActiveSelection.getInstance().replayHost.onReplayEnd();
        previousTime = time;
        speedFactor = fromKeyframe.rotorPhase + (toKeyframe.rotorPhase - fromKeyframe.rotorPhase) * blend;
        // The ring state is truncated to int, so a blend from 0 to 1 stays 0 until blend reaches
        // 1.
        gear = (int)(fromKeyframe.ringState + (toKeyframe.ringState - fromKeyframe.ringState) * blend);
        // Saved so the next advance measures its step from this tick and playback time, and so
        // that a pause holds this position.
        lastTick = tick;
        lastPosition = playbackTime;
    }

    /**
     * startTime is the from-frame's time, playbackTime is the position on the recording's time
     * axis, and blend is the 0..1 fraction between the two frames.
     */
    private float startTime, playbackTime, blend;
    /**
     * Indices of the frame pair around playbackTime; after each advance, toIndex is fromIndex + 1.
     */
    private int fromIndex, toIndex;
    private RecordedFrame fromKeyframe, toKeyframe;
    private Matrix3f rotation;
    private Point3f position;
    private Vector3f velocity;
    private Vector3f forward;
    private Vector3f angularVelocity;
    private float throttle;
    private float flaps;
    private float aileron;
    private float elevator;
    private float rudder;
    private float brake;
    private float gearAngle;
    private float fuelFlow;
    private float thrust;
    private float mass;
    private float weight;
    private float pitchRate;
    private float yawRate;
    private float rollRate;
    private float airspeed;
    private float altitude;
    private float heading;
    private float climb;
    private float bank;
    private float slip;
    /**
     * time holds the blended crashing value, and previousTime holds its value from the previous
     * advance, which is used to detect the fall to zero.
     */
    private float time;
    private float previousTime;
    private ReplayHost host;
    /**
     * Time of the last frame, which is the 100 percent mark for every percentage used here.
     */
    private float duration;
    private int frameIndex;
    private float speedFactor;
    private int gear;
    private AircraftModel settings;

    public FlightReplay(ReplayHost repHost, String fileName, AircraftModel settingsModel )
        throws IOException
    {
        host = repHost;
        File file = new File(fileName);
        loadKeyframes(new FileInputStream(file));
        // The settings are rebuilt from their data string, so this replay gets its own
        // AircraftModel instance.
        settings = new AircraftModel(settingsModel.toDataString(), true, false);
    }

    /**
     * Writes frames from the first one at or after minPercent of the duration up to, but not
     * including, index iMax. With maxPercent below 100, iMax is the last frame at or before
     * maxPercent. Otherwise it is the frame count, so every frame to the end is written.
     */
    public final void exportRange(OutputStream outputStream, int minPercent, int maxPercent)
    {
        int iMin, iMax, count;
        float minTime;
        iMin = 0;
        iMax = keyframes.size();
        if(minPercent > 0) {
            // For example, duration 20000 and minPercent 10 give a threshold of 2000. If no frame
            // reaches it, iMin ends at the frame count and the get for minTime throws.
            while(iMin < iMax)
                if(((RecordedFrame)keyframes.get(iMin)).time >= minPercent * 0.01f * duration)
                    break;
                else
                    iMin++;
        }
        if(maxPercent < 100)
            while(--iMax > 0) 
                if(((RecordedFrame)keyframes.get(iMax)).time <= maxPercent * 0.01f * duration)
                    break;
        minTime = ((RecordedFrame)keyframes.get(iMin)).time;
        count = iMin;
        while(count < iMax) {
            // Times are shifted so the first exported frame is at 0, then truncated to long for
            // FrameBuffer2.writeFrame.
            long time = (long)(((RecordedFrame)keyframes.get(count)).time - minTime);
            FrameBuffer2.writeFrame(outputStream, (RecordedFrame)keyframes.get(count), time);
            count++;
        }
    }

}
