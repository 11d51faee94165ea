package net.ZaldeVel.hud;

/**
 * Observer interface for angle values and highlighting.
 */
public interface Observer {

  /**
   * Returns the current angle.
   * @return angle
   */
  public float getAngle();

  /**
   * Returns the smallest angle.
   * @return angle
   */
  public float getMinAngle();

  /**
   * Returns the largest angle.
   * @return angle
   */
  public float getMaxAngle();

  /**
   * Returns the sweep angle.
   * @return angle
   */
  public float getSweep();

  /**
   * Sets the angle range.
   * @param v first value
   * @param w second value
   */
  public void setRange(float v, float w);

  /** 
   * Sets the angle offset.
   * @param v first value
   * @param w second value
   */
  public void setOffset(float v, float w);

  /**
   * Highlights or removes the highlight.
   * @param on highlighted or not
   */
  public void setHighlighted(final boolean on);

}
