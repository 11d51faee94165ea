package net.ZaldeVel.rotor;

import java.util.Vector;

import net.ZaldeVel.curve.Curve;

/**
 * A basic PID controller whose proportional and integral gains are
 * taken from curves for each stage.
 *
 */
public final class PidController
{
    private Vector proportionalCurves;
    private Vector integralCurves;
    private float integral;
    private float scale;
    private float decay;
    /**
     * Shared by every instance; the integral curve is divided by it, which multiplies that gain by
     * 10.
     */
    private static float integralScale = 0.1f;
    private float []outputLimits;
    private boolean saturated;
    private float outputNorm;
    private float errorLimit;
    private float schedule;
    private float lastInput;
    /**
     * Constructs a pid controller with some parameters. You may pass
     * PID's for all stages of the controller.
     *
     * @param newPids the proportional curves for all stages
     * @param newKis the integral curves for all stages
     * @param newKi decay factor
     * @param newRange the maximum and minimum output values
     * @param newScale additional PID scaling factor
     * @param errorLimit error limit for the integral part
     */
    public PidController(Vector newPids, Vector newKis,
                         float newKi, float []newRange, float newScale,
                         float errorLimit)
    {
        this.errorLimit = errorLimit;
        this.proportionalCurves = newPids;
        this.integralCurves = newKis;
        this.scale = newScale;
        this.decay = newKi;
        this.outputLimits = newRange;
        this.reset();
    } // PidController.PidController
    /**
     * Reset the state.
     */
    public final void reset()
    {
        this.integral = 0.0f;
        this.lastInput = 0.0f;
        this.saturated = false;
        this.outputNorm = 0.0f;
        this.schedule = 0.0f;
    } // PidController.reset
    /**
     * Computes a output value for a state number
     *
     * @param newInput current input
     * @param target the reference input
     * @param newState current pid setting stage
     * @param newFeedForward feed forward value
     */
    public final float compute(float newInput,
                               float target,
                               int newState, float newFeedForward)
    {
        // lastInput is kept for the next update, which subtracts it from the error.
        this.lastInput = newInput;
        // calculate the output value
        float output =
            newFeedForward +
            this.scale *
            (((Curve)this.proportionalCurves.get(newState)).
             evaluate(this.schedule)
             * (target - this.lastInput) +
             ((Curve)this.integralCurves.get(newState)).
             evaluate(this.schedule) /
             PidController.integralScale * this.integral);
        this.saturated = false;
        if (output > 0.0f) {
            // outputLimits[1] is the upper limit and outputLimits[0] is the lower one.
            this.outputNorm = output / this.outputLimits[1];
            if (this.outputNorm >= 1.0f) {
                output = this.outputLimits[1];
                this.saturated = true;
                this.outputNorm = 1.0f;
            }
        } else {
            // With a negative lower limit, the normalized value here is negative, so -1 marks
            // saturation.
            this.outputNorm = -output / this.outputLimits[0];
            if (this.outputNorm <= -1.0f) {
                output = this.outputLimits[0];
                this.saturated = true;
                this.outputNorm = -1.0f;
            } // if
        } // if
        return output;
    } // PidController.compute
    /**
     * Advance a time step forward.
     * @param error current error
     * @param schedule value at which the curves are evaluated
     */
    public final void advance(float error, float schedule)
    {
        this.update(error, schedule);
    } // PidController.advance
    /**
     * Advance a time step forward and update the integral part.
     */
    public final void update(float error, float schedule)
    {
        this.schedule = schedule;
        // The integral decays every step by scale times decay over 100.
        this.integral *= 1.0f - this.scale * this.decay * 0.01f;
        if (!this.saturated) {
            this.integral += this.scale * (error - this.lastInput);
            // Large errors bleed the integral; medium errors do so only when the integral has the
            // opposite sign.
            if (Math.abs(error) * 10.0f > this.errorLimit) {
                this.integral -= this.scale * this.integral;
                return;
            } else if (Math.abs(error) * 20.0f > this.errorLimit &&
                     error * this.integral < 0.0f) {
                this.integral -= this.scale * this.integral;
                return;
            }
        } else {
            // Saturation clears the integral to stop windup.
            this.integral = 0.0f;
        }
    } // PidController.update
    public final float getOutput()
    {
        return this.outputNorm;
    }
    public final float getIntegral()
    {
        return this.integral;
    }
    public final void setIntegral(float val)
    {
        this.integral = val;
    }
} // class PidController
