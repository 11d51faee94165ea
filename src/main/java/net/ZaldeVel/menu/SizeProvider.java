package net.ZaldeVel.menu;

/**
 * Interface for components that provide a size.
 */
public interface SizeProvider {
  /**
   * Returns the size.
   */
  public int getSize();
}
