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

/**
 * Plays back recorded keyframes by linear interpolation between the two keyframes that bracket the
 * current playback time.
 */
public final class FlightReplay
{
    public final float getSpeedFactor()
    {
        return speedFactor;
    }

    public final int getGear()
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

    public final Vector3f getForward()
    {
        return forward;
    }

    public final Vector3f getAngularVelocity()
    {
        return angularVelocity;
    }

    public final float getThrottle()
    {
        return throttle;
    }

    public final float getFlaps()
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

    public final float getBrake()
    {
        return brake;
    }

    public final float getGearAngle()
    {
        return gearAngle;
    }

    public final float getFuelFlow()
    {
        return fuelFlow;
    }

    public final float getThrust()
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

    public final boolean isMoving()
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
     * Assumes at least one keyframe was loaded.
     */
    public final Point3f getStartPosition()
    {
        return ((CollisionFilter)keyframes.get(0)).position;
    }

    public final Matrix3f getStartRotation()
    {
        return ((CollisionFilter)keyframes.get(0)).rotation;
    }

    /**
     * Reads keyframes until read() reports false, then closes the stream. An empty file leaves the
     * list empty, and get(-1) then throws.
     */
    private void loadKeyframes(InputStream source) throws IOException
    {
        boolean read;
        CollisionFilter k;
        keyframes = new ArrayList();
        if(!(source instanceof BufferedInputStream))
            source = new BufferedInputStream(source);
        for(read = true; read;) {
            k = new CollisionFilter();
            read = k.read(source);
            if(read)
                keyframes.add(k);
        }
        source.close();
        // The duration is the start time of the last keyframe.
        duration = ((CollisionFilter)keyframes.get(keyframes.size() - 1)).startTime;
        frameIndex = 0;
    }

    /**
     * Must be called before advance, because advance writes into the objects created here.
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
        // gameTime is scaled by 1/1000 before rounding, so the tick difference is in those coarser
        // units.
        tick = Math.round((double)gameTime * 0.001D);
        if(ActiveSelection.getInstance().restartRequested) {
            // startPercent is a percentage of the duration, for example 25 with a duration of 80
            // gives 20.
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
        toKeyframe = (CollisionFilter)keyframes.get(toIndex);
        // The slider position is only pushed when the whole-percent position changes, which avoids
        // a UI update every frame.
        if((int)(100f * playbackTime / duration) - frameIndex != 0) {
            frameIndex = (int)(100f * playbackTime / duration);
            ActiveSelection selection = ActiveSelection.getInstance();
            if(selection.playControl != null)
                selection.playControl.setPosition(frameIndex, true);
            selection.percent = frameIndex;
        }
        // Steps toKeyframe forward until it lies after playbackTime. Passing the end or the loop
        // percentage rewinds to resetPercent.
        while(playbackTime >= toKeyframe.startTime) {
            if(toIndex + 1 >= keyframes.size() || playbackTime > ActiveSelection.getInstance().loopPercent * 0.01f * duration) {
                lastTick = tick;
                lastPosition = ActiveSelection.getInstance().resetPercent * 0.01f * duration;
                startTime = lastPosition;
                playbackTime = startTime;
                fromIndex = 0;
                // Set to -1 so that the ++toIndex just below lands on keyframe 0.
                toIndex = -1;
                host.reset();
            }
            toKeyframe = (CollisionFilter)keyframes.get(++toIndex);
        }
        // If toIndex is 0 here, fromIndex becomes -1 and get throws, so playbackTime must lie past
        // keyframe 0's start.
        fromIndex = toIndex - 1;
        fromKeyframe = (CollisionFilter)keyframes.get(fromIndex);
        startTime = fromKeyframe.startTime;
        float span = toKeyframe.startTime - fromKeyframe.startTime;
        // Two keyframes with the same start time would divide by zero, so blend is held at 0
        // instead.
        if(span > 0f)
            blend = (playbackTime - startTime) / span;
        else
            blend = 0f;
        rotation.interpolate(fromKeyframe.rotation, toKeyframe.rotation, blend);
        position.setX(fromKeyframe.position.getX() + (toKeyframe.position.getX() - fromKeyframe.position.getX()) * blend);
        position.setY(fromKeyframe.position.getY() + (toKeyframe.position.getY() - fromKeyframe.position.getY()) * blend);
        position.setZ(fromKeyframe.position.getZ() + (toKeyframe.position.getZ() - fromKeyframe.position.getZ()) * blend);
        velocity.setX(fromKeyframe.velocity.getX() + (toKeyframe.velocity.getX() - fromKeyframe.velocity.getX()) * blend);
        velocity.setY(fromKeyframe.velocity.getY() + (toKeyframe.velocity.getY() - fromKeyframe.velocity.getY()) * blend);
        velocity.setZ(fromKeyframe.velocity.getZ() + (toKeyframe.velocity.getZ() - fromKeyframe.velocity.getZ()) * blend);
        forward.setX(fromKeyframe.forward.getX() + (toKeyframe.forward.getX() - fromKeyframe.forward.getX()) * blend);
        forward.setY(fromKeyframe.forward.getY() + (toKeyframe.forward.getY() - fromKeyframe.forward.getY()) * blend);
        forward.setZ(fromKeyframe.forward.getZ() + (toKeyframe.forward.getZ() - fromKeyframe.forward.getZ()) * blend);
        angularVelocity.setX(fromKeyframe.angularVelocity.getX() + (toKeyframe.angularVelocity.getX() - fromKeyframe.angularVelocity.getX()) * blend);
        angularVelocity.setY(fromKeyframe.angularVelocity.getY() + (toKeyframe.angularVelocity.getY() - fromKeyframe.angularVelocity.getY()) * blend);
        angularVelocity.setZ(fromKeyframe.angularVelocity.getZ() + (toKeyframe.angularVelocity.getZ() - fromKeyframe.angularVelocity.getZ()) * blend);
        throttle = fromKeyframe.throttle + (toKeyframe.throttle - fromKeyframe.throttle) * blend;
        flaps = fromKeyframe.flaps + (toKeyframe.flaps - fromKeyframe.flaps) * blend;
        aileron = fromKeyframe.aileron + (toKeyframe.aileron - fromKeyframe.aileron) * blend;
        elevator = fromKeyframe.elevator + (toKeyframe.elevator - fromKeyframe.elevator) * blend;
        rudder = fromKeyframe.rudder + (toKeyframe.rudder - fromKeyframe.rudder) * blend;
        brake = fromKeyframe.brake + (toKeyframe.brake - fromKeyframe.brake) * blend;
        gearAngle = fromKeyframe.gearAngle + (toKeyframe.gearAngle - fromKeyframe.gearAngle) * blend;
        fuelFlow = fromKeyframe.fuelFlow + (toKeyframe.fuelFlow - fromKeyframe.fuelFlow) * blend;
        thrust = fromKeyframe.thrust + (toKeyframe.thrust - fromKeyframe.thrust) * blend;
        mass = fromKeyframe.mass + (toKeyframe.mass - fromKeyframe.mass) * blend;
        weight = fromKeyframe.weight + (toKeyframe.weight - fromKeyframe.weight) * blend;
        pitchRate = fromKeyframe.pitchRate + (toKeyframe.pitchRate - fromKeyframe.pitchRate) * blend;
        yawRate = fromKeyframe.yawRate + (toKeyframe.yawRate - fromKeyframe.yawRate) * blend;
        rollRate = fromKeyframe.rollRate + (toKeyframe.rollRate - fromKeyframe.rollRate) * blend;
        airspeed = fromKeyframe.airspeed + (toKeyframe.airspeed - fromKeyframe.airspeed) * blend;
        altitude = fromKeyframe.altitude + (toKeyframe.altitude - fromKeyframe.altitude) * blend;
        heading = fromKeyframe.heading + (toKeyframe.heading - fromKeyframe.heading) * blend;
        climb = fromKeyframe.climb + (toKeyframe.climb - fromKeyframe.climb) * blend;
        bank = fromKeyframe.bank + (toKeyframe.bank - fromKeyframe.bank) * blend;
        slip = fromKeyframe.slip + (toKeyframe.slip - fromKeyframe.slip) * blend;
        time = fromKeyframe.time + (toKeyframe.time - fromKeyframe.time) * blend;
        // onReplayEnd fires only on the frame where time drops from positive to exactly zero.
        if(time == 0.0F && previousTime > 0.0F && ActiveSelection.getInstance().replayHost != null)
            ActiveSelection.getInstance().replayHost.onReplayEnd();
        previousTime = time;
        speedFactor = fromKeyframe.speedFactor + (toKeyframe.speedFactor - fromKeyframe.speedFactor) * blend;
        // Truncation keeps the gear at the lower value until blend reaches the full step.
        gear = (int)(fromKeyframe.gear + (toKeyframe.gear - fromKeyframe.gear) * blend);
        lastTick = tick;
        lastPosition = playbackTime;
    }

    private float startTime, playbackTime, blend;
    private int fromIndex, toIndex;
    private CollisionFilter fromKeyframe, toKeyframe;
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
    private float time;
    private float previousTime;
    private ReplayHost host;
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
        settings = new AircraftModel(settingsModel.getOptions(), true, false);
    }

    /**
     * Writes the keyframes between the two percentage bounds, with times rebased so the first
     * written frame is 0.
     */
    public final void exportRange(OutputStream outputStream, int minPercent, int maxPercent)
    {
        int iMin, iMax, count;
        float minTime;
        iMin = 0;
        iMax = keyframes.size();
        if(minPercent > 0) {
            while(iMin < iMax)
                if(((CollisionFilter)keyframes.get(iMin)).startTime >= minPercent * 0.01f * duration)
                    break;
                else
                    iMin++;
        }
        if(maxPercent < 100)
            while(--iMax > 0) 
                if(((CollisionFilter)keyframes.get(iMax)).startTime <= maxPercent * 0.01f * duration)
                    break;
        minTime = ((CollisionFilter)keyframes.get(iMin)).startTime;
        count = iMin;
        while(count < iMax) {
            // The time is truncated to a whole number.
            long time = (long)(((CollisionFilter)keyframes.get(count)).startTime - minTime);
            FrameBuffer2.writeFrame(outputStream, (CollisionFilter)keyframes.get(count), time);
            count++;
        }
    }

}
