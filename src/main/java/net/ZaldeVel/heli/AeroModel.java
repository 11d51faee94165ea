package net.ZaldeVel.heli;

/** Settings of the assisted flight modes (altitude and position hold), read from FlightModeData. */
public final class AeroModel {

    public int[] flightModeIndices = new int[2];
    public float altitudeMaxAngle;
    public float positionMaxAngle;
    public float positionMaxSpeed;
    public float altitudeGain;
    public float positionGain;
    public float positionGainI;
    /**
     * Climb and descent limits are kept apart, so position and altitude hold each carry two.
     */
    public float positionMaxVerticalSpeedUp;
    public float positionMaxVerticalSpeedDown;
    public float altitudeMaxVerticalSpeedUp;
    public float altitudeMaxVerticalSpeedDown;
    public float pitchGain;
}
