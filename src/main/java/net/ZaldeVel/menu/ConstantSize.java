package net.ZaldeVel.menu;

/**
 * Fixed-size provider.
 */
public final class ConstantSize implements SizeProvider {
  /**
   * The constructor argument is ignored, so this is always 150.
   */
  private int size = 150;

  /**
   * Constructs a fixed-size provider.
   * @param size not used; the size is always 150
   */
  public ConstantSize(int size) {
  }

  /** {@inheritDoc} */
  @Override
  public final int getSize() {
    return size;
  }
}
