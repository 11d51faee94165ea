package net.ZaldeVel.ui2;

/**
 * Popup window whose size follows the screen within its min and max bounds.
 */
public abstract class ResizableElement extends BasePopup {

  /**
   * All size bounds go unchanged to BasePopup. This class adds no behaviour.
   */
  public ResizableElement(final int inWidth, final int inHeight, final int minWidth, final int maxWidth, final int minHeight, final int maxHeight, final String inName) {
    super(inWidth, inHeight, minWidth, maxWidth, minHeight, maxHeight, inName);
  }
}
