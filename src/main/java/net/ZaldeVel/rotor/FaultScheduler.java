/*
 * Owns ten FaultTrigger instances, one per failure index, and acts as their callback. Each raised
 * or cleared index becomes an impairment of a transmission section, the rate limiter, the belt,
 * the servos or the controller. Trigger settings come from the FailureSettings singleton, both at
 * construction and on any reset where its logging flag is set. tick accumulates simulated time and
 * passes triggers the elapsed time in chunks of at least one second. The triggers then call back
 * onFault or onFaultClear with their own index.
 */
package net.ZaldeVel.rotor;

import net.ZaldeVel.config.FailureSettings;
import net.ZaldeVel.physics.noise.NoiseTable;
import net.ZaldeVel.nifty.ConsoleLog;

/**
 * The <code>FaultScheduler</code> represents a collection of failure
 * entities. The class initializes <code>FaultTrigger</code> objects
 * and calls handlers on faults and the clear of faults.
 *
 */
public final class FaultScheduler implements FaultHandler
{

    /**
     * Fixed at 10; indices 0 to 9 match the switch cases below.
     */
    private int nFailureCount;
    private FaultTrigger []faultTrigger;
    /**
     * Time since reset and the time of the last trigger advance; their gap decides when tick
     * advances triggers.
     */
    private float fTime;
    private float fLastTime;
    private float fTick;
    /**
     * When false, tick does nothing, so no trigger fires.
     */
    private boolean bEnabled;
    private SequenceTransform m_transmission;
    private RateLimiter m_governor;
    private Impairable m_servos;
    private TireModel m_control;
    private Rotor m_belt;

    /**
     * Initializes the failure triggers.
     * @param xmms servo collection that receives servo faults
     * @param governor tail servo, may be null
     * @param servos impairable engine and gear model
     * @param ctl controller
     * @param belt belt model, may be null
     * @param fTick time step
     */
    public FaultScheduler(SequenceTransform xmms,
                          RateLimiter governor, Impairable servos,
                          TireModel ctl, Rotor belt, float fTick)
    {
        this.fTick = fTick;
        this.m_transmission = xmms;
        this.m_governor = governor;
        this.m_servos = servos;
        this.m_control = ctl;
        this.m_belt = belt;
        FailureSettings.getInstance();
        this.nFailureCount = 10;
        this.faultTrigger = new FaultTrigger[this.nFailureCount];
        // Each trigger gets its index and this scheduler as handler, so its events come back here
        // with that index.
        for (int i = 0; i < this.nFailureCount; i++) {
            this.faultTrigger[i] = new FaultTrigger(i, this);
        }
        // The triggers must exist before sampleChannels configures them; reset then re-arms their
        // timers.
        this.sampleChannels();
        this.reset();
    } // FaultScheduler
    /**
     * Reset the failure scheduler to the start time.
     */
    public final void reset()
    {
        FailureSettings oFailure = FailureSettings.getInstance();
        // handle newly acquired values
        if (oFailure.isLogging()) {
            sampleChannels();
            oFailure.setLogging(false);
        }
        // reset the timers
        this.fTime = 0.0f;
        this.fLastTime = 0.0f;
        for (int i = 0; i < this.nFailureCount; i++) {
            this.faultTrigger[i].reset();
        }
    } // FaultScheduler.reset
    /**
     * Copies the selected failure conditions into the triggers.
     */
    private void sampleChannels()
    {
        FailureSettings oFailure = FailureSettings.getInstance();
        this.bEnabled = oFailure.isFailuresOn();
        for (int i = 0; i < this.nFailureCount; i++) {
            // The latched flag is inverted because the trigger's parameter is true when the fault
            // is to be cleared again later.
            this.faultTrigger[i].configure(oFailure.isFailureActive(i),
                                           oFailure.getFailureDuration(i),
                                           oFailure.getFailureLimit(i),
                                           !oFailure.isFailureLatched(i),
                                           oFailure.getFailureThreshold(i));
        }
    } // FaultScheduler.sampleChannels
    /**
     * Run the triggers' tick function once per elapsed second.
     */
    public final void tick()
    {
        if (this.bEnabled) {
            this.fTime += this.fTick;
            // With fTick 0.25 the fourth tick reaches 1.0 and advances each trigger by 1.0; with
            // fTick 0.3 the fourth reaches 1.2, so the step can exceed one second.
            if (this.fTime - this.fLastTime >= 1.0f) {
                for (int i = 0; i < this.nFailureCount; i++) {
                    this.faultTrigger[i].advance(this.fTime - this.fLastTime);
                }
                this.fLastTime = this.fTime;
            }
        }
    } // FaultScheduler.tick
    @Override
    public final void onFault(int nLevel)
    {
        switch (nLevel) {
        case 0: {
            // The section index is 3 times the noise value, truncated to int; cursorA keeps it so
            // onFaultClear reaches the same section.
            final int nIdx = (int) (3 * NoiseTable.next());
            this.m_transmission.cursorA = nIdx;
            this.m_transmission.sections[this.m_transmission.cursorA].disableFirst();
            ConsoleLog.getInstance().append2("Servo " + nIdx + " broken");
        } break;
        case 1: {
            final int nIdx = (int) (3 * NoiseTable.next());
            // cursorB records this section for the clear call.
            this.m_transmission.cursorB = nIdx;
            this.m_transmission.sections[this.m_transmission.cursorB].addFriction();
            ConsoleLog.getInstance().append2("Servo " + nIdx + " friction");
        } break;
        case 2: {
            // The rate limiter and belt may be null, and these cases then do nothing; cases 6 to 9
            // have no null check, so m_servos and m_control must be set.
            if (this.m_governor != null) {
                this.m_governor.lock();
                ConsoleLog.getInstance().append2("Tail Servo broken");
            }
        } break;
        case 3: {
            if (this.m_governor != null) {
                this.m_governor.updateStepLimit();
                ConsoleLog.getInstance().append2("Tail Servo friction");
            }
        } break;
        case 4: {
            if (this.m_belt != null) {
                this.m_belt.reduce();
                ConsoleLog.getInstance().append2("Belt wearaout");
            }
        } break;
        case 5: {
            if (this.m_belt != null) {
                this.m_belt.reset();
                ConsoleLog.getInstance().append2("Belt break");
            }
        } break;
        case 6: {
            this.m_servos.disableSecond();
            ConsoleLog.getInstance().append2("Main gear wearout");
        } break;
        case 7: {
            this.m_servos.disableFirst();
            ConsoleLog.getInstance().append2("Engine broken");
        } break;
        case 8: {
            this.m_control.lockUpdates();
            ConsoleLog.getInstance().append2("Controller fault");
        } break;
        case 9: {
            this.m_control.lockUpdates();
            this.m_servos.disableFirst();
            ConsoleLog.getInstance().
                append2("Controller fault (fail safe)");
        } break;
        // Indices outside 0 to 9 are ignored.
        default:
            break;
        }
    } // FaultScheduler.onFault
    @Override
    public final void onFaultClear(int nLevel)
    {
        // Each case acts on the collaborator touched by the same index in onFault; cases 0 and 1
        // use the section chosen then, through cursorA and cursorB.
        switch (nLevel) {
        case 0: {
            // The clear call for case 0 enables the first servo of that section again.
            this.m_transmission.sections[this.m_transmission.cursorA].
                enableFirst();
        } break;
        case 1: {
            this.m_transmission.sections[this.m_transmission.cursorB].
                enableFirst();
        } break;
        case 2: {
            if (this.m_governor != null) {
                this.m_governor.unlock();
            }
        } break;
        case 3: {
            if (this.m_governor != null) {
                this.m_governor.restoreStep();
            }
        } break;
        case 4: {
            if (this.m_belt != null) {
                this.m_belt.restore();
            }
        } break;
        case 5: {
            if (this.m_belt != null) {
                this.m_belt.resume();
            }
        } break;
        case 6: {
            this.m_servos.enableSecond();
        } break;
        case 7: {
            this.m_servos.enableFirst();
        } break;
        case 8: {
            this.m_control.unlockUpdates();
        } break;
        // Resumes controller updates and re-enables the first servo, covering both effects raised
        // by index 9.
        case 9: {
            this.m_control.unlockUpdates();
            this.m_servos.enableFirst();
        } break;
        default:
            break;
        }
    } // FaultScheduler.onFaultClear
} // class FaultScheduler
