package net.ZaldeVel.aero;

/**
 * A body whose centre of gravity the CG dialog shows and shifts (in metres); the second setter also stores it.
 */
public interface ControlSurface {

    public float getCenterOfGravity();

    public void setCenterOfGravity(float offset);

    public void setAndSaveCenterOfGravity(float offset);
}
