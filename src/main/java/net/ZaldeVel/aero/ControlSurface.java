package net.ZaldeVel.aero;

/**
 * A surface that exposes flap deflection and accepts aileron and rudder input.
 */
public interface ControlSurface {

    public float getFlapDeflection();

    public void setAileron(float aileron);

    public void setRudder(float rudderAngle);
}
