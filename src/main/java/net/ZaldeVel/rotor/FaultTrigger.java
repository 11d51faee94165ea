package net.ZaldeVel.rotor;

import net.ZaldeVel.physics.noise.NoiseTable;

/**
 * The <code>FaultTrigger</code> class is an abstracted fault model
 * that simulates failure loops and calls a callback object on event
 * and clear.
 *
 */
public final class FaultTrigger
{
    private FaultHandler handler;
    private int faultId;
    private float baseInterval;
    private float jitter;
    private boolean repeat;
    private boolean enabled;
    private float elapsed;
    private float nextTrigger;
    private boolean faultRaised;

    /**
     * Initializes a failure entity.
     * @param faultId the index passed to the handler
     * @param handler the callback for faults and clears
     */
    public FaultTrigger(int faultId, FaultHandler handler)
    {
        this.faultId = faultId;
        this.handler = handler;
        // A trigger starts ready to raise a fault, not to clear one.
        this.faultRaised = true;
    } // FaultTrigger

    private void scheduleNext()
    {
        if (enabled) {
            final float t = NoiseTable.next();
            // The due time is the base interval plus a random share of jitter.
            nextTrigger = baseInterval + t * jitter;
        } else {
            // A disabled trigger is never due.
            nextTrigger = Float.MAX_VALUE;
        }
        elapsed = 0.0f;
    }
    /**
     * Reset the failure time.
     */
    public final void reset()
    {
        faultRaised = true;
        scheduleNext();
    } // FaultTrigger.reset
    /**
     * Configure the failure.
     * @param enabled status
     * @param baseInterval start time
     * @param jitter random deviation of the start time
     * @param one_shot whether the failure is cleared again
     * @param unused not used
     */
    public final void configure(boolean enabled,
                                float baseInterval, float jitter,
                                boolean one_shot, float unused)
    {
        this.baseInterval = baseInterval;
        this.jitter = jitter;
        // The parameter one_shot sets repeat; the scheduler passes the inverted latched flag, so
        // unlatched faults clear again.
        this.repeat = one_shot;
        this.enabled = enabled;
        scheduleNext();
    } // FaultTrigger.configure
    /**
     * Run the trigger's tick function.
     */
    public final void advance(float delta)
    {
        if (this.enabled) {
            elapsed += delta;
            if (this.elapsed > nextTrigger) {
                if (faultRaised) {
                    handler.onFault(faultId);
                    if (repeat) {
                        // After a repeating fault the clear is due one advance interval later.
                        nextTrigger = delta;
                        faultRaised = false;
                        elapsed = 0.0f;
                    } else {
                        // A non-repeating fault stays raised until reset or configure reschedules
                        // it.
                        nextTrigger = Float.MAX_VALUE;
                    }
                } else {
                    handler.onFaultClear(faultId);
                    faultRaised = true;
                    scheduleNext();
                }
            }
        }
    } // FaultTrigger.advance
} // FaultTrigger
