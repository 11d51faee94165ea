package net.ZaldeVel.hud;

/**
 * Panel that the click dispatcher moves, resizes and highlights.
 */
public interface Observer {

  /**
   * Returns the left edge.
   * @return x position
   */
  public float getX();

  /**
   * Returns the bottom edge.
   * @return y position
   */
  public float getY();

  /**
   * Returns the width.
   * @return width
   */
  public float getWidth2();

  /**
   * Returns the height.
   * @return height
   */
  public float getHeight2();

  /**
   * Resizes by a drag.
   * @param v horizontal drag
   * @param w vertical drag
   */
  public void pinchZoom(float v, float w);

  /** 
   * Moves the panel.
   * @param v x position
   * @param w y position
   */
  public void setPosition(float v, float w);

  /**
   * Highlights or removes the highlight.
   * @param on highlighted or not
   */
  public void setHighlighted(final boolean on);

}
