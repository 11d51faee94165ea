package net.ZaldeVel.physics;

import Messages.RemoteStatus;

import net.ZaldeVel.network.PlayerStatusBuffer;

/**
 * Buffers incoming player status updates and produces smoothly interpolated
 * remote status positions for rendering purposes (e.g. for a
 * visually smooth movement on the screen)
 */
public final class StatusReader {
	/**
	 * The ring holds 1 << 4 = 16 states; the mask turns index wrap-around into a bitwise AND, so
	 * the size must stay a power of two.
	 */
	private static final int BUFFER_SHIFT = 4;
	private static final int BUFFER_SIZE = (1 << BUFFER_SHIFT);
	private static final int BUFFER_MASK = BUFFER_SIZE - 1;
	
    /* ring buffer for incoming flight data */
    private RemoteStatus[] statuses;
    /* where to read the data from */
    private PlayerStatusBuffer feed;
    /* points to the latest entry in the status ring buffer */
    private int head;
    /* indicates how many states have been read from the provider */
    private long count;

    /* slides on top of the desired target time to push or pull the render calculations back in time */
    private long timeOffset;
    /* flag to indicate if the updates received are large enough to indicate a network lag */
    private boolean lagging = false;

    /**
     * Constructs a new status reader that reads its data from the given source.
     * @param feed source containing the new position states
     */
    public StatusReader(PlayerStatusBuffer feed) {
        this.feed = feed;
        // Starting at the last slot makes the first update wrap head to slot 0.
        head = BUFFER_MASK;
        statuses = new RemoteStatus[ BUFFER_SIZE ];
        for (int i = 0; i < statuses.length; i++) {
            statuses[i] = new RemoteStatus();
        }
    }


    /**
     * Reads a new state from the <src>feed</src> provider if one is available and
     * writes a state interpolated between two buffered states into the given one.
     *
     * Nothing is written until at least 3 states have been read from the provider.
     * The rendering occurs back in time by a time offset that is adjusted on
     * every call.
     *
     * @param state gets the update applied
     * @param time time in nanoseconds
     */
    public final void interpolate(RemoteStatus state, long time) {
        /* cache all updates so we can interpolate backwards in time to achieve smoother movement */

        /* fill the cache until we can interpolate */
        if (feed.isUpdated()) {
            /* read the latest position from the source */
            head = (head + 1) & BUFFER_MASK ;
            // The RemoteStatus objects are preallocated and overwritten in place, so the oldest
            // slot is reused once 16 updates have arrived.
            feed.applyTo(statuses[head]);
            count++;
        }

        /* as long as caching takes place, don't do any position output */
        if (count < BUFFER_SHIFT - 1) {
            // The warm-up threshold is BUFFER_SHIFT - 1 = 3 updates, not the ring size; isReady()
            // uses the same limit.
            return;
        }

        /*
         * the remote tracking gets delayed: when enough input data
         * has arrived, then this timeOffset is calculated once:
         */
        if (count == BUFFER_SHIFT - 1) {
            /* initialize... always the last value minus some offset */
            timeOffset = statuses[ head - 1 ].time - time;
        }

        /* target time with offset */
        long targetTime = time + timeOffset;

        /* to be interpolated between these two bounds */
        int frameIdx = head - 1;
        // head - 1 is -1 when head is 0, so the wrap is done by hand rather than with the mask.
        if (frameIdx < 0) {
        	frameIdx = BUFFER_MASK;
        }
        int frameIdxPrev = frameIdx - 1;
        if (frameIdxPrev < 0) {
        	frameIdxPrev = BUFFER_MASK;
        }

        // Newest state time and the time two states before it; they bound the offset correction at
        // the end of the method.
        long frameTimeNext = statuses[head].time;
        long frameTimePrev = statuses[frameIdxPrev].time;

        /* find the proper bounds the target time is within */
        while (statuses[frameIdx].time > targetTime) {
            // Walks backwards until it reaches a state no later than targetTime; reaching head
            // again means every buffered state is later than the target.
            frameIdx--;
            if (frameIdx < 0) {
            	frameIdx = BUFFER_MASK;
            }
            if (frameIdx == head) {
                break;
            }
        }

        /*
         * If no state older than the target time can be found, fall back
         * to the second latest state and re-align the time offset to it.
         */
        if (frameIdx == head) {
        	/* go back behind the last state */
        	frameIdx = head - 1;
        	if (frameIdx < 0) {
        		frameIdx = BUFFER_MASK;
        	}
            // Snapping the target onto the second newest state makes factor0 zero, so that state
            // is reproduced exactly.
            targetTime = statuses[frameIdx].time;

            /* remember this offset to continue this pace as long as reasonable */
            timeOffset = targetTime - time;
        }

        /* next frame by index */
        int indexNext = frameIdx + 1;
        // frameIdx + 1 can be 16 when frameIdx was the last slot.
        if (indexNext == BUFFER_SIZE) {
        	indexNext = 0;
        }

        /* to be interpolated between these times */
        float fFrameDeltaTime = (float) (statuses[indexNext].time - statuses[frameIdx].time);
        /* interpolation factor for current */
        float factor0  = (fFrameDeltaTime > 0.0f) ? (targetTime - statuses[frameIdx].time) / fFrameDeltaTime : 0.0f;
        /* interpolation factor for previous state */
        float factor1 = 1.0f - factor0;

        RemoteStatus frame0 = statuses[frameIdx];
        RemoteStatus frame1 = statuses[indexNext];

        /* guard against 0-division */
        if (fFrameDeltaTime <= 0.0f) {
            // From here on fFrameDeltaTime only feeds fmaxSpeed; 1e9 makes that rate 1.
            fFrameDeltaTime = 1e9f;
        }

        /* note: this can be improved by "Spherical interpolation" */
        state.playerID = frame0.playerID;
        state.rot00 = factor1 * frame0.rot00 + factor0 * frame1.rot00;
        state.rot01 = factor1 * frame0.rot01 + factor0 * frame1.rot01;
        state.rot02 = factor1 * frame0.rot02 + factor0 * frame1.rot02;
        state.rot10 = factor1 * frame0.rot10 + factor0 * frame1.rot10;
        state.rot11 = factor1 * frame0.rot11 + factor0 * frame1.rot11;
        state.rot12 = factor1 * frame0.rot12 + factor0 * frame1.rot12;
        state.rot20 = factor1 * frame0.rot20 + factor0 * frame1.rot20;
        state.rot21 = factor1 * frame0.rot21 + factor0 * frame1.rot21;
        state.rot22 = factor1 * frame0.rot22 + factor0 * frame1.rot22;
        state.posX = factor1 * frame0.posX + factor0 * frame1.posX;
        state.posY = factor1 * frame0.posY + factor0 * frame1.posY;
        state.posZ = factor1 * frame0.posZ + factor0 * frame1.posZ;
        state.velX = factor1 * frame0.velX + factor0 * frame1.velX;
        state.velY = factor1 * frame0.velY + factor0 * frame1.velY;
        state.velZ = factor1 * frame0.velZ + factor0 * frame1.velZ;
        state.efX = factor1 * frame0.efX + factor0 * frame1.efX;
        state.efY = factor1 * frame0.efY + factor0 * frame1.efY;
        state.efZ = factor1 * frame0.efZ + factor0 * frame1.efZ;
        /*
         * pitch interpolation: the whole and the fractional part
         * are interpolated separately
         */
        int pitchFloor0 = (int) frame0.pitch, pitchFloor1 = (int) frame1.pitch;
        // The whole parts are blended and rounded, then the blended fractions are added back. For
        // pitch 2.25 and 3.75 at factor0 = 0.5 the result is round(2.5) + 0.5 = 3.5, not the plain
        // blend 3.0.
        float fpitch = Math.round(factor1 * pitchFloor0 + factor0 * pitchFloor1);
        /* interpolate the fraction */
        state.pitch = fpitch + (factor1 * (frame0.pitch - pitchFloor0) + factor0 * (frame1.pitch - pitchFloor1));

        state.nick = factor1 * frame0.nick + factor0 * frame1.nick;
        state.roll = factor1 * frame0.roll + factor0 * frame1.roll;
        state.yaw = factor1 * frame0.yaw + factor0 * frame1.yaw;

        state.flaps = factor1 * frame0.flaps + factor0 * frame1.flaps;
        state.airbrake = factor1 * frame0.airbrake + factor0 * frame1.airbrake;

        state.foldOutEngineValue = factor1 * frame0.foldOutEngineValue + factor0 * frame1.foldOutEngineValue;
        state.landingGearValue = factor1 * frame0.landingGearValue + factor0 * frame1.landingGearValue;

        /* interpolate predefined animations */
        state.animationValue = factor1 * frame0.animationValue + factor0 * frame1.animationValue;

        /* stalling coefficients */
        state.leftWingStall = factor1 * frame0.leftWingStall + factor0 * frame1.leftWingStall;
        state.rightWingStall = factor1 * frame0.rightWingStall + factor0 * frame1.rightWingStall;

        state.elevatorStall = factor1 * frame0.elevatorStall + factor0 * frame1.elevatorStall;
        state.rudderStall = factor1 * frame0.rudderStall + factor0 * frame1.rudderStall;

        /* copter rotor speeds for animation */
        state.relativeOmegaRotor = factor1 * frame0.relativeOmegaRotor + factor0 * frame1.relativeOmegaRotor;

        // Rotor speed is kept within 0 to 1.5.
        if (state.relativeOmegaRotor < 0.0f) {
        	state.relativeOmegaRotor = 0.0f;
        }
        if (state.relativeOmegaRotor > 1.5f) {
        	state.relativeOmegaRotor = 1.5f;
        }

        state.relativeOmegaRotorAxis = factor1 * frame0.relativeOmegaRotorAxis + factor0 * frame1.relativeOmegaRotorAxis;

        // The rotor axis speed is kept within 0 to 1.5.
        if (state.relativeOmegaRotorAxis < 0.0f) {
        	state.relativeOmegaRotorAxis = 0.0f;
        }

        if (state.relativeOmegaRotorAxis > 1.5f) {
        	state.relativeOmegaRotorAxis = 1.5f;
        }

        if (state.relativeOmegaRotor < 0.0f) {
        	state.relativeOmegaRotor = 0.0f;
        }
        if (state.relativeOmegaRotor > 1.5f) {
        	state.relativeOmegaRotor = 1.5f;
        }

        state.stallRateForSound = factor1 * frame0.stallRateForSound + factor0 * frame1.stallRateForSound;
        state.stallRateForDisplay = factor1 * frame0.stallRateForDisplay + factor0 * frame1.stallRateForDisplay;

        state.tailSaturationForSound = factor1 * frame0.tailSaturationForSound + factor0 * frame1.tailSaturationForSound;
        state.tailSaturationForDisplay = factor1 * frame0.tailSaturationForDisplay + factor0 * frame1.tailSaturationForDisplay;

        state.isCrashingAndSmoke = factor1 * frame0.isCrashingAndSmoke + factor0 * frame1.isCrashingAndSmoke;

        // The blend is done in double because a float cannot hold nanosecond timestamps exactly.
        state.time = (long) ((double) factor1 * frame0.time + (double) factor0 * frame1.time);

        /* the following checks if this remote player is probably lagging */
        float fmaxSpeed = 1e9f / fFrameDeltaTime;

        // Lagging is set when the X or Z displacement between the two frames, scaled to a rate,
        // exceeds 1000 times the interpolated velocity on that axis.
        lagging = ((fmaxSpeed * Math.abs(frame0.posX - frame1.posX)) > (1000.0f * Math.abs(state.velX))) ? true : (fmaxSpeed * Math.abs(frame0.posZ - frame1.posZ)) > (1000.0f * Math.abs(state.velZ));

        /* now enlarge/decrease the time offset to match the remote client */
        if (targetTime > frameTimeNext) {
            /* target time is ahead of the newest state: delay more */
            timeOffset -= 1000000;
        } else if (targetTime < frameTimePrev) {
            /* target time lags too far behind: delay less */
            timeOffset += 1000000;
        }
    }


    /**
     * Indicates if this status reader has read enough player status to be
     * able to interpolate its states for rendering.
     * @return true if interpolation is possible, otherwise false
     */
    public final boolean isReady() {
        // This uses the same threshold below which interpolate() writes nothing.
        return (count >= BUFFER_SHIFT - 1);
    }


    /**
     * Indicates if the received updates mirror that the player using this StatusReader
     * is possibly lagging.
     * @return true if a network or computation lag has been detected, otherwise false
     */
    public final boolean isLagging() {
        return lagging;
    }
}
