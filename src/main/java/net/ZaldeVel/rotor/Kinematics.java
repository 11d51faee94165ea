package net.ZaldeVel.rotor;

/**
 * The Kinematics interface describes a forward and inverse
 * transformation of angles, speeds and torques.
 *
 */
public interface Kinematics
{
  public float []getAngles();
  public float []getSpeeds();
  public float []getTorques();
  /**
   * Maps angles to speeds and torques; inverse maps back the other way.
   */
  public void forward(final float []s, final float []w, final float []t);
  public void inverse(final float []angles, final float []s, final float []w);
}
